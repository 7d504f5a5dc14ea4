// Stand-in for the Mapbox Maps SDK's map (MapboxMap, short name z), written from this project's
// callers: it holds the markers, the camera, the style, the listeners and the selected marker,
// calls the listeners back, and has its MapView show them. Members that the code calls keep their
// short names:
//   a(uri, O.b_2)        loads a style and calls the callback with it (on the main thread, later)
//   a(CameraUpdate)      moves the camera; a(CameraUpdate, ms) too (no animation here)
//   c()                  the camera position
//   b()                  removes every marker
//   b(Marker)            selects a marker (its info window shows)
//   a(boolean)           a map setting that the code turns on (kept; not acted upon)
//   o()                  the UI settings
//   a(z.b_2)             the info window adapter
//   a(z.r)               adds a move listener
// For MainActivity and LocationPickerActivity: addMarker, getMarkers, removeMarker,
// setOnMarkerClickListener (z.l), setOnInfoWindowClickListener (z.n), getSelectedMarker.
// Hooks that do what the view does on a tap or a drag: performMarkerClick, performInfoWindowClick,
// performMove.
package com.mapbox.mapboxsdk.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class z {
    /** Marker click listener: true when it handled the click, false to let the map select it. */
    public interface l {
        boolean a(Marker marker);
    }

    /** Info window click listener. */
    public interface n {
        void a(Marker marker);
    }

    /** Info window adapter: the view shown for a selected marker, or null for the default one. */
    public interface b_2 {
        View a(Marker marker);
    }

    /** Move listener: a at the start of a drag, b as the camera moves, c at its end. */
    public interface r {
        void a(b.d.a.b.d_2 detector);

        void b(b.d.a.b.d_2 detector);

        void c(b.d.a.b.d_2 detector);
    }

    private final MapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<r> moveListeners = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0);
    private O style;
    private Marker selected;
    private l markerClickListener;
    private n infoWindowClickListener;
    private b_2 infoWindowAdapter;
    private boolean setting;

    z(MapView view) {
        this.view = view;
    }

    /** Loads the style at uri; the callback gets it once loaded. */
    public void a(String uri, final O.b_2 callback) {
        final O loading = new O(uri);
        style = loading;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loading.setLoaded();
                callback.a(loading);
            }
        });
    }

    /** The style last set, or null. */
    public O getStyle() {
        return style;
    }

    /** Moves the camera. */
    public void a(CameraUpdate update) {
        camera = update.getCameraPosition();
        view.refresh();
    }

    /** Moves the camera; the duration is ignored, since nothing is drawn. */
    public void a(CameraUpdate update, int durationMs) {
        a(update);
    }

    /** The camera position. */
    public CameraPosition c() {
        return camera;
    }

    /** Removes every marker. */
    public void b() {
        markers.clear();
        selected = null;
        view.refresh();
    }

    /** Selects the marker: its info window shows. */
    public void b(Marker marker) {
        selected = marker;
        view.refresh();
    }

    /** A map setting that the code turns on; kept, not acted upon. */
    public void a(boolean value) {
        setting = value;
    }

    /** The UI settings. */
    public UiSettings o() {
        return uiSettings;
    }

    /** Sets the info window adapter. */
    public void a(b_2 adapter) {
        infoWindowAdapter = adapter;
    }

    /** Adds a move listener. */
    public void a(r listener) {
        moveListeners.add(listener);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.refresh();
        return marker;
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
        if (selected == marker) {
            selected = null;
        }
        view.refresh();
    }

    public void setOnMarkerClickListener(l listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(n listener) {
        infoWindowClickListener = listener;
    }

    public Marker getSelectedMarker() {
        return selected;
    }

    /** A tap on the marker: the click listener gets it; unless it handles it, the marker is selected. */
    public void performMarkerClick(Marker marker) {
        if (markerClickListener == null || !markerClickListener.a(marker)) {
            b(marker);
        }
    }

    /** A tap on the marker's info window: the info window click listener gets it. */
    public void performInfoWindowClick(Marker marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.a(marker);
        }
    }

    /** A drag of the map that ends with the camera on target: the move listeners get a, b, c. */
    public void performMove(LatLng target) {
        moveBegin();
        moveTo(target);
        moveEnd();
    }

    /** A tap on the map away from markers: the selected marker is deselected. */
    void tapMap() {
        selected = null;
        view.refresh();
    }

    void moveBegin() {
        b.d.a.b.d_2 detector = new b.d.a.b.d_2();
        for (r listener : new ArrayList<>(moveListeners)) {
            listener.a(detector);
        }
    }

    void moveTo(LatLng target) {
        camera = new CameraPosition(target, camera.zoom);
        view.refresh();
        b.d.a.b.d_2 detector = new b.d.a.b.d_2();
        for (r listener : new ArrayList<>(moveListeners)) {
            listener.b(detector);
        }
    }

    void moveEnd() {
        b.d.a.b.d_2 detector = new b.d.a.b.d_2();
        for (r listener : new ArrayList<>(moveListeners)) {
            listener.c(detector);
        }
    }

    View infoWindow(Marker marker) {
        return infoWindowAdapter == null ? null : infoWindowAdapter.a(marker);
    }

    void setCamera(CameraPosition position) {
        camera = position;
    }
}

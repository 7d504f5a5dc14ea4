// Stand-in for the Mapbox Maps SDK's MapboxMap, written from this project's callers: it holds the
// markers, the camera, the style, the listeners and the selected marker, calls the listeners back,
// and has its MapView show them. setStyle calls its callback on the main thread, later;
// animateCamera moves the camera at once (no animation here). One member that the code calls
// keeps its short name: a(boolean), a map setting that the code turns on (kept; not acted upon).
// For MainActivity and LocationPickerActivity: addMarker, getMarkers, removeMarker,
// setOnMarkerClickListener, setOnInfoWindowClickListener, getSelectedMarker. The move listeners get
// the move detector of a real AndroidGesturesManager (the served Mapbox gestures library).
// Hooks that do what the view does on a tap or a drag: performMarkerClick, performInfoWindowClick,
// performMove.
package com.mapbox.mapboxsdk.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.mapbox.android.gestures.AndroidGesturesManager;
import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapboxMap {
    /** Marker click listener: true when it handled the click, false to let the map select it. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** Info window click listener. */
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    /** Info window adapter: the view shown for a selected marker, or null for the default one. */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
    }

    /** Move listener: onMoveBegin at the start of a drag, onMove as the camera moves, onMoveEnd at its end. */
    public interface OnMoveListener {
        void onMoveBegin(MoveGestureDetector detector);

        void onMove(MoveGestureDetector detector);

        void onMoveEnd(MoveGestureDetector detector);
    }

    private final MapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<OnMoveListener> moveListeners = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final AndroidGesturesManager gesturesManager;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0);
    private Style style;
    private Marker selected;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private boolean setting;

    MapboxMap(MapView view) {
        this.view = view;
        gesturesManager = new AndroidGesturesManager(view.getContext());
    }

    /** Loads the style at uri; the callback gets it once loaded. */
    public void setStyle(String uri, final Style.OnStyleLoaded callback) {
        final Style loading = new Style(uri);
        style = loading;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loading.setLoaded();
                callback.onStyleLoaded(loading);
            }
        });
    }

    /** The style last set, or null. */
    public Style getStyle() {
        // The style comes back as soon as setStyle is called, before its callback has run, while
        // the Mapbox MapboxMap returns null until the style is fully loaded.
        return style;
    }

    /** Moves the camera. */
    public void moveCamera(CameraUpdate update) {
        camera = update.getCameraPosition();
        view.refresh();
    }

    /** Moves the camera; the duration is ignored, since nothing is drawn. */
    public void animateCamera(CameraUpdate update, int durationMs) {
        moveCamera(update);
    }

    /** The camera position. */
    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
        selected = null;
        view.refresh();
    }

    /** Selects the marker: its info window shows. */
    public void selectMarker(Marker marker) {
        selected = marker;
        view.refresh();
    }

    /** A map setting that the code turns on; kept, not acted upon. */
    public void a(boolean value) {
        setting = value;
    }

    /** The UI settings. */
    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Sets the info window adapter. */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** Adds a move listener. */
    public void addOnMoveListener(OnMoveListener listener) {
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

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public Marker getSelectedMarker() {
        return selected;
    }

    /** A tap on the marker: the click listener gets it; unless it handles it, the marker is selected. */
    public void performMarkerClick(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            selectMarker(marker);
        }
    }

    /** A tap on the marker's info window: the info window click listener gets it. */
    public void performInfoWindowClick(Marker marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    /** A drag of the map that ends with the camera on target: the move listeners get onMoveBegin, onMove, onMoveEnd. */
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
        // This detector comes from a gestures manager that never gets this view's touch events, so
        // its focal point and distances do not describe the drag, unlike the detector that the
        // Mapbox map passes to its move listeners.
        MoveGestureDetector detector = gesturesManager.getMoveGestureDetector();
        for (OnMoveListener listener : new ArrayList<>(moveListeners)) {
            listener.onMoveBegin(detector);
        }
    }

    void moveTo(LatLng target) {
        camera = new CameraPosition(target, camera.zoom);
        view.refresh();
        MoveGestureDetector detector = gesturesManager.getMoveGestureDetector();
        for (OnMoveListener listener : new ArrayList<>(moveListeners)) {
            listener.onMove(detector);
        }
    }

    void moveEnd() {
        MoveGestureDetector detector = gesturesManager.getMoveGestureDetector();
        for (OnMoveListener listener : new ArrayList<>(moveListeners)) {
            listener.onMoveEnd(detector);
        }
    }

    View infoWindow(Marker marker) {
        return infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
    }

    void setCamera(CameraPosition position) {
        camera = position;
    }
}

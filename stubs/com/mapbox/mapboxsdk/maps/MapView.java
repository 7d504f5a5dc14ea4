// Stand-in for the Mapbox Maps SDK's MapView: a plain android view (the real renderer's native code
// cannot run here) that owns the map (MapboxMap) and shows it as text: the camera, the selected marker's
// info window (the adapter's view, or its title and snippet) and one line per marker (its title).
// Tapping a marker's line clicks the marker, tapping the info window clicks it, tapping elsewhere
// deselects, dragging moves the camera (calling the map's move listeners), as on the real map.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.Locale;

public class MapView extends FrameLayout {
    private final MapboxMap map = new MapboxMap(this);
    private final TextView cameraText;
    private final FrameLayout infoWindow;
    private final LinearLayout markerList;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        cameraText = new TextView(context);
        infoWindow = new FrameLayout(context);
        markerList = new LinearLayout(context);
        markerList.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(markerList);
        column.addView(cameraText);
        column.addView(infoWindow);
        column.addView(scroll);
        addView(column);
        refresh();
    }

    /** Hands the map to the callback, on the main thread, once this call has returned. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    /** Restores the camera kept by onSaveInstanceState. */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("mapview.zoom")) {
            map.setCamera(new CameraPosition(new LatLng(savedInstanceState.getDouble("mapview.latitude"),
                    savedInstanceState.getDouble("mapview.longitude")), savedInstanceState.getDouble("mapview.zoom")));
            refresh();
        }
    }

    // Nothing to start, stop or free: there is no renderer.
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    /** Keeps the camera for onCreate. */
    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCameraPosition();
        // Only the target and zoom are kept here, under this stub's own keys, while the Mapbox
        // MapView also keeps bearing, tilt and its other map state.
        outState.putDouble("mapview.latitude", camera.target.getLatitude());
        outState.putDouble("mapview.longitude", camera.target.getLongitude());
        outState.putDouble("mapview.zoom", camera.zoom);
    }

    void refresh() {
        CameraPosition camera = map.getCameraPosition();
        cameraText.setText(String.format(Locale.US, "%.5f, %.5f  zoom %.1f", camera.target.getLatitude(), camera.target.getLongitude(), camera.zoom));
        infoWindow.removeAllViews();
        final Marker selected = map.getSelectedMarker();
        if (selected != null) {
            View window = map.infoWindow(selected);
            if (window == null) {
                TextView text = new TextView(getContext());
                text.setText(selected.getSnippet() == null ? selected.getTitle() : selected.getTitle() + "\n" + selected.getSnippet());
                window = text;
            }
            window.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.performInfoWindowClick(selected);
                }
            });
            infoWindow.addView(window);
        }
        markerList.removeAllViews();
        for (final Marker marker : map.getMarkers()) {
            TextView line = new TextView(getContext());
            line.setText(marker.getTitle() != null ? marker.getTitle() : String.valueOf(marker.getPosition()));
            line.setPadding(0, 8, 0, 8);
            line.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.performMarkerClick(marker);
                }
            });
            markerList.addView(line);
        }
    }

    /** A drag moves the camera (a pixel is 360 / (256 * 2^zoom) degrees); a tap deselects. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                CameraPosition camera = map.getCameraPosition();
                if (!dragging) {
                    dragging = true;
                    map.moveBegin();
                }
                // Latitude moves in step with pixels here, unlike the Mercator map, where a pixel
                // spans fewer degrees of latitude away from the equator. At zoom 0 a pixel is 360
                // / 256 ≈ 1.41 degrees, and at zoom 10 it is about 0.00137.
                double degreesPerPixel = 360 / (256 * Math.pow(2, camera.zoom));
                double latitude = camera.target.getLatitude() + (event.getY() - lastY) * degreesPerPixel;
                double longitude = camera.target.getLongitude() - (event.getX() - lastX) * degreesPerPixel;
                lastX = event.getX();
                lastY = event.getY();
                // Latitude stops at ±85 here, a little short of the Mercator limit of about ±85.05
                // that the Mapbox map keeps.
                map.moveTo(new LatLng(Math.max(-85, Math.min(85, latitude)), longitude));
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.moveEnd();
                } else {
                    map.tapMap();
                }
                return true;
            default:
                return true;
        }
    }
}

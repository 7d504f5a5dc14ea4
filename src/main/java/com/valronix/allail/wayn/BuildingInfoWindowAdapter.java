/*
 * Builds a custom info window for a map marker. Each call inflates a new view through the host
 * activity's inflater, writes the marker's title in white, and sets a fixed dark background with
 * 10-pixel padding.
 */
package com.valronix.allail.wayn;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.mapbox.mapboxsdk.annotations.Marker;

class BuildingInfoWindowAdapter implements com.mapbox.mapboxsdk.maps.MapboxMap.InfoWindowAdapter {
    final MapSetupCallback host;

    BuildingInfoWindowAdapter(MapSetupCallback host) {
        this.host = host;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Inflating with a null parent means the root's layout params are not applied, and the
        // returned view replaces the whole default window.
        View custominfoWindow = host.activity.getLayoutInflater().inflate(R.layout.janela_infowindow, null);

        TextView titulo = custominfoWindow.findViewById(R.id.titulo);
        titulo.setText(marker.getTitle());
        titulo.setTextColor(Color.WHITE);

        custominfoWindow.setBackgroundColor(Color.rgb(7, 71, 93));
        custominfoWindow.setPadding(10, 10, 10, 10);

        return custominfoWindow;
    }
}

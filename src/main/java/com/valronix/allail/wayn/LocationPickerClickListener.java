/*
 * Handles taps on the location picker's select button, switching between picking and cancelling
 * depending on whether the centre marker image is visible. When picking, it copies the camera
 * target into the activity's coordinate fields and looks up an address with Android's Geocoder. It
 * then starts a registration screen chosen by the activity's category, passes the coordinates,
 * place name and user fields as numbered extras, and finishes the activity. After that it sets the
 * button to its cancel state, moves and shows the dropped marker, and asks the activity for a
 * reverse geocoding lookup of the same point. Cancelling restores the select state, shows the
 * marker image and hides the dropped-marker layer.
 */
package com.valronix.allail.wayn;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.Toast;

import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.valronix.allail.wayn.apartments.RegisterApartments;
import com.valronix.allail.wayn.apartmentsF.RegisterApartmentsF;
import com.valronix.allail.wayn.buildings.RegisterBuildings;
import com.valronix.allail.wayn.house.RegisterHouse;
import com.valronix.allail.wayn.shops.RegisterShops;

import java.io.IOException;
import java.util.List;

class LocationPickerClickListener implements View.OnClickListener
{
    final LocationPickerActivity activity;
    final com.mapbox.mapboxsdk.maps.Style style;
    LocationPickerClickListener(LocationPickerActivity activity, com.mapbox.mapboxsdk.maps.Style style)
    {
        this.activity = activity;
        this.style = style;
    }

    @Override
    public void onClick(final View view)
    {

        //When the user is selecting their location
        if (activity.markerImage.getVisibility() == View.VISIBLE)
        {
            // Use the map target's coordinates to make a reverse geocoding search
            final LatLng mapTargetLatLng = activity.mapboxMap.getCameraPosition().target;


            // Both the numeric and the text forms are stored on the activity, and the intent below
            // sends the doubles.
            activity.latitude = mapTargetLatLng.getLatitude();
            activity.longitude = mapTargetLatLng.getLongitude();
            activity.latitudeText = String.valueOf(activity.latitude);
            activity.longitudeText = String.valueOf(activity.longitude);

            //Getting the address of the location
            try
            {
                // A limit of 1 asks for at most one address.
                List< Address > addresses = new Geocoder(activity).getFromLocation(activity.latitude,
                        activity.longitude, 1);
                // A null or empty list leaves selectedAddress and selectedPlaceName as they were,
                // so a value set earlier is what gets sent.
                if (addresses != null && addresses.size() > 0) {
                    activity.selectedAddress = addresses.get(0);
                    activity.selectedPlaceName = activity.selectedAddress.getAddressLine(0);
                    Toast.makeText(activity, activity.selectedPlaceName, Toast.LENGTH_SHORT).show();
                }
            }catch (IOException ioException)
            {
                // On an I/O failure the place name is sent as an empty string.
                activity.selectedPlaceName = "";
            }

            //sending the location data to the other activities
            Intent intent;
            // category picks the target screen. Values 0 to 4 map to the classes below, and any
            // other value goes to RegisterShops.
            if (activity.category == 0)
                intent = new Intent(activity, Register2.class);
            else if (activity.category == 1)
                intent = new Intent(activity, RegisterHouse.class);
            else if (activity.category == 2)
                intent = new Intent(activity, RegisterBuildings.class);
            else if (activity.category == 3)
                intent = new Intent(activity, RegisterApartments.class);
            else if (activity.category == 4)
                intent = new Intent(activity, RegisterApartmentsF.class);
            else
                intent = new Intent(activity, RegisterShops.class);
            // The target screen reads these values by their numbersN keys: 1 and 2 hold latitude
            // and longitude, 7 holds the place name, and the rest pass the activity's fields
            // through unchanged.
            intent.putExtra("numbers1", activity.latitude);
            intent.putExtra("numbers2", activity.longitude);
            intent.putExtra("numbers3", activity.userId);
            intent.putExtra("numbers4", activity.dirName);
            intent.putExtra("numbers5", activity.publicationCount);
            intent.putExtra("numbers6", activity.userName);
            intent.putExtra("numbers7", activity.selectedPlaceName);
            intent.putExtra("numbers8", activity.phone);
            intent.putExtra("numbers9", activity.country);
            intent.putExtra("numbers10", activity.permission);
            activity.startActivity(intent);
            // finish() does not end this method, so the steps below still run on the closing
            // activity.
            activity.finish();


            // These steps put the button into its cancel state, and the else branch below undoes
            // them.
            activity.markerImage.setVisibility(View.INVISIBLE);
            activity.selectLocationButton.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(activity,R.color.colorAccent));
            activity.selectLocationButton.setText(activity.getString(R.string.location_picker_select_location_button_cancel));

            // Make the search lookup request
            if (style.getLayer("DROPPED_MARKER_LAYER_ID") != null) {
                GeoJsonSource source = (GeoJsonSource) style.getSource("dropped-marker-source-id");
                if (source != null) {
                    // GeoJSON points take longitude first, so the order is swapped from LatLng.
                    source.setGeoJson(Point.fromLngLat(mapTargetLatLng.getLongitude(), mapTargetLatLng.getLatitude()));
                }

                // Show the dropped marker Layer since a search was just conducted
                (style.getLayer("DROPPED_MARKER_LAYER_ID")).setProperties(com.mapbox.mapboxsdk.style.layers.PropertyFactory.visibility("visible"));
            }

            // The same target point as the dropped marker is passed, together with the current
            // style, to the activity's reverseGeocode.
            activity.reverseGeocode(style, Point.fromLngLat(mapTargetLatLng.getLongitude(), mapTargetLatLng.getLatitude()));
        } else
            {
            //Cancelling the current location
            activity.selectLocationButton.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(activity,R.color.colorPrimary));
            activity.selectLocationButton.setText(activity.getString(R.string.location_picker_select_location_button_select));
            activity.markerImage.setVisibility(View.VISIBLE);
            // The layer is hidden only if it exists, so a style without it is left as it is.
            if (style.getLayer("DROPPED_MARKER_LAYER_ID") != null)
            {
            (style.getLayer("DROPPED_MARKER_LAYER_ID")).setProperties(com.mapbox.mapboxsdk.style.layers.PropertyFactory.visibility("none"));
            }
        }
    }
}

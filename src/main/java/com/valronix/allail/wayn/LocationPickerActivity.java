/*
 * Keeps the picker's state between Mapbox callbacks. onCreate copies the eight launch extras into
 * fields, starts the map asynchronously and passes the loaded style to
 * LocationPickerMapReadyCallback with this activity. The two helper methods take a Style, so they
 * can run only after a style has loaded, and each hands this activity to a listener that reads its
 * fields.
 */
package com.valronix.allail.wayn;

import android.location.Address;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;

import com.mapbox.api.geocoding.v5.GeocodingCriteria;
import com.mapbox.api.geocoding.v5.MapboxGeocoding;
import com.mapbox.core.exceptions.ServicesException;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

/**
 * Picks the point of a new listing: the map's centre, under a marker image, is chosen with the
 * select button (LocationPickerClickListener), which opens the category's register screen with the
 * point and the extras numbers1 to numbers8 that MainBottomNavListener sends.
 */
public class LocationPickerActivity extends AppCompatActivity {

    MapView mapView;
    /**
     * Null until the getMapAsync callback runs.
     */
    com.mapbox.mapboxsdk.maps.MapboxMap mapboxMap;
    ImageView markerImage;
    Button selectLocationButton;
    double latitude;
    double longitude;
    String latitudeText;
    String longitudeText;
    String selectedPlaceName;
    Address selectedAddress;
    Point clickPoint;
    // numbers1 to numbers8: category, user id, user's directory, publication count, name, phone,
    // country, permission.
    int category, userId, publicationCount, permission;
    String dirName, userName, phone, country;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mapbox is initialized with the token before setContentView inflates the MapView, which
        // needs it.
        Mapbox.getInstance(this, getString(R.string.mapbox_access_token));
        setContentView(R.layout.activity_location_picker);
        // The extras are used without a null check, so opening this screen with none throws; a
        // missing key gives 0 for an int and null for a string.
        Bundle extras = getIntent().getExtras();
        category = extras.getInt("numbers1");
        userId = extras.getInt("numbers2");
        dirName = extras.getString("numbers3");
        publicationCount = extras.getInt("numbers4");
        userName = extras.getString("numbers5");
        phone = extras.getString("numbers6");
        country = extras.getString("numbers7");
        permission = extras.getInt("numbers8");

        markerImage = findViewById(R.id.markerImage);
        selectLocationButton = findViewById(R.id.selectLocationButton);
        mapView = findViewById(R.id.mapView);
        // The MapView gets onCreate here and every later lifecycle event from the overrides below,
        // which it needs to draw and free the map.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(map -> {
            mapboxMap = map;
            map.setStyle("mapbox://styles/mapbox/streets-v10", new LocationPickerMapReadyCallback(this));
        });

        // Without location services, offer their settings.
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Only the GPS provider is checked, so the dialog appears even when network location is
        // on.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.location_picker_enable_location)
                    .setPositiveButton(android.R.string.ok, new LocationSettingsListener(this))
                    .setNegativeButton(R.string.cancel, new LocationCancelListener(this))
                    .show();
        }
    }

    /** Adds the hidden dropped-marker layer and hands the select button its listener. */
    void setupMarkerAndSelectButton(com.mapbox.mapboxsdk.maps.Style style) {
        style.addSource(new GeoJsonSource("dropped-marker-source-id"));
        // The layer reads from the source by the id added just above, so the two ids must match.
        SymbolLayer droppedMarker = new SymbolLayer("DROPPED_MARKER_LAYER_ID", "dropped-marker-source-id");
        // Starts hidden, so nothing is drawn for it until its visibility changes.
        droppedMarker.setProperties(com.mapbox.mapboxsdk.style.layers.PropertyFactory.visibility("none"));
        style.addLayer(droppedMarker);
        // Set here because the listener is given the loaded style.
        selectLocationButton.setOnClickListener(new LocationPickerClickListener(this, style));
    }

    /** Asks Mapbox's geocoding for the place at the point; GeocodingCallback shows it. */
    void reverseGeocode(com.mapbox.mapboxsdk.maps.Style style, Point point) {
        try {
            // Only address results are asked for, so a point with no nearby address may come back
            // without a place.
            MapboxGeocoding client = MapboxGeocoding.builder()
                    .accessToken(getString(R.string.mapbox_access_token))
                    .query(point)
                    .geocodingTypes(GeocodingCriteria.TYPE_ADDRESS)
                    .build();
            // enqueueCall returns at once; the answer arrives later in GeocodingCallback, which
            // gets this activity and the style.
            client.enqueueCall(new GeocodingCallback(this, style));
        } catch (ServicesException exception) {
            // A builder failure is only logged, and no place is shown.
            timber.log.Timber.e("Error geocoding: %s", exception.getMessage());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}

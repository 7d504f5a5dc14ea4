/*
 * Drives the map screen. onCreate wires the drawer header, the country list, six tabs and the
 * bottom bar, then hands the map to MapSetupCallback and queues the users' info. Each load clears
 * the drawn markers and every id-keyed table, then queues one POST for the active category. Its
 * Volley listener reports each record through an add... method, which stores the values by id,
 * keys the id by position and draws the marker; addPublicationMarker removes records whose end
 * date has passed. Location and login wait on runtime permission requests, whose answers meet in
 * onRequestPermissionsResult.
 */
package com.valronix.allail.wayn;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.valronix.allail.wayn.app.AppController;
import com.valronix.allail.wayn.buildings.BuildingRemoveTask;
import com.valronix.allail.wayn.house.NewsListActivityHMain;
import com.valronix.allail.wayn.buildings.NewsListActivityBMain;
import com.valronix.allail.wayn.house.RemoveHouseTask;
import com.valronix.allail.wayn.shops.RemoveShopTask;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The map screen, where the program starts. One tab a category (0 land, 1 houses, 2 buildings,
 * 3 apartments, 4 furnished apartments, 5 shops); the map shows the category's listings around
 * the camera, or only the user's own (mapMode 1). A country chosen in the search list moves the
 * camera there; the drawer's header shows the logged-in user. The map listeners of this package
 * read and write the fields below: the response listeners fill the "one listing" fields for each
 * record and call the add...Marker methods, which keep every listing's values by id for the
 * marker listeners, at the positions (nu1, nu2 ...) that the detail screens read.
 */
public class MainActivity extends AppCompatActivity implements ActionBar.TabListener {

    /** Runs once a permission has been granted. */
    interface PermissionCallback {
        /**
         * Called directly by openLogin when the phone permission is already granted, otherwise by
         * onRequestPermissionsResult after a grant; a denial never calls it.
         */
        void onGranted();
    }

    /** The countries of CountryClickListener, as the search list shows them. */
    static final String[] COUNTRIES = {"Sudan", "Emirates", "Bahrain", "Ethipoia", "Eritrea", "Irag", "Jordan",
            "Saudi", "Kuwait", "Lebanon", "Morocco", "Mauritania", "Egypt", "Qatar"};
    /**
     * Lets onRequestPermissionsResult tell the location answer from the phone answer; it must stay
     * different from PHONE_REQUEST.
     */
    static final int LOCATION_REQUEST = 1;

    /**
     * The style that retryLocation loads again before the camera goes to the user.
     */
    String mapStyleUrl = "mapbox://styles/mapbox/streets-v10";
    /**
     * Every request this screen queues carries this tag.
     */
    String requestTag = "json_obj_req";
    /**
     * Each category has one endpoint that serves both mapModes: the all-listings load and the
     * own-listings load differ only in the response listener they pass.
     */
    private String landMarkersUrl = "http://listings.example/Earth/markers.php";
    private String houseMarkersUrl = "http://listings.example/House/markers.php";
    private String buildingsMarkersUrl = "http://listings.example/Buildings/markers.php";
    private String apartmentsMarkersUrl = "http://listings.example/Apartments/markers.php";
    private String apartmentsFMarkersUrl = "http://listings.example/Apartmentsf/markers.php";
    private String shopsMarkersUrl = "http://listings.example/Shops/markers.php";
    /**
     * Fetched by loadUserPublications at start and on every refreshMap, so the header, counts and
     * permission follow each reload.
     */
    private String usersInfoUrl = "http://listings.example/Users/usersinfo.php";

    // The map: mainMap, secondaryMap and tertiaryMap are the same map (MapSetupCallback).
    MapView mapView;
    com.mapbox.mapboxsdk.maps.MapboxMap mainMap;
    com.mapbox.mapboxsdk.maps.MapboxMap secondaryMap;
    com.mapbox.mapboxsdk.maps.MapboxMap tertiaryMap;
    CameraPosition cameraPosition;
    LatLng currentTarget;
    /** The centre and zoom of the box whose listings get markers. */
    double currentLatitude;
    double currentLongitude;
    int currentZoom;
    /**
     * The zoom the map starts at; for comparison, getZoomScale(10) is 0.3515625 degrees.
     */
    int defaultZoom = 10;
    double zoomScale;
    /** The category of the selected tab: 0 land ... 5 shops. */
    int activeCategory;
    /** 0: every listing around the camera; 1: only the user's own. */
    int mapMode;
    /** 1 after a failed request, 0 again after an answer: the listeners warn once per outage. */
    int connectionState;
    /** The extras that screens return with: numbers3 (111: fly to numbers1, numbers2). */
    int targetCode;
    /**
     * Boxed, so both are null rather than 0 until a returning screen sets them.
     */
    Double targetLatitude;
    Double targetLongitude;
    /**
     * Created while the activity is constructed on the main thread, so the runnables posted to it
     * run on the main thread.
     */
    final Handler handler = new Handler();
    /**
     * Kept in a field so that onDestroy can take it off the handler.
     */
    Runnable refreshRunnable;
    /**
     * One decimal place and, with English symbols, always a dot whatever the device locale:
     * 1234.56 formats as 1234.6, and 0.5 as .5 because the integer digit is optional.
     */
    final DecimalFormat priceFormat = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    /**
     * Non-null exactly while a location permission request waits for its answer;
     * setupLocationTracking checks it so only one request is open, and onRequestPermissionsResult
     * sets it back to null.
     */
    private NoOpPermissionCallback permissionsListener;

    /**
     * Backs the search list with COUNTRIES, the same strings that parseCountryLocation matches.
     */
    ArrayAdapter<String> countryAdapter;
    String countryName;

    // The logged-in user: the phone number saved at login, the rest from UserResponseListener.
    String userPhone;
    /**
     * 0 until the users' info has arrived; openEditUser passes whatever it holds at the time.
     */
    int userId;
    String userName;
    /** The user's directory name. */
    String userDirName;
    /** The user's country. */
    String userCountry;
    /**
     * What the list screens receive as numbers1; null until the users' info has arrived.
     */
    String currency;
    /** The user's listings so far (count) and how many the user may publish (countPub). */
    int publicationCount;
    int publicationLimit;
    /** The user's permission. */
    int userPermission;
    String officePhone;
    /**
     * Found inside the navigation view's first header view, not in the activity layout.
     */
    TextView navHeaderName;
    TextView navHeaderPhone;

    // One listing, while a response listener reads it.
    int propertyId;
    int ownerId;
    int buildingUserId;
    int recordUserId;
    int ownerUserId;
    LatLng lastLatLng;
    String ownerName, ownerPhone, propertyTitle, propertyUnit, propertyPhoto, propertyPhotoName, propertyCertificate;
    String propertyDate, propertyDealType, propertyDetails;
    double propertySpace, propertyPrice, space, price;
    String propertyPhoto1, propertyPhoto2, propertyPhoto3, propertyPhoto4, propertyPhoto5, propertyPhoto6,
            propertyPhoto7, propertyPhoto8, propertyPhoto9, propertyPhoto10;
    String propertyPhotoName1, propertyPhotoName2, propertyPhotoName3, propertyPhotoName4, propertyPhotoName5,
            propertyPhotoName6, propertyPhotoName7, propertyPhotoName8, propertyPhotoName9, propertyPhotoName10;
    String details, date, photoName;
    String photo1, photo2, photo3, photo4, photo5, photo6, photo7, photo8, photo9, photo10;
    String photoUrl1, photoUrl2, photoUrl3, photoUrl4, photoUrl5, photoUrl6, photoUrl7, photoUrl8, photoUrl9, photoUrl10;
    String photoName1, photoName2, photoName3, photoName4, photoName5, photoName6, photoName7, photoName8, photoName9,
            photoName10;
    int firstCount, secondCount, lastCount;
    int searchCount;
    int pendingLandCount;
    int[] lastIds = new int[1];
    int[] lastLandIds = new int[1];

    // Land listings by id, at the extras of PopulationChartsAd (MarkerInfoClickListener).
    final HashMap<LatLng, Integer> placeIds = new HashMap<>();
    /**
     * All keyed by listing id. addPropertyMarker fills them for one record and clearMarkersPart
     * empties them together, so a table added here needs a line in both places.
     */
    final HashMap<Integer, String> namesById = new HashMap<>();                // nu1 name
    final HashMap<Integer, String> phonesById = new HashMap<>();               // nu2 phone
    final HashMap<Integer, String> titlesById = new HashMap<>();               // nu3 title
    final HashMap<Integer, Double> spacesById = new HashMap<>();               // nu4 area
    final HashMap<Integer, Double> pricesById = new HashMap<>();               // nu5 price
    final HashMap<Integer, String> unitsById = new HashMap<>();                // nu6 unit of the area
    final HashMap<Integer, String> photosById = new HashMap<>();               // nu7 photo
    final HashMap<Integer, String> certificatesById = new HashMap<>();         // nu8 search certificate
    final HashMap<Integer, String> photoNamesById = new HashMap<>();           // nu10 photo name
    final HashMap<Integer, String> datesById = new HashMap<>();                // nu11 date
    final HashMap<Integer, Integer> viewsById = new HashMap<>();               // nu17 views
    final HashMap<Integer, String> detailsById = new HashMap<>();              // nu19 details

    // The other categories' listings by id, at the extras of their detail screens: nu1 to nu18
    // on every one (PopulationChartsH, B, A, Af, Sh and their Ad... screens).
    final HashMap<LatLng, Integer> markerIds = new HashMap<>();
    /**
     * Filled only by addListing, one entry per table per record, and emptied together by
     * clearAllMarkersAndIds; a table added here needs a line in both places.
     */
    final HashMap<Integer, String> listingNamesById = new HashMap<>();         // nu1 name
    final HashMap<Integer, String> listingPhonesById = new HashMap<>();        // nu2 phone
    final HashMap<Integer, String> listingTitlesById = new HashMap<>();        // nu3 title
    final HashMap<Integer, Double> listingSpacesById = new HashMap<>();        // nu4 area
    final HashMap<Integer, Double> listingPricesById = new HashMap<>();        // nu5 price
    final HashMap<Integer, String> listingDealTypesById = new HashMap<>();     // nu6 rent or sale
    final HashMap<Integer, String> listingDetailsById = new HashMap<>();       // nu7 details
    final HashMap<Integer, String> photo1ById = new HashMap<>();               // nu9 to nu18: photos 1 to 10
    final HashMap<Integer, String> photo2ById = new HashMap<>();
    final HashMap<Integer, String> photo3ById = new HashMap<>();
    final HashMap<Integer, String> photo4ById = new HashMap<>();
    final HashMap<Integer, String> photo5ById = new HashMap<>();
    final HashMap<Integer, String> photo6ById = new HashMap<>();
    final HashMap<Integer, String> photo7ById = new HashMap<>();
    final HashMap<Integer, String> photo8ById = new HashMap<>();
    final HashMap<Integer, String> photo9ById = new HashMap<>();
    final HashMap<Integer, String> photo10ById = new HashMap<>();
    final HashMap<Integer, String> listingDatesById = new HashMap<>();         // the date
    final HashMap<Integer, String> listingCertificatesById = new HashMap<>();  // the search certificate (houses)
    // The counts: houses rooms, floors, wc; buildings apartments, floors; apartments rooms, wc
    // (a second count is in both secondCountById and thirdCountById); then the views.
    final HashMap<Integer, Integer> firstCountById = new HashMap<>();
    final HashMap<Integer, Integer> secondCountById = new HashMap<>();
    final HashMap<Integer, Integer> thirdCountById = new HashMap<>();
    final HashMap<Integer, Integer> listingViewsById = new HashMap<>();
    // Photo names 1 to 10, nu19 to nu28 of the screens of one's own listings.
    final HashMap<Integer, String> photoName1ById = new HashMap<>();
    /**
     * Written by putPhotoNames for own listings and by addPublicationMarker for every record of a
     * load, so they also hold names of listings that get no marker.
     */
    final HashMap<Integer, String> photoName2ById = new HashMap<>();
    final HashMap<Integer, String> photoName3ById = new HashMap<>();
    final HashMap<Integer, String> photoName4ById = new HashMap<>();
    final HashMap<Integer, String> photoName5ById = new HashMap<>();
    final HashMap<Integer, String> photoName6ById = new HashMap<>();
    final HashMap<Integer, String> photoName7ById = new HashMap<>();
    final HashMap<Integer, String> photoName8ById = new HashMap<>();
    final HashMap<Integer, String> photoName9ById = new HashMap<>();
    final HashMap<Integer, String> photoName10ById = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the layout inflates a MapView and the access
        // token has to be set by then.
        Mapbox.getInstance(this, getString(R.string.mapbox_access_token));
        setContentView(R.layout.activity_main);

        // The saved phone number; an empty string means nobody is logged in.
        userPhone = UsernamePrefs.getUsername(this);
        View header = ((NavigationView) findViewById(R.id.navView)).getHeaderView(0);
        navHeaderName = header.findViewById(R.id.navHeaderName);
        navHeaderPhone = header.findViewById(R.id.navHeaderPhone);
        // The listener reads the saved username at each tap rather than userPhone, so a login made
        // after onCreate is seen.
        header.setOnClickListener(new LoginHeaderClickListener(this));

        // The list shows while a country is typed and hides once one is chosen.
        countryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, COUNTRIES);
        ListView countryList = findViewById(R.id.listViewCountry);
        countryList.setAdapter(countryAdapter);
        countryList.setOnItemClickListener(new CountryClickListener(this, countryList));
        ((SearchView) findViewById(R.id.searchViewCountry)).setOnQueryTextListener(new CountrySearchListener(this));

        // A tab's position is its category; the first one added (land) starts selected.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // Tabs mode is set first. The first tab added becomes selected and calls onTabSelected
        // with position 0, which equals activeCategory's starting 0, so nothing loads yet.
        ActionBar.Tab land = addTab(actionBar, R.string.tab_land);
        ActionBar.Tab houses = addTab(actionBar, R.string.tab_houses);
        ActionBar.Tab buildings = addTab(actionBar, R.string.tab_buildings);
        ActionBar.Tab apartments = addTab(actionBar, R.string.tab_apartments);
        ActionBar.Tab furnished = addTab(actionBar, R.string.tab_furnished_apartments);
        ActionBar.Tab shops = addTab(actionBar, R.string.tab_shops);

        ((android.support.design.widget.BottomNavigationView) findViewById(R.id.navigation))
                .setOnNavigationItemSelectedListener(new MainBottomNavListener(this));
        mapView = findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);
        // The tabs are passed in reverse order, shops first; MapSetupCallback selects one of them
        // once the map is ready.
        mapView.getMapAsync(new MapSetupCallback(this, shops, furnished, apartments, buildings, houses, land));
        // Queued before the map is ready; this request itself does not touch mainMap.
        loadUserPublications();
    }

    /**
     * Appends a tab with this activity as listener, so the tabs take positions 0, 1, 2 ... in call
     * order; that order is what makes a position equal a category.
     */
    private ActionBar.Tab addTab(ActionBar actionBar, int text) {
        ActionBar.Tab tab = actionBar.newTab().setText(text).setTabListener(this);
        actionBar.addTab(tab);
        return tab;
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction transaction) {
        // MapSetupCallback sets the category before it selects its tab, and loads it itself.
        if (tab.getPosition() != activeCategory) {
            activeCategory = tab.getPosition();
            // While mainMap is still null, only the category is remembered.
            if (mainMap != null) {
                // Markers and id tables are cleared before the load. Otherwise a marker of the old
                // category would stay tappable while its values are gone, or old values would
                // linger under ids the new category reuses.
                mainMap.clear();
                clearAllMarkers();
                loadMarkers();
            }
        }
    }

    /**
     * Nothing to do here: the next onTabSelected does the clearing and loading.
     */
    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction transaction) {
    }

    /**
     * Tapping the selected tab again does not reload it.
     */
    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction transaction) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The MapView needs every activity lifecycle call forwarded to it, in order; this and the
        // methods below do only that.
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
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The pending refresh is removed first, so it cannot run against a map view that is being
        // destroyed.
        handler.removeCallbacks(refreshRunnable);
        mapView.onDestroy();
        super.onDestroy();
    }

    // Loading: each list comes whole; its listener keeps the records inside the box around
    // (currentLatitude, currentLongitude), or, in the ...Filtered loads, the user's own.

    private void request(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // A POST with no body, tagged with requestTag. Volley delivers the answer or the error on
        // the main thread, always after this method has returned.
        AppController.getInstance().addToRequestQueue(new StringRequest(Request.Method.POST, url, listener, errorListener), requestTag);
    }

    void loadLandMarkers() {
        request(landMarkersUrl, new LandMarkersResponseListener(this), new LandMarkersErrorListener(this));
        // Setting the listener after queueing is still in time, since no answer can arrive before
        // this returns; it replaces whatever listener another category set.
        mainMap.setOnMarkerClickListener(new MarkerInfoClickListener(this));
    }

    /** A house marker's tap: MarkerSelectListener selects it (its info window shows), then opener opens its screen. */
    private com.mapbox.mapboxsdk.maps.MapboxMap.OnMarkerClickListener selectThen(com.mapbox.mapboxsdk.maps.MapboxMap.OnMarkerClickListener opener) {
        // One select listener per call, shared by every tap that goes through the returned lambda.
        MarkerSelectListener select = new MarkerSelectListener(this);
        return marker -> {
            // The select listener's return value is ignored; only the opener's result decides
            // whether Mapbox treats the tap as consumed.
            select.onMarkerClick(marker);
            return opener.onMarkerClick(marker);
        };
    }

    void loadHouseMarkers() {
        mainMap.setOnMarkerClickListener(selectThen(new HouseMarkerClickListener(this)));
        request(houseMarkersUrl, new HouseMarkersResponseListener(this), new HouseMarkersErrorListener(this));
        // An info-window tap goes to MarkerInfoListener; a marker tap goes to the combined
        // listener set above.
        mainMap.setOnInfoWindowClickListener(new MarkerInfoListener(this));
    }

    void loadBuildingMarkers() {
        request(buildingsMarkersUrl, new BuildingMarkersResponseListener(this), new BuildingMarkersErrorListener(this));
        mainMap.setOnMarkerClickListener(new MarkerClickHandler(this));
    }

    void loadApartmentMarkers() {
        mainMap.setOnMarkerClickListener(new ApartmentMarkerClickListener(this));
        request(apartmentsMarkersUrl, new ApartmentMarkersResponseListener(this), new ApartmentMarkersErrorListener(this));
    }

    void loadFurnishedApartmentMarkers() {
        mainMap.setOnMarkerClickListener(new FurnishedMarkerClickListener(this));
        request(apartmentsFMarkersUrl, new FurnishedApartmentMarkersResponseListener(this), new FurnishedApartmentMarkersErrorListener(this));
    }

    void loadShopMarkers() {
        mainMap.setOnMarkerClickListener(new ShopMarkerClickListener(this));
        request(shopsMarkersUrl, new ShopMarkersResponseListener(this), new ShopMarkersErrorListener(this));
    }

    /**
     * Same endpoint and marker listener as loadLandMarkers; only the response listener differs,
     * and it reports records through addUserMarker so their photo names are kept too.
     */
    void loadLandMarkersFiltered() {
        request(landMarkersUrl, new OwnLandMarkersResponseListener(this), new OwnLandMarkersErrorListener(this));
        mainMap.setOnMarkerClickListener(new MarkerInfoClickListener(this));
    }

    /**
     * Own houses: a tap selects the marker, then MarkerChartListener opens it; the info window
     * goes to MarkerInfoWindowClickListener instead of MarkerInfoListener.
     */
    void loadHouseMarkersFiltered() {
        mainMap.setOnMarkerClickListener(selectThen(new MarkerChartListener(this)));
        request(houseMarkersUrl, new OwnHouseMarkersResponseListener(this), new OwnHouseMarkersErrorListener(this));
        mainMap.setOnInfoWindowClickListener(new MarkerInfoWindowClickListener(this));
    }

    void loadBuildingMarkersFiltered() {
        request(buildingsMarkersUrl, new OwnBuildingMarkersResponseListener(this), new OwnBuildingMarkersErrorListener(this));
        mainMap.setOnMarkerClickListener(new MarkerDetailsOpenListener(this));
    }

    void loadApartmentMarkersFiltered() {
        mainMap.setOnMarkerClickListener(new ApartmentMarkerDetailsListener(this));
        request(apartmentsMarkersUrl, new OwnApartmentMarkersResponseListener(this), new OwnApartmentMarkersErrorListener(this));
    }

    void loadFurnishedApartmentMarkersFiltered() {
        mainMap.setOnMarkerClickListener(new FurnishedMarkerDetailsListener(this));
        request(apartmentsFMarkersUrl, new OwnFurnishedApartmentMarkersResponseListener(this), new OwnFurnishedApartmentMarkersErrorListener(this));
    }

    void loadShopMarkersFiltered() {
        mainMap.setOnMarkerClickListener(new MarkerClickListener(this));
        request(shopsMarkersUrl, new OwnShopMarkersResponseListener(this), new OwnShopMarkersErrorListener(this));
    }

    /** The users' info: UserResponseListener keeps the logged-in user's (counts, permission, header). */
    void loadUserPublications() {
        // Called from onCreate and from every refreshMap, so the header, counts and permission are
        // fetched again with each reload.
        request(usersInfoUrl, new UserResponseListener(this), new UserErrorListener(this));
    }

    /** Loads the active category, all around the camera or the user's own. */
    private void loadMarkers() {
        // Category 1 has no case of its own: it and any value outside 0 to 5 fall to default, the
        // houses. Any mapMode other than 0 means own listings; for example, category 3 with
        // mapMode 1 calls loadApartmentMarkersFiltered.
        switch (activeCategory) {
            case 0:
                if (mapMode == 0) loadLandMarkers(); else loadLandMarkersFiltered();
                break;
            case 2:
                if (mapMode == 0) loadBuildingMarkers(); else loadBuildingMarkersFiltered();
                break;
            case 3:
                if (mapMode == 0) loadApartmentMarkers(); else loadApartmentMarkersFiltered();
                break;
            case 4:
                if (mapMode == 0) loadFurnishedApartmentMarkers(); else loadFurnishedApartmentMarkersFiltered();
                break;
            case 5:
                if (mapMode == 0) loadShopMarkers(); else loadShopMarkersFiltered();
                break;
            default:
                if (mapMode == 0) loadHouseMarkers(); else loadHouseMarkersFiltered();
        }
    }

    /**
     * Loads the markers again, as CameraRefreshTask does every 12 s: after a drag (0) around the
     * camera; after a country was chosen (1) around the position that CountryClickListener has
     * set, where the camera may still be flying.
     */
    void refreshMap(int source) {
        // Only source 0 reads the camera; any other value keeps the centre and zoom already in the
        // fields. mainMap must already be set, as nothing here checks for null.
        if (source == 0) {
            currentLatitude = mainMap.getCameraPosition().target.getLatitude();
            currentLongitude = mainMap.getCameraPosition().target.getLongitude();
            // The cast drops the fraction: a zoom of 12.7 gives 12.
            currentZoom = (int) mainMap.getCameraPosition().zoom;
        }
        // Same clear-then-load order as onTabSelected, for the same reason.
        mainMap.clear();
        clearAllMarkers();
        loadMarkers();
        loadUserPublications();
    }

    /** Half the side, in degrees, of the box around the camera: half a view 512 pixels wide. */
    double getZoomScale(int zoom) {
        // Math.pow returns a double, so the division is in floating point: zoom 10 gives 360 /
        // 1024 = 0.3515625, each further level halves it, and zoom 0 gives the full 360.
        return 360 / Math.pow(2, zoom);
    }

    /**
     * Jumps at once, without animation, to the target at this zoom.
     */
    void moveCamera(LatLng target, int zoom) {
        mainMap.moveCamera(com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(target).zoom(zoom).build()));
    }

    /** Where the map starts for the user's country (CountryClickListener's places); Sudan's otherwise. */
    LatLng parseCountryLocation(String country) {
        // Null becomes the empty string first, because a switch on a null String throws. Cases
        // compare with equals, so a country must be spelled exactly as in COUNTRIES; any other
        // text, Sudan included, falls to default.
        switch (country == null ? "" : country) {
            case "Emirates": return new LatLng(23.424076, 53.847818);
            case "Bahrain": return new LatLng(25.930414, 50.637772);
            case "Ethipoia": return new LatLng(9.145, 40.489673);
            case "Eritrea": return new LatLng(15.179384, 39.782334);
            case "Irag": return new LatLng(33.223191, 43.679291);
            case "Jordan": return new LatLng(30.585164, 36.238414);
            case "Saudi": return new LatLng(23.885942, 45.079162);
            case "Kuwait": return new LatLng(29.311660, 47.481766);
            case "Lebanon": return new LatLng(33.854721, 35.862285);
            case "Morocco": return new LatLng(31.791702, -7.092620);
            case "Mauritania": return new LatLng(21.007890, -10.940835);
            case "Egypt": return new LatLng(26.820553, 30.802498);
            case "Qatar": return new LatLng(25.279320, 51.522450);
            default: return new LatLng(15.5007, 32.5599);
        }
    }

    int getMarkerIdByLocation(LatLng position) {
        // The position must be one that addListing stored; for an unknown position the map returns
        // null, which cannot be unboxed, and the call throws. When two listings share a position,
        // the one added last owns it.
        return markerIds.get(position);
    }

    int getPlaceIdByLocation(LatLng position) {
        // The land version, over placeIds as filled by addPropertyMarker; the same rules on
        // unknown and shared positions hold.
        return placeIds.get(position);
    }

    /** Forgets the land listings (their markers go with the map's clear()). */
    void clearMarkersPart() {
        // placeIds is cleared on its own because its key is a position, not an id. The loop types
        // the tables as Map<Integer, ?> so that String, Double and Integer tables share it.
        placeIds.clear();
        for (Map<Integer, ?> map : Arrays.asList(namesById, phonesById, titlesById, spacesById, pricesById, unitsById,
                photosById, certificatesById, photoNamesById, datesById, viewsById, detailsById)) {
            map.clear();
        }
    }

    /** Forgets the other categories' listings. */
    void clearAllMarkersAndIds() {
        // Every table that addListing or putPhotoNames fills must be in this list, or its entries
        // outlive a reload.
        markerIds.clear();
        for (Map<Integer, ?> map : Arrays.asList(listingNamesById, listingPhonesById, listingTitlesById, listingSpacesById,
                listingPricesById, listingDealTypesById, listingDetailsById, photo1ById, photo2ById, photo3ById,
                photo4ById, photo5ById, photo6ById, photo7ById, photo8ById, photo9ById,
                photo10ById, listingDatesById, listingCertificatesById, firstCountById, secondCountById, thirdCountById,
                listingViewsById, photoName1ById, photoName2ById, photoName3ById, photoName4ById, photoName5ById,
                photoName6ById, photoName7ById, photoName8ById, photoName9ById, photoName10ById)) {
            map.clear();
        }
    }

    void clearAllMarkers() {
        // Runs before every load, so neither family of tables carries values from the previous
        // category or camera position.
        clearMarkersPart();
        clearAllMarkersAndIds();
    }

    // Markers: the response listeners call these with a record's fields.

    /** A land listing inside the view (LandMarkersResponseListener). */
    void addPropertyMarker(int id, LatLng position, String name, String phone, String title, String unit,
            double space, double price, String photo, String certificate, String date, int views, String details) {
        // The id is keyed by position before the marker is drawn, so its values are in place by
        // the time the marker can be tapped. The same id given twice overwrites its values but
        // draws a second marker.
        placeIds.put(position, id);
        namesById.put(id, name);
        phonesById.put(id, phone);
        titlesById.put(id, title);
        spacesById.put(id, space);
        pricesById.put(id, price);
        unitsById.put(id, unit);
        photosById.put(id, photo);
        certificatesById.put(id, certificate);
        datesById.put(id, date);
        viewsById.put(id, views);
        detailsById.put(id, details);
        // The title is the only value carried on the marker itself; everything else is read back
        // by id.
        mainMap.addMarker(new MarkerOptions().position(position).title(title));
    }

    /** One of the user's land listings (OwnLandMarkersResponseListener). */
    void addUserMarker(int id, LatLng position, String name, String phone, String title, String unit, double space,
            double price, String photo, String certificate, String photoName, String date, int views, String details) {
        // The photo name goes first into the nu10 table, which addPropertyMarker never writes; the
        // rest is stored as for any land listing.
        photoNamesById.put(id, photoName);
        addPropertyMarker(id, position, name, phone, title, unit, space, price, photo, certificate, date, views, details);
    }

    /** A house inside the view (HouseMarkersResponseListener). */
    void addSaleMarker(int id, LatLng position, String name, String phone, String title, String dealType,
            double space, double price, String details, String photo1, String photo2, String photo3, String photo4,
            String photo5, String photo6, String photo7, String photo8, String photo9, String photo10,
            String certificate, String date, int rooms, int floors, int wc, int views) {
        // The addSaleMarker overloads differ only in their parameter lists: this one has a
        // certificate and four ints after the photos, which is how Java picks it for houses.
        addListing(id, position, name, phone, title, dealType, space, price, details, certificate, date, rooms, floors,
                wc, views, photo1, photo2, photo3, photo4, photo5, photo6, photo7, photo8, photo9, photo10);
    }

    /** An apartment inside the view (ApartmentMarkersResponseListener). */
    void addSaleMarker(int id, LatLng position, String name, String phone, String title, String dealType,
            double space, double price, String details, String photo1, String photo2, String photo3, String photo4,
            String photo5, String photo6, String photo7, String photo8, String photo9, String photo10,
            String date, int rooms, int wc, int views) {
        // No certificate parameter here, so an empty string is stored; date and three ints follow
        // the photos.
        addListing(id, position, name, phone, title, dealType, space, price, details, "", date, rooms, wc, wc, views,
                photo1, photo2, photo3, photo4, photo5, photo6, photo7, photo8, photo9, photo10);
    }

    /** A furnished apartment inside the view (FurnishedApartmentMarkersResponseListener): no rent or sale. */
    void addSaleMarker(int id, LatLng position, String name, String phone, String title,
            double space, double price, String details, String photo1, String photo2, String photo3, String photo4,
            String photo5, String photo6, String photo7, String photo8, String photo9, String photo10,
            String date, int rooms, int wc, int views) {
        // Having no dealType parameter is what tells this overload from the apartment one;
        // dealType and certificate are both stored as empty strings.
        addListing(id, position, name, phone, title, "", space, price, details, "", date, rooms, wc, wc, views,
                photo1, photo2, photo3, photo4, photo5, photo6, photo7, photo8, photo9, photo10);
    }

    /** A building inside the view (BuildingMarkersResponseListener). */
    void addBuildingInfoMarker(int id, LatLng position, String name, String phone, String title, String dealType,
            double space, double price, String details, String photo1, String photo2, String photo3, String photo4,
            String photo5, String photo6, String photo7, String photo8, String photo9, String photo10,
            String date, int apartments, int floors, int views) {
        // Its parameters match the apartment addSaleMarker exactly, so only the name tells the two
        // apart.
        addListing(id, position, name, phone, title, dealType, space, price, details, "", date, apartments, floors,
                floors, views, photo1, photo2, photo3, photo4, photo5, photo6, photo7, photo8, photo9, photo10);
    }

    /** A shop inside the view (ShopMarkersResponseListener). */
    void addFeaturedMarker(int id, LatLng position, String name, String phone, String title, String dealType,
            double space, double price, String details, String photo1, String photo2, String photo3, String photo4,
            String photo5, String photo6, String photo7, String photo8, String photo9, String photo10,
            String date, int views) {
        // Shops carry no counts, so all three are stored as 0.
        addListing(id, position, name, phone, title, dealType, space, price, details, "", date, 0, 0, 0, views,
                photo1, photo2, photo3, photo4, photo5, photo6, photo7, photo8, photo9, photo10);
    }

    /** One of the user's houses (OwnHouseMarkersResponseListener). */
    void addFeaturedMarker(int id, LatLng position, String name, String phone, String title, String dealType,
            double space, double price, String details, String photo1, String photo2, String photo3, String photo4,
            String photo5, String photo6, String photo7, String photo8, String photo9, String photo10,
            String photoName1, String photoName2, String photoName3, String photoName4, String photoName5,
            String photoName6, String photoName7, String photoName8, String photoName9, String photoName10,
            String certificate, String date, int rooms, int floors, int wc, int views) {
        // The photo names go in first; the call then resolves to the house overload of
        // addSaleMarker by its certificate and four ints.
        putPhotoNames(id, photoName1, photoName2, photoName3, photoName4, photoName5, photoName6, photoName7,
                photoName8, photoName9, photoName10);
        addSaleMarker(id, position, name, phone, title, dealType, space, price, details, photo1, photo2, photo3,
                photo4, photo5, photo6, photo7, photo8, photo9, photo10, certificate, date, rooms, floors, wc, views);
    }

    /** One of the user's buildings (OwnBuildingMarkersResponseListener) or apartments (OwnApartmentMarkersResponseListener). */
    void addFeaturedMarker(int id, LatLng position, String name, String phone, String title, String dealType,
            double space, double price, String details, String photo1, String photo2, String photo3, String photo4,
            String photo5, String photo6, String photo7, String photo8, String photo9, String photo10,
            String photoName1, String photoName2, String photoName3, String photoName4, String photoName5,
            String photoName6, String photoName7, String photoName8, String photoName9, String photoName10,
            String date, int firstCount, int secondCount, int views) {
        // Resolves to the apartment overload of addSaleMarker, the one with date and three ints
        // after the photos, whether the record is a building or an apartment.
        putPhotoNames(id, photoName1, photoName2, photoName3, photoName4, photoName5, photoName6, photoName7,
                photoName8, photoName9, photoName10);
        addSaleMarker(id, position, name, phone, title, dealType, space, price, details, photo1, photo2, photo3,
                photo4, photo5, photo6, photo7, photo8, photo9, photo10, date, firstCount, secondCount, views);
    }

    /** One of the user's furnished apartments (OwnFurnishedApartmentMarkersResponseListener). */
    void addSaleMarker(int id, LatLng position, String name, String phone, String title,
            double space, double price, String details, String photo1, String photo2, String photo3, String photo4,
            String photo5, String photo6, String photo7, String photo8, String photo9, String photo10,
            String photoName1, String photoName2, String photoName3, String photoName4, String photoName5,
            String photoName6, String photoName7, String photoName8, String photoName9, String photoName10,
            String date, int rooms, int wc, int views) {
        // Resolves to the furnished overload, the one without dealType.
        putPhotoNames(id, photoName1, photoName2, photoName3, photoName4, photoName5, photoName6, photoName7,
                photoName8, photoName9, photoName10);
        addSaleMarker(id, position, name, phone, title, space, price, details, photo1, photo2, photo3, photo4,
                photo5, photo6, photo7, photo8, photo9, photo10, date, rooms, wc, views);
    }

    /** One of the user's shops (OwnShopMarkersResponseListener). */
    void addSaleMarker(int id, LatLng position, String name, String phone, String title, String dealType,
            double space, double price, String details, String photo1, String photo2, String photo3, String photo4,
            String photo5, String photo6, String photo7, String photo8, String photo9, String photo10,
            String photoName1, String photoName2, String photoName3, String photoName4, String photoName5,
            String photoName6, String photoName7, String photoName8, String photoName9, String photoName10,
            String date, int views) {
        // Resolves to the shop overload of addFeaturedMarker, which takes no photo names, so they
        // are written only here.
        putPhotoNames(id, photoName1, photoName2, photoName3, photoName4, photoName5, photoName6, photoName7,
                photoName8, photoName9, photoName10);
        addFeaturedMarker(id, position, name, phone, title, dealType, space, price, details, photo1, photo2, photo3,
                photo4, photo5, photo6, photo7, photo8, photo9, photo10, date, views);
    }

    /** The marker of a listing of categories 1 to 5, and its values at the detail screens' positions. */
    private void addListing(int id, LatLng position, String name, String phone, String title, String dealType,
            double space, double price, String details, String certificate, String date, int firstCount,
            int secondCount, int thirdCount, int views, String... photos) {
        // photos must hold at least ten entries, read at indexes 0 to 9; every caller passes
        // exactly ten.
        markerIds.put(position, id);
        listingNamesById.put(id, name);
        listingPhonesById.put(id, phone);
        listingTitlesById.put(id, title);
        listingSpacesById.put(id, space);
        listingPricesById.put(id, price);
        listingDealTypesById.put(id, dealType);
        listingDetailsById.put(id, details);
        photo1ById.put(id, photos[0]);
        photo2ById.put(id, photos[1]);
        photo3ById.put(id, photos[2]);
        photo4ById.put(id, photos[3]);
        photo5ById.put(id, photos[4]);
        photo6ById.put(id, photos[5]);
        photo7ById.put(id, photos[6]);
        photo8ById.put(id, photos[7]);
        photo9ById.put(id, photos[8]);
        photo10ById.put(id, photos[9]);
        listingDatesById.put(id, date);
        listingCertificatesById.put(id, certificate);
        firstCountById.put(id, firstCount);
        secondCountById.put(id, secondCount);
        thirdCountById.put(id, thirdCount);
        listingViewsById.put(id, views);
        mainMap.addMarker(new MarkerOptions().position(position).title(title));
    }

    /**
     * names must hold at least ten entries; the first goes to the first table, the tenth to the
     * tenth.
     */
    private void putPhotoNames(int id, String... names) {
        photoName1ById.put(id, names[0]);
        photoName2ById.put(id, names[1]);
        photoName3ById.put(id, names[2]);
        photoName4ById.put(id, names[3]);
        photoName5ById.put(id, names[4]);
        photoName6ById.put(id, names[5]);
        photoName7ById.put(id, names[6]);
        photoName8ById.put(id, names[7]);
        photoName9ById.put(id, names[8]);
        photoName10ById.put(id, names[9]);
    }

    // Every record of a load, inside the view or not, passes one of the three below with its end
    // date: a listing past it is removed from the server by its category's remove task (type 0
    // land ... 5 shops). Its photo names are kept for the screens of one's own listings.

    /** Land, houses and apartments (LandMarkersResponseListener, HouseMarkersResponseListener, ApartmentMarkersResponseListener). */
    void addPublicationMarker(String dateEnd, int id, int type, String photoName1, String photoName2,
            String photoName3, String photoName4, String photoName5, String photoName6, String photoName7,
            String photoName8, String photoName9, String photoName10, String dirName, double lat, double lng) {
        // Photo names are stored for every record, whether or not its date has passed.
        putPhotoNames(id, photoName1, photoName2, photoName3, photoName4, photoName5, photoName6, photoName7,
                photoName8, photoName9, photoName10);
        if (type == 0) {
            // For land, the first photo name also goes into the nu10 table, the only photo name a
            // land listing has.
            photoNamesById.put(id, photoName1);
        }
        // A date that has not passed, or cannot be read, stops here, and the listing is kept.
        if (!isPast(dateEnd)) {
            return;
        }
        // What categories 1 to 5 receive: "remove", the id, ten photo names, the directory,
        // latitude and longitude, 15 strings in that order.
        String[] listing = {"remove", Integer.toString(id), photoName1, photoName2, photoName3, photoName4, photoName5,
                photoName6, photoName7, photoName8, photoName9, photoName10, dirName, Double.toString(lat),
                Double.toString(lng)};
        if (type == 0) {
            // Land sends only the first photo name: 6 strings instead of 15.
            new RemoveLandTask(this).execute("remove", Integer.toString(id), photoName1, dirName, Double.toString(lat),
                    Double.toString(lng));
        } else if (type == 1) {
            new RemoveHouseTask(this).execute(listing);
        } else if (type == 2) {
            new BuildingRemoveTask(this).execute(listing);
        } else if (type == 3) {
            new com.valronix.allail.wayn.apartments.RemoveApartmentTask(this).execute(listing);
        } else if (type == 4) {
            new com.valronix.allail.wayn.apartmentsF.RemoveApartmentTask(this).execute(listing);
        } else {
            // Any type above 4 or below 0 lands here: type 9, for example, goes through
            // RemoveShopTask.
            new RemoveShopTask(this).execute(listing);
        }
    }

    /** Furnished apartments and shops (FurnishedApartmentMarkersResponseListener, ShopMarkersResponseListener). */
    void addRecordMarker(String dateEnd, int id, int type, String photoName1, String photoName2,
            String photoName3, String photoName4, String photoName5, String photoName6, String photoName7,
            String photoName8, String photoName9, String photoName10, String dirName, double lat, double lng) {
        // The type passed decides the remove task, not which of the three methods is called.
        addPublicationMarker(dateEnd, id, type, photoName1, photoName2, photoName3, photoName4, photoName5, photoName6,
                photoName7, photoName8, photoName9, photoName10, dirName, lat, lng);
    }

    /** Buildings (BuildingMarkersResponseListener). */
    void addBuildingMarker(String dateEnd, int id, int type, String photoName1, String photoName2,
            String photoName3, String photoName4, String photoName5, String photoName6, String photoName7,
            String photoName8, String photoName9, String photoName10, String dirName, double lat, double lng) {
        addPublicationMarker(dateEnd, id, type, photoName1, photoName2, photoName3, photoName4, photoName5, photoName6,
                photoName7, photoName8, photoName9, photoName10, dirName, lat, lng);
    }

    /**
     * The user's period (dateEnd, 30 days after sign-up) has ended: the permission that sign-up
     * granted is withdrawn. UserResponseListener calls this after it has set the user's fields, on
     * every answer, so it holds.
     */
    void expirePublication(String dateEnd) {
        if (isPast(dateEnd)) {
            // Only ever lowers the permission; a future or unreadable date leaves it as it was.
            userPermission = 0;
        }
    }

    /** Whether a yyyy-MM-dd-HH-mm-ss date has passed; an unreadable one has not. */
    static boolean isPast(String date) {
        try {
            // A new formatter on each call, as SimpleDateFormat is not thread-safe. Parsing uses
            // the device time zone and is lenient, so out-of-range fields roll over and text after
            // the seconds is ignored.
            return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH).parse(date).before(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    // The user's location. The map's style calls setupLocationTracking once loaded.

    /** The bottom bar's "my location": the user at this zoom, or the location settings while location is off. */
    void locateUser(int zoom) {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Either provider being on is enough; only with both off does the dialog appear.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // The camera moves only after the style has loaded again, through
            // ZoomMapReadyCallback.
            retryLocation(zoom);
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.location_is_off)
                    .setPositiveButton(R.string.location_settings, new LocationSettingsDialogListener(this))
                    .setNegativeButton(R.string.cancel, new CancelDialogListener(this))
                    .show();
        }
    }

    /** Loads the style again; once loaded, the camera goes to the user at this zoom. */
    void retryLocation(int zoom) {
        mainMap.setStyle(mapStyleUrl, new ZoomMapReadyCallback(this, zoom));
    }

    /** Moves the camera to the user's last known location, or asks for the location permission first. */
    void setupLocationTracking(com.mapbox.mapboxsdk.maps.Style style, int zoom) {
        // Only fine location is checked and requested.
        String permission = Manifest.permission.ACCESS_FINE_LOCATION;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // GPS is tried first and the network fix is the fallback; with neither, the camera
            // stays where it is.
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                moveCamera(new LatLng(location.getLatitude(), location.getLongitude()), zoom);
            }
        } else if (permissionsListener == null) {
            // One request at a time: at the start the style loads twice (MapSetupCallback, retryLocation).
            permissionsListener = new NoOpPermissionCallback(this);
            // The answer comes back through onRequestPermissionsResult under LOCATION_REQUEST.
            ActivityCompat.requestPermissions(this, new String[]{permission}, LOCATION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result is passed on only when this screen made the request. The listener is set back
        // to null afterwards, so a later setupLocationTracking may ask again.
        if (requestCode == LOCATION_REQUEST && permissionsListener != null) {
            // An empty grantResults, as when the request is interrupted, counts as a denial.
            permissionsListener.onPermissionResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
            permissionsListener = null;
        }
        // Runs the pending login only on a grant; a denial leaves the login screen closed.
        if (requestCode == PHONE_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loginCallback.onGranted();
        }
    }

    /**
     * Different from LOCATION_REQUEST so the two answers are never confused.
     */
    static final int PHONE_REQUEST = 2;
    /**
     * Set by openLogin on every call, so it holds the latest login intent when the answer comes.
     */
    PermissionCallback loginCallback;

    /** The login screen (Main2Activity), once the phone permission that the login needs is granted. */
    void openLogin() {
        // Replaced on each call. With the permission already granted the login opens at once;
        // otherwise it opens after a grant arrives in onRequestPermissionsResult.
        loginCallback = new StartActivityCallback(this, new android.content.Intent(this, com.valronix.allail.wayn.login.Main2Activity.class));
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            loginCallback.onGranted();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, PHONE_REQUEST);
        }
    }

    // The drawer's entries (res/menu/drawer.xml), written for a logged-in user.

    /** Starts the entry's screen; while no user is logged in, the login screen instead. */
    private boolean openForUser(Intent intent) {
        // An empty saved username means logged out; storage is read at every call, not userPhone.
        if (UsernamePrefs.getUsername(this).length() == 0) {
            openLogin();
        } else {
            startActivity(intent);
        }
        // Always true, so the menu treats the item as handled whichever screen opened.
        return true;
    }

    /** Search in the category of the selected tab. */
    public boolean openSearch(android.view.MenuItem item) {
        // numbers1 carries the tab position, which is the category: 0 land to 5 shops.
        return openForUser(new Intent(this, SearchActivity.class).putExtra("numbers1", activeCategory));
    }

    /** The office of the user's country. */
    public boolean openCallMe(android.view.MenuItem item) {
        // userCountry is null until the users' info has arrived, so an early tap passes null.
        return openForUser(new Intent(this, CallMe.class).putExtra("numbers1", userCountry));
    }

    /** Edit the user's name and location. */
    public boolean openEditUser(android.view.MenuItem item) {
        // Id, name and country under numbers1 to numbers3, as last loaded.
        return openForUser(new Intent(this, EditUserInfow.class).putExtra("numbers1", userId)
                .putExtra("numbers2", userName).putExtra("numbers3", userCountry));
    }

    /** The land listings as a list, their prices in the user's currency. */
    void openLandList() {
        // Unlike the drawer entries, the list screens open without a login check.
        Intent intent = new Intent(this, com.valronix.allail.wayn.list.NewsListActivityMain.class);
        intent.putExtra("numbers1", currency);
        startActivity(intent);
    }

    void openHousesList() {
        startActivity(new Intent(this, NewsListActivityHMain.class).putExtra("numbers1", currency));
    }

    void openApartmentsList() {
        startActivity(new android.content.Intent(this, com.valronix.allail.wayn.apartments.NewsListActivityAMain.class)
                .putExtra("numbers1", currency));
    }

    void openFurnishedApartmentsList() {
        startActivity(new android.content.Intent(this, com.valronix.allail.wayn.apartmentsF.NewsListActivityAfMain.class)
                .putExtra("numbers1", currency));
    }

    void openBuildingsList() {
        startActivity(new Intent(this, NewsListActivityBMain.class).putExtra("numbers1", currency));
    }

    /** The shops list (the bottom bar's list on the shops tab), priced in the user's currency. */
    void openShopsList() {
        startActivity(new android.content.Intent(this, com.valronix.allail.wayn.shops.NewsListActivityShMain.class)
                .putExtra("numbers1", currency));
    }
}

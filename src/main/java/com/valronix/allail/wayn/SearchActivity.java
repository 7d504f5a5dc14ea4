/*
 * Runs a listing search for one category picked by the launching screen, then hands the results to
 * that category's list screen. A search button (edit1, or edit2 when an id is required) shows a
 * blocking progress dialog, clears slot 0 of the category's id array and sets searchType. It then
 * starts an AsyncTask that only queues a Volley POST to the category's markers endpoint. The
 * response and error listeners are built with this activity, which holds the shared result arrays
 * and the dialog they work on. A show method packs the parallel arrays into numbered extras and
 * opens the list screen only if slot 0 of the id array was set.
 */
package com.valronix.allail.wayn;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.valronix.allail.wayn.apartments.NewsListActivityA;
import com.valronix.allail.wayn.apartmentsF.NewsListActivityAf;
import com.valronix.allail.wayn.app.AppController;
import com.valronix.allail.wayn.house.NewsListActivityH;
import com.valronix.allail.wayn.list.NewsListActivity;
import com.valronix.allail.wayn.shops.NewsListActivitySh;

/**
 * Results live in 20-slot parallel arrays. The land arrays serve the earth category, and the
 * unprefixed arrays serve every other category.
 */
public class SearchActivity extends AppCompatActivity {

    /**
     * Selects the search in edit1 and edit2: 0 earth, 2 buildings, 3 apartments, 4 Apartmentsf, 5
     * shops, and any other value houses. For example, 1 runs the house search. The value comes
     * from the "numbers1" extra in onCreate.
     */
    int category = 0;
    /**
     * Set to 0 by edit1 and to 1 by edit2 before the request is queued, so the value is already in
     * place when any response arrives.
     */
    int searchType;
    String searchValue1, searchValue2, searchValue3, searchValue4, searchValue5, searchValue6, searchValue7, searchValue8, searchValue9, searchValue10, searchValue11, searchValue12, searchValue13, searchValue14, searchValue15, searchValue16, searchValue17, searchValue18, searchValue19;
    TextView titleLabel, minPriceLabel, maxPriceLabel, idLabel, minSpaceLabel,maxSpaceLabel,nameLabel;
    EditText titleField, minPriceField, maxPriceField, idField, minSpaceField,maxSpaceField,nameField;
    LatLng currentLocation;
    double space, price;
    /**
     * Ids of the earth hits; slot 0 is the found flag. The earth search clears it before loading and
     * showListResults treats a nonzero value as a hit.
     */
    int[] landIds = new int[20];

    /**
     * Parallel to landIds: index i in every land array describes the same record. showListResults
     * sends each array whole, with resultCount alongside.
     */
    String[] landTitles = new String[20];
    String[] landOwnerNames = new String[20];
    String[] landPhones = new String[20];
    double[] landSpaces = new double[20];
    double[] landPrices = new double[20];
    double[] landLatitudes = new double[20];
    double[] landLongitudes = new double[20];
    String[] landUnits = new String[20];
    String[] landPhotos = new String[20];
    String[] landCertificates = new String[20];
    String[] landDates = new String[20];
    String[] landDetails = new String[20];
    int[] landViewCounts = new int[20];
    /**
     * Holds the found flag and the ids for every category but earth. edit1 and edit2 clear slot 0,
     * and each non-earth show method opens its list only when slot 0 is nonzero, so ids[1] onward
     * play no part in deciding success.
     */
    int[] ids = new int[20];

    String[] titles = new String[20];
    String[] ownerNames = new String[20];
    String[] phones = new String[20];
    double[] spaces = new double[20];
    double[] prices = new double[20];
    /**
     * Coordinates go out as "numbers7" and "numbers8" in every show method, the earth one
     * included.
     */
    double[] latitudes = new double[20];
    double[] longitudes = new double[20];
    /**
     * Sent as "numbers6" by every non-earth show method except showApartmentFResults. The earth
     * list uses "numbers6" for landUnits instead.
     */
    String[] dealTypes = new String[20];
    String[] details = new String[20];
    /**
     * photos1 to photos10 are parallel to ids and go out as "numbers12" to "numbers21" in every
     * non-earth show method.
     */
    String[] photos1 = new String[20];
    String[] photos2 = new String[20];
    String[] photos3 = new String[20];
    String[] photos4 = new String[20];
    String[] photos5 = new String[20];
    String[] photos6 = new String[20];
    String[] photos7 = new String[20];
    String[] photos8 = new String[20];
    String[] photos9 = new String[20];
    String[] photos10 = new String[20];
    String[] dates = new String[20];
    String[] certificates = new String[20];
    /**
     * The apartment, Apartmentsf and buildings show methods send firstCounts, lastCounts and
     * viewCounts. showHouseResults also sends secondCounts, and showShopResults sends only
     * viewCounts.
     */
    int[] firstCounts = new int[20];
    int[] secondCounts = new int[20];
    int[] lastCounts = new int[20];
    int[] viewCounts = new int[20];

    String currency;
    CheckBox titleCheckBox, nameCheckBox, priceCheckBox, spaceCheckBox;
    int selectedType;
    int resultIndex = 0;
    /**
     * Sent next to the result arrays by every show method, under a key that differs per list
     * layout.
     */
    int resultCount = 0;
    RadioButton radioPoly;
    /**
     * Taken from the "numbers2" extra in onCreate.
     */
    public String extraKey;
    int shopId,shopUserId,countC,countD,countE,offerFilter;
    /**
     * The record being read: each response listener overwrites these for every record.
     */
    int apartmentId, apartmentOwnerId, ownerId, rooms, roomCount, wcCount, listingId, listingUserId, listingRooms, listingFloors, listingWc, buildingId, buildingUserId, apartmentCount, floorCount;
    String apartmentName, apartmentPhone, apartmentTitle, apartmentDetails, apartmentDate, ownerPhone, offerType, publishDate, selectedOfferText, selectedRadioText;
    String photo1, photo2, photo3, photo4, photo5, photo6, photo7, photo8, photo9, photo10;
    String listingOwnerName, landPhone, listingTitle, listingPhone, listingDealType, listingDetails, listingCertificate, listingDate, listingPhoto, areaUnit, certificateStatus;
    String listingPhoto1, listingPhoto2, listingPhoto3, listingPhoto4, listingPhoto5, listingPhoto6, listingPhoto7, listingPhoto8, listingPhoto9, listingPhoto10;
    String buildingOwnerName, buildingPhone, buildingTitle, buildingDetails, buildingDate;
    String shopTitle, shopOwnerName, shopDealType, shopDetails, shopDate, shopPhone, shopPhoto1, shopPhoto2, shopPhoto3, shopPhoto4, shopPhoto5, shopPhoto6, shopPhoto7, shopPhoto8, shopPhoto9, shopPhoto10, shopOfferText;
    /**
     * Replaced on every search, so the show methods dismiss whichever dialog was created last.
     */
    ProgressDialog progressDialog;
    /**
     * Each category has its own endpoint, and each load method posts to its URL with no request
     * parameters.
     */
    private String earthMarkersUrl = "http://listings.example/Earth/markers.php";
    private String usersInfoUrl = "http://listings.example/Users/usersinfo.php";
    private String houseMarkersUrl = "http://listings.example/House/markers.php";
    private String apartmentsMarkersUrl = "http://listings.example/Apartments/markers.php";
    private String apartmentsFMarkersUrl = "http://listings.example/Apartmentsf/markers.php";
    private String shopsMarkersUrl = "http://listings.example/Shops/markers.php";
    private String buildingsMarkersUrl = "http://listings.example/Buildings/markers.php";
    /**
     * Every load queues under this single tag.
     */
    String requestTag = "json_obj_req";

    /**
     * This and the five tasks below work alike: doInBackground only queues a Volley request and
     * returns at once. Volley runs the call on its own threads, so the empty onPostExecute carries
     * no result, and completion is signalled only through the listeners.
     */
    private class ShopsLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            loadShopMarkers();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

        }
    }

    private class ApartmentFLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            loadApartmentFMarkers();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

        }
    }

    private class ApartmentsLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            loadApartmentMarkers();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

        }
    }

    private class HouseLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            loadHouseMarkers();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

        }
    }

    private class BuildingsLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            loadBuildingMarkers();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

        }
    }

    private class EarthLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            loadEarthMarkers();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

        }
    }

    /**
     * Each load method builds a POST StringRequest whose success and error listeners receive this
     * activity, then adds it to the shared queue from AppController.
     */
    private void loadShopMarkers() {
        com.android.volley.toolbox.StringRequest jsonReq = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.POST, shopsMarkersUrl,
                new ShopsSearchResponseListener(this), new ShopsSearchErrorListener(this));
        AppController.getInstance().addToRequestQueue(jsonReq, requestTag);
    }

    private void loadEarthMarkers() {
        com.android.volley.toolbox.StringRequest jsonReq = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.POST, earthMarkersUrl,
                new LandSearchResponseListener(this), new LandSearchErrorListener(this));
        AppController.getInstance().addToRequestQueue(jsonReq, requestTag);
    }

    private void loadApartmentMarkers() {
        com.android.volley.toolbox.StringRequest jsonReq = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.POST, apartmentsMarkersUrl,
                new ApartmentsSearchResponseListener(this), new ApartmentsSearchErrorListener(this));
        AppController.getInstance().addToRequestQueue(jsonReq, requestTag);
    }

    private void loadApartmentFMarkers() {
        com.android.volley.toolbox.StringRequest jsonReq = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.POST, apartmentsFMarkersUrl,
                new FurnishedSearchResponseListener(this), new FurnishedSearchErrorListener(this));
        AppController.getInstance().addToRequestQueue(jsonReq, requestTag);
    }

    private void loadBuildingMarkers() {
        com.android.volley.toolbox.StringRequest jsonReq = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.POST, buildingsMarkersUrl,
                new BuildingsSearchResponseListener(this), new BuildingsSearchErrorListener(this));

        AppController.getInstance().addToRequestQueue(jsonReq, requestTag);
    }

    private void loadHouseMarkers() {
        com.android.volley.toolbox.StringRequest jsonReq = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.POST, houseMarkersUrl,
                new HousesSearchResponseListener(this), new HousesSearchErrorListener(this));
        AppController.getInstance().addToRequestQueue(jsonReq, requestTag);
    }

    /**
     * Starts a search with no required field. The dialog goes up first and the user cannot dismiss
     * it, so the load has to end in a show method or an error listener to release the screen.
     */
    public void edit1(View view) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getApplicationContext().getResources().getString(R.string.the_data_is_loaded));
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        titleField = findViewById(R.id.t1);
        minPriceField = findViewById(R.id.t2);
        maxPriceField = findViewById(R.id.t3);
        minSpaceField = findViewById(R.id.t5);
        maxSpaceField = findViewById(R.id.t6);
        nameField = findViewById(R.id.t7);
        titleField.getText().toString();
        minPriceField.getText().toString();
        maxPriceField.getText().toString();
        nameField.getText().toString();
        minSpaceField.getText().toString();
        maxSpaceField.getText().toString();
        searchType = 0;

        // The found flag is cleared before loading so a hit left over from an earlier search
        // cannot report success. Earth clears landIds, and every other category clears
        // ids.
        if (category == 5) {
            ids[0] = 0;
            new ShopsLoadTask().execute();
        } else if (category == 4) {
            ids[0] = 0;
            new ApartmentFLoadTask().execute();
        } else if (category == 3) {
            ids[0] = 0;
            new ApartmentsLoadTask().execute();
        } else if (category == 2) {
            ids[0] = 0;
            new BuildingsLoadTask().execute();
        } else if (category == 0) {
            landIds[0] = 0;
            new EarthLoadTask().execute();
        } else {
            // Any category not matched above, including 1, falls through to the house search.
            ids[0] = 0;
            new HouseLoadTask().execute();
        }
    }

    /**
     * Id search: dispatches the same way as edit1 but refuses to start with an empty id field. An
     * empty field dismisses the dialog just shown and shows a toast, so no request is queued and
     * searchType keeps its previous value. Only the length is checked, so a single space passes
     * and starts a search.
     */
    public void edit2(View view) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getApplicationContext().getResources().getString(R.string.the_data_is_loaded));
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        idField = findViewById(R.id.t4);

        if (idField.getText().toString().length() <= 0) {
            progressDialog.dismiss();
            new ToastHelper().showToast(SearchActivity.this,
                    getResources().getString(R.string.all_fields_are_required));
        } else {
            // The id-search flag is set only after the field has passed the length check.
            searchType = 1;

            if (category == 5) {
                ids[0] = 0;
                new ShopsLoadTask().execute();
            } else if (category == 4) {
                ids[0] = 0;
                new ApartmentFLoadTask().execute();
            } else if (category == 3) {
                ids[0] = 0;
                new ApartmentsLoadTask().execute();
            } else if (category == 2) {
                ids[0] = 0;
                new BuildingsLoadTask().execute();
            } else if (category == 0) {
                landIds[0] = 0;
                new EarthLoadTask().execute();
            } else {
                ids[0] = 0;
                new HouseLoadTask().execute();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The screen must be launched with extras: getExtras() returns null when none were sent,
        // and the getInt call below would then throw.
        Bundle extras = getIntent().getExtras();
        // A Bundle lacking "numbers1" yields 0 here, which selects the earth search.
        category = extras.getInt("numbers1");
        extraKey = extras.getString("numbers2");
        titleField = findViewById(R.id.t1);
        minPriceField = findViewById(R.id.t2);
        maxPriceField = findViewById(R.id.t3);
        idField = findViewById(R.id.t4);
        minSpaceField = findViewById(R.id.t5);
        maxSpaceField = findViewById(R.id.t6);
        nameField = findViewById(R.id.t7);
        titleLabel = findViewById(R.id.s1);
        minPriceLabel = findViewById(R.id.s22);
        maxPriceLabel = findViewById(R.id.s3);
        idLabel = findViewById(R.id.s4);
        minSpaceLabel = findViewById(R.id.s5);
        maxSpaceLabel = findViewById(R.id.s6);
        nameLabel = findViewById(R.id.s7);
        titleCheckBox = findViewById(R.id.checkBox1);
        nameCheckBox = findViewById(R.id.checkBox2);
        priceCheckBox = findViewById(R.id.checkBox3);
        spaceCheckBox = findViewById(R.id.checkBox4);
        RadioGroup radioBgPoly = findViewById(R.id.rBGPoly);

        // The rBGPoly radio group is made visible for categories 1, 2, 3 and 5. For 0, 4 and any
        // other value it keeps the visibility set in the layout.
        if (category == 1 || category == 2 || category == 3 ||
                category == 5)
            radioBgPoly.setVisibility(View.VISIBLE);

        titleCheckBox.setOnClickListener(new SearchTitleToggleListener(this));
        nameCheckBox.setOnClickListener(new SearchNameToggleListener(this));
        priceCheckBox.setOnClickListener(new SearchPriceToggleListener(this));
        spaceCheckBox.setOnClickListener(new SearchSpaceToggleListener(this));
        // currency ends up holding the currency code for the stored username. Every show method
        // forwards it to the result screen.
        String username = UsernamePrefs.getUsername(this);
        CurrencyResolver currencyResolver = new CurrencyResolver();
        currency = currencyResolver.getCurrencyCode(username);
    }

    /**
     * Returns true without inflating anything, so the options menu stays empty and the Up arrow is
     * the only action.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The Up arrow enabled in onCreate arrives here as android.R.id.home and closes this
            // screen, returning to whatever launched it.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Requires progressDialog to have been created by edit1 or edit2; without it the dismiss calls
     * throw. The earth list opens only when landIds[0] is nonzero. Otherwise a no-result toast
     * appears and this screen stays.
     */
    public void showListResults() {
        // The intent is built before the check, but it is started only on a hit.
        Intent intent = new Intent(SearchActivity.this, NewsListActivity.class);
        intent.putExtra("numbers1", landTitles);
        intent.putExtra("numbers2", landOwnerNames);
        intent.putExtra("numbers3", landPhones);
        intent.putExtra("numbers4", landSpaces);
        intent.putExtra("numbers5", landPrices);
        intent.putExtra("numbers6", landUnits);
        intent.putExtra("numbers7", landLatitudes);
        intent.putExtra("numbers8", landLongitudes);
        intent.putExtra("numbers9", landPhotos);
        intent.putExtra("numbers10", landCertificates);
        intent.putExtra("numbers11", landIds);
        intent.putExtra("numbers12", landDates);
        intent.putExtra("numbers13", landViewCounts);
        intent.putExtra("numbers14", currency);
        intent.putExtra("numbers15", resultCount);
        intent.putExtra("numbers16", landDetails);

        // Only slot 0 decides. If the first stored record has id 0, the search reports no result
        // even when later slots hold records.
        if (landIds[0] != 0) {
            Toast.makeText(this, getResources().getString(R.string.succeeded),
                    Toast.LENGTH_LONG).show();
            // Both branches dismiss the dialog, so the screen is released whether or not the list
            // opens.
            progressDialog.dismiss();
            startActivity(intent);
        } else {
            progressDialog.dismiss();
            Toast.makeText(this, getResources().getString(R.string.no_result),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Follows the same contract as showListResults but is gated on ids[0]. It sends keys
     * "numbers1" to "numbers26", with currency as "numbers25" and resultCount as "numbers26".
     */
    public void showApartmentResults() {
        Intent intent = new Intent(SearchActivity.this, NewsListActivityA.class);
        intent.putExtra("numbers1", titles);
        intent.putExtra("numbers2", ownerNames);
        intent.putExtra("numbers3", phones);
        intent.putExtra("numbers4", spaces);
        intent.putExtra("numbers5", prices);
        intent.putExtra("numbers6", dealTypes);
        intent.putExtra("numbers7", latitudes);
        intent.putExtra("numbers8", longitudes);
        intent.putExtra("numbers9", details);
        intent.putExtra("numbers10", ids);
        intent.putExtra("numbers11", dates);
        intent.putExtra("numbers12", photos1);
        intent.putExtra("numbers13", photos2);
        intent.putExtra("numbers14", photos3);
        intent.putExtra("numbers15", photos4);
        intent.putExtra("numbers16", photos5);
        intent.putExtra("numbers17", photos6);
        intent.putExtra("numbers18", photos7);
        intent.putExtra("numbers19", photos8);
        intent.putExtra("numbers20", photos9);
        intent.putExtra("numbers21", photos10);
        intent.putExtra("numbers22", firstCounts);
        intent.putExtra("numbers23", lastCounts);
        intent.putExtra("numbers24", viewCounts);
        intent.putExtra("numbers25", currency);
        intent.putExtra("numbers26", resultCount);

        if (ids[0] != 0) {
            Toast.makeText(this, getResources().getString(R.string.succeeded),
                    Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
            startActivity(intent);
        } else {
            progressDialog.dismiss();
            Toast.makeText(this, getResources().getString(R.string.no_result),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Uses the same contract and keys as showApartmentResults, except that "numbers6" is never
     * put, so dealTypes does not reach the Apartmentsf list.
     */
    public void showApartmentFResults() {
        Intent intent = new Intent(SearchActivity.this, NewsListActivityAf.class);
        intent.putExtra("numbers1", titles);
        intent.putExtra("numbers2", ownerNames);
        intent.putExtra("numbers3", phones);
        intent.putExtra("numbers4", spaces);
        intent.putExtra("numbers5", prices);
        intent.putExtra("numbers7", latitudes);
        intent.putExtra("numbers8", longitudes);
        intent.putExtra("numbers9", details);
        intent.putExtra("numbers10", ids);
        intent.putExtra("numbers11", dates);
        intent.putExtra("numbers12", photos1);
        intent.putExtra("numbers13", photos2);
        intent.putExtra("numbers14", photos3);
        intent.putExtra("numbers15", photos4);
        intent.putExtra("numbers16", photos5);
        intent.putExtra("numbers17", photos6);
        intent.putExtra("numbers18", photos7);
        intent.putExtra("numbers19", photos8);
        intent.putExtra("numbers20", photos9);
        intent.putExtra("numbers21", photos10);
        intent.putExtra("numbers22", firstCounts);
        intent.putExtra("numbers23", lastCounts);
        intent.putExtra("numbers24", viewCounts);
        intent.putExtra("numbers25", currency);
        intent.putExtra("numbers26", resultCount);

        if (ids[0] != 0) {
            Toast.makeText(this, getResources().getString(R.string.succeeded),
                    Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
            startActivity(intent);
        } else {
            progressDialog.dismiss();
            Toast.makeText(this, getResources().getString(R.string.no_result),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the same extras as showApartmentResults, to the buildings list.
     */
    public void showApartmentResultsAlt() {
        Intent intent = new Intent(SearchActivity.this, com.valronix.allail.wayn.buildings.NewsListActivityB.class);
        intent.putExtra("numbers1", titles);
        intent.putExtra("numbers2", ownerNames);
        intent.putExtra("numbers3", phones);
        intent.putExtra("numbers4", spaces);
        intent.putExtra("numbers5", prices);
        intent.putExtra("numbers6", dealTypes);
        intent.putExtra("numbers7", latitudes);
        intent.putExtra("numbers8", longitudes);
        intent.putExtra("numbers9", details);
        intent.putExtra("numbers10", ids);
        intent.putExtra("numbers11", dates);
        intent.putExtra("numbers12", photos1);
        intent.putExtra("numbers13", photos2);
        intent.putExtra("numbers14", photos3);
        intent.putExtra("numbers15", photos4);
        intent.putExtra("numbers16", photos5);
        intent.putExtra("numbers17", photos6);
        intent.putExtra("numbers18", photos7);
        intent.putExtra("numbers19", photos8);
        intent.putExtra("numbers20", photos9);
        intent.putExtra("numbers21", photos10);
        intent.putExtra("numbers22", firstCounts);
        intent.putExtra("numbers23", lastCounts);
        intent.putExtra("numbers24", viewCounts);
        intent.putExtra("numbers25", currency);
        intent.putExtra("numbers26", resultCount);

        if (ids[0] != 0) {
            Toast.makeText(this, getResources().getString(R.string.succeeded),
                    Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
            startActivity(intent);
        } else {
            progressDialog.dismiss();
            Toast.makeText(this, getResources().getString(R.string.no_result),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The house layout shifts the keys. secondCounts goes in as "numbers23", which moves the later
     * count arrays up by one. currency becomes "numbers26", resultCount "numbers27", and
     * certificates is added as "numbers28".
     */
    public void showHouseResults() {
        Intent intent = new Intent(SearchActivity.this, NewsListActivityH.class);
        intent.putExtra("numbers1", titles);
        intent.putExtra("numbers2", ownerNames);
        intent.putExtra("numbers3", phones);
        intent.putExtra("numbers4", spaces);
        intent.putExtra("numbers5", prices);
        intent.putExtra("numbers6", dealTypes);
        intent.putExtra("numbers7", latitudes);
        intent.putExtra("numbers8", longitudes);
        intent.putExtra("numbers9", details);
        intent.putExtra("numbers10", ids);
        intent.putExtra("numbers11", dates);
        intent.putExtra("numbers12", photos1);
        intent.putExtra("numbers13", photos2);
        intent.putExtra("numbers14", photos3);
        intent.putExtra("numbers15", photos4);
        intent.putExtra("numbers16", photos5);
        intent.putExtra("numbers17", photos6);
        intent.putExtra("numbers18", photos7);
        intent.putExtra("numbers19", photos8);
        intent.putExtra("numbers20", photos9);
        intent.putExtra("numbers21", photos10);
        intent.putExtra("numbers22", firstCounts);
        intent.putExtra("numbers23", secondCounts);
        intent.putExtra("numbers24", lastCounts);
        intent.putExtra("numbers25", viewCounts);
        intent.putExtra("numbers26", currency);
        intent.putExtra("numbers27", resultCount);
        // certificates is sent only by this method. The earth list gets landCertificates instead.
        intent.putExtra("numbers28", certificates);

        if (ids[0] != 0) {
            Toast.makeText(this, getResources().getString(R.string.succeeded),
                    Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
            startActivity(intent);
        } else {
            progressDialog.dismiss();
            Toast.makeText(this, getResources().getString(R.string.no_result),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The shop layout sends only viewCounts of the count arrays, as "numbers22". That leaves
     * currency at "numbers23" and resultCount at "numbers24".
     */
    public void showShopResults() {
        Intent intent = new Intent(SearchActivity.this, NewsListActivitySh.class);
        intent.putExtra("numbers1", titles);
        intent.putExtra("numbers2", ownerNames);
        intent.putExtra("numbers3", phones);
        intent.putExtra("numbers4", spaces);
        intent.putExtra("numbers5", prices);
        intent.putExtra("numbers6", dealTypes);
        intent.putExtra("numbers7", latitudes);
        intent.putExtra("numbers8", longitudes);
        intent.putExtra("numbers9", details);
        intent.putExtra("numbers10", ids);
        intent.putExtra("numbers11", dates);
        intent.putExtra("numbers12", photos1);
        intent.putExtra("numbers13", photos2);
        intent.putExtra("numbers14", photos3);
        intent.putExtra("numbers15", photos4);
        intent.putExtra("numbers16", photos5);
        intent.putExtra("numbers17", photos6);
        intent.putExtra("numbers18", photos7);
        intent.putExtra("numbers19", photos8);
        intent.putExtra("numbers20", photos9);
        intent.putExtra("numbers21", photos10);
        intent.putExtra("numbers22", viewCounts);
        intent.putExtra("numbers23", currency);
        intent.putExtra("numbers24", resultCount);

        // Gated on ids[0] like the other non-earth show methods. When there is no result, the
        // search form stays open for another try.
        if (ids[0] != 0) {
            Toast.makeText(this, getResources().getString(R.string.succeeded),
                    Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
            startActivity(intent);
        } else {
            progressDialog.dismiss();
            Toast.makeText(this, getResources().getString(R.string.no_result),
                    Toast.LENGTH_LONG).show();
        }
    }

}

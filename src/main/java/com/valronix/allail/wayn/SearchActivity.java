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
 * Search form for one listing category. The category comes from the "numbers1" extra. It decides
 * which load task runs and which list screen opens with the results.
 */
public class SearchActivity extends AppCompatActivity {

    /**
     * Category code: 5 shops, 4 and 3 the two apartment kinds, 2 buildings, 0 earth, and any other
     * value house. It also decides whether onCreate shows the radio group.
     */
    int searchMode = 0;
    /**
     * Records which entry point started the current search: 0 for edit1, 1 for edit2.
     */
    int searchType;
    String searchValue1, searchValue2, searchValue3, searchValue4, searchValue5, searchValue6, searchValue7, searchValue8, searchValue9, searchValue10, searchValue11, searchValue12, searchValue13, searchValue14, searchValue15, searchValue16, searchValue17, searchValue18, searchValue19;
    TextView resultLabel1, resultLabel2, resultLabel3, resultLabel4, resultLabel5,resultLabel6,resultLabel7;
    EditText searchField1, searchField2, searchField3, searchField4, searchField5,searchField6,searchField7;
    LatLng currentLocation;
    double currentLatitude, currentLongitude;
    /**
     * Ids of the earth hits; slot 0 is the found flag. The earth search clears it before loading and
     * showListResults treats a nonzero value as a hit.
     */
    int[] hitFlags = new int[20];

    /**
     * Every item and shop array below has 20 fixed slots. Nothing in this class grows them, so
     * they can hold at most 20 results.
     */
    String[] itemNames = new String[20];
    String[] itemAddresses = new String[20];
    String[] itemPhones = new String[20];
    double[] itemLatitudes = new double[20];
    double[] itemLongitudes = new double[20];
    double[] itemPrices = new double[20];
    double[] itemAreas = new double[20];
    String[] itemTypes = new String[20];
    String[] itemImages = new String[20];
    String[] itemDescriptions = new String[20];
    String[] itemOwners = new String[20];
    String[] itemDetails = new String[20];
    int[] itemCounts = new int[20];
    /**
     * Slot 0 is the found flag for every search except earth. All show methods other than
     * showListResults test it.
     */
    int[] resultFlags = new int[20];

    String[] shopNames = new String[20];
    String[] shopAddresses = new String[20];
    String[] shopPhones = new String[20];
    double[] shopLatitudes = new double[20];
    double[] shopLongitudes = new double[20];
    double[] shopPrices = new double[20];
    double[] shopAreas = new double[20];
    String[] shopTypes = new String[20];
    String[] shopImages = new String[20];
    String[] shopDescriptions = new String[20];
    String[] shopOwners = new String[20];
    String[] shopStatuses = new String[20];
    String[] shopDates = new String[20];
    String[] extraList1 = new String[20];
    String[] extraList2 = new String[20];
    String[] extraList3 = new String[20];
    String[] extraList4 = new String[20];
    String[] extraList5 = new String[20];
    String[] extraList6 = new String[20];
    String[] shopOwnerIds = new String[20];
    String[] extraList7 = new String[20];
    int[] shopCounts = new int[20];
    int[] shopCounts2 = new int[20];
    int[] shopCounts3 = new int[20];
    int[] shopCounts4 = new int[20];

    String userInfo;
    CheckBox checkBox1, checkBox2, checkBox3, checkBox4;
    int selectedType;
    int resultIndex = 0;
    int resultCount = 0;
    RadioButton radioPoly;
    public String extraKey;
    int countA,countB,countC,countD,countE,offerFilter;
    /**
     * The record being read: each response listener overwrites these for every record.
     */
    int apartmentId, apartmentOwnerId, ownerId, rooms, roomCount, wcCount, listingId, listingUserId, listingRooms, listingFloors, listingWc, buildingId, buildingUserId, apartmentCount, floorCount;
    String apartmentName, apartmentPhone, apartmentTitle, apartmentDetails, apartmentDate, ownerPhone, offerType, publishDate, selectedOfferText, selectedRadioText;
    String photo1, photo2, photo3, photo4, photo5, photo6, photo7, photo8, photo9, photo10;
    String listingName, listingPassword, listingTitle, listingPhone, listingOffer, listingDetails, listingCheckBox, listingDate, listingPhoto, areaUnit, certificateStatus;
    String listingPhoto1, listingPhoto2, listingPhoto3, listingPhoto4, listingPhoto5, listingPhoto6, listingPhoto7, listingPhoto8, listingPhoto9, listingPhoto10;
    String buildingName, buildingPhone, nameArabic, buildingDetails, buildingDate;
    String altName, stringQ, stringS, stringV, stringW, stringX, stringY, stringZ, stringAa, stringBa, stringCa, stringDa, stringEa, stringFa, stringGa, stringHa, stringGb;
    /**
     * edit1 and edit2 build this dialog fresh each time and make it non-cancelable. Within this
     * class, only edit2's empty-field branch and the show methods dismiss it.
     */
    ProgressDialog progressDialog;
    private String earthMarkersUrl = "http://listings.example/Earth/markers.php";
    private String usersInfoUrl = "http://listings.example/Users/usersinfo.php";
    private String houseMarkersUrl = "http://listings.example/House/markers.php";
    private String apartmentsMarkersUrl = "http://listings.example/Apartments/markers.php";
    private String apartmentsFMarkersUrl = "http://listings.example/Apartmentsf/markers.php";
    private String shopsMarkersUrl = "http://listings.example/Shops/markers.php";
    private String buildingsMarkersUrl = "http://listings.example/Buildings/markers.php";
    /**
     * Every load is queued under this one tag, so all categories share it.
     */
    String requestTag = "json_obj_req";

    /**
     * This task and the five below only queue a request off the main thread. Replies come back
     * through the listeners given in the load methods, so onPostExecute has nothing to do.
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
     * The listener pair decides how each reply is handled, so every endpoint keeps its own pair.
     * Both listeners are given this activity.
     */
    private void loadShopMarkers() {
        com.android.volley.toolbox.StringRequest jsonReq = new com.android.volley.toolbox.StringRequest(1, shopsMarkersUrl,
                new ShopsSearchResponseListener(this), new ShopsSearchErrorListener(this));
        AppController.getInstance().addToRequestQueue(jsonReq, requestTag);
    }

    private void loadEarthMarkers() {
        com.android.volley.toolbox.StringRequest jsonReq = new com.android.volley.toolbox.StringRequest(1, earthMarkersUrl,
                new LandSearchResponseListener(this), new LandSearchErrorListener(this));
        AppController.getInstance().addToRequestQueue(jsonReq, requestTag);
    }

    private void loadApartmentMarkers() {
        com.android.volley.toolbox.StringRequest jsonReq = new com.android.volley.toolbox.StringRequest(1, apartmentsMarkersUrl,
                new ApartmentsSearchResponseListener(this), new ApartmentsSearchErrorListener(this));
        AppController.getInstance().addToRequestQueue(jsonReq, requestTag);
    }

    private void loadApartmentFMarkers() {
        com.android.volley.toolbox.StringRequest jsonReq = new com.android.volley.toolbox.StringRequest(1, apartmentsFMarkersUrl,
                new FurnishedSearchResponseListener(this), new FurnishedSearchErrorListener(this));
        AppController.getInstance().addToRequestQueue(jsonReq, requestTag);
    }

    private void loadBuildingMarkers() {
        com.android.volley.toolbox.StringRequest jsonReq = new com.android.volley.toolbox.StringRequest(1, buildingsMarkersUrl,
                new BuildingsSearchResponseListener(this), new BuildingsSearchErrorListener(this));

        AppController.getInstance().addToRequestQueue(jsonReq, requestTag);
    }

    private void loadHouseMarkers() {
        com.android.volley.toolbox.StringRequest jsonReq = new com.android.volley.toolbox.StringRequest(1, houseMarkersUrl,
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
        searchField1 = (EditText) findViewById(R.id.t1);
        searchField2 = (EditText) findViewById(R.id.t2);
        searchField3 = (EditText) findViewById(R.id.t3);
        searchField5 = (EditText) findViewById(R.id.t5);
        searchField6 = (EditText) findViewById(R.id.t6);
        searchField7 = (EditText) findViewById(R.id.t7);
        searchField1.getText().toString();
        searchField2.getText().toString();
        searchField3.getText().toString();
        searchField7.getText().toString();
        searchField5.getText().toString();
        searchField6.getText().toString();
        searchType = 0;

        // The found flag is cleared before loading so a hit left over from an earlier search
        // cannot report success. Earth clears hitFlags, and every other category clears
        // resultFlags.
        if (searchMode == 5) {
            resultFlags[0] = 0;
            new ShopsLoadTask().execute();
        } else if (searchMode == 4) {
            resultFlags[0] = 0;
            new ApartmentFLoadTask().execute();
        } else if (searchMode == 3) {
            resultFlags[0] = 0;
            new ApartmentsLoadTask().execute();
        } else if (searchMode == 2) {
            resultFlags[0] = 0;
            new BuildingsLoadTask().execute();
        } else if (searchMode == 0) {
            hitFlags[0] = 0;
            new EarthLoadTask().execute();
        } else {
            resultFlags[0] = 0;
            new HouseLoadTask().execute();
        }
    }

    /**
     * Uses the same dispatch as edit1 but refuses to start while t4 is empty.
     */
    public void edit2(View view) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getApplicationContext().getResources().getString(R.string.the_data_is_loaded));
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        searchField4 = (EditText) findViewById(R.id.t4);

        // Only an empty string is rejected; text made of spaces passes. The dialog is dismissed
        // here because no request will run to dismiss it.
        if (searchField4.getText().toString().length() <= 0) {
            progressDialog.dismiss();
            new ToastHelper().showToast(SearchActivity.this,
                    getResources().getString(R.string.all_fields_are_required));
        } else {
            searchType = 1;

            if (searchMode == 5) {
                resultFlags[0] = 0;
                new ShopsLoadTask().execute();
            } else if (searchMode == 4) {
                resultFlags[0] = 0;
                new ApartmentFLoadTask().execute();
            } else if (searchMode == 3) {
                resultFlags[0] = 0;
                new ApartmentsLoadTask().execute();
            } else if (searchMode == 2) {
                resultFlags[0] = 0;
                new BuildingsLoadTask().execute();
            } else if (searchMode == 0) {
                hitFlags[0] = 0;
                new EarthLoadTask().execute();
            } else {
                resultFlags[0] = 0;
                new HouseLoadTask().execute();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getExtras() returns null when the activity is started without extras, and the next line
        // then throws. A missing "numbers1" key yields 0, which selects the earth search.
        Bundle extras = getIntent().getExtras();
        searchMode = extras.getInt("numbers1");
        extraKey = extras.getString("numbers2");
        searchField1 = (EditText) findViewById(R.id.t1);
        searchField2 = (EditText) findViewById(R.id.t2);
        searchField3 = (EditText) findViewById(R.id.t3);
        searchField4 = (EditText) findViewById(R.id.t4);
        searchField5 = (EditText) findViewById(R.id.t5);
        searchField6 = (EditText) findViewById(R.id.t6);
        searchField7 = (EditText) findViewById(R.id.t7);
        resultLabel1 = (TextView) findViewById(R.id.s1);
        resultLabel2 = (TextView) findViewById(R.id.s22);
        resultLabel3 = (TextView) findViewById(R.id.s3);
        resultLabel4 = (TextView) findViewById(R.id.s4);
        resultLabel5 = (TextView) findViewById(R.id.s5);
        resultLabel6 = (TextView) findViewById(R.id.s6);
        resultLabel7 = (TextView) findViewById(R.id.s7);
        checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
        checkBox2 = (CheckBox) findViewById(R.id.checkBox2);
        checkBox3 = (CheckBox) findViewById(R.id.checkBox3);
        checkBox4 = (CheckBox) findViewById(R.id.checkBox4);
        RadioGroup radioBgPoly = (RadioGroup) findViewById(R.id.rBGPoly);

        // Only modes 1, 2, 3 and 5 make the radio group visible. For other modes it keeps its
        // layout visibility.
        if (searchMode == 1 || searchMode == 2 || searchMode == 3 ||
                searchMode == 5)
            radioBgPoly.setVisibility(View.VISIBLE);

        checkBox1.setOnClickListener(new SearchTitleToggleListener(this));
        checkBox2.setOnClickListener(new SearchNameToggleListener(this));
        checkBox3.setOnClickListener(new SearchPriceToggleListener(this));
        checkBox4.setOnClickListener(new SearchSpaceToggleListener(this));
        // userInfo ends up holding the currency code for the stored username. Every show method
        // forwards it to the result screen.
        String username = UsernamePrefs.getUsername(this);
        CurrencyResolver currencyResolver = new CurrencyResolver();
        String currency = currencyResolver.getCurrencyCode(username);
        userInfo = currency;
    }

    /**
     * Returns true without adding any items. The up arrow is handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The up arrow enabled in onCreate just closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Requires progressDialog to have been created by edit1 or edit2; without it the dismiss calls
     * throw. The earth list opens only when hitFlags[0] is nonzero. Otherwise a no-result toast
     * appears and this screen stays.
     */
    public void showListResults() {
        Intent intent = new Intent(SearchActivity.this, NewsListActivity.class);
        // The receiving screen reads these values back by their extra keys. Keep keys and value
        // types in step with it when adding, removing or renumbering entries.
        intent.putExtra("numbers1", itemNames);
        intent.putExtra("numbers2", itemAddresses);
        intent.putExtra("numbers3", itemPhones);
        intent.putExtra("numbers4", itemLatitudes);
        intent.putExtra("numbers5", itemLongitudes);
        intent.putExtra("numbers6", itemTypes);
        intent.putExtra("numbers7", itemPrices);
        intent.putExtra("numbers8", itemAreas);
        intent.putExtra("numbers9", itemImages);
        intent.putExtra("numbers10", itemDescriptions);
        intent.putExtra("numbers11", hitFlags);
        intent.putExtra("numbers12", itemOwners);
        intent.putExtra("numbers13", itemCounts);
        intent.putExtra("numbers14", userInfo);
        intent.putExtra("numbers15", resultCount);
        intent.putExtra("numbers16", itemDetails);

        // On success the toast is shown and the dialog dismissed before the new screen starts.
        if (hitFlags[0] != 0) {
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
     * Follows the same contract as showListResults but is gated on resultFlags[0]. It sends keys
     * "numbers1" to "numbers26", with userInfo as "numbers25" and resultCount as "numbers26".
     */
    public void showApartmentResults() {
        Intent intent = new Intent(SearchActivity.this, NewsListActivityA.class);
        intent.putExtra("numbers1", shopNames);
        intent.putExtra("numbers2", shopAddresses);
        intent.putExtra("numbers3", shopPhones);
        intent.putExtra("numbers4", shopLatitudes);
        intent.putExtra("numbers5", shopLongitudes);
        intent.putExtra("numbers6", shopTypes);
        intent.putExtra("numbers7", shopPrices);
        intent.putExtra("numbers8", shopAreas);
        intent.putExtra("numbers9", shopImages);
        intent.putExtra("numbers10", resultFlags);
        intent.putExtra("numbers11", shopOwnerIds);
        intent.putExtra("numbers12", shopDescriptions);
        intent.putExtra("numbers13", shopOwners);
        intent.putExtra("numbers14", shopStatuses);
        intent.putExtra("numbers15", shopDates);
        intent.putExtra("numbers16", extraList1);
        intent.putExtra("numbers17", extraList2);
        intent.putExtra("numbers18", extraList3);
        intent.putExtra("numbers19", extraList4);
        intent.putExtra("numbers20", extraList5);
        intent.putExtra("numbers21", extraList6);
        intent.putExtra("numbers22", shopCounts);
        intent.putExtra("numbers23", shopCounts3);
        intent.putExtra("numbers24", shopCounts4);
        intent.putExtra("numbers25", userInfo);
        intent.putExtra("numbers26", resultCount);

        if (resultFlags[0] != 0) {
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
     * Unlike the apartment variant, this sends no "numbers6", so the receiving screen gets no type
     * array.
     */
    public void showApartmentFResults() {
        Intent intent = new Intent(SearchActivity.this, NewsListActivityAf.class);
        intent.putExtra("numbers1", shopNames);
        intent.putExtra("numbers2", shopAddresses);
        intent.putExtra("numbers3", shopPhones);
        intent.putExtra("numbers4", shopLatitudes);
        intent.putExtra("numbers5", shopLongitudes);
        intent.putExtra("numbers7", shopPrices);
        intent.putExtra("numbers8", shopAreas);
        intent.putExtra("numbers9", shopImages);
        intent.putExtra("numbers10", resultFlags);
        intent.putExtra("numbers11", shopOwnerIds);
        intent.putExtra("numbers12", shopDescriptions);
        intent.putExtra("numbers13", shopOwners);
        intent.putExtra("numbers14", shopStatuses);
        intent.putExtra("numbers15", shopDates);
        intent.putExtra("numbers16", extraList1);
        intent.putExtra("numbers17", extraList2);
        intent.putExtra("numbers18", extraList3);
        intent.putExtra("numbers19", extraList4);
        intent.putExtra("numbers20", extraList5);
        intent.putExtra("numbers21", extraList6);
        intent.putExtra("numbers22", shopCounts);
        intent.putExtra("numbers23", shopCounts3);
        intent.putExtra("numbers24", shopCounts4);
        intent.putExtra("numbers25", userInfo);
        intent.putExtra("numbers26", resultCount);

        if (resultFlags[0] != 0) {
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
        intent.putExtra("numbers1", shopNames);
        intent.putExtra("numbers2", shopAddresses);
        intent.putExtra("numbers3", shopPhones);
        intent.putExtra("numbers4", shopLatitudes);
        intent.putExtra("numbers5", shopLongitudes);
        intent.putExtra("numbers6", shopTypes);
        intent.putExtra("numbers7", shopPrices);
        intent.putExtra("numbers8", shopAreas);
        intent.putExtra("numbers9", shopImages);
        intent.putExtra("numbers10", resultFlags);
        intent.putExtra("numbers11", shopOwnerIds);
        intent.putExtra("numbers12", shopDescriptions);
        intent.putExtra("numbers13", shopOwners);
        intent.putExtra("numbers14", shopStatuses);
        intent.putExtra("numbers15", shopDates);
        intent.putExtra("numbers16", extraList1);
        intent.putExtra("numbers17", extraList2);
        intent.putExtra("numbers18", extraList3);
        intent.putExtra("numbers19", extraList4);
        intent.putExtra("numbers20", extraList5);
        intent.putExtra("numbers21", extraList6);
        intent.putExtra("numbers22", shopCounts);
        intent.putExtra("numbers23", shopCounts3);
        intent.putExtra("numbers24", shopCounts4);
        intent.putExtra("numbers25", userInfo);
        intent.putExtra("numbers26", resultCount);

        if (resultFlags[0] != 0) {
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
     * The house layout shifts the keys. shopCounts2 goes in as "numbers23", which moves the later
     * count arrays up by one. userInfo becomes "numbers26", resultCount "numbers27", and
     * extraList7 is added as "numbers28".
     */
    public void showHouseResults() {
        Intent intent = new Intent(SearchActivity.this, NewsListActivityH.class);
        intent.putExtra("numbers1", shopNames);
        intent.putExtra("numbers2", shopAddresses);
        intent.putExtra("numbers3", shopPhones);
        intent.putExtra("numbers4", shopLatitudes);
        intent.putExtra("numbers5", shopLongitudes);
        intent.putExtra("numbers6", shopTypes);
        intent.putExtra("numbers7", shopPrices);
        intent.putExtra("numbers8", shopAreas);
        intent.putExtra("numbers9", shopImages);
        intent.putExtra("numbers10", resultFlags);
        intent.putExtra("numbers11", shopOwnerIds);
        intent.putExtra("numbers12", shopDescriptions);
        intent.putExtra("numbers13", shopOwners);
        intent.putExtra("numbers14", shopStatuses);
        intent.putExtra("numbers15", shopDates);
        intent.putExtra("numbers16", extraList1);
        intent.putExtra("numbers17", extraList2);
        intent.putExtra("numbers18", extraList3);
        intent.putExtra("numbers19", extraList4);
        intent.putExtra("numbers20", extraList5);
        intent.putExtra("numbers21", extraList6);
        intent.putExtra("numbers22", shopCounts);
        intent.putExtra("numbers23", shopCounts2);
        intent.putExtra("numbers24", shopCounts3);
        intent.putExtra("numbers25", shopCounts4);
        intent.putExtra("numbers26", userInfo);
        intent.putExtra("numbers27", resultCount);
        intent.putExtra("numbers28", extraList7);

        if (resultFlags[0] != 0) {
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
     * The shop layout sends only shopCounts4 of the count arrays, as "numbers22". That leaves
     * userInfo at "numbers23" and resultCount at "numbers24".
     */
    public void showShopResults() {
        Intent intent = new Intent(SearchActivity.this, NewsListActivitySh.class);
        intent.putExtra("numbers1", shopNames);
        intent.putExtra("numbers2", shopAddresses);
        intent.putExtra("numbers3", shopPhones);
        intent.putExtra("numbers4", shopLatitudes);
        intent.putExtra("numbers5", shopLongitudes);
        intent.putExtra("numbers6", shopTypes);
        intent.putExtra("numbers7", shopPrices);
        intent.putExtra("numbers8", shopAreas);
        intent.putExtra("numbers9", shopImages);
        intent.putExtra("numbers10", resultFlags);
        intent.putExtra("numbers11", shopOwnerIds);
        intent.putExtra("numbers12", shopDescriptions);
        intent.putExtra("numbers13", shopOwners);
        intent.putExtra("numbers14", shopStatuses);
        intent.putExtra("numbers15", shopDates);
        intent.putExtra("numbers16", extraList1);
        intent.putExtra("numbers17", extraList2);
        intent.putExtra("numbers18", extraList3);
        intent.putExtra("numbers19", extraList4);
        intent.putExtra("numbers20", extraList5);
        intent.putExtra("numbers21", extraList6);
        intent.putExtra("numbers22", shopCounts4);
        intent.putExtra("numbers23", userInfo);
        intent.putExtra("numbers24", resultCount);

        if (resultFlags[0] != 0) {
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

/*
 * Loads building listings from a server instead of from intent arrays. onCreate takes only the
 * price prefix, posts a Volley request to the markers URL and shows a blocking progress dialog.
 * The response goes to NewsResponseListener and errors go to NewsErrorListener, and both are given
 * this activity. The activity keeps one package-visible ArrayList per field, parallel by index.
 * populateList turns whatever those lists hold into NewsItem rows, on the same layout and
 * RecyclerView id that the array-based list uses, and taps go to OpenNewsDetailsMainListener.
 */
package com.valronix.allail.wayn.buildings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.valronix.allail.wayn.R;
import com.valronix.allail.wayn.RecyclerItemTouchListener;
import com.valronix.allail.wayn.app.AppController;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class NewsListActivityBMain extends AppCompatActivity {

    NewsListAdapter adapter;

    String pricePrefix;

    /**
     * Target of the POST in loadMarkers; the request carries no form parameters of its own.
     */
    private String markersUrl = "http://app.example/Buildings/markers.php";

    /**
     * Shown in onCreate and made non-cancelable; no method of this class dismisses it.
     */
    ProgressDialog progressDialog;

    public int connectionLost = 0;

    int itemCount;

    /**
     * Tag passed along with the markers request when it is added to the shared queue.
     */
    String requestTag = "json_obj_req";

    /**
     * Parallel lists: entry k of each list belongs to the same listing, and buildItems pairs them
     * by that index.
     */
    ArrayList<String> headlines = new ArrayList<>();
    ArrayList<Integer> ids = new ArrayList<>();
    ArrayList<String> ownerNames = new ArrayList<>();
    ArrayList<String> phones = new ArrayList<>();
    ArrayList<Double> spaces = new ArrayList<>();
    ArrayList<Double> prices = new ArrayList<>();
    ArrayList<String> dealTypes = new ArrayList<>();
    ArrayList<Double> latitudes = new ArrayList<>();
    ArrayList<Double> longitudes = new ArrayList<>();
    ArrayList<String> dates = new ArrayList<>();
    ArrayList<Integer> counterEyes = new ArrayList<>();

    ArrayList<String> detailsList = new ArrayList<>();

    ArrayList<String> photos1 = new ArrayList<>();
    ArrayList<String> photos2 = new ArrayList<>();
    ArrayList<String> photos3 = new ArrayList<>();
    ArrayList<String> photos4 = new ArrayList<>();
    ArrayList<String> photos5 = new ArrayList<>();
    ArrayList<String> photos6 = new ArrayList<>();
    ArrayList<String> photos7 = new ArrayList<>();
    ArrayList<String> photos8 = new ArrayList<>();
    ArrayList<String> photos9 = new ArrayList<>();
    ArrayList<String> photos10 = new ArrayList<>();

    ArrayList<Integer> apartmentsList = new ArrayList<>();
    ArrayList<Integer> floorsList = new ArrayList<>();

    int rowCount;

    String headline,
            ownerName, photo1, photo2, photo3, photo4, photo5, photo6, photo7, photo8, photo9, photo10,
            phone, dealType, details, date;

    int id, apartments, floors;

    double space, price;

    /**
     * The parameter order matches the array version: headline, owner name, phone, space, price,
     * label, coordinates, details, id, date, ten pictures, apartments, floors, view count.
     */
    private ArrayList<NewsItem> buildItems(ArrayList<String> headlines, ArrayList<String> ownerNames, ArrayList<String> phones, ArrayList<Double> spaces, ArrayList<Double> prices, ArrayList<String>
            dealTypes, ArrayList<Double> latitudes, ArrayList<Double> longitudes, ArrayList<String> detailsList, ArrayList<Integer> ids, ArrayList<String> dates, ArrayList<String>
                                                   photos1, ArrayList<String> photos2, ArrayList<String> photos3, ArrayList<String> photos4, ArrayList<String> photos5,
                                           ArrayList<String> photos6, ArrayList<String> photos7, ArrayList<String> photos8, ArrayList<String> photos9, ArrayList<String> photos10, ArrayList<Integer> apartmentsList,
                                           ArrayList<Integer> floorsList, ArrayList<Integer> counterEyes) {

        ArrayList<NewsItem> items = new ArrayList<NewsItem>();

        DecimalFormat formatter = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        formatter.setMaximumFractionDigits(340);

        // The size of ids sets the row count. Every other list must have at least as many entries,
        // or get(k) throws IndexOutOfBoundsException. Empty lists give an empty adapter.
        for (int k = 0; k < ids.size(); k++) {

            NewsItem news = new NewsItem();
            news.setHeadline(headlines.get(k));
            // pricePrefix is read here, so onCreate must have stored it before populateList runs.
            // A prefix of "Price " and a price of 0.75 give "Price .75".
            news.setPriceText(pricePrefix + formatter.format(prices.get(k)));
            news.setOwnerName(ownerNames.get(k));
            news.setSpace(spaces.get(k));
            news.setDealType(dealTypes.get(k));
            news.setPhone(phones.get(k));
            news.setLatitude(latitudes.get(k));
            news.setLongitude(longitudes.get(k));
            news.setDetails(detailsList.get(k));
            news.setId(ids.get(k));
            news.setDate(dates.get(k));
            news.setPhoto1(photos1.get(k));
            news.setPhoto2(photos2.get(k));
            news.setPhoto3(photos3.get(k));
            news.setPhoto4(photos4.get(k));
            news.setPhoto5(photos5.get(k));
            news.setPhoto6(photos6.get(k));
            news.setPhoto7(photos7.get(k));
            news.setPhoto8(photos8.get(k));
            news.setPhoto9(photos9.get(k));
            news.setPhoto10(photos10.get(k));
            news.setApartments(apartmentsList.get(k));
            news.setFloors(floorsList.get(k));
            news.setCounterEye(counterEyes.get(k));

            items.add(news);
        }
        return items;
    }

    private void loadMarkers() {
        // The request is built with POST, the markers URL, and the response and error listeners that
        // receive this activity.
        com.android.volley.toolbox.StringRequest markersReq = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.POST,
                markersUrl, new NewsResponseListener(this),
                new NewsErrorListener(this));

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(markersReq,
                requestTag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        // Here the price prefix comes under numbers1, while the array-based list reads it from
        // numbers25, so each launch must use its own key.
        pricePrefix = intent.getExtras().getString("numbers1");
        // The request is queued before the dialog is created. With Volley's default main-thread
        // delivery, the listeners cannot run before this method returns, so the dialog exists by
        // the time they run.
        loadMarkers();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getApplicationContext().getResources().getString(R.string.the_data_is_loaded));
        progressDialog.show();
        // With both flags set, neither touches outside nor the back key close the dialog; it stays
        // up until code dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The up arrow closes this screen whether or not the markers request has finished.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds the adapter from the lists' contents at the moment of the call, so calling it before
     * they are filled shows an empty list. Each call attaches a fresh adapter and adds one more
     * touch listener to the same RecyclerView.
     */
    void populateList() {

        adapter = new NewsListAdapter(this, buildItems(headlines, ownerNames, phones, spaces, prices, dealTypes,
                latitudes, longitudes, detailsList, ids, dates, photos1, photos2, photos3, photos4, photos5, photos6, photos7, photos8, photos9, photos10,
                apartmentsList, floorsList, counterEyes));

        // Set up the RecyclerView
        RecyclerView listView = findViewById(R.id.newsList);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);

        // Taps here go to OpenNewsDetailsMainListener rather than the OpenNewsDetailsListener used
        // by the array-based list.
        listView.addOnItemTouchListener(new RecyclerItemTouchListener(this, new OpenNewsDetailsMainListener(this)));
    }
}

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

/**
 * Listing screen that fetches markers from the server and fills parallel lists. Index k across the
 * lists describes one building.
 */
public class NewsListActivityBMain extends AppCompatActivity {

    NewsListAdapter adapter;

    String pricePrefix;

    private String markersUrl = "http://app.example/Buildings/markers.php";

    ProgressDialog progressDialog;

    public int connectionLost = 0;

    int itemCount;

    String requestTag = "json_obj_req";

    ArrayList<String> headlines = new ArrayList<>();
    ArrayList<Integer> ids = new ArrayList<>();
    ArrayList<String> newsDetailsList = new ArrayList<>();
    ArrayList<String> phones = new ArrayList<>();
    ArrayList<Double> spaces = new ArrayList<>();
    ArrayList<Double> prices = new ArrayList<>();
    ArrayList<String> checks = new ArrayList<>();
    ArrayList<Double> latitudes = new ArrayList<>();
    ArrayList<Double> longitudes = new ArrayList<>();
    ArrayList<String> dates = new ArrayList<>();
    ArrayList<Integer> counterEyes = new ArrayList<>();

    ArrayList<String> details2 = new ArrayList<>();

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

    ArrayList<Integer> roomsList = new ArrayList<>();
    ArrayList<Integer> wcs = new ArrayList<>();

    int rowCount;

    String headline,
            newsDetails, photo1, photo2, photo3, photo4, photo5, photo6, photo7, photo8, photo9, photo10,
            phone, check, details, date;

    int id, rooms, wc;

    double space, price;

    /**
     * The parameter order matches the array version: headline, details text, phone, space, price,
     * label, coordinates, details, id, date, ten pictures, rooms, wc, view count.
     */
    private ArrayList<NewsItem> buildItems(ArrayList<String> numbers1, ArrayList<String> numbers2, ArrayList<String> numbers3, ArrayList<Double> numbers4, ArrayList<Double> numbers5, ArrayList<String>
            numbers6, ArrayList<Double> numbers7, ArrayList<Double> numbers8, ArrayList<String> numbers9, ArrayList<Integer> numbers10, ArrayList<String> numbers11, ArrayList<String>
                                                   numbers12, ArrayList<String> numbers13, ArrayList<String> numbers14, ArrayList<String> numbers15, ArrayList<String> numbers16,
                                           ArrayList<String> numbers17, ArrayList<String> numbers18, ArrayList<String> numbers19, ArrayList<String> numbers20, ArrayList<String> numbers21, ArrayList<Integer> numbers22,
                                           ArrayList<Integer> numbers23, ArrayList<Integer> numbers24) {

        ArrayList<NewsItem> items = new ArrayList<NewsItem>();

        DecimalFormat r = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        r.setMaximumFractionDigits(340);

        // The loop is bounded by the size of the id list. Every other list must be at least that
        // long, and the numeric lists must not contain null at those indices, since unboxing a
        // null throws.
        for (int k = 0; k < numbers10.size(); k++) {

            NewsItem news = new NewsItem();
            news.setHeadline(numbers1.get(k));
            // The price prefix is read in onCreate before the request is queued.
            news.setPubDate(pricePrefix + r.format(numbers5.get(k)));
            news.setNewsDetails(numbers2.get(k));
            news.setSpace(numbers4.get(k));
            news.setCheck(numbers6.get(k));
            news.setPhone(numbers3.get(k));
            news.setLatitude(numbers7.get(k));
            news.setLongitude(numbers8.get(k));
            news.setDetails(numbers9.get(k));
            news.setId(numbers10.get(k));
            news.setDate(numbers11.get(k));
            news.setPhoto1(numbers12.get(k));
            news.setPhoto2(numbers13.get(k));
            news.setPhoto3(numbers14.get(k));
            news.setPhoto4(numbers15.get(k));
            news.setPhoto5(numbers16.get(k));
            news.setPhoto6(numbers17.get(k));
            news.setPhoto7(numbers18.get(k));
            news.setPhoto8(numbers19.get(k));
            news.setPhoto9(numbers20.get(k));
            news.setPhoto10(numbers21.get(k));
            news.setRooms(numbers22.get(k));
            news.setWc(numbers23.get(k));
            news.setCounterEye(numbers24.get(k));

            items.add(news);
        }
        return items;
    }

    private void loadMarkers() {
        // The request is built with 1, the markers URL, and the response and error listeners that
        // receive this activity.
        com.android.volley.toolbox.StringRequest markersReq = new com.android.volley.toolbox.StringRequest(1,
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
        pricePrefix = intent.getExtras().getString("numbers1");
        loadMarkers();

        // The dialog is shown right after the request is queued. Because it is neither cancelable
        // nor dismissed by outside touches, only code can close it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getApplicationContext().getResources().getString(R.string.the_data_is_loaded));
        progressDialog.show();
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
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds the adapter from the lists filled so far. Each call creates a new adapter and adds
     * one more touch listener to the same RecyclerView.
     */
    void populateList() {

        adapter = new NewsListAdapter(this, buildItems(headlines, newsDetailsList, phones, spaces, prices, checks,
                latitudes, longitudes, details2, ids, dates, photos1, photos2, photos3, photos4, photos5, photos6, photos7, photos8, photos9, photos10,
                roomsList, wcs, counterEyes));

        // Set up the RecyclerView
        RecyclerView listView = (RecyclerView) findViewById(R.id.newsList);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);

        // Taps go to OpenNewsDetailsMainListener, which is given this activity.
        listView.addOnItemTouchListener(new RecyclerItemTouchListener(this, new OpenNewsDetailsMainListener(this)));
    }
}

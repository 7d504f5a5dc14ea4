/*
 * Loads house listings from a server instead of from intent extras. onCreate reads a currency
 * prefix, starts a Volley POST whose response and error go to HousesResponseListener and
 * HousesErrorListener, and shows a progress dialog the user cannot cancel. The parallel list
 * fields hold one entry per listing at matching indexes. populateList turns them into HouseItems
 * through buildItems and binds the result to a RecyclerView whose taps go to
 * NewsListMainItemClickListener. populateList only uses what the lists hold when it is called, so
 * they have to be filled first.
 */
package com.valronix.allail.wayn.house;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.valronix.allail.wayn.R;
import com.valronix.allail.wayn.RecyclerItemTouchListener;
import com.valronix.allail.wayn.app.AppController;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class NewsListActivityHMain extends AppCompatActivity {

    String type;
    int rooms;
    int floors;
    int wc;
    int counteye;
    double lat;
    double lng;
    String title;
    String details;
    String phone;
    String check;
    String date;
    String pic1;
    String pic2;
    String pic3;
    String pic4;
    String pic5;
    String pic6;
    String pic7;
    String pic8;
    String pic9;
    String pic10;
    String checkBox;
    /**
     * Made non-cancelable in onCreate, so neither back nor a tap outside closes it. Only code can
     * dismiss it.
     */
    ProgressDialog progressDialog;
    /**
     * Replaced with a new adapter each time populateList runs.
     */
    NewsAdapter adapter;
    /**
     * Set once in onCreate and read by buildItems for every price.
     */
    String currency;
    int itemCount;
    int index;
    /**
     * The endpoint for the listing request. StringRequest adds no parameters here, so the POST is
     * sent with an empty body.
     */
    private String markersUrl = "http://listings.example/House/markers.php";
    public int counter = 0;
    /**
     * The tag passed together with the request when it is queued through AppController.
     */
    String requestTag = "json_obj_req";

    /**
     * These lists are parallel: index i of each one describes the same listing. buildItems uses
     * the size of ids as its row count, so every list must be at least that long or get throws
     * IndexOutOfBoundsException.
     */
    ArrayList<String> headlines = new ArrayList<>();
    ArrayList<Integer> ids = new ArrayList<>();
    ArrayList<String> names = new ArrayList<>();
    ArrayList<String> phones = new ArrayList<>();
    ArrayList<Double> spaces = new ArrayList<>();
    ArrayList<Double> prices = new ArrayList<>();
    ArrayList<String> checks = new ArrayList<>();
    ArrayList<Double> lats = new ArrayList<>();
    ArrayList<Double> lngs = new ArrayList<>();
    ArrayList<String> detailsList = new ArrayList<>();
    ArrayList<String> dates = new ArrayList<>();
    ArrayList<String> pic1List = new ArrayList<>();
    ArrayList<String> pic2List = new ArrayList<>();
    ArrayList<String> pic3List = new ArrayList<>();
    ArrayList<String> pic4List = new ArrayList<>();
    ArrayList<String> pic5List = new ArrayList<>();
    ArrayList<String> pic6List = new ArrayList<>();
    ArrayList<String> pic7List = new ArrayList<>();
    ArrayList<String> pic8List = new ArrayList<>();
    ArrayList<String> pic9List = new ArrayList<>();
    ArrayList<String> pic10List = new ArrayList<>();
    ArrayList<Integer> roomCounts = new ArrayList<>();
    ArrayList<Integer> floorCounts = new ArrayList<>();
    ArrayList<Integer> wcCounts = new ArrayList<>();
    ArrayList<Integer> counteyeCounts = new ArrayList<>();
    ArrayList<String> checkBoxes = new ArrayList<>();

    private ArrayList<HouseItem> buildItems(ArrayList<String> headline,
                                            ArrayList<String> names,
                                            ArrayList<String> phones,
                                            ArrayList<Double> spaces,
                                            ArrayList<Double> prices,
                                            ArrayList<String> checks,
                                            ArrayList<Double> lat,
                                            ArrayList<Double> lng,
                                            ArrayList<String> details,
                                            ArrayList<Integer> id,
                                            ArrayList<String> date,
                                            ArrayList<String> pic1,
                                            ArrayList<String> pic2,
                                            ArrayList<String> pic3,
                                            ArrayList<String> pic4,
                                            ArrayList<String> pic5,
                                            ArrayList<String> pic6,
                                            ArrayList<String> pic7,
                                            ArrayList<String> pic8,
                                            ArrayList<String> pic9,
                                            ArrayList<String> pic10,
                                            ArrayList<Integer> roomCounts,
                                            ArrayList<Integer> floorCounts,
                                            ArrayList<Integer> wcCounts,
                                            ArrayList<Integer> counteyeCounts,
                                            ArrayList<String> checkBoxes) {
        ArrayList<HouseItem> items = new ArrayList<HouseItem>();

        // Create your formatter
        DecimalFormat formatter = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));

        // Specify the number of decimal places you want
        formatter.setMaximumFractionDigits(340);

        // The row count comes from the ids list. Empty ids give an empty list even if other lists
        // hold entries.
        for(int i = 0;i < id.size();i++){
            HouseItem item = new HouseItem();
            item.setHeadline(headline.get(i));
            // currency is set in onCreate. The formatter turns 2500 into "2500.0" and 0.5
            // into ".5".
            item.setPrice(currency + formatter.format(prices.get(i)));
            item.setName(names.get(i));
            // The boxed values from the lists are handed straight to the setters, one index at a
            // time.
            item.setSpace(spaces.get(i));
            item.setCheck(checks.get(i));
            item.setPhone(phones.get(i));
            item.setLat(lat.get(i));
            item.setLng(lng.get(i));
            item.setDetails(details.get(i));
            item.setId(id.get(i));
            item.setDate(date.get(i));
            item.setPic1(pic1.get(i));
            item.setPic2(pic2.get(i));
            item.setPic3(pic3.get(i));
            item.setPic4(pic4.get(i));
            item.setPic5(pic5.get(i));
            item.setPic6(pic6.get(i));
            item.setPic7(pic7.get(i));
            item.setPic8(pic8.get(i));
            item.setPic9(pic9.get(i));
            item.setPic10(pic10.get(i));
            item.setRooms(roomCounts.get(i));
            item.setFloors(floorCounts.get(i));
            item.setWc(wcCounts.get(i));
            item.setCounteye(counteyeCounts.get(i));
            item.setCheckBox(checkBoxes.get(i));

            items.add(item);
        }

        return items;
    }

    /**
     * Only queues the request and returns at once. Volley delivers the result later on the main
     * thread to one of the two listeners, each built with this activity.
     */
    private void requestMarkers() {

        HousesResponseListener mMarkersResponseListener = new HousesResponseListener(this);

        HousesErrorListener mMarkersErrorListener = new HousesErrorListener(this);
        // POST request
        final StringRequest markersReq = new StringRequest(Request.Method.POST,
                markersUrl ,
                mMarkersResponseListener ,
                mMarkersErrorListener );

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(markersReq, requestTag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main2);
        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Here the currency arrives under numbers1, not numbers26 as in NewsListActivityH. The
        // extras must be present.
        currency = getIntent().getExtras().getString("numbers1");

        // The request is queued before the dialog is created, but Volley posts its callbacks to
        // the main thread. They cannot run until onCreate returns, so the dialog is already
        // showing when a response is handled.
        requestMarkers();

        // Create a progress dialog to display while the list loads
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getApplicationContext().getResources().getString(R.string.the_data_is_loaded));
        progressDialog.show();
        // These flags still apply after show(). Together they stop both the back key and outside
        // taps from closing the dialog.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true with no items inflated, which keeps the options menu empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The Up arrow finishes this activity. Any request still queued is not cancelled by this
        // method.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the whole list from the current contents of the list fields. currency must already be
     * set, which onCreate does before starting the request.
     */
    void populateList(){

        adapter = new NewsAdapter(this, buildItems(headlines ,
                names , phones , spaces , prices , checks , lats , lngs , detailsList ,
                ids , dates , pic1List , pic2List , pic3List , pic4List , pic5List , pic6List ,
                pic7List , pic8List , pic9List , pic10List , roomCounts , floorCounts ,
                wcCounts , counteyeCounts ,  checkBoxes));

        // Looks up the same newsList view on every call and gives it a new layout manager and
        // adapter.
        RecyclerView recyclerView = findViewById(R.id.newsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Taps here go to NewsListMainItemClickListener rather than the listener used by
        // NewsListActivityH.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, new NewsListMainItemClickListener(this)));
    }

}

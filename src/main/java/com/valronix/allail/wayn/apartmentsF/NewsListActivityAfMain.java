/*
 * Shows apartment listings fetched from a server rather than passed in. onCreate stores the price
 * prefix, queues a Volley POST to markersUrl through AppController with NewsResponseListener and
 * NewsErrorListener, and shows a progress dialog the user cannot dismiss. Nothing in this class
 * adds to the parallel lists. They, loadingDialog and populateList are package-visible, and
 * populateList turns index i of each list into one ApartmentNewsItem for a NewsAdapter on the
 * RecyclerView. It needs every list filled to the same length, in matching order.
 */
package com.valronix.allail.wayn.apartmentsF;

import android.app.ProgressDialog;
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

public class NewsListActivityAfMain extends AppCompatActivity {
    NewsAdapter adapter;
    int itemCount, id, userId, rooms, wc;
    double space, price;
    String phone, headline, ownerName, details, prefix, date, picture1, picture2, picture3, picture4, picture5,
            picture6, picture7, picture8, picture9, picture10;
    /**
     * Parallel lists in which the entries at one index all describe the same listing. They are
     * created with the object, so they are never null, only possibly empty.
     */
    ArrayList<String> titles= new ArrayList<>();
    ArrayList<Integer> ids= new ArrayList<>();
    ArrayList<String> ownerNames= new ArrayList<>();
    ArrayList<String> phones= new ArrayList<>();
    ArrayList<Double> spaces= new ArrayList<>();
    ArrayList<Double> prices= new ArrayList<>();
    ArrayList<Double> latitudes= new ArrayList<>();
    ArrayList<Double> longitudes= new ArrayList<>();
    ArrayList<String> dates= new ArrayList<>();
    ArrayList<Integer> eyeCounts= new ArrayList<>();
    ArrayList<String> detailList= new ArrayList<>();
    ArrayList<String> picture1s= new ArrayList<>();
    ArrayList<String> picture2s= new ArrayList<>();
    ArrayList<String> picture3s= new ArrayList<>();
    ArrayList<String> picture4s= new ArrayList<>();
    ArrayList<String> picture5s= new ArrayList<>();
    ArrayList<String> picture6s= new ArrayList<>();
    ArrayList<String> picture7s= new ArrayList<>();
    ArrayList<String> picture8s= new ArrayList<>();
    ArrayList<String> picture9s= new ArrayList<>();
    ArrayList<String> picture10s= new ArrayList<>();
    ArrayList<Integer> roomCounts= new ArrayList<>();
    ArrayList<Integer> wcCounts= new ArrayList<>();
    /**
     * It cannot be closed by the back key or an outside touch, so it stays on screen until code
     * holding this field dismisses it.
     */
    ProgressDialog loadingDialog;

    private String markersUrl = "http://listings.example/Apartmentsf/markers.php";
    /**
     * Starts at 0; nothing in this class changes it.
     */
    public int retries = 0;
    /**
     * Tag handed to AppController together with the request.
     */
    String requestTag = "json_obj_req";

    /**
     * ids.size() sets the item count. Every other list must hold at least that many entries
     * or get(i) throws IndexOutOfBoundsException. Lists are matched by position, so values for one
     * listing must sit at the same index in each.
     */
    private ArrayList<ApartmentNewsItem> buildItems(ArrayList<String> titles,
                                                    ArrayList<String> ownerNames, ArrayList<String> phones
            , ArrayList<Double> spaces, ArrayList<Double> prices, ArrayList<Double> latitudes,
                                                    ArrayList<Double> longitudes, ArrayList<String> detailList, ArrayList<Integer> ids, ArrayList<String> dates,
                                                    ArrayList<String> picture1, ArrayList<String> picture2, ArrayList<String> picture3, ArrayList<String> picture4,
                                                    ArrayList<String> picture5, ArrayList<String> picture6, ArrayList<String> picture7,
                                                    ArrayList<String> picture8, ArrayList<String> picture9, ArrayList<String> picture10,
                                                    ArrayList<Integer> roomCounts, ArrayList<Integer> wcCounts, ArrayList<Integer> eyeCounts) {
        ArrayList<ApartmentNewsItem> items = new ArrayList<>();
        // Same format as the detail screen: a dot separator and at least one fraction digit, with
        // none cut, so 950.0 gives 950.0 and 950.125 gives 950.125.
        DecimalFormat df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        df.setMaximumFractionDigits(340);

        for (int i = 0; i < ids.size(); i++) {
            ApartmentNewsItem item = new ApartmentNewsItem();
            item.setHeadline(titles.get(i));
            // prices.get(i) is a Double, so this calls the Object overload of format, which gives
            // the same text as for a double; a null element throws IllegalArgumentException.
            item.setPrice(prefix + df.format(prices.get(i)));
            item.setOwnerName(ownerNames.get(i));
            item.setSpace(spaces.get(i));
            item.setPhone(phones.get(i));
            item.setLat(latitudes.get(i));
            item.setLng(longitudes.get(i));
            item.setDetails(detailList.get(i));
            item.setId(ids.get(i));
            item.setDate(dates.get(i));
            item.setPic1(picture1.get(i));
            item.setPic2(picture2.get(i));
            item.setPic3(picture3.get(i));
            item.setPic4(picture4.get(i));
            item.setPic5(picture5.get(i));
            item.setPic6(picture6.get(i));
            item.setPic7(picture7.get(i));
            item.setPic8(picture8.get(i));
            item.setPic9(picture9.get(i));
            item.setPic10(picture10.get(i));
            item.setRooms(roomCounts.get(i));
            item.setWc(wcCounts.get(i));
            item.setCountEye(eyeCounts.get(i));
            items.add(item);
        }
        return items;
    }

    private void loadMarkers() {
        // A plain StringRequest sends the POST with no body parameters. The response text goes to
        // NewsResponseListener and failures go to NewsErrorListener, both given this activity.
        com.android.volley.toolbox.StringRequest req = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.POST, markersUrl,
                new NewsResponseListener(this), new NewsErrorListener(this));
        AppController.getInstance().addToRequestQueue(req, requestTag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle bundle = getIntent().getExtras();
        // Here numbers1 holds the price prefix, while in NewsListActivityAf the same key holds
        // the titles array. Extras must be present or this line throws.
        prefix = bundle.getString("numbers1");

        // Queuing the request before the dialog exists still works. Volley delivers results on the
        // main thread, which is busy running onCreate, so no listener can run before the dialog is
        // shown.
        loadMarkers();
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getApplicationContext().getResources().getString(R.string.the_data_is_loaded));
        loadingDialog.show();
        // These settings apply to the dialog even though it is already shown; from here on,
        // back-key presses and outside taps no longer close it.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // home is the up arrow enabled in onCreate.
        if (id == android.R.id.home) {
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each call builds a fresh adapter from the current lists and adds one more touch listener to
     * the same RecyclerView, so a second call would leave two listeners handling every tap.
     */
    void populateList() {
        adapter = new NewsAdapter(this, buildItems(titles,
                ownerNames,
                phones,
                spaces,
                prices,
                latitudes,
                longitudes,
                detailList,
                ids,
                dates,
                picture1s,
                picture2s,
                picture3s,
                picture4s,
                picture5s,
                picture6s,
                picture7s,
                picture8s,
                picture9s,
                picture10s,
                roomCounts,
                wcCounts,
                eyeCounts));
        // newsList comes from activity_main2, the layout set in onCreate, which NewsListActivityAf
        // uses as well.
        RecyclerView recyclerNewsView = findViewById(R.id.newsList);
        recyclerNewsView.setLayoutManager(new LinearLayoutManager(this));
        recyclerNewsView.setAdapter(adapter);

        recyclerNewsView.addOnItemTouchListener(new RecyclerItemTouchListener(this, new MainNewsItemClickListener(this)));
    }
}

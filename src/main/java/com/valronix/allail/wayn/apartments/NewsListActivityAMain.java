/*
 * Loads apartment listings from a server instead of from the Intent. onCreate keeps the price
 * prefix from the extras, queues a POST StringRequest on the app's shared Volley queue, and shows
 * a progress dialog that the user cannot cancel. The response and error listeners are each given
 * this activity. showList builds Apartment rows from the package-visible parallel lists (titles,
 * ids, ownerNames and the rest), so whatever fills those lists must do so before it runs.
 * buildItems pairs the lists by index, with prices prefixed and formatted, and row taps go to a
 * MainNewsItemClickListener.
 */
package com.valronix.allail.wayn.apartments;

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

public class NewsListActivityAMain extends AppCompatActivity {

    /**
     * Replaced with a new adapter on every showList call.
     */
    ApartmentsAdapter adapter;
    /**
     * Read from the "numbers1" extra and prepended to each formatted price.
     */
    String prefix;
    int id;
    int userId,
            rooms,
            wc;
    double  space, price;
    String ownerName ,
            headline,
            check,
            details,
            date,
            picture1,
            picture2,
            picture3,
            picture4,
            picture5,
            picture6,
            picture7,
            picture8,
            picture9,
           picture10;
    /**
     * Created after the request is queued. Volley delivers its callbacks on the main thread, which
     * is busy until onCreate returns, so the dialog exists before any listener can run.
     */
    ProgressDialog progressDialog;
    String phone;
    /**
     * Assigned in onCreate before requestMarkers reads it.
     */
    private String url;
    public int loadedCount;
    String requestTag = "json_obj_req";
    /**
     * Parallel lists with one entry per listing: entry i in each list describes the same
     * apartment, and the size of ids sets how many rows showList builds.
     */
    ArrayList<String> titles = new ArrayList<String>();
    ArrayList<Integer> ids = new ArrayList<Integer>();
    ArrayList<String> ownerNames = new ArrayList<String>();
    ArrayList<String> phones = new ArrayList<String>();
    ArrayList<Double> spaces = new ArrayList<Double>();
    ArrayList<Double> prices = new ArrayList<Double>();
    ArrayList<String> checks = new ArrayList<String>();
    ArrayList<Double> latitudes = new ArrayList<Double>();
    ArrayList<Double> longitudes = new ArrayList<Double>();
    ArrayList<String> dates = new ArrayList<String>();
    ArrayList<Integer> eyeCounts = new ArrayList<Integer>();
    ArrayList<String> detailList = new ArrayList<String>();
    ArrayList<String> picture1s = new ArrayList<String>();
    ArrayList<String> picture2s = new ArrayList<String>();
    ArrayList<String> picture3s = new ArrayList<String>();
    ArrayList<String> picture4s = new ArrayList<String>();
    ArrayList<String> picture5s = new ArrayList<String>();
    ArrayList<String> picture6s = new ArrayList<String>();
    ArrayList<String> picture7s = new ArrayList<String>();
    ArrayList<String> picture8s = new ArrayList<String>();
    ArrayList<String> picture9s = new ArrayList<String>();
    ArrayList<String> picture10s = new ArrayList<String>();
    ArrayList<Integer> roomCounts = new ArrayList<Integer>();
    ArrayList<Integer> wcCounts = new ArrayList<Integer>();

    /**
     * Does the same index pairing as the Intent-driven list, but over ArrayLists. The loop runs
     * ids.size() times, so every other list needs at least that many entries, or get(i) throws
     * IndexOutOfBoundsException. With prefix "$ ", a price of 2500.0 becomes "$ 2500.0".
     */
    private ArrayList<Apartment> buildItems(ArrayList<String> headlines, ArrayList<String> ownerNames,
                                            ArrayList<String> phones, ArrayList<Double> spaces,
                                            ArrayList<Double> prices, ArrayList<String> checks, ArrayList<Double> latitudes,
                                            ArrayList<Double> longitudes, ArrayList<String> details,
                                            ArrayList<Integer> ids, ArrayList<String> dates, ArrayList<String> picture1,
                                            ArrayList<String> picture2, ArrayList<String> picture3, ArrayList<String> picture4,
                                            ArrayList<String> picture5, ArrayList<String> picture6, ArrayList<String> picture7,
                                            ArrayList<String> picture8, ArrayList<String> picture9, ArrayList<String> picture10,
                                            ArrayList<Integer> rooms, ArrayList<Integer> bathroom, ArrayList<Integer> eyeCount) {
        ArrayList<Apartment> items = new ArrayList<Apartment>();

        // "#.0" with English symbols gives '.' as the separator, at least one fraction digit and
        // no grouping; up to 340 fraction digits are kept.
        DecimalFormat df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        df.setMaximumFractionDigits(340);
        for (int i = 0; i < ids.size(); i++) {
            Apartment item = new Apartment();
            item.setHeadline(headlines.get(i));
            item.setPrice(prefix + df.format(prices.get(i)));
            item.setOwnerName(ownerNames.get(i));
            item.setSpace(spaces.get(i));
            item.setCheck(checks.get(i));
            item.setPhone(phones.get(i));
            item.setLatitude(latitudes.get(i));
            item.setLongitude(longitudes.get(i));
            item.setDetails(details.get(i));
            item.setId(ids.get(i));
            item.setDate(dates.get(i));
            item.setPhoto1(picture1.get(i));
            item.setPhoto2(picture2.get(i));
            item.setPhoto3(picture3.get(i));
            item.setPhoto4(picture4.get(i));
            item.setPhoto5(picture5.get(i));
            item.setPhoto6(picture6.get(i));
            item.setPhoto7(picture7.get(i));
            item.setPhoto8(picture8.get(i));
            item.setPhoto9(picture9.get(i));
            item.setPhoto10(picture10.get(i));
            item.setRooms(rooms.get(i));
            item.setWc(bathroom.get(i));
            item.setCounteye(eyeCount.get(i));
            items.add(item);
        }

        return items;
    }

    /**
     * The StringRequest is only queued here; Volley runs it off the main thread and hands the
     * outcome to one of the two listeners.
     */
    private void requestMarkers() {

        // Both listeners receive this activity.
        StringRequest req = new StringRequest( Request.Method.POST, url, new  ApartmentsResponseListener(this), new  ApartmentsErrorListener(NewsListActivityAMain.this));
        AppController.getInstance().addToRequestQueue(req, requestTag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Set before requestMarkers, because the request reads this field when it is created.
        url = "http://listings.example/Apartments/markers.php";
        loadedCount = 0;

        Bundle bundle = getIntent().getExtras();
        // Only the price prefix comes from the extras, so the Intent must carry extras or
        // getString is called on null.
        this.prefix = bundle.getString("numbers1");
        // This only queues the request; the reply cannot be handled before onCreate finishes, so
        // the dialog set up below is ready in time.
        requestMarkers();
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage(getApplicationContext().getResources().getString(R.string.the_data_is_loaded));
        this.progressDialog.show();
        // Neither a touch outside nor the back key dismisses the dialog; it stays until code
        // dismisses it.
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setCancelable(false);
    }

    public boolean onCreateOptionsMenu(Menu paramMenu) {
        // Returns true without adding items, so the options menu stays empty.
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
        // The up arrow arrives as android.R.id.home and closes this screen; other ids go to the
        // superclass.
        switch (paramMenuItem.getItemId()) {
            default:
                return super.onOptionsItemSelected(paramMenuItem);
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    /**
     * Rebuilds the adapter from the lists' current contents and must run on the main thread
     * because it touches views. Each call also adds one more touch listener to the same
     * RecyclerView.
     */
    void showList() {

        this.adapter = new ApartmentsAdapter(
                this, buildItems(titles, ownerNames, phones, spaces, prices, checks, latitudes, longitudes, detailList, ids, dates, picture1s, picture2s, picture3s,
                picture4s, picture5s, picture6s, picture7s, picture8s, picture9s, picture10s, roomCounts, wcCounts, eyeCounts));

        RecyclerView newsList = findViewById(R.id.newsList);
        newsList.setLayoutManager(new LinearLayoutManager(this));
        newsList.setAdapter(this.adapter);

        // Taps here go to MainNewsItemClickListener rather than the NewsItemClickListener used by
        // the Intent-driven list.
        newsList.addOnItemTouchListener(new RecyclerItemTouchListener(this, new  MainNewsItemClickListener(NewsListActivityAMain.this)));

    }
}

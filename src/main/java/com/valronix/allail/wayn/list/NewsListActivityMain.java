/*
 * Fetches ad places with one POST through the app's Volley queue and shows them in a RecyclerView.
 * onCreate queues the request with NewsResponseListener and NetworkErrorListener, both holding
 * this activity, and shows a blocking progress dialog. Once the parallel lists are filled,
 * onUsersLoaded turns them into NewsItem objects through createNewsItems and attaches the adapter
 * and a touch listener. onUsersLoaded relies on prefix having been set in onCreate.
 */
package com.valronix.allail.wayn.list;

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

/*
*
 *
 * THIS ACTIVITY LOADS THE AD PLACES FROM THE SERVER AND SHOWS THEM AS A LIST
 *
*/

public class NewsListActivityMain extends AppCompatActivity {
    private String json_url = "http://listings.example/Earth/markers.php";
    /**
     * Replaced with a new adapter each time onUsersLoaded runs.
     */
    NewsAdapter adapter;
    String prefix;
    // 1 after a failed request, back to 0 when an answer arrives
    int connectionLost = 0;
    ProgressDialog loadingDialog;

    // parallel lists: index i of each holds one ad place, filled by NewsResponseListener
    ArrayList<String> titleList = new ArrayList<String>();
    ArrayList<String> nameList = new ArrayList<String>();
    ArrayList<String> phoneList = new ArrayList<String>();
    ArrayList<Double> spaceList = new ArrayList<Double>();
    ArrayList<Double> priceList = new ArrayList<Double>();
    ArrayList<Double> latList = new ArrayList<Double>();
    ArrayList<Double> lngList = new ArrayList<Double>();
    ArrayList<String> areaUnitList = new ArrayList<String>();
    ArrayList<String> photoList = new ArrayList<String>();
    ArrayList<String> certificateList = new ArrayList<String>();
    ArrayList<Integer> idList = new ArrayList<Integer>();
    ArrayList<String> dateList = new ArrayList<String>();
    ArrayList<Integer> viewCountList = new ArrayList<Integer>();
    ArrayList<String> detailsList = new ArrayList<String>();

    /**
     * Builds one NewsItem per entry of idList, so every other list must hold at least
     * idList.size() entries, or get throws IndexOutOfBoundsException. nameList goes to setDetails
     * and detailsList to setMoreDetails. Empty lists give an empty result.
     */
    private ArrayList<NewsItem> createNewsItems() {
        ArrayList<NewsItem> items = new ArrayList<NewsItem>();
        // The pattern #.0 always shows at least one fraction digit and no grouping: 1500.0 gives
        // 1500.0 and 0.5 gives .5. The maximum of 340 keeps every fraction digit, so 12.345 stays
        // 12.345. ENGLISH symbols fix the dot as separator on any device locale.
        DecimalFormat formatter=new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        formatter.setMaximumFractionDigits(340);
        for (int i = 0; i < idList.size(); i++) {
            NewsItem item = new NewsItem();
            item.setTitle(titleList.get(i));
            // prefix is added exactly as it is. With prefix "$" and a price of 250000.0 the text
            // is $250000.0; a null prefix gives the text null250000.0.
            item.setPrice(prefix+formatter.format(priceList.get(i)));
            item.setDetails(nameList.get(i));
            item.setArea(spaceList.get(i));
            item.setAreaUnit(areaUnitList.get(i));
            item.setCertificate(certificateList.get(i));
            item.setPhone(phoneList.get(i));
            item.setLatitude(latList.get(i));
            item.setLongitude(lngList.get(i));
            item.setImageUrl(photoList.get(i));
            item.setId(idList.get(i));
            item.setDate(dateList.get(i));
            item.setViewCount(viewCountList.get(i));
            item.setMoreDetails(detailsList.get(i));
            items.add(item);
        }
        return items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // getSupportActionBar needs a theme with an action bar. The up arrow it enables is handled
        // in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // the currency shown before each price
        prefix = getIntent().getExtras().getString("numbers1");

        // getExtras() above must not be null, so this activity must be started with extras. The
        // request is queued before the dialog exists, but Volley delivers results on the main
        // thread after onCreate returns, so loadingDialog is set before any listener can run.
        StringRequest request = new StringRequest(Request.Method.POST, json_url,
                new NewsResponseListener(this), new NetworkErrorListener(this));
        AppController.getInstance().addToRequestQueue(request, "json_obj_req");

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getResources().getString(R.string.the_data_is_loaded));
        loadingDialog.show();
        loadingDialog.setCanceledOnTouchOutside(false);
        // Not cancelable, so the dialog stays until code dismisses it.
        loadingDialog.setCancelable(false);
    }

    // shows the ad places that NewsResponseListener has put into the lists
    void onUsersLoaded() {
        // Each call builds the adapter from the lists as they are now, so a second call replaces
        // the whole list instead of appending to it.
        adapter = new NewsAdapter(this, createNewsItems());
        RecyclerView newsList = findViewById(R.id.newsList);
        newsList.setLayoutManager(new LinearLayoutManager(this));
        newsList.setAdapter(adapter);
        // addOnItemTouchListener adds to the existing listeners, so each further call to
        // onUsersLoaded stacks another click handler on the same RecyclerView.
        newsList.addOnItemTouchListener(new RecyclerItemTouchListener(this, new NewsListMainClickListener(this)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the menu stays empty and only the home
        // button is handled below.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // android.R.id.home is the up arrow enabled in onCreate; finish returns to the previous
        // screen rather than opening a parent activity.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Shows a list of building listings in which each field arrives as its own intent array, with one
 * index per listing. onCreate reads the twenty-four arrays, the price prefix and the item count.
 * buildItems then joins them index by index into NewsItem objects for a NewsListAdapter on a
 * vertical RecyclerView. Row touches go through a RecyclerItemTouchListener to an
 * OpenNewsDetailsListener that holds this activity.
 */
package com.valronix.allail.wayn.buildings;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.valronix.allail.wayn.R;
import com.valronix.allail.wayn.RecyclerItemTouchListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class NewsListActivityB extends AppCompatActivity {
    NewsListAdapter adapter;

    /**
     * Put in front of every formatted price. It is set in onCreate before buildItems runs, which
     * reads it.
     */
    String pricePrefix;

    /**
     * Number of rows to build. Each array must hold at least this many entries, or indexing throws
     * ArrayIndexOutOfBoundsException.
     */
    int itemCount;

    /**
     * Argument order matters: numbers1 headline, 2 owner name, 3 phone, 4 space, 5 price, 6
     * sale/rent label, 7 and 8 coordinates, 9 details, 10 id, 11 date, 12 to 21 pictures, 22
     * apartments, 23 floors, 24 view count.
     */
    private ArrayList<NewsItem> buildItems(String[] headlines, String[] ownerNames, String[] phones, double[] spaces, double[] prices, String[] dealTypes, double[] latitudes, double[] longitudes, String[] detailsList, int[] ids, String[] dates, String[] photos1, String[] photos2, String[] photos3, String[] photos4, String[] photos5, String[] photos6, String[] photos7, String[] photos8, String[] photos9, String[] photos10, int[] apartmentsList, int[] floorsList, int[] counterEyes) {

        ArrayList<NewsItem> items = new ArrayList<NewsItem>();

        // Same format as the details screen: English symbols, an optional integer part and no
        // practical fraction cap. A prefix of "Price " and a price of 2500 give "Price 2500.0".
        DecimalFormat formatter = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        formatter.setMaximumFractionDigits(340);

        // The loop stops at itemCount, not at the array lengths. Extra array entries are ignored,
        // and a count of zero gives an empty list.
        for (int k = 0; k < itemCount; k++) {

            NewsItem news = new NewsItem();
            news.setHeadline(headlines[k]);
            news.setPriceText(pricePrefix + formatter.format(prices[k]));
            news.setOwnerName(ownerNames[k]);
            // Space stays a raw double here; only the price is turned into text at this stage.
            news.setSpace(spaces[k]);
            news.setDealType(dealTypes[k]);
            news.setPhone(phones[k]);
            news.setLatitude(latitudes[k]);
            news.setLongitude(longitudes[k]);
            news.setDetails(detailsList[k]);
            news.setId(ids[k]);
            news.setDate(dates[k]);
            news.setPhoto1(photos1[k]);
            news.setPhoto2(photos2[k]);
            news.setPhoto3(photos3[k]);
            news.setPhoto4(photos4[k]);
            news.setPhoto5(photos5[k]);
            news.setPhoto6(photos6[k]);
            news.setPhoto7(photos7[k]);
            news.setPhoto8(photos8[k]);
            news.setPhoto9(photos9[k]);
            news.setPhoto10(photos10[k]);
            news.setApartments(apartmentsList[k]);
            news.setFloors(floorsList[k]);
            news.setCounterEye(counterEyes[k]);

            items.add(news);
        }
        return items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // getExtras() must not be null, because every read below goes through it. This screen has
        // to be started with the arrays attached.
        Bundle extras = getIntent().getExtras();

        String[] headlines = extras.getStringArray("numbers1");
        String[] ownerNames = extras.getStringArray("numbers2");
        String[] phones = extras.getStringArray("numbers3");
        double[] spaces = extras.getDoubleArray("numbers4");
        double[] prices = extras.getDoubleArray("numbers5");
        String[] dealTypes = extras.getStringArray("numbers6");
        double[] latitudes = extras.getDoubleArray("numbers7");
        double[] longitudes = extras.getDoubleArray("numbers8");
        String[] detailsList = extras.getStringArray("numbers9");
        int[] ids = extras.getIntArray("numbers10");
        String[] dates = extras.getStringArray("numbers11");
        String[] photos1 = extras.getStringArray("numbers12");
        String[] photos2 = extras.getStringArray("numbers13");
        String[] photos3 = extras.getStringArray("numbers14");
        String[] photos4 = extras.getStringArray("numbers15");
        String[] photos5 = extras.getStringArray("numbers16");
        String[] photos6 = extras.getStringArray("numbers17");
        String[] photos7 = extras.getStringArray("numbers18");
        String[] photos8 = extras.getStringArray("numbers19");
        String[] photos9 = extras.getStringArray("numbers20");
        String[] photos10 = extras.getStringArray("numbers21");
        int[] apartmentsList = extras.getIntArray("numbers22");
        int[] floorsList = extras.getIntArray("numbers23");
        int[] counterEyes = extras.getIntArray("numbers24");
        // numbers25 and numbers26 are single values, not arrays. A missing numbers26 reads as 0
        // and gives an empty list, and a missing prefix is concatenated as "null" in front of each
        // price.
        pricePrefix = extras.getString("numbers25");
        itemCount = extras.getInt("numbers26");


        // buildItems runs only after pricePrefix and itemCount are set, since it reads both
        // fields.
        adapter = new NewsListAdapter(this, buildItems(headlines, ownerNames, phones, spaces, prices, dealTypes, latitudes, longitudes, detailsList, ids,
                dates, photos1, photos2, photos3, photos4, photos5, photos6, photos7, photos8, photos9, photos10,
                apartmentsList, floorsList, counterEyes));

        // Set up the RecyclerView
        RecyclerView listView = findViewById(R.id.newsList);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);

        // Row touches are routed to OpenNewsDetailsListener, which is given this activity.
        listView.addOnItemTouchListener(new RecyclerItemTouchListener(this, new OpenNewsDetailsListener(this)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate arrives here and simply closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}

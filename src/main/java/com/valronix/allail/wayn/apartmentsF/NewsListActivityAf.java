/*
 * Shows a list of apartment listings that arrive as parallel arrays in the launching Intent's
 * extras. onCreate reads the arrays under keys numbers1 to numbers24, the price prefix under
 * numbers25 and the count under numbers26. buildItems then combines index i of every array into
 * one ApartmentNewsItem. The items go to a NewsAdapter on a vertical RecyclerView, whose taps
 * RecyclerItemTouchListener passes to NewsItemClickListener. prefix and itemCount are fields that
 * onCreate must set before buildItems reads them.
 */
package com.valronix.allail.wayn.apartmentsF;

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

public class NewsListActivityAf extends AppCompatActivity {
    NewsAdapter adapter;
    /**
     * Loop bound for buildItems, taken from numbers26; getInt gives 0 when the key is absent,
     * which yields an empty list.
     */
    int itemCount;
    String prefix;

    /**
     * Each array must hold at least itemCount entries, or the loop throws
     * ArrayIndexOutOfBoundsException; a null array throws as soon as itemCount is above zero.
     * Arrays are matched by position only.
     */
    private ArrayList<ApartmentNewsItem> buildItems(String titles[], String ownerNames[], String phones[]
            , double spaces[], double prices[], double latitudes[], double longitudes[], String detailList[], String dates[],
                                                    int ids[], String picture1[], String picture2[], String picture3[], String picture4[],
                                                    String picture5[], String picture6[], String picture7[], String picture8[],
                                                    String picture9[], String picture10[], int rooms[], int wcs[],
                                                    int eyeCounts[]) {
        ArrayList<ApartmentNewsItem> items = new ArrayList<>();
        // With a dot separator and at least one fraction digit, and no trailing digits cut, 1500.0
        // formats as 1500.0 and 1500.25 as 1500.25.
        DecimalFormat df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        df.setMaximumFractionDigits(340);

        for (int i = 0; i < itemCount; i++) {
            ApartmentNewsItem item = new ApartmentNewsItem();
            item.setHeadline(titles[i]);
            // The text is prefix followed directly by the formatted value, with no
            // separator. For example, 120.25 appends "120.25" and 0.5 appends ".5". A null
            // prefix prints as "null".
            item.setPrice(prefix + df.format(prices[i]));
            item.setOwnerName(ownerNames[i]);
            // Space is stored as a raw double, unlike price, which becomes text above.
            item.setSpace(spaces[i]);
            item.setPhone(phones[i]);
            item.setLat(latitudes[i]);
            item.setLng(longitudes[i]);
            item.setDetails(detailList[i]);
            item.setId(ids[i]);
            item.setDate(dates[i]);
            item.setPic1(picture1[i]);
            item.setPic2(picture2[i]);
            item.setPic3(picture3[i]);
            item.setPic4(picture4[i]);
            item.setPic5(picture5[i]);
            item.setPic6(picture6[i]);
            item.setPic7(picture7[i]);
            item.setPic8(picture8[i]);
            item.setPic9(picture9[i]);
            item.setPic10(picture10[i]);
            item.setRooms(rooms[i]);
            item.setWc(wcs[i]);
            item.setCountEye(eyeCounts[i]);
            items.add(item);
        }
        return items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getExtras returns null when the Intent carries no extras, so the caller must always
        // supply them.
        Bundle bundle = getIntent().getExtras();
        String[] titles = bundle.getStringArray("numbers1");
        String[] ownerNames = bundle.getStringArray("numbers2");
        String[] phones = bundle.getStringArray("numbers3");
        double[] spaces = bundle.getDoubleArray("numbers4");
        double[] prices = bundle.getDoubleArray("numbers5");
        // The keys skip numbers6; nothing is read under it.
        double[] latitudes = bundle.getDoubleArray("numbers7");
        double[] longitudes = bundle.getDoubleArray("numbers8");
        String[] detailList = bundle.getStringArray("numbers9");
        int[] ids = bundle.getIntArray("numbers10");
        String[] dates = bundle.getStringArray("numbers11");
        String[] picture1 = bundle.getStringArray("numbers12");
        String[] picture2 = bundle.getStringArray("numbers13");
        String[] picture3 = bundle.getStringArray("numbers14");
        String[] picture4 = bundle.getStringArray("numbers15");
        String[] picture5 = bundle.getStringArray("numbers16");
        String[] picture6 = bundle.getStringArray("numbers17");
        String[] picture7 = bundle.getStringArray("numbers18");
        String[] picture8 = bundle.getStringArray("numbers19");
        String[] picture9 = bundle.getStringArray("numbers20");
        String[] picture10 = bundle.getStringArray("numbers21");
        int[] rooms = bundle.getIntArray("numbers22");
        int[] wcs = bundle.getIntArray("numbers23");
        int[] eyeCounts = bundle.getIntArray("numbers24");
        // Both fields are set here, before buildItems runs below and reads them.
        prefix = bundle.getString("numbers25");
        itemCount = bundle.getInt("numbers26");

        // detailList and dates are both String arrays, so swapping them in this call would still
        // compile but put dates into the descriptions.
        adapter = new NewsAdapter(this, buildItems(titles, ownerNames, phones, spaces, prices,
                latitudes,
                longitudes,
                detailList,
                dates,
                ids,
                picture1,
                picture2,
                picture3,
                picture4,
                picture5,
                picture6,
                picture7,
                picture8,
                picture9,
                picture10,
                rooms,
                wcs,
                eyeCounts));
        RecyclerView recyclerNewsView = findViewById(R.id.newsList);
        recyclerNewsView.setLayoutManager(new LinearLayoutManager(this));
        recyclerNewsView.setAdapter(adapter);

        // Taps are detected on the RecyclerView as a whole rather than on each item view.
        recyclerNewsView.addOnItemTouchListener(new RecyclerItemTouchListener(this, new NewsItemClickListener(this)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu items are inflated.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // home is the up arrow enabled in onCreate; finish returns to the screen that started this
        // list.
        if (id == android.R.id.home) {
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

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

/**
 * Listing screen built from parallel arrays passed as extras. Index k of every array describes one
 * building.
 */
public class NewsListActivityB extends AppCompatActivity {
    NewsListAdapter adapter;

    String pricePrefix;

    int itemCount;

    /**
     * Argument order matters: numbers1 headline, 2 details text, 3 phone, 4 space, 5 price, 6
     * sale/rent label, 7 and 8 coordinates, 9 details, 10 id, 11 date, 12 to 21 pictures, 22
     * rooms, 23 wc, 24 view count.
     */
    private ArrayList<NewsItem> buildItems(String[] numbers1, String[] numbers2, String[] numbers3, double[] numbers4, double[] numbers5, String[] numbers6, double[] numbers7, double[] numbers8, String[] numbers9, int[] numbers10, String[] numbers11, String[] numbers12, String[] numbers13, String[] numbers14, String[] numbers15, String[] numbers16, String[] numbers17, String[] numbers18, String[] numbers19, String[] numbers20, String[] numbers21, int[] numbers22, int[] numbers23, int[] numbers24) {

        ArrayList<NewsItem> items = new ArrayList<NewsItem>();

        // Same formatting as the detail screen. For example, 1500 becomes "1500.0", 0.75 becomes
        // ".75", and '.' is always the separator.
        DecimalFormat r = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        r.setMaximumFractionDigits(340);

        // The loop runs to itemCount, not to any array length. Every array must hold at least
        // itemCount entries, or indexing throws. A count of 0 yields an empty list.
        for (int k = 0; k < itemCount; k++) {

            NewsItem news = new NewsItem();
            news.setHeadline(numbers1[k]);
            // If the prefix string is null, the concatenation shows "null" in front of the price.
            news.setPubDate(pricePrefix + r.format(numbers5[k]));
            news.setNewsDetails(numbers2[k]);
            news.setSpace(numbers4[k]);
            news.setCheck(numbers6[k]);
            news.setPhone(numbers3[k]);
            news.setLatitude(numbers7[k]);
            news.setLongitude(numbers8[k]);
            news.setDetails(numbers9[k]);
            news.setId(numbers10[k]);
            news.setDate(numbers11[k]);
            news.setPhoto1(numbers12[k]);
            news.setPhoto2(numbers13[k]);
            news.setPhoto3(numbers14[k]);
            news.setPhoto4(numbers15[k]);
            news.setPhoto5(numbers16[k]);
            news.setPhoto6(numbers17[k]);
            news.setPhoto7(numbers18[k]);
            news.setPhoto8(numbers19[k]);
            news.setPhoto9(numbers20[k]);
            news.setPhoto10(numbers21[k]);
            news.setRooms(numbers22[k]);
            news.setWc(numbers23[k]);
            news.setCounterEye(numbers24[k]);

            items.add(news);
        }
        return items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle extras = getIntent().getExtras();

        String[] numbers1 = extras.getStringArray("numbers1");
        String[] numbers2 = extras.getStringArray("numbers2");
        String[] numbers3 = extras.getStringArray("numbers3");
        double[] numbers4 = extras.getDoubleArray("numbers4");
        double[] numbers5 = extras.getDoubleArray("numbers5");
        String[] numbers6 = extras.getStringArray("numbers6");
        double[] numbers7 = extras.getDoubleArray("numbers7");
        double[] numbers8 = extras.getDoubleArray("numbers8");
        String[] numbers9 = extras.getStringArray("numbers9");
        int[] numbers10 = extras.getIntArray("numbers10");
        String[] numbers11 = extras.getStringArray("numbers11");
        String[] numbers12 = extras.getStringArray("numbers12");
        String[] numbers13 = extras.getStringArray("numbers13");
        String[] numbers14 = extras.getStringArray("numbers14");
        String[] numbers15 = extras.getStringArray("numbers15");
        String[] numbers16 = extras.getStringArray("numbers16");
        String[] numbers17 = extras.getStringArray("numbers17");
        String[] numbers18 = extras.getStringArray("numbers18");
        String[] numbers19 = extras.getStringArray("numbers19");
        String[] numbers20 = extras.getStringArray("numbers20");
        String[] numbers21 = extras.getStringArray("numbers21");
        int[] numbers22 = extras.getIntArray("numbers22");
        int[] numbers23 = extras.getIntArray("numbers23");
        int[] numbers24 = extras.getIntArray("numbers24");
        // The two scalar extras use keys numbers25 and numbers26. A missing numbers26 reads as 0,
        // which produces an empty list.
        pricePrefix = extras.getString("numbers25");
        itemCount = extras.getInt("numbers26");


        adapter = new NewsListAdapter(this, buildItems(numbers1, numbers2, numbers3, numbers4, numbers5, numbers6, numbers7, numbers8, numbers9, numbers10,
                numbers11, numbers12, numbers13, numbers14, numbers15, numbers16, numbers17, numbers18, numbers19, numbers20, numbers21,
                numbers22, numbers23, numbers24));

        // Set up the RecyclerView
        RecyclerView listView = (RecyclerView) findViewById(R.id.newsList);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);

        // Taps are handed to OpenNewsDetailsListener, which is given this activity.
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
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}

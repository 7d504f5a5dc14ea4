/*
 * Shows a list of apartments that arrive in one Intent as parallel arrays, one per field under
 * keys numbers1 to numbers24, plus a price prefix (numbers25) and an item count (numbers26).
 * onCreate reads them, and buildItems joins index i of every array into one Apartment. The result
 * backs an ApartmentsAdapter in a vertical RecyclerView. Taps go through RecyclerItemTouchListener
 * to a NewsItemClickListener that receives this activity, and the up arrow closes the screen.
 */
package com.valronix.allail.wayn.apartments;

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

public class NewsListActivityA extends AppCompatActivity {

    /**
     * Built once in onCreate from the Intent data and not rebuilt afterwards.
     */
    ApartmentsAdapter adapter;
    /**
     * Prepended as-is to every formatted price string.
     */
    String prefix;
    /**
     * Taken from the Intent, not from the array lengths. Each array needs at least count entries,
     * or buildItems throws ArrayIndexOutOfBoundsException; extra entries are ignored, and a count
     * of 0 gives an empty list.
     */
    int count;

    /**
     * Builds one Apartment per index from 0 to count - 1, so position i in every array must
     * describe the same listing. Prices become strings as prefix plus df output: a prefix of "$ "
     * with 2500.0 gives "$ 2500.0", and with 1999.5 gives "$ 1999.5". Spaces stay raw doubles.
     * prefix and count must be set before this runs.
     */
    private ArrayList<Apartment> buildItems(String[] headlines, String[] ownerNames,
                                            String[] phones, double[] spaces,
                                            double[] prices, String[] checks, double[] latitudes, double[] longitudes, String[] details, int[] ids, String[] dates
            , String[] picture1, String[] picture2, String[] picture3, String[] picture4, String[] picture5, String[] picture6, String[] picture7,
                                            String[] picture8, String[] picture9, String[] picture10, int[] rooms, int[] bathroom, int[] eyeCount) {
        ArrayList<Apartment> items = new ArrayList<Apartment>();

        // Same format as the detail screen: '.' as the separator whatever the device locale, at
        // least one fraction digit, and no grouping.
        DecimalFormat df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        df.setMaximumFractionDigits(340);
        for (int i = 0; i < count; i++) {
            Apartment item = new Apartment();
            item.setHeadline(headlines[i]);
            item.setPrice(prefix + df.format(prices[i]));
            item.setOwnerName(ownerNames[i]);
            item.setSpace(spaces[i]);
            item.setCheck(checks[i]);
            item.setPhone(phones[i]);
            item.setLatitude(latitudes[i]);
            item.setLongitude(longitudes[i]);
            item.setDetails(details[i]);
            item.setId(ids[i]);
            item.setDate(dates[i]);
            item.setPhoto1(picture1[i]);
            item.setPhoto2(picture2[i]);
            item.setPhoto3(picture3[i]);
            item.setPhoto4(picture4[i]);
            item.setPhoto5(picture5[i]);
            item.setPhoto6(picture6[i]);
            item.setPhoto7(picture7[i]);
            item.setPhoto8(picture8[i]);
            item.setPhoto9(picture9[i]);
            item.setPhoto10(picture10[i]);
            item.setRooms(rooms[i]);
            item.setWc(bathroom[i]);
            item.setCounteye(eyeCount[i]);
            items.add(item);
        }

        return items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getExtras() returns null when the Intent carries no extras, and each getter returns null
        // or 0 for a missing key. Keys numbers1 to numbers26 must match what the sender puts.
        Bundle bundle = getIntent().getExtras();
        String[] headlineArray = bundle.getStringArray("numbers1");
        // The "numbers2" array fills the owner names in buildItems.
        String[] newsDetailsArray = bundle.getStringArray("numbers2");
        String[] phoneArray = bundle.getStringArray("numbers3");
        double[] spaceArray = bundle.getDoubleArray("numbers4");
        double[] priceArray = bundle.getDoubleArray("numbers5");
        String[] checkArray = bundle.getStringArray("numbers6");
        double[] latArray = bundle.getDoubleArray("numbers7");
        double[] lngArray = bundle.getDoubleArray("numbers8");
        String[] detailsArray = bundle.getStringArray("numbers9");
        int[] idArray = bundle.getIntArray("numbers10");
        String[] dateArray = bundle.getStringArray("numbers11");
        String[] picture1Array = bundle.getStringArray("numbers12");
        String[] picture2Array = bundle.getStringArray("numbers13");
        String[] picture3Array = bundle.getStringArray("numbers14");
        String[] picture4Array = bundle.getStringArray("numbers15");
        String[] picture5Array = bundle.getStringArray("numbers16");
        String[] picture6Array = bundle.getStringArray("numbers17");
        String[] picture7Array = bundle.getStringArray("numbers18");
        String[] picture8Array = bundle.getStringArray("numbers19");
        String[] picture9Array = bundle.getStringArray("numbers20");
        String[] picture10Array = bundle.getStringArray("numbers21");
        int[] roomsArray = bundle.getIntArray("numbers22");
        int[] bathroomArray = bundle.getIntArray("numbers23");
        int[] eyeCountArray = bundle.getIntArray("numbers24");
        // prefix and count are read before buildItems is called below, because the price text and
        // the loop bound depend on them.
        prefix=bundle.getString("numbers25");
        count=bundle.getInt("numbers26");
        this.adapter = new ApartmentsAdapter(
                this, buildItems(headlineArray, newsDetailsArray, phoneArray, spaceArray, priceArray, checkArray, latArray, lngArray, detailsArray,
                idArray, dateArray, picture1Array, picture2Array, picture3Array, picture4Array, picture5Array, picture6Array, picture7Array,
                picture8Array, picture9Array, picture10Array, roomsArray, bathroomArray, eyeCountArray));

        RecyclerView newsList = findViewById(R.id.newsList);
        newsList.setLayoutManager(new LinearLayoutManager(this));
        // A LinearLayoutManager with no arguments lays the rows out vertically.
        newsList.setAdapter(this.adapter);

        // Row taps are turned into item clicks by RecyclerItemTouchListener and handled by
        // NewsItemClickListener, which is given this activity.
        newsList.addOnItemTouchListener(new RecyclerItemTouchListener(this, new NewsItemClickListener(this)));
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

}

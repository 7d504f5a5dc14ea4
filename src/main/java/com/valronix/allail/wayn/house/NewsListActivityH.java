/*
 * Shows a list of house listings that arrive as parallel arrays in intent extras. onCreate reads
 * each array by a positional key, together with a currency prefix and a row count. buildItems then
 * turns index i of every array into one HouseItem and formats the price. The resulting list feeds
 * a NewsAdapter in a RecyclerView whose taps go to NewsListItemClickListener. buildItems reads
 * currency and itemCount from fields, so onCreate has to store both before it calls buildItems.
 */
package com.valronix.allail.wayn.house;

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

public class NewsListActivityH extends AppCompatActivity {

    /**
     * Created once in onCreate from the full list of items built there.
     */
    NewsAdapter adapter;
    /**
     * A prefix glued directly in front of each formatted price, with no space added.
     */
    String currency;
    /**
     * The number of rows to build, taken from the extras rather than from any array length.
     */
    int itemCount;

    /**
     * Builds one HouseItem per index from the parallel arrays. Every array must hold at least
     * itemCount entries, or a shorter one throws ArrayIndexOutOfBoundsException. An itemCount of 0
     * gives an empty list.
     */
    private ArrayList<HouseItem> buildItems(String[] titles,
                                            String[] names,
                                            String[] phoneNumber,
                                            double[] spaceNumber,
                                            double[] prices,
                                            String[] checkType,
                                            double[] lat,
                                            double[] lng,
                                            String[] details,
                                            int[] houseId,
                                            String[] date,
                                            String[] pic1,
                                            String[] pic2,
                                            String[] pic3,
                                            String[] pic4,
                                            String[] pic5,
                                            String[] pic6,
                                            String[] pic7,
                                            String[] pic8,
                                            String[] pic9,
                                            String[] pic10,
                                            int[] rooms,
                                            int[] floors,
                                            int[] wc,
                                            int[] counteye,
                                            String[] checkBox) {
        // A fresh list is built on every call, so nothing carries over from an earlier build.
        ArrayList<HouseItem> items = new ArrayList<HouseItem>();

        // Create your formatter
        DecimalFormat formatter = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));

        // Specify the number of decimal places you want
        formatter.setMaximumFractionDigits(340);

        // The loop runs to itemCount, not to an array length. Entries beyond itemCount in longer
        // arrays are ignored.
        for(int i = 0;i < itemCount;i++){
            HouseItem item = new HouseItem();
            item.setHeadline(titles[i]);
            // The number is formatted with a '.' separator and at least one fraction digit, then
            // prefixed: 2500 gives currency + "2500.0" and 99.75 gives currency +
            // "99.75". A null currency is written as the text "null".
            item.setPrice(currency + formatter.format(prices[i]));
            item.setName(names[i]);
            // Space is stored as the raw double. Only the price is formatted into text at this
            // point.
            item.setSpace(spaceNumber[i]);
            item.setCheck(checkType[i]);
            item.setPhone(phoneNumber[i]);
            item.setLat(lat[i]);
            item.setLng(lng[i]);
            item.setDetails(details[i]);
            // Index i of houseId must belong to the same listing as index i of every other array,
            // because the arrays are matched only by position.
            item.setId(houseId[i]);
            item.setDate(date[i]);
            item.setPic1(pic1[i]);
            item.setPic2(pic2[i]);
            item.setPic3(pic3[i]);
            item.setPic4(pic4[i]);
            item.setPic5(pic5[i]);
            item.setPic6(pic6[i]);
            item.setPic7(pic7[i]);
            item.setPic8(pic8[i]);
            item.setPic9(pic9[i]);
            item.setPic10(pic10[i]);
            item.setRooms(rooms[i]);
            item.setFloors(floors[i]);
            item.setWc(wc[i]);
            item.setCounteye(counteye[i]);
            // checkBox comes last here but is read from numbers28, after the count key numbers27.
            item.setCheckBox(checkBox[i]);

            items.add(item);
        }

        return items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main2);
        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Requires extras. The keys are positional and must match the sender exactly, for example
        // numbers26 is the currency and numbers27 the count.
        Bundle bundle = getIntent().getExtras();
        // getStringArray and the other array getters return null for a missing key. A missing
        // array is harmless only when itemCount is 0; otherwise buildItems throws
        // NullPointerException on its first index.
        String[] headline = bundle.getStringArray("numbers1");
        String[] names = bundle.getStringArray("numbers2");
        String[] phone = bundle.getStringArray("numbers3");
        double[] space = bundle.getDoubleArray("numbers4");
        double[] prices = bundle.getDoubleArray("numbers5");
        String[] check = bundle.getStringArray("numbers6");
        double[] lat = bundle.getDoubleArray("numbers7");
        double[] lng = bundle.getDoubleArray("numbers8");
        String[] details = bundle.getStringArray("numbers9");
        int[] id = bundle.getIntArray("numbers10");
        String[] date = bundle.getStringArray("numbers11");
        String[] pic1 = bundle.getStringArray("numbers12");
        String[] pic2 = bundle.getStringArray("numbers13");
        String[] pic3 = bundle.getStringArray("numbers14");
        String[] pic4 = bundle.getStringArray("numbers15");
        String[] pic5 = bundle.getStringArray("numbers16");
        String[] pic6 = bundle.getStringArray("numbers17");
        String[] pic7 = bundle.getStringArray("numbers18");
        String[] pic8 = bundle.getStringArray("numbers19");
        String[] pic9 = bundle.getStringArray("numbers20");
        String[] pic10 = bundle.getStringArray("numbers21");
        int[] rooms = bundle.getIntArray("numbers22");
        int[] floors = bundle.getIntArray("numbers23");
        int[] wc = bundle.getIntArray("numbers24");
        int[] counteye = bundle.getIntArray("numbers25");
        currency = bundle.getString("numbers26");
        // getInt returns 0 when the key is absent, and an itemCount of 0 gives an empty list.
        itemCount = bundle.getInt("numbers27");
        String[] checkBox = bundle.getStringArray("numbers28");


        // currency and itemCount must be assigned before this call, because buildItems reads
        // them as fields rather than parameters.
        adapter = new NewsAdapter(this, buildItems(headline,
                        names , phone , space , prices , check , lat , lng , details , id , date ,
                pic1 , pic2 , pic3 , pic4 , pic5 , pic6 , pic7 , pic8 , pic9 , pic10 , rooms , floors , wc ,
                counteye , checkBox));

        RecyclerView recyclerView = findViewById(R.id.newsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is set after the layout manager, so the first layout pass already knows how
        // to arrange the rows.
        recyclerView.setAdapter(adapter);
        // Row taps are caught by RecyclerItemTouchListener and forwarded to
        // NewsListItemClickListener, which gets this activity.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, new NewsListItemClickListener(this)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, which leaves an empty options menu while the Up
        // arrow still works.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The Up arrow closes this list and goes back to the screen below it in the back stack.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}

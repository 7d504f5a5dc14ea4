/*
 * Shows a list of ad places passed over as parallel arrays in the Intent extras. onCreate reads
 * the arrays under the keys numbers1 to numbers16, and createNewsItems zips them into NewsItem
 * objects. The resulting list goes to a NewsAdapter on a vertical RecyclerView. Taps are detected
 * by RecyclerItemTouchListener and handled by NewsListClickListener, which reads the item back
 * through the adapter field and opens the details screen.
 */
package com.valronix.allail.wayn.list;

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

/*
*
 *
 * THIS ACTIVITY SHOWS THE LIST OF AD PLACES PASSED IN THE INTENT EXTRAS
 *
*/

public class NewsListActivity extends AppCompatActivity {
    /**
     * Package-visible so that NewsListClickListener can fetch the tapped item from it.
     */
    NewsAdapter adapter;
    int count;
    String prefix;

    /**
     * Index i of every array describes the same ad. The loop runs count times, so each array must
     * hold at least count entries or an ArrayIndexOutOfBoundsException stops the build; any extra
     * entries are ignored, and a count of 0 gives an empty list. count and prefix must be set
     * before this runs.
     */
    private ArrayList<NewsItem> createNewsItems(String[] headlineText, String[] detailsText,
                                                String[] phoneText,double[] areaDouble,
                                                double[] priceDouble,String[] areaUnitText,
                                                double[] latitudeDouble, double[] longitudeDouble,
                                                String[]  imageText,String[] certificateText,
                                                int[] idInt, String[]  dateText,
                                                int[] viewCountInt,String[]  moreDetailsText){
        ArrayList<NewsItem> items = new ArrayList<NewsItem>();
        DecimalFormat formatter=new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        formatter.setMaximumFractionDigits(340);
        for (int i = 0; i < count; i++) {
            NewsItem item = new NewsItem();
            item.setTitle(headlineText[i]);
            // The price becomes prefix plus the formatted number. For example, the prefix "$" and
            // the price 2500 give "$2500.0".
            item.setPrice(prefix+formatter.format(priceDouble[i]));
            item.setDetails(detailsText[i]);
            item.setArea(areaDouble[i]);
            item.setAreaUnit(areaUnitText[i]);
            item.setCertificate(certificateText[i]);
            item.setPhone(phoneText[i]);
            item.setLatitude(latitudeDouble[i]);
            item.setLongitude(longitudeDouble[i]);
            item.setImageUrl(imageText[i]);
            item.setId(idInt[i]);
            item.setDate(dateText[i] );
            item.setViewCount(viewCountInt[i]);
            item.setMoreDetails(moreDetailsText[i]);
            items.add(item);

        }

        return items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The launching Intent must carry extras, because the reads below are made on this bundle
        // without a check.
        Bundle bundle=getIntent().getExtras();

        String[]  title=bundle.getStringArray("numbers1");
        String[]  details=bundle.getStringArray("numbers2");
        String[]  phone=bundle.getStringArray("numbers3");
        double[] area=bundle.getDoubleArray("numbers4");
        double[] price=bundle.getDoubleArray("numbers5");
        String[] areaUnit=bundle.getStringArray("numbers6");
        double[] latitude=bundle.getDoubleArray("numbers7");
        double[] longitude=bundle.getDoubleArray("numbers8");

        String[]  photo=bundle.getStringArray("numbers9");
        String[]  certificate=bundle.getStringArray("numbers10");

        int[] id=bundle.getIntArray("numbers11");
        String[] adDate=bundle.getStringArray("numbers12");
        int[] counteye=bundle.getIntArray("numbers13");
        // prefix and count are kept in fields because createNewsItems reads them instead of taking
        // them as parameters.
        prefix=bundle.getString("numbers14");
        count = bundle.getInt("numbers15");
        String[]  moreDetails=bundle.getStringArray("numbers16");

        ArrayList<NewsItem> items = createNewsItems(title,details,phone,area,price,areaUnit,latitude,longitude,photo,certificate,id,adDate,counteye,moreDetails);
        adapter = new NewsAdapter(this, items);


        RecyclerView newsList = findViewById(R.id.newsList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        newsList.setLayoutManager(layoutManager);
        newsList.setAdapter(adapter);
        // The listener gets this activity so that it can reach adapter and start the details
        // screen.
        newsList.addOnItemTouchListener(new RecyclerItemTouchListener(this, new NewsListClickListener(this)));

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow simply finishes, which returns to the screen that opened the list.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

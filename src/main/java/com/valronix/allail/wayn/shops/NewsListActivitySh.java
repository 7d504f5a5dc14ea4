/*
 * Displays a list of listings whose data arrives as parallel arrays in the intent extras, under
 * the positional keys "numbers1" to "numbers22", plus a price prefix in "numbers23" and a count in
 * "numbers24". buildItems zips index i of every array into one NewsItem and adds a formatted
 * price. onCreate hands the items to a NewsListAdapter on a RecyclerView, and taps are routed
 * through RecyclerItemTouchListener to NewsListItemClickListener.
 */
package com.valronix.allail.wayn.shops;

import android.os.Bundle;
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

public class NewsListActivitySh extends android.support.v7.app.AppCompatActivity {
    
   /**
    * pricePrefix and count must be set before buildItems runs, because it reads both fields;
    * onCreate assigns them first.
    */
   NewsListAdapter adapter;
   String pricePrefix;
   int count;
    
   /**
    * Entry i of every array describes the same listing, so each array needs at least count entries
    * or the loop throws ArrayIndexOutOfBoundsException. The parameter order differs from the
    * setter order: names comes second, phones third and prices fifth.
    */
   private ArrayList<NewsItem> buildItems(String[] headlines,String[] names,String[] phones,double[] spaces,double[] prices,String[] checks,double[] latitudes,double[] longitudes,String[] details,int[] ids,String[] dates,
		   String[] pics1,String[] pics2,String[] pics3,String[] pics4,String[] pics5,String[] pics6,String[] pics7,String[] pics8,String[] pics9,String[] pics10,int[] eyeCounts) {
        
	   ArrayList<NewsItem> items = new ArrayList<NewsItem>();
       
       // Prices use the same "#.0" English-symbol format as the detail screen, so a price of
       // 1500.0 becomes the prefix followed by "1500.0".
       DecimalFormat df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
       df.setMaximumFractionDigits(340);
 
       // The loop bound is the count from the extras, not any array's length, so a count of 0
       // yields an empty list.
       for (int i = 0; i < count; i++) {
           NewsItem item = new NewsItem();
           item.setHeadline(headlines[i]);
           // The prefix is concatenated as a string, so a missing "numbers23" extra puts the text
           // "null" before every price.
           item.setPrice(pricePrefix + df.format(prices[i]));
           item.setName(names[i]);
           item.setSpace(spaces[i]);
           item.setCheck(checks[i]);
           item.setPhone(phones[i]);
           item.setLat(latitudes[i]);
           item.setLng(longitudes[i]);
           item.setDetails(details[i]);
           item.setId(ids[i]);
           item.setDate(dates[i]);
           item.setPic1(pics1[i]);
           item.setPic2(pics2[i]);
           item.setPic3(pics3[i]);
           item.setPic4(pics4[i]);
           item.setPic5(pics5[i]);
           item.setPic6(pics6[i]);
           item.setPic7(pics7[i]);
           item.setPic8(pics8[i]);
           item.setPic9(pics9[i]);
           item.setPic10(pics10[i]);
           item.setCounteye(eyeCounts[i]);

           items.add(item);
       }
       return items;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_main2);
       getSupportActionBar().setDisplayHomeAsUpEnabled(true);
       // The keys are positional and must match the order the sender used; for example, "numbers2"
       // holds names and "numbers5" holds prices.
       Bundle bundle = getIntent().getExtras();
       String[] headlines = bundle.getStringArray("numbers1");
       String[] names = bundle.getStringArray("numbers2");
       String[] phones = bundle.getStringArray("numbers3");
       double[] spaces = bundle.getDoubleArray("numbers4");
       double[] prices = bundle.getDoubleArray("numbers5");
       String[] checks = bundle.getStringArray("numbers6");
       double[] latitudes = bundle.getDoubleArray("numbers7");
       double[] longitudes = bundle.getDoubleArray("numbers8");
       String[] details = bundle.getStringArray("numbers9");
       int[] ids = bundle.getIntArray("numbers10");
       String[] dates = bundle.getStringArray("numbers11");
       String[] pics1 = bundle.getStringArray("numbers12");
       String[] pics2 = bundle.getStringArray("numbers13");
       String[] pics3 = bundle.getStringArray("numbers14");
       String[] pics4 = bundle.getStringArray("numbers15");
       String[] pics5 = bundle.getStringArray("numbers16");
       String[] pics6 = bundle.getStringArray("numbers17");
       String[] pics7 = bundle.getStringArray("numbers18");
       String[] pics8 = bundle.getStringArray("numbers19");
       String[] pics9 = bundle.getStringArray("numbers20");
       String[] pics10 = bundle.getStringArray("numbers21");
       int[] eyeCounts = bundle.getIntArray("numbers22");
       pricePrefix = bundle.getString("numbers23");
       // Bundle.getInt returns 0 when the key is absent, which gives an empty list.
       count =  bundle.getInt("numbers24");
        
       // This call comes after pricePrefix and count are assigned, which buildItems depends on.
       adapter = new NewsListAdapter(this,buildItems(headlines,names,phones,spaces,prices,checks,latitudes,longitudes,details,ids,
    		   dates,pics1,pics2,pics3,pics4,pics5,pics6,pics7,pics8,pics9,pics10,eyeCounts));
       
       RecyclerView newsList = findViewById(R.id.newsList);
       newsList.setLayoutManager(new LinearLayoutManager(this));
       newsList.setAdapter(adapter);
       // Taps on rows are detected by the touch listener and handed to NewsListItemClickListener
       // together with this activity.
       newsList.addOnItemTouchListener(new RecyclerItemTouchListener(this, new NewsListItemClickListener(this)));
   }
   
   @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating a menu, so only the action bar's Up arrow is active.
		return true;
   }
   
   @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		    
			int id = item.getItemId();
	   
			// The Up arrow closes the list; every other item falls through to the default
			// handling.
			if(id == android.R.id.home){
	  		finish();
		    return true;
	  }
		
		 return super.onOptionsItemSelected(item);
	}
}

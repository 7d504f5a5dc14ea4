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

/**
 * Shows listings handed over as parallel arrays in extras numbers1 to numbers22. numbers23 is the
 * price prefix and numbers24 the row count.
 */
public class NewsListActivitySh extends android.support.v7.app.AppCompatActivity {
    
   NewsListAdapter adapter;
   String pricePrefix;
   int count;
    
   /**
    * Entry i of every array describes the same listing, so each array needs at least count entries
    * or the loop throws ArrayIndexOutOfBoundsException. The parameter order differs from the
    * setter order: numbers2 is the details text, numbers3 the phone and numbers5 the price.
    */
   private ArrayList<NewsItem> buildItems(String[] numbers1,String[] numbers2,String[] numbers3,double[] numbers4,double[] numbers5,String[] numbers6,double[] numbers7,double[] numbers8,String[] numbers9,int[] numbers10,String[] numbers11,
		   String[] numbers12,String[] numbers13,String[] numbers14,String[] numbers15,String[] numbers16,String[] numbers17,String[] numbers18,String[] numbers19,String[] numbers20,String[] numbers21,int[] numbers22) {
        
	   ArrayList<NewsItem> items = new ArrayList<NewsItem>();
       
       DecimalFormat df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
       df.setMaximumFractionDigits(340);
 
       // The bound is count from the extras, not any array length.
       for (int i = 0; i < count; i++) {
           NewsItem item = new NewsItem();
           item.setHeadline(numbers1[i]);
           // The price text is pricePrefix plus the formatted price, e.g. prefix "P" and 1500.0
           // give "P1500.0". A null prefix shows as "null".
           item.setPrice(pricePrefix + df.format(numbers5[i]));
           item.setName(numbers2[i]);
           item.setSpace(numbers4[i]);
           item.setCheck(numbers6[i]);
           item.setPhone(numbers3[i]);
           item.setLat(numbers7[i]);
           item.setLng(numbers8[i]);
           item.setDetails(numbers9[i]);
           item.setId(numbers10[i]);
           item.setDate(numbers11[i]);
           item.setPic1(numbers12[i]);
           item.setPic2(numbers13[i]);
           item.setPic3(numbers14[i]);
           item.setPic4(numbers15[i]);
           item.setPic5(numbers16[i]);
           item.setPic6(numbers17[i]);
           item.setPic7(numbers18[i]);
           item.setPic8(numbers19[i]);
           item.setPic9(numbers20[i]);
           item.setPic10(numbers21[i]);
           item.setCounteye(numbers22[i]);

           items.add(item);
       }
       return items;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_main2);
       getSupportActionBar().setDisplayHomeAsUpEnabled(true);
       Bundle bundle = getIntent().getExtras();
       String[] numbers1 = bundle.getStringArray("numbers1");
       String[] numbers2 = bundle.getStringArray("numbers2");
       String[] numbers3 = bundle.getStringArray("numbers3");
       double[] numbers4 = bundle.getDoubleArray("numbers4");
       double[] numbers5 = bundle.getDoubleArray("numbers5");
       String[] numbers6 = bundle.getStringArray("numbers6");
       double[] numbers7 = bundle.getDoubleArray("numbers7");
       double[] numbers8 = bundle.getDoubleArray("numbers8");
       String[] numbers9 = bundle.getStringArray("numbers9");
       int[] numbers10 = bundle.getIntArray("numbers10");
       String[] numbers11 = bundle.getStringArray("numbers11");
       String[] numbers12 = bundle.getStringArray("numbers12");
       String[] numbers13 = bundle.getStringArray("numbers13");
       String[] numbers14 = bundle.getStringArray("numbers14");
       String[] numbers15 = bundle.getStringArray("numbers15");
       String[] numbers16 = bundle.getStringArray("numbers16");
       String[] numbers17 = bundle.getStringArray("numbers17");
       String[] numbers18 = bundle.getStringArray("numbers18");
       String[] numbers19 = bundle.getStringArray("numbers19");
       String[] numbers20 = bundle.getStringArray("numbers20");
       String[] numbers21 = bundle.getStringArray("numbers21");
       int[] numbers22 = bundle.getIntArray("numbers22");
       pricePrefix = bundle.getString("numbers23");
       // getInt returns 0 when the key is absent, which yields an empty list.
       count =  bundle.getInt("numbers24");
        
       adapter = new NewsListAdapter(this,buildItems(numbers1,numbers2,numbers3,numbers4,numbers5,numbers6,numbers7,numbers8,numbers9,numbers10,
    		   numbers11,numbers12,numbers13,numbers14,numbers15,numbers16,numbers17,numbers18,numbers19,numbers20,numbers21,numbers22));
       
       RecyclerView newsList = (RecyclerView) findViewById(R.id.newsList);
       newsList.setLayoutManager(new LinearLayoutManager(this));
       newsList.setAdapter(adapter);
       newsList.addOnItemTouchListener(new RecyclerItemTouchListener(this, new NewsListItemClickListener(this)));
   }
   
   @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
   }
   
   @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		    
			int id = item.getItemId();
	   
			if(id == android.R.id.home){
	  		finish();
		    return true;
	  }
		
		 return super.onOptionsItemSelected(item);
	}
}

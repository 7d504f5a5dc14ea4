package com.valronix.allail.wayn.shops;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.valronix.allail.wayn.R;
import com.valronix.allail.wayn.RecyclerItemTouchListener;
import com.valronix.allail.wayn.app.AppController;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Requests shop listings from json_url on start and shows a blocking progress dialog meanwhile.
 * The list appears only when showNews runs.
 */
public class NewsListActivityShMain extends android.support.v7.app.AppCompatActivity  {
    
	private String json_url = "http://listings.example/Shops/markers.php";
	public int status = 0;	 
	String json_obj_req = "json_obj_req";
	
	NewsListAdapter adapter;
   	String pricePrefix;
   	int count;
   	int total;
   
   	String check,name,newsDetails,phone,dealType,date,spaceText,priceText,eyeCountText,idText,latText,lngText,
   			pic1,pic2,pic3,pic4,pic5,pic6,pic7,pic8,pic9,pic10,title,description,imageUrl,pubDate;
   	int id;
   	double space,price;
   	ProgressDialog progressDialog;
        /**
         * These lists are parallel: index i in each holds one listing's field, so entries must be
         * appended to all of them together.
         */
        ArrayList<String> headlines = new ArrayList<String>();
        ArrayList<Integer> ids = new ArrayList<Integer>();
        ArrayList<String> names = new ArrayList<String>();
        ArrayList<String> phones = new ArrayList<String>();
        ArrayList<Double> spaces = new ArrayList<Double>();
        ArrayList<Double> prices = new ArrayList<Double>();
        ArrayList<String> checks = new ArrayList<String>();
        ArrayList<Double> latitudes = new ArrayList<Double>();
        ArrayList<Double> longitudes = new ArrayList<Double>();
        ArrayList<String> dates = new ArrayList<String>();
        ArrayList<Integer> eyeCounts = new ArrayList<Integer>();
        ArrayList<String> detailsList = new ArrayList<String>();
        ArrayList<String> pic1List = new ArrayList<String>();
        ArrayList<String> pic2List = new ArrayList<String>();
        ArrayList<String> pic3List = new ArrayList<String>();
        ArrayList<String> pic4List = new ArrayList<String>();
        ArrayList<String> pic5List = new ArrayList<String>();
        ArrayList<String> pic6List = new ArrayList<String>();
        ArrayList<String> pic7List = new ArrayList<String>();
        ArrayList<String> pic8List = new ArrayList<String>();
        ArrayList<String> pic9List = new ArrayList<String>();
        ArrayList<String> pic10List = new ArrayList<String>(); 

        /**
         * The loop runs over the ids list. Every other list must be at least as long or get(i)
         * throws IndexOutOfBoundsException. Prices get the same prefix and formatting as in
         * NewsListActivitySh, e.g. 1500.0 gives pricePrefix + "1500.0".
         */
        private ArrayList<NewsItem> buildItems(ArrayList<String> numbers1,ArrayList<String> numbers2,ArrayList<String> numbers3,ArrayList<Double> numbers4,ArrayList<Double> numbers5,ArrayList<String> numbers6,ArrayList<Double> numbers7,ArrayList<Double> numbers8,ArrayList<String> numbers9,ArrayList<Integer> numbers10,ArrayList<String> numbers11,
                           ArrayList<String> numbers12,ArrayList<String> numbers13,ArrayList<String> numbers14,ArrayList<String> numbers15,ArrayList<String> numbers16,ArrayList<String> numbers17,ArrayList<String> numbers18,ArrayList<String> numbers19,ArrayList<String> numbers20,ArrayList<String> numbers21,ArrayList<Integer> numbers22) {
        
	   ArrayList<NewsItem> items = new ArrayList<NewsItem>();
       
       DecimalFormat df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
       df.setMaximumFractionDigits(340);
 
       for (int i = 0; i < numbers10.size(); i++) {
           NewsItem item = new NewsItem();
           item.setHeadline(numbers1.get(i));
           item.setPrice(pricePrefix + df.format(numbers5.get(i)));
           item.setName(numbers2.get(i));
           item.setSpace(numbers4.get(i));
           item.setCheck(numbers6.get(i));
           item.setPhone(numbers3.get(i));
           item.setLat(numbers7.get(i));
           item.setLng(numbers8.get(i));
           item.setDetails(numbers9.get(i));
           item.setId(numbers10.get(i));
           item.setDate(numbers11.get(i));
           item.setPic1(numbers12.get(i));
           item.setPic2(numbers13.get(i));
           item.setPic3(numbers14.get(i));
           item.setPic4(numbers15.get(i));
           item.setPic5(numbers16.get(i));
           item.setPic6(numbers17.get(i));
           item.setPic7(numbers18.get(i));
           item.setPic8(numbers19.get(i));
           item.setPic9(numbers20.get(i));
           item.setPic10(numbers21.get(i));
           item.setCounteye(numbers22.get(i));

           items.add(item);
       }
       return items;
   }

  		private void requestMarkers() {
  			com.android.volley.toolbox.StringRequest shopsRequest = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.POST,
  					json_url,
  					new ShopsResponseListener(this), new ShopsErrorListener(this));
  
  			// Adding request to request queue
  			AppController.getInstance().addToRequestQueue(shopsRequest, json_obj_req);
  		}
       
       @Override
	   protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_main2);
          getSupportActionBar().setDisplayHomeAsUpEnabled(true);
          Bundle bundle = getIntent().getExtras();
          // Here the price prefix comes from extra numbers1, not numbers23 as in
          // NewsListActivitySh. It must be set before buildItems runs.
          pricePrefix = bundle.getString("numbers1");
       
          requestMarkers();
          
	  	  // Back presses and outside touches cannot close this dialog, so it stays until code
	  	  // dismisses it.
	  	  progressDialog = new ProgressDialog(this);
          
          progressDialog.setMessage(getApplicationContext().getResources().getString(R.string.the_data_is_loaded));
          progressDialog.show();
	      progressDialog.setCanceledOnTouchOutside(false); 
	      progressDialog.setCancelable(false); 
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
   /**
    * Builds a new adapter from whatever the field lists hold at call time, so they must already be
    * filled. Calling it again replaces the adapter.
    */
   void showNews(){ 
    adapter = new NewsListAdapter(this,buildItems(headlines,names,phones,spaces,prices,checks,latitudes,longitudes,detailsList,ids,dates,pic1List,pic2List,pic3List,pic4List,pic5List,pic6List,pic7List,pic8List,pic9List,pic10List,eyeCounts));
   
    RecyclerView newsList = (RecyclerView) findViewById(R.id.newsList);
    newsList.setLayoutManager(new LinearLayoutManager(this));
    newsList.setAdapter(adapter);
    newsList.addOnItemTouchListener(new RecyclerItemTouchListener(this, new NewsListMainItemClickListener(this)));
  }
}

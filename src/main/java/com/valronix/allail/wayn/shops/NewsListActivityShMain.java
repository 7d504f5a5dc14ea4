/*
 * Loads the listing list from a server instead of from intent extras. onCreate reads only the
 * price prefix, sends a Volley POST whose success and error listeners receive this activity, and
 * shows a progress dialog that cannot be cancelled. The parallel list fields start empty, and
 * nothing in this class adds to them. showNews builds NewsItems from whatever the lists hold when
 * it is called and installs them in the RecyclerView.
 */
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

public class NewsListActivityShMain extends android.support.v7.app.AppCompatActivity  {
    
	private String json_url = "http://listings.example/Shops/markers.php";
	public int status = 0;	 
	/**
	 * This tag is attached to the request when it is added to the shared queue.
	 */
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
         * Index i in every list describes the same listing. buildItems loops over ids.size(), so
         * every other list needs at least that many entries or get(i) throws
         * IndexOutOfBoundsException.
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

        private ArrayList<NewsItem> buildItems(ArrayList<String> headlines,ArrayList<String> names,ArrayList<String> phones,ArrayList<Double> spaces,ArrayList<Double> prices,ArrayList<String> checks,ArrayList<Double> latitudes,ArrayList<Double> longitudes,ArrayList<String> details,ArrayList<Integer> ids,ArrayList<String> dates,
                           ArrayList<String> pics1,ArrayList<String> pics2,ArrayList<String> pics3,ArrayList<String> pics4,ArrayList<String> pics5,ArrayList<String> pics6,ArrayList<String> pics7,ArrayList<String> pics8,ArrayList<String> pics9,ArrayList<String> pics10,ArrayList<Integer> eyeCounts) {
        
	   ArrayList<NewsItem> items = new ArrayList<NewsItem>();
       
       DecimalFormat df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
       df.setMaximumFractionDigits(340);
 
       // The size of ids alone sets the item count; if ids is empty, the result is an empty list
       // even when other lists hold data.
       for (int i = 0; i < ids.size(); i++) {
           NewsItem item = new NewsItem();
           item.setHeadline(headlines.get(i));
           // Each price is the prefix from onCreate followed by the "#.0" format, so 950.5 becomes
           // the prefix plus "950.5".
           item.setPrice(pricePrefix + df.format(prices.get(i)));
           item.setName(names.get(i));
           item.setSpace(spaces.get(i));
           item.setCheck(checks.get(i));
           item.setPhone(phones.get(i));
           item.setLat(latitudes.get(i));
           item.setLng(longitudes.get(i));
           item.setDetails(details.get(i));
           item.setId(ids.get(i));
           item.setDate(dates.get(i));
           item.setPic1(pics1.get(i));
           item.setPic2(pics2.get(i));
           item.setPic3(pics3.get(i));
           item.setPic4(pics4.get(i));
           item.setPic5(pics5.get(i));
           item.setPic6(pics6.get(i));
           item.setPic7(pics7.get(i));
           item.setPic8(pics8.get(i));
           item.setPic9(pics9.get(i));
           item.setPic10(pics10.get(i));
           item.setCounteye(eyeCounts.get(i));

           items.add(item);
       }
       return items;
   }

  		/**
  		 * The StringRequest sends a POST to json_url with no body parameters set here. The
  		 * response and error listeners each hold this activity, and the request goes into the
  		 * application-wide queue under json_obj_req.
  		 */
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
          // The prefix is read before the request is sent, so it is available when buildItems
          // later formats prices.
          pricePrefix = bundle.getString("numbers1");
       
          // Volley delivers results on the main thread, so no response is handled before onCreate
          // finishes showing the dialog below.
          requestMarkers();
          
	  	  progressDialog = new ProgressDialog(this);
          
          progressDialog.setMessage(getApplicationContext().getResources().getString(R.string.the_data_is_loaded));
          progressDialog.show();
	      // Touches outside the dialog and the back button cannot close it, so it stays until code
	      // dismisses it; nothing in this class calls dismiss.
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
    * Every call creates a new adapter from the current list contents and adds another touch
    * listener to the same RecyclerView.
    */
   void showNews(){ 
    adapter = new NewsListAdapter(this,buildItems(headlines,names,phones,spaces,prices,checks,latitudes,longitudes,detailsList,ids,dates,pic1List,pic2List,pic3List,pic4List,pic5List,pic6List,pic7List,pic8List,pic9List,pic10List,eyeCounts));
   
    RecyclerView newsList = findViewById(R.id.newsList);
    newsList.setLayoutManager(new LinearLayoutManager(this));
    newsList.setAdapter(adapter);
    // Row taps go to NewsListMainItemClickListener, not the listener used by the extras-based list
    // screen.
    newsList.addOnItemTouchListener(new RecyclerItemTouchListener(this, new NewsListMainItemClickListener(this)));
  }
}

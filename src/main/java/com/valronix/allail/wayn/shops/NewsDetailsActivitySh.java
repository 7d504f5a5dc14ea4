/*
 * Shows one listing's detail screen, built entirely in onCreate from values carried by the
 * launching intent's extras. The picture URLs go into an ImagePagerAdapter that drives a ViewPager
 * with a circle indicator. The text fields fill a set of TextViews, and the deal type is swapped
 * for a localized sale or rent label. The same values also build Open Graph content for the
 * Facebook share button. myLoc later reuses the stored coordinates to return to MainActivity.
 */
package com.valronix.allail.wayn.shops;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.ShareOpenGraphObject;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.widget.ShareButton;
import com.valronix.allail.wayn.ImagePagerAdapter;
import com.valronix.allail.wayn.MainActivity;
import com.valronix.allail.wayn.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import me.relex.circleindicator.CircleIndicator;

public class NewsDetailsActivitySh extends android.support.v7.app.AppCompatActivity {
	
	/**
	 * Fields are filled once in onCreate; myLoc reads latitude and longitude from them after the
	 * screen is built.
	 */
	String details,check,date,phone,pic1,pic2,pic3,pic4,pic5,pic6,pic7,pic8,pic9,pic10;
	String headline = "";
	String text = "";
	double latitude,longitude,space;
	int id;
    int eyeCount;
    boolean active = true;

    TextView headlineView,priceView,spaceView,nameView,phoneView,checkView,idView,detailsView,dateView,eyeCountView;
    private ViewPager viewPager;
    private CircleIndicator circleIndicator;
    private ImagePagerAdapter pagerAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details_shops);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        String name = "";
        String price = "";
        // With no intent, headline, name and price stay empty strings and every other field keeps
        // its Java default; an absent string extra gives null and an absent numeric extra gives
        // 16843245.
        if (intent != null) {
                headline = intent.getStringExtra("news_headline");
                // The displayed name comes from the "news_details" key and the price from
                // "news_pub_date", while the long text comes from the separate "details" key.
                name = intent.getStringExtra("news_details");
                price = intent.getStringExtra("news_pub_date");
                latitude = intent.getDoubleExtra("lat", 16843245);
                longitude = intent.getDoubleExtra("lng", 16843245);
                space = intent.getDoubleExtra("space",16843245);
                check = intent.getStringExtra("check");
                details = intent.getStringExtra("details");
                phone = intent.getStringExtra("phone");
                id = intent.getIntExtra("id", 16843245);
                date = intent.getStringExtra("date");
                pic1 = intent.getStringExtra("pic1");
                pic2 = intent.getStringExtra("pic2");
                pic3 = intent.getStringExtra("pic3");
                pic4 = intent.getStringExtra("pic4");
                pic5 = intent.getStringExtra("pic5");
                pic6 = intent.getStringExtra("pic6");
                pic7 = intent.getStringExtra("pic7");
                pic8 = intent.getStringExtra("pic8");
                pic9 = intent.getStringExtra("pic9");
                pic10 = intent.getStringExtra("pic10");
                eyeCount = intent.getIntExtra("counteye", 16843245);
        }
	       
		pagerAdapter = new ImagePagerAdapter(this);
		pagerAdapter = new ImagePagerAdapter(this);
		// All ten slots are passed as read, so a slot whose extra was absent receives null.
		pagerAdapter.setImageUrl1(pic1);
		pagerAdapter.setImageUrl2(pic2);
		pagerAdapter.setImageUrl3(pic3);
		pagerAdapter.setImageUrl4(pic4);
		pagerAdapter.setImageUrl5(pic5);
		pagerAdapter.setImageUrl6(pic6);
		pagerAdapter.setImageUrl7(pic7);
		pagerAdapter.setImageUrl8(pic8);
		pagerAdapter.setImageUrl9(pic9);
		pagerAdapter.setImageUrl10(pic10);

		viewPager = findViewById(R.id.view_pager);
		viewPager.setAdapter(pagerAdapter);
		// The indicator is bound to the pager, so its dots follow the pages the adapter supplies.
		circleIndicator = findViewById(R.id.circle);
		circleIndicator.setViewPager(viewPager);
		
		// Any of the three literal values maps to the localized sale label, and every other value
		// maps to the rent label; check is overwritten so the view shows the localized text.
		if(check.equals("للبيع")||check.equals("Sale")||check.equals("Vente")){
			check = getResources().getString(R.string.sale);
		}else{
			check = getResources().getString(R.string.rent);	
		}
		
		// The "#.0" pattern with English symbols always prints a dot and at least one fraction
		// digit, and the 340-digit cap avoids extra rounding. For example, 120.0 gives "120.0",
		// 85.25 gives "85.25" and 0.5 gives ".5", because no integer digit is required.
		DecimalFormat df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
		df.setMaximumFractionDigits(340);
		
		headlineView = findViewById(R.id.t1);
		headlineView.setText(headline);
		priceView = findViewById(R.id.t2);
		priceView.setText(price);
		spaceView = findViewById(R.id.t3);
		// The formatted area is followed by the localized meter unit and a trailing space.
		spaceView.setText(df.format(space) + " " + getResources().getString(R.string.meter) + " " );
		nameView = findViewById(R.id.t4);
		nameView.setText(name);
		phoneView = findViewById(R.id.t5);
		phoneView.setText(phone);
		checkView = findViewById(R.id.t6);
		checkView.setText(check);
		idView = findViewById(R.id.t7);
		idView.setText(Integer.toString(id));
		detailsView = findViewById(R.id.t8);
		detailsView.setText(details);
		dateView = findViewById(R.id.t9);
		dateView.setText(date);
		eyeCountView = findViewById(R.id.noeyes);
		eyeCountView.setText(Integer.toString(eyeCount));

		phoneView.setOnClickListener(new PhoneClickListener(this));
		

		// Unlike the area view, this text concatenates the raw double, so 120 appears as "120.0"
		// through Double.toString; the price string is inserted unchanged.
		String description = "\u0627\u0644\u0645\u0633\u0627\u062d\u0629: " + space
				+ " (\u0645\u062a\u0631\u2082)\n\u0627\u0644\u0633\u0639\u0631: " + price + "\n";
			
		ShareButton shareButton = findViewById(R.id.fb_share_button);
		SharePhoto.Builder photoBuilder = new SharePhoto.Builder();
		// Only the first picture URL becomes the shared photo.
		Uri uri = Uri.parse(pic1);
		photoBuilder.setImageUrl(uri);
		photoBuilder.setUserGenerated(true);
		SharePhoto photo = photoBuilder.build();
		ShareOpenGraphObject.Builder objectBuilder = new ShareOpenGraphObject.Builder();
					// The listing id is stored in the "books:isbn" property. The object is
					// attached to the action under the key "book", and that key must match the
					// preview property name set on the content below.
					objectBuilder.putString("og:type", "books.book");
					objectBuilder.putString("og:title",headline);
					objectBuilder.putString("og:description", description);
					objectBuilder.putString("og:url", "https://listings.example/page/");
					objectBuilder.putString("books:isbn", Integer.toString(id));

		ShareOpenGraphObject object = objectBuilder.build();
		ShareOpenGraphAction.Builder actionBuilder = new ShareOpenGraphAction.Builder();
					actionBuilder.setActionType("books.reads");
					actionBuilder.putObject("book", object);
					actionBuilder.putPhoto("image", photo);
					
		ShareOpenGraphAction action = actionBuilder.build();
				
		ShareOpenGraphContent.Builder contentBuilder = new ShareOpenGraphContent.Builder();
					contentBuilder.setPreviewPropertyName("book");
					contentBuilder.setAction(action);
					contentBuilder.setContentUrl(Uri.parse("https://listings.example/page/"));

		ShareOpenGraphContent content=contentBuilder.build();
						
		shareButton.setShareContent(content);
		
		// The custom text view gets a listener holding the share button, so tapping the text can
		// act through the configured button.
		TextView shareText = findViewById(R.id.fb_share_button_custom);		
		shareText.setOnClickListener(new NewsDetailsShareClickListener(this, shareButton));			
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// Returns true without inflating anything, so no menu items are added.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    
		int id = item.getItemId();
	   
		// The action bar's Up arrow closes this screen; every other item goes to the default
		// handling.
		if(id == android.R.id.home){
	  	finish();
	    return true;
	  }
		
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Its single View parameter fits an android:onClick handler. It sends the stored coordinates
	 * to MainActivity under "numbers1" and "numbers2", along with fixed values under "numbers3"
	 * and "numbers4". FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity in
	 * the task, and then this screen finishes.
	 */
	public void myLoc(View view){
		Intent intent = new Intent(NewsDetailsActivitySh.this,MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("numbers1",latitude);
		intent.putExtra("numbers2",longitude);
		intent.putExtra("numbers3",111);
		intent.putExtra("numbers4",5);
		startActivity(intent);
		finish();
		return;
	}
}

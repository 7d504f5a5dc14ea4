/*
 * Shows a building listing without edit or delete: onCreate reads each extra into local variables,
 * fills the ten-slot image pager and the text views, and builds Open Graph share content from
 * those values. The listing values live only in locals, so no other method can reach them. Only
 * the pager pieces and view references are kept as fields. The phone view and the custom share
 * text each get a click listener.
 */
package com.valronix.allail.wayn.buildings;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.ShareOpenGraphObject;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.widget.ShareButton;
import com.valronix.allail.wayn.ImagePagerAdapter;
import com.valronix.allail.wayn.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import me.relex.circleindicator.CircleIndicator;

/**
 * Read-only building detail screen with no edit or delete, where the phone text opens a
 * listener. Its extras use a shorter numbering: nu19 is the date, nu20 to nu22 the counts and nu23
 * the currency.
 */
public class PopulationChartsB extends android.support.v7.app.AppCompatActivity {
    private ImagePagerAdapter imageAdapter;
    private ViewPager imagePager;
    private CircleIndicator pagerIndicator;

    /**
     * Returning true without adding items leaves only the Up button.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // Up finishes this activity and consumes the event, so super's default handling never
            // runs for it.
            int id = item.getItemId();

            if (id == android.R.id.home) {
                finish();
                return true;
            }

            return super.onOptionsItemSelected(item);
        }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.populationbuildings);
        // Enable the Up button
     getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // extras must be non-null. Missing numeric keys read as 0, and missing string keys read as
        // null.
        Bundle extras = getIntent().getExtras();
        String ownerName = extras.getString("nu1");
        String phone = extras.getString("nu2");
        String title = extras.getString("nu3");
        double area = extras.getDouble("nu4");
        double price= extras.getDouble("nu5");
        String type= extras.getString("nu6");
        String details= extras.getString("nu7");
        int buildingId= extras.getInt("nu8");
        String photoUrl1= extras.getString("nu9");
        String photoUrl2= extras.getString("nu10");
        String photoUrl3= extras.getString("nu11");
        String photoUrl4= extras.getString("nu12");
        String photoUrl5= extras.getString("nu13");
        String photoUrl6= extras.getString("nu14");
        String photoUrl7= extras.getString("nu15");
        String photoUrl8= extras.getString("nu16");
        String photoUrl9= extras.getString("nu17");
        String photoUrl10= extras.getString("nu18");
        // No photo names, coordinates, user id or publication count are read, because nothing here
        // uses them.
        String date= extras.getString("nu19");
        int apartments= extras.getInt("nu20");
        int floors= extras.getInt("nu21");
        int counterEye= extras.getInt("nu22");
        String currency= extras.getString("nu23");

        // All ten URL slots go to the adapter in order, whether or not each is set.
        imageAdapter = new ImagePagerAdapter(PopulationChartsB.this);
        imageAdapter.setImageUrl1(photoUrl1);
        imageAdapter.setImageUrl2(photoUrl2);
        imageAdapter.setImageUrl3(photoUrl3);
        imageAdapter.setImageUrl4(photoUrl4);
        imageAdapter.setImageUrl5(photoUrl5);
        imageAdapter.setImageUrl6(photoUrl6);
        imageAdapter.setImageUrl7(photoUrl7);
        imageAdapter.setImageUrl8(photoUrl8);
        imageAdapter.setImageUrl9(photoUrl9);
        imageAdapter.setImageUrl10(photoUrl10);
        imagePager = findViewById(R.id.view_pager);
        imagePager.setAdapter(imageAdapter);

        pagerIndicator =  findViewById(R.id.circle);
        pagerIndicator.setViewPager(imagePager);

        // Only these three exact, case-sensitive strings count as a sale, and everything else is
        // shown as rent. nu6 must be present, since equals is called on type.
        if (type.equals("للبيع") || type.equals("Sale") || type.equals("Vente")) {

            type = getResources().getString(R.string.sale);

        } else {

            type = getResources().getString(R.string.rent);

        }


        // ENGLISH symbols keep a period separator on any device. A price of 1500 shows as 1500.0,
        // and 0.5 shows as .5.
        DecimalFormat formatter = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        formatter.setMaximumFractionDigits(340);

      titleView = findViewById(R.id.t1);
      titleView.setText(title);
      priceView = findViewById(R.id.t2);
      // The currency is prepended with no space: $ and 250000 give $250000.0.
      priceView.setText(currency + formatter.format(price));
      areaView = findViewById(R.id.t3);
      areaView.setText(formatter.format(area) + " " + getResources().getString(R.string.meter) + " ");
      ownerNameView = findViewById(R.id.t4);
      ownerNameView.setText(ownerName);
      phoneView = findViewById(R.id.t5);
      phoneView.setText(phone);
      typeView = findViewById(R.id.t6);
      typeView.setText(type);
      idView = findViewById(R.id.t7);
      idView.setText(Integer.toString(buildingId));
      detailsView= findViewById(R.id.t8);
      detailsView.setText(details);
      dateView= findViewById(R.id.t9);
      dateView.setText(date);
      apartmentsView= findViewById(R.id.t11);
      apartmentsView.setText(Integer.toString(apartments));
      floorsView= findViewById(R.id.t12);
      floorsView.setText(Integer.toString(floors));
      counterEyeView= findViewById(R.id.noeyes);
      counterEyeView.setText(Integer.toString(counterEye));
    // The listener gets the phone string read from nu2, not the view's text.
    phoneView.setOnClickListener(new ContactClickListener(PopulationChartsB.this, phone));


        // desc uses raw Double.toString values, not the formatter, so a price of 10000000 appears
        // as 1.0E7.
        String desc = "المساحة: " + area+" (متر\u2082)"+ "\nالسعر: " + currency + price  + "\n";

        // Step 1. Prepare the photo
        ShareButton shareButton = findViewById(R.id.fb_share_button);
        // photoUrl1 supplies the share image, so it should hold a URL string.
        SharePhoto photo = new SharePhoto.Builder()
                .setImageUrl(Uri.parse(photoUrl1))
                .setUserGenerated(true)
                .build();
        // Step 2. Prepare the Open Graph object
        ShareOpenGraphObject object = new ShareOpenGraphObject.Builder()
                .putString("og:type", "books.book")
                .putString("og:title", title)
                .putString("og:description", desc)
                .putString("og:url", "https://social.example/page/")
                .putString("books:isbn", Integer.toString(buildingId))
                .build();
        // Step 3. Prepare the Open Graph action
        ShareOpenGraphAction action = new ShareOpenGraphAction.Builder()
                .setActionType("books.reads")
                .putObject("book", object)
                .putPhoto("image", photo)
                .build();

        // Package the share content
        ShareOpenGraphContent content = new ShareOpenGraphContent.Builder()
                .setPreviewPropertyName("book")
                .setAction(action)
                .setContentUrl(Uri.parse("https://social.example/page/"))
                .build();

        shareButton.setShareContent(content);

        TextView myTextView = findViewById(R.id.fb_share_button_custom);
        // The listener receives the ShareButton that carries the content set above.
        myTextView.setOnClickListener(new ShareButtonClickListener(PopulationChartsB.this, shareButton));


    }
    /**
     * These view references are found in onCreate, and only onCreate uses them.
     */
    TextView titleView;
    TextView priceView;
    TextView areaView;
    TextView ownerNameView;
    TextView phoneView;
    TextView typeView;
    TextView idView;
    TextView detailsView;
    TextView dateView;

    TextView apartmentsView;
    TextView floorsView;
    TextView counterEyeView;


}

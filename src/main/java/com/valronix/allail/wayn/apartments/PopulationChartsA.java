/*
 * Shows one apartment listing, read-only, from values placed in the launching intent's extras.
 * onCreate reads each value once and passes the ten image URLs to an ImagePagerAdapter. A
 * ViewPager pages through the images and a CircleIndicator tracks the position. Text goes into the
 * layout's views, with price and area formatted by one DecimalFormat. The phone text is wired to
 * ContactClickListener, and a custom text view starts Facebook Open Graph sharing through
 * ApartmentsShareClickListenerA. Nothing is kept after onCreate except the view and adapter
 * references, and the up arrow closes the screen.
 */
package com.valronix.allail.wayn.apartments;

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
 * The pager pieces are private. The text views are package-visible, but only onCreate assigns and
 * fills them.
 */
public class PopulationChartsA extends android.support.v7.app.AppCompatActivity {
    private ViewPager viewPager;
    private CircleIndicator circleIndicator;
    private ImagePagerAdapter imageAdapter;

    TextView titleView , typeView, areaView, priceView , detailView, dateView ,phoneView, ownerNameView, roomsView, bathroomsView , eyesCountView , idView;

    /**
     * Order matters here. setContentView must run before any findViewById. The adapter gets its
     * URLs before it is attached, and the indicator is bound only after the pager has an adapter,
     * since it draws one dot per adapter page.
     */
    protected void onCreate(Bundle savedBundle){
        super.onCreate(savedBundle);

        setContentView(R.layout.populationapartments);

        // This shows the up arrow, whose android.R.id.home click onOptionsItemSelected handles.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // getExtras() must be non-null. Missing string keys read as null, and missing int or
        // double keys read as 0. Here nu19 is date text and nu20-nu22 are ints, which is a
        // different layout from the one PopulationChartsAdA reads under the same key names.
        Bundle extras = getIntent().getExtras();
        String ownerName = extras.getString("nu1");
        String phone = extras.getString("nu2");
        String title = extras.getString("nu3");
        double area = extras.getDouble("nu4");
        double price = extras.getDouble("nu5");
        String type = extras.getString("nu6");
        String detail = extras.getString("nu7");
        int apartmentId = extras.getInt("nu8");
        String imageUrl1 = extras.getString("nu9");
        String imageUrl2 = extras.getString("nu10");
        String imageUrl3 = extras.getString("nu11");
        String imageUrl4 = extras.getString("nu12");
        String imageUrl5 = extras.getString("nu13");
        String imageUrl6 = extras.getString("nu14");
        String imageUrl7 = extras.getString("nu15");
        String imageUrl8 = extras.getString("nu16");
        String imageUrl9 = extras.getString("nu17");
        String imageUrl10 = extras.getString("nu18");
        String date = extras.getString("nu19");
        int rooms = extras.getInt("nu20");
        int bathrooms = extras.getInt("nu21");
        int views = extras.getInt("nu22");
        String priceLabel = extras.getString("nu23");

        imageAdapter = new ImagePagerAdapter(this);
        imageAdapter.setImageUrl1(imageUrl1);
        imageAdapter.setImageUrl2(imageUrl2);
        imageAdapter.setImageUrl3(imageUrl3);
        imageAdapter.setImageUrl4(imageUrl4);
        imageAdapter.setImageUrl5(imageUrl5);
        imageAdapter.setImageUrl6(imageUrl6);
        imageAdapter.setImageUrl7(imageUrl7);
        imageAdapter.setImageUrl8(imageUrl8);
        imageAdapter.setImageUrl9(imageUrl9);
        imageAdapter.setImageUrl10(imageUrl10);

        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(imageAdapter);

        circleIndicator = findViewById(R.id.circle);
        circleIndicator.setViewPager(viewPager);

        // Only these three exact strings count as sale. Any other value, including an empty string
        // or different capitalisation, shows the rent label, and a null type throws
        // NullPointerException here.
        if (type.equals("للبيع") || type.equals("Sale") || type.equals("Vente")) {
            type = getResources().getString(R.string.sale);
        } else {
            type = getResources().getString(R.string.rent);
        }

        // The pattern has no grouping, an integer part that can be empty and at least one fraction
        // digit, so 1500 shows as "1500.0" and 0.5 as ".5". The raised maximum keeps further
        // fraction digits, so 1250.75 shows as "1250.75". English symbols keep a dot separator
        // whatever the device locale.
        DecimalFormat  decimalFormat = new DecimalFormat ("#.0", DecimalFormatSymbols .getInstance(Locale.ENGLISH));
        decimalFormat.setMaximumFractionDigits(340);

        titleView = findViewById(R.id.t1);
        titleView.setText(title);

        priceView = findViewById(R.id.t2);
        // priceLabel goes before the number with no space, and a null label prints as "null".
        priceView.setText(priceLabel + decimalFormat.format(price));

        areaView = findViewById(R.id.t3);
        String areaLabel = getResources().getString(R.string.meter);
        areaView.setText(decimalFormat.format(area) + " " + areaLabel + " ");

        ownerNameView = findViewById(R.id.t4);
        ownerNameView.setText(ownerName);

        phoneView = findViewById(R.id.t5);
        phoneView.setText(phone);

        typeView = findViewById(R.id.t6);
        typeView.setText(type);

        idView = findViewById(R.id.t7);
        // The id and the counts are turned into strings first, because setText(int) would treat an
        // int as a string resource id.
        idView.setText(Integer.toString(apartmentId));

        detailView = findViewById(R.id.t8);
        detailView.setText(detail);

        dateView = findViewById(R.id.t9);
        dateView.setText(date);

        roomsView = findViewById(R.id.t11);
        roomsView.setText(Integer.toString(rooms));

        bathroomsView = findViewById(R.id.t12);
        bathroomsView.setText(Integer.toString(bathrooms));

        eyesCountView = findViewById(R.id.noeyes);
        eyesCountView.setText(Integer.toString(views));

        // Only the phone view gets a click listener here. It receives the raw phone string, which
        // is null if nu2 was missing.
        phoneView.setOnClickListener( new ContactClickListener(this,phone));

        // Unlike the views above, this text concatenates the raw doubles, so Double.toString
        // applies. Area 85 gives "85.0", and price 15000000 gives "1.5E7" here while the screen
        // shows "15000000.0".
        String description = "المساحة: " + area + " (متر₂)" + '\n' + "السعر: " + priceLabel + price + '\n';

        ShareButton shareButton = findViewById(R.id.fb_share_button);

        // Only the first image URL becomes the shared photo.
        Uri uri = Uri.parse(imageUrl1);

        // Open Graph content shared through the Facebook share button
        SharePhoto photo = new SharePhoto.Builder()
                .setImageUrl(uri)
                .setUserGenerated(true)
                .build();
        // The apartment id fills books:isbn, and og:url and the content URL below point at the
        // same fixed page.
        ShareOpenGraphObject object = new ShareOpenGraphObject.Builder()
                .putString("og:type", "books.book")
                .putString("og:title", title)
                .putString("og:description", description)
                .putString( "og:url", "https://web.facebook.com/sample-page/")
                .putString( "books:isbn", Integer.toString(apartmentId))
                .build();
        ShareOpenGraphAction action = new ShareOpenGraphAction.Builder()
                .setActionType( "books.reads")
                .putObject( "book", object)
                .putPhoto( "image", photo)
                .build();
        ShareOpenGraphContent content = new ShareOpenGraphContent.Builder().setPreviewPropertyName("book")
                .setAction( action)
                .setContentUrl( Uri.parse("https://web.facebook.com/sample-page/"))
                .build();
        // The custom text view's listener gets this same configured button.
        shareButton.setShareContent(content);
        TextView textView = findViewById(R.id.fb_share_button_custom);
        ApartmentsShareClickListenerA shareClickListener =new ApartmentsShareClickListenerA(this,shareButton);
        textView.setOnClickListener(shareClickListener);
    }


    /**
     * No items are added, and returning true still reports the menu as ready to show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled: it finishes this activity rather than opening a parent
        // screen. Other items fall through to the superclass.
        switch (item.getItemId()){
            case android .R.id .home:
                finish();
                return true;
        }
            return super.onOptionsItemSelected(item);
    }

}

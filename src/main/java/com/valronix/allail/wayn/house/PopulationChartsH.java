/*
 * Shows one house listing read-only from the extras of the launching intent. onCreate reads each
 * value into a local, loads up to ten photo URLs into a pager with a dot indicator, and fills the
 * text views using the same formatting code as PopulationChartsAdH. It then hands the phone number
 * to a click listener on the phone text and builds an Open Graph share that a custom text view
 * triggers through the stock share button. None of the listing values are kept in fields, so
 * nothing outside onCreate can reach them.
 */
package com.valronix.allail.wayn.house;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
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

public class PopulationChartsH extends AppCompatActivity {

    /**
     * Only the views and the adapter are fields; each listing value lives in a local inside
     * onCreate.
     */
    private ImagePagerAdapter imageAdapter;

    private ViewPager viewPager;

    private CircleIndicator pageIndicator;

    TextView titleView;

    TextView priceView;

    TextView areaView;

    TextView ownerNameView;

    TextView phoneView;

    TextView dealTypeView;

    TextView numberView;

    TextView detailsView;

    TextView dateView;
    TextView roomsView;
    TextView floorsView;
    TextView wcView;
    TextView counteyeView;
    TextView certificateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.populationhouse);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //get the extras that came along with the intent
        Bundle extras = getIntent().getExtras();

        // This key numbering is independent of PopulationChartsAdH's. Here nu19 is the date,
        // nu20–nu23 are the room counts, nu24 is the currency and nu25 is the certificate, with no
        // photo names, coordinates or dirName.
        String ownerName = extras.getString("nu1");
        String phone = extras.getString("nu2");
        String houseName = extras.getString("nu3");
        double area = extras.getDouble("nu4");
        double price = extras.getDouble("nu5");
        String dealType = extras.getString("nu6");
        String details = extras.getString("nu7");
        // A key the intent lacks gives 0 for getInt and getDouble, and null for getString.
        int number = extras.getInt("nu8");
        String imageUrl = extras.getString("nu9");
        String photo2 = extras.getString("nu10");
        String photo3 = extras.getString("nu11");
        String photo4 = extras.getString("nu12");
        String photo5 = extras.getString("nu13");
        String photo6 = extras.getString("nu14");
        String photo7 = extras.getString("nu15");
        String photo8 = extras.getString("nu16");
        String photo9 = extras.getString("nu17");
        String photo10 = extras.getString("nu18");
        String date = extras.getString("nu19");
        int rooms = extras.getInt("nu20");
        int floors = extras.getInt("nu21");
        int wc = extras.getInt("nu22");
        int counteye = extras.getInt("nu23");
        String currency = extras.getString("nu24");
        String certificate = extras.getString("nu25");


        // All ten URLs are passed through unchecked, including nulls for photos that were not
        // sent.
        imageAdapter = new ImagePagerAdapter(this);


        imageAdapter.setImageUrl1(imageUrl);
        imageAdapter.setImageUrl2(photo2);
        imageAdapter.setImageUrl3(photo3);
        imageAdapter.setImageUrl4(photo4);
        imageAdapter.setImageUrl5(photo5);
        imageAdapter.setImageUrl6(photo6);
        imageAdapter.setImageUrl7(photo7);
        imageAdapter.setImageUrl8(photo8);
        imageAdapter.setImageUrl9(photo9);
        imageAdapter.setImageUrl10(photo10);

        viewPager = findViewById(R.id.view_pager);

        viewPager.setAdapter(imageAdapter);

        pageIndicator = findViewById(R.id.circle);
        // The indicator is bound after the adapter is set, so it can read how many pages there
        // are.
        pageIndicator.setViewPager(viewPager);

        LinearLayout linearLayout1 = findViewById(R.id.ll1);

        // The match is exact and case-sensitive against three language variants of sale. Only a
        // match reveals ll1 and shows the sale label; every other value shows the rent label.
        if (dealType.equals("للبيع") || dealType.equals("Sale") || dealType.equals("Vente")) {
            dealType = getResources().getString(R.string.sale);
            linearLayout1.setVisibility(LinearLayout.VISIBLE);
        } else {
            dealType = getResources().getString(R.string.rent);
        }

        //Decimal Format
        DecimalFormat formatter2 = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));

        // At least one fraction digit is printed, and doubles are not rounded to a fixed count of
        // places: 1500 prints 1500.0, 0.5 prints .5, and English symbols keep the dot.
        formatter2.setMaximumFractionDigits(340);

        titleView = findViewById(R.id.t1);
        titleView.setText(houseName);

        priceView = findViewById(R.id.t2);
        // The currency text is placed straight before the formatted price with no space.
        priceView.setText(currency+ formatter2.format(price));

        areaView = findViewById(R.id.t3);
        areaView.setText(formatter2.format(area) + " " + getResources().getString(R.string.meter) + " ");

        ownerNameView = findViewById(R.id.t4);
        ownerNameView.setText(ownerName);

        phoneView = findViewById(R.id.t5);
        phoneView.setText(phone);

        dealTypeView = findViewById(R.id.t6);
        dealTypeView.setText(dealType);

        numberView = findViewById(R.id.t7);
        numberView.setText(Integer.toString(number));

        detailsView = findViewById(R.id.t8);
        detailsView.setText(details);

        dateView = findViewById(R.id.t9);
        dateView.setText(date);

        floorsView = findViewById(R.id.t10);
        floorsView.setText(Integer.toString(floors));

        roomsView = findViewById(R.id.t11);
        roomsView.setText(Integer.toString(rooms));

        wcView = findViewById(R.id.t12);
        wcView.setText(Integer.toString(wc));

        counteyeView = findViewById(R.id.noeyes);
        // The counteye value is shown in the view with id noeyes.
        counteyeView.setText(Integer.toString(counteye));



        certificateView = findViewById(R.id.t14);
        certificateView.setText(certificate);

        // The phone text is clickable only on this screen, and the listener receives the phone number
        // read above.
        phoneView.setOnClickListener(new CallOwnerClickListener(this,phone));


        // Initialize sharing button ------------------------------------------------------------------------------

        String shareTitle = houseName;
        // This text uses raw double concatenation rather than formatter2, so a price of 12000000
        // reads 1.2E7 here.
        String shareText = "المساحة: " + area +" (متر₂)" + "\n" +
                "السعر: " + currency+ price + "\n";

        ShareButton shareFBButton = findViewById(R.id.fb_share_button);


        // The first photo URL becomes the shared image.
        SharePhoto photo = (new SharePhoto.Builder())
                .setImageUrl(Uri.parse(imageUrl))
                .setUserGenerated(true)
                .build();

        // The listing number goes into books:isbn as a decimal string.
        ShareOpenGraphObject bookObject = (new ShareOpenGraphObject.Builder())
                .putString("og:type", "books.book")
                .putString("og:title", shareTitle)
                .putString("og:description", shareText)
                .putString("og:url", "https://share-page.example/")
                .putString("books:isbn", Integer.toString(number))
                .build();

        ShareOpenGraphAction action = (new ShareOpenGraphAction.Builder())
                .setActionType("books.reads")
                .putObject("book", bookObject)
                .putPhoto("image", photo)
                .build();

        // The preview property book is the key under which the object was put into the action.
        ShareOpenGraphContent shareContent = new ShareOpenGraphContent.Builder()
                .setPreviewPropertyName("book")
                .setAction(action)
                .setContentUrl(Uri.parse("https://share-page.example/"))
                .build();

        shareFBButton.setShareContent(shareContent);

        TextView fb_customShareButton = findViewById(R.id.fb_share_button_custom);
        // The custom text view's listener receives the stock button that holds the share content.
        fb_customShareButton.setOnClickListener(new HouseShareClickListener(this, shareFBButton));

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, so only the up arrow reaches onOptionsItemSelected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {

            // Up closes this screen; any other item is passed to the superclass.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


}

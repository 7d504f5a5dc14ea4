/*
 * Shows one shop's details, read from the intent extras. Up to ten photo URLs go into a swipeable
 * pager with a circle indicator. The type text becomes a localized sale or rent label, and price
 * and area are formatted with an English-locale formatter before the text views are filled. An
 * Open Graph share payload is built for the Facebook share button, which is passed to
 * ShareClickListener on a separate text view. Tapping the contact text goes to
 * ContactClickListener. All of this happens once, in onCreate.
 */
package com.valronix.allail.wayn.shops;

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

public class PopulationChartsSh extends android.support.v7.app.AppCompatActivity {

    private ViewPager pager;
    private ImagePagerAdapter adapter;
    private CircleIndicator indicator;
    /**
     * Only view references are kept as fields; the shop values themselves are locals in onCreate.
     */
    TextView titleView, priceView, areaView, nameView, contactView, typeView, shopIdView, dateView,  detailsView, viewsCount;
    //----------------------------------------------- that is for the home button ----------------------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, so the bar shows no items, but the up arrow enabled in onCreate
        // still reaches onOptionsItemSelected as android.R.id.home.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // finish() is used instead of parent navigation, so whichever screen started this one is
        // shown again.
        if(id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.populationshops);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // get the info about the shop
        Bundle extras = getIntent().getExtras();

        // These values are locals because no other method uses them. "nu19" holds the date
        // here.
        double  area, price;
        String  photoUrl, photoUrl2, photoUrl3, photoUrl4, photoUrl5, photoUrl6,
                photoUrl7, photoUrl8, photoUrl9, photoUrl10, name, type, currency, details, date, title, contact;
        int shopId, viewCount;

        name = extras.getString("nu1");
        contact = extras.getString("nu2");
        title = extras.getString("nu3");
        // Bundle getters return 0 or 0.0 for a missing numeric key and null for a missing string
        // key, so an absent area or price shows as ".0" once formatted.
        area = extras.getDouble("nu4");
        price = extras.getDouble("nu5");
        type = extras.getString("nu6");
        details = extras.getString("nu7");

        shopId = extras.getInt("nu8");
        photoUrl = extras.getString("nu9");
        photoUrl2 = extras.getString("nu10");
        photoUrl3 = extras.getString("nu11");
        photoUrl4 = extras.getString("nu12");
        photoUrl5 = extras.getString("nu13");
        photoUrl6 = extras.getString("nu14");
        photoUrl7 = extras.getString("nu15");
        photoUrl8 = extras.getString("nu16");
        photoUrl9 = extras.getString("nu17");
        photoUrl10 = extras.getString("nu18");
        date = extras.getString("nu19");
        // The key numbering here differs from PopulationChartsAdSh, where "nu19" to "nu21" hold
        // photo names: view count and currency follow the date as "nu20" and "nu21".
        viewCount = extras.getInt("nu20");
        currency = extras.getString("nu21");

        // starting the slide between pictures
        adapter = new ImagePagerAdapter(this);

        adapter.setImageUrl1(photoUrl);
        adapter.setImageUrl2(photoUrl2);
        adapter.setImageUrl3(photoUrl3);
        adapter.setImageUrl4(photoUrl4);
        adapter.setImageUrl5(photoUrl5);
        adapter.setImageUrl6(photoUrl6);
        adapter.setImageUrl7(photoUrl7);
        adapter.setImageUrl8(photoUrl8);
        adapter.setImageUrl9(photoUrl9);
        adapter.setImageUrl10(photoUrl10);

        pager = findViewById(R.id.view_pager);
        pager.setAdapter(adapter);

        indicator = findViewById(R.id.circle);
        indicator.setViewPager(pager);

        // translating the type of the shops to a defined value
        if (type.equals("للبيع")||type.equals("Sale")||type.equals("Vente")){
            // Only the Arabic, English or French sale text maps to the sale label; any other
            // value, including unrecognised text, is shown as rent.
            type = getResources().getString(R.string.sale);
        }else {
            type = getResources().getString(R.string.rent);
        }

        // formatting the double numbers with an English decimal separator
        Locale myLocale = Locale.ENGLISH;
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(myLocale);
        // The "#.0" pattern needs no integer digit but at least one fraction digit: 1500 gives
        // "1500.0" and 0.5 gives ".5". Raising the maximum fraction digits to 340 keeps every
        // digit of the double, so 12.345 stays "12.345" instead of being rounded.
        DecimalFormat myFormatter = new DecimalFormat("#.0", symbols);
        myFormatter.setMaximumFractionDigits(340);

        // set values to the textviews of the shop
        titleView = findViewById(R.id.t1);
        titleView.setText(title);

        priceView = findViewById(R.id.t2);
        // Currency is prepended with no space, e.g. "$" and 1500.0 give "$1500.0".
        priceView.setText(currency + myFormatter.format(price)   );

        areaView = findViewById(R.id.t3);
        // The area is followed by a space, the meter label and a trailing space, e.g. "80.0 m ".
        areaView.setText(  myFormatter.format(area) + " " + getResources().getString(R.string.meter) + " ");

        nameView = findViewById(R.id.t4);
        nameView.setText(name);

        contactView = findViewById(R.id.t5);
        contactView.setText(contact);

        typeView = findViewById(R.id.t6);
        typeView.setText(type);

        shopIdView = findViewById(R.id.t7);
        shopIdView.setText(Integer.toString(shopId));

        detailsView = findViewById(R.id.t8);
        detailsView.setText(details);

        dateView = findViewById(R.id.t9);
        dateView.setText(date);

        viewsCount = findViewById(R.id.noeyes);
        viewsCount.setText(Integer.toString(viewCount));

        // click handling on the contact of the shop
        contactView.setOnClickListener(new ContactClickListener(this,contact));

        // the content of the sharing task by facebook
        String description = "المساحة: " + area + " (متر₂)" + "\n" + "السعر: " +currency + price + "\n";

        //-----------------------------------------for sharing the post in facebook-------------------------------------

        ShareButton shareButton = findViewById(R.id.fb_share_button);

        // The share preview uses only the first photo URL. The description built above
        // concatenates the raw doubles rather than the formatted text, so 0.5 appears there as
        // "0.5", not ".5".
        SharePhoto photo = new SharePhoto.Builder()
                .setImageUrl(Uri.parse(photoUrl))
                .setUserGenerated(true)
                .build();

        // The object is declared as a book, and the shop id is carried in the isbn property. The
        // fixed URL is the same one later set as the content URL.
        ShareOpenGraphObject content = new ShareOpenGraphObject.Builder()

                .putString("og:type", "books.book")
                .putString("og:title", title)
                .putString("og:description", description)
                .putString("og:url","https://shop-app.example/")
                .putString("books:isbn", Integer.toString(shopId))
                .build();

        // The action stores the object under the key "book" and the photo under "image".
        ShareOpenGraphAction action = new ShareOpenGraphAction.Builder()
                .setActionType("books.reads")
                .putObject("book", content)
                .putPhoto("image", photo)
                .build();

        // The preview property name must match the key the object was stored under in the action,
        // "book", or the share has no preview object.
        ShareOpenGraphContent shareContent = new ShareOpenGraphContent.Builder()
                .setPreviewPropertyName("book")
                .setAction(action)
                .setContentUrl(Uri.parse("https://shop-app.example/"))
                .build();
        shareButton.setShareContent(shareContent);



        // the onclick event for the custom share button
        TextView shareText = findViewById(R.id.fb_share_button_custom);
        // The listener gets this activity and the configured share button, so the plain text view
        // acts on the same share content.
        ShareClickListener listener = new ShareClickListener(this,shareButton);
        shareText.setOnClickListener(listener);



    }
}

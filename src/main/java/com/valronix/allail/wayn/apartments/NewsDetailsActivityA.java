/*
 * Shows one apartment listing that arrives entirely as Intent extras. onCreate copies the extras
 * into fields, hands up to ten image URLs to an ImagePagerAdapter behind a ViewPager with a circle
 * indicator, and writes the text values into a fixed set of TextViews. The sale/rent value is
 * replaced by a localized label and the area is formatted before display. The same fields then
 * build a Facebook Open Graph share for a ShareButton, and a separate TextView gets a click
 * listener that is handed that button. myLoc sends the coordinates on to MainActivity, and the up
 * arrow closes the screen.
 */
package com.valronix.allail.wayn.apartments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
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

public class NewsDetailsActivityA extends AppCompatActivity {

    /**
     * These views are looked up and filled only in onCreate, so they are null before it runs.
     */
    TextView headlineView,
            priceView,
            spaceView,
            ownerNameView,
            phoneView,
            typeView,
            idView,
            descriptionView,
             dateView,
            roomsView,
            bathroomsView,
            eyesView;
    private ViewPager viewPager;
    private CircleIndicator circleIndicator;
    private ImagePagerAdapter pagerAdapter;
    /**
     * Shown as plain decimal digits; when the sender omits an int extra, the field holds the
     * framework constant android.R.attr.defaultValue instead.
     */
    int newsId,rooms,bathrooms,eyeCount;
    /**
     * lat and lng are passed on by myLoc; space is shown through df and also placed raw into the
     * share text.
     */
    double  lat, lng, space;
    /**
     * headline starts as "" but is overwritten by getStringExtra, which returns null when the key
     * is absent.
     */
    String headline = "", details, checkType;
    /**
     * picture1 to picture10 hold the image URLs in pager slot order; picture1 is also the photo
     * attached to the share.
     */
    String emptyText = "",phone,date,picture1,
            picture2,picture3,picture4,picture5,picture6,picture7,picture8,
            picture9,picture10;
    boolean ready = true;

    /**
     * The public signature with a single View parameter fits a layout android:onClick handler.
     * FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing MainActivity on the back
     * stack, and finish() also closes this screen. Coordinates travel as doubles under "numbers1"
     * and "numbers2", and the fixed ints 111 and 3 go under "numbers3" and "numbers4", so these
     * keys must match what MainActivity reads.
     */
    public void myLoc(View v) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("numbers1", lat);
        intent.putExtra("numbers2", lng);
        intent.putExtra("numbers3", 111);
        intent.putExtra("numbers4", 3);
        startActivity(intent);
        finish();
    }

    /**
     * Every extra is read before any view is built, because the pager, the labels and the share
     * content all use the fields filled here. getSupportActionBar() is dereferenced directly, so
     * the activity's theme must supply an action bar.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details_apartments);
        String  price = "";
        String ownerName = "";


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = this.getIntent();
        if (intent != null) {
            headline = intent.getStringExtra("news_headline");
            // The owner name is read from the "news_details" key and the price text from
            // "news_pub_date"; the description comes from "details". Senders must use these exact
            // keys.
            ownerName = intent.getStringExtra("news_details");
            price = intent.getStringExtra("news_pub_date");
            // Missing coordinates or area fall back to 1.6843245E7; a missing area would then be
            // shown through df as "16843245.0".
            lat = intent.getDoubleExtra("lat", 1.6843245E7);
            lng = intent.getDoubleExtra("lng", 1.6843245E7);
            space = intent.getDoubleExtra("space", 1.6843245E7);
            checkType = intent.getStringExtra("check");
            details = intent.getStringExtra("details");
            phone = intent.getStringExtra("phone");
            // android.R.attr.defaultValue is the fallback for each int extra here: id, rooms, wc
            // and counteye.
            newsId = intent.getIntExtra("id",android.R.attr.defaultValue);
            date = intent.getStringExtra("date");
            picture1 = intent.getStringExtra("pic1");
            picture2 = intent.getStringExtra("pic2");
            picture3 = intent.getStringExtra("pic3");
            picture4 = intent.getStringExtra("pic4");
            picture5 = intent.getStringExtra("pic5");
            picture6 = intent.getStringExtra("pic6");
            picture7 = intent.getStringExtra("pic7");
            picture8 = intent.getStringExtra("pic8");
            picture9 = intent.getStringExtra("pic9");
            picture10 = intent.getStringExtra("pic10");
            rooms =intent.getIntExtra("rooms",android.R.attr.defaultValue);
            bathrooms =intent.getIntExtra("wc",android.R.attr.defaultValue);
            eyeCount =intent.getIntExtra("counteye",android.R.attr.defaultValue);
        }
        // Get the ViewPager and set it's PagerAdapter so that it can display items
        pagerAdapter = new ImagePagerAdapter(NewsDetailsActivityA.this);
        // Slots 1 to 10 take the URLs in the same order as the extras pic1 to pic10, and null
        // values are passed on unchanged.
        pagerAdapter.setImageUrl1(picture1);
        pagerAdapter.setImageUrl2(picture2);
        pagerAdapter.setImageUrl3(picture3);
        pagerAdapter.setImageUrl4(picture4);
        pagerAdapter.setImageUrl5(picture5);
        pagerAdapter.setImageUrl6(picture6);
        pagerAdapter.setImageUrl7(picture7);
        pagerAdapter.setImageUrl8(picture8);
        pagerAdapter.setImageUrl9(picture9);
        pagerAdapter.setImageUrl10(picture10);
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);

        // Binding the circle indicator to the view pager
        circleIndicator = findViewById(R.id.circle);
        // The indicator takes its dot count from the pager's adapter, so it is bound only after
        // setAdapter.
        circleIndicator.setViewPager(viewPager);


        // Replace the received listing type with the localized sale or rent label
        if(checkType.equals("للبيع") ||checkType.equals("Sale")||checkType.equals("Vente")){
            // Only these three exact, case-sensitive sale words give the sale label; any other
            // value, e.g. "Rent" or "vente", gives the rent label. checkType must be non-null here
            // because equals is called on it.
            checkType = getResources().getString(R.string.sale);}
        else {
            checkType = getResources().getString(R.string.rent);
        }

        // The "#.0" pattern with English symbols always uses '.' as the separator and at least one
        // fraction digit, with no grouping. The 340 cap keeps stored fraction digits from being
        // cut off: 120 gives "120.0", 85.25 gives "85.25", and 0.5 gives ".5".
        DecimalFormat df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        df.setMaximumFractionDigits(340);

        headlineView = findViewById(R.id.t1);
        headlineView.setText(headline);


        priceView = findViewById(R.id.t2);
        priceView.setText(price);

        spaceView = findViewById(R.id.t3);
        // The area text ends with the localized meter string and a trailing space, e.g. "120.0 "
        // followed by that unit and " ".
        spaceView.setText(df.format(space) + " " + getResources().getString(R.string.meter) + " ");

        ownerNameView = findViewById(R.id.t4);
        ownerNameView.setText(ownerName);

        phoneView = findViewById(R.id.t5);
        phoneView.setText(phone);

        typeView = findViewById(R.id.t6);
        typeView.setText(checkType);

        idView = findViewById(R.id.t7);
        idView.setText(Integer.toString(newsId));

        descriptionView = findViewById(R.id.t8);
        descriptionView.setText(details);

        dateView = findViewById(R.id.t9);
        dateView.setText( date);

        roomsView = findViewById(R.id.t11);
        roomsView.setText( Integer.toString(rooms));

        bathroomsView = findViewById(R.id.t12);
        bathroomsView.setText( Integer.toString(bathrooms));

        eyesView = findViewById(R.id.noeyes);
        eyesView.setText( Integer.toString(eyeCount));

        // Only the phone label is made clickable, and its listener receives this activity.
        phoneView.setOnClickListener(new PhoneClickListener(NewsDetailsActivityA.this));

        // Open Graph book story shared through the Facebook share button
        String shareText = "المساحة: " + space + " (متر₂)\n" + "السعر: " + price + "\n";
        // The share content is built once from the current field values; later changes to the
        // fields do not reach the button.
        ShareButton shareButton = findViewById(R.id.fb_share_button);
        SharePhoto.Builder builder = new SharePhoto.Builder();
        // Only picture1 is shared, and it is flagged as user-generated.
        builder.setImageUrl(Uri.parse(picture1));
        builder.setUserGenerated(true);
        SharePhoto photo = builder.build();
        ShareOpenGraphObject.Builder  book = new ShareOpenGraphObject.Builder();
        book.putString("og:type", "books.book");
        book.putString("og:title", headline);
        // The description uses the raw double rather than df, so the area appears as
        // Double.toString renders it, e.g. 120.0 or 1.5E7. The price line repeats the price
        // text as shown.
        book.putString("og:description", shareText);
        book.putString("og:url", "https://share-page.example/");
        // The listing id fills the books:isbn property as a decimal string.
        book.putString("books:isbn", Integer.toString(newsId));
        ShareOpenGraphObject book1 = book.build();
        ShareOpenGraphAction.Builder action = new ShareOpenGraphAction.Builder();
        action.setActionType("books.reads");
        action.putObject("book", book1);
        action.putPhoto("image", photo);
        ShareOpenGraphAction action1 = action.build();
        ShareOpenGraphContent.Builder content = new ShareOpenGraphContent.Builder();
        // The preview property name must match the key given to putObject ("book").
        content.setPreviewPropertyName("book");
        content.setAction(action1);
        content.setContentUrl(Uri.parse("https://share-page.example/"));
        shareButton.setShareContent(content.build());

        TextView fb_share_button_custom = findViewById(R.id.fb_share_button_custom);

        // The listener gets the configured ShareButton together with this activity.
        fb_share_button_custom.setOnClickListener(new ShareButtonClickListener(NewsDetailsActivityA.this, shareButton));

    }

    @SuppressWarnings("SpellCheckingInspection")
    public boolean onCreateOptionsMenu(Menu paramMenu) {
        // Returns true without adding items, so the options menu has no entries.
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and closes this screen;
        // every other id goes to the superclass. The default label comes first, but a switch
        // matches by value, so the order makes no difference.
        switch (paramMenuItem.getItemId()) {
            default:
                return super.onOptionsItemSelected(paramMenuItem);
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

}

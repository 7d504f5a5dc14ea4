/*
 * Shows one house listing that arrives through intent extras. onCreate reads the extras into
 * fields, passes the ten picture URLs to an ImagePagerAdapter behind a ViewPager with a dot
 * indicator, and writes the text values into fixed TextViews. It also prepares a Facebook Open
 * Graph share built from the headline, space, price, id and first picture. The sale or rent value
 * sets the shown label and decides whether the ll1 block is made visible. myLoc sends the stored
 * coordinates back to MainActivity and closes this screen. All state sits in fields filled once in
 * onCreate, and taps on the phone and the custom share text go to separate listener classes.
 */
package com.valronix.allail.wayn.house;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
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

public class NewsDetailsActivityH extends AppCompatActivity {


    String headline = "";
    String description = "";
    String details;
    String  checkType;
    String phone;
    boolean visible = true;
    String date;
    String pic1;
    String pic2;
    String pic3;
    String pic4;
    String pic5;
    String pic6;
    String pic7;
    String pic8;
    String pic9;
    String pic10;
    double latitude , longitude;
    TextView titleView, typeView, nameView, spaceView, priceView, phoneView , detailsView , idView , floorsView
    , wcView , roomsView , counteyeView , checkBoxView , dateView;
    int houseId;
    double space;
    int rooms;
    int floors;
    int wc;
    int counteye;
    String checkBoxValue;

    private ViewPager viewPager;
    private ImagePagerAdapter imagePagerAdapter;
    private CircleIndicator circleIndicator;

    /**
     * The View parameter gives this method the signature Android needs for a click handler named
     * in a layout, and the view itself is not read. With FLAG_ACTIVITY_CLEAR_TOP, an existing
     * MainActivity in the task has the activities above it closed, so calling finish() afterwards
     * leaves no copy of this screen behind.
     */
    public void myLoc(View view) {
        Intent i = new Intent(NewsDetailsActivityH.this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // MainActivity must read these same keys with the same types: doubles under numbers1 and
        // numbers2, and ints under numbers3 and numbers4, which carry the fixed values 111 and 1.
        i.putExtra("numbers1", latitude);
        i.putExtra("numbers2", longitude);
        i.putExtra("numbers3", 111);
        i.putExtra("numbers4", 1);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news_details_house);
        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        String name = "";
        String price = "";
        // Without an intent every field keeps its initial value: headline, name and price
        // stay "", the numbers stay 0 and the other strings stay null.
        if (intent != null) {

            headline = intent.getStringExtra("news_headline");
            // The keys must match the sender exactly. The name comes from news_details and the
            // price from news_pub_date. The price is a ready-made string that is shown unchanged.
            name = intent.getStringExtra("news_details");
            price = intent.getStringExtra("news_pub_date");
            // A missing coordinate or space falls back to this fixed default rather than to 0, so
            // a missing value still shows up as a number.
            latitude = intent.getDoubleExtra("lat", 1.6843245E7);
            longitude = intent.getDoubleExtra("lng", 1.6843245E7);
            space = intent.getDoubleExtra("space", 1.6843245E7);
            checkType = intent.getStringExtra("check");
            details = intent.getStringExtra("details");
            phone = intent.getStringExtra("phone");
            // A missing id, room, floor, wc or counteye extra takes the platform constant
            // android.R.attr.defaultValue as its value, and that number is then displayed as text.
            houseId = intent.getIntExtra("id", android.R.attr.defaultValue);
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
            rooms = intent.getIntExtra("rooms", android.R.attr.defaultValue);
            floors = intent.getIntExtra("floors", android.R.attr.defaultValue);
            wc = intent.getIntExtra("wc", android.R.attr.defaultValue);
            counteye = intent.getIntExtra("counteye", android.R.attr.defaultValue);
            checkBoxValue = intent.getStringExtra("checkBox");
        }

        imagePagerAdapter = new ImagePagerAdapter(this);
        imagePagerAdapter = new ImagePagerAdapter(this);

        // All ten URLs are handed over, null ones included. Any page filtering is left to
        // ImagePagerAdapter.
        imagePagerAdapter.setImageUrl1(pic1);
        imagePagerAdapter.setImageUrl2(pic2);
        imagePagerAdapter.setImageUrl3(pic3);
        imagePagerAdapter.setImageUrl4(pic4);
        imagePagerAdapter.setImageUrl5(pic5);
        imagePagerAdapter.setImageUrl6(pic6);
        imagePagerAdapter.setImageUrl7(pic7);
        imagePagerAdapter.setImageUrl8(pic8);
        imagePagerAdapter.setImageUrl9(pic9);
        imagePagerAdapter.setImageUrl10(pic10);

        viewPager = findViewById(R.id.view_pager);
        // The adapter is attached before the indicator is bound, so the indicator can read the
        // page count from the pager.
        viewPager.setAdapter(imagePagerAdapter);
        circleIndicator = findViewById(R.id.circle);
        circleIndicator.setViewPager(viewPager);

        LinearLayout ll1 = findViewById(R.id.ll1);

        // checkType must be present, because equals is called on it directly. The match is exact
        // and case-sensitive, so "sale" in lower case or any other text falls through to the rent
        // label. ll1 is only ever made visible here and otherwise keeps the visibility set in the
        // layout.
        if(checkType.equals("للبيع") || checkType.equals("Sale") || checkType.equals("Vente")){
            // From this point on, checkType holds the localized label rather than the raw extra,
            // and typeView shows that label.
            checkType = this.getResources().getString(R.string.sale);
            ll1.setVisibility(View.VISIBLE);
        }
        else {
            checkType = this.getResources().getString(R.string.rent);
        }

        // Create your formatter
        DecimalFormat formatter = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));

        // Specify the number of decimal places you want
        formatter.setMaximumFractionDigits(340);

        titleView = findViewById(R.id.t1);
        titleView.setText(headline);

        priceView =  findViewById(R.id.t2);
        priceView.setText(price);


        spaceView =  findViewById(R.id.t3);
        // The formatter keeps at least one fraction digit and does not round to one place: 120
        // becomes "120.0 " plus the meter text, and 85.25 becomes "85.25". A trailing space
        // follows the unit.
        spaceView.setText(formatter.format(space) + " " + this.getResources().getString(R.string.meter) + " ");


        nameView =  findViewById(R.id.t4);
        nameView.setText(name);

        phoneView =  findViewById(R.id.t5);
        phoneView.setText(phone);

        typeView =  findViewById(R.id.t6);
        typeView.setText(checkType);

        idView =  findViewById(R.id.t7);
        // houseId is an int, so it has to be turned into text. Passing the int itself to setText
        // would be read as a string resource id.
        idView.setText(Integer.toString(houseId));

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
        counteyeView.setText(Integer.toString(counteye));

        checkBoxView = findViewById(R.id.t14);
        checkBoxView.setText(checkBoxValue);

        // Click handling for the phone number is delegated to PhoneClickListener, which receives
        // this activity.
        phoneView.setOnClickListener(new PhoneClickListener(this));

        // This concatenates space directly instead of using the formatter, so it follows
        // Double.toString: 120 becomes "120.0" and 1.2E7 stays in exponent form. The second line
        // carries price unchanged.
        String shareDescription = "المساحة: " + space + " (متر\u2082)"  +"\n"
                + "السعر: " + price + "\n";

        final ShareButton shareButton = findViewById(R.id.fb_share_button);

        // pic1 must be non-null, because Uri.parse throws NullPointerException on null. Only the
        // first picture is attached to the share.
        SharePhoto image = new SharePhoto.Builder()
                .setImageUrl(Uri.parse(pic1))
                .setUserGenerated(true)
                .build();

        // The listing is described as a book object. Its id is written into the isbn property, and
        // shareDescription supplies the description.
        ShareOpenGraphObject object = new ShareOpenGraphObject.Builder()
                .putString("og:type", "books.book")
                .putString("og:title" , headline)
                .putString("og:description" , shareDescription)
                .putString("og:url" , "https://web.facebook.com/example-page/")
                .putString("books:isbn", Integer.toString(houseId))
                .build();

        // The key "book" used in putObject must match the preview property name set on the content
        // below, or the share preview cannot find its object.
        ShareOpenGraphAction action = new ShareOpenGraphAction.Builder()
                .setActionType("books.reads")
                .putObject("book", object)
                .putPhoto("image" , image)
                .build();

        ShareOpenGraphContent content = new ShareOpenGraphContent.Builder()
                .setPreviewPropertyName("book")
                .setAction(action)
                .setContentUrl(Uri.parse("https://web.facebook.com/example-page/"))
                .build();

        // The content is attached to the button before the button is passed to the custom
        // listener, so that listener receives a button that already has something to share.
        shareButton.setShareContent(content);

        final TextView shareCustom = findViewById(R.id.fb_share_button_custom);
        // Taps on the custom text are handled by ShareButtonClickListener together with the
        // configured Facebook share button.
        shareCustom.setOnClickListener(new ShareButtonClickListener(this , shareButton));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the options menu has no items. The Up arrow is
        // not a menu item and still reaches onOptionsItemSelected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // android.R.id.home is the Up arrow enabled in onCreate. finish() returns to whatever
        // activity is below this one in the back stack instead of to a declared parent.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}

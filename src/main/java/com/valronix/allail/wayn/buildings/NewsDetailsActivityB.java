/*
 * Shows one building listing that arrives as intent extras. onCreate does all the work in one
 * pass. It copies the extras into fields, feeds the ten picture URLs to an ImagePagerAdapter shown
 * by a ViewPager with a circle indicator, turns the sale or rent value into a local string,
 * formats the space, and fills a fixed set of TextViews. The same fields then build a Facebook
 * Open Graph share, which is set on the share button. That button is also handed to the listener
 * of a second, custom share view. myLoc reads the stored coordinates, so it relies on onCreate
 * having run.
 */
package com.valronix.allail.wayn.buildings;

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

public class NewsDetailsActivityB extends AppCompatActivity {
    private ViewPager viewPager;

    String headline = "";
    String emptyText = "";

    private CircleIndicator circleIndicator;

    private ImagePagerAdapter pagerAdapter;

    /**
     * Each view is looked up in onCreate after setContentView, and stays null until then.
     */
    TextView headlineView, priceView, ownerNameView, phoneView, dealTypeView, idView, detailsView, dateView, spaceView, apartmentsView, floorsView, counterEyeView;

    /**
     * Filled from the lat, lng and space extras; myLoc later sends latitude and longitude back to
     * MainActivity.
     */
    double latitude, longitude, space;

    String phone, dealType, details, date, photo1, photo2, photo3, photo4, photo5, photo6, photo7, photo8, photo9, photo10;

    int id, apartments, floors, counterEye;

    boolean enabled = true;

    /**
     * Returns to MainActivity with this listing's coordinates under numbers1 and numbers2, plus
     * the fixed values 111 and 2 under numbers3 and numbers4. FLAG_ACTIVITY_CLEAR_TOP closes any
     * activities above an existing MainActivity in the task instead of stacking another copy, and
     * finish() removes this screen as well.
     */
    public void myLoc(View view) {
        Intent i = new Intent(this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("numbers1", latitude);
        i.putExtra("numbers2", longitude);
        i.putExtra("numbers3", 111);
        i.putExtra("numbers4", 2);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details_buildings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        Intent intent = getIntent();
        String ownerName = "";
        String priceText = "";
        if (intent != null) {
            headline = intent.getStringExtra("news_headline");
            // The owner name comes from the news_details extra and the price text from
            // news_pub_date; the listing's own details come from the separate details extra.
            ownerName = intent.getStringExtra("news_details");
            priceText = intent.getStringExtra("news_pub_date");

            // A missing lat, lng or space extra falls back to android.R.attr.defaultValue (16843245)
            // rather than 0.
            latitude = intent.getDoubleExtra("lat", android.R.attr.defaultValue);
            longitude = intent.getDoubleExtra("lng", android.R.attr.defaultValue);
            space = intent.getDoubleExtra("space", android.R.attr.defaultValue);
            dealType = intent.getStringExtra("check");
            details = intent.getStringExtra("details");
            phone = intent.getStringExtra("phone");
            id = intent.getIntExtra("id", android.R.attr.defaultValue);
            date = intent.getStringExtra("date");
            photo1 = intent.getStringExtra("pic1");
            photo2 = intent.getStringExtra("pic2");
            photo3 = intent.getStringExtra("pic3");
            photo4 = intent.getStringExtra("pic4");
            photo5 = intent.getStringExtra("pic5");
            photo6 = intent.getStringExtra("pic6");
            photo7 = intent.getStringExtra("pic7");
            photo8 = intent.getStringExtra("pic8");
            photo9 = intent.getStringExtra("pic9");
            photo10 = intent.getStringExtra("pic10");
            // The int extras id, rooms, wc and counteye use the same fallback, so a missing one
            // shows that number on screen.
            apartments = intent.getIntExtra("rooms", android.R.attr.defaultValue);
            floors = intent.getIntExtra("wc", android.R.attr.defaultValue);
            counterEye = intent.getIntExtra("counteye", android.R.attr.defaultValue);
        }


        pagerAdapter = new ImagePagerAdapter(this);

        pagerAdapter = new ImagePagerAdapter(this);
        // Each picture URL goes to its own adapter slot in order; the first one also supplies the
        // shared photo further down.
        pagerAdapter.setImageUrl1(photo1);
        pagerAdapter.setImageUrl2(photo2);
        pagerAdapter.setImageUrl3(photo3);
        pagerAdapter.setImageUrl4(photo4);
        pagerAdapter.setImageUrl5(photo5);
        pagerAdapter.setImageUrl6(photo6);
        pagerAdapter.setImageUrl7(photo7);
        pagerAdapter.setImageUrl8(photo8);
        pagerAdapter.setImageUrl9(photo9);
        pagerAdapter.setImageUrl10(photo10);
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);
        circleIndicator = findViewById(R.id.circle);
        circleIndicator.setViewPager(viewPager);

        // The check extra is compared against three spellings of the sale label; any other value
        // becomes the rent string. The extra must be present, since equals is called on it.
        if (dealType.equals("للبيع") || dealType.equals("Sale") || dealType.equals("Vente")) {
            dealType = getResources().getString(R.string.sale);
        } else {
            dealType = getResources().getString(R.string.rent);
        }

        // The pattern gives an optional integer part and at least one decimal, and English symbols
        // keep '.' as the separator on any device locale. The cap of 340 fraction digits keeps
        // every digit a double can show. For example, 120 becomes "120.0", 85.75 stays "85.75",
        // and 0.5 becomes ".5", because '#' adds no leading zero.
        DecimalFormat formatter = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        formatter.setMaximumFractionDigits(340);

        headlineView = findViewById(R.id.t1);
        priceView = findViewById(R.id.t2);
        spaceView = findViewById(R.id.t3);
        ownerNameView = findViewById(R.id.t4);
        phoneView = findViewById(R.id.t5);
        dealTypeView = findViewById(R.id.t6);
        idView = findViewById(R.id.t7);
        detailsView = findViewById(R.id.t8);
        dateView = findViewById(R.id.t9);
        apartmentsView = findViewById(R.id.t11);
        floorsView = findViewById(R.id.t12);
        counterEyeView = findViewById(R.id.noeyes);

        headlineView.setText(headline);
        priceView.setText(priceText);
        // With space 120, this reads "120.0", a blank, the meter string and one more blank.
        spaceView.setText(formatter.format(space) + " " + getResources().getString(R.string.meter) + " ");
        ownerNameView.setText(ownerName);
        phoneView.setText(phone);
        dealTypeView.setText(dealType);
        // Integer.toString keeps setText on its CharSequence overload; a bare int would be taken
        // as a string resource id.
        idView.setText(Integer.toString(id));
        detailsView.setText(details);
        dateView.setText(date);
        apartmentsView.setText(Integer.toString(apartments));
        floorsView.setText(Integer.toString(floors));
        counterEyeView.setText(Integer.toString(counterEye));

        phoneView.setOnClickListener(new PhoneClickListener(this));

        //start FB share code
        String message = "";
        // This builds on plain double concatenation, not on the formatter, so the text can
        // differ from the screen: 1.0E7 appears here where the screen shows "10000000.0".
        message = "المساحة: " + space + " (متر₂)" +
                "\nالسعر: " + priceText + "\n";
        ShareButton shareButton = findViewById(R.id.fb_share_button);

        // Only photo1 is used for sharing. It is parsed into a Uri and marked as user generated.
        Uri uri = Uri.parse(photo1);

        SharePhoto.Builder photoBuilder = new SharePhoto.Builder();
        photoBuilder.setImageUrl(uri);
        photoBuilder.setUserGenerated(true);
        SharePhoto photo = photoBuilder.build();

        // The listing is shared as a books.book object: the headline as title, the space and price
        // message as description, and the listing id as isbn.
        ShareOpenGraphObject.Builder bookBuilder = new ShareOpenGraphObject.Builder();
        bookBuilder.putString("og:type", "books.book");
        bookBuilder.putString("og:title", headline);
        bookBuilder.putString("og:description", message);
        bookBuilder.putString("og:url", "https://web.facebook.com/example-page/");
        bookBuilder.putString("books:isbn", Integer.toString(id));
        ShareOpenGraphObject book = bookBuilder.build();

        // A books.reads action holds that object under the key "book" and adds the photo.
        // setPreviewPropertyName must name the same key, so the two strings have to stay equal.
        ShareOpenGraphAction.Builder storyBuilder = new ShareOpenGraphAction.Builder();
        storyBuilder.setActionType("books.reads");
        storyBuilder.putObject("book", book);
        storyBuilder.putPhoto("image", photo);
        ShareOpenGraphAction story = storyBuilder.build();

        ShareOpenGraphContent.Builder contentBuilder = new ShareOpenGraphContent.Builder();
        contentBuilder.setPreviewPropertyName("book");
        contentBuilder.setAction(story);
        contentBuilder.setContentUrl(Uri.parse("https://web.facebook.com/example-page/"));
        ShareOpenGraphContent content = contentBuilder.build();
        shareButton.setShareContent(content);
        //end of FB share code


        TextView customButton = findViewById(R.id.fb_share_button_custom);
        // The share content is set on shareButton before this point, and that same button object
        // is given to the custom view's listener.
        customButton.setOnClickListener(new ShareClickListener(this, shareButton));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the options menu stays empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate lands here. finish() goes back to whatever screen
            // is underneath rather than starting a parent activity.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

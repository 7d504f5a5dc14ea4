/*
 * Shows the details of one apartment listing. onCreate copies the listing's fields from the
 * launching Intent's extras. It hands the ten picture URLs to an ImagePagerAdapter paged by a
 * ViewPager with a CircleIndicator, and writes the other fields into text views. It then builds
 * Facebook Open Graph share content from the headline, area, price, id and first picture, sets it
 * on a ShareButton, and passes that button to the ShareButtonClickListener of a custom text view.
 * myLoc reads the coordinates stored by onCreate, so it depends on onCreate having run.
 */
package com.valronix.allail.wayn.apartmentsF;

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

public class NewsDetailsActivityAf extends AppCompatActivity {
    String picture1, picture2, picture3, picture4, picture5, picture6, picture7, picture8, picture9, picture10;
    private ViewPager viewPager;
    private ImagePagerAdapter adapter;
    private CircleIndicator indicator;
    boolean enabled = true;

    double latitude, longitude, space;
    String phone, details, date;
    int id, rooms, wcCount, eyeCount;
    TextView ownerNameView, headlineView, spaceView, priceView, dateView, phoneView, descriptionView
            , idView, roomsView, wcView, eyesView;
    String headline = "";
    String summary = "";

    /**
     * Opens MainActivity with this listing's latitude and longitude under numbers1 and numbers2,
     * plus the fixed values 111 and 4 under numbers3 and numbers4. FLAG_ACTIVITY_CLEAR_TOP closes
     * any activities above an existing MainActivity in the task, and finish removes this screen as
     * well.
     */
    public void myLoc(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("numbers1", latitude);
        intent.putExtra("numbers2", longitude);
        intent.putExtra("numbers3", 111);
        intent.putExtra("numbers4", 4);
        startActivity(intent);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details_apartmentsf);
        // The up arrow enabled here is handled in onOptionsItemSelected. getSupportActionBar
        // returns null when the theme has no action bar, so this line needs one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // These empty defaults remain only when the Intent is null; a missing string extra still
        // replaces them with null.
        String price = "", ownerName = "";
        Intent intent = getIntent();

        if (intent != null) {
            headline = intent.getStringExtra("news_headline");
            // The owner name is read from key news_details and the price text from news_pub_date,
            // while the description uses details, so the sender must use these exact keys.
            ownerName = intent.getStringExtra("news_details");
            price = intent.getStringExtra("news_pub_date");
            latitude = intent.getDoubleExtra("lat", 16843245);
            longitude = intent.getDoubleExtra("lng", 16843245);
            space = intent.getDoubleExtra("space", 16843245);
            details = intent.getStringExtra("details");
            phone = intent.getStringExtra("phone");
            // Missing int extras fall back to the android.R.attr.defaultValue constant, not 0, and
            // that number then shows in the id, rooms, wc and eye-count views.
            id = intent.getIntExtra("id", android.R.attr.defaultValue);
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
            rooms = intent.getIntExtra("rooms", android.R.attr.defaultValue);
            wcCount = intent.getIntExtra("wc", android.R.attr.defaultValue);
            eyeCount = intent.getIntExtra("counteye", android.R.attr.defaultValue);
        }

        adapter = new ImagePagerAdapter(this);
        adapter.setImageUrl1(picture1);
        adapter.setImageUrl2(picture2);
        adapter.setImageUrl3(picture3);
        adapter.setImageUrl4(picture4);
        adapter.setImageUrl5(picture5);
        adapter.setImageUrl6(picture6);
        adapter.setImageUrl7(picture7);
        adapter.setImageUrl8(picture8);
        adapter.setImageUrl9(picture9);
        adapter.setImageUrl10(picture10);

        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter);
        indicator = findViewById(R.id.circle);
        indicator.setViewPager(viewPager);

        // English symbols give a dot separator whatever the device locale. The pattern keeps at
        // least one fraction digit, and the 340 maximum stops further digits being cut, so 85.0
        // shows as 85.0 and 85.75 as 85.75.
        DecimalFormat df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        df.setMaximumFractionDigits(340);

        headlineView = findViewById(R.id.t1);
        headlineView.setText(headline);
        priceView = findViewById(R.id.t2);
        priceView.setText(price);
        spaceView = findViewById(R.id.t3);
        spaceView.setText(df.format(space) + " " + getResources().getString(R.string.meter) + " ");
        ownerNameView = findViewById(R.id.t4);
        ownerNameView.setText(ownerName);
        phoneView = findViewById(R.id.t5);
        phoneView.setText(phone);
        idView = findViewById(R.id.t7);
        // Integer.toString is needed because setText(int) would treat the number as a string
        // resource id.
        idView.setText(Integer.toString(id));
        descriptionView = findViewById(R.id.t8);
        descriptionView.setText(details);
        dateView = findViewById(R.id.t9);
        dateView.setText(date);
        roomsView = findViewById(R.id.t11);
        roomsView.setText(Integer.toString(rooms));
        wcView = findViewById(R.id.t12);
        wcView.setText(Integer.toString(wcCount));
        eyesView = findViewById(R.id.noeyes);
        eyesView.setText(Integer.toString(eyeCount));

        phoneView.setOnClickListener(new PhoneClickListener(this));

        String text;

        // space is concatenated directly, so it goes through Double.toString rather than df:
        // values of ten million or more appear in exponent form such as 1.0E7, and a missing price
        // prints as null.
        text = "المساحة: " + space + " (متر₂)" + "\n" +
                "السعر: " + price + "\n";

        // Find the Facebook Share button and apply the share event
        ShareButton shareButton = findViewById(R.id.fb_share_button);

        // Uri.parse throws on a null string, so the pic1 extra must be present or onCreate fails
        // here.
        Uri photo = Uri.parse(picture1);
        SharePhoto sharePhoto = new SharePhoto.Builder()
                .setImageUrl(photo)
                .setUserGenerated(true)
                .build();

        // Maps the listing onto a books.book object: the headline becomes the title, the text
        // above the description, and the listing id goes under books:isbn.
        ShareOpenGraphObject book = new ShareOpenGraphObject.Builder()
                .putString("og:type", "books.book")
                .putString("og:title", headline)
                .putString("og:description", text)
                .putString("og:url", "https://web.facebook.com/sample-listing-page/")
                .putString("books:isbn", Integer.toString(id))
                .build();


        ShareOpenGraphAction action = new ShareOpenGraphAction.Builder()
                .setActionType("books.reads")
                .putObject("book", book)
                .putPhoto("image", sharePhoto)
                .build();

        // The preview property name must match the key the object was put under in the action,
        // here book.
        ShareOpenGraphContent openGraphContent = new ShareOpenGraphContent.Builder()
                .setPreviewPropertyName("book")
                .setAction(action)
                .setContentUrl(Uri.parse("https://web.facebook.com/sample-listing-page/"))
                .build();

        shareButton.setShareContent(openGraphContent);

        TextView customBtn = findViewById(R.id.fb_share_button_custom);

        customBtn.setOnClickListener(new ShareButtonClickListener(this, shareButton));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local id shadows the listing's id field within the method.
        int id = item.getItemId();

        // home is the up arrow enabled in onCreate; finish returns to the previous screen instead
        // of starting a new one.
        if (id == android.R.id.home) {
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

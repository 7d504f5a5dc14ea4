/*
 * Shows one house listing from the values passed in the launching intent, and lets the user edit,
 * delete or share it. onCreate copies every extra into fields, fills a ten-photo pager and the
 * text views, and builds an Open Graph share for the Facebook button. edit and removeHouse later
 * reuse those fields, so they rely on onCreate having run first. Editing forwards the fields to
 * EditHouse under a different key numbering and closes this screen. Deleting first asks for
 * confirmation through a dialog whose listeners receive this activity. removeHouse starts a
 * removal task and then a count task, and opens MainActivity instead if that block throws.
 */
package com.valronix.allail.wayn.house;

import android.app.AlertDialog;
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
import com.valronix.allail.wayn.IncrementCountTask;
import com.valronix.allail.wayn.ImagePagerAdapter;
import com.valronix.allail.wayn.MainActivity;
import com.valronix.allail.wayn.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import me.relex.circleindicator.CircleIndicator;

public class PopulationChartsAdH extends AppCompatActivity {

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
    /**
     * The listing values from here down are copied from the intent extras in onCreate and kept as
     * fields so edit and removeHouse can send them on. A missing key leaves 0 for the numbers and
     * null for the strings.
     */
    String houseName;

    double area;

    double price;

    String dealType;

    String details;

    int number;

    String imageUrl;

    String photo2;

    String photo3;

    String photo4;

    String photo5;

    String photo6;

    String photo7;

    String photo8;

    String photo9;

    String photo10;

    String ownerName;

    String phone;

    String photoName1;

    String photoName2;

    String photoName3;

    String photoName4;

    String photoName5;

    String photoName6;

    String photoName7;

    String photoName8;

    String photoName9;

    String photoName10;

    double latitude;

    double longitude;

    String date;

    /**
     * Only removeHouse uses these two, and it lowers remainingCount by one before sending both.
     */
    int totalCount;

    int remainingCount;

    public String dirName;

    int rooms;
    int floors;
    int wc;
    int counteye;
    String currency;
    String certificate;

    /**
     * The tapped view is not used. Because the dialog is not cancelable, back presses and outside
     * taps do not close it; only the yes or cancel button does, and each button's listener is
     * given this activity to act on.
     */
    public void delete(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.confirm_the_deletion))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes), new RemoveHouseConfirmListener(this))
                .setNegativeButton(getResources().getString(R.string.cancel), new HouseCancelListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Finishing right after startActivity removes this screen from the back stack, so leaving the
     * editor does not return to the values shown here.
     */
    public void edit(View view) {
        Intent intent = new Intent(this, EditHouse.class);
        // The keys follow EditHouse's numbering, which differs from the one read in onCreate. For
        // example, nu31 carries dirName here, while onCreate reads nu31 as the date.
        intent.putExtra("nu1", ownerName);
        intent.putExtra("nu2", phone);
        intent.putExtra("nu3", houseName);
        intent.putExtra("nu4", area);
        intent.putExtra("nu5", price);
        intent.putExtra("nu6", dealType);
        intent.putExtra("nu7", details);
        intent.putExtra("nu8", number);
        intent.putExtra("nu9", imageUrl);
        intent.putExtra("nu10", photo2);
        intent.putExtra("nu11", photo3);
        intent.putExtra("nu12", photo4);
        intent.putExtra("nu13", photo5);
        intent.putExtra("nu14", photo6);
        intent.putExtra("nu15", photo7);
        intent.putExtra("nu16", photo8);
        intent.putExtra("nu17", photo9);
        intent.putExtra("nu18", photo10);
        intent.putExtra("nu19", photoName1);
        intent.putExtra("nu20", photoName2);
        intent.putExtra("nu21", photoName3);
        intent.putExtra("nu22", photoName4);
        intent.putExtra("nu23", photoName5);
        intent.putExtra("nu24", photoName6);
        intent.putExtra("nu25", photoName7);
        intent.putExtra("nu26", photoName8);
        intent.putExtra("nu27", photoName9);
        intent.putExtra("nu28", photoName10);
        intent.putExtra("nu29", latitude);
        intent.putExtra("nu30", longitude);
        intent.putExtra("nu31", dirName);
        // Only rooms, floors, wc and certificate follow the coordinates; date, the two counts,
        // counteye and currency are not forwarded to the editor.
        intent.putExtra("nu32", rooms);
        intent.putExtra("nu33", floors);
        intent.putExtra("nu34", wc);
        intent.putExtra("nu35", certificate);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.population_ad_house);

        // The up arrow enabled here is handled in onOptionsItemSelected, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //get the extras that came along with the intent
        Bundle extras = getIntent().getExtras();

        // Key map for this screen: nu1–nu8 hold the listing fields, nu9–nu18 the ten photo URLs,
        // and nu19–nu28 the ten photo names. nu29–nu30 are coordinates, nu31 the date, nu32–nu33 the
        // counts, nu34 the dirName, nu35–nu38 the room counts, nu39 the currency, and nu40 the
        // certificate.
        ownerName = extras.getString("nu1");
        phone = extras.getString("nu2");
        houseName = extras.getString("nu3");
        area = extras.getDouble("nu4");
        price = extras.getDouble("nu5");
        dealType = extras.getString("nu6");
        details = extras.getString("nu7");
        number = extras.getInt("nu8");
        imageUrl = extras.getString("nu9");
        photo2 = extras.getString("nu10");
        photo3 = extras.getString("nu11");
        photo4 = extras.getString("nu12");
        photo5 = extras.getString("nu13");
        photo6 = extras.getString("nu14");
        photo7 = extras.getString("nu15");
        photo8 = extras.getString("nu16");
        photo9 = extras.getString("nu17");
        photo10 = extras.getString("nu18");
        photoName1 = extras.getString("nu19");
        photoName2 = extras.getString("nu20");
        photoName3 = extras.getString("nu21");
        photoName4 = extras.getString("nu22");
        photoName5 = extras.getString("nu23");
        photoName6 = extras.getString("nu24");
        photoName7 = extras.getString("nu25");
        photoName8 = extras.getString("nu26");
        photoName9 = extras.getString("nu27");
        photoName10 = extras.getString("nu28");
        latitude = extras.getDouble("nu29");
        longitude = extras.getDouble("nu30");
        date = extras.getString("nu31");
        totalCount = extras.getInt("nu32");
        remainingCount = extras.getInt("nu33");
        dirName = extras.getString("nu34");
        rooms = extras.getInt("nu35");
        floors = extras.getInt("nu36");
        wc = extras.getInt("nu37");
        counteye = extras.getInt("nu38");
        currency = extras.getString("nu39");
        certificate = extras.getString("nu40");


        // All ten URLs are handed over as read, including nulls for keys the intent did not carry.
        imageAdapter = new ImagePagerAdapter(this);


        // The first photo URL also becomes the image of the Facebook share further down.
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

        // The indicator is attached after the pager has its adapter, so it can take the page count
        // from it.
        pageIndicator = findViewById(R.id.circle);
        pageIndicator.setViewPager(viewPager);

        LinearLayout linearLayout1 = findViewById(R.id.ll1);

        // The stored deal type is matched exactly and case-sensitively against three language
        // variants of sale. A match is replaced by the localized sale label and makes ll1 visible.
        // Any other value is shown as the localized rent label, and ll1 keeps whatever visibility
        // the layout gives it.
        if (dealType.equals("للبيع") || dealType.equals("Sale") || dealType.equals("Vente")) {
            dealType = getResources().getString(R.string.sale);
            linearLayout1.setVisibility(LinearLayout.VISIBLE);
        } else {
            dealType = getResources().getString(R.string.rent);
        }

        //Decimal Format
        DecimalFormat formatter2 = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));

        // With the pattern #.0, at least one fraction digit is printed and no integer digit is
        // required. 340 is the most fraction digits DecimalFormat uses for doubles, so values are
        // not cut to a fixed number of places: 1500 shows as 1500.0, 72.25 as 72.25 and 0.5 as .5.
        // The English symbols keep a dot as the separator on any device locale.
        formatter2.setMaximumFractionDigits(340);

        titleView = findViewById(R.id.t1);
        titleView.setText(houseName);

        priceView = findViewById(R.id.t2);
        // The currency text is joined directly before the number with no space between them.
        priceView.setText(currency+ formatter2.format(price));

        areaView = findViewById(R.id.t3);
        // The area gets the localized meter label, with one space before it and one trailing space
        // after it.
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

        // floors goes to t10 and rooms to t11, the reverse of the order they are declared in.
        floorsView = findViewById(R.id.t10);
        floorsView.setText(Integer.toString(floors));

        roomsView = findViewById(R.id.t11);
        roomsView.setText(Integer.toString(rooms));

        wcView = findViewById(R.id.t12);
        wcView.setText(Integer.toString(wc));

        // The counteye value is shown in the view with id noeyes, not in one of the t-numbered
        // views.
        counteyeView = findViewById(R.id.noeyes);
        counteyeView.setText(Integer.toString(counteye));


        certificateView = findViewById(R.id.t14);
        certificateView.setText(certificate);


        // Initialize sharing button ------------------------------------------------------------------------------

        String shareTitle = houseName;
        // These values are joined as raw doubles and skip formatter2. An area of 120 gives 120.0,
        // and a price of 12000000 gives 1.2E7 here while the price view shows 12000000.0.
        String shareText = "المساحة: " + area +" (متر₂)" + "\n" +
                "السعر: " + currency+ price + "\n";

        ShareButton shareFBButton = findViewById(R.id.fb_share_button);


        // The photo URL string is parsed into a Uri as it stands.
        SharePhoto photo = (new SharePhoto.Builder())
                .setImageUrl(Uri.parse(imageUrl))
                .setUserGenerated(true)
                .build();

        // The listing number is placed in the books:isbn property as a decimal string.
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

        // The preview property name must match the key the object was put under in the action,
        // here book.
        ShareOpenGraphContent shareContent = new ShareOpenGraphContent.Builder()
                .setPreviewPropertyName("book")
                .setAction(action)
                .setContentUrl(Uri.parse("https://share-page.example/"))
                .build();

        shareFBButton.setShareContent(shareContent);

        TextView fb_customShareButton = findViewById(R.id.fb_share_button_custom);
        // The share content is set on the stock button, and that button is passed to the listener
        // of the custom text view.
        fb_customShareButton.setOnClickListener(new OwnHouseShareClickListener(this, shareFBButton));


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating a menu shows no option items, so the up arrow is the
        // only action bar control handled.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {

            // Up finishes this activity instead of navigating to a parent; any other item goes to
            // the superclass.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the delete request and then the updated counts, each through its own task created with
     * this activity. Both are started inside one try block, and any exception thrown there sends
     * the user to MainActivity instead.
     */
    protected void removeHouse(){
        try{
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            // The house number is read again from the intent under nu8, the same key that filled
            // the number field.
            int houseNumber = extras.getInt("nu8");
            // The arguments go in this order: the operation name, the house number, the ten photo
            // names, dirName, and then latitude and longitude as strings.
            new RemoveHouseTask(this).execute("remove",Integer.toString(houseNumber),photoName1,photoName2,
                    photoName3,photoName4,photoName5,photoName6,photoName7,photoName8,
                    photoName9,photoName10,dirName,Double.toString(latitude),Double.toString(longitude));
            // Only the remaining count is lowered, and the total is sent unchanged. For example,
            // with a totalCount of 10 and a remainingCount of 4, the task receives 10 and 3.
            remainingCount = remainingCount - 1;

            // Report the updated counts
            String incrementedCount = Integer.toString(totalCount);
            String incrementedCount2 = Integer.toString(remainingCount);
            IncrementCountTask incrementCountTask = new IncrementCountTask(this);
            incrementCountTask.execute("increment",incrementedCount,incrementedCount2);
        }catch (Exception e)
        {
            // CLEAR_TOP brings back an existing MainActivity and closes the activities above it.
            // The coordinates are passed along with two fixed numbers, and this screen is
            // finished.
            Intent intent = new Intent(this,MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("numbers4",1);
            intent.putExtra("numbers3",111);
            intent.putExtra("numbers1",latitude);
            intent.putExtra("numbers2",longitude);
            startActivity(intent);
            finish();
        }
    }

}

/*
 * Shows one listing to the user who can manage it, with actions to edit or delete it. onCreate
 * copies every intent extra into fields, then fills a photo pager, the text views and a Facebook
 * Open Graph share from them. edit reads those fields back and repackages them under another key
 * layout for EditApartmentsF. removeApartment sends the photo names, dirName and coordinates to
 * RemoveApartmentTask and then reports a lowered publicationCount. delete only opens a
 * confirmation dialog whose listeners receive this activity.
 */
package com.valronix.allail.wayn.apartmentsF;

import android.app.AlertDialog;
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
import com.valronix.allail.wayn.MainActivity;
import com.valronix.allail.wayn.ImagePagerAdapter;
import com.valronix.allail.wayn.IncrementCountTask;
import com.valronix.allail.wayn.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import me.relex.circleindicator.CircleIndicator;

public class PopulationChartsAdAf extends AppCompatActivity {

    TextView dateView, roomCountView, bathCountView, noEyesView;
    /**
     * Filled once in onCreate from string extras; a key that is absent leaves its field null,
     * because Bundle.getString returns null for missing keys.
     */
    String ownerName, phone, title, imageUrl1, imageUrl2, imageUrl3, imageUrl4, imageUrl5, imageUrl6,
            imageUrl7, imageUrl8, imageUrl9, imageUrl10, photoName1, photoName2, photoName3,
            photoName4, photoName5, photoName6, photoName7, photoName8, photoName9, photoName10,
            details, date, currency;
    /**
     * getDouble yields 0.0 for a missing key. latitude and longitude also travel to
     * RemoveApartmentTask as text and to MainActivity in the failure path of removeApartment.
     */
    double area, price, latitude, longitude;
    /**
     * getInt yields 0 for a missing key. publicationCount is the only field changed after
     * onCreate: removeApartment lowers it by one before sending it.
     */
    int apartmentId, userId, publicationCount, roomCount, bathCount, eyesCount;
    private ViewPager viewPager;
    private CircleIndicator circleIndicator;
    private ImagePagerAdapter photoAdapter;
    TextView titleView, priceView, areaView, ownerNameView, phoneView, idView, detailsView;
    /**
     * Read from "nu34" in onCreate, passed on as "nu31" to the editor, and sent as the thirteenth
     * argument to RemoveApartmentTask.
     */
    public String dirName;

    /**
     * Does no removal itself; the yes button's DeleteConfirmListener receives this activity to act
     * on. setCancelable(false) stops the back key and outside taps from closing the dialog, so the
     * user must pick yes or cancel.
     */
    public void delete(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.confirm_the_deletion))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes), new DeleteConfirmListener(this))
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogCancelListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Hands the listing to EditApartmentsF with its own key layout, which differs from the one
     * onCreate reads: here "nu31" is dirName and "nu32"/"nu33" are the room and bath counts,
     * while onCreate reads date, userId and publicationCount under those keys.
     */
    public void edit(View v) {
        // Photo URLs leave under the same keys "nu9" to "nu18" that onCreate reads them from, and
        // photo names under "nu19" to "nu28".
        Intent i = new Intent(this, EditApartmentsF.class);
        i.putExtra("nu1", ownerName);
        i.putExtra("nu2", phone);
        i.putExtra("nu3", title);
        i.putExtra("nu4", area);
        i.putExtra("nu5", price);
        i.putExtra("nu7", details);
        i.putExtra("nu8", apartmentId);
        i.putExtra("nu9", imageUrl1);
        i.putExtra("nu10", imageUrl2);
        i.putExtra("nu11", imageUrl3);
        i.putExtra("nu12", imageUrl4);
        i.putExtra("nu13", imageUrl5);
        i.putExtra("nu14", imageUrl6);
        i.putExtra("nu15", imageUrl7);
        i.putExtra("nu16", imageUrl8);
        i.putExtra("nu17", imageUrl9);
        i.putExtra("nu18", imageUrl10);
        i.putExtra("nu19", photoName1);
        i.putExtra("nu20", photoName2);
        i.putExtra("nu21", photoName3);
        i.putExtra("nu22", photoName4);
        i.putExtra("nu23", photoName5);
        i.putExtra("nu24", photoName6);
        i.putExtra("nu25", photoName7);
        i.putExtra("nu26", photoName8);
        i.putExtra("nu27", photoName9);
        i.putExtra("nu28", photoName10);
        i.putExtra("nu29", latitude);
        i.putExtra("nu30", longitude);
        i.putExtra("nu31", dirName);
        i.putExtra("nu32", roomCount);
        i.putExtra("nu33", bathCount);
        startActivity(i);
        // finish() removes this screen, so backing out of the editor does not return here.
        finish();
    }

    /**
     * Precondition: the starting intent must carry extras, since getExtras() returns null when
     * there are none and the first getString call would then throw.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.population_ad_apartmentsf);
        // Pairs with onOptionsItemSelected, which finishes the activity when this up arrow
        // (android.R.id.home) is tapped.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle bundle = this.getIntent().getExtras();
        ownerName = bundle.getString("nu1");
        phone = bundle.getString("nu2");
        title = bundle.getString("nu3");
        area = bundle.getDouble("nu4");
        price = bundle.getDouble("nu5");
        details = bundle.getString("nu7");
        apartmentId = bundle.getInt("nu8");
        imageUrl1 = bundle.getString("nu9");

        imageUrl2 = bundle.getString("nu10");
        imageUrl3 = bundle.getString("nu11");
        imageUrl4 = bundle.getString("nu12");
        imageUrl5 = bundle.getString("nu13");
        imageUrl6 = bundle.getString("nu14");
        imageUrl7 = bundle.getString("nu15");
        imageUrl8 = bundle.getString("nu16");
        imageUrl9 = bundle.getString("nu17");
        imageUrl10 = bundle.getString("nu18");

        photoName1 = bundle.getString("nu19");
        photoName2 = bundle.getString("nu20");
        photoName3 = bundle.getString("nu21");
        photoName4 = bundle.getString("nu22");
        photoName5 = bundle.getString("nu23");
        photoName6 = bundle.getString("nu24");
        photoName7 = bundle.getString("nu25");
        photoName8 = bundle.getString("nu26");
        photoName9 = bundle.getString("nu27");
        photoName10 = bundle.getString("nu28");
        latitude = bundle.getDouble("nu29");
        longitude = bundle.getDouble("nu30");

        date = bundle.getString("nu31");

        userId = bundle.getInt("nu32");
        publicationCount = bundle.getInt("nu33");

        dirName = bundle.getString("nu34");
        roomCount = bundle.getInt("nu35");
        bathCount = bundle.getInt("nu36");
        // eyesCount and currency are only displayed; edit forwards neither of them.
        eyesCount = bundle.getInt("nu37");
        currency = bundle.getString("nu38");

        // The first photo is imageUrl1, followed by imageUrl2 to imageUrl10, giving at most ten
        // pages in the pager.
        photoAdapter = new ImagePagerAdapter(this);
        photoAdapter.setImageUrl1(imageUrl1);
        photoAdapter.setImageUrl2(imageUrl2);
        photoAdapter.setImageUrl3(imageUrl3);
        photoAdapter.setImageUrl4(imageUrl4);
        photoAdapter.setImageUrl5(imageUrl5);
        photoAdapter.setImageUrl6(imageUrl6);
        photoAdapter.setImageUrl7(imageUrl7);
        photoAdapter.setImageUrl8(imageUrl8);
        photoAdapter.setImageUrl9(imageUrl9);
        photoAdapter.setImageUrl10(imageUrl10);

        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(photoAdapter);
        circleIndicator = findViewById(R.id.circle);
        circleIndicator.setViewPager(viewPager);

        // "#.0" has no grouping, so 1500 gives "1500.0", 1234.56 gives "1234.56" and 0.75 gives
        // ".75", since "#" needs no integer digit. The 340-digit maximum keeps every fraction
        // digit of the double instead of rounding to one, and Locale.ENGLISH fixes "." as the
        // decimal point.
        DecimalFormat formatter = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        formatter.setMaximumFractionDigits(340);

        titleView = findViewById(R.id.t1);
        titleView.setText(title);
        priceView = findViewById(R.id.t2);
        // The currency is prepended with no space, so "$" and 1500 give "$1500.0".
        priceView.setText(currency + formatter.format(price));
        areaView = findViewById(R.id.t3);
        areaView.setText(formatter.format(area) + " " + getResources().getString(R.string.meter) + " ");
        ownerNameView = findViewById(R.id.t4);
        ownerNameView.setText(ownerName);
        phoneView = findViewById(R.id.t5);
        phoneView.setText(phone);
        idView = findViewById(R.id.t7);
        idView.setText(Integer.toString(apartmentId));
        detailsView = findViewById(R.id.t8);
        detailsView.setText(details);
        dateView = findViewById(R.id.t9);
        dateView.setText(date);
        roomCountView = findViewById(R.id.t11);
        roomCountView.setText(Integer.toString(roomCount));
        bathCountView = findViewById(R.id.t12);
        bathCountView.setText(Integer.toString(bathCount));
        noEyesView = findViewById(R.id.noeyes);
        noEyesView.setText(Integer.toString(eyesCount));

        // Plain concatenation uses Double.toString, not the formatter. 120 therefore gives
        // "120.0", while values of ten million or more switch to exponent form, such as 12000000
        // giving "1.2E7".
        String description = "المساحة: " + area + " (متر₂)" + "\n"
                + "السعر: " + currency + price + "\n";

        ShareButton shareButton = findViewById(R.id.fb_share_button);

        // Open Graph "book" story: the listing photo, title and a short description
        SharePhoto.Builder photoBuilder = new SharePhoto.Builder();
        // Only the first photo goes into the share.
        photoBuilder.setImageUrl(Uri.parse(imageUrl1));
        photoBuilder.setUserGenerated(true);
        SharePhoto photo = photoBuilder.build();

        ShareOpenGraphObject.Builder bookBuilder = new ShareOpenGraphObject.Builder();
        bookBuilder.putString("og:type", "books.book");
        bookBuilder.putString("og:title", title);
        bookBuilder.putString("og:description", description);
        bookBuilder.putString("og:url", "https://web.facebook.com/sample-page/");
        // apartmentId goes out as text, so 42 becomes "42".
        bookBuilder.putString("books:isbn", Integer.toString(apartmentId));
        ShareOpenGraphObject book = bookBuilder.build();

        ShareOpenGraphAction.Builder actionBuilder = new ShareOpenGraphAction.Builder();
        actionBuilder.setActionType("books.reads");
        // The key "book" must match setPreviewPropertyName("book") below, which names the action
        // property the SDK previews.
        actionBuilder.putObject("book", book);
        actionBuilder.putPhoto("image", photo);
        ShareOpenGraphAction openGraphAction = actionBuilder.build();

        ShareOpenGraphContent.Builder builder = new ShareOpenGraphContent.Builder();
        builder.setPreviewPropertyName("book");
        builder.setAction(openGraphAction);
        builder.setContentUrl(Uri.parse("https://web.facebook.com/sample-page/"));

        ShareOpenGraphContent content = builder.build();
        shareButton.setShareContent(content);

        TextView textView = findViewById(R.id.fb_share_button_custom);
        // The custom text view gets a ShareClickListener that holds the share button whose content
        // was set just above.
        textView.setOnClickListener(new ShareClickListener(this, shareButton));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }


    /**
     * Starts the server-side removal (RemoveApartmentTask reports its outcome), then reports the
     * decremented publication count. Any exception along the way sends the user back to MainActivity
     * instead.
     */
    protected void removeApartment() {

        try {
            Bundle bundle = this.getIntent().getExtras();
            // Reads the id from the intent again rather than from the field; both come from "nu8".
            // A null extras bundle throws here and lands in the catch.
            int apartmentId = bundle.getInt("nu8");

            // Arguments, in order: the "remove" command, the id, photoName1 to photoName10,
            // dirName, then latitude and longitude as text, fifteen strings in all.
            new RemoveApartmentTask(this).execute("remove", Integer.toString(apartmentId),
                    photoName1, photoName2, photoName3, photoName4, photoName5, photoName6, photoName7,
                    photoName8, photoName9, photoName10, dirName, Double.toString(latitude), Double.toString(longitude));

            // The field itself is decremented, so every call lowers it again. For example, user
            // 10 with 4 listings sends "10" and "3".
            publicationCount--;
            String userIdText = Integer.toString(userId);
            String publicationCountText = Integer.toString(publicationCount);
            new IncrementCountTask(this).execute("increment", userIdText, publicationCountText);

        } catch (Exception e) {
            // Fallback for any exception above: CLEAR_TOP brings back an existing MainActivity by
            // closing the screens above it, handing it the coordinates and fixed values under
            // "numbers3" and "numbers4".
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("numbers4", 4);
            intent.putExtra("numbers3", 111);
            intent.putExtra("numbers1", latitude);
            intent.putExtra("numbers2", longitude);
            startActivity(intent);
            // finish() also ends this screen, so it is not left above MainActivity.
            finish();
        }
    }

}

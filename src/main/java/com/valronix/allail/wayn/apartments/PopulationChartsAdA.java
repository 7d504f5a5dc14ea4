/*
 * Shows one of the user's own apartment listings and lets them edit or remove it. onCreate reads
 * the listing from intent extras into fields, fills the image pager and text views the same way
 * PopulationChartsA does, and sets up Facebook Open Graph sharing. The fields outlive onCreate
 * because edit forwards them to EditApartments. removeApartment sends the photo names, dirName and
 * coordinates to RemoveApartmentTask and the lowered listing count to IncrementCountTask. delete
 * only asks for confirmation and hands this activity to the dialog listeners.
 */
package com.valronix.allail.wayn.apartments;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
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
import com.valronix.allail.wayn.IncrementCountTask;
import com.valronix.allail.wayn.MainActivity;
import com.valronix.allail.wayn.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import me.relex.circleindicator.CircleIndicator;

/**
 * Every field apart from the pager pieces is package-visible, and dirName is public. All are set
 * in onCreate, so edit and removeApartment rely on it having run.
 */
public class PopulationChartsAdA extends android.support.v7.app.AppCompatActivity {
    /**
     * This is read from nu34 and forwarded as nu31 to the edit screen and as the thirteenth
     * removal argument.
     */
    public String dirName;
    String imageUrl1, imageUrl2, imageUrl3, imageUrl4, imageUrl5, imageUrl6;
    String imageUrl7, imageUrl8, imageUrl9, imageUrl10, type, priceLabel;
    String ownerName, phone, details, title ,date;
    /**
     * userId and publicationCount are never displayed, and only removeApartment uses them. views
     * is shown but not forwarded to the edit screen.
     */
    int apartmentId, userId, publicationCount, rooms, bathrooms, views;
    /**
     * latitude and longitude are never displayed. They go to the edit screen, to the removal task
     * as text and to the fallback MainActivity intent.
     */
    double longitude, latitude, price, area;
    TextView titleView, typeView, areaView, priceView, detailsView, dateView, phoneView;
    TextView ownerNameView, roomsView, bathroomsView, viewsCountView, idView;

    private ViewPager viewPager;
    private CircleIndicator circleIndicator;
    private ImagePagerAdapter imageAdapter;
    /**
     * These come from nu19-nu28 and are never shown. They travel with the URLs to the edit screen
     * and the removal task.
     */
    String photoName1, photoName2, photoName3, photoName4, photoName5, photoName6, photoName7, photoName8, photoName9, photoName10;

    /**
     * The public signature with a View parameter matches what an android:onClick handler needs.
     * setCancelable(false) stops back presses and outside taps from closing the dialog, so it ends
     * only through one of its two buttons, whose actions belong to DeleteConfirmListener and
     * DialogCancelListener.
     */
    public void delete(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.confirm_the_deletion)).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes), new DeleteConfirmListener(this))
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogCancelListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * finish() right after startActivity removes this screen, so leaving the edit screen does not
     * come back here. date, views, userId, publicationCount and priceLabel are not passed on.
     */
    public void edit(View view) {
        Intent intent = new Intent(this, EditApartments.class);
        // This key layout belongs to EditApartments: nu29/nu30 are latitude/longitude, nu31 is
        // dirName and nu32/nu33 are rooms/bathrooms. That differs from what onCreate reads
        // under the same keys.
        intent.putExtra("nu1", ownerName);
        intent.putExtra("nu2", phone);
        intent.putExtra("nu3", title);
        intent.putExtra("nu4", area);
        intent.putExtra("nu5", price);
        intent.putExtra("nu6", type);
        intent.putExtra("nu7", details);
        intent.putExtra("nu8", apartmentId);
        intent.putExtra("nu9", imageUrl1);
        intent.putExtra("nu10", imageUrl2);
        intent.putExtra("nu11", imageUrl3);
        intent.putExtra("nu12", imageUrl4);
        intent.putExtra("nu13", imageUrl5);
        intent.putExtra("nu14", imageUrl6);
        intent.putExtra("nu15", imageUrl7);
        intent.putExtra("nu16", imageUrl8);
        intent.putExtra("nu17", imageUrl9);
        intent.putExtra("nu18", imageUrl10);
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
        intent.putExtra("nu32", rooms);
        intent.putExtra("nu33", bathrooms);
        startActivity(intent);
        finish();
    }

    /**
     * The same order rules as in PopulationChartsA apply: content view first, adapter filled
     * before it is attached, indicator bound last.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.population_ad_apartments);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getExtras() must be non-null. nu31 is date, nu32/nu33 are the user's id and publication
        // count, and nu34 is dirName. Missing ints read as 0 and missing strings as null.
        Bundle extras = getIntent().getExtras();
        ownerName = extras.getString("nu1");
        phone = extras.getString("nu2");
        title = extras.getString("nu3");
        area = extras.getDouble("nu4");
        price = extras.getDouble("nu5");
        type = extras.getString("nu6");
        details = extras.getString("nu7");
        apartmentId = extras.getInt("nu8");
        imageUrl1 = extras.getString("nu9");
        imageUrl2 = extras.getString("nu10");
        imageUrl3 = extras.getString("nu11");
        imageUrl4 = extras.getString("nu12");
        imageUrl5 = extras.getString("nu13");
        imageUrl6 = extras.getString("nu14");
        imageUrl7 = extras.getString("nu15");
        imageUrl8 = extras.getString("nu16");
        imageUrl9 = extras.getString("nu17");
        imageUrl10 = extras.getString("nu18");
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
        userId = extras.getInt("nu32");
        publicationCount = extras.getInt("nu33");
        dirName = extras.getString("nu34");
        // nu35-nu37 are rooms, bathrooms and view count, and nu38 is the text placed before the
        // price.
        rooms = extras.getInt("nu35");
        bathrooms = extras.getInt("nu36");
        views = extras.getInt("nu37");
        priceLabel = extras.getString("nu38");

        imageAdapter =  new ImagePagerAdapter(this);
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

        // The test is negated but the mapping is the same: only the three exact strings give the
        // sale label, anything else gives rent, and a null type throws.
        if (!type.equals("للبيع") && !type.equals("Sale") && !type.equals("Vente")) {
            type = getResources().getString(R.string.rent);
        } else {
            type = getResources().getString(R.string.sale);
        }

        // Price 1500 shows as "1500.0" and 0.5 as ".5", with a dot separator in every locale.
        DecimalFormat decimalFormat = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        decimalFormat.setMaximumFractionDigits(340);
        titleView = findViewById(R.id.t1);
        titleView.setText(title);

        priceView = findViewById(R.id.t2);
        // The label is prefixed with no separator.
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
        // Numbers become strings before setText, which would otherwise read an int as a resource
        // id.
        idView.setText(Integer.toString(apartmentId));

        detailsView = findViewById(R.id.t8);
        detailsView.setText(details);

        dateView = findViewById(R.id.t9);
        dateView.setText(date);

        roomsView = findViewById(R.id.t11);
        roomsView.setText(Integer.toString(rooms));

        bathroomsView = findViewById(R.id.t12);
        bathroomsView.setText(Integer.toString(bathrooms));

        viewsCountView = findViewById(R.id.noeyes);
        viewsCountView.setText(Integer.toString(views));
        // The raw doubles go through Double.toString, so area 85 reads "85.0" and values of ten
        // million or more switch to exponent form, such as "1.2E7".
        String description = "المساحة: " + area + " (متر₂)" + '\n' + "السعر: " + priceLabel + price + '\n';
        ShareButton shareButton = findViewById(R.id.fb_share_button);
        // Only imageUrl1 is used for the shared photo.
        Uri uri = Uri.parse(imageUrl1);
        // Open Graph content shared through the Facebook share button
        SharePhoto photo = new SharePhoto.Builder().setImageUrl(uri).setUserGenerated(true).build();
        ShareOpenGraphObject object = new ShareOpenGraphObject.Builder().putString("og:type", "books.book").putString("og:title", title).putString("og:description", description).putString("og:url", "https://web.facebook.com/sample-page/").putString("books:isbn", Integer.toString(apartmentId)).build();
        ShareOpenGraphAction action = new ShareOpenGraphAction.Builder().setActionType("books.reads").putObject("book", object).putPhoto("image", photo).build();
        ShareOpenGraphContent content = new ShareOpenGraphContent.Builder().setPreviewPropertyName("book").setAction(action).setContentUrl(Uri.parse("https://web.facebook.com/sample-page/")).build();
        shareButton.setShareContent(content);
        // No contact listener is attached to phoneView on this screen. The custom share text gets
        // ApartmentsShareClickListenerAd with the configured button.
        findViewById(R.id.fb_share_button_custom).setOnClickListener(new ApartmentsShareClickListenerAd(this, shareButton));
    }

    /**
     * No items are added, and returning true still reports the menu as ready.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * The up arrow enabled in onCreate finishes this screen, and every other item goes to the
     * superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Removal runs asynchronously; RemoveApartmentTask reports its outcome. The count update
     * follows immediately, without waiting for its result.
     */
    protected void removeApartment() {
        // Any exception before or while starting the removal task, such as a missing extras
        // bundle, skips the count update and sends the user to the main screen instead.
        try {
            // The array is positional, 15 entries: operation name, id, the ten photo names,
            // dirName, then latitude and longitude as text. The id is re-read from the intent,
            // but it comes from nu8 just like apartmentId.
            new RemoveApartmentTask(this).execute(new String[]{"remove", Integer.toString(getIntent().getExtras().getInt("nu8")), photoName1, photoName2, photoName3, photoName4, photoName5, photoName6, photoName7, photoName8, photoName9, photoName10, dirName, Double.toString(latitude), Double.toString(longitude)});
            // Only the publication count drops: for user 50 with 12 listings, the task receives
            // "50" and "11".
            publicationCount--;
            // The field itself is lowered, so a second call on this screen would send "10" in the
            // example above.
            String userIdText = Integer.toString(userId);
            String publicationCountText = Integer.toString(publicationCount);
            // The array order is operation name, user id, then the new count.
            new IncrementCountTask(this).execute(new String[]{"increment", userIdText, publicationCountText});
        } catch (Exception e) {
            // On failure, go back to the main screen
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP brings an existing MainActivity in the task forward and closes every
            // activity above it. finish() still ends this screen in case MainActivity was not in
            // the stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // numbers1-numbers4 carry the coordinates and two fixed codes whose meaning
            // MainActivity defines.
            intent.putExtra("numbers4", 3);
            intent.putExtra("numbers3", 111);
            intent.putExtra("numbers1", latitude);
            intent.putExtra("numbers2", longitude);
            startActivity(intent);
            finish();
        }
    }
}

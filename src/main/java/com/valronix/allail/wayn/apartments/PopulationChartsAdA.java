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
 * Detail screen variant that also offers edit and delete. Extras are kept in fields because edit()
 * and removeApartment() send them on again.
 */
public class PopulationChartsAdA extends android.support.v7.app.AppCompatActivity {
    public String listingKey;
    String imageUrl1, image2Url, image3Url, image4Url, image5Url, image6Url;
    String image7Url, image8Url, image9Url, image10Url, type, priceLabel;
    String location, contact, category, title ,extraInfo;
    int apartmentId, totalCount, availableCount, rooms, bathrooms, views;
    double latitude, longitude, price, area;
    TextView titleView, typeView, areaView, priceView, statusView, extraView, contactView;
    TextView locationView, roomsView, bathroomsView, viewsCountView, idView;

    private ViewPager viewPager;
    private CircleIndicator circleIndicator;
    private ImagePagerAdapter imageAdapter;
    /**
     * Values read from nu19-nu28 are never shown here; they are only passed on unchanged to
     * EditApartments and to the removal task.
     */
    String extra19, extra20, extra21, extra22, extra23, extra24, extra25, extra26, extra27, extra28;

    /**
     * The dialog is not cancelable, so back or an outside tap cannot dismiss it; the user must
     * pick yes or cancel.
     */
    public void delete(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.confirm_the_deletion)).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes), new DeleteConfirmListener(this))
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogCancelListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void edit(View view) {
        Intent intent = new Intent(this, EditApartments.class);
        // This key layout belongs to EditApartments: nu29/nu30 are longitude/latitude, nu31 is
        // listingKey and nu32/nu33 are rooms/bathrooms. That differs from what onCreate reads
        // under the same keys.
        intent.putExtra("nu1", location);
        intent.putExtra("nu2", contact);
        intent.putExtra("nu3", title);
        intent.putExtra("nu4", area);
        intent.putExtra("nu5", price);
        intent.putExtra("nu6", type);
        intent.putExtra("nu7", category);
        intent.putExtra("nu8", apartmentId);
        intent.putExtra("nu9", imageUrl1);
        intent.putExtra("nu10", image2Url);
        intent.putExtra("nu11", image3Url);
        intent.putExtra("nu12", image4Url);
        intent.putExtra("nu13", image5Url);
        intent.putExtra("nu14", image6Url);
        intent.putExtra("nu15", image7Url);
        intent.putExtra("nu16", image8Url);
        intent.putExtra("nu17", image9Url);
        intent.putExtra("nu18", image10Url);
        intent.putExtra("nu19", extra19);
        intent.putExtra("nu20", extra20);
        intent.putExtra("nu21", extra21);
        intent.putExtra("nu22", extra22);
        intent.putExtra("nu23", extra23);
        intent.putExtra("nu24", extra24);
        intent.putExtra("nu25", extra25);
        intent.putExtra("nu26", extra26);
        intent.putExtra("nu27", extra27);
        intent.putExtra("nu28", extra28);
        intent.putExtra("nu29", longitude);
        intent.putExtra("nu30", latitude);
        intent.putExtra("nu31", listingKey);
        intent.putExtra("nu32", rooms);
        intent.putExtra("nu33", bathrooms);
        startActivity(intent);
        // Finishing after the launch drops this screen from the back stack, so backing out of the
        // editor skips these now-outdated details.
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.population_ad_apartments);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getExtras() must be non-null. nu31 is extraInfo, nu32/nu33 are the total and available
        // counts, and nu34 is listingKey. Missing ints read as 0 and missing strings as null.
        Bundle extras = getIntent().getExtras();
        location = extras.getString("nu1");
        contact = extras.getString("nu2");
        title = extras.getString("nu3");
        area = extras.getDouble("nu4");
        price = extras.getDouble("nu5");
        type = extras.getString("nu6");
        category = extras.getString("nu7");
        apartmentId = extras.getInt("nu8");
        imageUrl1 = extras.getString("nu9");
        image2Url = extras.getString("nu10");
        image3Url = extras.getString("nu11");
        image4Url = extras.getString("nu12");
        image5Url = extras.getString("nu13");
        image6Url = extras.getString("nu14");
        image7Url = extras.getString("nu15");
        image8Url = extras.getString("nu16");
        image9Url = extras.getString("nu17");
        image10Url = extras.getString("nu18");
        extra19 = extras.getString("nu19");
        extra20 = extras.getString("nu20");
        extra21 = extras.getString("nu21");
        extra22 = extras.getString("nu22");
        extra23 = extras.getString("nu23");
        extra24 = extras.getString("nu24");
        extra25 = extras.getString("nu25");
        extra26 = extras.getString("nu26");
        extra27 = extras.getString("nu27");
        extra28 = extras.getString("nu28");
        longitude = extras.getDouble("nu29");
        latitude = extras.getDouble("nu30");
        extraInfo = extras.getString("nu31");
        totalCount = extras.getInt("nu32");
        availableCount = extras.getInt("nu33");
        listingKey = extras.getString("nu34");
        rooms = extras.getInt("nu35");
        bathrooms = extras.getInt("nu36");
        views = extras.getInt("nu37");
        priceLabel = extras.getString("nu38");

        imageAdapter =  new ImagePagerAdapter(this);
        imageAdapter.setImageUrl1(imageUrl1);
        imageAdapter.setImageUrl2(image2Url);
        imageAdapter.setImageUrl3(image3Url);
        imageAdapter.setImageUrl4(image4Url);
        imageAdapter.setImageUrl5(image5Url);
        imageAdapter.setImageUrl6(image6Url);
        imageAdapter.setImageUrl7(image7Url);
        imageAdapter.setImageUrl8(image8Url);
        imageAdapter.setImageUrl9(image9Url);
        imageAdapter.setImageUrl10(image10Url);

        viewPager = (ViewPager)findViewById(R.id.view_pager);
        viewPager.setAdapter(imageAdapter);

        circleIndicator = (CircleIndicator)findViewById(R.id.circle);
        circleIndicator.setViewPager(viewPager);

        // Same mapping as PopulationChartsA: only the three sale spellings show as sale and
        // anything else as rent. A null type throws.
        if (!type.equals("للبيع") && !type.equals("Sale") && !type.equals("Vente")) {
            type = getResources().getString(R.string.rent);
        } else {
            type = getResources().getString(R.string.sale);
        }

        // With ENGLISH symbols and "#.0", 1200 -> "1200.0" and 0.5 -> ".5". There is no grouping,
        // and fractions are kept up to the 340-digit cap instead of being rounded.
        DecimalFormat decimalFormat = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        decimalFormat.setMaximumFractionDigits(340);
        titleView = (TextView) findViewById(R.id.t1);
        titleView.setText(title);

        priceView = (TextView) findViewById(R.id.t2);
        priceView.setText(priceLabel + decimalFormat.format(price));

        areaView = (TextView) findViewById(R.id.t3);
        String areaLabel = getResources().getString(R.string.meter);
        areaView.setText(decimalFormat.format(area) + " " + areaLabel + " ");

        locationView = (TextView) findViewById(R.id.t4);
        locationView.setText(location);

        contactView = (TextView) findViewById(R.id.t5);
        contactView.setText(contact);

        typeView = (TextView) findViewById(R.id.t6);
        typeView.setText(type);

        idView = (TextView) findViewById(R.id.t7);
        idView.setText(Integer.toString(apartmentId));

        statusView = (TextView) findViewById(R.id.t8);
        statusView.setText(category);

        extraView = (TextView) findViewById(R.id.t9);
        extraView.setText(extraInfo);

        roomsView = (TextView) findViewById(R.id.t11);
        roomsView.setText(Integer.toString(rooms));

        bathroomsView = (TextView) findViewById(R.id.t12);
        bathroomsView.setText(Integer.toString(bathrooms));

        viewsCountView = (TextView) findViewById(R.id.noeyes);
        viewsCountView.setText(Integer.toString(views));
        // Built from raw doubles, so 15000000.0 appears here as "1.5E7" while priceView shows
        // "15000000.0".
        String description = "المساحة: " + area + " (متر₂)" + '\n' + "السعر: " + priceLabel + price + '\n';
        ShareButton shareButton = (ShareButton)findViewById(R.id.fb_share_button);
        // imageUrl1 must be non-null, since it becomes the shared photo.
        Uri uri = Uri.parse(imageUrl1);
        // Open Graph content shared through the Facebook share button
        SharePhoto photo = new SharePhoto.Builder().setImageUrl(uri).setUserGenerated(true).build();
        ShareOpenGraphObject object = new ShareOpenGraphObject.Builder().putString("og:type", "books.book").putString("og:title", title).putString("og:description", description).putString("og:url", "https://web.facebook.com/sample-page/").putString("books:isbn", Integer.toString(apartmentId)).build();
        ShareOpenGraphAction action = new ShareOpenGraphAction.Builder().setActionType("books.reads").putObject("book", object).putPhoto("image", photo).build();
        ShareOpenGraphContent content = new ShareOpenGraphContent.Builder().setPreviewPropertyName("book").setAction(action).setContentUrl(Uri.parse("https://web.facebook.com/sample-page/")).build();
        shareButton.setShareContent(content);
        ((TextView)findViewById(R.id.fb_share_button_custom)).setOnClickListener(new ApartmentsShareClickListenerAd(this, shareButton));
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Only this item id finishes the screen; any other goes to the superclass.
            case 16908332:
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
        // Only exceptions raised synchronously inside this block land in the catch, not failures
        // during the tasks' background work.
        try {
            // The array is positional, 15 entries: operation name, id, the ten extraN values,
            // listingKey, then longitude and latitude as text. The id is re-read from the intent,
            // but it comes from nu8 just like apartmentId.
            new RemoveApartmentTask(this).execute(new String[]{"remove", Integer.toString(getIntent().getExtras().getInt("nu8")), extra19, extra20, extra21, extra22, extra23, extra24, extra25, extra26, extra27, extra28, listingKey, Double.toString(longitude), Double.toString(latitude)});
            // Only the available count drops: with total 50 and available 12, the task receives
            // "50" and "11".
            availableCount--;
            String totalString = Integer.toString(totalCount);
            String availableString = Integer.toString(availableCount);
            new IncrementCountTask(this).execute(new String[]{"increment", totalString, availableString});
        } catch (Exception e) {
            // On failure, go back to the main screen
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(67108864);
            intent.putExtra("numbers4", 3);
            intent.putExtra("numbers3", 111);
            intent.putExtra("numbers1", longitude);
            intent.putExtra("numbers2", latitude);
            startActivity(intent);
            finish();
        }
    }
}

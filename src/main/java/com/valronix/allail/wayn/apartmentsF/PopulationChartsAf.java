/*
 * Shows a listing to a viewer, with no edit or delete actions. onCreate reads every extra into
 * local variables, so the views, the adapter and the indicator are the only state it keeps in
 * fields. It fills the photo pager and text views, makes the phone number tappable, and builds a
 * Facebook Open Graph share. The up arrow in the action bar closes the screen.
 */
package com.valronix.allail.wayn.apartmentsF;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.ShareOpenGraphObject;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.widget.ShareButton;
import com.valronix.allail.wayn.R;
import com.valronix.allail.wayn.ImagePagerAdapter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import me.relex.circleindicator.CircleIndicator;

/**
 * Read-only view of a listing, with no edit or delete actions. Its extras layout differs from
 * PopulationChartsAdAf: "nu19" is the date, "nu20"–"nu22" are the room, bath and eyes counts,
 * and "nu23" is the currency.
 */
public class PopulationChartsAf extends AppCompatActivity {

    /**
     * These are fields only because onCreate looks them up; no other method reads them.
     */
    TextView dateView, roomCountView, bathCountView, noEyesView;
    private ViewPager viewPager;
    private CircleIndicator circleIndicator;
    private ImagePagerAdapter photoAdapter;
    TextView titleView, priceView, areaView, ownerNameView, phoneView, idView, detailsView;

    /**
     * Precondition: the intent must carry extras, as getExtras() returns null otherwise and the
     * first lookup throws. Absent keys give null strings, 0 ints and 0.0 doubles. Unlike
     * PopulationChartsAdAf, it reads no userId, publicationCount, dirName, coordinates or photo
     * names.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.populationapartmentsf);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle bundle = this.getIntent().getExtras();
        String ownerName = bundle.getString("nu1");
        String phone = bundle.getString("nu2");
        String title = bundle.getString("nu3");
        double area = bundle.getDouble("nu4");
        final double price = bundle.getDouble("nu5");
        String details = bundle.getString("nu7");
        int apartmentId = bundle.getInt("nu8");
        // imageUrl1 also feeds the share photo; the other URLs reach only the pager.
        String imageUrl1 = bundle.getString("nu9");

        String imageUrl2 = bundle.getString("nu10");
        String imageUrl3 = bundle.getString("nu11");
        String imageUrl4 = bundle.getString("nu12");
        String imageUrl5 = bundle.getString("nu13");
        String imageUrl6 = bundle.getString("nu14");
        String imageUrl7 = bundle.getString("nu15");
        String imageUrl8 = bundle.getString("nu16");
        String imageUrl9 = bundle.getString("nu17");
        String imageUrl10 = bundle.getString("nu18");

        String date = bundle.getString("nu19");

        int roomCount = bundle.getInt("nu20");
        int bathCount = bundle.getInt("nu21");
        int eyesCount = bundle.getInt("nu22");

        String currency = bundle.getString("nu23");

        // The pager shows imageUrl1 first, then imageUrl2 to imageUrl10, for at most ten photos.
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

        // Same formatting as the manager view: 95.5 gives "95.5", 80 gives "80.0" and 0.5 gives
        // ".5", with every fraction digit kept and "." as the decimal point whatever the device
        // locale.
        DecimalFormat formatter = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        formatter.setMaximumFractionDigits(340);

        titleView = findViewById(R.id.t1);
        titleView.setText(title);
        priceView = findViewById(R.id.t2);
        // The currency is prepended directly, so "$" and 80 give "$80.0".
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

        // Only the phone line responds to taps; its text is passed to the listener.
        phoneView.setOnClickListener(new ContactClickListener(this, phone));

        // Uses Double.toString, not the formatter, so 95.5 stays "95.5" but 12000000 becomes
        // "1.2E7".
        String description = "المساحة: " + area + " (متر₂)" + "\n"
                + "السعر: " + currency + price + "\n";

        ShareButton shareButton = findViewById(R.id.fb_share_button);

        // Open Graph "book" story: the listing photo, title and a short description
        SharePhoto.Builder photoBuilder = new SharePhoto.Builder();
        photoBuilder.setImageUrl(Uri.parse(imageUrl1));
        photoBuilder.setUserGenerated(true);
        SharePhoto photo = photoBuilder.build();

        ShareOpenGraphObject.Builder bookBuilder = new ShareOpenGraphObject.Builder();
        // The book object reuses listing data: the title, the description above, and apartmentId
        // as text under books:isbn.
        bookBuilder.putString("og:type", "books.book");
        bookBuilder.putString("og:title", title);
        bookBuilder.putString("og:description", description);
        bookBuilder.putString("og:url", "https://web.facebook.com/sample-page/");
        bookBuilder.putString("books:isbn", Integer.toString(apartmentId));
        ShareOpenGraphObject book = bookBuilder.build();

        ShareOpenGraphAction.Builder actionBuilder = new ShareOpenGraphAction.Builder();
        actionBuilder.setActionType("books.reads");
        // This "book" key must match setPreviewPropertyName below, which tells the SDK which
        // action property to preview.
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
        // Here the listener is ApartmentsShareClickListenerF rather than the ShareClickListener of
        // the manager view; it gets the share button configured above.
        textView.setOnClickListener(new ApartmentsShareClickListenerF(this, shareButton));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating any items leaves only the up arrow in the action bar.
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // android.R.id.home is the up arrow enabled in onCreate, and tapping it finishes this
        // screen; any other item goes to the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

}

/*
 * Shows one of the user's own land listings. onCreate reads the numbered extras, maps the unit and
 * certificate strings to this locale's resources, fills the text views and prepares the share
 * content. From this screen, edit hands the fields to Edit and closes the screen. delete shows a
 * confirmation dialog whose positive button goes to DeleteConfirmListener. deleteRecord uses the
 * fields onCreate set (photoName, dirName, latitude, longitude, userId, publicationCount), so it
 * must run after onCreate.
 */
package com.valronix.allail.wayn;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.share.widget.ShareButton;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PopulationChartsAd extends android.support.v7.app.AppCompatActivity {

    TextView areaView;

    /**
     * Area as received in nu4. It is formatted with the shared DecimalFormat for display and with
     * BigDecimal for the share text.
     */
    double areaValue;

    TextView priceView;

    double priceValue;

    TextView nameView;

    String name;

    TextView phoneView;

    String phone;

    TextView certificateView;

    String searchCertificate;

    /**
     * Prefix put directly before the price, with no space, in both the price view and the share
     * text.
     */
    String currency;

    /**
     * Holds the received unit string until onCreate replaces it with the meter or acre resource
     * string.
     */
    String unit;

    public String dirName;

    String imageUrl;

    String photoName;

    String details;

    /**
     * Listing id from nu9. It is shown in idView and sent as the share object's books:isbn value.
     */
    int recordId;

    TextView countView;

    int userId;

    /**
     * Count from nu15. deleteRecord lowers it by one before sending it.
     */
    int publicationCount;

    int eyesCount;

    /**
     * getDouble returns a primitive that is autoboxed here, so latitude and longitude are non-null
     * after onCreate; a missing key gives 0.0.
     */
    Double latitude;

    Double longitude;

    TextView titleView;

    String title;

    TextView dateView;

    String date;

    TextView idView;

    TextView detailsView;

    /**
     * Only asks for confirmation. setCancelable(false) means the dialog closes only through one of
     * its two buttons.
     */
    public void delete(View view) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(getResources().getString(R.string.confirm_the_deletion))
            .setCancelable(false)
            .setPositiveButton(getResources().getString(R.string.yes), new DeleteConfirmListener(this))
            .setNegativeButton(getResources().getString(R.string.cancel), new PopulationChartsAdCancelListener(this));
        alertDialogBuilder.create().show();
    }

    /**
     * Forwards the current values to Edit under Edit's own key layout, which differs from the one
     * onCreate reads (nu11 is latitude here and date there). By now unit and searchCertificate
     * hold the localized strings set in onCreate. finish() removes this screen from the back
     * stack.
     */
    public void edit(View view) {
        Intent intent = new Intent(this, Edit.class);
        intent.putExtra("nu1", name);
        intent.putExtra("nu2", phone);
        intent.putExtra("nu3", title);
        intent.putExtra("nu4", areaValue);
        intent.putExtra("nu5", priceValue);
        intent.putExtra("nu6", unit);
        intent.putExtra("nu7", imageUrl);
        intent.putExtra("nu8", searchCertificate);
        intent.putExtra("nu9", recordId);
        intent.putExtra("nu10", photoName);
        intent.putExtra("nu11", latitude);
        intent.putExtra("nu12", longitude);
        intent.putExtra("nu13", dirName);
        intent.putExtra("nu14", details);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.population_ad);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getExtras() is used without a null check, so the screen must be started with extras.
        // nu6, nu7 and nu8 must be present, because those strings are dereferenced below.
        Bundle extras = getIntent().getExtras();
        name = extras.getString("nu1");
        phone = extras.getString("nu2");
        title = extras.getString("nu3");
        areaValue = extras.getDouble("nu4");
        priceValue = extras.getDouble("nu5");
        unit = extras.getString("nu6");
        imageUrl = extras.getString("nu7");
        searchCertificate = extras.getString("nu8");
        recordId = extras.getInt("nu9");
        photoName = extras.getString("nu10");
        date = extras.getString("nu11");
        latitude = extras.getDouble("nu12");
        longitude = extras.getDouble("nu13");
        userId = extras.getInt("nu14");
        publicationCount = extras.getInt("nu15");
        dirName = extras.getString("nu16");
        eyesCount = extras.getInt("nu17");
        currency = extras.getString("nu18");
        details = extras.getString("nu19");
        // This is built before unit is replaced below. The share text therefore keeps the unit as
        // received and a double's plain text, e.g. 1500.0, or 25000000 for 2.5E7.
        String description = "المساحة: " + java.math.BigDecimal.valueOf(areaValue).toPlainString() + " (" + unit + ")\nالسعر: " + currency + java.math.BigDecimal.valueOf(priceValue).toPlainString() + "\n";
        ImageView imageView = findViewById(R.id.imageView);
        // Picasso loads the picture only when imageUrl is not "a"; otherwise the ImageView keeps
        // what the layout gives it.
        if (!imageUrl.equals("a") && !imageUrl.equals(null)) {
            com.squareup.picasso.Picasso.with(getApplicationContext())
                .load(imageUrl)
                .into(imageView);
        }
        // Any unit other than the three listed spellings becomes the acre resource. For example, a
        // received "acre" and any unknown text both display as R.string.acre.
        if (unit.equals("متر\u2082") || unit.equals("meter\u2082") || unit.equals("m\u00e8tre\u2082")) {
            unit = getResources().getString(R.string.meter);
        } else {
            unit = getResources().getString(R.string.acre);
        }
        // As with the unit, only the three listed spellings count as yes; any other text shows the
        // no-certificate string.
        if (searchCertificate.equals("يوجد شهادة بحث") || searchCertificate.equals("Yes search certificate") || searchCertificate.equals("Oui certificat de recherche")) {
            searchCertificate = getResources().getString(R.string.yes_search_certificate);
        } else {
            searchCertificate = getResources().getString(R.string.no_search_certificate);
        }
        // The pattern keeps at least one fraction digit, and with 340 maximum digits nothing is
        // cut off. 1500.0 gives "1500.0", 2.5E7 gives "25000000.0" and 0.5 gives ".5", since the
        // integer digit is optional. English symbols keep '.' as the separator on any device
        // locale.
        DecimalFormat df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        df.setMaximumFractionDigits(340);
        titleView = findViewById(R.id.t1);
        titleView.setText(title);
        priceView = findViewById(R.id.t2);
        // For example, currency "$" and price 2.5E7 show as "$25000000.0".
        priceView.setText(currency + df.format(priceValue));
        areaView = findViewById(R.id.t3);
        areaView.setText(df.format(areaValue) + " " + unit);
        nameView = findViewById(R.id.t4);
        nameView.setText(name);
        phoneView = findViewById(R.id.t5);
        phoneView.setText(phone);
        certificateView = findViewById(R.id.t6);
        certificateView.setText(searchCertificate);
        idView = findViewById(R.id.t7);
        idView.setText(Integer.toString(recordId));
        dateView = findViewById(R.id.t8);
        dateView.setText(date);
        countView = findViewById(R.id.noeyes);
        countView.setText(Integer.toString(eyesCount));
        detailsView = findViewById(R.id.t10);
        detailsView.setText(details);
        // Open Graph share content for this listing
        ShareButton fbShareButton = findViewById(R.id.fb_share_button);
        com.facebook.share.model.SharePhoto.Builder photoBuilder = new com.facebook.share.model.SharePhoto.Builder();
        photoBuilder.setImageUrl(Uri.parse(imageUrl));
        photoBuilder.setUserGenerated(true);
        com.facebook.share.model.SharePhoto photo = photoBuilder.build();
        com.facebook.share.model.ShareOpenGraphValueContainer.Builder builder = new com.facebook.share.model.ShareOpenGraphObject.Builder();
        builder.putString("og:type", "books.book");
        builder.putString("og:title", title);
        builder.putString("og:description", description);
        builder.putString("og:url", "https://listings.example/share/");
        // The listing id goes in books:isbn, so each shared object carries its record id.
        builder.putString("books:isbn", Integer.toString(recordId));
        com.facebook.share.model.ShareOpenGraphObject object = ((com.facebook.share.model.ShareOpenGraphObject.Builder) builder).build();
        com.facebook.share.model.ShareOpenGraphAction.Builder actionBuilder = new com.facebook.share.model.ShareOpenGraphAction.Builder();
        actionBuilder.setActionType("books.reads");
        // The action stores the object under "book", and setPreviewPropertyName below names that
        // same property, so the two strings must match.
        actionBuilder.putObject("book", object);
        actionBuilder.putPhoto("image", photo);
        com.facebook.share.model.ShareOpenGraphAction action = actionBuilder.build();
        com.facebook.share.model.ShareOpenGraphContent.Builder contentBuilder = new com.facebook.share.model.ShareOpenGraphContent.Builder();
        contentBuilder.setPreviewPropertyName("book");
        contentBuilder.setAction(action);
        contentBuilder.setContentUrl(Uri.parse("https://listings.example/share/"));
        // The custom TextView's listener is given this ShareButton, so the content is set on the
        // button before that listener is attached.
        fbShareButton.setShareContent(contentBuilder.build());
        ((TextView) findViewById(R.id.fb_share_button_custom)).setOnClickListener(new PopulationChartsAdShareListener(this, fbShareButton));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are added. The up arrow enabled in onCreate still arrives through
        // onOptionsItemSelected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item closes the screen; every other item goes to the superclass.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    /**
     * Removes the listing through RemoveLandTask, then sends the reduced publication count through
     * IncrementCountTask. The id is read again from the nu9 extra.
     */
    protected void deleteRecord() {
        try {
            int deletedId = getIntent().getExtras().getInt("nu9");
            // RemoveLandTask gets six strings: the action, the id, photoName, dirName and the
            // coordinates as Double.toString text, for example 30.5 becomes "30.5".
            new RemoveLandTask(this).execute(new String[]{"remove", Integer.toString(deletedId), photoName, dirName, Double.toString(latitude.doubleValue()), Double.toString(longitude.doubleValue())});
            // The count is lowered before the second task is built, so the task receives the new
            // value (3 sends "2"). It is sent under userId, not the listing id.
            publicationCount--;
            new IncrementCountTask(this).execute("increment", Integer.toString(userId), Integer.toString(publicationCount));
        } catch (Exception e) {
            // Fall back to the map, centred on this listing
            Intent mainIntent = new Intent(this, MainActivity.class);
            // MapSetupCallback reads these extras:
            // numbers3 = 111 jumps to numbers1/numbers2 (latitude, longitude) at zoom 18, and
            // numbers4 = 0 selects the default tab and land markers.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mainIntent.putExtra("numbers4", 0);
            mainIntent.putExtra("numbers3", 111);
            mainIntent.putExtra("numbers1", latitude);
            mainIntent.putExtra("numbers2", longitude);
            // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task has the screens
            // above it closed, and finish() also drops this one.
            startActivity(mainIntent);
            finish();
        }
    }
}

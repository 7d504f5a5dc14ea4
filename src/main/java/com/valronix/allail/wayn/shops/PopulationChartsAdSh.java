package com.valronix.allail.wayn.shops;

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
import com.valronix.allail.wayn.IncrementCountTask;
import com.valronix.allail.wayn.ImagePagerAdapter;
import com.valronix.allail.wayn.MainActivity;
import com.valronix.allail.wayn.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import me.relex.circleindicator.CircleIndicator;

/**
 * Detail screen for one shop that, unlike PopulationChartsSh, also offers edit and delete. Every
 * shown value comes from the launching intent's extras.
 */
public class PopulationChartsAdSh extends android.support.v7.app.AppCompatActivity {

    private ViewPager pager;
    private ImagePagerAdapter adapter;
    private CircleIndicator indicator;
    double area, price;
    //----------------------values of each shop
    double  latitude, longitude;
    public String dirName;
    String  photoUrl, photoUrl2, photoUrl3, photoUrl4, photoUrl5, photoUrl6,
            photoUrl7, photoUrl8, photoUrl9, photoUrl10, name, type,  currency, details, date, photoName1, photoName2, photoName3, photoName4, photoName5, photoName6,
            photoName7, photoName8, photoName9, photoName10, title, contact;
    int shopId, viewCount;
    TextView titleView, priceView, areaView, nameView, contactView, typeView, shopIdView, dateView, detailsView, viewsCount;

    // ************************************* used for delete global variables*******************************************************
    int  publicationCount, userId;

    //----------------------------------------------- that is done for the delete button ---------------------------------------------------------------------------------------------------------
    protected void removeShop() {


        // delete shop from the server

        int shopId;

        // Any exception thrown in this block abandons the remaining steps and returns to
        // MainActivity instead.
        try {
            // get the id of the shop that we choose from the intent
            shopId = getIntent().getExtras().getInt("nu8");

            // The id is read again from extra "nu8" rather than from the shopId field; onCreate
            // fills that field from the same key. The tasks take String arguments, so the id is
            // converted here.
            String sId = Integer.toString(shopId);

            // creating the task from the server and execute it
            RemoveShopTask task = new RemoveShopTask(PopulationChartsAdSh.this);
            // Arguments are passed by position: action name, id, the ten photo names, dirName, then
            // latitude and longitude as Double.toString text, e.g. 33.5 becomes "33.5".
            task.execute("remove",sId, photoName1, photoName2,photoName3,photoName4,photoName5,photoName6,photoName7,photoName8,photoName9,photoName10, dirName, Double.toString(latitude), Double.toString(longitude));

            // decrement the number of shops
            publicationCount--;

            // The count is sent after the decrement: publicationCount 4 goes out as "3", while userId
            // goes unchanged. A missing "nu33" extra reads as 0, which sends "-1".
            String publicationCountText = Integer.toString(publicationCount);

            String userIdText = Integer.toString(userId);

            // creating the task from the server and execute it
            IncrementCountTask incTask = new IncrementCountTask(PopulationChartsAdSh.this);
            incTask.execute("increment", userIdText, publicationCountText);
        }catch (Exception e){
            // CLEAR_TOP removes any activities above an existing MainActivity in the task, so the
            // user lands back on it. The current coordinates travel along as "numbers1" and
            // "numbers2".
            Intent i = new Intent(PopulationChartsAdSh.this, MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("numbers4", 5);
            i.putExtra("numbers3", 111);
            i.putExtra("numbers1", latitude);
            i.putExtra("numbers2", longitude);

            startActivity(i);
            finish();
        }
    }


    //----------------------------------------------- that is done to confirm before the delete operation  ---------------------------------------------------------------------------------------------------------

    public void delete(View view){

        // The dialog cannot be dismissed by back or by touching outside it; only the yes and
        // cancel buttons close it.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PopulationChartsAdSh.this);

        // set dialog message
        alertDialogBuilder
                .setMessage(getResources().getString(R.string.confirm_the_deletion))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes),new DeleteConfirmListener(this))
                .setNegativeButton(getResources().getString(R.string.cancel),new CancelDeleteListener(this));

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();

    }

    //----------------------------------------------- that is for the edit button -------------------------------------------------------------------
    public void edit(View view){
        // create a new intent to start the new activity
        Intent i = new Intent(PopulationChartsAdSh.this, EditShops.class);

        // getting the value from the shops that we clicked on and send it to the intent to use it in the editshops.class
        // these values are already taken so we send it with intent
        i.putExtra("nu1", name);
        // These keys follow EditShops' numbering, which differs from this screen's own from "nu31"
        // on. dirName goes out as "nu31" but arrives here as "nu34", and date, counts and currency
        // are not forwarded.
        i.putExtra("nu2", contact);
        i.putExtra("nu3", title);
        i.putExtra("nu4", area);
        i.putExtra("nu5", price);
        i.putExtra("nu6", type);
        i.putExtra("nu7", details);
        i.putExtra("nu8", shopId);
        i.putExtra("nu9", photoUrl);
        i.putExtra("nu10", photoUrl2);
        i.putExtra("nu11", photoUrl3);
        i.putExtra("nu12", photoUrl4);
        i.putExtra("nu13", photoUrl5);
        i.putExtra("nu14", photoUrl6);
        i.putExtra("nu15", photoUrl7);
        i.putExtra("nu16", photoUrl8);
        i.putExtra("nu17", photoUrl9);
        i.putExtra("nu18", photoUrl10);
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

        // This screen closes after launching EditShops, so leaving the editor does not come back
        // to the pre-edit values shown here.
        startActivity(i);

        // to end this activity
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // starting the activity
        setContentView(R.layout.population_ad_shop);

        // to appear an arrow in the action bar to be able to go back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // getting the values from the intent and storing it inside this variables to be appeared in the textviews that will be set in the code after that
        Bundle extras = getIntent().getExtras();
        // A launch without any extras fails on the first read. Missing string keys read as null
        // and missing numbers as 0.
        name = extras.getString("nu1");
        contact = extras.getString("nu2");
        title = extras.getString("nu3");
        area = extras.getDouble("nu4");
        price = extras.getDouble("nu5");
        type = extras.getString("nu6");
        details = extras.getString("nu7");
        shopId = extras.getInt("nu8");
        photoUrl = extras.getString("nu9");
        photoUrl2 = extras.getString("nu10");
        photoUrl3 = extras.getString("nu11");
        photoUrl4 = extras.getString("nu12");
        photoUrl5 = extras.getString("nu13");
        photoUrl6 = extras.getString("nu14");
        photoUrl7 = extras.getString("nu15");
        photoUrl8 = extras.getString("nu16");
        photoUrl9 = extras.getString("nu17");
        photoUrl10 = extras.getString("nu18");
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
        viewCount = extras.getInt("nu35");
        currency = extras.getString("nu36");


        // starting the implementation of the slide between pictures
        adapter = new ImagePagerAdapter(this);

        adapter.setImageUrl1(photoUrl);
        adapter.setImageUrl2(photoUrl2);
        adapter.setImageUrl3(photoUrl3);
        adapter.setImageUrl4(photoUrl4);
        adapter.setImageUrl5(photoUrl5);
        adapter.setImageUrl6(photoUrl6);
        adapter.setImageUrl7(photoUrl7);
        adapter.setImageUrl8(photoUrl8);
        adapter.setImageUrl9(photoUrl9);
        adapter.setImageUrl10(photoUrl10);

        pager = findViewById(R.id.view_pager);
        pager.setAdapter(adapter);

        indicator = findViewById(R.id.circle);
        indicator.setViewPager(pager);

        // translating the type of the shops to a defined value
        if (type.equals("للبيع")||type.equals("Sale")||type.equals("Vente")){
            type = getResources().getString(R.string.sale);
        }else {
            // Any value other than the three sale spellings, including an empty string, shows as
            // rent. A null type throws on the check above.
            type = getResources().getString(R.string.rent);
        }

        // formatting the double numbers with an English decimal separator
        Locale myLocale = Locale.ENGLISH;
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(myLocale);
        // With "#" before the point, values under 1 lose the leading zero: 0.5 prints ".5". Whole
        // numbers keep one decimal: 1500 prints "1500.0".
        DecimalFormat myFormatter = new DecimalFormat("#.0", symbols);
        // 340 is the largest fraction length a double can need, so no fractional digits are
        // rounded away: 12.25 stays "12.25".
        myFormatter.setMaximumFractionDigits(340);

        // set values to the textviews of the shop
        titleView = findViewById(R.id.t1);
        titleView.setText(title);

        priceView = findViewById(R.id.t2);
        // No separator is added between currency and amount: "USD" and 2500.5 show as "USD2500.5".
        priceView.setText(currency + myFormatter.format(price));

        areaView = findViewById(R.id.t3);
        areaView.setText( myFormatter.format(area) + " " + getResources().getString(R.string.meter) + " ");

        nameView = findViewById(R.id.t4);
        nameView.setText(name);

        contactView = findViewById(R.id.t5);
        contactView.setText(contact);

        typeView = findViewById(R.id.t6);
        typeView.setText(type);

        shopIdView = findViewById(R.id.t7);
        shopIdView.setText(Integer.toString(shopId));

        detailsView = findViewById(R.id.t8);
        detailsView.setText(details);

        dateView = findViewById(R.id.t9);
        dateView.setText(date);

        viewsCount = findViewById(R.id.noeyes);
        viewsCount.setText(Integer.toString(viewCount));



        // the content of the sharing task by facebook
        String description = "المساحة: " + area + " (متر₂)" + "\n" + "السعر: " +currency + price + "\n";

        //-----------------------------------------for sharing the post in facebook-------------------------------------

        ShareButton shareButton = findViewById(R.id.fb_share_button);

        // The shared image is always the first photo URL.
        SharePhoto photo = new SharePhoto.Builder()
                .setImageUrl(Uri.parse(photoUrl))
                .setUserGenerated(true)
                .build();

        // The description uses plain double-to-text conversion rather than myFormatter, so area
        // 120 shows "120.0" and 15000000 shows "1.5E7". The shop id travels in the "books:isbn"
        // property.
        ShareOpenGraphObject content = new ShareOpenGraphObject.Builder()

                .putString("og:type", "books.book")
                .putString("og:title", title)
                .putString("og:description", description)
                .putString("og:url","https://shop-app.example/")
                .putString("books:isbn", Integer.toString(shopId))
                .build();

        ShareOpenGraphAction action = new ShareOpenGraphAction.Builder()
                .setActionType("books.reads")
                .putObject("book", content)
                .putPhoto("image", photo)
                .build();

        ShareOpenGraphContent shareContent = new ShareOpenGraphContent.Builder()
                .setPreviewPropertyName("book")
                .setAction(action)
                .setContentUrl(Uri.parse("https://shop-app.example/"))
                .build();
        shareButton.setShareContent(shareContent);



        // the onclick event for the custom share button
        TextView shareText = findViewById(R.id.fb_share_button_custom);
        PopulationChartsShareClickListener listener = new PopulationChartsShareClickListener(this,shareButton);
        shareText.setOnClickListener(listener);

    }

    //------------------------------- for the home button ------------------------------------------

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the options menu even though nothing is inflated into it. The home
        // arrow is handled in onOptionsItemSelected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home arrow only finishes, returning to whichever activity launched this one rather
        // than to a fixed parent.
        if(id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

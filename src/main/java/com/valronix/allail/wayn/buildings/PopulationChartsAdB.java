/*
 * Shows one building listing from the launching intent's extras and lets the user edit, delete or
 * share it. onCreate must run first: it copies extras nu1 to nu38 into fields, fills the image
 * pager and text views, and builds Open Graph share content from the same values. edit forwards
 * those fields to EditBuildings and closes this screen. delete asks for confirmation through a
 * dialog whose buttons receive this activity. deleteBuilding starts the remove request and sends a
 * lowered publication count, and if either start throws it returns to MainActivity.
 */
package com.valronix.allail.wayn.buildings;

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

public class PopulationChartsAdB extends android.support.v7.app.AppCompatActivity {
    /**
     * Builds the confirmation dialog. Because setCancelable(false) is set, back or an outside tap
     * does not dismiss it, so the user must pick yes or cancel; each button's listener receives
     * this activity.
     */
    public void delete(View view) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(getResources().getString(R.string.confirm_the_deletion))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes), new DeleteConfirmListener(
                        PopulationChartsAdB.this))
                .setNegativeButton(getResources().getString(R.string.cancel), new BuildingCancelListener(this));
        AlertDialog alertDialog2 = alert.create();
        alertDialog2.show();
    }

    /**
     * Sends the stored fields to EditBuildings under nu1 to nu33, so it must run after onCreate
     * has filled them. date, userId, publicationCount, counterEye and currency are not forwarded.
     * finish() closes this screen after the editor starts, so going back from the editor does not
     * land here.
     */
    public void edit(View view)
    {
        Intent i=new Intent(PopulationChartsAdB.this, EditBuildings.class);
        i.putExtra("nu1", ownerName);
        i.putExtra("nu2", phone);
        i.putExtra("nu3",title);
        i.putExtra("nu4",area);
        i.putExtra("nu5", price);
        i.putExtra("nu6", type);
        i.putExtra("nu7",details);
        i.putExtra("nu8", buildingId);
        i.putExtra("nu9",photoUrl1);
        i.putExtra("nu10", photoUrl2);
        i.putExtra("nu11", photoUrl3);
        i.putExtra("nu12",photoUrl4);
        i.putExtra("nu13", photoUrl5);
        i.putExtra("nu14", photoUrl6);
        i.putExtra("nu15",photoUrl7);
        i.putExtra("nu16", photoUrl8);
        i.putExtra("nu17", photoUrl9);
        i.putExtra("nu18",photoUrl10);
        i.putExtra("nu19", photoName1);
        i.putExtra("nu20", photoName2);
        i.putExtra("nu21",photoName3);
        i.putExtra("nu22", photoName4);
        i.putExtra("nu23", photoName5);
        i.putExtra("nu24",photoName6);
        i.putExtra("nu25", photoName7);
        i.putExtra("nu26", photoName8);
        i.putExtra("nu27",photoName9);
        i.putExtra("nu28", photoName10);
        i.putExtra("nu29", latitude);
        i.putExtra("nu30", longitude);
        // Keys nu1 to nu30 carry the same fields that onCreate reads under them. Keys nu31 to nu33
        // carry dirName, apartments and floors, which onCreate reads from nu34 to nu36
        // instead.
        i.putExtra("nu31", dirName);
        i.putExtra("nu32", apartments);
        i.putExtra("nu33", floors);
        startActivity(i);
        finish();
    }
    private ImagePagerAdapter imageAdapter;
    private ViewPager imagePager;
    private CircleIndicator pagerIndicator;
    /**
     * Listing values are copied from the intent in onCreate, and edit and deleteBuilding read them
     * later; until onCreate runs they stay null or zero.
     */
    String ownerName;
    String phone;
    String title;
    String details;
    double area;
    double price;
    String type;
    int buildingId;
    /**
     * Ten URL slots are fed one per setter into the pager adapter, and slot 1 is also the shared
     * photo.
     */
    String photoUrl1;
    String photoUrl2;
    String photoUrl3;
    String photoUrl4;
    String photoUrl5;
    String photoUrl6;
    String photoUrl7;
    String photoUrl8;
    String photoUrl9;
    String photoUrl10;
    /**
     * Ten photo names are used only by edit and by the remove request in deleteBuilding.
     */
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
    public String dirName;
    String date;
    int apartments;
    int floors;
    String currency;
    int userId;
    /**
     * The owner's count from nu33 is lowered by one in deleteBuilding before it is sent.
     */
    int publicationCount;
    int counterEye;
    TextView titleView;
    TextView priceView;
    TextView areaView;
    TextView ownerNameView;
    TextView phoneView;
    TextView typeView;
    TextView idView;
    TextView detailsView;
    TextView dateView;
    
    TextView apartmentsView;
    TextView floorsView;
    TextView counterEyeView;

    /**
     * Returning true without inflating anything leaves only the Up button enabled in onCreate.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // The Up arrow reports android.R.id.home. Returning true after finish() consumes it,
            // so super's default handling never runs for it.
            int id = item.getItemId();

            if (id == android.R.id.home) {
                finish();
                return true;
            }

            return super.onOptionsItemSelected(item);
        }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.population_ad_buildings);
        // Enable the Up button
     getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // getExtras() is dereferenced directly, so the launching intent must carry extras. A
        // missing int or double key reads as 0, and a missing string key reads as null.
        Bundle extras = getIntent().getExtras();
        ownerName = extras.getString("nu1");
        phone = extras.getString("nu2");
        title = extras.getString("nu3");
        area = extras.getDouble("nu4");
        price= extras.getDouble("nu5");
        type= extras.getString("nu6");
        details= extras.getString("nu7");
        buildingId= extras.getInt("nu8");
        photoUrl1 = extras.getString("nu9");
        photoUrl2 = extras.getString("nu10");
        photoUrl3 = extras.getString("nu11");
        photoUrl4 = extras.getString("nu12");
        photoUrl5 = extras.getString("nu13");
        photoUrl6 = extras.getString("nu14");
        photoUrl7 = extras.getString("nu15");
        photoUrl8 = extras.getString("nu16");
        photoUrl9 = extras.getString("nu17");
        photoUrl10= extras.getString("nu18");
        photoName1= extras.getString("nu19");
        photoName2= extras.getString("nu20");
        photoName3= extras.getString("nu21");
        photoName4= extras.getString("nu22");
        photoName5= extras.getString("nu23");
        photoName6= extras.getString("nu24");
        photoName7= extras.getString("nu25");
        photoName8= extras.getString("nu26");
        photoName9= extras.getString("nu27");
        photoName10= extras.getString("nu28");
        latitude= extras.getDouble("nu29");
        longitude= extras.getDouble("nu30");
        date= extras.getString("nu31");
        userId= extras.getInt("nu32");
        publicationCount= extras.getInt("nu33");
        dirName= extras.getString("nu34");
        apartments= extras.getInt("nu35");
        floors= extras.getInt("nu36");
        counterEye= extras.getInt("nu37");
        currency= extras.getString("nu38");

        // The adapter gets all ten URL slots in order, whether or not each is set.
        imageAdapter = new ImagePagerAdapter(PopulationChartsAdB.this);
        imageAdapter.setImageUrl1(photoUrl1);
        imageAdapter.setImageUrl2(photoUrl2);
        imageAdapter.setImageUrl3(photoUrl3);
        imageAdapter.setImageUrl4(photoUrl4);
        imageAdapter.setImageUrl5(photoUrl5);
        imageAdapter.setImageUrl6(photoUrl6);
        imageAdapter.setImageUrl7(photoUrl7);
        imageAdapter.setImageUrl8(photoUrl8);
        imageAdapter.setImageUrl9(photoUrl9);
        imageAdapter.setImageUrl10(photoUrl10);
        imagePager = findViewById(R.id.view_pager);
        imagePager.setAdapter(imageAdapter);

        pagerIndicator =  findViewById(R.id.circle);
        pagerIndicator.setViewPager(imagePager);

        // Only these three exact, case-sensitive strings count as a sale, and any other value,
        // empty included, is shown as rent. nu6 must be present, since equals is called on type.
        if (type.equals("للبيع") || type.equals("Sale") || type.equals("Vente")) {

            type = getResources().getString(R.string.sale);

        } else {

            type = getResources().getString(R.string.rent);

        }


        // ENGLISH symbols keep a period as the separator whatever the device locale. With pattern
        // #.0 and up to 340 fraction digits, 1500 shows as 1500.0, 1234.56 as 1234.56 and 0.5 as
        // .5, because the pattern needs no integer digit and has no grouping.
        DecimalFormat formatter = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        formatter.setMaximumFractionDigits(340);

      titleView = findViewById(R.id.t1);
      titleView.setText(title);
      priceView = findViewById(R.id.t2);
      // The currency string is prefixed with no space: a currency of $ and a price of 250000 give
      // $250000.0.
      priceView.setText(currency + formatter.format(price));
      areaView = findViewById(R.id.t3);
      // An area of 120 gives 120.0, a space, the meter string, and a trailing space.
      areaView.setText(formatter.format(area) + " " + getResources().getString(R.string.meter) + " ");
      ownerNameView = findViewById(R.id.t4);
      ownerNameView.setText(ownerName);
      phoneView = findViewById(R.id.t5);
      phoneView.setText(phone);
      typeView = findViewById(R.id.t6);
      typeView.setText(type);
      idView = findViewById(R.id.t7);
      idView.setText(Integer.toString(buildingId));
      detailsView= findViewById(R.id.t8);
      detailsView.setText(details);
      dateView= findViewById(R.id.t9);
      dateView.setText(date);
      apartmentsView= findViewById(R.id.t11);
      apartmentsView.setText(Integer.toString(apartments));
      floorsView= findViewById(R.id.t12);
      floorsView.setText(Integer.toString(floors));
      counterEyeView= findViewById(R.id.noeyes);
      counterEyeView.setText(Integer.toString(counterEye));



        // desc concatenates the raw doubles rather than formatter output, so Double.toString
        // applies. An area of 120 appears as 120.0, and a price of 10000000 as 1.0E7. The Arabic
        // labels are fixed text, not string resources.
        String desc = "المساحة: " + area+" (متر\u2082)"+ "\nالسعر: " + currency + price  + "\n";

        // Step 1. Prepare the photo
        ShareButton shareButton = findViewById(R.id.fb_share_button);
        // The share image comes from the first photo URL, so photoUrl1 should hold a URL string.
        SharePhoto photo = new SharePhoto.Builder()
                .setImageUrl(Uri.parse(photoUrl1))
                .setUserGenerated(true)
                .build();
        // Step 2. Prepare the Open Graph object
        ShareOpenGraphObject object = new ShareOpenGraphObject.Builder()
                .putString("og:type", "books.book")
                .putString("og:title", title)
                .putString("og:description", desc)
                .putString("og:url", "https://social.example/page/")
                .putString("books:isbn", Integer.toString(buildingId))
                .build();
        // Step 3. Prepare the Open Graph action
        ShareOpenGraphAction action = new ShareOpenGraphAction.Builder()
                .setActionType("books.reads")
                .putObject("book", object)
                .putPhoto("image", photo)
                .build();

        // Package the share content
        ShareOpenGraphContent content = new ShareOpenGraphContent.Builder()
                .setPreviewPropertyName("book")
                .setAction(action)
                .setContentUrl(Uri.parse("https://social.example/page/"))
                .build();

        // The content goes to the ShareButton, and the custom text view below gets a listener that
        // holds this same button.
        shareButton.setShareContent(content);

        TextView myTextView = findViewById(R.id.fb_share_button_custom);
        myTextView.setOnClickListener(new BuildingShareClickListener(PopulationChartsAdB.this, shareButton));
}

    /**
     * Photo names, dirName and the coordinates come from fields set in onCreate. The catch sees
     * only exceptions thrown while these calls run on this thread.
     */
    protected void deleteBuilding()
    {
        try {

            Bundle extras = getIntent().getExtras();
            // This reads nu8, the same extra onCreate stores as buildingId, and sends it as the
            // building id.
            int buildingId = extras.getInt("nu8");

            BuildingRemoveTask buildingRemoveTask = new BuildingRemoveTask(PopulationChartsAdB.this);
            // The task receives fifteen strings in a fixed order: "remove", the id, photo names 1
            // to 10, dirName, latitude and longitude. The coordinates go through Double.toString,
            // so 24.5 becomes "24.5".
            buildingRemoveTask.execute("remove", Integer.toString(buildingId), photoName1, photoName2, photoName3, photoName4, photoName5, photoName6, photoName7, photoName8, photoName9, photoName10, dirName, Double.toString(latitude), Double.toString(longitude));
            // The count is decremented before conversion so the updated value is sent. With userId
            // 10 and publicationCount 4, the task gets "10" and "3".
            publicationCount = publicationCount - 1;

            String userIdText = Integer.toString(userId);
            String countText = Integer.toString(publicationCount);

            // The already lowered total is sent under the action "increment". Because the field
            // itself was changed, two calls on one screen with a starting count of 4 send 3 and
            // then 2.
            IncrementCountTask incrementCountTask = new IncrementCountTask(PopulationChartsAdB.this);
            incrementCountTask.execute("increment", userIdText, countText);

        } catch (Exception e) {
            // On an exception, MainActivity starts with FLAG_ACTIVITY_CLEAR_TOP, which removes
            // activities above it if it is already on the back stack, and this screen finishes.
            // The extras are numbers4 = 2, numbers3 = 111, and the coordinates as numbers1 and
            // numbers2.
            Intent i = new Intent(PopulationChartsAdB.this, MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Close other activities
            i.putExtra("numbers4", 2);
            i.putExtra("numbers3", 111);
            i.putExtra("numbers1", latitude);
            i.putExtra("numbers2", longitude);
            startActivity(i);
            finish();
        }
    }

}

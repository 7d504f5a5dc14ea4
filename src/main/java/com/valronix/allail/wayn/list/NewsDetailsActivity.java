/*
 * Shows one ad place that a list screen sends over as Intent extras. onCreate reads the extras
 * into fields and maps the area unit and certificate texts onto localized strings. It then fills
 * the text views, loads the picture and builds Facebook Open Graph content for the share button. A
 * tap on the phone number opens the dialer, and myLoc sends the coordinates back to MainActivity.
 * The extra keys must match the ones the list click listeners write.
 */
package com.valronix.allail.wayn.list;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphObject;
import com.facebook.share.model.ShareOpenGraphValueContainer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.widget.ShareButton;
import com.squareup.picasso.Picasso;
import com.valronix.allail.wayn.MainActivity;
import com.valronix.allail.wayn.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/*
*
 *
 * THIS ACTIVITY DISPLAYS THE INFORMATION OF THE AD PLACE
 *
*/

public class NewsDetailsActivity extends AppCompatActivity {
    TextView headlineView,priceView,areaView,detailsView,phoneView;
    TextView certificateView, idView,  dateView, viewCountView, moreDetailsView;
    int id;
    double area;
    double latitude;
    double longitude;
    String details, headline = "";
    int viewCount;
    String phone,certificate,areaUnit,date ;
    String imageUrl = "";

    boolean enabled = true;

    /**
     * Returns to MainActivity with this ad's latitude under numbers1, its longitude under numbers2
     * and the fixed values 111 and 0 under numbers3 and numbers4. CLEAR_TOP drops any activities
     * stacked above an existing MainActivity, and finish closes this screen.
     */
    public void myLoc(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("numbers1",latitude);
        intent.putExtra("numbers2",longitude);
        intent.putExtra("numbers3",111);
        intent.putExtra("numbers4",0);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String price="";
        String newsDetails = "";
        Intent intent = getIntent();
        if (intent != null) {
            headline = intent.getStringExtra("news_headline");
            newsDetails =  intent.getStringExtra("news_details");
            price = intent.getStringExtra("news_pub_date");

            // When a double or int extra is missing, the fallback is the integer constant
            // android.R.attr.defaultValue rather than zero.
            latitude =  intent.getDoubleExtra("lat",  android.R.attr.defaultValue);
            longitude =  intent.getDoubleExtra("lng",  android.R.attr.defaultValue);
            imageUrl = intent.getStringExtra("news_imge");
            area =  intent.getDoubleExtra("space",  android.R.attr.defaultValue);
            areaUnit = intent.getStringExtra("check");
            certificate = intent.getStringExtra("checkbox");
            phone = intent.getStringExtra("phone");
            id = intent.getIntExtra("id",android.R.attr.defaultValue);
            date = intent.getStringExtra("date");
            viewCount = intent.getIntExtra("counteye",android.R.attr.defaultValue);
            details = intent.getStringExtra("details");

        }
ImageView im=findViewById(R.id.imageView2);
// areaUnit and certificate must be present in the extras, because equals is called on them
// directly. The unit arrives in the poster's language: the three spellings of meter map to the
// meter string, and any other text maps to acre.
if(areaUnit.equals("متر₂")||areaUnit.equals("meter₂")||areaUnit.equals("mètre₂")) {
    areaUnit = getResources().getString(R.string.meter);
}
else
    areaUnit = getResources().getString(R.string.acre);

// The three phrasings of a yes answer map to the localized yes string, and every other value,
// including a no in any language, maps to the no string.
if(certificate.equals("يوجد شهادة بحث")||certificate.equals("Yes search certificate")||certificate.equals("Oui certificat de recherche"))
    certificate=getResources().getString(R.string.yes_search_certificate);
else
    certificate=getResources().getString(R.string.no_search_certificate);

//to show double number without conversion to scientific number or causing round off the double number into larger digit

        DecimalFormat formatter=new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        // The pattern "#.0" keeps at least one fraction digit, no grouping and no minimum integer
        // digit, and 340 allows even tiny doubles to print in full. For example, 1500 prints as
        // "1500.0", 0.25 as ".25" and 10000000 as "10000000.0".
        formatter.setMaximumFractionDigits(340);
        headlineView=findViewById(R.id.t1);
        headlineView.setText(headline);

        priceView=findViewById(R.id.t2);
        priceView.setText(price);

        areaView=findViewById(R.id.t3);
        areaView.setText(formatter.format(area)+" "+areaUnit);

        detailsView=findViewById(R.id.t4);
        detailsView.setText(newsDetails);

        phoneView=findViewById(R.id.t5);
        phoneView.setText(phone);

        certificateView=findViewById(R.id.t6);
        certificateView.setText(certificate);


        idView=findViewById(R.id.t7);
        // The id is an int, so it is turned into text; setText(int) would treat the number as a
        // resource id instead.
        idView.setText(Integer.toString(id));



        dateView=findViewById(R.id.t8);
        dateView.setText(date);

        viewCountView=findViewById(R.id.noeyes);
        viewCountView.setText(Integer.toString(viewCount));

        moreDetailsView=findViewById(R.id.t10);
        moreDetailsView.setText(details);


        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed and the user still has to press call.
                Intent in=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));
                startActivity(in);
            }
        });
        // "a" marks an ad without a picture
        if(!imageUrl.equals("a"))
            Picasso.with(getApplicationContext()).load(imageUrl).into(im);

        //facebook


        String description="المساحة: "+ formatter.format(area)+" ("+areaUnit+")"+"\n" + "السعر: "+price+"\n" ;
        final ShareButton shareButton = findViewById(R.id.fb_share_button);

        SharePhoto photo = new SharePhoto.Builder()
                .setImageUrl(Uri.parse(imageUrl))
                .setUserGenerated(true)
                .build();

        // Builds an Open Graph object of type place with the headline, the photo, an Arabic area
        // and price description, and the coordinates written as strings.
        ShareOpenGraphObject object = new ShareOpenGraphObject.Builder()
                .putString("og:type", "place")
                .putString("og:title",headline)
                .putPhoto("og:image", photo)
                .putString("og:description", description)
                .putString("place:location:latitude", Double.toString(latitude))
                .putString("place:location:longitude", Double.toString(longitude))
                .build();
        // The object is stored under the key "place", and that same key is named as the preview
        // property below, so the two strings have to stay equal.
        ShareOpenGraphAction action = new ShareOpenGraphAction.Builder()
                .setActionType("news.publishes")
                .putObject("place", object)
                .build();

        ShareOpenGraphContent content = new ShareOpenGraphContent.Builder()
                .setPreviewPropertyName("place")
                .setAction(action)
                .build();

        // The content must be set before any click reaches the button, the forwarded click from
        // the custom label included.
        shareButton.setShareContent(content);

        TextView myshareButtonCustom=findViewById(R.id.fb_share_button_custom);
        // The visible share label forwards its click to this button, so both share the same
        // content.
        myshareButtonCustom.setOnClickListener(new DetailsShareClickListener(this, shareButton));


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything leaves the options menu empty, while the
        // action bar still shows the up arrow enabled in onCreate.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow finishes this screen, which returns to whatever screen launched it rather
        // than to a declared parent.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
    return super.onOptionsItemSelected(item);
}
}

/*
 * Activity for editing an existing listing. It fills a form from intent extras nu1 to nu14 and
 * loads the current photo with Picasso behind a non-cancelable progress dialog. The user can pick
 * a new photo, and on submit the form, a base64 JPEG and the location go to EditLandTask. A new
 * photo arrives through onActivityResult into selectedBitmap and imageName; without one, edit()
 * falls back to the default drawable or to cameraBitmap. onCreate must run first, because edit()
 * and onActivityResult use the views it binds.
 */
package com.valronix.allail.wayn;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Edit extends android.support.v7.app.AppCompatActivity {

    /**
     * Form values captured by edit() just before sending; name and details are also seeded from
     * the extras in onCreate. In this class areaUnit is set only when a unit radio button is
     * checked at submit, so it is null until then.
     */
    String name, phone,title, space, price, areaUnit, details,oldPhotoName;
    private String imageName;
    int idExtra;
    /**
     * Original listing values from the launching intent, used to pre-fill the form and to pick the
     * initial checkbox and radio state.
     */
    String phoneExtra,titleExtra,unitExtra,imageUrl,certificateExtra;
    double spaceExtra,priceExtra;
    public String dirName;
    /**
     * Autoboxed from getDouble, which yields 0.0 for a missing key, so these are never null.
     */
    Double latitude, longitude;
    EditText nameEdit, phoneEdit,titleEdit, spaceEdit, priceEdit,detailsEdit;
    private Bitmap selectedBitmap;
    /**
     * Used by edit() as the photo to resend when no new picture was chosen and the listing has a
     * stored image; nothing in this class assigns it.
     */
    Bitmap cameraBitmap;
    ImageView imageView;
    CheckBox certificateBox;
    String certificateText;
    /**
     * Fallback source for onActivityResult when the result intent carries no data URI. It is
     * cleared after one use, so a later empty result cannot reuse an old capture.
     */
    Uri captureUri;
    RadioButton meterRadio,fdanRadio;
    RadioButton selectedRadio;
    String selectedUnitText;
    int checkedRadioId;
    /**
     * The only request code onActivityResult acts on; results with any other code are ignored.
     */
    private int pickImageRequestCode = 1;
    private final int cameraRequestCode = 0x01;
    /**
     * Sent with the camera permission request in showImageSourceDialog.
     */
    private final int galleryRequestCode = 0x02;
    private String uploadUrl = "http://192.168.43.248/imgeUpload/upload.php";
    /**
     * Created and shown in onCreate. The user cannot cancel it, so it stays until code dismisses
     * it; onCreate does so at once when there is no image to download.
     */
    ProgressDialog progressDialog;
    // Picasso holds its target weakly (see ImageLoadCallback)
    private ImageLoadCallback imageTarget;

    /**
     * If the camera permission is missing, it requests it and returns without showing anything, so
     * the user must trigger this again after granting. Otherwise it shows a three-item chooser and
     * passes the same label array to PhotoPickerDialogListener, which handles the clicks.
     */
    final void showImageSourceDialog() {
        try {
            if (getPackageManager().checkPermission(Manifest.permission.CAMERA, getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, galleryRequestCode);
                return;
            }
            final CharSequence[] dialogOptions = new CharSequence[]{getResources().getString(R.string.take_a_picture),
                    getResources().getString(R.string.select_from_gallery),
                    getResources().getString(R.string.cancel)};

            final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.options));

            builder.setItems(dialogOptions, new PhotoPickerDialogListener(Edit.this,dialogOptions));

            builder.create().show();
        } catch (Exception e) {
            // Any failure while building the dialog ends in a generic error toast instead of a
            // crash.
            Toast.makeText(this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
    /**
     * Feeds the on-screen preview in onActivityResult and returns the scaled bitmap; the upload
     * payload comes from encodeBitmap instead.
     */
    public Bitmap scaleBitmap(Bitmap bitmap){
        // Scales to at most 960px on the longer side and compresses as JPEG
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int desiredWidth = 960;
        int desiredHeight = 960;

        // The longer side becomes 960 and the other side keeps the aspect ratio with integer
        // division. 4000x3000 gives 960x720, 3000x4000 gives 720x960 and a square gives 960x960.
        // Smaller images are enlarged the same way, e.g. 480x320 gives 960x640.
        if (width > height) {
            // Landscape
            desiredHeight = desiredWidth * height / width;
        } else {
            // Portrait
            desiredWidth = desiredHeight * width / height;
        }

        // The false flag turns off bilinear filtering, which is faster but gives rougher edges.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, desiredWidth, desiredHeight, false);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        byte[] bytesImage = byteArrayOutputStream.toByteArray();
        String base64ImgString = Base64.encodeToString(bytesImage, Base64.DEFAULT);

        return scaledBitmap;
    }
    /**
     * Uses the same sizing as scaleBitmap, so an uploaded image is never more than 960 pixels on
     * its longer side. edit() passes the resulting string to EditLandTask as the image field.
     */
    public String encodeBitmap(Bitmap bitmap){
        // Scales to at most 960px on the longer side, compresses as JPEG and encodes as base64
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int desiredWidth = 960;
        int desiredHeight = 960;

        if (width > height) {
            // Landscape
            desiredHeight = desiredWidth * height / width;
        } else {
            // Portrait
            desiredWidth = desiredHeight * width / height;
        }

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, desiredWidth, desiredHeight, false);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 50 on the 0 to 100 JPEG scale trades detail for a smaller payload.
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        byte[] bytesImage = byteArrayOutputStream.toByteArray();
        // Base64.DEFAULT wraps long output with line breaks and pads with '=', so the string sent
        // contains newlines.
        String base64ImgString = Base64.encodeToString(bytesImage, Base64.DEFAULT);


        return base64ImgString;
    }
    public void back(View view){
        finish();
    }
    /**
     * Collects the form, resolves the unit and photo, then starts EditLandTask. Its arguments are
     * positional: action, name, phone, title, space, price, unit, image, image name, certificate,
     * id, old photo name, details, directory, latitude, longitude. They must stay in that order.
     * Any exception, e.g. from a missing view, ends in an error toast and nothing is sent.
     */
    public void edit(View view){
        try {

            name = nameEdit.getText().toString();
             phone = phoneEdit.getText().toString();
             title = titleEdit.getText().toString();
             space = spaceEdit.getText().toString();
             price = priceEdit.getText().toString();
            details = detailsEdit.getText().toString();
            // Looked up again here, so the value sent is the box's state at submit time, mapped to
            // a localized yes or no text.
            certificateBox = findViewById(R.id.checkBox);
            certificateText = (certificateBox.isChecked()) ? getResources().getString(R.string.yes_search_certificate) : getResources().getString(R.string.no_search_certificate);

            meterRadio = findViewById(R.id.meter);
            fdanRadio = findViewById(R.id.fdan);

            // get selected radio button from radioGroup
            RadioGroup radioGroup = findViewById(R.id.rBGPoly);
            checkedRadioId = radioGroup.getCheckedRadioButtonId();
            selectedRadio = findViewById(checkedRadioId);

                        // -1 means no radio button is checked, and areaUnit then keeps its
                        // previous value. A checked label equal to one of the three listed strings
                        // gives the meter unit; any other checked label gives the acre unit.
                        if(checkedRadioId != -1){
                                    selectedUnitText = selectedRadio.getText().toString();
                if(selectedUnitText.equals("سكنية") || selectedUnitText.equals("Residential") || selectedUnitText.equals("Résidentiel"))
                { areaUnit =  getResources().getString(R.string.meter);}
                else{areaUnit = getResources().getString(R.string.acre);}
                        }


            //convert bitmap to string to upload
            String imageName_;
            String edit_image;

            // No new photo was chosen. A listing whose imageUrl is "a" sends the default drawable
            // and any other sends cameraBitmap. The image name is the submit time in the pattern
            // above: eight digits, an underscore and six digits.
            if(selectedBitmap == null) {
                String postfix = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
                // Compress image as jpeg and convert the result to a base64 string; a listing
                // without a picture ("a") gets the default one, as Register2 sends it
                edit_image = encodeBitmap(imageUrl.equals("a") ? BitmapFactory.decodeResource(getResources(), R.drawable.saledefualt) : cameraBitmap);
                imageName_ = postfix;
            }
            else{
                // A picked photo is encoded from the full-size bitmap, not from the preview, and
                // keeps the name built in onActivityResult.
                edit_image = encodeBitmap(selectedBitmap);
                imageName_ = imageName;
            }

            // The id is sent as text because every task argument is a String.
            String id = Integer.toString(idExtra);
            // Send data to your website
            new EditLandTask(Edit.this).execute("register", name,phone,title,space,price,areaUnit,edit_image,imageName_,certificateText,id
                    ,oldPhotoName,details,dirName,Double.toString(latitude),Double.toString(longitude));
        } catch (Exception e) {
            Toast.makeText(Edit.this, getResources().getString(R.string.error),Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Acts only on the photo-picker request with RESULT_OK; a cancelled pick leaves the previous
     * selection untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == pickImageRequestCode) {
            if (resultCode == RESULT_OK) {
                Uri uri = null;

                // A result without a data URI, as a capture written to a preset file can return,
                // falls back to captureUri.
                if (data == null || data.getData() == null) {
                    if (captureUri != null) {
                        uri = captureUri;
                        captureUri = null;
                    }
                } else {
                    uri = data.getData();
                }
                // Neither a data URI nor a saved capture URI is available, so nothing changes.
                if (uri == null) return;

                try {
                    String postfix = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
                    // The timestamp suffix keeps names distinct when the same source file is
                    // picked twice, e.g. a last segment "1234" is followed by the 15-character
                    // stamp. The name is set before the load below, so it changes even if that
                    // load fails.
                    imageName = uri.getLastPathSegment() + postfix;
                    imageView.setVisibility(View.VISIBLE);
                    // The full-resolution image is kept for upload and only the scaled copy is
                    // shown. An IOException here leaves selectedBitmap and the displayed image as
                    // they were.
                    selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    Bitmap scaled = scaleBitmap(selectedBitmap );
                    imageView.setImageBitmap(scaled);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Reads the extras, fills the form, then either starts the image download or dismisses the
     * progress dialog. The checkbox and unit radio are set last from the listing's labels. The
     * launching intent must carry an extras bundle, or the first read throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        DecimalFormat df;
        Bundle bundle = getIntent().getExtras();

        // Receive strings, double and Int from bundle

            name = bundle.getString("nu1");
            // The keys are positional and must match what the caller puts in. The doubles nu4,
            // nu5, nu11 and nu12 and the int nu9 read as 0 when absent.
            phoneExtra = bundle.getString("nu2");
            titleExtra = bundle.getString("nu3");
           spaceExtra = bundle.getDouble("nu4");
           priceExtra = bundle.getDouble("nu5");
           unitExtra = bundle.getString("nu6");
            imageUrl = bundle.getString("nu7");
            certificateExtra = bundle.getString("nu8");
            idExtra = bundle.getInt("nu9");
           oldPhotoName = bundle.getString("nu10");
            latitude = bundle.getDouble("nu11");
            longitude = bundle.getDouble("nu12");
            dirName = bundle.getString("nu13");
            details = bundle.getString("nu14");
            // The pattern forces at least one decimal digit and the English symbols force a '.'
            // separator. With up to 340 fraction digits no precision is cut: 1500 shows as 1500.0,
            // 1234.56 as 1234.56 and 0.5 as .5, since the integer part is optional.
            df = new DecimalFormat("#.0",DecimalFormatSymbols.getInstance(Locale.ENGLISH));
            df.setMaximumFractionDigits(340);

        nameEdit = findViewById(R.id.EDName);
        nameEdit.setText(name);
        phoneEdit = findViewById(R.id.EDPassword);
        phoneEdit.setText(phoneExtra);
        spaceEdit = findViewById(R.id.EDSpace);
        // Uses Double.toString rather than df, so a value of 10000000 or more appears in exponent
        // form such as 1.0E7.
        spaceEdit.setText(Double.toString(spaceExtra));
        priceEdit = findViewById(R.id.EDPrice);
        priceEdit.setText(df.format(priceExtra));
        titleEdit = findViewById(R.id.EDTitle);
        titleEdit.setText(titleExtra);
        detailsEdit = findViewById(R.id.EDDetails);
        detailsEdit.setText(details);
        // Progress Dialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getApplicationContext().getResources().getString(R.string.the_data_is_loaded));
        // Shown before the image decision below, so it covers the download; touch and back cannot
        // dismiss it.
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        imageView = findViewById(R.id.imageView);
        imageView.setOnClickListener(new EditPhotoClickListener(Edit.this));
        // "a" marks a listing with no stored photo, so only a real URL is downloaded. The target
        // is kept in imageTarget, which keeps it reachable until the load completes.
        if (!imageUrl.equals("a") && !imageUrl.equals(null)) {
            // Downloading images
            com.squareup.picasso.Picasso.with(this).load(imageUrl).into(imageTarget = new ImageLoadCallback(Edit.this));
        } else {
            progressDialog.dismiss();
        }
        certificateBox = findViewById(R.id.checkBox);
        // Any other certificate label leaves the box as the layout inflated it.
        if (certificateExtra.equals("يوجد شهادة بحث") || certificateExtra.equals("Yes search certificate") || certificateExtra.equals("Oui certificat de recherche"))
            certificateBox.setChecked(true);
        // Units of measurement
        meterRadio = findViewById(R.id.meter);
        fdanRadio = findViewById(R.id.fdan);

        // get selected radio button from radioGroup
        RadioGroup radioGroup = findViewById(R.id.rBGPoly);
        // Read before the unit radio is set below, so it reflects the layout default; edit() reads
        // the group again at submit.
        checkedRadioId = radioGroup.getCheckedRadioButtonId();
        selectedRadio = findViewById(checkedRadioId);
        // Any label other than the three meter strings selects the other unit.
        if(unitExtra.equals("متر₂") || unitExtra.equals("meter₂") || unitExtra.equals("mètre₂"))
        {
            meterRadio.setChecked(true);
        }
        else
        {
            fdanRadio.setChecked(true);
        }

    }





    /**
     * Returns true without inflating a menu, so the options menu is empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
    /**
     * The action-bar up arrow closes the editor in the same way as the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

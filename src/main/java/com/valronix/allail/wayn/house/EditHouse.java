/*
 * Lets the user edit an existing house listing. onCreate fills the form from intent extras and
 * starts one ImageLoadTask per photo slot; each task downloads the remote image, shrinks it and
 * keeps a Base64 JPEG in thumbnails, while a blocking progress dialog waits for slot 9.
 * showPhotoSourceDialog offers camera or gallery, and onActivityResult stores the chosen photo as
 * a scaled bitmap in the slot named by pendingSlot. edit() merges both sources per slot,
 * preferring a newly chosen bitmap over the downloaded thumbnail, and hands everything to
 * UploadHouseTask as one positional argument list. All ten-element arrays are indexed by slot 0–9.
 */
package com.valronix.allail.wayn.house;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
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

import com.valronix.allail.wayn.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class EditHouse extends AppCompatActivity {
    /**
     * Capture target URI, used by onActivityResult only when the result intent carries no data
     * URI; it is cleared once used so a later result can't pick it up again.
     */
    Uri cameraUri;
    EditText nameInput,
            phoneInput,
            spaceInput,
            priceInput,
            titleInput,
            detailsInput,
            roomsInput,
            floorsInput,
            wcInput;
    String name,
            phone,
            title,
            space,
            price,
            details,
            initialTitle,
            initialPhone,
            selectedTypeLabel,
            listingType,
            rooms,
            wc,
            floors,
            encodedImage0,
            encodedImage1,
            encodedImage2,
            encodedImage3,
            encodedImage4,
            encodedImage5,
            encodedImage6,
            encodedImage7,
            encodedImage8,
            encodedImage9,
            imageName0,
            imageName1,
            imageName2,
            imageName3,
            imageName4,
            imageName5,
            imageName6,
            imageName7,
            imageName8,
            imageName9,
            storedImage0,
            storedImage1,
            storedImage2,
            storedImage3,
            storedImage4,
            storedImage5,
            storedImage6,
            storedImage7,
            storedImage8,
            storedImage9,
            imageUrl0,
            imageUrl1,
            imageUrl2,
            imageUrl3,
            imageUrl4,
            imageUrl5,
            imageUrl6,
            imageUrl7,
            imageUrl8,
            imageUrl9,
            searchCertificate;
    RadioButton checkedRadio,
            rentRadio,
            saleRadio; // Radio Buttons (TYPE)
    CheckBox certificateCheck;
    /**
     * Both request codes are 1, so camera and gallery results reach onActivityResult through the
     * same branch and are told apart only by whether the result intent carries a data URI.
     */
    private int cameraRequestCode = 1;
    private final int galleryRequestCode = 1;
    /**
     * Code 2 is used when asking for the CAMERA permission in showPhotoSourceDialog.
     */
    private final int permissionRequestCode = 2;
    /**
     * Base64 JPEGs of the downloaded listing images, written by ImageLoadTask; a slot stays null
     * if its download or decode failed.
     */
    String[] thumbnails = new String[10];
    /**
     * Remote image URLs for slots 0–9, copied from the nu9–nu18 extras in onCreate.
     */
    String[] remoteUrls = new String[10];
    ProgressDialog loadingDialog;
    /**
     * Photos newly chosen by the user, already scaled; a null slot means edit() keeps the
     * downloaded thumbnail for that slot.
     */
    Bitmap[] bitmaps = new Bitmap[10];
    Bitmap[] scaledBitmaps = new Bitmap[10];
    ImageView[] imageViews = new ImageView[10];
    /**
     * Per-slot upload payload and file name, assembled in edit() from either bitmaps and
     * capturedNames or thumbnails.
     */
    String[] base64Images = new String[10];
    String[] imageNames = new String[10];
    /**
     * File names for user-chosen photos, set together with bitmaps in onActivityResult and read
     * only for slots whose bitmap is non-null.
     */
    String[] capturedNames = new String[10];
    public String dirName;
    /**
     * pendingSlot picks which slot the next activity result fills; number is the house id, sent as
     * a string by edit().
     */
    int pendingSlot,
            checkedId,
            number,
            imageLoadIndex,
            roomCount,
            floorCount,
            wcCount;
    double spaceValue,
            priceValue,
            latitude,
            longitude;
    private String uploadUrl = "http://192.168.43.248/imgeUpload/upload.php";

    //allow the user to select a source for the photo
    final void showPhotoSourceDialog() {

        //check if CAMERA PERMISSION has been granted
        try {
            // The permission is queried through PackageManager; when it is missing, this call only
            // makes a request and shows no dialog, so the user must tap the slot again after
            // granting.
            if (getPackageManager().checkPermission(Manifest.permission.CAMERA, getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                final CharSequence[] photoSources = {getResources().getString(R.string.take_a_picture),
                        getResources().getString(R.string.select_from_gallery),
                        getResources().getString(R.string.cancel)};
                final AlertDialog.Builder photoSourceBuilder = new AlertDialog.Builder(EditHouse.this);
                photoSourceBuilder.setTitle(getResources().getString(R.string.options));
                // The listener receives the same label array that the dialog displays.
                photoSourceBuilder.setItems(photoSources, new ImageSourceDialogListener(EditHouse.this, photoSources));
                final AlertDialog photoSourceDialog = photoSourceBuilder.create();
                photoSourceDialog.show();

            }
            //CAMERA PERMISSION has been denied
            else {
                //ask for CAMERA PERMISSION
                ActivityCompat.requestPermissions(EditHouse.this, new String[]{Manifest.permission.CAMERA}, permissionRequestCode);
            }
        } catch (Exception e) {
            // Any failure while building the dialog ends in a short error toast instead of a
            // crash.
            Toast.makeText(EditHouse.this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


    //Image Scaling / RESIZING
    public Bitmap scaleBitmap(Bitmap bm) {
        int width = bm.getWidth();

        int height = bm.getHeight();

        int maxSize = 960; // Max width / height

        int outWidth;

        int outHeight;

        // Fits the longer side to 960 px and scales the other side proportionally with integer
        // division: 1920×1080 gives 960×540, and 1080×1920 gives 540×960. Images smaller than 960
        // px are scaled up, for example 500×500 becomes 960×960; a zero-height image throws
        // ArithmeticException.
        if (width > height) {

            outWidth = maxSize;

            outHeight = (height * maxSize) / width;

        } else {

            outHeight = maxSize;

            outWidth = (width * maxSize) / height;

        }

        // Create a bitmap with the new size.
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bm, outWidth, outHeight, false);

        // Compress the bitmap to JPEG form and encode it as Base64

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);

        String encodedImage = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);

        // Only the resized bitmap is returned; callers that need the Base64 form call
        // encodeBitmap.
        return resizedBitmap;
    }

    //Image encoder
    public String encodeBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();

        int height = bitmap.getHeight();

        int maxSize = 960; // Max width / height

        int outWidth;

        int outHeight;

        // Same 960 px fit as scaleBitmap, so a bitmap already produced by scaleBitmap keeps its
        // size; for example, 960×540 stays 960×540.
        if (width > height) {

            outWidth = maxSize;

            outHeight = (height * maxSize) / width;

        } else {

            outHeight = maxSize;

            outWidth = (width * maxSize) / height;

        }
        // Create a bitmap with the new size.
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, false);

        // Compress the bitmap to JPEG form and encode it as Base64

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        // JPEG at quality 50 keeps the payload small; nothing is cached, so every call encodes
        // again.
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);

        // Base64.DEFAULT wraps the output with line breaks, and those breaks are part of the
        // string sent to the server.
        String encodedImage = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);

        return encodedImage;
    }

    public void back(View view) {
        // Closes the screen without uploading; it has the same effect as the Up arrow in
        // onOptionsItemSelected.
        finish();
    }

    //edit button
    public void edit(View view) {
        // Any exception in this block, including the missing-photo check below, shows a toast and
        // sends nothing.
        try {
            //User data
            name = nameInput.getText().toString();
            phone = phoneInput.getText().toString();
            title = titleInput.getText().toString();
            space = spaceInput.getText().toString();
            price = priceInput.getText().toString();
            details = detailsInput.getText().toString();
            rooms = roomsInput.getText().toString();
            floors = floorsInput.getText().toString();
            wc = wcInput.getText().toString();

            rentRadio = findViewById(R.id.rent);
            saleRadio = findViewById(R.id.sale);

            //check the Checked Radio Button (TYPE)
            checkedId = ((RadioGroup) findViewById(R.id.rBGPoly)).getCheckedRadioButtonId();
            checkedRadio = findViewById(checkedId);
            // With no radio checked (-1), listingType and searchCertificate both keep the values
            // received in the launching intent.
            if (checkedId != -1) {
                selectedTypeLabel = checkedRadio.getText().toString();

                //search certificate
                certificateCheck = findViewById(R.id.checkBox);
                // The checkbox state is read whether or not the checkbox is currently visible.
                if (certificateCheck.isChecked()) {
                    searchCertificate = getResources().getString(R.string.yes_search_certificate);
                } else {
                    searchCertificate = getResources().getString(R.string.no_search_certificate);
                }

                //Check if rent selected
                if (selectedTypeLabel.equals("للإيجار") || selectedTypeLabel.equals("Rent") || selectedTypeLabel.equals("Louer")) {
                    // The checked radio's displayed text is compared with three hard-coded rent
                    // labels, and any other text counts as sale; listingType is then replaced by
                    // the localized resource string.
                    listingType = getResources().getString(R.string.rent);
                } else {
                    listingType = getResources().getString(R.string.sale);
                }
            }

            //cycle through the bitmap array of photos
            for (int i = 0; i <= 9; i++) {

                //if there is no bitmap in the index
                if (bitmaps[i] == null) {

                    //Simple Date Format code for renaming image
                    SimpleDateFormat dtf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH);
                    // Slot with no new photo: reuse the downloaded thumbnail and name it with the
                    // slot index plus a timestamp, so slot 3 becomes "3" followed by the
                    // yyyyMMdd_HHmmss stamp.
                    Date now = new Date();
                    String timeStamp = dtf.format(now);

                    //get the resized remote image base64 encoded string (none if it failed to load)
                    if (thumbnails[i] == null) throw new IllegalStateException("photo " + (i + 1) + " not loaded");
                    // Reaching this line means the thumbnail exists; a failed download in any slot
                    // that wasn't replaced aborts the whole edit through the throw above, so the
                    // user must replace that photo first.
                    base64Images[i] = thumbnails[i];

                    //generate image name
                    imageNames[i] = i + timeStamp;
                } else {

                    //then encode the bitmap and get the encoded string
                    base64Images[i] = EditHouse.this.encodeBitmap(bitmaps[i]);

                    //then get the image name
                    imageNames[i] = capturedNames[i];
                }
            }

            //name each image name variable
            imageName0 = imageNames[0];
            // These per-slot fields feed the UploadHouseTask call below, which takes 46 strings by
            // position: the command, eight listing values, ten image/name pairs, the ten
            // storedImage values, then certificate, dirName, rooms, floors, wc, latitude and
            // longitude. Inserting or reordering one shifts every later value.
            imageName1 = imageNames[1];
            imageName2 = imageNames[2];
            imageName3 = imageNames[3];
            imageName4 = imageNames[4];
            imageName5 = imageNames[5];
            imageName6 = imageNames[6];
            imageName7 = imageNames[7];
            imageName8 = imageNames[8];
            imageName9 = imageNames[9];

            //name each encoded image string
            encodedImage0 = base64Images[0];
            encodedImage1 = base64Images[1];
            encodedImage2 = base64Images[2];
            encodedImage3 = base64Images[3];
            encodedImage4 = base64Images[4];
            encodedImage5 = base64Images[5];
            encodedImage6 = base64Images[6];
            encodedImage7 = base64Images[7];
            encodedImage8 = base64Images[8];
            encodedImage9 = base64Images[9];

            //get house id
            String houseId = Integer.toString(number);

            //upload images
            new UploadHouseTask(EditHouse.this).execute("register",
                    name,
                    phone,
                    title,
                    space,
                    price,
                    listingType,
                    details,
                    houseId,
                    encodedImage0,
                    imageName0,
                    encodedImage1,
                    imageName1,
                    encodedImage2,
                    imageName2,
                    encodedImage3,
                    imageName3,
                    encodedImage4,
                    imageName4,
                    encodedImage5,
                    imageName5,
                    encodedImage6,
                    imageName6,
                    encodedImage7,
                    imageName7,
                    encodedImage8,
                    imageName8,
                    encodedImage9,
                    imageName9,
                    storedImage0,
                    storedImage1,
                    storedImage2,
                    storedImage3,
                    storedImage4,
                    storedImage5,
                    storedImage6,
                    storedImage7,
                    storedImage8,
                    storedImage9,
                    searchCertificate,
                    dirName,
                    rooms,
                    floors,
                    wc,
                    Double.toString(latitude),
                    Double.toString(longitude)
            );
        } catch (Exception e) {
            Toast.makeText(EditHouse.this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
        }
    }

    //choose image photo
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Camera and gallery results are both handled here under code 1; a cancelled result leaves
        // the slot unchanged.
        if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {
            Uri image = null;

            //photo taken successfully
            if (data != null && data.getData() != null) {
                // A result carrying a data URI wins; otherwise the stored capture URI is used.
                image = data.getData();
            } else if (cameraUri != null) {
                image = cameraUri;
                cameraUri = null;
            }
            // Neither source gave a URI, so nothing changes.
            if (image == null) return;
            try {
                //Simple Date Format code for renaming image
                SimpleDateFormat dtf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH);
                Date now = new Date();
                String timeStamp = dtf.format(now);

                //scale and display captured photo
                String fileName = image.getLastPathSegment() + timeStamp;
                // The name is the URI's last path segment followed by the timestamp, and the view
                // is made visible before its bitmap is set.
                capturedNames[pendingSlot] = fileName;
                imageViews[pendingSlot].setVisibility(View.VISIBLE);
                // The full-size image is loaded, then shrunk to a 960 px longest side before it is
                // kept; edit() later encodes it again with encodeBitmap.
                bitmaps[pendingSlot] = scaleBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), image));
                Bitmap photoBitmap = bitmaps[pendingSlot];
                imageViews[pendingSlot].setImageBitmap(photoBitmap);
            } catch (IOException e) {
                // If loading fails, bitmaps keeps its previous value for the slot, but
                // capturedNames already holds the new name.
                e.printStackTrace();
            }
        }
    }

    //load the activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_house);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Getting User Details
        Bundle extras = getIntent().getExtras();
        // Every value comes from the extras keys nu1–nu35, so the launching intent must supply
        // them; if getExtras returns null, or the nu6 or nu35 string is missing, the code below
        // throws.
        name = extras.getString("nu1");
        initialPhone = extras.getString("nu2");
        initialTitle = extras.getString("nu3");
        spaceValue = extras.getDouble("nu4");
        priceValue = extras.getDouble("nu5");
        listingType = extras.getString("nu6");
        details = extras.getString("nu7");
        number = extras.getInt("nu8");
        imageUrl0 = extras.getString("nu9");
        imageUrl1 = extras.getString("nu10");
        imageUrl2 = extras.getString("nu11");
        imageUrl3 = extras.getString("nu12");
        imageUrl4 = extras.getString("nu13");
        imageUrl5 = extras.getString("nu14");
        imageUrl6 = extras.getString("nu15");
        imageUrl7 = extras.getString("nu16");
        imageUrl8 = extras.getString("nu17");
        imageUrl9 = extras.getString("nu18");
        storedImage0 = extras.getString("nu19");
        storedImage1 = extras.getString("nu20");
        storedImage2 = extras.getString("nu21");
        storedImage3 = extras.getString("nu22");
        storedImage4 = extras.getString("nu23");
        storedImage5 = extras.getString("nu24");
        storedImage6 = extras.getString("nu25");
        storedImage7 = extras.getString("nu26");
        storedImage8 = extras.getString("nu27");
        storedImage9 = extras.getString("nu28");
        latitude = extras.getDouble("nu29");
        longitude = extras.getDouble("nu30");
        dirName = extras.getString("nu31");
        roomCount = extras.getInt("nu32");
        floorCount = extras.getInt("nu33");
        wcCount = extras.getInt("nu34");
        searchCertificate = extras.getString("nu35");

        //get url of each image and add to array
        //0
        remoteUrls[0] = imageUrl0;

        //1
        remoteUrls[1] = imageUrl1;

        //2
        remoteUrls[2] = imageUrl2;

        //3
        remoteUrls[3] = imageUrl3;

        //4
        remoteUrls[4] = imageUrl4;

        //5
        remoteUrls[5] = imageUrl5;

        //6
        remoteUrls[6] = imageUrl6;

        //7
        remoteUrls[7] = imageUrl7;

        //8
        remoteUrls[8] = imageUrl8;

        //9
        remoteUrls[9] = imageUrl9;

        //Text formatter
        DecimalFormat df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        // English symbols force a '.' separator, and up to 340 fraction digits keep the price
        // exact with at least one decimal shown: 1500.0 prints as "1500.0", 1234.56 as "1234.56",
        // and 0.5 as ".5".
        df.setMaximumFractionDigits(340);

        //set user details
        nameInput = findViewById(R.id.EDName);
        nameInput.setText(name);

        phoneInput = findViewById(R.id.EDPassword);
        phoneInput.setText(initialPhone);

        spaceInput = findViewById(R.id.EDSpace);
        // Space uses Double.toString instead, which switches to exponent form from 10^7; for
        // example, 12000000.0 shows as "1.2E7".
        spaceInput.setText(Double.toString(spaceValue));

        priceInput = findViewById(R.id.EDPrice);
        priceInput.setText(df.format(priceValue));

        titleInput = findViewById(R.id.EDTitle);
        titleInput.setText(initialTitle);

        detailsInput = findViewById(R.id.EDDetails);
        detailsInput.setText(details);

        roomsInput = findViewById(R.id.EDRooms);
        roomsInput.setText(Integer.toString(roomCount));

        floorsInput = findViewById(R.id.EDFloors);
        floorsInput.setText(Integer.toString(floorCount));

        wcInput = findViewById(R.id.EDWc);
        wcInput.setText(Integer.toString(wcCount));

        //certificate check
        certificateCheck = findViewById(R.id.checkBox);

        //Radio Buttons Check
        rentRadio = findViewById(R.id.rent);
        saleRadio = findViewById(R.id.sale);

        //show loading progressbar
        loadingDialog = new ProgressDialog(EditHouse.this);
        loadingDialog.setMessage(getApplicationContext().getResources().getString(R.string.the_data_is_loaded));
        loadingDialog.show();
        loadingDialog.setCanceledOnTouchOutside(false);
        // The user can't dismiss the dialog; only the ImageLoadTask for slot 9 closes it.
        loadingDialog.setCancelable(false);

        //check search certificate check box

        if (searchCertificate.equals("يوجد شهادة بحث") || searchCertificate.equals("Yes search certificate") || searchCertificate.equals("Oui certificat de recherche")) {
            // The stored certificate string is matched against three hard-coded labels, and
            // anything else leaves the box unchecked.
            certificateCheck.setChecked(true);
        }

        //show search certificate check box
        saleRadio.setOnClickListener(new ShowCertificateRadioListener(EditHouse.this));

        //hide search certificate check box
        rentRadio.setOnClickListener(new HideCertificateRadioListener(EditHouse.this));

        //allow user to set photo click listeners

        //image view at index 0
        imageViews[0] = findViewById(R.id.imageView1);
        // Each image view is stored at its slot index before its listener is attached, so
        // imageViews[i] matches slot i for ImageLoadTask and onActivityResult.
        imageViews[0].setOnClickListener(new EditPhotoSlot0Listener(EditHouse.this));

        //image view at index 1
        imageViews[1] = findViewById(R.id.imageView2);
        imageViews[1].setOnClickListener(new EditPhotoSlot1Listener(EditHouse.this));

        //image view at index 2
        imageViews[2] = findViewById(R.id.imageView3);
        imageViews[2].setOnClickListener(new EditPhotoSlot2Listener(EditHouse.this));

        //image view at index 3
        imageViews[3] = findViewById(R.id.imageView4);
        imageViews[3].setOnClickListener(new EditPhotoSlot3Listener(EditHouse.this));

        //image view at index 4
        imageViews[4] = findViewById(R.id.imageView5);
        imageViews[4].setOnClickListener(new EditPhotoSlot4Listener(EditHouse.this));

        //image view at index 5
        imageViews[5] = findViewById(R.id.imageView6);
        imageViews[5].setOnClickListener(new EditPhotoSlot5Listener(EditHouse.this));

        //image view at index 6
        imageViews[6] = findViewById(R.id.imageView7);
        imageViews[6].setOnClickListener(new EditPhotoSlot6Listener(EditHouse.this));

        //image view at index 7
        imageViews[7] = findViewById(R.id.imageView8);
        imageViews[7].setOnClickListener(new EditPhotoSlot7Listener(EditHouse.this));

        //image view at index 8
        imageViews[8] = findViewById(R.id.imageView9);
        imageViews[8].setOnClickListener(new EditPhotoSlot8Listener(EditHouse.this));

        //image view at index 9
        imageViews[9] = findViewById(R.id.imageView10);
        imageViews[9].setOnClickListener(new EditPhotoSlot9Listener(EditHouse.this));


        //load resized images into image views
        for (imageLoadIndex = 0; imageLoadIndex <= 9; imageLoadIndex++) {
            String imageLoadIndexString = Integer.toString(imageLoadIndex);
            // One task per slot. The index travels as a string because the task takes String
            // parameters, and it is parsed back to choose the thumbnails entry; a null URL simply
            // fails inside that task.
            new EditHouse.ImageLoadTask(imageViews[imageLoadIndex]).execute(remoteUrls[imageLoadIndex], imageLoadIndexString);
        }

        //Set Radio Buttons Check
        rentRadio = findViewById(R.id.rent);
        saleRadio = findViewById(R.id.sale);

        //check the Checked Radio Button (TYPE)
        checkedId = ((RadioGroup) findViewById(R.id.rBGPoly)).getCheckedRadioButtonId();
        checkedRadio = findViewById(checkedId);

        //Check if rent selected
        if (listingType.equals("للإيجار") || listingType.equals("Rent") || listingType.equals("Louer")) {
            // Rent is matched against three labels. Otherwise sale is checked and the certificate
            // box is shown, while rent leaves the box as the layout defines it.
            rentRadio.setChecked(true);
        }
        //Rent not Selected
        else {
            //Sale selected
            saleRadio.setChecked(true);
            certificateCheck.setVisibility(View.VISIBLE);
        }
    }

    //Image Loader Task - Loads images from Url and displays them in the imageview (scaled image) passed

    private class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

        /**
         * The target view is captured at creation, so each task updates its own slot even though
         * the loop field imageLoadIndex keeps changing.
         */
        ImageView imageView;


        public ImageLoadTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String urlDisplay = urls[0];
            // The second parameter is the slot index as text, and it decides which thumbnails
            // entry is written.
            int readIndex = Integer.parseInt(urls[1]);
            Bitmap thumbnail = null;

            try {
                // Download Bitmap From URL

                InputStream inputStream = new URL(urlDisplay).openStream();

                // A stream that isn't a decodable image yields null; scaleBitmap then throws, and
                // control lands in the catch with thumbnail still null.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

                thumbnail = EditHouse.this.scaleBitmap(bitmap);

                // The image is scaled, then encodeBitmap applies the same 960 px fit again, which
                // leaves the size unchanged, before JPEG and Base64 encoding.
                thumbnails[readIndex] = encodeBitmap(thumbnail);

                //catch the last image
                if (thumbnails[readIndex].length() > 0) {

                    // The dialog closes when slot 9 finishes, whether or not slots 0–8 have;
                    // execute() runs tasks one after another on current Android versions, so slot
                    // 9 is normally the last.
                    if (readIndex == 9) {
                        //Dismiss loading dialog
                        loadingDialog.dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failure in slot 9 must still close the non-cancelable dialog, or the screen
                // stays blocked.
                if (readIndex == 9) {
                    loadingDialog.dismiss();
                }
            }

            // On failure this is null, and onPostExecute sets null on the view, which clears it.
            return thumbnail;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Runs on the UI thread, where the ImageView may be updated.
            imageView.setImageBitmap(result);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the action bar shows no menu entries besides the
        // Up arrow.
        return true;
    }

    //back press
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The Up arrow closes the screen just like back(), without saving.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Lets the user edit an existing building listing. onCreate fills the form from intent extras and
 * starts one DownloadPhotoTask per photo slot; each task scales a remote photo, shows it and
 * stores its Base64 JPEG in downloadedPhotos while a non-cancelable progress dialog waits on slot
 * 9. A photo picked for a slot is stored with a generated name in onActivityResult, at the index
 * held in photoIndex. edit then sends, for each slot, either that new photo or the downloaded
 * encoding under a fresh name to BuildingEditTask, together with the form fields and the old photo
 * names.
 */
package com.valronix.allail.wayn.buildings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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

public class EditBuildings extends android.support.v7.app.AppCompatActivity {
    //names
    public String dirName;
    /**
     * Form values as read at save time in edit. name and propertyType start from the extras, and
     * propertyType keeps that value if no radio button is checked.
     */
    String name, phone, propertyType, title, space, price, details, selectedTypeText, apartments, floors;
    //photos original path
    String photoUrl0, photoUrl1, photoUrl2, photoUrl3, photoUrl4, photoUrl5, photoUrl6, photoUrl7, photoUrl8, photoUrl9;
    //photos encoded data
    String photoData0, photoData1, photoData2, photoData3, photoData4, photoData5, photoData6, photoData7, photoData8, photoData9;
    //photos name
    String photoFile0, photoFile1, photoFile2, photoFile3, photoFile4, photoFile5, photoFile6, photoFile7, photoFile8, photoFile9;
    /**
     * Current server-side photo names from extras nu19 to nu28, passed unchanged to the edit task
     * after the ten data and name pairs.
     */
    String oldPhotoName0, oldPhotoName1, oldPhotoName2, oldPhotoName3, oldPhotoName4, oldPhotoName5, oldPhotoName6, oldPhotoName7, oldPhotoName8, oldPhotoName9;
    // photos array
    String[] downloadedPhotos = new String[10];
    //GPS , building id , apartments & floors original input
    double latitude, longitude, initialPrice, initialSpace;
    /**
     * Sent to the edit task as a decimal string.
     */
    int buildingId;
    /**
     * Used only to prefill the inputs; edit reads them again as text.
     */
    int initialApartments, initialFloors;
    //rentButton, saleButton and selected Choice
    RadioButton rentButton, saleButton;
    RadioButton selectedRadio;
    /**
     * -1 when no button in the group is checked.
     */
    int selectedRadioId;
    //original input like building title and phone
    String initialTitle, initialPhone;
    /**
     * Slot addresses from extras nu9 to nu18; a null or unreachable address leaves that slot
     * without a downloaded encoding.
     */
    String[] imageUrls = new String[10];
    EditText nameInput, phoneInput, spaceInput, priceInput, titleInput, detailsInput, apartmentsInput, floorsInput;
    ProgressDialog dialog;// Spinner
    // bitmap to hold photos
    Bitmap [] bitmaps = new Bitmap[10];
    //thumbnails
    Bitmap[] thumbnails = new Bitmap[10];
    //imageView
    ImageView [] imageViews = new ImageView[10];
    /**
     * Per-slot Base64 payloads and file names built in edit, then copied into the photoDataN and
     * photoFileN fields.
     */
    String [] encodedPhotos = new String[10];
    String [] photoFiles = new String[10];
    // names of newly picked photos
    String [] pickedPhotoNames = new String[10];
    private final int imageRequestCode = 1;
    /**
     * Both picker request codes are 1, so onActivityResult handles gallery and camera results in
     * one branch.
     */
    private int cameraRequestCode = 1;
    /**
     * Sent with the camera permission request in showPhotoOptions.
     */
    private final int permissionRequestCode = 2;
    /**
     * Output URI of a pending camera capture; onActivityResult uses it when the result intent has
     * no data URI and clears it after use.
     */
    Uri cameraImageUri;
    private String uploadUrl = "http://192.168.43.248/imgeUpload/upload.php";
    /**
     * Slot the next picked photo is written to; it has to be set before the picker starts, since
     * onActivityResult reads it when the result arrives.
     */
    int photoIndex;
    /**
     * Only the loop counter for the downloads in onCreate; each task gets its index as a string
     * argument, not from this field.
     */
    int loadIndex = 0;
    // initiate method that show photo source like camera and gallery
    final void showPhotoOptions() {
        // Any failure while building the dialog or requesting permission ends in the error toast
        // instead of an uncaught exception.
        try {
            // check camera permission
            int hasCameraPermission = getPackageManager().
                    checkPermission(android.Manifest.permission.CAMERA, getPackageName());
            // check for camera permission
            if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
                // items to display in alert dialog
                final CharSequence[] items = {getResources().getString(R.string.take_a_picture), getResources().getString(R.string.select_from_gallery), getResources().getString(R.string.cancel)};
                // The dialog's listener gets the same label array so it can tell the chosen item
                // by its text.
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(EditBuildings.this);
                builder.setTitle(getResources().getString(R.string.options));
                builder.setItems(items, new EditPhotoSourceDialogListener( EditBuildings.this, items) );
                android.support.v7.app.AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } // for check permission
            else {
                // Without camera permission only the request is made (code 2), and no chooser
                // appears in this call.
                android.support.v4.app.ActivityCompat.requestPermissions(EditBuildings.this,
                        new String[]{android.Manifest.permission.CAMERA},
                        permissionRequestCode);
            } // else
        } // try
        catch (Exception e) {
            Toast.makeText(EditBuildings.this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } // catch
    } // final void showPhotoOptions
    /**
     * Scales so the long side becomes 960 px and the other keeps the aspect ratio by integer
     * division: 4000x3000 gives 960x720, 3000x4000 gives 720x960, and a square takes the else
     * branch and gives 960x960. Smaller photos are scaled up the same way.
     */
    public Bitmap scaleBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = 0;
        int newHeight = 960;

        if (width > height) {
            // Multiplying before dividing keeps precision: 960 * 3000 = 2880000, divided by 4000
            // gives 720.
            newHeight = (newHeight * height) / width;
            newWidth = 960;
        }//if
        else {
            newWidth = (newHeight * width) / height;
        }//else

        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] byteArray = baos.toByteArray();
        Base64.encodeToString(byteArray, Base64.DEFAULT);
        return newBitmap;
    }//Bitmap
    /**
     * Uses the same 960 px scaling as scaleBitmap, then JPEG at quality 50 and Base64 with the
     * DEFAULT flag, which wraps lines; this string is what the edit task sends for a slot. An
     * already scaled input keeps its size, e.g. 960x720 stays 960x720.
     */
    public String encodeBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = 0;
        int newHeight = 960;

        if (width > height) {
            newHeight = (newHeight * height) / width;
            newWidth = 960;
        }//if
        else {
            newWidth = (newHeight * width) / height;
        }//else

        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] byteArray = baos.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }//String
    /**
     * Closes the screen without saving; nothing is sent.
     */
    public void back(View view) {
        finish();
    }//void

    /**
     * Save handler: it reads every field as text, resolves the property type, fills the ten photo
     * slots, then starts BuildingEditTask, returning before the task finishes.
     */
    public void edit(View view) {
        try {
            // EditTexts
            name = nameInput.getText().toString();
            phone = phoneInput.getText().toString();
            title = titleInput.getText().toString();
            space = spaceInput.getText().toString();
            price = priceInput.getText().toString();
            details = detailsInput.getText().toString();
            apartments = apartmentsInput.getText().toString();
            floors = floorsInput.getText().toString();

            rentButton = findViewById(R.id.rent);
            saleButton = findViewById(R.id.sale);
            //get selected radio button from radioGroup
            selectedRadioId = ((RadioGroup) findViewById(R.id.rBGPoly)).getCheckedRadioButtonId();
            selectedRadio = findViewById(selectedRadioId);

            // With nothing checked, propertyType keeps the value from the extras.
            if (selectedRadioId != -1) {
                selectedTypeText = selectedRadio.getText().toString();
                // The checked button's text is matched against three fixed labels, among them
                // "Rent" and "Louer", and replaced by the app's rent string; any other text counts
                // as sale.
                if (selectedTypeText.equals("للإيجار") || selectedTypeText.equals("Rent") || selectedTypeText.equals("Louer")) {
                    propertyType = getResources().getString(R.string.rent);
                } // if
                else propertyType = getResources().getString(R.string.sale);
            } // if buildingTypeInput.getCheckedRadioButtonId()
            for (int i = 0; i <= 9; i++) {
            // Unchanged slot: resends the downloaded encoding under a fresh name; slot 3 gives "3"
            // followed by yyyyMMdd_HHmmss. If that download failed there is nothing to send (the
            // task cannot send a null), so the save stops here with the error toast below.
            if ( bitmaps[i] == null )
            {
                String newPhotoName = i + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
                if (downloadedPhotos[i] == null) throw new IllegalStateException("photo " + i + " not loaded");
                encodedPhotos[i] = downloadedPhotos[i];
                photoFiles[i] = newPhotoName;
            }else
            {

                //known name
                encodedPhotos[i] = encodeBitmap(bitmaps[i]);
                // Name generated in onActivityResult when this slot's photo was picked.
                photoFiles[i] = pickedPhotoNames[i];
            } // else
            } // for

            // The task takes each slot as separate arguments, hence the copy into single fields.
            photoFile0 = photoFiles[0];
            photoFile1 = photoFiles[1];
            photoFile2 = photoFiles[2];
            photoFile3 = photoFiles[3];
            photoFile4 = photoFiles[4];
            photoFile5 = photoFiles[5];
            photoFile6 = photoFiles[6];
            photoFile7 = photoFiles[7];
            photoFile8 = photoFiles[8];
            photoFile9 = photoFiles[9];

            photoData0 = encodedPhotos[0];
            photoData1 = encodedPhotos[1];
            photoData2 = encodedPhotos[2];
            photoData3 = encodedPhotos[3];
            photoData4 = encodedPhotos[4];
            photoData5 = encodedPhotos[5];
            photoData6 = encodedPhotos[6];
            photoData7 = encodedPhotos[7];
            photoData8 = encodedPhotos[8];
            photoData9 = encodedPhotos[9];
            String bID = Integer.toString(buildingId);
            // Arguments are positional: action, fields, building id, ten data and name pairs, ten
            // old photo names, dirName, apartments, floors, latitude, longitude.
            new BuildingEditTask(this)
                    .execute("register", name, phone, title, space, price, propertyType,
                            details, bID, photoData0, photoFile0, photoData1, photoFile1,
                            photoData2, photoFile2, photoData3, photoFile3, photoData4, photoFile4,
                            photoData5, photoFile5, photoData6, photoFile6, photoData7, photoFile7,
                            photoData8, photoFile8, photoData9, photoFile9,
                            oldPhotoName0 ,oldPhotoName1, oldPhotoName2, oldPhotoName3,
                            oldPhotoName4, oldPhotoName5, oldPhotoName6, oldPhotoName7, oldPhotoName8, oldPhotoName9,dirName,
                            apartments, floors, Double.toString(latitude), Double.toString(longitude) );
        } // try
        catch(Exception e){
            // Any exception above, including the one for an unloaded photo, ends here, so a
            // failure while filling the slots sends nothing.
            Toast.makeText( this, getResources().getString(R.string.error), Toast.LENGTH_SHORT ).show();
        } // catch
    }//void

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery pick returns its URI in data, while a camera capture written to EXTRA_OUTPUT
        // usually returns none, so the pending cameraImageUri is used instead.
        if (requestCode == cameraRequestCode && resultCode == RESULT_OK) {
            Uri capturedImageUri = null;
            if (data != null && data.getData() != null)
                capturedImageUri = data.getData();
            else {
                if (cameraImageUri != null) {
                    capturedImageUri = cameraImageUri;
                    // Cleared so a later result without data is not matched to this capture.
                    cameraImageUri = null;
                }//if
            }//else
            // Neither a data URI nor a pending camera URI: no image came back.
            if (capturedImageUri == null) return;

            try {
                Bitmap originalBitmap, scaledBitmap;
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
                // The name is the URI's last path segment plus the timestamp, e.g. segment 57
                // gives 57 followed by yyyyMMdd_HHmmss; edit sends it as this slot's file name.
                String newFileName = capturedImageUri.getLastPathSegment() + timeStamp;

                pickedPhotoNames[photoIndex] = newFileName;
                // The name and visibility are set before decoding, so if getBitmap fails the slot
                // gets the new name but keeps its previous bitmap, or null, which means the
                // downloaded photo is used.
                imageViews[photoIndex].setVisibility(View.VISIBLE);
                originalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), capturedImageUri);
                // The full-size original is kept and is scaled and encoded only in edit; the view
                // shows the scaled copy.
                bitmaps[photoIndex] =  originalBitmap;

                scaledBitmap = scaleBitmap(bitmaps[photoIndex]);

                imageViews[photoIndex].setImageBitmap(scaledBitmap);

            }//try
            catch (IOException e) {
                e.printStackTrace();
            }//catch
        }//if
    }//void

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_buildings);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Extras nu1 to nu33 are expected; a missing string comes back null and a missing number
        // as 0.
        Bundle bundle = getIntent().getExtras();
//Strings assigning from arguments
        name = bundle.getString("nu1");
        initialPhone = bundle.getString("nu2");
        initialTitle = bundle.getString("nu3");
//Double assignment
        initialSpace = bundle.getDouble("nu4");
        initialPrice = bundle.getDouble("nu5");
//Strings assigning continuing
        propertyType = bundle.getString("nu6");
        details = bundle.getString("nu7");
//building ID Integer assignment
        buildingId = bundle.getInt("nu8");
// photos URL strings assigning
        photoUrl0 = bundle.getString("nu9");
        photoUrl1 = bundle.getString("nu10");
        photoUrl2 = bundle.getString("nu11");
        photoUrl3 = bundle.getString("nu12");
        photoUrl4 = bundle.getString("nu13");
        photoUrl5 = bundle.getString("nu14");
        photoUrl6 = bundle.getString("nu15");
        photoUrl7 = bundle.getString("nu16");
        photoUrl8 = bundle.getString("nu17");
        photoUrl9 = bundle.getString("nu18");
        oldPhotoName0 = bundle.getString("nu19");
        oldPhotoName1 = bundle.getString("nu20");
        oldPhotoName2 = bundle.getString("nu21");
        oldPhotoName3 = bundle.getString("nu22");
        oldPhotoName4 = bundle.getString("nu23");
        oldPhotoName5 = bundle.getString("nu24");
        oldPhotoName6 = bundle.getString("nu25");
        oldPhotoName7 = bundle.getString("nu26");
        oldPhotoName8 = bundle.getString("nu27");
        oldPhotoName9 = bundle.getString("nu28");
//GPS
        latitude = bundle.getDouble("nu29");
        longitude = bundle.getDouble("nu30");

        dirName = bundle.getString("nu31");

        initialApartments = bundle.getInt("nu32");
        initialFloors = bundle.getInt("nu33");

        imageUrls[0] = photoUrl0;
        imageUrls[1] = photoUrl1;
        imageUrls[2] = photoUrl2;
        imageUrls[3] = photoUrl3;
        imageUrls[4] = photoUrl4;
        imageUrls[5] = photoUrl5;
        imageUrls[6] = photoUrl6;
        imageUrls[7] = photoUrl7;
        imageUrls[8] = photoUrl8;
        imageUrls[9] = photoUrl9;

        // Prints the price in plain notation with at least one decimal, e.g. 15000000 becomes
        // 15000000.0 where Double.toString would give 1.5E7. The high digit limit keeps fractions
        // from being rounded away, and the English symbols force a dot as the separator.
        DecimalFormat precision = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        precision.setMaximumFractionDigits(340);

        nameInput = findViewById(R.id.EDName);
        nameInput.setText(name);
        phoneInput = findViewById(R.id.EDPassword);
        phoneInput.setText(initialPhone);
        spaceInput = findViewById(R.id.EDSpace);
        spaceInput.setText(Double.toString(initialSpace));
        priceInput = findViewById(R.id.EDPrice);
        priceInput.setText(precision.format(initialPrice));
        titleInput = findViewById(R.id.EDTitle);
        titleInput.setText(initialTitle);
        detailsInput = findViewById(R.id.EDDetails);
        detailsInput.setText( details);
        apartmentsInput = findViewById(R.id.EDRooms);
        apartmentsInput.setText( Integer.toString(initialApartments));
        floorsInput = findViewById(R.id.EDWc);
        floorsInput.setText( Integer.toString(initialFloors));
        rentButton = findViewById(R.id.rent);
        saleButton = findViewById(R.id.sale);
        //Progress dialog
        dialog = new ProgressDialog( EditBuildings.this );
        dialog.setMessage ( getApplicationContext().getResources().getString(R.string.the_data_is_loaded) );
        // Not cancelable; only the end of the slot 9 download dismisses it.
        dialog.show();
        dialog.setCanceledOnTouchOutside( false );
        dialog.setCancelable( false );

//imageView for photos
        imageViews[0] = findViewById(R.id.imageView1);
        // Each slot's image view gets its own listener class bound to this activity.
        imageViews[0].setOnClickListener(new EditPhotoSlot0ClickListener( this));
        imageViews[1] = findViewById(R.id.imageView2);
        imageViews[1].setOnClickListener(new EditPhotoSlot1ClickListener( this));
        imageViews[2] = findViewById(R.id.imageView3);
        imageViews[2].setOnClickListener(new EditPhotoSlot2ClickListener( this));
        imageViews[3] = findViewById(R.id.imageView4);
        imageViews[3].setOnClickListener(new EditPhotoSlot3ClickListener( this));
        imageViews[4] = findViewById(R.id.imageView5);
        imageViews[4].setOnClickListener(new EditPhotoSlot4ClickListener( this));
        imageViews[5] = findViewById(R.id.imageView6);
        imageViews[5].setOnClickListener(new EditPhotoSlot5ClickListener( this));
        imageViews[6] = findViewById(R.id.imageView7);
        imageViews[6].setOnClickListener(new EditPhotoSlot6ClickListener( this));
        imageViews[7] = findViewById(R.id.imageView8);
        imageViews[7].setOnClickListener(new EditPhotoSlot7ClickListener( this));
        imageViews[8] = findViewById(R.id.imageView9);
        imageViews[8].setOnClickListener(new EditPhotoSlot8ClickListener( this));
        imageViews[9] = findViewById(R.id.imageView10);
        imageViews[9].setOnClickListener(new EditPhotoSlot9ClickListener( this));
        // All ten downloads start here. With execute's default serial executor they run one after
        // another in slot order, so slot 9 ends last and its task dismisses the dialog.
        for (loadIndex = 0 ; loadIndex <= 9; loadIndex++ )
        {
            String positionIndex = Integer.toString(loadIndex);
            // The view goes to the task, and the slot index travels as the second string argument.
            new DownloadPhotoTask( imageViews[loadIndex] ).execute ( imageUrls[loadIndex], positionIndex );
        } // for
        //      selection of buttons
        rentButton = findViewById(R.id.rent);
        saleButton = findViewById(R.id.sale);
        //get selected radio button from radioGroup
        selectedRadioId = ((RadioGroup) findViewById(R.id.rBGPoly)).getCheckedRadioButtonId();
        selectedRadio = findViewById(selectedRadioId);
        RadioButton selectedButton;
        // The initial check follows the propertyType extra, compared with the same three labels as
        // in edit, so that extra has to be non-null.
        if ( (propertyType.equals("للإيجار") || propertyType.equals("Rent") || propertyType.equals("Louer"))) selectedButton = rentButton;
        else selectedButton = saleButton;
        selectedButton.setChecked(true);
    }//void

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the up arrow enabled above is the only action bar
        // control handled.
        return true;
    }//boolean

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, like back.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }//else
    }//boolean

    // feeding imageViews with the downloaded photos
    private class DownloadPhotoTask extends AsyncTask < String, Void, Bitmap > {
        /**
         * View that receives the result in onPostExecute.
         */
        ImageView imageView;

        public DownloadPhotoTask(ImageView imageView) {
            this.imageView = imageView;
        } // DownloadPhotoTask

        /**
         * On failure photo stays null, the view is cleared and downloadedPhotos keeps null for that
         * slot.
         */
        @Override
        protected Bitmap doInBackground(String...urls) {
            // The arguments are the photo address and the slot index as text, as passed from
            // onCreate.
            String urlOfImage = urls[0];
            int photoIndex = Integer.parseInt( urls[1] );
            Bitmap photo = null;
            try{
                InputStream is = new URL(urlOfImage).openStream();
                Bitmap downloaded = BitmapFactory.decodeStream(is);
                // decodeStream returns null for data it cannot decode; the failure in scaleBitmap
                // then goes to the catch, like a network error.
                photo = scaleBitmap(downloaded);
                // Written from a background thread and read by edit for slots the user did not
                // replace.
                downloadedPhotos[photoIndex ] = encodeBitmap( photo );
                // last index is loaded
                if ( downloadedPhotos[photoIndex ].length() > 0 && photoIndex == 9 ) dialog.dismiss();
            } // try
            catch(Exception e){
                e.printStackTrace();
                // last index failed or has no address
                if ( photoIndex == 9 ) dialog.dismiss();
            } // catch
            return photo;
        } // doInBackground

        /**
         * Runs on the UI thread, which is why the view is only touched here.
         */
        @Override
        protected void onPostExecute(Bitmap result) {
            // feed the image view
            imageView.setImageBitmap(result);
        } // onPostExecute
    } // DownloadPhotoTask
} // EditBuildings class

/*
 * Screen for editing an existing shop listing. onCreate fills the form from thirty-one intent
 * extras, then starts one ImageLoadTask per photo slot; each task downloads, rescales and
 * Base64-encodes the current photo into downloadedImages while a non-cancelable progress dialog
 * waits for slot 9. choosePhotoSource offers camera or gallery once the camera permission is held,
 * and onActivityResult scales the returned image into selectedBitmaps at index selectedSlot. edit
 * then builds, for every slot, either the freshly encoded pick or the downloaded original, and
 * hands them with the form text, shop id, refs, folder name and coordinates to a ShopUploadTask.
 * All per-slot arrays share the indices 0 to 9.
 */
package com.valronix.allail.wayn.shops;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.valronix.allail.wayn.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class EditShops extends AppCompatActivity {


    EditText nameInput;
    String userName;
    EditText phoneInput;
    String phoneText;
    String phone;
    EditText titleInput;
    String titleText;
    String title;
    EditText spaceInput;
    String spaceText;
    double space;
    EditText priceInput;
    String priceText;
    double price;
    EditText detailsInput;
    String dealTypeText;
    String dealType;
    String detailsText;
    /**
     * Read from extra nu8 and sent back unchanged, as text, by edit.
     */
    int shopId;
    RadioButton rentRadio, saleRadio, checkedRadio;
    int checkedRadioId;
    String photoName0,photoData0;
    String photoName1,photoData1;
    String photoName2,photoData2;
    String photoName3,photoData3;
    String photoName4,photoData4;
    String photoName5,photoData5;
    String photoName6,photoData6;
    String photoName7,photoData7;
    String photoName8,photoData8;
    String photoName9,photoData9;
    String photoUrl0,photoUrl1,photoUrl2,photoUrl3,photoUrl4,photoUrl5,photoUrl6,photoUrl7,photoUrl8,photoUrl9;
    /**
     * Filled from extras nu19 to nu28 and passed to the upload exactly as received; nothing here
     * alters them.
     */
    String photoRef0,photoRef1,photoRef2,photoRef3,photoRef4,photoRef5,photoRef6,photoRef7,photoRef8,photoRef9;
    double latitude;
    double longitude;
    ProgressDialog loadingDialog;
    public String dirName;
    /**
     * imageViews[k] displays the photo for slot k, the same index used by every per-slot array
     * below.
     */
    ImageView[] imageViews = new ImageView[10];
    /**
     * selectedSlot picks which slot onActivityResult fills; loadSlot is only the loop counter in
     * onCreate.
     */
    int selectedSlot,loadSlot;
    /**
     * A null entry means the slot still holds its downloaded original; a non-null entry makes edit
     * re-encode and send this bitmap instead.
     */
    Bitmap[] selectedBitmaps = new Bitmap[10];
    Bitmap[] scaledBitmaps = new Bitmap[10];
    /**
     * Fallback source for onActivityResult when the result intent carries no uri; cleared once
     * used.
     */
    Uri cameraImageUri;
    private final int cameraRequestCode = 1;
    /**
     * Equal to cameraRequestCode, so camera and gallery results both take the same branch in
     * onActivityResult.
     */
    private int galleryRequestCode = cameraRequestCode;
    private final int permissionRequestCode = 2;
    private String uploadUrl = "http://203.0.113.248/imgeUpload/upload.php";
    String[] photoUrls = new String[10];
    /**
     * Base64 JPEG of each existing photo, written by ImageLoadTask; stays null until that slot's
     * download succeeds.
     */
    String[] downloadedImages=new String[10];
    String[] encodedPhotos = new String[10];
    String[] photoNames = new String[10];
    /**
     * Names for user-picked photos: the picked uri's last path segment followed by a
     * yyyyMMdd_HHmmss stamp.
     */
    String [] photoTimestamps = new String[10];



    final void choosePhotoSource() {
        try {
            // The camera permission is needed before a photo source can be chosen.
            PackageManager pm = getPackageManager();
            int hasPermCam = pm.checkPermission(
                    android.Manifest.permission.CAMERA,
                    getPackageName());
            if(hasPermCam == PackageManager.PERMISSION_GRANTED) {
                // Options shown in the dialog: camera, gallery or cancel.
                CharSequence[] choices = new CharSequence[]{
                        getResources().getString(R.string.take_a_picture),
                        getResources().getString(R.string.select_from_gallery),
                        getResources().getString(R.string.cancel)
                };
                AlertDialog.Builder dialog =
                        new AlertDialog.Builder(this);
                dialog.setTitle(getResources().getString(R.string.options));
                dialog.setItems(choices, new PhotoSourceDialogListener(this, choices));
                dialog.create().show();
            }
            else {
                // When the permission is missing, only the request is made; the chooser dialog is
                // not shown on this call.
                ActivityCompat.requestPermissions(this,
                        new String[] {android.Manifest.permission.CAMERA},
                        permissionRequestCode);
            }
        }
        catch(Exception ex) {
            // Any failure while building the dialog ends in a generic error toast.
            Toast.makeText(this,getResources().getString(R.string.error),Toast.LENGTH_SHORT).show();
            ex.printStackTrace();
        }
    }

    /**
     * Fits the image into a 960x960 box keeping its aspect ratio: 1920x1080 becomes 960x540,
     * 1080x1920 becomes 540x960, a square becomes 960x960, and smaller images are enlarged to
     * reach the box.
     */
    public Bitmap scaleBitmap(Bitmap origImg) {
        int maxHeight = 960;
        int maxWidth = 960;
        int itemWidth = origImg.getWidth();
        int itemHeight = origImg.getHeight();
        int finalWidth = maxWidth, finalHeight = maxHeight;
        if (itemHeight > itemWidth) {
            // Integer division truncates: a 1000x3000 image gives 960*1000/3000 = 320 wide.
            finalWidth = (maxHeight * itemWidth) / itemHeight;
        } else {
            finalHeight = (maxWidth * itemHeight) / itemWidth;
        }
        // filter is false, so no bilinear filtering is applied while resizing.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(origImg,finalWidth, finalHeight, false);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] b = baos.toByteArray();

        String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);



        return scaledBitmap;
    }
    /**
     * Same 960-box scaling as scaleBitmap, then JPEG at quality 50 and Base64 with the DEFAULT
     * flag, which inserts line breaks; this text is what edit sends for a slot.
     */
    public String encodeBitmap(Bitmap origImg) {
        int maxHeight = 960;
        int maxWidth = 960;
        int itemWidth = origImg.getWidth();
        int itemHeight = origImg.getHeight();
        int finalWidth = maxWidth, finalHeight = maxHeight;
        if (itemHeight > itemWidth) {
            finalWidth = (maxHeight * itemWidth) / itemHeight;
        } else {
            finalHeight = (maxWidth * itemHeight) / itemWidth;
        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(origImg,finalWidth, finalHeight, false);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] b = baos.toByteArray();

        return Base64.encodeToString(b, Base64.DEFAULT);
    }
    /**
     * Closes the screen without sending anything.
     */
    public void back(View v) {
        finish();
    }

    /**
     * Collects the form, resolves a photo for every slot and starts the upload; any exception,
     * including a slot whose original never downloaded, ends in an error toast and no task is
     * started.
     */
    public void edit(View v) {
        try {
            userName = nameInput.getText().toString();

            phoneText = phoneInput.getText().toString();

            titleText = titleInput.getText().toString();

            // Space and price are sent as the raw typed text; the double fields are not updated
            // here.
            spaceText = spaceInput.getText().toString();

            priceText = priceInput.getText().toString();

            detailsText = detailsInput.getText().toString();

            rentRadio = findViewById(R.id.rent);
            saleRadio = findViewById(R.id.sale);
            RadioGroup radioGroup = findViewById(R.id.rBGPoly);
            // -1 means no button is checked; dealType then keeps the value received in the intent.
            checkedRadioId = radioGroup.getCheckedRadioButtonId();
            checkedRadio = findViewById(checkedRadioId);
            if(checkedRadioId!=-1){
                dealTypeText=checkedRadio.getText().toString();
                // The checked label is compared with three fixed label spellings; a match selects
                // the rent string resource, anything else the sale one.
                if(dealTypeText.equals("\u0644\u0644\u0625\u064a\u062c\u0627\u0631")||dealTypeText.equals("Rent")||dealTypeText.equals("Louer")){
                    dealType=getResources().getString(R.string.rent);
                }
                else {
                    dealType=getResources().getString(R.string.sale);
                }
            }

            // All ten data and name pairs are always sent, so every slot must end up with both.
            for (int i = 0; i <= 9; i++) {
                if (selectedBitmaps[i] == null) {
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                            Locale.ENGLISH).format(new Date());
                    // An untouched slot is named by its index followed by the stamp, e.g. slot 3
                    // gives "3" plus a yyyyMMdd_HHmmss string.
                    String imageFileName = i + timeStamp;
                    // a photo that did not load cannot be sent back
                    if (downloadedImages[i] == null) throw new IllegalStateException("photo " + (i + 1) + " not loaded");
                    encodedPhotos[i] = downloadedImages[i];
                    photoNames[i] = imageFileName;
                }
                else
                {
                    // A picked photo is encoded now and keeps the name fixed in onActivityResult.
                    encodedPhotos[i] = encodeBitmap(selectedBitmaps[i]);
                    photoNames[i] = photoTimestamps[i];
                }

            }
            photoName0 = photoNames[0];
            photoName1 = photoNames[1];
            photoName2 = photoNames[2];
            photoName3 = photoNames[3];
            photoName4 = photoNames[4];
            photoName5 = photoNames[5];
            photoName6 = photoNames[6];
            photoName7 = photoNames[7];
            photoName8 = photoNames[8];
            photoName9 = photoNames[9];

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


            String operation = "register";
            String shopIdText = Integer.toString(shopId);

            // The task receives 42 positional strings: operation, seven form values, shop id, ten
            // data and name pairs in slot order, ten refs, the folder name, then latitude and
            // longitude; position is the only thing that tells them apart.
            ShopUploadTask   backgroundShopTask = new ShopUploadTask(this);
            backgroundShopTask.execute(operation, userName, phoneText, titleText,
                    spaceText, priceText, dealType, detailsText, shopIdText,
                    photoData0, photoName0, photoData1, photoName1, photoData2,
                    photoName2, photoData3, photoName3, photoData4, photoName4,
                    photoData5, photoName5, photoData6, photoName6, photoData7,
                    photoName7, photoData8, photoName8, photoData9, photoName9,
                    photoRef0,photoRef1,photoRef2,photoRef3,photoRef4,photoRef5,photoRef6,photoRef7,photoRef8,photoRef9,
                    dirName,Double.toString(latitude),Double.toString(longitude));
        } catch (Exception ex) {
            Toast.makeText(this, getResources().getString(R.string.error),Toast.LENGTH_SHORT).show();
        }
    }

        /**
         * Handles camera and gallery results alike because their request codes are equal; results
         * other than RESULT_OK are ignored.
         */
        @Override
        public void onActivityResult(int reqCode, int resCode, Intent data) {
            super.onActivityResult(reqCode, resCode, data);

            if (reqCode == galleryRequestCode) {
                if (resCode == RESULT_OK) {
                    Uri selectedImage = null;
                    // Without data in the result, fall back to the saved camera uri.
                    if (data != null && data.getData() != null) {
                        selectedImage = data.getData();
                    } else if (cameraImageUri != null) {
                        // Clear the saved uri so it is not reused for another photo.
                        selectedImage = cameraImageUri;
                        cameraImageUri = null;
                    }
                    if (selectedImage == null) return;
                    try {
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                                Locale.ENGLISH).format(new Date());
                        // This name, not the index-plus-stamp form, is what edit sends for a
                        // picked slot.
                        photoTimestamps[selectedSlot] = selectedImage.getLastPathSegment()+timeStamp;
                        // Name and visibility are set before decoding, so if decoding throws the
                        // slot keeps its previous bitmap but already carries the new name.
                        imageViews[selectedSlot].setVisibility(View.VISIBLE);
                        // Storing the bitmap here is what makes edit re-encode this slot instead
                        // of sending the downloaded original.
                        selectedBitmaps[selectedSlot] = scaleBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(),
                                selectedImage));
                        Bitmap scaledBitmap = selectedBitmaps[selectedSlot];
                        imageViews[selectedSlot].setImageBitmap(scaledBitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_edit_shops);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Intent i = getIntent();
            // Extras are read by fixed keys nu1 to nu31: form values, shop id, ten photo urls, ten
            // refs, coordinates and folder name.
            Bundle b = i.getExtras();
            userName = b.getString("nu1");
            phone = b.getString("nu2");
            title = b.getString("nu3");
            space = b.getDouble("nu4");
            price = b.getDouble("nu5");
            dealType = b.getString("nu6");
            detailsText = b.getString("nu7");
            shopId = b.getInt("nu8");
            photoUrl0 = b.getString("nu9");
            photoUrl1 = b.getString("nu10");
            photoUrl2 = b.getString("nu11");
            photoUrl3 = b.getString("nu12");
            photoUrl4 = b.getString("nu13");
            photoUrl5 = b.getString("nu14");
            photoUrl6 = b.getString("nu15");
            photoUrl7 = b.getString("nu16");
            photoUrl8 = b.getString("nu17");
            photoUrl9 = b.getString("nu18");
            photoRef0 = b.getString("nu19");
            photoRef1 = b.getString("nu20");
            photoRef2 = b.getString("nu21");
            photoRef3 = b.getString("nu22");
            photoRef4 = b.getString("nu23");
            photoRef5 = b.getString("nu24");
            photoRef6 = b.getString("nu25");
            photoRef7 = b.getString("nu26");
            photoRef8 = b.getString("nu27");
            photoRef9 = b.getString("nu28");
            latitude = b.getDouble("nu29");
            longitude = b.getDouble("nu30");
            dirName = b.getString("nu31");
            photoUrls[0] = photoUrl0;
            photoUrls[1] = photoUrl1;
            photoUrls[2] = photoUrl2;
            photoUrls[3] = photoUrl3;
            photoUrls[4] = photoUrl4;
            photoUrls[5] = photoUrl5;
            photoUrls[6] = photoUrl6;
            photoUrls[7] = photoUrl7;
            photoUrls[8] = photoUrl8;
            photoUrls[9] = photoUrl9;
            // Pattern #.0 with up to 340 fraction digits prints the price without exponent or
            // grouping: 12000000.0 gives 12000000.0 and 0.5 gives .5.
            DecimalFormat decim = new DecimalFormat("#.0",DecimalFormatSymbols.getInstance(Locale.ENGLISH));
            decim.setMaximumFractionDigits(340);
            nameInput = findViewById(R.id.EDName);
            nameInput.setText(userName);

            phoneInput = findViewById(R.id.EDPassword);
            phoneInput.setText(phone);

            spaceInput = findViewById(R.id.EDSpace);
            spaceInput.setText(Double.toString(space));

            priceInput = findViewById(R.id.EDPrice);
            priceInput.setText(decim.format(price));

            titleInput = findViewById(R.id.EDTitle);
            titleInput.setText(title);

            detailsInput = findViewById(R.id.EDDetails);
            detailsInput.setText(detailsText);

            rentRadio = findViewById(R.id.rent);
            saleRadio = findViewById(R.id.sale);

            // The dialog blocks the screen while originals download; only the slot 9 task
            // dismisses it.
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage(getApplicationContext().getResources().getString(R.string.the_data_is_loaded));
            loadingDialog.show(); //show the dialog
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);

            imageViews[0] = findViewById(R.id.imageView1);
            imageViews[0].setOnClickListener(new EditPhotoSlot0ClickListener(this));
            imageViews[1] = findViewById(R.id.imageView2);
            imageViews[1].setOnClickListener(new EditPhotoSlot1ClickListener(this));
            imageViews[2] = findViewById(R.id.imageView3);
            imageViews[2].setOnClickListener(new EditPhotoSlot2ClickListener(this));
            imageViews[3] = findViewById(R.id.imageView4);
            imageViews[3].setOnClickListener(new EditPhotoSlot3ClickListener(this));
            imageViews[4] = findViewById(R.id.imageView5);
            imageViews[4].setOnClickListener(new EditPhotoSlot4ClickListener(this));
            imageViews[5] = findViewById(R.id.imageView6);
            imageViews[5].setOnClickListener(new EditPhotoSlot5ClickListener(this));
            imageViews[6] = findViewById(R.id.imageView7);
            imageViews[6].setOnClickListener(new EditPhotoSlot6ClickListener(this));
            imageViews[7] = findViewById(R.id.imageView8);
            imageViews[7].setOnClickListener(new EditPhotoSlot7ClickListener(this));
            imageViews[8] = findViewById(R.id.imageView9);
            imageViews[8].setOnClickListener(new EditPhotoSlot8ClickListener(this));
            imageViews[9] = findViewById(R.id.imageView10);
            imageViews[9].setOnClickListener(new EditPhotoSlot9ClickListener(this));



            // AsyncTask.execute runs tasks one after another in submission order by default, so
            // the slot 9 task is the last to finish and closes the dialog.
            for (loadSlot = 0; loadSlot <= 9; loadSlot++) {
                String slotText = Integer.toString(loadSlot);
                // The slot index travels as a string because the task takes only String
                // parameters.
                new ImageLoadTask(imageViews[loadSlot]).execute(photoUrls[loadSlot],slotText);
            }
            rentRadio = findViewById(R.id.rent);
            saleRadio = findViewById(R.id.sale);
            RadioGroup radioGroup = findViewById(R.id.rBGPoly);
            checkedRadioId = radioGroup.getCheckedRadioButtonId();
            checkedRadio = findViewById(checkedRadioId);
            // The radio buttons are set from the deal type received in the intent, compared
            // against the same three fixed labels as in edit.
            if(dealType.equals("\u0644\u0644\u0625\u064a\u062c\u0627\u0631")||dealType.equals("Rent")||dealType.equals("Louer")){
                rentRadio.setChecked(true);
            }
            else {
                saleRadio.setChecked(true);
            }
        }

        /**
         * Downloads one existing photo off the main thread, stores its Base64 form for edit and
         * returns the bitmap for display.
         */
        private class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

            ImageView imageView;

            public ImageLoadTask(ImageView imageView) {
                this.imageView = imageView;
            }

            @Override
            protected Bitmap doInBackground(String... urlPhoto) {
                Bitmap thumbnail = null;

                String url = urlPhoto[0];
                int slot = Integer.parseInt(urlPhoto[1]);
                try {
                    // A failed download or decode lands in the catch, leaving
                    // downloadedImages[slot] null, which later makes edit refuse to send.
                    thumbnail = BitmapFactory.decodeStream(new URL(url).openStream());
                    thumbnail=scaleBitmap(thumbnail);

                    // The bitmap is already scaled, so encodeBitmap's second pass keeps its size:
                    // 960x540 stays 960x540.
                    downloadedImages[slot] = encodeBitmap(thumbnail);
                    if (downloadedImages[slot].length() > 0) {
                        if (slot == 9) {
                            loadingDialog.dismiss();

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Slot 9 closes the dialog even on failure, so the screen is not left blocked.
                    if (slot == 9) {
                        loadingDialog.dismiss();
                    }
                }


                return thumbnail;
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                // Runs on the main thread; a null result leaves the view without an image.
                imageView.setImageBitmap(result);
            }
        }

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            return true;
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                // The up arrow enabled in onCreate closes this screen, the same as back.
                case android.R.id.home:
                    finish();
                    return true;
            }
            return super.onOptionsItemSelected(item);
        }


    }

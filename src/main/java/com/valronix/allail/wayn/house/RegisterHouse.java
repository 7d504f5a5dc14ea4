/*
 * Collects a property listing from a form with ten photo slots and submits it. onCreate fills in
 * name, title and phone from intent extras and gives each of the ten image views its own slot
 * listener. showImagePicker offers a photo source once camera permission is granted, and
 * onActivityResult scales the returned photo and stores it in the slot named by
 * selectedPhotoIndex. edit checks the fields, encodes every slot as a Base64 JPEG (empty slots get
 * a default drawable), then starts RegisterHouseTask and IncrementCountTask. The arrays selImages,
 * selImagesviwe and pickedPhotoNames run in parallel, indexed by slot 0 to 9.
 */
package com.valronix.allail.wayn.house;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.valronix.allail.wayn.IncrementCountTask;
import com.valronix.allail.wayn.R;
import com.valronix.allail.wayn.ToastHelper;
import com.valronix.allail.wayn.UsernamePrefs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class RegisterHouse extends AppCompatActivity {

    int checkedRadioId;
    /**
     * Scaled photo per slot; a null entry means the slot was never filled, and edit then
     * substitutes the default drawable.
     */
    Bitmap [] selImages= new Bitmap[10];
    /**
     * Views for the ten slots, bound in onCreate; a slot's view is made visible once a photo has
     * been loaded into it.
     */
    ImageView [] selImagesviwe=new ImageView[10];
    EditText spaceInput , nameInput  , phoneInput, priceInput, titleInput, detailsInput , roomsInput ,floorsInput,wcInput ;
    RadioButton rentRadio , saleRadio;
    RadioButton selectedRadioButton;
    String listingType, country;
    int dirCount;
    CheckBox certificateCheckBox;
    String name , phone , title , latatud , longetud , space , price ,details , certificate;
    String selectedValue;
    /**
     * Per-slot Base64 payloads and upload names, rewritten for all ten slots on every submit in
     * edit.
     */
    String base64Sring [] = new String [10]  ;
    String PHname [] = new String [10]  ;
    /**
     * Upload name of each picked photo, set in onActivityResult from the URI's last path segment
     * plus a timestamp.
     */
    String pickedPhotoNames [] = new String [10]  ;
    String namee1, namee2, namee3, namee4 , namee5 , namee6 , namee7 , namee8 , namee9 , namee10;
    String base1, base2, base3 , base4 , base5 , base6 , base7 , base8 , base9 , base10 ;
    String rooms, floors, wc, phno;
    private static Animation shakeAnimation;
    private String UPLOAD_URL ="http://192.168.43.248/imgeUpload/upload.php";
    private String KEY_IMAGE = "image";
    private String KEY_NAME = "name";
    /**
     * Request code that onActivityResult accepts. It has the same value as
     * PICK_IMAGE_REQUEST_gallery, so results are told apart by whether the intent carries a data
     * URI, not by the code.
     */
    private int PICK_IMAGE_REQUEST =1 ;
    private final int PICK_IMAGE_REQUEST_gallery = 1;
    /**
     * Request code for the camera permission prompt raised by showImagePicker.
     */
    private final int MY_PERMISSIONS_REQUEST_CAMERA = 2;


    /**
     * Shows the photo-source dialog only when camera permission is already granted. Otherwise it
     * asks for the permission and returns, so the user has to tap the slot again after granting.
     * PhotoSourceClickListener gets the same items array to resolve the chosen entry.
     */
    final void showImagePicker() {
        try {
            if (getPackageManager().checkPermission(Manifest.permission.CAMERA, getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                final CharSequence[] items = {getResources().getString(R.string.take_a_picture), getResources().getString(R.string.select_from_gallery), getResources().getString(R.string.cancel)};

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.options));
                builder.setItems(items, new PhotoSourceClickListener(this, items));
                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        MY_PERMISSIONS_REQUEST_CAMERA);
            }
        } catch (Exception e) {

            // Any failure while building the dialog becomes a generic error toast and does not
            // crash the activity.
            Toast.makeText(RegisterHouse.this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


    /**
     * Fits the image into a 960-pixel box keeping its aspect ratio, then returns it as a Base64
     * JPEG at quality 50. The longer side becomes 960: 1920x1080 gives newHeight 1080*960/1920 =
     * 540, and 1080x1920 gives newWidth 540. A square image takes the else branch and stays
     * 960x960, and smaller images are scaled up to the same bound.
     */
    public String encodeBitmapToBase64(Bitmap image){



        int width = image.getWidth();

        int height = image.getHeight();


        int bounding = 960;


        int newHeight = 960;

        int newWidth = 960;

        if (width > height) {

            newHeight = (height * bounding) / width;


        } else {

            newWidth = (width * bounding) / height;


        }



        // The filter flag is false, so scaling samples pixels without smoothing.
        image = Bitmap.createScaledBitmap(image, newWidth , newHeight ,false );

        ByteArrayOutputStream baos = new  ByteArrayOutputStream();

        image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] b = baos.toByteArray();
        // Base64.DEFAULT wraps the encoded output with line breaks.
        String imageEncoded = Base64.encodeToString(b,Base64.DEFAULT);
        return imageEncoded;
    }

    /**
     * Applies the same 960-pixel fit as encodeBitmapToBase64 but returns the scaled bitmap itself,
     * so each photo stored by onActivityResult already fits the box.
     */
    public Bitmap scaleBitmap(Bitmap image){

        int width = image.getWidth();

        int height = image.getHeight();

        int bounding = 960;

        int newHeight = 960;

        int newWidth = 960;

        if (width > height) {

            newHeight = (height * bounding) / width;


        } else {

            newWidth = (width * bounding) / height;


        }


        image = Bitmap.createScaledBitmap(image, newWidth , newHeight ,false);

        ByteArrayOutputStream baos = new  ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] b = baos.toByteArray();
        String imageEncoded = Base64.encodeToString(b,Base64.DEFAULT);


        return image;
    }
    public void back(View view){
        finish();
    }
    // save the data
    public void edit(View view){
        try {
            Bundle bundle = getIntent().getExtras();
            double x = bundle.getDouble("numbers1");
            double y = bundle.getDouble("numbers2");

            int type = bundle.getInt("numbers3");
            String dirName = bundle.getString("numbers4");
            int no_of_properties = bundle.getInt("numbers5");
            country = bundle.getString("numbers9");
            dirCount = bundle.getInt("numbers10");
            String t3 = Integer.toString(type);
            String t4 = Integer.toString(dirCount);
            name = nameInput.getText().toString();
            phone = phoneInput.getText().toString();
            title = titleInput.getText().toString();
            latatud = Double.toString(x);
            longetud = Double.toString(y);
            space = spaceInput.getText().toString();
            price = priceInput.getText().toString();
            details = detailsInput.getText().toString();
            rooms = roomsInput.getText().toString();
            floors = floorsInput.getText().toString();
            wc = wcInput.getText().toString();
            certificateCheckBox = findViewById(R.id.checkBox);
            // The checkbox selects one of two localized strings, so text is submitted, not a
            // boolean.
            certificate = certificateCheckBox.isChecked() ? getResources().getString(R.string.yes_search_certificate) : getResources().getString(R.string.no_search_certificate);
            RadioGroup rgp = findViewById(R.id.rBGPoly);
            checkedRadioId = rgp.getCheckedRadioButtonId();
            // getCheckedRadioButtonId returns -1 when no option is checked; the label check below
            // is then skipped and listingType keeps whatever value it already had.
            selectedRadioButton = findViewById(checkedRadioId);

            // get the string of selected values
            if (checkedRadioId != -1) {
                selectedValue = selectedRadioButton.getText().toString();
                // The label is matched against its text in three languages. A rent button in any
                // other translation falls through to sale.
                if(selectedValue.equals("للإيجار")|| selectedValue.equals("Rent")|| selectedValue.equals("Louer"))
                    listingType = getResources().getString(R.string.rent);
                else
                    listingType = getResources().getString(R.string.sale);
            }

            // All nine inputs plus the radio label must be non-empty; whitespace alone counts as
            // content.
            if (name.length() > 0 && title.length() > 0 && phone.length() > 0 && price.length() > 0 && space.length() > 0 && selectedValue.toString().length() > 0 && details.toString().length() > 0  && rooms.toString().length() > 0  && floors.toString().length() > 0 && wc.toString().length() > 0) {
                // date is today as dd/MM/yyyy, and Edate is 30 days later as yyyy-MM-dd-HH-mm-ss.
                // Both use English formatting whatever the device locale.
                String date =  new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH);
                GregorianCalendar gc = new GregorianCalendar();
                gc.add(Calendar.DATE, 30);
                Date d = gc.getTime();
                String Edate = sdf.format(d);
                Bitmap fakeimage =BitmapFactory.decodeResource(getResources(),R.drawable.saledefualt);
                // Every slot yields a payload. Empty slots reuse the default drawable and get the
                // slot index followed by a yyyyMMdd_HHmmss timestamp as their name, so slot 3 gets
                // "3" prepended. Filled slots use their own image and the name stored when it was
                // picked.
                for (int i = 0; i<=9;i++) {
                    if (selImages[i] == null) {
                        base64Sring[i] = encodeBitmapToBase64(fakeimage);
                        String randomname= new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
                        PHname[i]=i+randomname;

                    } else {
                        base64Sring[i] = encodeBitmapToBase64(selImages[i]);
                        PHname[i]=pickedPhotoNames[i];

                    }
                }
                // Copied into single fields only to pass them positionally to the task.
                namee1 = PHname[0];
                namee2 = PHname[1];
                namee3 = PHname[2];
                namee4 = PHname[3];
                namee5 = PHname[4];
                namee6 = PHname[5];
                namee7 = PHname[6];
                namee8 = PHname[7];
                namee9 = PHname[8];
                namee10 = PHname[9];

                base1 = base64Sring[0];
                base2 = base64Sring[1];
                base3 = base64Sring[2];
                base4 = base64Sring[3];
                base5 = base64Sring[4];
                base6 = base64Sring[5];
                base7 = base64Sring[6];
                base8 = base64Sring[7];
                base9 = base64Sring[8];
                base10 = base64Sring[9];
                RegisterHouseTask task = new RegisterHouseTask(this);
                // The argument order is the task's contract: the action, nine listing fields, ten
                // payload/name pairs, then certificate, date, Edate, type, dirName, rooms, floors,
                // wc, country and dirCount.
                task.execute("register", name, phone, title, latatud, longetud, space, price, listingType, details, base1, namee1, base2, namee2, base3, namee3, base4, namee4, base5, namee5, base6, namee6, base7, namee7 , base8 , namee8, base9 , namee9 , base10 , namee10 , certificate, date, Edate, t3, dirName, rooms, floors, wc , country , t4);
                // The property count is sent one higher (numbers5 of 4 sends "5"), and this task
                // starts right after the register task without waiting for it.
                String s6 = Integer.toString(no_of_properties + 1);
                IncrementCountTask task2 = new IncrementCountTask(this);
                task2.execute("increment", t3, s6);
            }
            else{
                ToastHelper toastHelper = new ToastHelper();
                toastHelper.showToast(RegisterHouse.this, getResources().getString(R.string.all_fields_are_required));
                Vibrator v = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(100);
                shakeAnimation = AnimationUtils.loadAnimation(RegisterHouse.this, R.anim.shake);
                LinearLayout activityLayout = findViewById(R.id.activity_register_house);
                activityLayout.startAnimation(shakeAnimation);
            }
        } catch (Exception e) {
            // Any exception here, including a launch without extras, ends in a generic error
            // toast.
            Toast.makeText(RegisterHouse.this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
        }
    }

    // uri of the picture waiting to be picked up in onActivityResult
    Uri pendingCameraUri;

    //flag to check if picture has changed or not
    int photoChanged=0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK) {

            Uri iUri = null;

            // A URI in the result intent takes priority; without one, the result falls back to
            // pendingCameraUri.
            if(data != null && data.getData() != null){
                iUri = data.getData();
            }else if(pendingCameraUri != null){
                iUri = pendingCameraUri;
                pendingCameraUri = null;
            }
            if (iUri == null) return;

            try {
                String randomname= new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
                // selectedPhotoIndex decides which of the ten slots receives the photo, so it must
                // hold the tapped slot when this result arrives.
                pickedPhotoNames[selectedPhotoIndex]= iUri.getLastPathSegment()+randomname;
                selImagesviwe[selectedPhotoIndex].setVisibility(View.VISIBLE);
                // The full image is decoded and then shrunk to the 960-pixel box; only the scaled
                // copy is kept in the slot.
                selImages[selectedPhotoIndex]= scaleBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), iUri));
                Bitmap bitmap = selImages[selectedPhotoIndex];
                selImagesviwe[selectedPhotoIndex].setImageBitmap(bitmap);

                photoChanged=1;

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Slot, 0 to 9, that the next returned photo is written into.
     */
    int selectedPhotoIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_house);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle bundle = getIntent().getExtras();
        String name = bundle.getString("numbers6");
        String title = bundle.getString("numbers7");
        phno = bundle.getString("numbers8");

        // fall back to the stored value when no phone was passed
        try {
            // An empty phone extra falls back to the stored username. A missing extra makes
            // length() throw, and the catch applies the same fallback.
            if (phno.length() <= 0) {
                phno = UsernamePrefs.getUsername(this);
            }
        } catch (Exception e) {
            phno = UsernamePrefs.getUsername(this);

        }
        nameInput = findViewById(R.id.EDName);
        nameInput.setText(name);
        phoneInput = findViewById(R.id.EDPassword);
        phoneInput.setText(phno);
        spaceInput = findViewById(R.id.EDSpace);
        priceInput = findViewById(R.id.EDPrice);
        titleInput = findViewById(R.id.EDTitle);
        titleInput.setText(title);
        detailsInput = findViewById(R.id.EDDetails);
        roomsInput = findViewById(R.id.EDRooms);
        floorsInput = findViewById(R.id.EDFloors);
        wcInput = findViewById(R.id.EDWc);
        certificateCheckBox = findViewById(R.id.checkBox);
        rentRadio = findViewById(R.id.rent);
        saleRadio = findViewById(R.id.sale);
        saleRadio.setOnClickListener(new ShowOnCheckListener(this));
        rentRadio.setOnClickListener(new HideOnCheckListener(this));
        selImagesviwe[0] = findViewById(R.id.imageView1);
        selImagesviwe[0].setOnClickListener(new PhotoSlot0Listener(this));
        selImagesviwe[1] = findViewById(R.id.imageView2);
        selImagesviwe[1].setOnClickListener(new PhotoSlot1Listener(this));
        selImagesviwe[2] = findViewById(R.id.imageView3);
        selImagesviwe[2].setOnClickListener(new PhotoSlot2Listener(this));
        selImagesviwe[3] = findViewById(R.id.imageView4);
        selImagesviwe[3].setOnClickListener(new PhotoSlot3Listener(this));
        selImagesviwe[4] = findViewById(R.id.imageView5);
        selImagesviwe[4].setOnClickListener(new PhotoSlot4Listener(this));
        selImagesviwe[5] = findViewById(R.id.imageView6);
        selImagesviwe[5].setOnClickListener(new PhotoSlot5Listener(this));
        selImagesviwe[6] = findViewById(R.id.imageView7);
        selImagesviwe[6].setOnClickListener(new PhotoSlot6Listener(this));
        selImagesviwe[7] = findViewById(R.id.imageView8);
        selImagesviwe[7].setOnClickListener(new PhotoSlot7Listener(this));
        selImagesviwe[8] = findViewById(R.id.imageView9);
        selImagesviwe[8].setOnClickListener(new PhotoSlot8Listener(this));
        selImagesviwe[9] = findViewById(R.id.imageView10);
        selImagesviwe[9].setOnClickListener(new PhotoSlot9Listener(this));

    }
    /**
     * Returns true without adding items, so the options menu stays empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){

            // The up arrow enabled in onCreate closes this screen the same way back does.
            case android.R.id.home:{
                // go to previous screen when app icon in action bar is clicked
                finish();
                return true;
            }

        }
        return super.onOptionsItemSelected(item);
    }

}

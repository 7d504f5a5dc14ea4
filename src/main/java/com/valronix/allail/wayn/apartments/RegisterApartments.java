/*
 * Activity that collects one property listing (text fields, a rent-or-sale choice and up to ten
 * photos), sends it through RegisterApartmentTask and raises the user's publication count through
 * IncrementCountTask. onCreate fills the name, title and phone fields from intent extras and binds
 * each of the ten image views to a slot index. Tapping a slot stores pendingPhotoIndex and opens
 * showImageChooser. The camera or gallery result comes back in onActivityResult, which scales the
 * image and stores it in that slot. edit validates the form, reads location and account data from
 * the extras, Base64-encodes every slot (using a default drawable for empty ones) and starts both
 * tasks.
 */
package com.valronix.allail.wayn.apartments;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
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

/**
 * Form for one listing with ten photo slots. Index i of photoViews, photoBitmaps, photoFileNames,
 * photoBase64 and photoNames always refers to the same slot, so all five arrays must keep length 10.
 */
public class RegisterApartments extends AppCompatActivity {
    String ownerName;
    String title;
    String priceValue;
    String spaceValue;
    String rentOrSaleLabel;
    String detailsValue;
    String countryU;
    /**
     * Read from extra numbers10 in edit and sent as text as the last task argument.
     */
    int permission;
    private int imageRequestCode;
    private String imageFieldName;
    private String nameFieldName;
    private String uploadUrl;
    private final int firstRequestCode = 1;
    /**
     * Tags the storage-and-camera permission request made from the chooser's camera option.
     */
    private final int secondRequestCode = 2;
    /**
     * Copies of photoNames made in edit just before the task call, one per slot in order.
     */
    String photoName1, photoName2, photoName3, photoName4, photoName5, photoName6, photoName7, photoName8, photoName9, photoName10;
    EditText nameEdit, phoneEdit, spaceEdit, priceEdit, titleEdit, detailsEdit, roomsEdit, wcEdit;
    String phone;
    RadioButton saleButton;
    RadioButton rentButton;
    RadioButton checkedButton;
    int checkedId;

    //string values of chosen images
    String photo1, photo2, photo3, photo4, photo5, photo6, photo7, photo8, photo9, photo10;
    /**
     * Scaled bitmap per slot, set in onActivityResult. A null entry marks an empty slot, which
     * edit replaces with the default drawable.
     */
    Bitmap[] photoBitmaps = new Bitmap[10];
    ImageView[] photoViews = new ImageView[10];
    /**
     * Rewritten by edit on every submit for all ten slots, so values from an earlier attempt never
     * survive into the next one.
     */
    String[] photoBase64 = new String[10];
    String[] photoNames = new String[10];
    /**
     * Name built in onActivityResult from the picked URI. edit uses it only when that slot's
     * bitmap is non-null.
     */
    String[] photoFileNames = new String[10];
    /**
     * Camera output URI created in showImageChooser. onActivityResult falls back to it when the
     * result Intent carries no data, and then clears it.
     */
    Uri pendingPhotoUri;
    /**
     * Slot that the next image result is written to. Each image view's click listener sets it
     * before the chooser opens, so the order is click, then chooser, then result.
     */
    int pendingPhotoIndex;

    /**
     * Static, so it is shared by every instance and reloaded on each failed submit.
     */
    private static Animation shakeAnimation;
    String userPhone;

    String roomsValue, wcValue;
    /**
     * All three are set in edit: the coordinates from extras, listingType from the checked radio
     * button.
     */
    String latitudeText, longitudeText, listingType;

    int photoChanged = 0;


    public RegisterApartments() {
        super();
        // Same value as firstRequestCode, which is why one branch in onActivityResult serves both
        // gallery picks and camera shots.
        imageRequestCode=1;
        imageFieldName="image";
        nameFieldName ="name";
        uploadUrl="http://192.168.43.248/imgeUpload/upload.php";
    }

    /**
     * Opens the camera/gallery/cancel chooser. Without CAMERA it also requests the permission with
     * request code 2.
     */
    final void showImageChooser() {
        // Any exception while building or showing the dialog ends in the generic error toast
        // below.
        try {
            PackageManager pm = getPackageManager();
            // Checks through PackageManager, which works on every API level, unlike
            // checkSelfPermission below, which exists only from M and is therefore guarded by the
            // version check.
            int hasPerm = pm.checkPermission(Manifest.permission.CAMERA, getPackageName());
            // The gallery needs no camera permission, so the chooser opens either way; the camera
            // choice asks again for what it lacks.
            if (hasPerm != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2);

            // The dialog reports clicks by position, and the handler maps a click back to its
            // action by comparing the option text with the same string resources.
            final CharSequence[] options = {getResources().getString(R.string.take_a_picture),
                    getResources().getString(R.string.select_from_gallery), getResources().getString(R.string.cancel)};

            AlertDialog.Builder builder;

            builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.options));
            builder.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {

                    // Before M, permissions come with installation, so the version check lets
                    // older devices skip the runtime request and go straight to the camera.
                    if (options[item].equals(getResources().getString(R.string.take_a_picture))) {
                        // Without storage or camera permission the tap ends after the request, so
                        // the user must choose the option again.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                            ActivityCompat.requestPermissions(RegisterApartments.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, secondRequestCode);
                            return;
                        }
                        // The camera writes into this empty media entry; onActivityResult reads it.
                        pendingPhotoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, pendingPhotoUri);
                        // Uses firstRequestCode, which equals imageRequestCode, so the result
                        // lands in the same branch as a gallery pick.
                        startActivityForResult(cameraIntent, firstRequestCode);

                    } else if (options[item].equals(getResources().getString(R.string.select_from_gallery))) {

                        // ACTION_GET_CONTENT with an image MIME type and CATEGORY_OPENABLE asks
                        // for one image whose content can be opened as a stream, which getBitmap
                        // needs later.
                        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        galleryIntent.setType("image/*");
                        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        startActivityForResult(galleryIntent, imageRequestCode);

                    } else if (options[item].equals(getResources().getString(R.string.cancel))) {
                        // Dismissing leaves every slot and pendingPhotoIndex as they were.
                        dialog.dismiss();
                    }


                }
            });

           AlertDialog  alert = builder.create();
           alert.show();
        }
        catch (Exception e){
            Toast.makeText(this,getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Scales the bitmap so its longer side is 960 px, keeping the aspect ratio, and returns Base64
     * text of a quality-50 JPEG. Squares take the else branch. For example, 4000x3000 gives
     * 3000*960/4000 = 720, so 960x720, and 1200x1600 gives 720x960. Smaller images are enlarged
     * the same way, e.g. 480x320 becomes 960x640. Integer division truncates, so 1000x333 becomes
     * 960x319.
     */
    public String encodeBitmap(Bitmap bitmap){
        Bitmap resized;
        final int imageSizeLimit=960;
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        int newHeight=imageHeight;
        int newWidth=imageWidth;
        if(imageWidth > imageHeight){
            newHeight = imageHeight*imageSizeLimit/imageWidth;
            newWidth = imageSizeLimit;
        }else{
            newWidth = imageWidth*imageSizeLimit/imageHeight;
            newHeight = imageSizeLimit;
        }
        resized = Bitmap.createScaledBitmap(bitmap,newWidth,newHeight,false);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        resized.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream .toByteArray();
        // DEFAULT, unlike NO_WRAP, inserts line breaks into the encoded text.
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Applies the same 960 px longer-side scaling as encodeBitmap and returns the scaled bitmap
     * itself, which callers store and display.
     */
    public Bitmap scaleBitmap(Bitmap bitmap){
        Bitmap resized;
        final int imageSizeLimit=960;
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        int newHeight=imageHeight;
        int newWidth=imageWidth;
        if(imageWidth > imageHeight){
            newHeight = imageHeight*imageSizeLimit/imageWidth;
            newWidth = imageSizeLimit;
        }else{
            newWidth = imageWidth*imageSizeLimit/imageHeight;
            newHeight = imageSizeLimit;
        }
        resized = Bitmap.createScaledBitmap(bitmap,newWidth,newHeight,false);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        resized.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream .toByteArray();
        String base64String =  Base64.encodeToString(byteArray, Base64.DEFAULT);
        return resized;
    }

    /**
     * Takes a View so it can serve as a layout click handler. It closes the form without sending
     * anything.
     */
    public void back(View view){
        finish();
    }

    /**
     * Submit handler. Everything runs inside one try, so a missing extra, a missing view or a
     * failed encode shows the generic error toast and sends nothing, unless the failure comes
     * after the register task has started.
     */
    public void edit(View view){
    try {
        // getExtras returns null for an intent without extras, which throws into the catch. A
        // missing key makes getDouble or getInt yield 0 and getString yield null.
        Bundle numbers = getIntent().getExtras();
        final double lat = numbers.getDouble("numbers1");
        final double lng = numbers.getDouble("numbers2");
        final int userId = numbers.getInt("numbers3");
        final String dirName = numbers.getString("numbers4");
        // This is the current count; the increment task is sent publicationCount + 1, e.g. 4 becomes "5".
        int publicationCount = numbers.getInt("numbers5");
        countryU = numbers.getString("numbers9");
        permission = numbers.getInt("numbers10");
        final String userIdText = Integer.toString(userId);
        final String permissionText = Integer.toString(permission);
        ownerName = nameEdit.getText().toString();
        phone = phoneEdit.getText().toString();
        title = titleEdit.getText().toString();
        // Latitude and longitude text come from the extras doubles, not from the edits, e.g. 36.5
        // becomes "36.5".
        latitudeText = Double.toString(lat);
        longitudeText = Double.toString(lng);
        spaceValue = spaceEdit.getText().toString();
        priceValue = priceEdit.getText().toString();
        detailsValue = detailsEdit.getText().toString();
        roomsValue = roomsEdit.getText().toString();
        wcValue = wcEdit.getText().toString();
        // getCheckedRadioButtonId returns -1 when nothing is checked, and findViewById(-1) finds
        // no view, hence the guard before reading its text.
        RadioGroup radioGroup = findViewById(R.id.rBGPoly);
        checkedId = radioGroup.getCheckedRadioButtonId();
        checkedButton = findViewById(checkedId);
        if (checkedId != -1) {
            rentOrSaleLabel = checkedButton.getText().toString();
            // The listing type comes from the button's visible text: any of the Arabic, English or
            // French rent labels maps to the localized rent string, and any other label maps to
            // the sale string.
            if (rentOrSaleLabel.equals("للإيجار") || rentOrSaleLabel.equals("Rent") || rentOrSaleLabel.equals("Louer"))
                listingType = getResources().getString(R.string.rent);
            else
                listingType = getResources().getString(R.string.sale);
        }
        // Every field must be non-empty, and whitespace counts as content, so a single space
        // passes. If no radio button was ever checked, rentOrSaleLabel is still null, and its
        // toString call throws into the catch, so the user sees the error toast rather than the
        // required-fields one.
        if (ownerName.length() > 0 && title.length() > 0 && phone.length() > 0 && priceValue.length() > 0 && spaceValue.length() > 0 && rentOrSaleLabel.toString().length() > 0 && detailsValue.toString().length() > 0 && roomsValue.toString().length() > 0 && wcValue.toString().length() > 0) {


            // Both formats use Locale.ENGLISH so the digits stay Western whatever the device
            // language.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy",java.util.Locale.ENGLISH);
            Date date = new Date();
            final String dateValue = dateFormat.format(date);
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss",java.util.Locale.ENGLISH);
            GregorianCalendar cal = new GregorianCalendar();
            // dateValue2 is the moment 30 days from now. Adding to DAY_OF_MONTH rolls over months
            // and years, e.g. day 20 of a 30-day month becomes day 20 of the following month.
            cal.add(Calendar.DAY_OF_MONTH,  30);
            final String dateValue2 = dateFormat2.format(cal.getTime());
            // Decoded once here and encoded again for each empty slot.
            Bitmap bitmapDefault = BitmapFactory.decodeResource(getResources(),R.drawable.saledefualt);
            for(int i=0;i<=9;i++){
                if(photoBitmaps[i]==null){
                    photoBase64[i] = encodeBitmap(bitmapDefault);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss",java.util.Locale.ENGLISH);
                    // An empty slot's name is its index followed by the timestamp, e.g. slot 3
                    // gives "3" then the yyyyMMdd_HHmmss text. Slots handled within the same
                    // second differ only by that prefix.
                    photoNames[i] = i + simpleDateFormat.format(new Date());
                }
                else {
                    photoBase64[i] = encodeBitmap(photoBitmaps[i]);
                    photoNames[i] = photoFileNames[i];
                }
            }
            // These copies feed the execute call, which takes each slot as a picture followed by
            // its name.
            photoName1 = photoNames[0];
            photoName2 = photoNames[1];
            photoName3 = photoNames[2];
            photoName4 = photoNames[3];
            photoName5 = photoNames[4];
            photoName6 = photoNames[5];
            photoName7 = photoNames[6];
            photoName8 = photoNames[7];
            photoName9 = photoNames[8];
            photoName10 = photoNames[9];
            photo1 = photoBase64[0];
            photo2 = photoBase64[1];
            photo3 = photoBase64[2];
            photo4 = photoBase64[3];
            photo5 = photoBase64[4];
            photo6 = photoBase64[5];
            photo7 = photoBase64[6];
            photo8 = photoBase64[7];
            photo9 = photoBase64[8];
            photo10 = photoBase64[9];
            RegisterApartmentTask registerTask = new RegisterApartmentTask(this);
            // Arguments travel positionally as one varargs array: the action, owner, phone, title,
            // coordinates, space, price, type, details, ten picture/name pairs, the two dates,
            // user id, dirName, rooms, wc, country and permission. Inserting or moving one
            // argument shifts every later index.
            registerTask.execute("register",ownerName,phone,title,latitudeText,longitudeText,spaceValue,priceValue,listingType,detailsValue,photo1,photoName1,photo2,photoName2,photo3,photoName3,photo4,photoName4,photo5,photoName5,photo6,photoName6,photo7,photoName7,photo8,photoName8,photo9,photoName9,photo10,photoName10,dateValue,dateValue2,userIdText,dirName,roomsValue,wcValue, countryU, permissionText);
            String publicationCountText = Integer.toString(publicationCount + 1);
            // Started right after the register task, without waiting for its outcome.
            new IncrementCountTask(this).execute("increment", userIdText, publicationCountText);
        }//end if all edits are filled
        else {
            // Feedback for a missing field: a toast, a 100 ms vibration and the shake animation on
            // the form's root layout.
            ToastHelper toastHelper = new ToastHelper();
            toastHelper.showToast(this, getResources().getString(R.string.all_fields_are_required));
            Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibe.vibrate(100);
            //Declaring & Loading Animation
            shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
            //Setting Animation on the form layout
            LinearLayout tv = findViewById(R.id.activity_register_house);
            tv.startAnimation(shakeAnimation);
        }
    }
    catch (Exception e){
        // The exception is swallowed with only this toast, so, unlike in showImageChooser, no
        // stack trace is logged.
        Toast.makeText(this,getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();

    }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and non-OK results, including a cancelled camera, skip this block
        // and touch no slot. pendingPhotoUri then stays set until a later result without data uses
        // it.
        if (requestCode == imageRequestCode && resultCode == RESULT_OK) {
            Uri uri = null;
            // A gallery pick returns its URI in data. The camera, given EXTRA_OUTPUT, may return
            // no data, so the URI saved before launch is used and then cleared.
            if (data != null && data.getData() != null) {
                uri = data.getData();
            } else if (pendingPhotoUri != null) {
                uri = pendingPhotoUri;
                pendingPhotoUri = null;
            }
            // Neither a data URI nor a pending camera URI: no image came back.
            if (uri == null) return;
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss",java.util.Locale.ENGLISH);
                // The upload name is the URI's last path segment plus a timestamp, e.g. a segment
                // "57" becomes "57" followed by the yyyyMMdd_HHmmss text.
                photoFileNames[pendingPhotoIndex] = uri.getLastPathSegment() + simpleDateFormat.format(new Date());
                // Name and visibility are set before decoding, so if getBitmap throws IOException,
                // the slot keeps its new name but its previous bitmap, or none.
                photoViews[pendingPhotoIndex].setVisibility(View.VISIBLE);
                // Only the 960 px copy is kept: encodeBitmap scales to the same size at submit
                // time, and ten full-size photos would not fit in memory.
                photoBitmaps[pendingPhotoIndex] = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                Bitmap bitmap=scaleBitmap(photoBitmaps[pendingPhotoIndex]);
                photoBitmaps[pendingPhotoIndex] = bitmap;
                photoViews[pendingPhotoIndex].setImageBitmap(bitmap);
                photoChanged = 1;


            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_apartments);
        // add back arrow to toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // numbers6 to numbers8 prefill name, title and phone. The remaining extras are read later,
        // in edit.
        Bundle extras = getIntent().getExtras();
        String loadedName = extras.getString("numbers6");
        String loadedTitle = extras.getString("numbers7");
        userPhone = extras.getString("numbers8");
        // Falls back to the stored username when the phone extra is empty, and also when it is
        // missing, since length() on null throws into the catch.
        try {
            if (userPhone.length() <= 0)
            userPhone = UsernamePrefs.getUsername(this);
        }
        catch(Exception e){
            userPhone = UsernamePrefs.getUsername(this);
        }
        nameEdit=findViewById(R.id.EDName);
        nameEdit.setText(loadedName);
        phoneEdit=findViewById(R.id.EDPassword);
        phoneEdit.setText(userPhone);
        spaceEdit=findViewById(R.id.EDSpace);
        priceEdit=findViewById(R.id.EDPrice);
        titleEdit=findViewById(R.id.EDTitle);
        titleEdit.setText(loadedTitle);
        detailsEdit = findViewById(R.id.EDDetails);
        roomsEdit = findViewById(R.id.EDRooms);
        wcEdit = findViewById(R.id.EDWc);
        rentButton = findViewById(R.id.rent);
        saleButton =  findViewById(R.id.sale);


        // each image slot remembers its index before the chooser opens
        photoViews[0] = findViewById(R.id.imageView1);
        // Each listener differs only in the index it stores. The view at photoViews[i] must store
        // i, or its result would land in another slot's arrays.
        photoViews[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingPhotoIndex = 0;
                showImageChooser();
            }
        });
        photoViews[1] = findViewById(R.id.imageView2);
        photoViews[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingPhotoIndex = 1;
                showImageChooser();
            }
        });
        photoViews[2] = findViewById(R.id.imageView3);
        photoViews[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingPhotoIndex = 2;
                showImageChooser();
            }
        });
        photoViews[3] = findViewById(R.id.imageView4);
        photoViews[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingPhotoIndex = 3;
                showImageChooser();
            }
        });
        photoViews[4] = findViewById(R.id.imageView5);
        photoViews[4].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingPhotoIndex = 4;
                showImageChooser();
            }
        });
        photoViews[5] = findViewById(R.id.imageView6);
        photoViews[5].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingPhotoIndex = 5;
                showImageChooser();
            }
        });
        photoViews[6] = findViewById(R.id.imageView7);
        photoViews[6].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingPhotoIndex = 6;
                showImageChooser();
            }
        });
        photoViews[7] = findViewById(R.id.imageView8);
        photoViews[7].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingPhotoIndex = 7;
                showImageChooser();
            }
        });
        photoViews[8] = findViewById(R.id.imageView9);
        photoViews[8].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingPhotoIndex = 8;
                showImageChooser();
            }
        });
        photoViews[9] = findViewById(R.id.imageView10);
        photoViews[9].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingPhotoIndex = 9;
                showImageChooser();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything shows an empty options menu. The Up arrow
        // enabled in onCreate still appears in the action bar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the activity instead of navigating to a parent, so it behaves like Back.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }



}

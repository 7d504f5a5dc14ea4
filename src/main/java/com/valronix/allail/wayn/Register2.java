/*
 * Builds a listing from the form fields plus the launch extras and submits it from edit().
 * onCreate prefills the name, title and phone and routes photo taps to RegisterPhotoClickListener.
 * showImageSourceDialog offers camera or gallery once the camera permission is held, and
 * onActivityResult turns the returned image into photoBitmap and a preview. edit() encodes
 * photoBitmap when one exists and otherwise encodes the bundled default drawable. Both paths scale
 * the image so its longer side is 960 pixels and compress it as JPEG at quality 50 before Base64
 * encoding.
 */
package com.valronix.allail.wayn;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Form screen that collects a listing, attaches a photo or a bundled default image, and submits it
 * with RegisterLandTask. It then raises the publication count with IncrementCountTask. Launch data
 * arrives in extras keyed "numbers1" to "numbers10".
 */
public class Register2 extends AppCompatActivity {
    String title, name, phone;
    String latitudeText, longitudeText,unitText,spaceText,priceText,propertyType,certificateText,ownerName,detailsText;
    int checkedRadioId;
    CheckBox certificateCheckBox;
    RadioButton fdanRadio;
    RadioButton meterRadio;
    RadioButton selectedRadio;
    ImageView photoView;
    int photoSelected = 0;
    /**
     * Read in onActivityResult as the image source when the result Intent has no data, and cleared
     * there after use so a later result cannot pick it up again.
     */
    Uri cameraUri;
    /**
     * Stays null until onActivityResult decodes an image, and edit() uses that null to choose the
     * default drawable.
     */
    private Bitmap photoBitmap;
    private String photoName;
    private String imageKeyName = "image";
    private String nameKey = "name";
    private String uploadUrl = "http://192.168.43.248/imgeUpload/upload.php";
    /**
     * Only results carrying this request code are handled in onActivityResult; any other code is
     * ignored.
     */
    private int requestImage = 1;
    String defaultPhone;
    String country;
    int permission;
    EditText  nameEdit,phoneEdit,spaceEdit ,priceEdit ,titleEdit,detailsEdit;;
    final private int takePictureOption = 1;
    final private int galleryOption = 2;
    private static Animation shakeAnimation;
    /**
     * With the camera permission granted, shows a three-item dialog whose clicks go to
     * ImageSourceDialogListener, which receives the same items array. Without the permission it
     * only requests it with code 2 and shows nothing. This class does not override
     * onRequestPermissionsResult, so the dialog appears only on a later call.
     */
    final void showImageSourceDialog() {
        try {

            if (getPackageManager().checkPermission(Manifest.permission.CAMERA,getPackageName())==PackageManager.PERMISSION_GRANTED){
                    final CharSequence[] items = {getResources().getString(R.string.take_a_picture),
                            getResources().getString(R.string.select_from_gallery),getResources().getString(R.string.cancel)};
                    AlertDialog.Builder builder = new AlertDialog.Builder(Register2.this);
                    builder.setTitle(getResources().getString(R.string.options));
                    builder.setItems(items, new ImageSourceDialogListener(this, items));

                    final AlertDialog alert = builder.create();

                    alert.show();

            }else {


                ActivityCompat.requestPermissions(Register2.this,
                        new String[]{Manifest.permission.CAMERA},
                        2);

            }



        }catch (Exception e){
            // Any exception while building or showing the dialog becomes a generic error toast.
            Toast.makeText(this,  getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }




    }

    /**
     * Keeps the aspect ratio and sets the longer side to 960, with integer division. For example,
     * 3000x2000 becomes 960x640 and 480x320 is enlarged to 960x640. A square image takes the else
     * branch and becomes 960x960.
     */
    public String encodeBitmapToBase64(Bitmap bm) {
        int bHeight = bm.getHeight();
        int bWidth = bm.getWidth();
        int maxDimension = 960;
        if(bWidth>bHeight){
            bHeight = (bHeight*maxDimension)/bWidth;
            bWidth = maxDimension;
        } else {
            bWidth = (bWidth*maxDimension)/bHeight;
            bHeight = maxDimension;
        }
        bm = Bitmap.createScaledBitmap(bm,bWidth,bHeight,false);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        byte[] b = byteArrayOutputStream.toByteArray();
        String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
        return  encodedImage;
    }
    /**
     * Applies the same 960-pixel scaling and JPEG compression as encodeBitmapToBase64 but returns
     * the scaled Bitmap, which onActivityResult uses only as the preview.
     */
    public Bitmap scaleBitmap(Bitmap bm) {
        int bHeight = bm.getHeight();
        int bWidth = bm.getWidth();
        int maxDimension = 960;
        if(bWidth>bHeight){
            bHeight = (bHeight*maxDimension)/bWidth;
            bWidth = maxDimension;
        } else {
            bWidth = (bWidth*maxDimension)/bHeight;
            bHeight = maxDimension;
        }
        bm = Bitmap.createScaledBitmap(bm,bWidth,bHeight,false);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        byte[] b = byteArrayOutputStream.toByteArray();
        String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
        return  bm;
    }











    /**
     * Closes the screen, with the same effect as the home arrow handled in onOptionsItemSelected.
     */
    public void back (View view){


        Register2.this.finish();
    }




    /**
     * Reads the location, user id, folder name, publication count, country and permission from the
     * launch extras. It then validates the form and either starts the register and increment tasks
     * or signals the missing fields.
     */
    public void edit(View view) {

        Bundle bundle = getIntent().getExtras();
        // Missing numeric extras read as 0 through Bundle's defaults, so an absent location is
        // sent as 0.0, 0.0.
        double latitude= (bundle.getDouble("numbers1"));
        double longitude= (bundle.getDouble("numbers2"));
        int userId = ((bundle.getInt("numbers3")));
        String dirName = ((bundle.getString("numbers4")));
        int publicationCount = ((bundle.getInt("numbers5")));
        country = ((bundle.getString("numbers9")));
        permission = ((bundle.getInt("numbers10")));
        String id = Integer.toString(userId);
        // The permission is sent as the last register argument.
        String permissionText = Integer.toString(permission);
        name = nameEdit.getText().toString();
        phone = phoneEdit.getText().toString();
        title = titleEdit.getText().toString();
        latitudeText =java.lang.Double.toString( latitude);
         longitudeText =java.lang.Double.toString( longitude);
        spaceText = spaceEdit.getText().toString();
        priceText = priceEdit.getText().toString();
        detailsText = detailsEdit.getText().toString();
        certificateCheckBox = findViewById(R.id.checkBox);

        if (certificateCheckBox.isChecked())
            certificateText = getResources().getString(R.string.yes_search_certificate);
        else certificateText = getResources().getString(R.string.no_search_certificate);


        // getCheckedRadioButtonId returns -1 when nothing is checked. In that case propertyType
        // and unitText keep their earlier values, which are null on the first attempt, and the
        // null check below rejects the form.
        checkedRadioId = ((RadioGroup) findViewById(R.id.rBGPoly)).getCheckedRadioButtonId();
        selectedRadio = findViewById(checkedRadioId);

        if (checkedRadioId != -1) {


            propertyType = selectedRadio.getText().toString();



            // Any of these three literal labels selects the meter unit. Every other label,
            // including any other wording, selects acre.
            if (propertyType.equals("سكنية")||propertyType.equals("Residential")||propertyType.equals("Résidentiel"))

                unitText= getResources().getString(R.string.meter);
            else unitText = getResources().getString(R.string.acre);

        }

        // Name, title, phone, price, space, property type and details must all be non-empty, while
        // the certificate checkbox and the photo are optional. Whitespace counts as content.
        if (name.length() > 0 && title.length() > 0 && phone.length() > 0 && priceText.length() > 0&& spaceText.length() > 0&&propertyType != null&&propertyType.toString().length()>0&&detailsText.toString().length()>0) {

            try {

                SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                String strDate = sdfDate.format(new Date());

                // The end timestamp is 30 days after now, in yyyy-MM-dd-HH-mm-ss format, while
                // strDate holds today in dd/MM/yyyy.
                SimpleDateFormat sdfFullDate = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH);
                GregorianCalendar gCal = new GregorianCalendar();
                gCal.add(Calendar.DAY_OF_MONTH, +30);
                String strFullDateEnd = sdfFullDate.format(gCal.getTime());
                // The default drawable is decoded on every submit but is used only when no photo
                // was picked.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.saledefualt );

                String photoAsString = "";
                String photoFileName;
                if (photoBitmap == null) {

                    photoAsString =  this.encodeBitmapToBase64(bitmap);
                    // Without a picked photo, the file name is just the current timestamp. With
                    // one, it is the name built in onActivityResult.
                    photoFileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());

                } else {

                    photoAsString =  this.encodeBitmapToBase64(photoBitmap);
                    photoFileName = photoName;}

                // The values are passed positionally after the "register" action, so reordering
                // them changes what each one means to the task.
                new RegisterLandTask(this).execute("register",name, phone, title, latitudeText, longitudeText, spaceText, priceText,unitText, photoAsString, photoFileName, certificateText, strDate, strFullDateEnd,id,dirName, country,detailsText,permissionText);

                // The count sent is the launch extra plus one, so a numbers5 of 4 sends "5".
                int countTillNow = publicationCount +1 ;
                String countText = Integer.toString(countTillNow);

                new IncrementCountTask(this).execute("increment",id,countText);


            } catch (Exception e) {
                Toast.makeText(this,  getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
            }
        } else {
            // The failure path gives three cues: a toast, a 100 ms vibration and the shake
            // animation on the root layout.
            new ToastHelper().showToast(this, getResources().getString(R.string.all_fields_are_required));

            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(100);

            shakeAnimation = AnimationUtils.loadAnimation(this,
                    R.anim.shake);


            LinearLayout register = findViewById(R.id.activity_register);


            register.startAnimation(shakeAnimation);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == requestImage) {
            if (resultCode == RESULT_OK) {
                Uri imageUri = null;
                // Gallery results carry the image in the Intent data, and only when that is absent
                // is cameraUri used.
                if (data != null && data.getData() != null) {
                    imageUri = data.getData();
                } else if (cameraUri != null) {
                    imageUri = cameraUri;
                    cameraUri = null;
                }
                if (imageUri != null) {
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH);
                        // A timestamp is appended to the last path segment, so picking the same
                        // file twice gives different names.
                        photoName = imageUri.getLastPathSegment() + sdf.format(new Date());
                        photoView.setVisibility(View.VISIBLE);
                        // The full-resolution bitmap is stored and only a scaled copy is shown, so
                        // edit() scales it again when encoding.
                        photoBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);

                        Bitmap bitmap = this.scaleBitmap(photoBitmap);
                        photoView.setImageBitmap(bitmap);
                        photoSelected = 1;
                    } catch (IOException e) {
                        // On a read failure photoBitmap keeps its previous value, so edit() uses
                        // the earlier photo or the default.
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        final ActionBar actionBar = getSupportActionBar();
        // The up arrow shown here is handled as android.R.id.home in onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Extras "numbers6" to "numbers8" prefill the owner name, title and phone.
        Bundle bundle = getIntent().getExtras();
        ownerName = ((bundle.getString("numbers6")));
        String title= (bundle.getString("numbers7"));
         defaultPhone= (bundle.getString("numbers8"));
        try{


            // A null or empty phone extra falls back to the stored username. A null makes
            // length() throw, which lands in the catch.
            if(defaultPhone.length() > 0)
            {} else {

                defaultPhone = UsernamePrefs.getUsername(this);

            }

        }catch (Exception e){
            defaultPhone = UsernamePrefs.getUsername(this);

        }



        nameEdit = findViewById(R.id.EDName);
        // The owner name, title and phone from the extras are written into the fields that edit()
        // later reads back.
        nameEdit.setText(ownerName);
        phoneEdit = findViewById(R.id.EDPassword);
        phoneEdit.setText(defaultPhone);
                spaceEdit = findViewById(R.id.EDSpace);
        priceEdit = findViewById(R.id.EDPrice);
        titleEdit= findViewById(R.id.EDTitle);
        titleEdit.setText(title);
        detailsEdit = findViewById(R.id.EDDetails);
        meterRadio=findViewById(R.id.meter);
        fdanRadio=findViewById(R.id.fdan);
        photoView = findViewById(R.id.imageView);
        // Photo taps go to RegisterPhotoClickListener, which is constructed with this activity.
        photoView.setOnClickListener(new RegisterPhotoClickListener(this));

    }






    /**
     * Returns true without inflating any items, so the home arrow is the only action bar control.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        final int id = item.getItemId();


        // The home arrow finishes the activity instead of navigating to a parent.
        if (id == android.R.id.home) {

            finish();
            return true;
        }


        return super.onOptionsItemSelected(item);

    }
}

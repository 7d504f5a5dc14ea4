/*
 * Collects a shop listing's fields and up to ten photos, then sends them in one registration
 * request and raises the user's publication count. onCreate fills the form from intent extras and
 * wires each of the ten image slots to a click listener. Tapping a slot stores its index in pos,
 * choosePhotoSource checks the camera permission and offers camera or gallery, and
 * onActivityResult loads the returned image into that same slot. edit validates the form, encodes
 * every slot as Base64 JPEG (a default drawable fills empty slots) and starts ShopRegisterTask and
 * IncrementCountTask. All slot state lives in parallel arrays indexed 0 to 9, so pos must be set
 * before a picker is launched.
 */
package com.valronix.allail.wayn.shops;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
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
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class RegisterShops extends android.support.v7.app.AppCompatActivity {

    /**
     * Flat copies of the ten names and ten encoded images, filled from allImageName and
     * allImageToUpload just before the request so they can be passed positionally to
     * ShopRegisterTask.
     */
    String photoName1, photoName2, photoName3, photoName4, photoName5, photoName6, photoName7, photoName8, photoName9, photoName10, photo1, photo2,
            photo3, photo4, photo5, photo6, photo7, photo8, photo9, photo10;
    /**
     * Resized bitmap picked for each slot 0 to 9, or null while the slot still needs the default
     * image.
     */
    Bitmap[] allBitMaps = new Bitmap[10];
    /**
     * The ImageView for each slot, stored at the same index as its bitmap so a pick result can be
     * shown in the right place.
     */
    ImageView[] loadedImages = new ImageView[10];
    EditText name, phone, titleName, space, Price, Details;
    private static Animation shakeAnimation;
    RadioButton saleRadio, rentRadio, radioButton;
    String shopName, personPhone, propertyTittle, locationLat, locationLong, propertySpace, propertyAskingPrice, checked, checkedLabel, details;
    /**
     * Id returned by the radio group, -1 when nothing is selected.
     */
    int checkedId;

    public void back(View v) {
        finish();
    }

    /**
     * Parallel to allBitMaps: the Base64 payload sent for each slot, the name sent with it, and
     * the name recorded when a photo was picked (written in onActivityResult, read in edit only
     * for slots that have a bitmap).
     */
    String[] allImageToUpload = new String[10];
    String[] allImageName = new String[10];
    String[] allImageNew = new String[10];
    /**
     * Slot index of the photo being picked, written by a slot listener and read when the picker
     * returns, so a result always lands in whichever slot was tapped last.
     */
    int pos;

    /**
     * Submit handler: reads the position, user id, directory name, publication count, country and
     * permission from the launching intent and gathers the form. It starts the upload only when
     * every text field and the sale/rent choice are non-empty. Any exception, including absent
     * extras, ends in a generic error toast.
     */
    public void edit(View v) {
        try {
            Bundle extras = getIntent().getExtras();
            double latitude = extras.getDouble("numbers1");
            double longitude = extras.getDouble("numbers2");
            int userId = extras.getInt("numbers3");
            String dirName = extras.getString("numbers4");
            int publicationCount = extras.getInt("numbers5");
            country = extras.getString("numbers9");
            permission = extras.getInt("numbers10");
            String userIdText = Integer.toString(userId);
            String permissionText = Integer.toString(permission);
            shopName = name.getText().toString();
            personPhone = phone.getText().toString();
            locationLat = Double.toString(latitude);
            locationLong = Double.toString(longitude);
            propertyTittle = titleName.getText().toString();
            propertySpace = space.getText().toString();
            propertyAskingPrice = Price.getText().toString();
            details = Details.getText().toString();
            RadioGroup radioGroup = findViewById(R.id.rBGPoly);
            checkedId = radioGroup.getCheckedRadioButtonId();
            radioButton = findViewById(checkedId);
            // getCheckedRadioButtonId returns -1 when no option is selected; then checkedLabel and
            // checked keep whatever they held before.
            if (checkedId != -1) {
                checkedLabel = radioButton.getText().toString();
                // The label is matched against three localized spellings of the rent option, and
                // anything else counts as sale. The value sent is the rent or sale string resource
                // for the current locale, not the label itself.
                if (checkedLabel.equals("\u0644\u0644\u0625\u064a\u062c\u0627\u0631") || checkedLabel.equals("Rent") || checkedLabel.equals("Louer")) {
                    checked = getResources().getString(R.string.rent);
                } else {
                    checked = getResources().getString(R.string.sale);
                }
            }
            // Only length is tested, so whitespace-only input counts as filled.
            if (shopName.length() > 0 && propertyTittle.length() > 0 && personPhone.length() > 0 && propertyAskingPrice.length() > 0 && propertySpace.length() > 0 &&
                    checkedLabel.toString().length() > 0 && details.toString().length() > 0) {
                //create image to upload
                String date = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
                // The listing date is today as dd/MM/yyyy. The expiry is 30 days later as
                // yyyy-MM-dd-HH-mm-ss, both taken from the device clock in the default time zone.
                SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH);
                Calendar c = new GregorianCalendar();
                c.add(Calendar.DATE, 30);
                Date resultdate = c.getTime();
                String dateexpired = formatDate.format(resultdate);
                // Decoded once and reused for every empty slot.
                Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.saledefualt);

                // Every slot is always filled: empty ones get the default image, picked ones get
                // their own bitmap and recorded name.
                for (int x = 0; x <= 9; x++) {     //setup 10 images
                    if (allBitMaps[x] == null) {            //no photo picked for this slot, upload the default image
                        allImageToUpload[x] = encodeBitmap(defaultBitmap);
                        //create timedate name to each photo
                        String timeStampin = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
                        // int plus String concatenates, so slot 3 is named "3" followed by the
                        // yyyyMMdd_HHmmss stamp. Empty slots built in the same second share the
                        // stamp, and only the leading index keeps their names apart.
                        allImageName[x] = x+timeStampin;
                    } else {
                        allImageToUpload[x] = encodeBitmap(allBitMaps[x]); //get the image from the allBitMaps and set it in the allImageToUpload
                        allImageName[x] = allImageNew[x];
                    }
                }
                photoName1 = allImageName[0];
                photoName2 = allImageName[1];
                photoName3 = allImageName[2];
                photoName4 = allImageName[3];
                photoName5 = allImageName[4];
                photoName6 = allImageName[5];
                photoName7 = allImageName[6];
                photoName8 = allImageName[7];
                photoName9 = allImageName[8];
                photoName10 = allImageName[9];
                photo1 = allImageToUpload[0];
                photo2 = allImageToUpload[1];
                photo3 = allImageToUpload[2];
                photo4 = allImageToUpload[3];
                photo5 = allImageToUpload[4];
                photo6 = allImageToUpload[5];
                photo7 = allImageToUpload[6];
                photo8 = allImageToUpload[7];
                photo9 = allImageToUpload[8];
                photo10 = allImageToUpload[9];
                // The argument order is the contract with ShopRegisterTask: the action, the form
                // and location values, ten image/name pairs, listing and expiry dates, user id,
                // directory name, country and permission.
                new ShopRegisterTask(this).execute("register", shopName, personPhone, propertyTittle, locationLat, locationLong, propertySpace, propertyAskingPrice,
                        checked,details, photo1, photoName1, photo2,photoName2, photo3, photoName3, photo4, photoName4, photo5, photoName5, photo6,
                        photoName6, photo7, photoName7, photo8,photoName8, photo9, photoName9, photo10, photoName10, date, dateexpired, userIdText,
                        dirName,country,permissionText);
                // Started right after the registration task and neither task waits for the other.
                // A stored count of 4 is sent as "5".
                IncrementCountTask incrementCountTask = new IncrementCountTask(this);
                String newCount = Integer.toString(publicationCount+1);
               incrementCountTask.execute("increment",userIdText,newCount);
            } else {
                // Validation failure: a toast, a 100 ms vibration and a shake animation on the
                // root layout; nothing is sent.
                ToastHelper toast = new ToastHelper();
                toast.showToast(RegisterShops.this, getResources().getString(R.string.all_fields_are_required));
                Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v1.vibrate(100);
                shakeAnimation = AnimationUtils.loadAnimation(RegisterShops.this, R.anim.shake);
                LinearLayout mainLayout = findViewById(R.id.activity_register_house);
                mainLayout.startAnimation(shakeAnimation);
            }
        }catch(Exception e){Toast.makeText(RegisterShops.this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();}
    }

    /**
     * File URI handed to the camera app. onActivityResult falls back to it when the result intent
     * carries no data, and clears it after use.
     */
    Uri cameraImageUri;
    private String uploadImageKey = "image";
    private String uploadNameKey = "name";
    private final int cameraOption = 1, galleryOption = 2;
    /**
     * Camera and gallery share this request code, so onActivityResult tells them apart only by
     * whether the intent has data.
     */
    private int imageRequestCode = 1;
    private String uploadUrl = "http://203.0.113.10/imgeUpload/upload.php";
    /**
     * Set to 1 once any photo has been loaded into a slot.
     */
    int photoChanged = 0;
    String userPhone, country;
    int permission;

    /**
     * Scales so the longer side becomes 960 px with the aspect ratio kept, then compresses as JPEG
     * at quality 50 and Base64-encodes with DEFAULT flags, which insert line breaks. For example,
     * 1920x1080 gives height 960*1080/1920 = 540, so 960x540, and 1080x1920 gives 540x960. A
     * 480x320 image is enlarged to 960x640, and a square takes the else branch to 960x960. Integer
     * division truncates.
     */
    public String encodeBitmap(Bitmap bitmap) {
        int maxHeight = 960;
        int maxWidth = 960;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width > height) {
            height = (maxHeight * height) / width;
            width = maxHeight;
        } else {
            width = (maxWidth * width) / height;
            height = maxWidth;
        }
        // Filter false scales without bilinear filtering.
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bo);
        byte[] b = bo.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * Applies the same 960 px resize as encodeBitmap but returns the resized bitmap. Because
     * picked photos are stored already resized, encodeBitmap computes the same size for them again
     * (960x540 stays 960x540).
     */
    public Bitmap scaleBitmap(Bitmap bitmap) {
        int maxHeight = 960;
        int maxWidth = 960;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width > height) {
            height = (maxHeight * height) / width;
            width = maxHeight;
        } else {
            width = (maxWidth * width) / height;
            height = maxWidth;
        }
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bo);
        byte[] b = bo.toByteArray();
        String base64 = Base64.encodeToString(b, Base64.DEFAULT);
        return bitmap;
    }

    /**
     * Handles a picker result for the slot in pos. Gallery results carry a content URI in the
     * intent; camera results fall back to cameraImageUri. The stored name is the URI's last path
     * segment plus a timestamp, and the image is read through the content resolver, resized and
     * shown. Cancelled or other results are ignored. An IOException while decoding leaves the
     * slot's old bitmap, although its new name and visibility are already set.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        if (requestCode == imageRequestCode && resultCode == RESULT_OK) {
            Uri selectedImage = null;
            if (imageReturnedIntent != null && imageReturnedIntent.getData() != null) {
                selectedImage = imageReturnedIntent.getData();
            } else if (cameraImageUri != null) {
                selectedImage = cameraImageUri;
                cameraImageUri = null;
            }
            if (selectedImage == null) return;
            try {
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
                allImageNew[pos] = selectedImage.getLastPathSegment()+ timeStamp;
                loadedImages[pos].setVisibility(View.VISIBLE);
                allBitMaps[pos] = scaleBitmap(MediaStore.Images.Media.getBitmap(RegisterShops.this.getContentResolver(), selectedImage));
                Bitmap bitmap = allBitMaps[pos];
                loadedImages[pos].setImageBitmap(bitmap);
                photoChanged = 1;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Each slot listener stores its index in pos before opening the source dialog, because the
     * later result is routed only by pos.
     */
    class ShopPhotoSlot0Listener implements View.OnClickListener {
        public void onClick(View arg0) {pos = 0; choosePhotoSource();}
    }
    class ShopPhotoSlot1Listener implements View.OnClickListener {
        public void onClick(View arg0) {
            pos = 1;
            choosePhotoSource();
        }
    }
    class ShopPhotoSlot2Listener implements View.OnClickListener {
        public void onClick(View arg0) {
            pos = 2;
            choosePhotoSource();
        }
    }
    class ShopPhotoSlot3Listener implements View.OnClickListener {
        public void onClick(View arg0) {
            pos = 3;
            choosePhotoSource();
        }
    }
    class ShopPhotoSlot4Listener implements View.OnClickListener {
        public void onClick(View arg0) {
            pos = 4;
            choosePhotoSource();
        }
    }
    class ShopPhotoSlot5Listener implements View.OnClickListener {
        public void onClick(View arg0) {
            pos = 5;
            choosePhotoSource();
        }
    }
    class ShopPhotoSlot6Listener implements View.OnClickListener {
        public void onClick(View arg0) {
            pos = 6;
            choosePhotoSource();
        }
    }
    class ShopPhotoSlot7Listener implements View.OnClickListener {
        public void onClick(View arg0) {
            pos = 7;
            choosePhotoSource();
        }
    }
    class ShopPhotoSlot8Listener implements View.OnClickListener {
        public void onClick(View arg0) {
            pos = 8;
            choosePhotoSource();
        }
    }

    class ShopPhotoSlot9Listener implements View.OnClickListener {
        public void onClick(View arg0) {
            pos = 9;
            choosePhotoSource();
        }
    }

    /**
     * Maps a dialog item to an action by comparing its label with the string resources, so the
     * three labels must stay distinct.
     */
    class ImagePickerDialogListener implements DialogInterface.OnClickListener {
        CharSequence[] options;
        ImagePickerDialogListener(CharSequence[] items) {
            options = items;
        }

        public void onClick(DialogInterface dialogInterface, int i) {
            if (options[i].equals(getResources().getString(R.string.take_a_picture))) {
                // The camera writes the full-size photo to a uniquely named file in the external
                // storage root. The URI is kept because the camera's result intent may arrive
                // without data.
                Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "profile_picture1" + System.currentTimeMillis() + ".jpg"));
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                cameraImageUri = imageUri;
                startActivityForResult(intent, imageRequestCode);
            } else if (options[i].equals(getResources().getString(R.string.select_from_gallery))) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Wrapped in a chooser so the user picks which app supplies the image.
                startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.select_a_photo)), imageRequestCode);
            } else if (options[i].equals(getResources().getString(R.string.cancel))) {
                dialogInterface.dismiss();
            }
        }
    }

    /**
     * Shows the three-option dialog only when the camera permission is granted; otherwise it only
     * requests the permission with code 2, and the user must tap the slot again. Gallery selection
     * sits behind the same check.
     */
    final void choosePhotoSource() {
        try {
            //CAMERA permission granted?
                int permissionTry = getPackageManager().checkPermission(android.Manifest.permission.CAMERA, getPackageName());
                if (permissionTry == PackageManager.PERMISSION_GRANTED) {
                    final CharSequence[] items = {getResources().getString(R.string.take_a_picture), getResources().getString(R.string.select_from_gallery),
                            getResources().getString(R.string.cancel)};
                    AlertDialog.Builder addPhotoBuilder = new AlertDialog.Builder(RegisterShops.this);
                    addPhotoBuilder.setTitle(getResources().getString(R.string.options));
                    // Clicks go to the package-level ImagePickerDialogListener built with this
                    // activity and the same items array, so indices and labels match.
                    addPhotoBuilder.setItems(items, new com.valronix.allail.wayn.shops.ImagePickerDialogListener(this, items));
                    AlertDialog dialog = addPhotoBuilder.create();
                    dialog.show();
                } else {
                    ActivityCompat.requestPermissions(RegisterShops.this, new String[]{Manifest.permission.CAMERA}, 2);
                }
        } catch (Exception e) {
            Toast.makeText(RegisterShops.this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Fills name, title and phone from extras numbers6 to numbers8. The phone falls back to the
     * saved username when the extra is empty or absent, because a null value throws on length()
     * and lands in the catch. Each ImageView is stored at its slot index and gets the listener for
     * that index.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_shops);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle extras = getIntent().getExtras();
        String EDName = extras.getString("numbers6");
        String EDTitle = extras.getString("numbers7");
        userPhone = extras.getString("numbers8");
        try {
            if (userPhone.length() > 0) {
                //do nothing
            } else {
                userPhone = UsernamePrefs.getUsername(RegisterShops.this);
            }
        } catch (Exception e) {
            userPhone = UsernamePrefs.getUsername(RegisterShops.this);
        }
        name = findViewById(R.id.EDName);
        name.setText(EDName);
        phone = findViewById(R.id.EDPassword);
        phone.setText(userPhone);
        space = findViewById(R.id.EDSpace);
        Price = findViewById(R.id.EDPrice);
        titleName = findViewById(R.id.EDTitle);
        titleName.setText(EDTitle);
        Details = findViewById(R.id.EDDetails);
        rentRadio = findViewById(R.id.rent);
        saleRadio = findViewById(R.id.sale);
        //append 10 images listeners
        loadedImages[0] = findViewById(R.id.imageView1);
        loadedImages[0].setOnClickListener(new com.valronix.allail.wayn.shops.ShopPhotoSlot0Listener(this));

        loadedImages[1] = findViewById(R.id.imageView2);
        loadedImages[1].setOnClickListener(new com.valronix.allail.wayn.shops.ShopPhotoSlot1Listener(this));

        loadedImages[2] = findViewById(R.id.imageView3);
        loadedImages[2].setOnClickListener(new com.valronix.allail.wayn.shops.ShopPhotoSlot2Listener(this));

        loadedImages[3] = findViewById(R.id.imageView4);
        loadedImages[3].setOnClickListener(new com.valronix.allail.wayn.shops.ShopPhotoSlot3Listener(this));

        loadedImages[4] = findViewById(R.id.imageView5);
        loadedImages[4].setOnClickListener(new com.valronix.allail.wayn.shops.ShopPhotoSlot4Listener(this));

        loadedImages[5] = findViewById(R.id.imageView6);
        loadedImages[5].setOnClickListener(new com.valronix.allail.wayn.shops.ShopPhotoSlot5Listener(this));

        loadedImages[6] = findViewById(R.id.imageView7);
        loadedImages[6].setOnClickListener(new com.valronix.allail.wayn.shops.ShopPhotoSlot6Listener(this));

        loadedImages[7] = findViewById(R.id.imageView8);
        loadedImages[7].setOnClickListener(new com.valronix.allail.wayn.shops.ShopPhotoSlot7Listener(this));

        loadedImages[8] = findViewById(R.id.imageView9);
        loadedImages[8].setOnClickListener(new com.valronix.allail.wayn.shops.ShopPhotoSlot8Listener(this));

        loadedImages[9] = findViewById(R.id.imageView10);
        loadedImages[9].setOnClickListener(new com.valronix.allail.wayn.shops.ShopPhotoSlot9Listener(this));
    }

    /**
     * Returns true without adding any items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate closes the screen, the same as back().
        if(item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}

/*
 * Collects a building listing from a form, lets the user attach up to ten photos, and sends
 * everything in one background task. onCreate reads prefill values from the launching intent and
 * registers ten image slots. The image chosen for a slot arrives in onActivityResult, which stores
 * it at photoIndex. edit then reads the form, turns every slot into a Base64 JPEG with a name, and
 * passes them with the text fields to BuildingSubmitTask, followed by IncrementCountTask. The
 * arrays photoBitmaps, photoViews, photoBase64s, photoNames and savedPhotoNames all share the slot
 * number 0 to 9 as their index.
 */
package com.valronix.allail.wayn.buildings;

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
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Screen for registering one building; form state lives in instance fields so the picker callbacks
 * and the submit step can share it.
 */
public class RegisterBuildings extends AppCompatActivity {
    /**
     * Static, but reloaded on every failed validation before it is started.
     */
    private static Animation shakeAnimation;
    int photoChanged;
    /**
     * Full-size bitmaps per slot; a null entry means the slot is empty and edit substitutes the
     * default drawable for it.
     */
    Bitmap[] photoBitmaps;
    /**
     * Slot that the next onActivityResult writes into; whatever value it holds when the result
     * arrives decides which view and array entry change.
     */
    int photoIndex;
    String[] photoBase64s;
    String[] photoNames;
    /**
     * Names made when an image is picked; edit reuses them so a picked photo keeps the name it got
     * at pick time.
     */
    String[] savedPhotoNames;
    EditText nameEdit, phoneEdit, titleEdit, spaceEdit, priceEdit, detailsEdit,
            editApartments, editFloors;
    ImageView[] photoViews;
    RadioButton rentRadio, saleRadio, checkedRadio;
    /**
     * Used only when a picker result carries no data URI, and cleared after that one use.
     */
    Uri cameraImageUri;
    int checkedRadioId;
    int permission;
    /**
     * The photoName and photoData fields are filled from the arrays right before submitting, one
     * field per slot.
     */
    String ownerPhone, ownerName, phone, title, latitude, longitude,
            transactionType, photoName1, photoName2, photoName3,
            photoName4, photoData1, photoName5, photoName6, photoName7,
            photoName8, photoName9, photoName10, photoData2, photoData3,
            photoData4, photoData5, photoData6, photoData7, photoData8,
            photoData9, photoData10, spaceText, priceText, apartmentsText,
            floorsText, selectedTypeText, detailsText, country;
    private String imageKey, nameKey, uploadUrl;
    /**
     * pickRequestCode and cameraRequestCode are both 1, so onActivityResult handles gallery and
     * camera results under one check and tells them apart by whether the intent has a data URI.
     */
    private int pickRequestCode;
    private final int cameraRequestCode, permissionRequestCode;

    /**
     * All arrays have length 10 to match the ten image views wired in onCreate.
     */
    public RegisterBuildings() {
        photoBitmaps = new Bitmap[10];
        photoViews = new ImageView[10];
        photoBase64s = new String[10];
        photoNames = new String[10];
        savedPhotoNames = new String[10];
        photoChanged = 0;
        imageKey = "image";
        nameKey = "name";
        pickRequestCode = 1;
        cameraRequestCode = 1;
        permissionRequestCode = 2;
        uploadUrl = "http://192.168.43.248/imgeUpload/upload.php";
    }

    // Offers camera or gallery as photo source, asking for the camera permission first if it is missing.
    final void showPhotoOptions() {
        try {
            // Permission state is read on every call, so a grant given after the prompt takes
            // effect on the next tap.
            int result = this.getPackageManager().checkPermission("android.permission.CAMERA", this.getPackageName());
            if (result == PackageManager.PERMISSION_GRANTED) {
                final CharSequence[] items = {this.getResources().getString(R.string.take_a_picture),
                        this.getResources().getString(R.string.select_from_gallery),
                        this.getResources().getString(R.string.cancel)};

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(this.getResources().getString(R.string.options));
                // The listener gets the same three labels the dialog shows as rows.
                builder.setItems(items, new PhotoSourceDialogListener(this, items));
                builder.create().show();
            } else {
                // This branch only asks for the permission and shows no dialog; this class does
                // not override onRequestPermissionsResult, so the user has to tap the slot again
                // after granting.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, permissionRequestCode);
            }
        } catch (Exception e) {
            Toast.makeText(this, this.getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Fits the longer side to 960 pixels and returns the JPEG bytes as Base64. Example: 4000x3000
     * gives height 3000*960/4000 = 720, so 960x720; 1080x1920 gives width 1080*960/1920 = 540, so
     * 540x960; a square image becomes 960x960. Smaller images are scaled up the same way.
     */
    public String bitmapToBase64(Bitmap bm) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        int newWidth = 960;
        int newHeight = 960;

        // Scale the longer side to 960 pixels, keeping the aspect ratio.
        if (width > height) {
            // Landscape
            newHeight = (height * 960) / width;
        } else if (width < height) {
            // Portrait
            newWidth = (width * 960) / height;
        }

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bm, newWidth, newHeight,
                false);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Quality 50 trades detail for a smaller upload, since ten of these strings go into one
        // request.
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);

        byte[] b = baos.toByteArray();
        // Base64.DEFAULT wraps the output with line breaks, so the receiver must accept wrapped
        // Base64.
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * Applies the same 960-pixel fit as bitmapToBase64 but returns the scaled bitmap;
     * onActivityResult shows it as the slot preview while the full-size original stays in
     * photoBitmaps.
     */
    public Bitmap scaleBitmap(Bitmap bm) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        int newWidth = 960;
        int newHeight = 960;

        // Scale the longer side to 960 pixels, keeping the aspect ratio.
        if (width > height) {
            // Landscape
            newHeight = (height * 960) / width;
        } else if (width < height) {
            // Portrait
            newWidth = (width * 960) / height;
        }

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bm, newWidth, newHeight,
                false);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] photodata = baos.toByteArray();

        Base64.encodeToString(photodata, Base64.DEFAULT);

        return scaledBitmap;
    }

    public void back(View view) {
        this.finish();
    }

    /**
     * Validates the form and submits it. If the intent has no extras, or any lookup below throws,
     * the catch shows only the generic error toast and nothing is sent.
     */
    public void edit(View view) {
        try {
            Bundle extras = getIntent().getExtras();
            // Bundle returns 0 for a missing double or int key, so an absent position is sent as
            // "0.0".
            double lat = extras.getDouble("numbers1");
            double lon = extras.getDouble("numbers2");
            int userId = extras.getInt("numbers3");
            String dirName = extras.getString("numbers4");
            int publicationCount = extras.getInt("numbers5");

            country = extras.getString("numbers9");
            permission = extras.getInt("numbers10");

            String userIdText = Integer.toString(userId);
            String permissionText = Integer.toString(permission);
            ownerName = nameEdit.getText().toString();
            phone = phoneEdit.getText().toString();
            title = titleEdit.getText().toString();
            latitude = Double.toString(lat);
            longitude = Double.toString(lon);
            spaceText = spaceEdit.getText().toString();
            priceText = priceEdit.getText().toString();
            detailsText = detailsEdit.getText().toString();
            apartmentsText = editApartments.getText().toString();
            floorsText = editFloors.getText().toString();

            RadioGroup radioGroup = findViewById(R.id.rBGPoly);
            checkedRadioId = radioGroup.getCheckedRadioButtonId();
            checkedRadio = findViewById(checkedRadioId);
            // RadioGroup reports -1 when nothing is checked; in that case transactionType and
            // selectedTypeText keep their earlier values.
            if (checkedRadioId != -1) {

                selectedTypeText = checkedRadio.getText().toString();
                // The radio label is localized, so the rent label of each language is checked.
                transactionType = selectedTypeText.equals("للإيجار")
                        || selectedTypeText.equals("Rent")
                        || selectedTypeText.equals("Louer") ? this.getResources().getString(R.string.rent) : this.getResources().getString(R.string.sale);
            }
            // Every field must be non-empty; text made only of spaces still passes.
            if (ownerName.length() > 0 && title.length() > 0
                    && phone.length() > 0 && priceText.length() > 0
                    && spaceText.length() > 0
                    && selectedTypeText.toString().length() > 0
                    && detailsText.toString().length() > 0
                    && apartmentsText.toString().length() > 0
                    && floorsText.toString().length() > 0) {
                // datum is today's date as dd/MM/yyyy.
                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "dd/MM/yyyy", Locale.ENGLISH);
                Date date = new Date();
                String datum = dateFormat.format(date);
                SimpleDateFormat dateFormat1 = new SimpleDateFormat(
                        "yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH);
                GregorianCalendar cal = new GregorianCalendar();
                // datum3 is the moment 30 days from now, formatted as yyyy-MM-dd-HH-mm-ss.
                cal.add(cal.DATE, 30);
                Date date3 = cal.getTime();
                String datum3 = dateFormat1.format(date3);
                // ------------------------- photos -----------------------------------
                Bitmap defaultBitmap;
                // Decoded once per submit and encoded again for each empty slot.
                defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.saledefualt);
                for (int i = 0; i <= 9; i++) {
                    if (photoBitmaps[i] == null) {
                        photoBase64s[i] = bitmapToBase64(defaultBitmap);
                        SimpleDateFormat dateFormat2 = new SimpleDateFormat(
                                "yyyyMMdd_HHmmss", Locale.ENGLISH);
                        Date date2 = new Date();
                        String name = dateFormat2.format(date2);
                        // Empty slots are named by their index followed by a yyyyMMdd_HHmmss
                        // stamp; slot 3 gets "3" plus the stamp. Because every slot in one submit
                        // usually gets the same second, the index prefix is what keeps these names
                        // distinct.
                        photoNames[i] = (i + name);
                    } else {
                        photoBase64s[i] = bitmapToBase64(photoBitmaps[i]);
                        // A picked photo is encoded from its full-size bitmap, not from the
                        // preview.
                        photoNames[i] = (savedPhotoNames[i]);
                    }
                }
                // Copies the arrays into the single fields passed below.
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
                photoData1 = photoBase64s[0];
                photoData2 = photoBase64s[1];
                photoData3 = photoBase64s[2];
                photoData4 = photoBase64s[3];
                photoData5 = photoBase64s[4];
                photoData6 = photoBase64s[5];
                photoData7 = photoBase64s[6];
                photoData8 = photoBase64s[7];
                photoData9 = photoBase64s[8];
                photoData10 = photoBase64s[9];

                // Arguments are positional: the action "register", the text fields, ten
                // alternating data/name pairs for slots 0 to 9, the two dates, then user and
                // location values. Inserting a value shifts every later one.
                new BuildingSubmitTask(RegisterBuildings.this).execute("register", ownerName, phone, title,
                        latitude, longitude, spaceText, priceText, transactionType,
                        detailsText, photoData1, photoName1, photoData2, photoName2,
                        photoData3, photoName3, photoData4, photoName4, photoData5,
                        photoName5, photoData6, photoName6, photoData7,
                        photoName7, photoData8, photoName8, photoData9,
                        photoName9, photoData10, photoName10, datum, datum3,
                        userIdText, dirName, apartmentsText, floorsText, country, permissionText);
                // Sends the next publication count, so 4 becomes "5"; it is started right after
                // the submit task without waiting for it to finish.
                new IncrementCountTask(this).execute("increment", userIdText, Integer.toString(publicationCount + 1));
            } else {
                new ToastHelper().showToast(this, this.getResources().getString(R.string.all_fields_are_required));
                // Vibrates for 100 ms together with the toast and the shake to mark the failed
                // validation.
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(100);
                shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
                LinearLayout linearLayout = findViewById(R.id.activity_register_house);
                linearLayout.startAnimation(RegisterBuildings.shakeAnimation);
            }
        } catch (Exception e) {
            Toast.makeText(this, this.getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that were cancelled or that carry another request code are left to the
        // superclass only.
        if (requestCode == pickRequestCode && resultCode == RESULT_OK) {
            Uri uri = null;
            // A gallery result carries its image as a data URI; without one, the stored
            // cameraImageUri is used instead.
            if (data != null && data.getData() != null) {
                uri = data.getData();
            } else {
                if (cameraImageUri != null) {
                    uri = cameraImageUri;
                    // Cleared so a later result without data does not reuse the same capture.
                    cameraImageUri = null;
                }
            }
            // Neither a data URI nor a pending camera URI: no image came back.
            if (uri == null) return;
            try {
                SimpleDateFormat dateFormat2 = new SimpleDateFormat(
                        "yyyyMMdd_HHmmss", Locale.ENGLISH);
                Date date2 = new Date();
                String name = dateFormat2.format(date2);
                // Name is the URI's last path segment followed by a yyyyMMdd_HHmmss stamp.
                savedPhotoNames[photoIndex] = (uri.getLastPathSegment() + name);
                photoViews[photoIndex].setVisibility(View.VISIBLE);
                photoBitmaps[photoIndex] = MediaStore.Images.Media
                        .getBitmap(this.getContentResolver(), uri);
                Bitmap bm = scaleBitmap(photoBitmaps[photoIndex]);
                photoViews[photoIndex].setImageBitmap(bm);
                photoChanged = 1;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_register_buildings);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The "numbers6"-"numbers8" extras prefill the name, the title and the phone.
        Bundle extras1 = getIntent().getExtras();
        String name = extras1.getString("numbers6");
        String placeName = extras1.getString("numbers7");
        ownerPhone = extras1.getString("numbers8");
        try {
            // A null phone extra throws here and reaches the catch, and an empty one takes the if;
            // both fall back to UsernamePrefs.
            if (ownerPhone.length() <= 0) {
                ownerPhone = UsernamePrefs.getUsername(this);
            }
        } catch (Exception e) {
            ownerPhone = UsernamePrefs.getUsername(this);
        }
        nameEdit = this.findViewById(R.id.EDName);
        nameEdit.setText(name);
        phoneEdit = this.findViewById(R.id.EDPassword);
        phoneEdit.setText(ownerPhone);
        spaceEdit = this.findViewById(R.id.EDSpace);
        priceEdit = this.findViewById(R.id.EDPrice);
        titleEdit = this.findViewById(R.id.EDTitle);
        titleEdit.setText(placeName);
        detailsEdit = this.findViewById(R.id.EDDetails);
        editApartments = this.findViewById(R.id.EDRooms);
        editFloors = this.findViewById(R.id.EDWc);
        rentRadio = this.findViewById(R.id.rent);
        saleRadio = this.findViewById(R.id.sale);

        // Each slot gets its own listener class bound to this activity.
        photoViews[0] = this.findViewById(R.id.imageView1);
        photoViews[0].setOnClickListener(new PhotoSlot0ClickListener(this));
        photoViews[1] = this.findViewById(R.id.imageView2);
        photoViews[1].setOnClickListener(new PhotoSlot1ClickListener(this));
        photoViews[2] = this.findViewById(R.id.imageView3);
        photoViews[2].setOnClickListener(new PhotoSlot2ClickListener(this));
        photoViews[3] = this.findViewById(R.id.imageView4);
        photoViews[3].setOnClickListener(new PhotoSlot3ClickListener(this));
        photoViews[4] = this.findViewById(R.id.imageView5);
        photoViews[4].setOnClickListener(new PhotoSlot4ClickListener(this));
        photoViews[5] = this.findViewById(R.id.imageView6);
        photoViews[5].setOnClickListener(new PhotoSlot5ClickListener(this));
        photoViews[6] = this.findViewById(R.id.imageView7);
        photoViews[6].setOnClickListener(new PhotoSlot6ClickListener(this));
        photoViews[7] = this.findViewById(R.id.imageView8);
        photoViews[7].setOnClickListener(new PhotoSlot7ClickListener(this));
        photoViews[8] = this.findViewById(R.id.imageView9);
        photoViews[8].setOnClickListener(new PhotoSlot8ClickListener(this));
        photoViews[9] = this.findViewById(R.id.imageView10);
        photoViews[9].setOnClickListener(new PhotoSlot9ClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so no items appear while the up button enabled in
        // onCreate still works.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The action bar up arrow closes the screen just as back does.
            case android.R.id.home:
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

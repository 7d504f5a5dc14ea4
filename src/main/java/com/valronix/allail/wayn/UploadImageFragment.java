/*
 * Activity that lets the user pick or capture one image for a land listing and then submits the
 * listing with it. The listing fields arrive as extras numbers1 to numbers9 in onCreate. The pick
 * button opens showImageSourceDialog, and the chosen image returns through onActivityResult, where
 * the bitmap and a timestamped file name are stored. The upload button leads to
 * submitRegistration. It encodes either that bitmap or a bundled default image as Base64 JPEG and
 * hands everything to RegisterLandTask before returning to MainActivity.
 */
package com.valronix.allail.wayn;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UploadImageFragment extends android.support.v7.app.AppCompatActivity {
    String name;
    String phone;
    String title;
    String latitude;
    String longitude;
    String space;
    String price;
    String unit;
    String certificate;
    /**
     * Null until onActivityResult loads a picture. submitRegistration uses this to choose between
     * the picked image and the default one.
     */
    private Bitmap selectedBitmap;
    Button pickImageButton;
    /**
     * Set to 1 only after a picked bitmap has loaded.
     */
    int imageSelected = 0;
    ImageView previewImage;
    /**
     * Only read in submitRegistration when a picked bitmap exists.
     */
    private String imageFileName;
    private String imageKeyName = "image";
    /**
     * The request code expected back from the picker. onActivityResult ignores results with any
     * other code.
     */
    private int requestCode = 1;
    private final int optionCamera = 1;
    private final int optionGallery = 2;
    private String nameKey = "name";
    private String uploadUrl = "http://203.0.113.1/imgeUpload/upload.php";
    Button uploadButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_image_layout);
        // getExtras is null when the starting intent has no extras, so this activity must be
        // started with the numbers1 to numbers9 strings.
        Bundle bundle = getIntent().getExtras();
        this.name = bundle.getString("numbers1");
        this.phone = bundle.getString("numbers2");
        this.title = bundle.getString("numbers3");
        this.latitude = bundle.getString("numbers4");
        this.longitude = bundle.getString("numbers5");
        this.space = bundle.getString("numbers6");
        this.price = bundle.getString("numbers7");
        this.unit = bundle.getString("numbers8");
        this.certificate = bundle.getString("numbers9");
        this.pickImageButton = findViewById(R.id.pickImgaeButton);
        this.uploadButton = findViewById(R.id.upload);
        this.previewImage = findViewById(R.id.previewImage);
        this.uploadButton.setOnClickListener(new ImageUploadClickListener(this));
        this.pickImageButton.setOnClickListener(new ImageCaptureClickListener(this));
    }

    final void showImageSourceDialog() {
        try {
            // Asks the package manager whether the camera permission is granted to this package.
            // Without it, a toast is shown instead of the dialog.
            if (getPackageManager().checkPermission(Manifest.permission.CAMERA, getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                CharSequence[] options = new CharSequence[]{"إلتقاط صورة", "إختيار من الإستديوا", "إلغاء"};
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                builder.setTitle("الخيارات");
                // The listener gets the same options array so it can map the clicked index back to
                // its label.
                builder.setItems(options, new ImagePickerDialogListener(this, options));
                builder.create().show();
                return;
            }
            Toast.makeText(this, "Camera Permission error", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, "Camera Permission error", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    final void submitRegistration() {
        // The default image is decoded on every call, even when a picked bitmap is used instead.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.saledefualt);
        String imageName;
        if (this.selectedBitmap == null) {
            String encoded_string = encodeBitmap(bitmap);
            // Without a picked image, the upload name is only the current time in the
            // yyyyMMdd_HHmmss pattern.
            imageName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            // The array order is the contract with RegisterLandTask. An action word comes first,
            // then the listing fields, with the image data and image name placed between unit and
            // certificate.
            new RegisterLandTask(this).execute(new String[]{"register", this.name, this.phone, this.title, this.latitude, this.longitude, this.space, this.price, this.unit, encoded_string, imageName, this.certificate});
            // The next screen opens and this one finishes right after the task starts, without
            // waiting for its outcome.
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        String encoded_string_new = encodeBitmap(this.selectedBitmap);
        new RegisterLandTask(this).execute(new String[]{"register", this.name, this.phone, this.title, this.latitude, this.longitude, this.space, this.price, this.unit, encoded_string_new, this.imageFileName, this.certificate});
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public String encodeBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Scale so that the longer side becomes 960 pixels
        if (width > height) {
            // Integer math truncates. A 1920x1080 image becomes 960x540. A 600x800 image takes the
            // else branch and becomes 720x960, and a square image also takes the else branch.
            // Smaller images are enlarged to 960 as well.
            height = height * 960 / width;
            width = 960;
        } else {
            width = width * 960 / height;
            height = 960;
        }
        // The false flag scales without bilinear filtering.
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG quality 50 trades detail for a shorter Base64 string.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        // Base64.DEFAULT inserts line breaks into the output, which the receiver must accept.
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter shadows the field, so this.requestCode is the stored 1. Cancelled or empty
        // results are ignored and keep any earlier selection.
        if (requestCode == this.requestCode && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // The name is the Uri's last path segment followed by the timestamp. For example, a
            // segment of 42 gives 42 followed by the yyyyMMdd_HHmmss text.
            this.imageFileName = uri.getLastPathSegment() + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            try {
                // The preview is shown before the bitmap loads. On an IOException it stays visible
                // with its previous content and imageSelected is unchanged, while imageFileName
                // has already been replaced.
                this.previewImage.setVisibility(View.VISIBLE);
                this.selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                this.previewImage.setImageBitmap(this.selectedBitmap);
                this.imageSelected = 1;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

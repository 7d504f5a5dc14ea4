/*
 * Lets the owner change an existing apartment listing and submit it again. onCreate fills the
 * inputs from intent extras and starts ten ImageDownloadTask downloads, each storing a Base64 copy
 * of the current photo for its slot. Photo taps go to per-slot listeners, and a returned image
 * lands in onActivityResult in the slot named by pendingPhotoSlot. edit() reads the inputs,
 * chooses per slot between the newly picked bitmap and the downloaded copy, and passes 44
 * positional strings to EditApartmentTask. The slot-indexed arrays are the state these paths
 * share, so saving before every download has finished ends in the error toast.
 */
package com.valronix.allail.wayn.apartments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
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

/**
 * Edit screen for an existing apartment: fields, the rent/sale choice and up to ten photo URLs
 * arrive as extras, photos download into ten slots, and edit() resends every field and every slot.
 */
public class EditApartments extends android.support.v7.app.AppCompatActivity {

    /**
     * Read from extra nu31 and sent back unchanged by edit().
     */
    public String dirName;
    /**
     * The names ending in Text hold what edit() reads from the inputs. name and details serve for
     * both the loaded extra and the edited text, while phone and title keep only the loaded
     * values.
     */
    String name , phoneText , titleText , spaceText , priceText,
            details , roomsText , wcText, phone , title , type ;
    /**
     * The per-slot URLs are copied into photoUrls in onCreate. The old names come from extras nu19
     * to nu28 and are always sent back unchanged.
     */
    String photoUrl0 , photoUrl1, photoUrl2, photoUrl3, photoUrl4, photoUrl5, photoUrl6,
            photoUrl7, photoUrl8,photoUrl9, oldPhotoName0, oldPhotoName1, oldPhotoName2, oldPhotoName3,
            oldPhotoName4, oldPhotoName5, oldPhotoName6, oldPhotoName7, oldPhotoName8,oldPhotoName9;
    /**
     * latitude and longitude are never edited here and are only forwarded for the return
     * navigation; space and price only fill the inputs, because edit() sends the typed text
     * instead.
     */
    double latitude , longitude , space , price;
    /**
     * Ten slots indexed 0 to 9 across all these arrays; bitmaps[i] stays null until a photo is
     * picked for slot i.
     */
    Bitmap[] bitmaps = new Bitmap[10];
    EditText nameInput , phoneInput , titleInput , spaceInput , priceInput , detailsInput , roomsInput , wcInput;
    /**
     * Index 0 holds imageView1 and index 9 holds imageView10.
     */
    ImageView[] photoViews = new ImageView[10];
    /**
     * downloadedPhotos[i] holds the Base64 JPEG of the fetched image and is what edit() resends
     * for untouched slots.
     */
    String[] encodedPhotos = new String[10] , photoUrls = new String[10] , downloadedPhotos = new String[10];
    /**
     * rooms and wc only fill their inputs; listingId is sent back as text.
     */
    int listingId , rooms , wc;
    /**
     * photoFileNames[i] is set when a photo is picked for slot i, while photoStamps[i] is rebuilt
     * on every edit() call.
     */
    String[] photoFileNames = new String[10] , photoStamps = new String[10];
    /**
     * Per-slot copies of photoStamps, refreshed by edit() just before they are passed to execute.
     */
    String photoStamp0 , photoStamp1 , photoStamp2 , photoStamp3 , photoStamp4 , photoStamp5
            , photoStamp6 , photoStamp7 , photoStamp8, photoStamp9;
    /**
     * Per-slot copies of encodedPhotos, refreshed together with the stamps.
     */
    String encodedPhoto0 , encodedPhoto1 , encodedPhoto2 , encodedPhoto3 , encodedPhoto4 , encodedPhoto5 ;
    String encodedPhoto6, encodedPhoto7, encodedPhoto8, encodedPhoto9;
    /**
     * Compared with the request code in onActivityResult; results with any other code are ignored.
     */
    private int captureRequestCode = 1;
    /**
     * pendingPhotoSlot selects which slot onActivityResult fills; loadIndex serves as the download loop
     * counter in onCreate.
     */
    int pendingPhotoSlot , loadIndex;
    /**
     * Fallback source when the result intent carries no data URI; it is cleared after one use so a
     * later result cannot reuse a stale image.
     */
    android.net.Uri cameraImageUri;
    /**
     * Shown in onCreate before the downloads start, and dismissed by whichever path the slot 9
     * download takes.
     */
    ProgressDialog loadingDialog;

    /**
     * Shows the take, pick or cancel dialog; without camera permission it also
     * requests it with code 2. The gallery needs no camera permission, and the camera choice asks
     * again for what it lacks.
     */
    final void showPhotoSourceDialog() {
        try {
            if (getPackageManager().checkPermission("android.permission.CAMERA" , getPackageName()) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                // The request is asynchronous, so the chooser below opens at once without waiting
                // for the user's answer.
                android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 2);
            }
            CharSequence[] options = new CharSequence[]{
                    getResources().getString(R.string.take_a_picture),
                    getResources().getString(R.string.select_from_gallery),
                    getResources().getString(R.string.cancel)
            };
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.options));
            // The listener receives the same option labels that are shown here.
            builder.setItems(options, new ImageSourceDialogListener(this , options));
            builder.create().show();
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Scales so the longer side is 960 px, keeping the aspect ratio; square images take the else
     * branch. Integer division truncates, e.g. 4000x3001 gives 960x720 and 1500x2000 gives
     * 720x960.
     */
    public Bitmap scaleBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int rh;
        int rw;
        if (w > h) {
            rw = 960;
            // Multiplying before dividing keeps precision; dividing first would give 0 whenever h
            // is smaller than w.
            rh = (h * 960) / w;
        } else {
            rh = 960;
            rw = (w * 960) / h;
        }
        // filter false uses nearest-neighbour sampling, which is cheaper but blockier than
        // filtered scaling.
        Bitmap resized = Bitmap.createScaledBitmap(bitmap, rw, rh, false);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        resized.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] imgBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imgBytes, Base64.DEFAULT);
        // Only the resized bitmap is returned; callers that need Base64 text call encodeBitmap
        // instead.
        return resized;
    }

    /**
     * Same 960 px scaling, then JPEG at quality 50 and Base64 with flag 0 (DEFAULT), which wraps
     * the text with line breaks. An already scaled 960x720 input stays 960x720.
     */
    public String encodeBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int rh;
        int rw;
        if (w > h) {
            rw = 960;
            rh = (h * 960) / w;
        } else {
            rh = 960;
            rw = (w * 960) / h;
        }
        Bitmap resized = Bitmap.createScaledBitmap(bitmap, rw, rh, false);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 50 gives up image detail in exchange for a smaller upload body.
        resized.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] imgBytes = baos.toByteArray();
        return Base64.encodeToString(imgBytes, Base64.DEFAULT);
    }

    /**
     * Closes the screen; anything typed or picked is discarded and nothing is sent.
     */
    public void back(View v) {
        finish();
    }

    /**
     * Collects every field as typed text and sends all ten slots, changed or not, in one register
     * request.
     */
    public void edit(View v) {
        // Everything up to execute runs on the UI thread inside one try, so a single bad slot
        // aborts the whole save.
        try {
            name = nameInput.getText().toString();
            phoneText = phoneInput.getText().toString();
            titleText = titleInput.getText().toString();
            spaceText = spaceInput.getText().toString();
            priceText = priceInput.getText().toString();
            details = detailsInput.getText().toString();
            roomsText = roomsInput.getText().toString();
            wcText = wcInput.getText().toString();
            int checkedId = ((RadioGroup) findViewById(R.id.rBGPoly)).getCheckedRadioButtonId();
            // With no button checked, type keeps the value loaded in onCreate. Rent is recognised
            // by its three labels; any other label counts as sale.
            if (checkedId != -1) {
                String label = ((RadioButton) findViewById(checkedId)).getText().toString();
                if (label.equals("للإيجار") || label.equals("Rent") || label.equals("Louer"))
                    type = getResources().getString(R.string.rent);
                else
                    type = getResources().getString(R.string.sale);
            }

            // Slots without a newly picked photo resend the downloaded image under a fresh stamp
            for (int i = 0 ; i <= 9 ; i++) {
                // A non-null bitmap means onActivityResult stored a replacement for this slot.
                if (this.bitmaps[i] == null) {
                    // Prefixing the slot index keeps the ten stamps distinct even when the whole
                    // loop runs within one second.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
                    // For example, slot 3 yields the digit 3 followed by the 15-character
                    // yyyyMMdd_HHmmss text, 16 characters in all.
                    String stamp = i + timeStamp;
                    // Null when this slot's download failed or has not finished yet: the task cannot
                    // send a null, so the save stops here with the error toast below.
                    if (this.downloadedPhotos[i] == null) throw new IllegalStateException("photo " + i + " not loaded");
                    // The downloaded copy was already scaled and encoded in the background, so an
                    // untouched photo is resent at 960 px without being encoded again.
                    this.encodedPhotos[i] = this.downloadedPhotos[i];
                    this.photoStamps[i] = stamp;
                } else {
                    // A picked bitmap is already 960 px from onActivityResult; encodeBitmap keeps
                    // that size and compresses it to JPEG text.
                    this.encodedPhotos[i] = encodeBitmap(this.bitmaps[i]);
                    // A picked photo goes out under the name built in onActivityResult from the
                    // URI's last path segment plus a timestamp.
                    this.photoStamps[i] = this.photoFileNames[i];
                }
            }
            // These per-slot copies feed the execute call below and must be refreshed here before
            // it.
            this.photoStamp0 = this.photoStamps[0];
            this.photoStamp1 = this.photoStamps[1];
            this.photoStamp2 = this.photoStamps[2];
            this.photoStamp3 = this.photoStamps[3];
            this.photoStamp4 = this.photoStamps[4];
            this.photoStamp5 = this.photoStamps[5];
            this.photoStamp6 = this.photoStamps[6];
            this.photoStamp7 = this.photoStamps[7];
            this.photoStamp8 = this.photoStamps[8];
            this.photoStamp9 = this.photoStamps[9];
            this.encodedPhoto0 = this.encodedPhotos[0];
            this.encodedPhoto1 = this.encodedPhotos[1];
            this.encodedPhoto2 = this.encodedPhotos[2];
            this.encodedPhoto3 = this.encodedPhotos[3];
            this.encodedPhoto4 = this.encodedPhotos[4];
            this.encodedPhoto5 = this.encodedPhotos[5];
            this.encodedPhoto6 = this.encodedPhotos[6];
            this.encodedPhoto7 = this.encodedPhotos[7];
            this.encodedPhoto8 = this.encodedPhotos[8];
            this.encodedPhoto9 = this.encodedPhotos[9];

            // EditApartmentTask takes only strings, so the int id and, below, both coordinates are
            // turned into text.
            String listingIdText = Integer.toString(this.listingId);
            // Arguments are positional: action, text fields, type, details, id, data and stamp pairs
            // for slots 0 to 9, the ten old photo names, dirName, rooms, wc, latitude, longitude.
            new EditApartmentTask(this).execute("register", this.name, this.phoneText, this.titleText, this.spaceText, this.priceText, this.type, this.details, listingIdText,
                    this.encodedPhoto0, this.photoStamp0, this.encodedPhoto1, this.photoStamp1, this.encodedPhoto2, this.photoStamp2
                    , this.encodedPhoto3, this.photoStamp3, this.encodedPhoto4, this.photoStamp4, this.encodedPhoto5, this.photoStamp5
                    , this.encodedPhoto6, this.photoStamp6, this.encodedPhoto7, this.photoStamp7, this.encodedPhoto8, this.photoStamp8
                    , this.encodedPhoto9, this.photoStamp9, this.oldPhotoName0, this.oldPhotoName1, this.oldPhotoName2, this.oldPhotoName3,
                    this.oldPhotoName4, this.oldPhotoName5, this.oldPhotoName6, this.oldPhotoName7, this.oldPhotoName8, this.oldPhotoName9, this.dirName
                    , this.roomsText, this.wcText, Double.toString(this.latitude), Double.toString(this.longitude));
        }
        catch(Exception e) {
            // Any exception before the task starts ends in a generic toast and nothing is sent.
            Toast.makeText(this , this.getResources().getString(R.string.error) , Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calling super first lets fragments receive results that are addressed to them.
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a code other than OK and leaves the slot unchanged.
        if (requestCode == this.captureRequestCode && resultCode == Activity.RESULT_OK) {
            Uri imageUri = null;
            // A gallery pick returns its URI in data; the camera path can come back without data,
            // which is why the stored URI serves as a fallback.
            if (data != null && data.getData() != null) {
                imageUri = data.getData();
            } else if (this.cameraImageUri != null) {
                imageUri = this.cameraImageUri;
                this.cameraImageUri = null;
            }
            // Neither a data URI nor a pending camera URI: no image came back.
            if (imageUri == null) return;

            try {
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
                // getLastPathSegment can return null, which concatenation turns into the text
                // "null" before the timestamp.
                this.photoFileNames[this.pendingPhotoSlot] = imageUri.getLastPathSegment() + timeStamp;
                // The view is made visible before decoding, so a failed decode leaves a visible
                // slot that still shows its previous image.
                this.photoViews[this.pendingPhotoSlot].setVisibility(View.VISIBLE);
                // getBitmap decodes the full-size image on the UI thread; an unreadable URI throws
                // IOException, which is only printed.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                this.bitmaps[this.pendingPhotoSlot] = bitmap;
                // Only the 960 px copy is kept, for the view and the upload (which scales to the
                // same size): ten full-size photos would not fit in memory.
                Bitmap resizedBitmap = scaleBitmap(this.bitmaps[this.pendingPhotoSlot]);
                this.bitmaps[this.pendingPhotoSlot] = resizedBitmap;
                // The view shows the same 960 px copy that edit() later encodes.
                this.photoViews[this.pendingPhotoSlot].setImageBitmap(resizedBitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_edit_apartments);
        // getSupportActionBar returns null when the theme has no action bar, so this line requires
        // one.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Extras are keyed nu1 to nu33; absent doubles and ints read as 0.
        Bundle extras = getIntent().getExtras();
        // getExtras is null when the screen starts without extras, and every read below would then
        // throw.
        this.name = extras.getString("nu1");
        this.phone = extras.getString("nu2");
        this.title = extras.getString("nu3");
        this.space = extras.getDouble("nu4");
        this.price = extras.getDouble("nu5");
        this.type = extras.getString("nu6");
        this.details = extras.getString("nu7");
        this.listingId = extras.getInt("nu8");
        this.photoUrl0 = extras.getString("nu9");
        this.photoUrl1 = extras.getString("nu10");
        this.photoUrl2 = extras.getString("nu11");
        this.photoUrl3 = extras.getString("nu12");
        this.photoUrl4 = extras.getString("nu13");
        this.photoUrl5 = extras.getString("nu14");
        this.photoUrl6 = extras.getString("nu15");
        this.photoUrl7 = extras.getString("nu16");
        this.photoUrl8 = extras.getString("nu17");
        this.photoUrl9 = extras.getString("nu18");
        this.oldPhotoName0 = extras.getString("nu19");
        this.oldPhotoName1 = extras.getString("nu20");
        this.oldPhotoName2 = extras.getString("nu21");
        this.oldPhotoName3 = extras.getString("nu22");
        this.oldPhotoName4 = extras.getString("nu23");
        this.oldPhotoName5 = extras.getString("nu24");
        this.oldPhotoName6 = extras.getString("nu25");
        this.oldPhotoName7 = extras.getString("nu26");
        this.oldPhotoName8 = extras.getString("nu27");
        this.oldPhotoName9 = extras.getString("nu28");
        this.latitude = extras.getDouble("nu29");
        this.longitude = extras.getDouble("nu30");
        this.dirName = extras.getString("nu31");
        this.rooms = extras.getInt("nu32");
        this.wc = extras.getInt("nu33");

        // Gathered into an array so the download loop can index the URLs by slot.
        this.photoUrls[0] = photoUrl0;
        this.photoUrls[1] = photoUrl1;
        this.photoUrls[2] = photoUrl2;
        this.photoUrls[3] = photoUrl3;
        this.photoUrls[4] = photoUrl4;
        this.photoUrls[5] = photoUrl5;
        this.photoUrls[6] = photoUrl6;
        this.photoUrls[7] = photoUrl7;
        this.photoUrls[8] = photoUrl8;
        this.photoUrls[9] = photoUrl9;

        // Prints the price without grouping, with all its decimals and an English '.' separator,
        // e.g. 1500 gives "1500.0" and 12.75 gives "12.75".
        final DecimalFormat df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        // 340 is the most fraction digits DecimalFormat keeps for a double, so no decimals are
        // rounded away.
        df.setMaximumFractionDigits(340);
        this.nameInput = this.findViewById(R.id.EDName);
        this.nameInput.setText(this.name);
        this.phoneInput = this.findViewById(R.id.EDPassword);
        this.phoneInput.setText(this.phone);
        this.spaceInput = this.findViewById(R.id.EDSpace);
        // Double.toString switches to exponent form from 10^7 upward, e.g. "1.0E7", unlike the
        // price format.
        this.spaceInput.setText(Double.toString(this.space));
        this.priceInput = this.findViewById(R.id.EDPrice);
        this.priceInput.setText(df.format(this.price));
        this.titleInput = this.findViewById(R.id.EDTitle);
        this.titleInput.setText(this.title);
        this.detailsInput = this.findViewById(R.id.EDDetails);
        this.detailsInput.setText(this.details);
        this.roomsInput = this.findViewById(R.id.EDRooms);
        // rooms and wc show as plain integers; a missing extra shows as 0.
        this.roomsInput.setText(Integer.toString(this.rooms));
        this.wcInput = this.findViewById(R.id.EDWc);
        this.wcInput.setText(Integer.toString(this.wc));
        // Matched on the three-language labels; anything else checks sale.
        if (this.type.equals("للإيجار") || this.type.equals("Rent") || this.type.equals("Louer"))
            ((RadioButton) this.findViewById(R.id.rent)).setChecked(true);
        else
            ((RadioButton) this.findViewById(R.id.sale)).setChecked(true);

        // Shown before the ten downloads start, so it blocks input until slot 9's task dismisses
        // it.
        this.loadingDialog = new ProgressDialog(this);
        this.loadingDialog.setMessage(getApplicationContext().getResources().getString(R.string.the_data_is_loaded));
        this.loadingDialog.show();
        // The user cannot dismiss this dialog; it closes from the slot 9 download.
        this.loadingDialog.setCanceledOnTouchOutside(false);
        this.loadingDialog.setCancelable(false);


        // All ten views must be assigned before the download loop, because each task captures its
        // target view when it is constructed.
        this.photoViews[0] = this.findViewById(R.id.imageView1);
        this.photoViews[0].setOnClickListener(new EditPhotoSlot0ClickListener(this));
        this.photoViews[1] = this.findViewById(R.id.imageView2);
        this.photoViews[1].setOnClickListener(new EditPhotoSlot1ClickListener(this));
        this.photoViews[2] = this.findViewById(R.id.imageView3);
        this.photoViews[2].setOnClickListener(new EditPhotoSlot2ClickListener(this));
        this.photoViews[3] = this.findViewById(R.id.imageView4);
        this.photoViews[3].setOnClickListener(new EditPhotoSlot3ClickListener(this));
        this.photoViews[4] = this.findViewById(R.id.imageView5);
        this.photoViews[4].setOnClickListener(new EditPhotoSlot4ClickListener(this));
        this.photoViews[5] = this.findViewById(R.id.imageView6);
        this.photoViews[5].setOnClickListener(new EditPhotoSlot5ClickListener(this));
        this.photoViews[6] = this.findViewById(R.id.imageView7);
        this.photoViews[6].setOnClickListener(new EditPhotoSlot6ClickListener(this));
        this.photoViews[7] = this.findViewById(R.id.imageView8);
        this.photoViews[7].setOnClickListener(new EditPhotoSlot7ClickListener(this));
        this.photoViews[8] = this.findViewById(R.id.imageView9);
        this.photoViews[8].setOnClickListener(new EditPhotoSlot8ClickListener(this));
        this.photoViews[9] = this.findViewById(R.id.imageView10);
        this.photoViews[9].setOnClickListener(new EditPhotoSlot9ClickListener(this));

        // The index is passed as text because loadIndex keeps changing as the loop runs; each task
        // keeps its own slot.
        for (this.loadIndex = 0 ; this.loadIndex <= 9 ; ++this.loadIndex) {
            String indexStr = Integer.toString(EditApartments.this.loadIndex);
            // A null URL still starts a task; its download fails and the slot keeps no data.
            new ImageDownloadTask(EditApartments.this.photoViews[EditApartments.this.loadIndex]).execute(EditApartments.this.photoUrls[EditApartments.this.loadIndex], indexStr);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) { return true; }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar's up arrow closes the screen the same way back() does.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Downloads one slot's image, stores its Base64 JPEG in downloadedPhotos and shows the bitmap;
     * on any failure the view gets null and the slot keeps no data.
     */
    private class ImageDownloadTask extends AsyncTask<String , Void, Bitmap> {
        /**
         * Fixed per task, so each download fills its own slot even as loadIndex moves on.
         */
        ImageView target;

        public ImageDownloadTask(ImageView target) {
            this.target = target;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            String imageUrl = params[0];
            // The slot index arrives as text and is parsed back into an int here.
            int index = Integer.parseInt(params[1]);
            Bitmap bitmap = null;

            try {
                // openStream blocks on the network, which is why it runs in doInBackground.
                InputStream in = new URL(imageUrl).openStream();
                // decodeStream returns null for data it cannot decode; scaleBitmap then throws on
                // getWidth and the catch below runs.
                Bitmap downloaded = BitmapFactory.decodeStream(in);
                bitmap = EditApartments.this.scaleBitmap(downloaded);
                // Written on the background thread; edit() reads this array on the UI thread.
                EditApartments.this.downloadedPhotos[index] = EditApartments.this.encodeBitmap(bitmap);

                // The last slot finishing ends the loading dialog
                if (EditApartments.this.downloadedPhotos[index].length() > 0 && index == 9) {
                    // Depends on slot 9 alone: slots 0 to 8 may still be loading, and if slot 9
                    // fails (or has no URL) the catch below dismisses it.
                    EditApartments.this.loadingDialog.dismiss();
                }
            } catch (Exception e) {
                // Without this, a failed last download would leave the non-cancellable dialog
                // open.
                if (index == 9) EditApartments.this.loadingDialog.dismiss();
                e.printStackTrace();
            }
            // Null when decoding failed; it still holds the scaled image if only the encoding step
            // failed.
            return bitmap;
        }

        /**
         * Runs on the UI thread; a null result clears the image view.
         */
        @Override
        protected void onPostExecute(Bitmap result) {
            this.target.setImageBitmap(result);
        }
    }

}

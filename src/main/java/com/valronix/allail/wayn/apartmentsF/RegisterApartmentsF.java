/*
 * Collects an apartment listing form and up to ten photos, then submits them. onCreate prefills
 * name, title and phone from intent extras and gives each of the ten image views its own slot
 * listener. The image returned to onActivityResult is shrunk and stored at selectedSlot in the
 * parallel slot arrays. So selectedSlot must already hold the right index when a result arrives.
 * edit validates the eight text fields and encodes every slot as JPEG Base64, using a default
 * drawable for empty slots. It then starts RegisterApartmentTask and IncrementCountTask.
 */
package com.valronix.allail.wayn.apartmentsF;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public class RegisterApartmentsF extends AppCompatActivity{
	/**
	 * Capture URI, used only when a result carries no data URI. It is cleared once used, so a
	 * later result cannot reuse it.
	 */
	Uri pendingCameraUri;
	String photoName1,photoName2,photoName3,photoName4,photoName5,photoName6,photoName7,photoName8,photoName9,photoName10;
	String photoData1,photoData2,photoData3,photoData4,photoData5,photoData6,photoData7,photoData8,photoData9,photoData10;
	EditText  nameField,phoneField,spaceField,priceField, titleField,detailsField,roomsField,wcField;
	String nameText,phoneText,titleText ,latitudeText,longitudeText,spaceText,priceText,detailsText ,roomsText,wcText;
	String userPhone,countryU ;
	int permission;
	/**
	 * Parallel arrays indexed by slot 0 to 9. Slot i is shown in imageView(i+1) and sent as
	 * photoData(i+1) and photoName(i+1).
	 */
	Bitmap []photoBitmaps=new Bitmap[10];
	ImageView []photoViews=new ImageView[10];
	String[] photoBase64 = new String[10];
	String[] photoNames = new String[10];
	/**
	 * Names for picked photos: the image URI's last path segment followed by a yyyyMMdd_HHmmss
	 * stamp.
	 */
	String[] photoFileNames = new String[10];
	private String uploadUrl = "http://192.168.43.248/imgeUpload/upload.php";
	private String imageParamName = "image";
	private String nameParamName = "name";
	/**
	 * onActivityResult handles a result only when it has this request code and RESULT_OK.
	 */
	private int pickRequestCode = 1;
	private final int galleryRequestCode = 1;
	/**
	 * Code sent with the camera permission request in showPhotoSourceDialog.
	 */
	private final int permissionRequestCode = 2;
	/**
	 * Index that onActivityResult writes into, with no range check, so it must be 0 to 9 before
	 * any result arrives.
	 */
	int selectedSlot;
	int photoPicked=0;
	private static Animation shakeAnimation;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_apartmentsf);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		Bundle extras = getIntent().getExtras();
		String name=extras.getString("numbers6");
		String title=extras.getString("numbers7");
		userPhone=extras.getString("numbers8");
		// Falls back to the stored username when the numbers8 extra is empty. It also falls back
		// when the extra is missing, because length() on null throws and is caught here.
		try{if(userPhone.length()<=0){userPhone=UsernamePrefs.getUsername(this);}}catch (Exception e){userPhone=UsernamePrefs.getUsername(this);}
		nameField=findViewById(R.id.EDName);
		nameField.setText(name);
		phoneField=findViewById(R.id.EDPassword);
		phoneField.setText(userPhone);
		spaceField = findViewById(R.id.EDSpace);
		priceField = findViewById(R.id.EDPrice);
		titleField = findViewById(R.id.EDTitle);
		titleField.setText(title);
		detailsField = findViewById(R.id.EDDetails);
		roomsField = findViewById(R.id.EDRooms);
		wcField = findViewById(R.id.EDWc);
		// Each view gets a listener of its own; imageViewN maps to slot index N-1.
		photoViews[0] = findViewById(R.id.imageView1);
		photoViews[0].setOnClickListener(new RegisterPhotoSlot0ClickListener(this));
		photoViews[1] = findViewById(R.id.imageView2);
		photoViews[1].setOnClickListener(new RegisterPhotoSlot1ClickListener(this));
		photoViews[2] = findViewById(R.id.imageView3);
		photoViews[2].setOnClickListener(new RegisterPhotoSlot2ClickListener(this));
		photoViews[3] = findViewById(R.id.imageView4);
		photoViews[3].setOnClickListener(new RegisterPhotoSlot3ClickListener(this));
		photoViews[4] = findViewById(R.id.imageView5);
		photoViews[4].setOnClickListener(new RegisterPhotoSlot4ClickListener(this));
		photoViews[5] = findViewById(R.id.imageView6);
		photoViews[5].setOnClickListener(new RegisterPhotoSlot5ClickListener(this));
		photoViews[6] = findViewById(R.id.imageView7);
		photoViews[6].setOnClickListener(new RegisterPhotoSlot6ClickListener(this));
		photoViews[7] = findViewById(R.id.imageView8);
		photoViews[7].setOnClickListener(new RegisterPhotoSlot7ClickListener(this));
		photoViews[8] = findViewById(R.id.imageView9);
		photoViews[8].setOnClickListener(new RegisterPhotoSlot8ClickListener(this));
		photoViews[9] = findViewById(R.id.imageView10);
		photoViews[9].setOnClickListener(new RegisterPhotoSlot9ClickListener(this));
	    }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {return true;}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;}
		return super.onOptionsItemSelected(item);
	    }
	/**
	 * Requests the camera permission if it is not yet granted, then shows a three-item chooser
	 * handled by RegisterPhotoSourceListener. The items are, in order, take a picture, select from
	 * gallery and cancel. Any exception shows the generic error toast instead.
	 */
	final void showPhotoSourceDialog(){
		try {
			int res = this.getPackageManager().checkPermission(android.Manifest.permission.CAMERA,getPackageName());
			// The gallery needs no camera permission, so the chooser opens either way; the camera
			// choice asks again for what it lacks.
			if(res != android.content.pm.PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this,new String[]{android.Manifest.permission.CAMERA},permissionRequestCode);}
			final CharSequence[] options = {getResources().getString(R.string.take_a_picture), getResources().getString(R.string.select_from_gallery),getResources().getString(R.string.cancel)};
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getResources().getString(R.string.options));
			builder.setItems(options, new RegisterPhotoSourceListener(this,options));
			builder.create().show();
		} catch (Exception e) {
			Toast.makeText(this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
			e.printStackTrace();}}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A gallery pick reports its image in data.getData(). A camera result may come without it,
		// so the pending camera URI is the fallback.
		if (requestCode == pickRequestCode && resultCode == Activity.RESULT_OK) {
			Uri imageUri = null;
			if (data != null && data.getData() != null) {
				imageUri = data.getData();
			} else if (pendingCameraUri != null) {
				imageUri = pendingCameraUri;
				pendingCameraUri = null;}
			// Neither a data URI nor a pending camera URI: no image came back.
			if (imageUri == null) return;
			try {
				String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
				// The stamp gives a repeat pick of the same image, made a second or more later, a
				// different name.
				photoFileNames[selectedSlot] = imageUri.getLastPathSegment()+timeStamp;
				photoViews[selectedSlot].setVisibility(View.VISIBLE);
				// A failed read throws IOException, which is caught below; the view is already
				// visible by then and the slot keeps its earlier bitmap.
				photoBitmaps[selectedSlot] = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
				Bitmap scaledBmp=scaleBitmap(photoBitmaps[selectedSlot]);
				// Only the 960 px copy is kept: the upload scales to the same size, and ten full-size photos would not fit in memory.
				photoBitmaps[selectedSlot]=scaledBmp;
				photoViews[selectedSlot].setImageBitmap(scaledBmp);
				photoPicked=1;
			}catch (IOException e){e.printStackTrace();}}}
	/**
	 * Returns a copy whose longer side is 960 px, keeping the aspect by integer division. For
	 * example, 4000x3000 gives 960x720 and 3000x4000 gives 720x960. A square goes through the else
	 * branch to 960x960. Smaller images are scaled up.
	 */
	public Bitmap scaleBitmap(Bitmap photoBitmap) {
		int width = photoBitmap.getWidth();
		int height = photoBitmap.getHeight();
		int w, h;
		int widthLimit = 960;
		// the longer side is scaled to 960
		if (width > height) {
			w = widthLimit;
			h = (widthLimit * height) / width;
		} else {
			w = (widthLimit * width) / height;
			h = widthLimit;
		}
		Bitmap b = Bitmap.createScaledBitmap(photoBitmap, w, h, false);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();            b.compress(Bitmap.CompressFormat.JPEG, 50, stream);
		byte[] bytes = stream.toByteArray();
		String encodedString = Base64.encodeToString(bytes, Base64.DEFAULT);
		return b;}
	/**
	 * Applies the same 960 px scaling as scaleBitmap, so a picked photo already at 960x720 stays
	 * 960x720. It then compresses to JPEG at quality 50 and encodes Base64 with the DEFAULT flag,
	 * which breaks the output into lines.
	 */
	public String encodeBitmapToBase64(Bitmap photoBitmap) {
		int width = photoBitmap.getWidth();
		int height = photoBitmap.getHeight();
		int w, h;
		int widthLimit = 960;
		if (width > height) {
			w = widthLimit;
			h = (widthLimit * height) / width;
		} else {
			w = (widthLimit * width) / height;
			h = widthLimit;}
		Bitmap b = Bitmap.createScaledBitmap(photoBitmap, w, h, false);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();            b.compress(Bitmap.CompressFormat.JPEG, 50, stream);
		byte[] bytes = stream.toByteArray();
		String encodedString = Base64.encodeToString(bytes, Base64.DEFAULT);
		return encodedString;
	}
	public void back(View view) {finish();}
	/**
	 * Submit handler: coordinates, user id, directory name, count, country and permission come
	 * from the launching intent's extras, and the rest from the form. Any exception, including
	 * missing extras, ends in the generic error toast.
	 */
	public void edit(View view){
		try {
			Bundle extras = getIntent().getExtras();
			double lat = extras.getDouble("numbers1");
			double lng = extras.getDouble("numbers2");
			int userId = extras.getInt("numbers3");
			String dirName = extras.getString("numbers4");
			int publicationCount = extras.getInt("numbers5");
			countryU = extras.getString("numbers9");
			permission = extras.getInt("numbers10");
			String userIdText=Integer.toString(userId);
			String permissionText=Integer.toString(permission);
			nameText=nameField.getText().toString();
			phoneText=phoneField.getText().toString();
			titleText=titleField.getText().toString();
			latitudeText=Double.toString(lat);
			longitudeText=Double.toString(lng);
			spaceText=spaceField.getText().toString();
			priceText=priceField.getText().toString();
			detailsText=detailsField.getText().toString();
			roomsText=roomsField.getText().toString();
			wcText=wcField.getText().toString();
			// All eight text fields are required; the coordinates come from extras and are not
			// checked. On failure the user gets a toast, a 100 ms vibration and a shake of the
			// form, and nothing is sent.
			if ((nameText.length() <= 0)|| (titleText.length() <= 0)||(phoneText.length() <= 0)||(detailsText.toString().length() <= 0)||(priceText.length() <= 0)||(spaceText.length() <= 0)||(roomsText.toString().length() <= 0)||(wcText.toString().length() <= 0)) {
				ToastHelper msg = new ToastHelper();
				msg.showToast(this, getResources().getString(R.string.all_fields_are_required));
				Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				v.vibrate(100);
				shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
				LinearLayout rl = findViewById(R.id.activity_register_house);
				rl.startAnimation(shakeAnimation);}else{
				// dateString is today as dd/MM/yyyy. endDate is the moment exactly 30 days ahead,
				// formatted as yyyy-MM-dd-HH-mm-ss.
				String formatDate="dd/MM/yyyy";
				SimpleDateFormat sdf = new SimpleDateFormat(formatDate, Locale.ENGLISH);
				String dateString = sdf.format(new Date());
				GregorianCalendar gc = new GregorianCalendar();
				gc.add(Calendar.DATE,30);
				String endDate = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss",Locale.ENGLISH).format(gc.getTime());
				Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.saledefualt);
				// slots without a picked photo are sent with the default image
				for(int u=0;u<=9;u++){
					if(photoBitmaps[u]==null){
						photoBase64[u]=encodeBitmapToBase64(icon);
						String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
						// Default names are the slot index followed by the stamp; for example,
						// slot 3 gives "3" plus the 15-character yyyyMMdd_HHmmss text.
						photoNames[u]=u+timeStamp;
					}else{
						photoBase64[u]=encodeBitmapToBase64(photoBitmaps[u]);
						photoNames[u]=photoFileNames[u];}}
				photoName1=photoNames[0];
				photoName2=photoNames[1];
				photoName3=photoNames[2];
				photoName4=photoNames[3];
				photoName5=photoNames[4];
				photoName6=photoNames[5];
				photoName7=photoNames[6];
				photoName8=photoNames[7];
				photoName9=photoNames[8];
				photoName10=photoNames[9];
				photoData1=photoBase64[0];
				photoData2=photoBase64[1];
				photoData3=photoBase64[2];
				photoData4=photoBase64[3];
				photoData5=photoBase64[4];
				photoData6=photoBase64[5];
				photoData7=photoBase64[6];
				photoData8=photoBase64[7];
				photoData9=photoBase64[8];
				photoData10=photoBase64[9];
				RegisterApartmentTask reg= new RegisterApartmentTask(this);
				// The arguments form a positional array, so their order is the contract. It runs:
				// the action, nine text values, then ten data/name pairs, then the two dates, user
				// id, directory, rooms, WC, country and permission.
				reg.execute("register",  nameText,phoneText,titleText ,latitudeText,longitudeText,spaceText,priceText,detailsText
						,photoData1,photoName1,photoData2,photoName2,photoData3,photoName3,photoData4,photoName4,photoData5,photoName5,
						photoData6,photoName6,photoData7,photoName7,photoData8,photoName8,photoData9,photoName9,photoData10,photoName10,
						dateString,endDate,userIdText, dirName,roomsText,wcText,countryU,permissionText);
				// The count is raised here and sent as the new total by a separate task. That task
				// starts right after the register task, without waiting for its result.
				publicationCount=publicationCount+1;
				String publicationCountText=Integer.toString(publicationCount);
				IncrementCountTask task = new IncrementCountTask(this);
				task.execute("increment",userIdText,publicationCountText);}
			}catch (Exception e){Toast.makeText(this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
			}}
}

/*
 * Activity that edits a user's name, mobile number and location. onCreate reads the user's id,
 * name and country from extras, binds the form and starts PreloadTask. That task shows a progress
 * dialog and asks AccountKit for the current account through LocationLoginCallback. Submitting
 * checks that all three fields are filled, starts EditUserTask, stores the mobile number locally,
 * opens MainActivity and finishes without waiting for the server's answer. The form views and the
 * animation are static, so every instance shares them and each onCreate rebinds them.
 */
package com.valronix.allail.wayn;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

//Uses EditText to receive edit data
public class EditUserInfow extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {

    // Form elements

    static EditText mobileNumberEdit;
    /**
     * Static, so each new instance overwrites them with its own views, and any code reaching them
     * through the class sees the latest ones.
     */
    static EditText fullNameEdit;
    static EditText locationEdit;
    private static Button editButton;
    private static Button cancelButton;
    private static LinearLayout formLayout;
    private static Animation shakeAnimation;
    String mobile;
    public int userId;
    String extraHolder;
    public String userName,country;
    public int unused = 0;
    /**
     * 4 * 1000 is four seconds in milliseconds.
     */
    private int requestTimeout = 4 * 1000 ;
    /**
     * Maps a permission request code to the action to run once that permission is granted; an
     * entry is removed when its result arrives.
     */
    private final Map<Integer, PermissionCallback> permissionCallbacks = new HashMap();
    public int retryCount = 0;
    String requestTag = "json_obj_req";
    private String serverUrl = "http://192.168.43.248/Users/usersinfo.php";

    /**
     * Action that onRequestPermissionsResult runs once the matching permission is granted.
     */
    private interface PermissionCallback {
        void run();
    }

    //  Validates, retrieves input data and display a Toast Message or sends data to server to be registered.
    private void submitForm() {
        // The check below uses these untrimmed values; the values actually sent are read again and
        // trimmed.
        String mobileNumber = mobileNumberEdit.getText().toString();
        String fullName = fullNameEdit.getText().toString();
        String location = locationEdit.getText().toString();
        Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        Pattern pattern_email = Pattern.compile("\\b[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}\\b");
        // All three fields must be non-empty; one empty field blocks the whole submit.
        if (!fullName.equals("") && fullName.length()!=0 && !mobileNumber.equals("") &&  mobileNumber.length()!=0 && !location.equals("") &&  location.length()!=0) {
            // Send data to your website (EditUserTask says done or error once it is answered)

            String eUserId = Integer.toString(userId);
            // Trimmed, so leading and trailing spaces are not sent.
            String eFullName = fullNameEdit.getText().toString().trim();
            String eMobileNumber = mobileNumberEdit.getText().toString().trim();
            String eLocation = locationEdit.getText().toString().trim();
            // Runs the edit task with the user's id and new details
            new EditUserTask(EditUserInfow.this).execute("edit", eUserId, eFullName, eMobileNumber, eLocation);
            // Stores the mobile number locally
            UsernamePrefs.saveUsername(EditUserInfow.this, mobileNumberEdit.getText().toString());
            // Runs right after the task is started, so the number is stored locally whatever the
            // server replies.
            CachedStringPrefs.saveValue(EditUserInfow.this,mobileNumberEdit.getText().toString());
            // Opens MainActivity and finishes this activity while EditUserTask may still be
            // running.
            Intent edit = new Intent(EditUserInfow.this, MainActivity.class);
            startActivity(edit);
            finish();
        } else {
            // A rejected form gets a 100 ms vibration, a shake of the whole form and a toast.
            vibe.vibrate(100);
            formLayout.startAnimation(shakeAnimation);
            new ToastHelper().showToast(EditUserInfow.this, getResources().getString(R.string.all_fields_are_required));
        }
    }

    // Attaches the elements
    private void bindViews() {
        // Must run after setContentView, since these views come from the inflated layout.
        editButton = findViewById(R.id.EditUpBtn);
        cancelButton = findViewById(R.id.CancelUpBtn);
        formLayout = findViewById(R.id.editUser_layout);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
    }






    // Attaches elements to a listener
    private void setListeners() {
        editButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }




    // Defines what to do when elements are clicked.
    @Override
    public void onClick(View v) {
        // Only the two bound buttons use this listener; any other id matches no case and does
        // nothing.
        switch (v.getId()) {
            case R.id.EditUpBtn:
                submitForm();
                break;
            case R.id.CancelUpBtn:
                finish();
                break;
        }
    }

    //Sets the App layout to the edit user info layout and connects it to the activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edituserinfow);
        mobileNumberEdit = findViewById(R.id.mobileNumber);
        fullNameEdit = findViewById(R.id.fullName);
        locationEdit = findViewById(R.id.location);
        Bundle bundle = getIntent().getExtras();

        // Receive the user's id and details from bundle
        userId = bundle.getInt("numbers1");
        // Keys numbers1 to numbers3 must be supplied by the caller; a missing extras bundle makes
        // these reads throw.
        userName = bundle.getString("numbers2");
        country = bundle.getString("numbers3");
        bindViews();
        setListeners();
        // Started only after the views and listeners are bound.
        new PreloadTask(this).execute();
    }
  // Runs the callback registered for the request code once the permission is granted
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Uses remove rather than get, so each callback runs at most once; a denied or empty
        // result discards it without running it.
        EditUserInfow.PermissionCallback callback =  permissionCallbacks.remove(requestCode);
        if (callback != null) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callback.run();
            }
        }
    }

    /**
     * Inner task whose progress dialog covers the screen while the AccountKit lookup is started.
     */
    class PreloadTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog mProgressDialog;
        Context context;
        final EditUserInfow outer = EditUserInfow.this;

        PreloadTask(Context context) {
            mProgressDialog = new ProgressDialog(context);
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            // Touch and back cannot cancel it, so it stays until code dismisses it; nothing in
            // this class does.
            mProgressDialog.setMessage(getApplicationContext().getResources().getString(R.string.the_data_is_loaded));
            mProgressDialog.show();
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);

        }


        @Override
        protected Void doInBackground(Void... arg0) {
            // Only starts the lookup; the result goes to LocationLoginCallback, which is handed
            // this task.
            com.facebook.accountkit.AccountKit.getCurrentAccount(new LocationLoginCallback(EditUserInfow.PreloadTask.this));
            return null;
        }


        /**
         * Empty, so the end of the background step changes nothing on screen.
         */
        @Override
        protected void onPostExecute(Void result) {
        }
    }
}

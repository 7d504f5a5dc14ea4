/*
 * Sign-up screen: onCreateView inflates the layout into static view fields, wires the listeners
 * and starts RegisterDataTask. That task shows a blocking progress dialog and asks for the current
 * account, so its callbacks can look up existing users; they read phoneNumber and write nextDirId
 * and connectionLost back into this fragment. When the user taps sign up, attemptRegistration
 * checks the fields and the terms box. It then runs RegisterTask with the form values, a directory
 * name built from nextDirId and an expiry 30 days ahead. If nextDirId was never set, it is still 0
 * and the directory sent is dir0.
 */
package com.valronix.allail.wayn.login;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valronix.allail.wayn.CachedStringPrefs;
import com.valronix.allail.wayn.MainActivity;
import com.valronix.allail.wayn.R;
import com.valronix.allail.wayn.UsernamePrefs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class SignUpFragment extends Fragment implements View.OnClickListener {
    /**
     * rootView is static and replaced on every onCreateView; bindViews and the toasts read it, so
     * it must be assigned first.
     */
    static View rootView;
    static EditText mobileField;
    static EditText locationField;
    private static EditText fullNameField;
    private static TextView alreadyUserView;
    private static TextView conditionView;
    private static Button signUpButton;
    private static CheckBox termsCheckBox;
    private static LinearLayout signupLayout;
    private static Animation shakeAnimation;

    /**
     * UserInfoListener sets this to the last listed user's id plus one, or to 1 when the list is
     * empty or cannot be parsed.
     */
    public int nextDirId;
    /**
     * UserInfoListener compares each listed phone with this, so it must be non-null before a
     * user-info response arrives; a match restores the account instead of signing up.
     */
    String phoneNumber;
    String lastPhoneNumber;
    public int requestCounter = 0;
    private int timeoutMillis = 4 * 1000;

    /**
     * Action to run after a permission request is granted.
     */
    private interface PermissionCallback {
        void onGranted();
    }

    /**
     * Pending permission actions keyed by request code; onRequestPermissionsResult removes the
     * entry whether or not it was granted, so each runs at most once.
     */
    private final Map<Integer, PermissionCallback> permissionCallbacks = new HashMap<>();

    /**
     * 1 after a failed user-info request has warned the user, 0 otherwise; ErrorListener and
     * UserInfoListener flip it so each change of state shows one toast.
     */
    public int connectionLost = 0;
    String requestTag = "json_obj_req";
    String userInfoUrl = "https://listings.example/Users/usersinfo.php";

    public SignUpFragment() {
        // Required empty public constructor
    }

    // Validate the sign-up form and register the user
    private void attemptRegistration() {
        // Get name, mobile number and location
        String name = fullNameField.getText().toString();
        String number = mobileField.getText().toString();
        String location = locationField.getText().toString();

        // Email pattern (compiled but not used)
        Pattern emailPattern = Pattern.compile("\\b[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}\\b");

        // Empty fields are checked before the terms box, so a form missing both shows only the
        // required-fields message.
        if (name.equals("") || name.length() == 0
                || number.equals("") || number.length() == 0
                || location.equals("") || location.length() == 0) {

            // On either failure the whole form shakes and nothing is sent.
            signupLayout.startAnimation(shakeAnimation);
            new CustomToast().showToast(getActivity(), rootView,
                    getResources().getString(R.string.all_fields_are_required));
        } else if (!termsCheckBox.isChecked()) {
            // terms and conditions not accepted
            signupLayout.startAnimation(shakeAnimation);
            new CustomToast().showToast(getActivity(), rootView,
                    getResources().getString(R.string.please_accept_the_terms_and_conditions));

        } else {
            // Register the user

            String rregisterUserName = fullNameField.getText().toString().trim();
            // Name and number are read again and trimmed; the location reuses the value read
            // above.
            String rregisterMobileNumber = mobileField.getText().toString().trim();

            String rregisterCountry = location.trim();
            // These fixed strings are sent unchanged with every sign-up.
            String rregisterAdNumber = "3";
            String rregisterCat = "0";
            // Directory name from the id worked out by UserInfoListener; for example, nextDirId 7
            // gives "dir7".
            String rregisterDir = "dir" + nextDirId;
            String registerZone = "1";

            // One pattern serves both timestamps: year, month, day, 24-hour hour, minute and
            // second joined by hyphens; Locale.ENGLISH keeps the output in ASCII digits whatever
            // the device locale is.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss",Locale.ENGLISH);
            String SystemDate = sdf.format(new Date());

            // The expiry is now plus 30 days; Calendar.add carries into later months and years
            // when needed.
            GregorianCalendar cal = new GregorianCalendar();
            cal.add(Calendar.DAY_OF_MONTH, +30);
            String registerExpiry=sdf.format(cal.getTime());

            // Success is shown, and the user moved on, only once the server has the user.
            new RegisterTask(getActivity()) {
                @Override
                protected void onPostExecute(String result) {
                    // The task returns "" when the request failed, and reports that itself. (Its
                    // dialog tells nothing here: the user can close it.)
                    super.onPostExecute(result);
                    if (result.length() == 0) return;

                    Toast.makeText(context, context.getResources().getString(R.string.successfully_registered), Toast.LENGTH_SHORT).show();
                    // Starts MainActivity and finishes the host activity, so Back does not return
                    // to sign-up; the cast needs the task's context to be an Activity.
                    Intent intent = new Intent(context, MainActivity.class);
                    context.startActivity(intent);
                    ((android.app.Activity) context).finish();
                }
            }.execute("register",
                    rregisterUserName,
                    rregisterMobileNumber,
                    rregisterCountry,
                    rregisterAdNumber,
                    rregisterCat,
                    rregisterDir,
                    registerZone,
                    SystemDate,
                    registerExpiry);

            // This runs as soon as the task is started, not from onPostExecute, so the number is
            // saved whatever the server answers.
            UsernamePrefs.saveUsername(getActivity(), mobileField.getText().toString());
            // The same raw mobile text also goes to CachedStringPrefs.
            CachedStringPrefs.saveValue(getActivity(), mobileField.getText().toString());
        }

    }

    // Initialize View
    private void bindViews() {
        // All lookups go through rootView, so onCreateView must assign it before calling this;
        // mobileField is found there, not here.
        fullNameField = rootView.findViewById(R.id.fullName);
        locationField = rootView.findViewById(R.id.location);
        signUpButton = rootView.findViewById(R.id.signUpBtn);
        alreadyUserView = rootView.findViewById(R.id.already_user);
        termsCheckBox = rootView.findViewById(R.id.terms_conditions);
        signupLayout = rootView.findViewById(R.id.signup_layout);
        // The shake animation is loaded once and reused by every rejected attempt.
        shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);

        conditionView = rootView.findViewById(R.id.condition);
        conditionView.setOnClickListener(new ConditionsClickListener(this));

        // Setting text selector over textviews
        XmlResourceParser xrp = getResources().getXml(R.drawable.text_selector);
        // One ColorStateList parsed from the text selector XML colours all three views; if parsing
        // fails they keep their default colours.
        try {
            ColorStateList csl = ColorStateList.createFromXml(getResources(), xrp);

            alreadyUserView.setTextColor(csl);
            termsCheckBox.setTextColor(csl);
            conditionView.setTextColor(csl);
        } catch (Exception e) {
        }
    }

    // Set Listeners
    private void setListeners() {
        // Both views route to onClick, which branches on the view id.
        signUpButton.setOnClickListener(this);
        alreadyUserView.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.signup_layout, container, false);

        // Looked up here because bindViews does not look it up.
        mobileField = rootView.findViewById(R.id.mobileNumber);

        // Initialize Views
        bindViews();
        // Set Listeners
        setListeners();

        // The lookup starts as soon as the view exists, and its dialog blocks the screen until the
        // account callbacks dismiss it.
        new RegisterDataTask(getActivity()).execute();

        return rootView;
    }

    /**
     * Holds the fragment, context and progress dialog that the account callbacks reach through
     * their parent field.
     */
    class RegisterDataTask extends AsyncTask<Void, Void, Void> {
        // Enclosing fragment, used by the account callbacks
        final SignUpFragment fragment = SignUpFragment.this;
        Context context;
        ProgressDialog progressDialog;

        RegisterDataTask(Context context) {
            //stores the reference of the activity
            this.context = context;
            progressDialog = new ProgressDialog(context);
        }

        /**
         * This only starts the asynchronous account request and returns at once, so the empty
         * onPostExecute runs early and the dialog stays up until a callback closes it.
         */
        @Override
        protected Void doInBackground(Void... voids) {

            /**
             * Data For Phone Number
             */
            com.facebook.accountkit.AccountKit.getCurrentAccount(new SignUpAccountCallback(this));

            return null;
        }

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage(com.valronix.allail.wayn.app.AppController.getInstance().getResources().getString(R.string.the_data_is_loaded));
            progressDialog.show();
            // The dialog cannot be closed by an outside touch or by Back, so only the callbacks'
            // dismiss calls close it.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);

        }

        @Override
        protected void onPostExecute(Void aVoid) {
        }
    }

    /**
     * An empty grantResults array, which Android sends when the request is interrupted, is
     * ignored; only a grant of the first permission runs the callback.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Take the callback registered for the supplied requestCode
        PermissionCallback callbackFound = permissionCallbacks.remove(requestCode);

        // If we have received a callback for the specific requestCode we can proceed
        if (callbackFound != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callbackFound.onGranted();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks with any other id fall through the switch and are ignored.
        switch (v.getId()) {
            case R.id.signUpBtn:
                attemptRegistration();
                break;

            case R.id.already_user:
                new Main2Activity().showLoginFragment();
                break;
        }
    }
}

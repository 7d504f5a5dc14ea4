/*
 * Login screen in which the login button compares the typed mobile number with the phone number of
 * the current Account Kit account, while the create-account link starts the Account Kit phone
 * flow. Views, the fragment manager and the shake animation are kept in static fields so that this
 * package's callback classes can reach them. Before the Account Kit activity starts, a chain of
 * PermissionCallback wrappers may ask for permissions. Each waiting callback stays in
 * pendingCallbacks under its request code until it is resolved. A successful result with request
 * code 1 then fetches the account for LoginCallback.
 */
package com.valronix.allail.wayn.login;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v4.content.ContextCompat;
import com.valronix.allail.wayn.app.AppController;

import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.LoginType;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.valronix.allail.wayn.CachedStringPrefs;
import com.valronix.allail.wayn.CountryResolver;
import com.valronix.allail.wayn.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class LoginFragment extends android.support.v4.app.Fragment implements View.OnClickListener {

	/**
	 * Static so that LoginTaskCallback can read the typed number; initViews replaces it each time
	 * onCreateView runs.
	 */
	static EditText mobileNumber;
	private static Button loginButton;
	private static TextView createAccountView, mobileCodeView;
	static View rootView;
	static LinearLayout loginLayout;
	/**
	 * Set by LoginCallback and LoginTaskCallback from PhoneNumber.toString() of the Account Kit
	 * account.
	 */
	public String accountPhone;

	/**
	 * Split from the cached value by loadSavedPhone and copied into the two input views by
	 * initViews; both are empty when nothing is cached.
	 */
	public String phoneNumber, countryCode;

	ProgressDialog progressDialog = null;

	/**
	 * This field and shakeAnimation are set in initViews and read by LoginCallback and
	 * LoginTaskCallback, so they hold the values from the most recently created view.
	 */
	static FragmentManager supportFragmentManager; 
	static Animation shakeAnimation;

	private void setListeners() {
		loginButton.setOnClickListener(this);
		createAccountView.setOnClickListener(this);
	}

	/**
	 * Request codes start at 4000 and grow by one per request, so each waiting callback has its
	 * own key.
	 */
	private int nextRequestCode = 4000;
	/**
	 * Maps a request code to the callback to run once that permission is granted; an entry is
	 * removed when the result arrives or when the rationale is declined.
	 */
	final Map<Integer, PermissionCallback> pendingCallbacks = new HashMap<>();
	public int pendingState = 0;

	/**
	 * Deferred action run after a permission grant; wrappers nest these so each permission is
	 * asked for in turn before the final action.
	 */
	interface PermissionCallback {
		void run();
	}

	@TargetApi(Build.VERSION_CODES.M)
	private void requestPermission(
			final String permission,
			final int rationaleTitle,
			final int rationaleMessage,
			final PermissionCallback callback) {

		// The permission is already granted, so the callback runs at once and nothing is stored.
		if (ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED) {
			if (callback != null) {
				callback.run();
			}
			return;
		}

		// Post-increment: the first request uses 4000 and the next one 4001.
		final int requestCode = nextRequestCode++;
		pendingCallbacks.put(requestCode, callback);

		// When the rationale should show, an explanation dialog comes first. Yes requests with the same code; No
		// drops the pending callback.
		if (shouldShowRequestPermissionRationale(permission)) {
			new AlertDialog.Builder(getContext())
					.setTitle(rationaleTitle)
					.setMessage(rationaleMessage)
					.setPositiveButton(android.R.string.yes, new RequestPermissionClickListener(this, permission, requestCode))
					.setNegativeButton(android.R.string.no, new CancelClickListener(this, requestCode))
					.setIcon(android.R.drawable.ic_dialog_alert)
					.show();
		} else {
			// The answer comes back through onRequestPermissionsResult with this same code.
			requestPermissions(new String[]{permission}, requestCode);
		}
	}

	final void runWithPermission(
			final String permission,
			final int rationaleTitle,
			final int rationaleMessage,
			final PermissionCallback callback
	) {
		// Below API 23, permissions are granted at install time, so the callback runs directly.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			if (callback != null) {
				callback.run();
			}
			return;
		}

		requestPermission(permission, rationaleTitle, rationaleMessage, callback);
	}

	/**
	 * True only when Play services reports SUCCESS; otherwise the PHONE flow adds the SMS
	 * permission step.
	 */
	private boolean isGooglePlayAvailable() {
		final int googlePlayServicesCheck =
				GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext());
		return googlePlayServicesCheck == ConnectionResult.SUCCESS;
	}

	/**
	 * Shakes the form and shows a toast when the field is empty or starts with 0. It returns
	 * nothing, so onClick runs the login check either way. The local string hides the static
	 * EditText of the same name.
	 */
	private void validatePhoneNumber() {

		String mobileNumber = this.mobileNumber.getText().toString();

		Pattern pattern = Pattern.compile("\\b[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}\\b");

		if (!(mobileNumber.equals("") || mobileNumber.length() == 0)) { //if there's Input

			// Only the first character is tested: "0912" is rejected, while "912" passes with no
			// action.
			if(!(mobileNumber.substring(0,1).equals("0"))){
			} else{
				loginLayout.startAnimation(shakeAnimation);
				new CustomToast().showToast(getActivity(), rootView, getResources().getString(R.string.other_than_zero_at_the_beginning));
			}

		}

		else{ //No Input
			loginLayout.startAnimation(shakeAnimation);
			new CustomToast().showToast(getActivity(), rootView, getResources().getString(R.string.enter_mobile_number));
		}
	}

	/**
	 * Must run after rootView is inflated and after loadSavedPhone; it refreshes the static view
	 * fields and prefills the inputs.
	 */
	private void initViews() { //Initialize views
		supportFragmentManager = getActivity().getSupportFragmentManager();
		mobileNumber = rootView.findViewById(R.id.mobileNumber);
		mobileCodeView = rootView.findViewById(R.id.mobileCode);
		loginButton = rootView.findViewById(R.id.loginBtn);
		createAccountView = rootView.findViewById(R.id.createAccount);
		loginLayout = rootView.findViewById(R.id.login_layout);
		shakeAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.shake);

		/*
		*  Set the values for the views
		*/
		mobileNumber.setText(phoneNumber);
		mobileCodeView.setText(countryCode);

		// Builds a colour state list from the text_selector XML for the create-account link; any
		// parse failure is ignored and the link keeps its default colour.
		XmlResourceParser xrp = getResources().getXml(R.drawable.text_selector);
		try {

			ColorStateList csl = ColorStateList.createFromXml(getResources(),xrp);
			createAccountView.setTextColor(csl);

		} catch (Exception e) { }
	}

	private boolean isPlayServicesAvailable() {
		final int googlePlayServicesCheck = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext());
		return googlePlayServicesCheck == ConnectionResult.SUCCESS;
	}

	@Override
	public View onCreateView(
			final LayoutInflater inflater,
			final ViewGroup container,
			final Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.login_layout, container, false);


		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { rootView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR); } // Force left-to-right layout direction

		// Runs before initViews, which copies phoneNumber and countryCode into the views.
		loadSavedPhone();

		initViews();
		setListeners();

		return rootView;
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// StartActivityCallback passes code 1 to startActivityForResult, so this branch is the
		// Account Kit activity returning success.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) { // confirm that this response matches your request

			// The user cannot dismiss this dialog; LoginCallback closes it when the account lookup
			// ends.
			ProgressDialog pd = new ProgressDialog(getContext());
			pd.setMessage(AppController.getInstance().getResources().getString(R.string.the_data_is_loaded));
			pd.show();
			pd.setCanceledOnTouchOutside(false);
			pd.setCancelable(false);

			startFacebookLogin(pd);

		}
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onRequestPermissionsResult(
			final int requestCode,
			final String[] permissions,
			final int[] grantResults) {

		// Removing first means a callback runs at most once, and a denial drops it as well.
		final PermissionCallback callback = pendingCallbacks.remove(requestCode);
		// Only the first result is checked, because each request asks for a single permission.
		if (callback != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			callback.run();
		}
	}


	public void startFacebookLogin(ProgressDialog pd) {
		com.facebook.accountkit.AccountKit.getCurrentAccount(new LoginCallback(this, pd));
	}


	/**
	 * Builds an Account Kit configuration that returns a token, then runs the callback chain that
	 * ends by launching AccountKitActivity with request code 1.
	 */
	public void startAccountKitLogin(
			final LoginType loginType) {

		final Intent intent = new Intent(getContext(), AccountKitActivity.class);
		final com.facebook.accountkit.ui.AccountKitConfiguration loginConfig = new com.facebook.accountkit.ui.AccountKitConfiguration.AccountKitConfigurationBuilder(
				loginType,
				AccountKitActivity.ResponseType.TOKEN)
				.build();

		intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, loginConfig);

		PermissionCallback callback = new StartActivityCallback(this, intent);
		switch (loginType) {
			case PHONE:

				if (loginConfig.isReceiveSMSEnabled() && !isGooglePlayAvailable()) {
					pendingState = 111;
					callback = new ReceiveSmsPermissionCallback(this, callback);
				}
				// This wrapper goes around the SMS one, so when both steps apply, the phone-state
				// request comes first, then SMS, then the activity launch.
				if (loginConfig.isReadPhoneStateEnabled() && !isPlayServicesAvailable()) {
					pendingState = 111;
					callback = new ReadPhoneStatePermissionCallback(this, callback);
				}

				break;
		}

		// If a permission is denied, the chain stops at that step and the activity is not started.
		callback.run();

		pendingState = 111;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.loginBtn:
				validatePhoneNumber();

				// When getCurrentAccessToken() returns null, the incorrect-number message is shown and no
				// login check runs.
				if (com.facebook.accountkit.AccountKit.getCurrentAccessToken() != null) {

					// Compare the entered number with the logged-in account.
					new LoginTask(getActivity()).execute();

				} else {
					Toast.makeText(getActivity(), getResources().getString(R.string.incorrect_phone_number), Toast.LENGTH_SHORT).show();
				}
				break;

			case R.id.createAccount:
				startAccountKitLogin(LoginType.PHONE);
				break;

		}
	}


	/**
	 * Called from onCreateView before initViews; an empty cached value leaves both fields empty.
	 */
	public void loadSavedPhone() {
		// The saved value is "+", the country code and the number. Example: "+201012345678" gives
		// countryCode "+20" and phoneNumber "1012345678".
		if (CachedStringPrefs.getValue(getActivity()).length() == 0) {
			phoneNumber = "";
			countryCode = "";
		} else {
			countryCode = new CountryResolver().getCountryCode(CachedStringPrefs.getValue(getActivity()));
			phoneNumber = CachedStringPrefs.getValue(getActivity()).substring(countryCode.length());
		}
	}

	/**
	 * Shows a progress dialog that cannot be cancelled and asks Account Kit for the current
	 * account; LoginTaskCallback does the comparison and closes the dialog.
	 */
	class LoginTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Exposes the outer fragment to LoginTaskCallback.
		 */
		final LoginFragment fragment = LoginFragment.this;
		ProgressDialog progressDialog;
		Context context;

		LoginTask(Context context) {
			progressDialog = new ProgressDialog(context);
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			progressDialog.setMessage(AppController.getInstance().getResources().getString(R.string.the_data_is_loaded));
			progressDialog.show();
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... voids) {
			// The account arrives later through LoginTaskCallback, which dismisses the dialog;
			// onPostExecute does nothing.
			com.facebook.accountkit.AccountKit.getCurrentAccount(new LoginTaskCallback(this));
			return null;
		}

		@Override
		protected void onPostExecute(Void result) { }

	}


}

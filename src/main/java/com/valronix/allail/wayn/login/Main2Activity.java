package com.valronix.allail.wayn.login;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.valronix.allail.wayn.R;

public class Main2Activity extends AppCompatActivity {

	/**
	 * Static, so it is shared by all instances and replaced on every onCreate. onBackPressed and
	 * showLoginFragment use the most recent one.
	 */
	private static FragmentManager fragmentManager;

	@Override
	public void onBackPressed() {
		// Back from sign-up or forgot-password returns to login. Only from the login screen does
		// back leave the activity.
		android.support.v4.app.Fragment signUp = Main2Activity.fragmentManager.findFragmentByTag("SignUp_Fragment");
		android.support.v4.app.Fragment forgotPassword = Main2Activity.fragmentManager.findFragmentByTag("ForgotPassword_Fragment");

		if (signUp != null || forgotPassword != null)
			showLoginFragment();
		else
			super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main22);  //Activity contains a fragment

		/*
		*	getSupportFragmentManager() is a feature to access support fragments.
		*/
		Main2Activity.fragmentManager = getSupportFragmentManager();
		
		//Start loginFragment if no saved fragment state to restore
		if (savedInstanceState == null) {
			// Adding only when there is no saved state keeps a second login fragment from stacking
			// over the restored one.
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.frameContainer, new LoginFragment(), "Login_Fragment");
			fragmentTransaction.commit();  // Load already created loginFragment on frameContainer
		}

		findViewById(R.id.close_activity).setOnClickListener(new CloseActivityListener(this));
	}

	/*
	*	Replace Login Fragment with animation
	*/
	protected void showLoginFragment() { 
		FragmentTransaction fragmentTransaction = Main2Activity.fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.left_enter, R.anim.right_out );                  //Load created loginFragment in framelayout with animation
		fragmentTransaction.replace(R.id.frameContainer, new LoginFragment(), "Login_Fragment");
		fragmentTransaction.commit();
	}
}

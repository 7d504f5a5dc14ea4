/*
 * Shows the integer extra "numbers1" from the launching intent; getExtras() must not be null, and
 * a missing key shows 0.
 */
package com.valronix.allail.wayn.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.valronix.allail.wayn.R;

public class Main3Activity extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main2);
		TextView goodView = findViewById(R.id.good);
		Intent intent = getIntent();
		Bundle bundle=intent.getExtras();
		goodView.setText(Integer.toString(bundle.getInt("numbers1")));
	}

}

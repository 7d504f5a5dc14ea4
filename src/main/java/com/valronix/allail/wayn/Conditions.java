/*
 * Displays a static screen: onCreate runs the superclass setup first, then inflates
 * R.layout.conditions, and the activity keeps no state.
 */
package com.valronix.allail.wayn;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/** The terms and conditions that a user accepts on signing up. */
public class Conditions extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conditions);
    }
}

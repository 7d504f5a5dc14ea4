/*
 * Shows a contact screen with an Up button. On creation it reads the "numbers1" intent extra into
 * country and posts a request to callUrl through the app-wide Volley queue. The response and any
 * error go to separate listener objects, each given this activity. Pressing Up finishes the
 * activity.
 */
package com.valronix.allail.wayn;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.valronix.allail.wayn.app.AppController;

public class CallMe extends android.support.v7.app.AppCompatActivity {

    String country;

    String requestTag = "json_obj_req";

    int connectionState = 0;

    private String callUrl = "http://api.example/Users/call.php";

    TextView phoneText;

    TextView whatsappText;

    TextView emailText;

    private void sendRequest()
    {
        // getParams is not overridden, so this POST is sent without form parameters.
        com.android.volley.toolbox.StringRequest jsonRequest = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.POST, callUrl,
                new CallInfoResponseListener(this), new CallMeErrorListener(this));

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonRequest, requestTag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.callme);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        country = getIntent().getExtras().getString("numbers1");
        // The request is sent on every onCreate, so recreating the activity, for example on
        // rotation, sends it again.
        sendRequest();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating any items gives an empty options menu, leaving Up as
        // the only action-bar action.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

}

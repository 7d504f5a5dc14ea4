package com.valronix.allail.wayn.app;

import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;

/**
 * This class is for application controller which is used for handling the project requests
 */
public class AppController extends MultiDexApplication {
    /**
     * Hands this to MultiDex.install only after super.attachBaseContext has set the base context.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }//void

    public static final String TAG = "AppController";

    private RequestQueue requestQueue;

    private static AppController instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stays null until onCreate runs, so getInstance called earlier returns null.
        instance = this;
        FacebookSdk.sdkInitialize(getApplicationContext());
    }// void

    public static synchronized AppController getInstance() {
        return instance;
    }// AppController

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Built on the first call and then reused; it is built from the application context,
            // not this.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }//if

        return requestQueue;
    }//RequestQueue

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to TAG.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        req.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(req);
    }// void
}

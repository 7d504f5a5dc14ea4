package com.valronix.allail.wayn.app;

import a.b.f.a_2;
import a.b.f.b_2;

import android.content.Context;
import android.text.TextUtils;

import b.b.a.a.l;
import b.b.a.e_2;
import b.b.a.p;
import b.b.a.q;

/**
 * This class is for application controller which is used for handling the project requests
 */
public class AppController extends b_2 {
    /**
     * Hands this to a_2.a only after super.attachBaseContext has set the base context.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        a_2.a(this);
    }//void

    public static final String TAG = "AppController";

    private q requestQueue;

    private static AppController instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stays null until onCreate runs, so getInstance called earlier returns null.
        instance = this;
    }// void

    public static synchronized AppController getInstance() {
        return instance;
    }// AppController

    public q getRequestQueue() {
        if (requestQueue == null) {
            // Built on the first call and then reused; it is built from the application context,
            // not this.
            requestQueue = l.a(getApplicationContext());
        }//if

        return requestQueue;
    }//q

    public <T> void addToRequestQueue(p<T> req, String tag) {
        // A null or empty tag falls back to TAG.
        req.b(TextUtils.isEmpty(tag) ? TAG : tag);
        req.a(new e_2(0, 0, 1.0F));
        getRequestQueue().a(req);
    }// void
}

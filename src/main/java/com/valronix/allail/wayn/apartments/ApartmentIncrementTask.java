/*
 * Binds the shared count-increment task to the apartment endpoint and its counteye field; every
 * other behaviour is inherited from IncrementCountTask.
 */
package com.valronix.allail.wayn.apartments;

import android.content.Context;

import com.valronix.allail.wayn.IncrementCountTask;

/**
 * Sends an apartment's new view count: execute("increment", listingId, count).
 */
public class ApartmentIncrementTask extends IncrementCountTask {

    public ApartmentIncrementTask(Context ctx) {
        super(ctx, "http://listings.example/insert/countA.php", "counteye");
    }
}

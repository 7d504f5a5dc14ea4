/*
 * Supplies IncrementCountTask with a fixed endpoint URL and the field name counteye; nothing else
 * is overridden here.
 */
package com.valronix.allail.wayn.apartmentsF;

import android.content.Context;

import com.valronix.allail.wayn.IncrementCountTask;

/**
 * Sends a furnished apartment's new view count: execute("increment", listingId, count).
 */
public class ApartmentIncrementTask extends IncrementCountTask {

    public ApartmentIncrementTask(Context ctx) {
        super(ctx, "http://listings.example/insert/countAf.php", "counteye");
    }
}

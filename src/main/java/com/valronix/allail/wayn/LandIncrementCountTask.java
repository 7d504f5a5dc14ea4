/*
 * Reuses the parent's POST logic with another address and sends the count under the key counteye.
 */
package com.valronix.allail.wayn;

import android.content.Context;

/**
 * Sends a land listing's new view count: execute("increment", listingId, views + 1).
 */
public class LandIncrementCountTask extends IncrementCountTask {

    public LandIncrementCountTask(Context ctx) {
        super(ctx, "https://backend.example/insert/count.php", "counteye");
    }
}

package com.valronix.allail.wayn;

import android.content.Context;

/**
 * Sends a land listing's new view count: execute("increment", listingId, views + 1).
 */
public class IncrementCountTask2 extends IncrementCountTask {

    public IncrementCountTask2(Context ctx) {
        super(ctx, "https://backend.example/insert/count.php", "counteye");
    }
}

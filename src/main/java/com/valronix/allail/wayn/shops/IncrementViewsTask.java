/*
 * Binds IncrementCountTask to the shop count address and the counteye field name. Building and
 * sending the request is left entirely to that base class.
 */
package com.valronix.allail.wayn.shops;

import android.content.Context;

import com.valronix.allail.wayn.IncrementCountTask;

/**
 * Sends a shop's new view count: execute("increment", shopId, count), one higher on every opening
 * from the shop lists.
 */
class IncrementViewsTask extends IncrementCountTask {

    IncrementViewsTask(Context ctx) {
        super(ctx, "http://listings.example/insert/countSh.php", "counteye");
    }
}

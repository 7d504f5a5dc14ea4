/*
 * Fixes the house count endpoint and the key counteye for IncrementCountTask, which performs the
 * request; this subclass adds no behaviour of its own.
 */
package com.valronix.allail.wayn.house;

import android.content.Context;

import com.valronix.allail.wayn.IncrementCountTask;

/**
 * Sends a house's new view count: execute("increment", houseId, count), one higher on every
 * opening of its details.
 */
public class HouseIncrementCountTask extends IncrementCountTask {

    public HouseIncrementCountTask(Context ctx) {
        super(ctx, "http://houses.example/insert/countH.php", "counteye");
    }
}

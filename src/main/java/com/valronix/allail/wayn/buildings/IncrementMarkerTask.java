/*
 * Subclass that only fixes the building count endpoint and the key counteye for
 * IncrementCountTask, which does all of the sending.
 */
package com.valronix.allail.wayn.buildings;

import android.content.Context;

import com.valronix.allail.wayn.IncrementCountTask;

/**
 * Sends a building's new view count: execute("increment", buildingId, count).
 */
public class IncrementMarkerTask extends IncrementCountTask {

    public IncrementMarkerTask(Context ctx) {
        super(ctx, "http://listings.example/insert/countB.php", "counteye");
    }
}

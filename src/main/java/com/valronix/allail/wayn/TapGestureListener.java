/*
 * Gesture callback for RecyclerItemTouchListener. It returns true on a tap's up event, while the
 * inherited callbacks keep their default false.
 */
package com.valronix.allail.wayn;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RecyclerItemTouchListener listener;

    TapGestureListener(RecyclerItemTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}

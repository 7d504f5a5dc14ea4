/*
 * Turns single taps on RecyclerView rows into onItemClick callbacks with the tapped view and its
 * adapter position. Touch events are watched in onInterceptTouchEvent and fed to a
 * GestureDetector. Its TapGestureListener reports only completed single taps.
 */
package com.valronix.allail.wayn;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
    private OnItemClickListener listener;
    /**
     * Its listener returns true on the up event of a single tap, and that is what triggers the
     * callback.
     */
    GestureDetector gestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    public RecyclerItemTouchListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new TapGestureListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Because of short-circuiting, the detector only sees events that land on a child while a
        // listener is set.
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        if (!(childView == null || this.listener == null || !this.gestureDetector.onTouchEvent(e))) {
            // getChildAdapterPosition can return RecyclerView.NO_POSITION, for example while
            // adapter data is changing, so receivers should check it.
            this.listener.onItemClick(childView, rv.getChildAdapterPosition(childView));
        }
        // Never intercepting leaves scrolling and child touch handling to the RecyclerView.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}

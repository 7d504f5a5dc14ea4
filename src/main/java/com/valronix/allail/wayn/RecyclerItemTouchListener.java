package com.valronix.allail.wayn;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemTouchListener implements RecyclerView.m {
    private OnItemClickListener listener;
    GestureDetector gestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    public RecyclerItemTouchListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new TapGestureListener(this));
    }

    @Override
    public boolean b(RecyclerView rv, MotionEvent e) {
        View childView = rv.a(e.getX(), e.getY());
        if (!(childView == null || this.listener == null || !this.gestureDetector.onTouchEvent(e))) {
            this.listener.onItemClick(childView, rv.f(childView));
        }
        return false;
    }

    @Override
    public void a(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void a(boolean disallowIntercept) {
    }
}

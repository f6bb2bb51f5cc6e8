package net.solrolia.ui.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.JsCallbacks;

import s.s.a.r_2;

/**
 * Layout manager that reports settled positions to pageChangeListener and attaches itself and
 * snapHelper to the RecyclerView.
 */
public class MyLayoutManager extends LinearLayoutManager implements RecyclerView.q_2{

    public JsCallbacks pageChangeListener;

    public int scrollDistance;

    public MyLayoutManager(Context ctx, int VERTICAL, boolean b) {
        super(VERTICAL, b);
    }

    @Override
    public boolean h() {
        return true;
    }

    public r_2 snapHelper = new r_2();

    @Override
    public void i0(RecyclerView v) {
        v.addOnChildAttachStateChangeListener(this);
        snapHelper.a(v);
    }

    @Override
    public int Q0(int dx, RecyclerView.v_2 recycler, RecyclerView.a0_2 state) {
        // Keep the latest dx; its sign picks the flag that c passes to onStatus.
        scrollDistance = dx;
        // When s_3 equals HORIZONTAL this returns 0 and C1 is never called.
        return s_3 == HORIZONTAL ? 0 : super.C1(dx, recycler, state);
    }

    @Override
    public void E0(int state) {
        // Report only once scrolling is idle; the second argument is true only when S(view) equals
        // K() - 1.
        if (state == RecyclerView.SCROLL_STATE_IDLE){
            View view = snapHelper.c(this);
            int now = S(view);
            if (pageChangeListener != null) {
                pageChangeListener.onProgress(now, (now == K() - 1));
            }
        }
    }

    @Override
    public void a(View v) {
        int now = S(v);
        // Only a view whose S value is 0 triggers a report here.
        if (now == 0){
            if (pageChangeListener != null) {
                pageChangeListener.onProgress(S(v), false);
            }
        }
    }

    @Override
    public void c(View v) {
        // A dx of zero counts with the positive case and passes true.
        if (scrollDistance >= 0){
            if (pageChangeListener != null) {
                pageChangeListener.onStatus(true, S(v));
            }
        }
        else {
            if (pageChangeListener != null) {
                pageChangeListener.onStatus(false, S(v));
            }
        }
    }
}

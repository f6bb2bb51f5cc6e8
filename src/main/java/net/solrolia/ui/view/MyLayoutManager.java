/*
 * Pages a RecyclerView one child at a time through a PagerSnapHelper and reports paging to a
 * JsCallbacks listener. onAttachedToWindow registers the manager as the view's child attach
 * listener and binds the snap helper, so the attach and detach callbacks below only fire after
 * that call. Each vertical scroll records its delta. Idle scroll states report the snapped
 * position through onProgress, and each child detach reports through onStatus.
 */
package net.solrolia.ui.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.JsCallbacks;

import androidx.recyclerview.widget.PagerSnapHelper;

public class MyLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener{

    public JsCallbacks pageChangeListener;

    /**
     * Starts at 0, so a detach before any scroll reports true.
     */
    public int scrollDistance;

    public MyLayoutManager(Context ctx, int VERTICAL, boolean b) {
        super(ctx, VERTICAL, b);
    }

    @Override
    public boolean canScrollVertically() {
        // Returns true whatever orientation the constructor got.
        return true;
    }

    public PagerSnapHelper snapHelper = new PagerSnapHelper();

    @Override
    public void onAttachedToWindow(RecyclerView v) {
        // Removing first keeps the listener from being registered twice when the manager is
        // attached again.
        v.removeOnChildAttachStateChangeListener(this);
        v.addOnChildAttachStateChangeListener(this);
        snapHelper.attachToRecyclerView(v);
    }

    @Override
    public int scrollVerticallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Keep the latest dx; its sign picks the flag that the detach callback passes to onStatus.
        scrollDistance = dx;
        return super.scrollVerticallyBy(dx, recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Report only once scrolling is idle; the second argument is true only when the position
        // is the last one.
        if (state == RecyclerView.SCROLL_STATE_IDLE){
            // Null when no child is laid out, and then nothing is reported.
            View view = snapHelper.findSnapView(this);
            if (view == null) {
                return;
            }
            int now = getPosition(view);
            if (pageChangeListener != null) {
                // With 5 items, settling on position 4 reports (4, true).
                pageChangeListener.onProgress(now, (now == getItemCount() - 1));
            }
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View v) {
        int now = getPosition(v);
        // Only the view at position 0 triggers a report here.
        if (now == 0){
            if (pageChangeListener != null) {
                pageChangeListener.onProgress(getPosition(v), false);
            }
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View v) {
        if (scrollDistance >= 0){
            if (pageChangeListener != null) {
                pageChangeListener.onStatus(true, getPosition(v));
            }
        }
        else {
            if (pageChangeListener != null) {
                pageChangeListener.onStatus(false, getPosition(v));
            }
        }
    }
}

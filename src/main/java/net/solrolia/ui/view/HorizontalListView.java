/*
 * A HorizontalScrollView holding one LinearLayout row, which defaults to horizontal orientation.
 * fill() rebuilds every item view from the adapter whenever the adapter is set or reports a
 * change. The touch listener is given this view, and the public gestureDetector turns single taps
 * into item clicks by hit-testing the row's children.
 */
package net.solrolia.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import app.popup.HorizontalTouchListener;

/**
 * A horizontally scrolling row of adapter items; a tap on an item reports it to the item click
 * listener. The row is rebuilt whenever the adapter's data changes.
 */
public class HorizontalListView extends HorizontalScrollView {

    public GestureDetector gestureDetector;
    private final LinearLayout container;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;
    /**
     * Both a change and an invalidation rebuild the whole row.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        addView(container);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Adds the scroll offset to get content coordinates. For example, a scroll of 300
                // and a tap at x 50 gives 350, which hits a child spanning 320 to 480.
                float x = e.getX() + getScrollX();
                for (int i = 0; i < container.getChildCount(); i++) {
                    View child = container.getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        // The adapter is non-null here, because fill() leaves no children when the
                        // adapter is null.
                        return performItemClick(child, i, adapter.getItemId(i));
                    }
                }
                return false;
            }
        });
        setOnTouchListener(new HorizontalTouchListener(this));
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Unregistering stops the old adapter's changes from rebuilding this row.
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        fill();
    }

    private void fill() {
        container.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // No view is reused: each fill asks the adapter for every item view with a null
            // convertView.
            container.addView(adapter.getView(i, null, container));
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public boolean performItemClick(View view, int position, long id) {
        if (onItemClickListener == null) {
            return false;
        }
        // The parent argument is null because this view is not an AdapterView.
        onItemClickListener.onItemClick(null, view, position, id);
        return true;
    }

    public void scrollTo(int x) {
        // Scrolls smoothly, and always along x only.
        smoothScrollTo(x, 0);
    }
}

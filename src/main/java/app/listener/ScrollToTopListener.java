/*
 * On click, moves the fragment's RecyclerView directly to the first item. scrollToPosition jumps
 * there rather than smooth-scrolling.
 */
package app.listener;

import android.view.View;

import net.solrolia.ui.fragment.WorthFragment;

/**
 * 滚动到顶部
 */
public class ScrollToTopListener implements View.OnClickListener
{
    public final WorthFragment fragment;

    public ScrollToTopListener(WorthFragment worthFragment)
    {
        this.fragment = worthFragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.mRecyclerView.scrollToPosition(0);
    }
}

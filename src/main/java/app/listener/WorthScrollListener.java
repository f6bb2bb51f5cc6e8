/*
 * Shows the go-to-top image once the list has moved past a small offset, and hides it again near
 * the top. On every scroll-state change it also drops the staggered grid's span assignments.
 */
package app.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import net.solrolia.ui.fragment.WorthFragment;

/**
 * 列表滚动监听，控制回到顶部按钮的显示
 */
public class WorthScrollListener extends RecyclerView.OnScrollListener
{
    public final WorthFragment fragment;

    public WorthScrollListener(WorthFragment worthFragment)
    {
        this.fragment = worthFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        StaggeredGridLayoutManager layoutManager = fragment.layoutManager;
        // This clears the cached mapping of items to spans, so the staggered grid assigns them
        // afresh on the next layout.
        layoutManager.invalidateSpanAssignments();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        int scrollHeight = recyclerView.computeVerticalScrollOffset();
        // The offset is scaled as if 600 units mapped to 0 to 255. The button therefore shows
        // above about 47 units (20 × 600 / 255 ≈ 47.06). For example, 50 gives 21.25 and shows it,
        // while 40 gives 17 and hides it.
        float alpha = ((float) scrollHeight / 600.0F) * 255.0F;
        if (alpha > 20)
        {
            // Visibility is set only when it differs, so each scroll event does not repeat the
            // same call.
            if (fragment.iv_gotop.getVisibility() != View.VISIBLE)
            {
                fragment.iv_gotop.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            if (fragment.iv_gotop.getVisibility() != View.GONE)
            {
                fragment.iv_gotop.setVisibility(View.GONE);
            }
        }
    }
}

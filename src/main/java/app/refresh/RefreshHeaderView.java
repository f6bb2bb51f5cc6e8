/*
 * Pull-to-refresh header that sets a SmileyLoadingView's angle from the pull distance and, during
 * a refresh, spins it with a Scroller stepped by a posted runnable. The flags keep the callbacks
 * in order: moved records a pull, triggered holds while refreshing, and finishing blocks pull
 * updates from finish until the normal state returns. Each spin runs from headerOffset to 900 and
 * restarts at 90 until onStateFinish stops the scroller and removes the runnable.
 */
package app.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import net.solrolia.R;
import net.solrolia.ui.view.smileyloadingview.SmileyLoadingView;

import com.andview.refreshview.callback.IHeaderCallBack;

public class RefreshHeaderView extends LinearLayout
        implements IHeaderCallBack {

    public View view;
    public SmileyLoadingView loadingView;
    public Scroller scroller;
    public ScrollRunnable scrollRunnable = new ScrollRunnable();

    public int headerOffset;
    /**
     * 是否已下拉
     */
    public boolean moved = false;

    public boolean finishing = false;

    public boolean triggered = false ;

    public RefreshHeaderView(Context context) {
        super(context, null, 0);
        view = LayoutInflater.from(context).inflate(R.layout.smiley_headerview, this);
        loadingView = (SmileyLoadingView) view.findViewById(R.id.loading_view);
        scroller = new Scroller(getContext(), new LinearInterpolator());
    }

    @Override
    public void onStateReady() {}

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void onStateRefreshing() {
        triggered = true ;
        scrollBack();
    }

    @Override
    public void onStateFinish(final boolean success) {
        triggered = false ;
        finishing = true;
        scroller.forceFinished(true);
        removeCallbacks(scrollRunnable);
        loadingView.setAngle(540);
        moved = false;
    }

    @Override
    public void onHeaderMove(double percent, int offset, final int headerHeight) {
        // Pulls are ignored during a refresh and after finish, so they cannot overwrite the
        // spinning angle.
        if (finishing || triggered) {
            return;
        }
        moved = true;
        // Maps pull percent 0 to 1 onto angles 90 to 540, so a half pull gives 0.5 × 450 + 90 =
        // 315. Past a full pull, the last angle stays.
        if (percent <= 1.0) {
            headerOffset = (int) (percent * 450 + 90);
            loadingView.setAngle(headerOffset);
        }
    }

    @Override
    public void onStateNormal() {
        finishing = false;
    }

    @Override
    public int getHeaderHeight() {
        return getMeasuredHeight();
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Does nothing unless refreshing. If there was no pull, the spin starts from 90.
     */
    public final void scrollBack() {
        if (!triggered) {
            return;
        }
        loadingView.animating = true;
        if (!moved) {
            headerOffset = 90;
        }
        // Duration scales with the distance left, 2000 ms for the full 810 from 90 to 900.
        // Starting from 315, for example, the scroll covers 585 in about 1444 ms.
        scroller.startScroll(headerOffset, 0, (int) (900 - headerOffset), 0, (int) (2000 * (900 - headerOffset) / 810.f));
        post(scrollRunnable);
    }

    @Override
    public void setRefreshTime(long time) {
    }

    public void setStrokeColor(int color){
        loadingView.setStrokeColor(color);
    }

    public class ScrollRunnable implements Runnable {
        @Override
        public void run() {
            int cur = scroller.getCurrX();
            // A current X of 0 is skipped, leaving the last angle in place.
            if (cur != 0) {
                loadingView.setAngle(cur);
            }
            // computeScrollOffset advances the scroller and returns false once the spin has ended.
            // The next round then starts from 90 as long as triggered is still set.
            boolean finish = !scroller.computeScrollOffset();
            if (finish) {
                // 一轮转完，刷新仍在进行时重新开始
                headerOffset = 90;
                loadingView.animating = false;
                scrollBack();
            } else {
                // Reposting queues the next step on the view's message queue.
                post(this);
            }
        }
    }
}

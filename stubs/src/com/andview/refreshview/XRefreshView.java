// Stand-in for XRefreshView (com.huxq17.xrefreshview, not served): a vertical layout around one
// content view. Pulling down at the top shows the custom header and calls onRefresh; pulling up at
// the bottom, or (with auto load-more) scrolling to the end, shows the footer and calls onLoadMore.
// stopRefresh/stopLoadMore/setLoadComplete end those states. The footer lies after the content, below this
// view's bottom edge, and is scrolled into sight while the content is scrolled to its end.
package com.andview.refreshview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.andview.refreshview.callback.IFooterCallBack;
import com.andview.refreshview.callback.IHeaderCallBack;

public class XRefreshView extends LinearLayout {
    private View headerView;
    private View footerView;
    private XRefreshViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean autoLoadMore = true;
    private boolean silenceLoadMore;
    private boolean moveForHorizontal;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean loadComplete;
    private int pinnedTime = 1000;
    private int scrollBackDuration = 300;
    private long lastRefreshTime = -1;
    private float downX;
    private float downY;
    /** 1 while pulling the header down, -1 while pulling up for more, 0 otherwise. */
    private int dragDirection;
    private int offset;
    private final int touchSlop;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = getContentView();
            if (autoLoadMore && content != null && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
                startLoadMore();
            }
            revealFooter();
        }
    };

    private final Runnable collapseHeader = new Runnable() {
        @Override
        public void run() {
            if (refreshing || headerView == null) {
                return;
            }
            ValueAnimator animator = ValueAnimator.ofInt(offset, 0).setDuration(scrollBackDuration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (!refreshing) {
                        setHeaderOffset((Integer) animation.getAnimatedValue());
                    }
                }
            });
            final IHeaderCallBack header = headerCallBack();
            if (header != null) {
                header.onStateNormal();
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!refreshing) {
                            header.hide();
                        }
                    }
                });
            }
            animator.start();
        }
    };

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getContentView();
        if (content != null && content.getLayoutParams().height == LayoutParams.MATCH_PARENT) {
            // leave room for the header and footer around the content
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
        }
        if (footerView != null) {
            // a footer set before the inflated children belongs after them
            removeView(footerView);
            addView(footerView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View content = getContentView();
        if (content != null && footerView != null && footerView.getVisibility() != GONE
                && ((LayoutParams) content.getLayoutParams()).weight > 0) {
            // the footer takes no room from the content: it is laid out below it, past this view's bottom
            content.measure(MeasureSpec.makeMeasureSpec(content.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(content.getMeasuredHeight() + footerView.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        revealFooter();
    }

    /** Shows the footer under the content's end: this view scrolls by the footer's height while the content is at its end. */
    private void revealFooter() {
        View content = getContentView();
        boolean atEnd = content != null && footerView != null && footerView.getVisibility() == VISIBLE && !refreshing
                && content.canScrollVertically(-1) && !content.canScrollVertically(1);
        int y = atEnd ? footerView.getHeight() : 0;
        if (getScrollY() != y) {
            scrollTo(0, y);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        removeCallbacks(collapseHeader);
        super.onDetachedFromWindow();
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (enable && footerView == null) {
            setCustomFooterView(new XRefreshViewFooter(getContext()));
        }
        if (!enable) {
            showFooter(false);
        }
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setSilenceLoadMore(boolean silenceLoadMore) {
        this.silenceLoadMore = silenceLoadMore;
    }

    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.moveForHorizontal = moveForHorizontal;
    }

    /** How long, in ms, the header stays after a refresh has finished. */
    public void setPinnedTime(int pinnedTime) {
        this.pinnedTime = pinnedTime;
    }

    /** How long, in ms, the header takes to slide back. */
    public void setScrollBackDuration(int duration) {
        scrollBackDuration = duration;
    }

    public void setCustomHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        offset = 0;
        if (header instanceof IHeaderCallBack) {
            ((IHeaderCallBack) header).hide();
        }
    }

    public void setCustomFooterView(View footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showFooter(loadComplete);
    }

    /** Shows the header in its refreshing state and calls the listener, once laid out. */
    public void startRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                if (pullRefreshEnable) {
                    refresh(false);
                }
            }
        });
    }

    public void stopRefresh() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        lastRefreshTime = System.currentTimeMillis();
        IHeaderCallBack header = headerCallBack();
        if (header != null) {
            header.onStateFinish(true);
        }
        removeCallbacks(collapseHeader);
        postDelayed(collapseHeader, pinnedTime);
    }

    public void stopLoadMore() {
        loadingMore = false;
        IFooterCallBack footer = footerCallBack();
        if (footer != null) {
            footer.onStateFinish(true);
        }
        showFooter(loadComplete);
    }

    /** true: no more pages, load-more stops and the footer says so; false: load-more works again. */
    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        IFooterCallBack footer = footerCallBack();
        if (complete) {
            loadingMore = false;
            if (footer != null) {
                footer.onStateComplete();
            }
        } else if (footer != null) {
            footer.onStateReady();
        }
        showFooter(complete);
    }

    private void refresh(boolean pullDown) {
        if (refreshing) {
            return;
        }
        refreshing = true;
        removeCallbacks(collapseHeader);
        setHeaderOffset(headerHeight());
        IHeaderCallBack header = headerCallBack();
        if (header != null) {
            header.show();
            header.setRefreshTime(lastRefreshTime);
            header.onStateRefreshing();
        }
        if (listener != null) {
            listener.onRefresh();
            listener.onRefresh(pullDown);
        }
    }

    private void startLoadMore() {
        if (!pullLoadEnable || loadingMore || loadComplete || refreshing) {
            return;
        }
        loadingMore = true;
        IFooterCallBack footer = footerCallBack();
        if (footer != null) {
            footer.onStateRefreshing();
        }
        showFooter(!silenceLoadMore);
        if (listener != null) {
            listener.onLoadMore(silenceLoadMore);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragDirection = 0;
        } else if (action == MotionEvent.ACTION_MOVE && dragDirection == 0) {
            dragDirection = dragDirection(ev);
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    dragDirection = dragDirection(ev);
                }
                if (dragDirection == 1) {
                    moveHeader((int) Math.max(0, (ev.getY() - downY - touchSlop) / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection == 1) {
                    if (offset > 0 && offset >= headerHeight()) {
                        refresh(true);
                    } else {
                        post(collapseHeader);
                    }
                } else if (dragDirection == -1) {
                    startLoadMore();
                }
                dragDirection = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private int dragDirection(MotionEvent ev) {
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        View content = getContentView();
        if (content == null || Math.abs(dy) <= touchSlop || (moveForHorizontal && Math.abs(dx) > Math.abs(dy))) {
            return 0;
        }
        if (dy > 0 && pullRefreshEnable && !refreshing && headerView != null && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < 0 && pullLoadEnable && !loadingMore && !loadComplete && !content.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    private void moveHeader(int newOffset) {
        int height = headerHeight();
        int delta = newOffset - offset;
        boolean wasReady = offset >= height;
        setHeaderOffset(newOffset);
        double percent = newOffset / (double) height;
        IHeaderCallBack header = headerCallBack();
        if (header != null) {
            if (newOffset > 0) {
                header.show();
            }
            header.onHeaderMove(percent, newOffset, delta);
            boolean ready = newOffset >= height;
            if (ready != wasReady) {
                if (ready) {
                    header.onStateReady();
                } else {
                    header.onStateNormal();
                }
            }
        }
        if (listener != null) {
            listener.onHeaderMove(percent, newOffset);
        }
    }

    private void setHeaderOffset(int newOffset) {
        offset = newOffset;
        if (headerView != null) {
            LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
            lp.height = newOffset;
            headerView.setLayoutParams(lp);
        }
    }

    private int headerHeight() {
        if (headerView == null) {
            return 0;
        }
        int width = getWidth();
        headerView.measure(MeasureSpec.makeMeasureSpec(width, width > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = headerView.getMeasuredHeight();
        return height > 0 ? height : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    private void showFooter(boolean show) {
        if (footerView == null) {
            return;
        }
        IFooterCallBack footer = footerCallBack();
        if (footer != null) {
            footer.show(show);
        } else {
            footerView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    private IHeaderCallBack headerCallBack() {
        return headerView instanceof IHeaderCallBack ? (IHeaderCallBack) headerView : null;
    }

    private IFooterCallBack footerCallBack() {
        return footerView instanceof IFooterCallBack ? (IFooterCallBack) footerView : null;
    }

    public interface XRefreshViewListener {
        /** Refresh started (both by a pull and by startRefresh). */
        void onRefresh();

        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    /** Listener with empty bodies, for overriding only what is needed. */
    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }

        @Override
        public void onHeaderMove(double headerMovePercent, int offsetY) {
        }
    }
}

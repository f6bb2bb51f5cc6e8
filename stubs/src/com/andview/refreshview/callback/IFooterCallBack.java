// Stand-in for XRefreshView's footer callback (library not served): the load-more states
// XRefreshView reports to a footer view.
package com.andview.refreshview.callback;

public interface IFooterCallBack {
    void onStateReady();

    void onStateRefreshing();

    void onStateFinish(boolean hideFooter);

    void onStateComplete();

    void show(boolean show);
}

package app.main.ui.widget;

import android.content.Context;

import com.andview.refreshview.XRefreshViewFooter;

/**
 * The load-more footer of the coupon records: the XRefreshView footer.
 */
public class RefreshFooterView extends XRefreshViewFooter {
    public RefreshFooterView(Context context) {
        super(context);
    }
}

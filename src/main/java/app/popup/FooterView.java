package app.popup;

import android.content.Context;

import com.andview.refreshview.XRefreshViewFooter;

/**
 * The load-more footer the app's XRefreshViews use: the library's own footer.
 */
public class FooterView extends XRefreshViewFooter {

    public FooterView(Context context) {
        super(context);
    }
}

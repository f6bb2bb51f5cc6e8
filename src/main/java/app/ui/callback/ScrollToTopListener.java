/*
 * Shows SourceBuyActivity's go-to-top button once the list's last visible row is past index 4, and
 * hides it otherwise, checking again on every scroll change.
 */
package app.ui.callback;

import android.view.View;
import android.view.ViewTreeObserver;

import net.solrolia.ui.activity.SourceBuyActivity;

public class ScrollToTopListener implements ViewTreeObserver.OnScrollChangedListener {

    public final SourceBuyActivity activity;
    public ScrollToTopListener(SourceBuyActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onScrollChanged() {
        // For example, last visible position 5 shows the button and 4 hides it.
        if(activity.lv_qdlist.getLastVisiblePosition() > 4){
            activity.iv_gotop.setVisibility(View.VISIBLE);
        }else{
            activity.iv_gotop.setVisibility(View.GONE);
        }
    }
}

/*
 * Click listener whose owner must match the type its action casts to. Actions 0 and 1 move the
 * banner of a BagInfoActivity one page back or forward with animation, reading the current item
 * from the same cached view. Action 2 shows a BagPayDialog.
 */
package unnamed;

import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;

import net.solrolia.R;
import net.solrolia.ui.activity.bag.BagInfoActivity;

import app.ui.bag.BagPayDialog;

public final class BannerPageListener implements View.OnClickListener {
    public final int action;
    public final Object owner;

    @Override
    public final void onClick(View where) {
        switch (this.action) {
            case 0: {
                ConvenientBanner conView = (ConvenientBanner)((BagInfoActivity)this.owner).findViewCached(R.id.banner);
                BagInfoActivity activity = (BagInfoActivity)this.owner;
                int index = R.id.banner;
                // From item 3 this asks the banner for item 2; from item 0 it passes -1 to
                // setCurrentItem.
                int item = ((ConvenientBanner)activity.findViewCached(index)).getCurrentItem() - 1;
                // shifted by the page count when j is set
                conView.setCurrentItem(item, true);
                return;
            }
            case 1: {
                ConvenientBanner conView = (ConvenientBanner)((BagInfoActivity)this.owner).findViewCached(R.id.banner);
                BagInfoActivity activity = (BagInfoActivity)this.owner;
                int index = R.id.banner;
                // From item 3 this asks the banner for item 4.
                int item = ((ConvenientBanner)activity.findViewCached(index)).getCurrentItem() + 1;
                conView.setCurrentItem(item, true);
                return;
            }
            case 2: {
                ((BagPayDialog)this.owner).show();
                return;
            }
        }
        // Any action other than 0, 1 or 2 throws NullPointerException.
        throw null;
    }

    public BannerPageListener(int n, Object object) {
        this.action = n;
        this.owner = object;
    }
}

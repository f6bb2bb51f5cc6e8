// Stand-in for ConvenientBanner's holder factory (library not served): the page layout and the
// holder made from an inflated page.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}

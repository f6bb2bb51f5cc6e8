/*
 * Adds no behaviour of its own; the constructor only hands the fragment to
 * ZhuanshuRefreshListener.
 */
package app.main.ui.listener;

import app.listener.ZhuanshuRefreshListener;

import net.solrolia.ui.fragment.ZhuanshuFragment;

/**
 * Loads more coupon records: ZhuanshuRefreshListener.
 */
public class CouponRecordRefreshListener extends ZhuanshuRefreshListener {
    public CouponRecordRefreshListener(ZhuanshuFragment fragment) {
        super(fragment);
    }
}

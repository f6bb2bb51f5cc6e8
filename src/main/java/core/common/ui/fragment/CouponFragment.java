package core.common.ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * The wallet's coupon tab (MyWalletActivity's second page). No coupon-list request is named in
 * the code, so the page shows no list of its own.
 */
public class CouponFragment extends Fragment {
}

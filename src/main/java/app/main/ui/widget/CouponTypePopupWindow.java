package app.main.ui.widget;

import android.content.Context;
import android.view.View;

import app.popup.ChoiceTypePopup;

/**
 * The coupon type choice (专享优惠券 / 推广奖励券): ChoiceTypePopup.
 */
public class CouponTypePopupWindow extends ChoiceTypePopup {
    public CouponTypePopupWindow(Context context, View.OnClickListener listener) {
        super(context, listener);
    }
}

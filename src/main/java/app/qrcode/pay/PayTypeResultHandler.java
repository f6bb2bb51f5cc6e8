/*
 * Handles the pay type popup's choice of pay mode and deduction order. It stores both on the
 * activity and dismisses the popup, then branches on the mode. Modes 1 and 4 show the
 * PasswordPopup when the application's unusedFlag is set; otherwise they offer a dialog that leads
 * to setting a pay password. Mode 2 submits the pay order with a PayRequestCallback. Mode 3
 * fetches order data, which PayOrderCallback passes to payHelper. Any other mode only stores the
 * values and dismisses.
 */
package app.qrcode.pay;

import android.view.Gravity;
import android.view.View;

import com.lxj.xpopup.impl.ConfirmPopupView;

import app.password.PasswordPopup;
import app.update.AppUtils;
import net.solrolia.ui.activity.qrcodpay.QrcodePayActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.lxj.xpopup.core.PopupInfo;

public class PayTypeResultHandler implements Function2<Integer, Integer, Unit> {
    public final QrcodePayActivity activity;

    public PayTypeResultHandler(QrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Integer payMode, Integer deductOrder) {
        // Stored before branching so later popups and callbacks read the chosen mode and order
        // from the activity.
        activity.payMode = payMode;
        activity.deductOrder = deductOrder;
        activity.payPopup.dismiss();
        // The switch unboxes payMode, so a null value would throw here.
        switch (activity.payMode) {
            case 1:
            case 4:
                // With the flag set, the password popup is shown directly; without it, the user is
                // first offered a way to set one.
                if (activity.app.unusedFlag) {
                    activity.loader = new PasswordPopup(activity, activity.amount);
                    View view = activity.getWindow().getDecorView();
                    // Showing at the decor view of a finishing or destroyed activity would fail,
                    // so in that case the popup is built but not shown.
                    if (!AppUtils.isActivityGone(activity)) {
                        activity.loader.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    }
                } else {
                    // Set pay password
                    PopupInfo popupInfo = new PopupInfo();
                    SetPayPasswordListener confirmListener = new SetPayPasswordListener(this);
                    ConfirmPopupView popupView = new ConfirmPopupView(activity.context, 0);
                    popupView.title = "设置积分支付密码";
                    popupView.content = "为确保支付安全，您需要设置积分支付密码，本密码仅针对账户积分支付使用！";
                    popupView.hint = null;
                    popupView.cancelText = "暂不设置";
                    popupView.confirmText = "现在设置";
                    // With no cancel listener, "not now" only closes the dialog and no payment
                    // proceeds.
                    popupView.cancelListener = null;
                    popupView.confirmListener = confirmListener;
                    popupView.isHideCancel = false;
                    popupView.popupInfo = popupInfo;
                    popupView.show();
                }
                break;

            case 2:
                // The outcome arrives through PayRequestCallback.
                activity.payManager.submitPayOrder(activity.context, activity.payType, activity.orderId, new PayRequestCallback(activity));
                break;

            case 3:
                // The fetched data continues in PayOrderCallback, which passes it to
                // payHelper.pay.
                activity.payManager.fetchPayOrderData(activity.context, activity.payType, activity.orderId, new PayOrderCallback(activity));
                break;
        }
        return null;
    }
}

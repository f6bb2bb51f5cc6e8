/*
 * Keeps the WeChat and Alipay checkboxes of a PayOptionsPopup exclusive when the WeChat box
 * changes.
 */
package app.popup;

import android.widget.CompoundButton;

public class PayCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PayOptionsPopup popup;

    public PayCheckListener(PayOptionsPopup payOptionsPopup) {
        popup = payOptionsPopup;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both boxes are cleared first, so only wechatCheck can end up checked, following
        // isChecked.
        popup.wechatCheck.setChecked(false);
        popup.alipayCheck.setChecked(false);
        if (isChecked) {
            popup.wechatCheck.setChecked(true);
        } else {
            popup.wechatCheck.setChecked(false);
        }
    }
}

/*
 * Keeps the Alipay and WeChat checkboxes of a PayOptionsPopup exclusive when the Alipay box
 * changes.
 */
package app.popup;

import android.widget.CompoundButton;

public class AlipayCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PayOptionsPopup popup;

    public AlipayCheckListener(PayOptionsPopup payOptionsPopup) {
        popup = payOptionsPopup;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both boxes are cleared first, then only Alipay is restored from isChecked, so at most
        // one stays checked.
        popup.wechatCheck.setChecked(false);
        popup.alipayCheck.setChecked(false);
        if (isChecked) {
            popup.alipayCheck.setChecked(true);
        } else {
            popup.alipayCheck.setChecked(false);
        }
    }
}

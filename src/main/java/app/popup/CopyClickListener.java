/*
 * Click listener that copies the application's invitation code to the clipboard, then hands a
 * success message to AppUtils.runOnUiThread.
 */
package app.popup;

import android.view.View;

import app.update.AppUtils;

public class CopyClickListener implements View.OnClickListener {
    public final ShareImageHelper helper;

    public CopyClickListener(ShareImageHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        AppUtils.copyToClipboard(helper.activity, helper.app.invitationCodeValue);
        AppUtils.runOnUiThread("复制成功！");
    }
}

/*
 * Handles a tap on a row's off-shelf button by showing a confirm dialog. It keeps the adapter and
 * row position, and passes itself to ConfirmOffShelfListener so the item can be found there.
 */
package app.adapter;

import android.app.AlertDialog;
import android.view.View;

public class OffShelfClickListener implements View.OnClickListener {
    public final MySaleAdapter adapter;
    public final int position;

    public OffShelfClickListener(MySaleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setMessage("确认下架该宝贝吗？");
        builder.setPositiveButton("确认", new ConfirmOffShelfListener(this));
        // The cancel button has a null listener, so tapping it only dismisses the dialog.
        builder.setNeutralButton("取消", null);
        builder.create().show();
    }
}

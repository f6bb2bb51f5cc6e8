/*
 * Actions 0 and 1 both show the date picker of a WithdrawRecordActivity without first setting its
 * date. Any other action value throws NullPointerException.
 */
package unnamed;

import android.view.View;

import net.solrolia.ui.activity.pay.WithdrawRecordActivity;

public final class WithdrawRefreshListener implements View.OnClickListener {
    public final int action;
    public final Object activity;

    @Override
    public final void onClick(View where) {
        switch (this.action) {
            case 0: {
                ((WithdrawRecordActivity)this.activity).getDatePicker().show();
                return;
            }
            case 1: {
                ((WithdrawRecordActivity)this.activity).getDatePicker().show();
                return;
            }
        }
        throw null;
    }

    public WithdrawRefreshListener(int n, Object object) {
        this.action = n;
        this.activity = object;
    }
}

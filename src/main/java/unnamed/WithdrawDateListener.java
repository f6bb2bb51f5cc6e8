/*
 * Click listener for a WithdrawRecordActivity. Action 0 reloads the records with a null argument.
 * Action 1 sets the date picker to the currently selected time and then shows it.
 */
package unnamed;

import android.view.View;

import app.ui.CalendarDate;

import net.solrolia.ui.activity.pay.WithdrawRecordActivity;

public final class WithdrawDateListener implements View.OnClickListener {
    public final int action;
    public final Object activity;

    @Override
    public final void onClick(View where) {
        switch (this.action) {
            default: {
                // Any action other than 0 or 1 throws NullPointerException.
                throw null;
            }
            case 0: {
                ((WithdrawRecordActivity)this.activity).loadRecords(null);
                return;
            }
            case 1: {
                WithdrawRecordActivity activity = (WithdrawRecordActivity)this.activity;
                CalendarDate date = activity.getSelectedTime();
                // Setting the date before show makes the picker open on the current selection
                // rather than on the date it last held.
                activity.getDatePicker().setDate(date.calendar);
                activity.getDatePicker().show();
            }
        }
    }

    public WithdrawDateListener(int n, Object object) {
        this.action = n;
        this.activity = object;
    }
}

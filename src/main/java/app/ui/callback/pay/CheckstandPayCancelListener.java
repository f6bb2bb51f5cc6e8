package app.ui.callback.pay;

import net.solrolia.ui.activity.pay.CheckstandActivity;

import v.o.b.f.a_2;

public class CheckstandPayCancelListener implements a_2 {

    public final CheckstandActivity activity;
    public CheckstandPayCancelListener(CheckstandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        // Reports cancellation to the activity as handler message 122.
        activity.handler.sendEmptyMessage(122);
    }
}

package app.ui.callback.pay;

import net.solrolia.ui.activity.pay.CheckstandActivity;

import v.o.b.f.c;

public class CheckstandPaySuccessListener implements c {

    public final CheckstandActivity activity;

    public CheckstandPaySuccessListener(CheckstandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Reports success to the activity as handler message 121.
        activity.handler.sendEmptyMessage(121);
    }
}

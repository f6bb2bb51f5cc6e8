package app.popup;

import android.content.Context;
import android.view.View;

/**
 * The coupon popup's layout showing the result of a claim (title, content, bottom line); either
 * of its buttons only closes it.
 */
public class NoticePopup extends CouponPopup {

    public NoticePopup(Context context, String[] texts) {
        super(context, null, texts);
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        confirmButton.setOnClickListener(dismiss);
        closeView.setOnClickListener(dismiss);
    }
}

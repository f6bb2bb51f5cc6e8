package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import net.solrolia.R;

/**
 * The privacy-consent popup of the start screen. Its agree and disagree buttons report to the
 * given listener; outside taps do not close it.
 */
public class PrivacyPopup extends PopupWindow {

    public PrivacyPopup(Context context, View.OnClickListener listener) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_privacy, null);
        contentView.findViewById(R.id.btn_agree).setOnClickListener(listener);
        contentView.findViewById(R.id.btn_disagree).setOnClickListener(listener);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setOutsideTouchable(false);
    }
}

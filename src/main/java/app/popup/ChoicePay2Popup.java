/*
 * Offers an Alipay row and a WeChat row in a full-screen popup over a dimmed backdrop. Both rows
 * share the caller's listener, which tells them apart by view. The close image and the cancel area
 * go to this class's onClick, which only dismisses. updateVisibility hides either row when its
 * flag is "0".
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;

public class ChoicePay2Popup extends PopupWindow implements View.OnClickListener {
    public View contentView, cancelView;
    public ImageView closeImage;
    public RelativeLayout firstLayout, secondLayout;
    public View.OnClickListener clickListener;

    public ChoicePay2Popup(Context context, View.OnClickListener listener) {
        super(context);
        SolroliaApplication app = SolroliaApplication.instance;
        clickListener = listener;
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_choice_pay2, null);
        cancelView = contentView.findViewById(R.id.viewCancel);
        closeImage = contentView.findViewById(R.id.iv_close);
        firstLayout = contentView.findViewById(R.id.rl_alipay);
        secondLayout = contentView.findViewById(R.id.rl_weixin);
        // A row tap does not dismiss the popup, which is left to the caller's listener.
        firstLayout.setOnClickListener(clickListener);
        secondLayout.setOnClickListener(clickListener);
        closeImage.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        setBackgroundDrawable(dw);
        setOutsideTouchable(true);
        setClippingEnabled(false);
    }

    /**
     * This only hides rows. A flag other than "0" leaves its row as it is, so a hidden row stays
     * hidden on this instance. Both arguments must be non-null because equals is called on them.
     * For example, ("1", "0") hides just the WeChat row.
     */
    public void updateVisibility(String ali, String wx) {
        if (ali.equals("0")) {
            firstLayout.setVisibility(View.GONE);
        }
        if (wx.equals("0")) {
            secondLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}

package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import net.solrolia.R;

/**
 * Bottom bar asking a visitor to log in. Its button runs the caller's listener, which decides
 * whether to open the login page and dismisses the bar.
 */
public class LoginPopup extends PopupWindow {
    public View contentView;

    public LoginPopup(Context context, View.OnClickListener listener) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_login, null);
        contentView.findViewById(R.id.btn_login).setOnClickListener(listener);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.ShowPopAnimation);
        setOutsideTouchable(false);
    }
}

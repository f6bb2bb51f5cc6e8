/*
 * Builds a full-width popup around a PasswordView that shows the given amount. The cancel icon and
 * the keyboard's back control both dismiss it. A PopupFinishListener holding this popup is
 * registered as the finish callback, which is how PasswordSubmitTask reaches the popup and its
 * activity.
 */
package app.password;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import net.solrolia.R;
import net.solrolia.ui.view.passwordview.PasswordView;

public class PasswordPopup extends PopupWindow {
    public PasswordView passwordView;
    public View contentView;
    public Activity activity;

    public PasswordPopup(Activity activity, String amount) {
        super(activity);
        // The activity is kept so a submit task can post its work back to this activity's UI
        // thread.
        this.activity=activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView=inflater.inflate(R.layout.pop_enter_password, null);
        passwordView=contentView.findViewById(R.id.pwd_view);
        passwordView.setAmount(amount);
        passwordView.setOnFinishInput(new PopupFinishListener(this));

        passwordView.getImgCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PasswordPopup.this.dismiss();
            }
        });
        passwordView.getVirtualKeyboardView().getLayoutBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PasswordPopup.this.dismiss();
            }
        });


        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key input away from the activity while it is shown.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_add_ainm);
        // The popup background is black at alpha 0x66, so the screen behind it shows through.
        ColorDrawable dw = new ColorDrawable(0x66000000);
        this.setBackgroundDrawable(dw);
    }
}

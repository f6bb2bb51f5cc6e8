package app.popup;

import android.app.Dialog;
import android.content.Context;

/** The loading dialog; callers set its content (dialog_loading) and show it while a request or page loads. */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}

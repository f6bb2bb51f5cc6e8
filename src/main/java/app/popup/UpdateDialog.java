/*
 * Builds a full-screen popup from the update layout. The given text fills the description, the
 * forced flag shows or hides the forced-update note and the cancel button, and the browser button
 * is always hidden. The constructor only builds the window; the caller must show it.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.solrolia.R;

/**
 * The popup form of app.update.UpdateDialog, on its layout, for MainActivity's in-activity update
 * path: the update button runs the given listener; a forced update has no close button.
 */
public class UpdateDialog extends PopupWindow {
    public Button confirmButton;

    public UpdateDialog(Context context, String content, View.OnClickListener onConfirm, boolean forced) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        ((TextView) root.findViewById(R.id.textDescribe)).setText(content);
        // The forced note and the cancel button use opposite visibility: forced shows the note and
        // hides cancel, not forced does the reverse.
        root.findViewById(R.id.textForce).setVisibility(forced ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.buttonJumpBrowser).setVisibility(View.GONE);
        View cancel = root.findViewById(R.id.buttonCancel);
        cancel.setVisibility(forced ? View.GONE : View.VISIBLE);
        // Cancel only dismisses the popup; it never calls onConfirm.
        cancel.setOnClickListener(v -> dismiss());
        confirmButton = root.findViewById(R.id.buttonUpdate);
        confirmButton.setOnClickListener(onConfirm);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        // Outside taps do not dismiss it, so a forced update leaves no close control in the popup
        // itself.
        setOutsideTouchable(false);
    }
}

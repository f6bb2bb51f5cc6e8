// Stand-in for XPopup's InputConfirmPopupView (library not served): the confirm dialog with a
// text field; confirm hands the typed text to the OnInputConfirmListener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends ConfirmPopupView {
    public CharSequence inputContent;
    public OnInputConfirmListener inputConfirmListener;
    private EditText input;

    public InputConfirmPopupView(Context context, int bindLayoutId) {
        super(context, bindLayoutId);
    }

    @Override
    protected void addBody(LinearLayout box) {
        input = new EditText(getContext());
        input.setSingleLine();
        box.addView(input);
    }

    @Override
    public void show() {
        super.show();
        if (input != null) {
            input.setHint(hint);
            input.setText(inputContent);
        }
    }

    @Override
    protected void onConfirm() {
        if (inputConfirmListener != null) {
            inputConfirmListener.onConfirm(input != null ? input.getText().toString().trim() : "");
        }
    }
}

// Stand-in for XPopup (com.github.li-xiaojun:XPopup, not served): the primary colour of popup
// buttons, and the Builder's confirm and input-confirm popups.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/**
 * Keeps a process-wide button colour and builds confirm and input-confirm popups by copying the
 * texts and listeners straight onto a new view, which the caller then shows.
 */
public class XPopup {
    private static int primaryColor = Color.parseColor("#121212");

    public static void setPrimaryColor(int color) {
        primaryColor = color;
    }

    public static int getPrimaryColor() {
        return primaryColor;
    }

    public static class Builder {
        private final Context context;
        /**
         * There is one PopupInfo per Builder, so every popup made by the same Builder shares these
         * dismiss settings.
         */
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelBtnText,
                                          CharSequence confirmBtnText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel) {
            ConfirmPopupView popup = new ConfirmPopupView(context, 0);
            popup.title = title;
            popup.content = content;
            popup.cancelText = cancelBtnText;
            popup.confirmText = confirmBtnText;
            popup.confirmListener = confirmListener;
            popup.cancelListener = cancelListener;
            popup.isHideCancel = isHideCancel;
            popup.popupInfo = popupInfo;
            return popup;
        }

        public InputConfirmPopupView asInputConfirm(CharSequence title, CharSequence content, CharSequence inputContent,
                                                    CharSequence hint, OnInputConfirmListener inputConfirmListener) {
            InputConfirmPopupView popup = new InputConfirmPopupView(context, 0);
            popup.title = title;
            popup.content = content;
            popup.inputContent = inputContent;
            popup.hint = hint;
            popup.inputConfirmListener = inputConfirmListener;
            popup.popupInfo = popupInfo;
            return popup;
        }
    }
}

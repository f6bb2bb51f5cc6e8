// Stand-in for XPopup's ConfirmPopupView (library not served): a centred dialog with a title, a
// message and cancel/confirm buttons that call their listeners and close it. With a layout id the
// views tv_title, tv_content, tv_cancel and tv_confirm of that layout are used; else it is built
// in code.
package com.lxj.xpopup.impl;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends FrameLayout {
    public CharSequence title;
    public CharSequence content;
    public CharSequence hint;
    public CharSequence cancelText;
    public CharSequence confirmText;
    public OnCancelListener cancelListener;
    public OnConfirmListener confirmListener;
    public boolean isHideCancel;
    public PopupInfo popupInfo = new PopupInfo();

    protected final int bindLayoutId;
    protected TextView tvTitle;
    protected TextView tvContent;
    protected TextView tvCancel;
    protected TextView tvConfirm;
    private Dialog dialog;

    public ConfirmPopupView(Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    public void show() {
        if (getChildCount() == 0) {
            if (bindLayoutId != 0) {
                // The four views are looked up by resource-id name in the app's package, and the
                // library's custom layouts likewise have to carry these ids. Any id that is not
                // found leaves its view null, and that view then gets no text and no click
                // handler.
                LayoutInflater.from(getContext()).inflate(bindLayoutId, this, true);
                tvTitle = (TextView) find("tv_title");
                tvContent = (TextView) find("tv_content");
                tvCancel = (TextView) find("tv_cancel");
                tvConfirm = (TextView) find("tv_confirm");
            } else {
                build();
            }
            if (tvCancel != null) {
                tvCancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cancelListener != null) {
                            cancelListener.onCancel();
                        }
                        dismiss();
                    }
                });
            }
            if (tvConfirm != null) {
                tvConfirm.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onConfirm();
                        dismiss();
                    }
                });
            }
        }
        bind(tvTitle, title, null);
        bind(tvContent, content, null);
        bind(tvCancel, cancelText, "取消");
        bind(tvConfirm, confirmText, "确定");
        if (tvCancel != null && isHideCancel) {
            tvCancel.setVisibility(GONE);
        }
        // The library shows this popup through its own popup container, with an entry animation
        // and a dimmed backdrop; this stub puts the view in a plain platform Dialog with no title
        // bar and a transparent window, made once and reused on later calls to show().
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        PopupInfo info = popupInfo != null ? popupInfo : new PopupInfo();
        dialog.setCancelable(!Boolean.FALSE.equals(info.isDismissOnBackPressed));
        dialog.setCanceledOnTouchOutside(!Boolean.FALSE.equals(info.isDismissOnTouchOutside));
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    protected void onConfirm() {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    /** Adds views between the message and the buttons (the input of InputConfirmPopupView). */
    protected void addBody(LinearLayout box) {
    }

    private void build() {
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding((int) (20 * dp), (int) (20 * dp), (int) (20 * dp), (int) (8 * dp));
        box.setMinimumWidth((int) (280 * dp));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * dp);
        box.setBackground(background);
        tvTitle = text(18, Color.BLACK);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setGravity(Gravity.CENTER);
        box.addView(tvTitle);
        tvContent = text(15, Color.DKGRAY);
        tvContent.setPadding(0, (int) (12 * dp), 0, (int) (12 * dp));
        box.addView(tvContent);
        addBody(box);
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        tvCancel = text(15, Color.GRAY);
        tvConfirm = text(15, XPopup.getPrimaryColor());
        for (TextView button : new TextView[]{tvCancel, tvConfirm}) {
            button.setPadding((int) (16 * dp), (int) (12 * dp), (int) (8 * dp), (int) (12 * dp));
            buttons.addView(button);
        }
        box.addView(buttons);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private TextView text(int sp, int color) {
        TextView view = new TextView(getContext());
        view.setTextSize(sp);
        view.setTextColor(color);
        return view;
    }

    private View find(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    private static void bind(TextView view, CharSequence text, String fallback) {
        if (view == null) {
            return;
        }
        CharSequence shown = TextUtils.isEmpty(text) ? fallback : text;
        view.setText(shown);
        view.setVisibility(shown == null ? GONE : VISIBLE);
    }
}

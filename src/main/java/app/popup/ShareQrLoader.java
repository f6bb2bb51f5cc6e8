package app.popup;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;

import app.update.AppUtils;

/**
 * Fills the share dialog that ShareListItemClickListener opened: the poster as background, the
 * invite QR code placed by the poster's location ("2" bottom-left, "3" bottom-right, else
 * bottom-centre), the invitation code, and the copy, save and cancel actions.
 */
public class ShareQrLoader implements Runnable {
    public final ShareImageHelper helper;
    public final String value;
    public final String name;

    public ShareQrLoader(ShareImageHelper helper, String value, String name) {
        this.helper = helper;
        this.value = value;
        this.name = name;
    }

    @Override
    public void run() {
        Glide.with(helper.activity).load(value).into(helper.backgroundImage);
        String qrcodeUrl = "https://shop.example/app/#/sharemember?mCode=ttjInviteCode_" + helper.app.userId;
        helper.qrcodeImage.setImageBitmap(AppUtils.createQrBitmap(qrcodeUrl, AppUtils.dpToPx(helper.activity, 140.0F)));
        helper.inviteCodeText.setText(helper.app.invitationCodeValue);
        helper.copyView.setOnClickListener(new CopyClickListener(helper));
        helper.saveButton.setOnClickListener(new SaveImageClickListener(helper));
        helper.panelView.setOnTouchListener(new CancelOnTouchListener(helper));
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) helper.actionView.getLayoutParams();
        if ("2".equals(name)) {
            layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        } else if ("3".equals(name)) {
            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        } else {
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        helper.actionView.setLayoutParams(layoutParams);
    }
}

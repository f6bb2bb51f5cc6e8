/*
 * Opens the share dialog for a tapped poster and loads its QR image. onItemClick takes the
 * PairTextBean value and name at the tapped position. If the ShareImageHelper dialog held in
 * activity.loadingDialog is hidden, it shows the dialog, makes its window a full-screen
 * transparent layout and stores that layout's views on the helper. It then posts a ShareQrLoader
 * built from the helper, value and name onto the helper's image container, so the loader works
 * with the views stored here.
 */
package app.ui.callback;

import android.view.WindowManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.PairTextBean;
import app.popup.ShareImageHelper;
import app.popup.ShareQrLoader;

import net.solrolia.R;
import net.solrolia.ui.activity.ShareListActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class ShareListItemClickListener implements OnItemClickListener {
    public final ShareListActivity activity;

    public ShareListItemClickListener(ShareListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View viewTemp, int position) {
        ShareImageHelper helper = activity.loadingDialog;
        // The item is read from activity.adapter, not from the adapter passed in.
        String value = ((PairTextBean) activity.adapter.getItem(position)).value;
        String name = ((PairTextBean) activity.adapter.getItem(position)).name;
        // Window setup runs only while the dialog is hidden; a tap while it is visible skips setup
        // and reuses the views already stored on the helper.
        if (!helper.dialog.isShowing()) {
            helper.dialog.show();
            Window window = helper.dialog.getWindow();
            if (window != null) {
                // full-screen transparent dialog that draws behind the system bars
                window.setContentView(R.layout.dialog_shareqrcode);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setGravity(Gravity.CENTER);
                window.setStatusBarColor(0);
                // Every later lookup goes through this decor view, so it finds the ids of the
                // layout just set on the window.
                helper.decorView = (ViewGroup) window.getDecorView();
                // Every id looked up here must exist in dialog_shareqrcode.
                helper.panelView = helper.decorView.findViewById(R.id.viewCancel);
                helper.qrcodeImage = (ImageView) helper.decorView.findViewById(R.id.iv_erweima);
                helper.backgroundImage = (ImageView) helper.decorView.findViewById(R.id.imageBg);
                helper.imageContainer = (FrameLayout) helper.decorView.findViewById(R.id.fl_qrcode);
                helper.inviteCodeText = (TextView) helper.decorView.findViewById(R.id.tv_invidecode);
                helper.copyView = helper.decorView.findViewById(R.id.v_copy);
                helper.actionView = helper.decorView.findViewById(R.id.view_qr);
                helper.saveButton = helper.decorView.findViewById(R.id.buttonSave);
            }
        }
        // imageContainer is filled only when a window existed, so this relies on an earlier show
        // having set it. The zero delay still queues the loader until after this click handler
        // returns.
        helper.imageContainer.postDelayed(new ShareQrLoader(helper, value, name), 0L);

    }
}

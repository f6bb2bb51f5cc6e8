package app.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import net.solrolia.application.SolroliaApplication;

/**
 * Only activity, dialog and app are set here. The view fields start null, and imageContainer must
 * be assigned before SaveImageClickListener runs.
 */
public class ShareImageHelper {

    public FrameLayout imageContainer;
    public View bottomView;
    public AlertDialog dialog;
    public View divider;
    public SolroliaApplication app;
    public ViewGroup container;
    public View contentView;

    public Activity activity;
    public View topView;
    public ImageView qrView;
    public ImageView logoView;
    public TextView titleView;

    public ShareImageHelper(Activity activity) {
        this.activity = activity;
        this.dialog = new AlertDialog.Builder(activity).create();
        // The application instance is read once, at construction.
        this.app = SolroliaApplication.instance;
    }
}

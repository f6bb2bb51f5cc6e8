/*
 * Holder of the objects that the share-image listeners use. CancelOnTouchListener cancels its
 * dialog, CopyClickListener reads the activity and the application's invitation code, and
 * SaveImageClickListener draws imageContainer. The constructor creates the dialog and takes the
 * application singleton. The view fields are not set here and must be assigned before those
 * listeners run.
 */
package app.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import net.solrolia.application.SolroliaApplication;

public class ShareImageHelper {

    public FrameLayout imageContainer;
    public View saveButton;
    public AlertDialog dialog;
    public View copyView;
    public SolroliaApplication app;
    public ViewGroup decorView;
    public View actionView;

    public Activity activity;
    public View panelView;
    public ImageView qrcodeImage;
    public ImageView backgroundImage;
    public TextView inviteCodeText;

    public ShareImageHelper(Activity activity) {
        this.activity = activity;
        this.dialog = new AlertDialog.Builder(activity).create();
        this.app = SolroliaApplication.instance;
    }
}

package app.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.api.ApiService;
import net.solrolia.application.SolroliaApplication;

/**
 * The VIP upsell dialog MainActivity shows (the dialog form of VipPopup). MainActivity fills its
 * window with dialog_getvip and sets rootView, imageView and closeView once it is shown.
 */
public class VipDialog {
    public final Dialog dialog;
    public final Context context;
    public ViewGroup rootView;
    public ImageView imageView, closeView;

    public VipDialog(SolroliaApplication application, Activity activity, ApiService apiService) {
        context = activity;
        dialog = new AlertDialog.Builder(activity).create();
    }
}

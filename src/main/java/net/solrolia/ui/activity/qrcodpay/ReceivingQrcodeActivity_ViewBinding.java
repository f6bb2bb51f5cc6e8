/*
 * Wires the receiving-QR-code screen's views into a ReceivingQrcodeActivity. The constructor looks
 * up each required view in the source layout, checks its class and stores it on the target's
 * fields, then attaches click listeners. Clicks on the save text, set-price text, detail row and
 * back view all go to the single target.OnClick(View), which must tell them apart by view id.
 * unbind does nothing, so the fields and listeners stay in place after it is called.
 */
package net.solrolia.ui.activity.qrcodpay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorsator.view.XImageView;

import net.solrolia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReceivingQrcodeActivity_ViewBinding implements Unbinder {
  /**
   * Every lookup is required: a missing id or a view of the wrong class fails the constructor with
   * an error naming the field quoted in the description string, so layout ids and field types must
   * stay in step with the activity.
   */
  public ReceivingQrcodeActivity_ViewBinding(ReceivingQrcodeActivity target, View source) {
    target.iv_qrcode = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.iv_qrcode, "field 'iv_qrcode'"), R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    target.iv_head = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head'"), R.id.iv_head, "field 'iv_head'", XImageView.class);
    target.ll_price = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.ll_price, "field 'll_price'"), R.id.ll_price, "field 'll_price'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'OnClick'");
    // type-checked only, not kept on the target
    TextView tvSave = Utils.findRequiredViewAsType(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    // The listener passes the clicked view through, which lets one OnClick method serve all four
    // click targets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tv_price = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.tv_price, "field 'tv_price'"), R.id.tv_price, "field 'tv_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_set_price, "field 'tv_set_price' and method 'OnClick'");
    target.tv_set_price = Utils.findRequiredViewAsType(view, R.id.tv_set_price, "field 'tv_set_price'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_detail, "field 'rl_detail' and method 'OnClick'");
    // type-checked only, not kept on the target
    RelativeLayout rlDetail = Utils.findRequiredViewAsType(view, R.id.rl_detail, "field 'rl_detail'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tv_note = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.tv_note, "field 'tv_note'"), R.id.tv_note, "field 'tv_note'", TextView.class);
    // The back view is bound for its click only; the target keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}

/*
 * Binds SettingAmountActivity's views and click handling. The constructor finds each required view
 * in the source layout, checks its class and assigns it to the target's fields, then routes clicks
 * from the confirm button, note text, modify text and clear icon to target.handleOnClick(View).
 * unbind is empty and leaves the fields and listeners in place.
 */
package net.solrolia.ui.activity.qrcodpay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import net.solrolia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingAmountActivity_ViewBinding implements Unbinder {
  public SettingAmountActivity_ViewBinding(SettingAmountActivity target, View source) {
    target.et_price = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.et_price, "field 'et_price'"), R.id.et_price, "field 'et_price'", EditText.class);
    View view;
    // The confirm button is looked up only to check that it exists and is a Button; its click
    // reaches handleOnClick, which tells it apart by the id R.id.btn_ok.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'handleOnClick'");
    // type-checked only, not kept on the target
    Button btnOk = Utils.findRequiredViewAsType(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnClick(v);
      }
    });
    // Any missing id or wrong view class stops the constructor with an error naming the field or
    // method from the description string.
    view = Utils.findRequiredView(source, R.id.tv_note, "field 'tv_note' and method 'handleOnClick'");
    target.tv_note = Utils.findRequiredViewAsType(view, R.id.tv_note, "field 'tv_note'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tv_modify' and method 'handleOnClick'");
    target.tv_modify = Utils.findRequiredViewAsType(view, R.id.tv_modify, "field 'tv_modify'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnClick(v);
      }
    });
    // The clear icon is both stored, so the activity can show or hide it, and given a click that
    // empties the amount field.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'handleOnClick'");
    target.iv_clear = Utils.findRequiredViewAsType(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}

/*
 * Connects PersonalSettingActivity to its layout. Each view is looked up by id in the source view
 * and cast to its expected type; ButterKnife fails with the quoted field description if either
 * step fails. Five ids get debouncing click listeners that forward to onClickView, so rapid repeat
 * taps are dropped. ll_modify, rl_birthday, titlebar and btn_save are only checked, not stored,
 * while the rest go into the activity's fields.
 */
package net.solrolia.ui.activity.mysettings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import net.solrolia.R;
import net.solrolia.ui.view.CustomTitleBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalSettingActivity_ViewBinding implements Unbinder {
  /**
   * Called through ButterKnife.bind with the window's decor view as source, after the layout is
   * set.
   */
  public PersonalSettingActivity_ViewBinding(final PersonalSettingActivity target, View source) {
    View view;
    // view is reused for each id that needs both a cast check and a click listener.
    view = Utils.findRequiredView(source, R.id.ll_modify, "field 'll_modify' and method 'onClickView'");
    Utils.castView(view, R.id.ll_modify, "field 'll_modify'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.iv_headview = Utils.castView(Utils.findRequiredView(source, R.id.iv_headview, "field 'iv_headview'"), R.id.iv_headview, "field 'iv_headview'", ImageView.class);
    target.iv_modify = Utils.castView(Utils.findRequiredView(source, R.id.iv_modify, "field 'iv_modify'"), R.id.iv_modify, "field 'iv_modify'", ImageView.class);
    // The nickname field is stored and also clickable, but onClickView has no case for its id.
    view = Utils.findRequiredView(source, R.id.tv_tiny, "field 'tv_tiny' and method 'onClickView'");
    target.tv_tiny = Utils.castView(view, R.id.tv_tiny, "field 'tv_tiny'", EditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.radioGroup = Utils.castView(Utils.findRequiredView(source, R.id.gendergroup, "field 'radioGroup'"), R.id.gendergroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rl_birthday' and method 'onClickView'");
    Utils.castView(view, R.id.rl_birthday, "field 'rl_birthday'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tv_mobile = Utils.castView(Utils.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'"), R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_birthday = Utils.castView(Utils.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday'"), R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    // The title bar is only checked for presence and type, so it gets no field and no listener.
    Utils.castView(Utils.findRequiredView(source, R.id.titlebar, "field 'titlebar'"), R.id.titlebar, "field 'titlebar'", CustomTitleBar.class);
    target.boy = Utils.castView(Utils.findRequiredView(source, R.id.boy, "field 'boy'"), R.id.boy, "field 'boy'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClickView'");
    Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.girl = Utils.castView(Utils.findRequiredView(source, R.id.girl, "field 'girl'"), R.id.girl, "field 'girl'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rl_mobile, "field 'rl_mobile' and method 'onClickView'");
    // rl_mobile is stored so the activity can later change its clickable and enabled state.
    target.rl_mobile = Utils.castView(view, R.id.rl_mobile, "field 'rl_mobile'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.et_invide = Utils.castView(Utils.findRequiredView(source, R.id.et_invide, "field 'et_invide'"), R.id.et_invide, "field 'et_invide'", EditText.class);
    target.iv_invide = Utils.castView(Utils.findRequiredView(source, R.id.iv_invide, "field 'iv_invide'"), R.id.iv_invide, "field 'iv_invide'", ImageView.class);
  }

  public void unbind() {}
}

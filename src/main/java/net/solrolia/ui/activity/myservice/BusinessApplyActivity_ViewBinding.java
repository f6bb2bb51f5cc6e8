/*
 * Binds the views of the business application screen onto its activity and routes clicks from
 * seven of them to the activity's onClickView. Each view is found by id under the source view and
 * cast to the expected widget type. Some results are stored in the activity's fields. Others
 * (btn_apply, tv_shop_xieyi, tv_shop_notice, rl_jiesuan) are held only in locals, so for those the
 * cast serves as a type check. All of the work happens in the constructor, so the target's fields
 * are usable as soon as it returns.
 */
package net.solrolia.ui.activity.myservice;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solrolia.R;

public class BusinessApplyActivity_ViewBinding implements Unbinder {
    /**
     * Runs from top to bottom once per bind. Binding stops at the first failing lookup or cast,
     * and any views after it stay unbound. The target is final because every anonymous listener
     * below captures it.
     */
    public BusinessApplyActivity_ViewBinding(final BusinessApplyActivity target, View source) {
        // ButterKnife's findRequiredView throws an IllegalStateException naming the quoted
        // description when the id is absent from the layout. castView throws when the found view
        // is not the given class. A layout change shows up here as an early, descriptive failure.
        target.et_shop_name = Utils.castView(Utils.findRequiredView(
                source, R.id.et_shop_name, "field 'et_shop_name'"), R.id.et_shop_name, "field 'et_shop_name'",
                EditText.class);
        target.et_user_name = Utils.castView(Utils.findRequiredView(
                source, R.id.et_user_name, "field 'et_user_name'"), R.id.et_user_name, "field 'et_user_name'",
                EditText.class);
        target.et_user_phone = Utils.castView(Utils.findRequiredView(
                source, R.id.et_user_phone, "field 'et_user_phone'"), R.id.et_user_phone, "field 'et_user_phone'",
                EditText.class);
        target.et_contact_phone = Utils.castView(Utils.findRequiredView(
                source, R.id.et_contact_phone, "field 'et_contact_phone'"), R.id.et_contact_phone,
                "field 'et_contact_phone'", EditText.class);
        target.et_user_alipay = Utils.castView(Utils.findRequiredView(
                source, R.id.et_user_alipay, "field 'et_user_alipay'"), R.id.et_user_alipay, "field 'et_user_alipay'",
                EditText.class);
        target.et_jiesuan_name = Utils.castView(Utils.findRequiredView(
                source, R.id.et_jiesuan_name, "field 'et_jiesuan_name'"), R.id.et_jiesuan_name, "field 'et_jiesuan_name'",
                EditText.class);
        // One View variable is reused for every clickable view. The description names both the
        // field and the handler, so a failure message points at both uses.
        View view = Utils.findRequiredView(source, R.id.iv_sfz_zheng, "field 'iv_sfz_zheng' and method 'onClickView'");
        target.iv_sfz_zheng = Utils.castView(view, R.id.iv_sfz_zheng, "field 'iv_sfz_zheng'",
                ImageView.class);
        // The debouncing listener drops a second click that arrives before the first has been
        // handed on, so a fast double tap calls onClickView once. The handler tells the views
        // apart by the id of the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sfz_fan, "field 'iv_sfz_fan' and method 'onClickView'");
        target.iv_sfz_fan = Utils.castView(view, R.id.iv_sfz_fan, "field 'iv_sfz_fan'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btn_apply' and method 'onClickView'");
        // The button is cast but not stored, so the activity can react to its clicks but holds no
        // reference to it.
        Button btn_apply = Utils.castView(view, R.id.btn_apply, "field 'btn_apply'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shop_xieyi, "field 'tv_shop_xieyi' and method 'onClickView'");
        TextView tv_shop_xieyi = Utils.castView(view, R.id.tv_shop_xieyi, "field 'tv_shop_xieyi'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shop_notice, "field 'tv_shop_notice' and method 'onClickView'");
        TextView tv_shop_notice = Utils.castView(view, R.id.tv_shop_notice, "field 'tv_shop_notice'",
                TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.et_card_no = Utils.castView(Utils.findRequiredView(
                source, R.id.et_card_no, "field 'et_card_no'"), R.id.et_card_no, "field 'et_card_no'", EditText.class);
        target.gv_apply = Utils.castView(Utils.findRequiredView(
                source, R.id.gv_apply, "field 'gv_apply'"), R.id.gv_apply, "field 'gv_apply'", GridView.class);
        target.checkbox_apply = Utils.castView(Utils.findRequiredView(
                source, R.id.checkbox_apply, "field 'checkbox_apply'"), R.id.checkbox_apply, "field 'checkbox_apply'",
                CheckBox.class);
        target.ll_alipay = Utils.castView(Utils.findRequiredView(
                source, R.id.ll_alipay, "field 'll_alipay'"), R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
        target.ll_bankcard = Utils.castView(Utils.findRequiredView(
                source, R.id.ll_bankcard, "field 'll_bankcard'"), R.id.ll_bankcard, "field 'll_bankcard'",
                LinearLayout.class);
        // rl_jiesuan and tv_jiesuan both send their clicks to onClickView, so a tap on either
        // arrives with a different view id.
        view = Utils.findRequiredView(source, R.id.rl_jiesuan, "field 'rl_jiesuan' and method 'onClickView'");
        RelativeLayout rl_jiesuan = Utils.castView(view, R.id.rl_jiesuan, "field 'rl_jiesuan'",
                RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jiesuan, "field 'tv_jiesuan' and method 'onClickView'");
        // tv_jiesuan is bound as an EditText even though the "tv" prefix suggests a TextView. The
        // layout must therefore declare an EditText here, or castView fails.
        target.tv_jiesuan = Utils.castView(view, R.id.tv_jiesuan, "field 'tv_jiesuan'", EditText.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.et_bank_name = Utils.castView(Utils.findRequiredView(
                source, R.id.et_bank_name, "field 'et_bank_name'"), R.id.et_bank_name, "field 'et_bank_name'",
                EditText.class);
        target.et_card_name = Utils.castView(Utils.findRequiredView(
                source, R.id.et_card_name, "field 'et_card_name'"), R.id.et_card_name, "field 'et_card_name'",
                EditText.class);
        target.et_open_bank_name = Utils.castView(Utils.findRequiredView(
                source, R.id.et_open_bank_name, "field 'et_open_bank_name'"), R.id.et_open_bank_name,
                "field 'et_open_bank_name'", EditText.class);
    }

    @Override
    public void unbind() {

    }
}

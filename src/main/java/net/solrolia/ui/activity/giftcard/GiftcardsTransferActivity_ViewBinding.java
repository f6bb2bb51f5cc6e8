/*
 * Binds seven views of the transfer screen into the activity's fields by id. Each lookup is
 * required, and castView checks the type, so a missing view or wrong type throws during binding in
 * onCreate. The quoted field names only appear in that error message. No click listeners are
 * attached here, since the transfer button's listener is set in the activity itself.
 */
package net.solrolia.ui.activity.giftcard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.solrolia.R;

public class GiftcardsTransferActivity_ViewBinding implements Unbinder {

    public GiftcardsTransferActivity_ViewBinding(GiftcardsTransferActivity target, View view) {
        target.tv_den = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_den, "field 'tv_den'"), R.id.tv_den, "field 'tv_den'", TextView.class);
        target.tv_card_name = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_card_name, "field 'tv_card_name'"), R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
        target.tv_balance = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_balance, "field 'tv_balance'"), R.id.tv_balance, "field 'tv_balance'", TextView.class);
        target.tv_card_id = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_card_id, "field 'tv_card_id'"), R.id.tv_card_id, "field 'tv_card_id'", TextView.class);
        target.iv_icon = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.iv_icon, "field 'iv_icon'"), R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.et_phone = (EditText) Utils.castView(Utils.findRequiredView(view, R.id.et_phone, "field 'et_phone'"), R.id.et_phone, "field 'et_phone'", EditText.class);
        target.btn_transfer = (Button) Utils.castView(Utils.findRequiredView(view, R.id.btn_transfer, "field 'btn_transfer'"), R.id.btn_transfer, "field 'btn_transfer'", Button.class);
    }

    /**
     * Nothing is released, so the bound views stay referenced after unbinding.
     */
    @Override
    public void unbind() {
    }
}

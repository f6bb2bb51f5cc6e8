/*
 * Binds the result screen's share button by id into btn_transfer, and it fails at bind time if the
 * view is missing or is not a Button. Unbinding releases nothing.
 */
package net.solrolia.ui.activity.giftcard;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.solrolia.R;

public class GiftcardsTransferResult_ViewBinding implements Unbinder {
    public GiftcardsTransferResult_ViewBinding(GiftcardsTransferResult target, View view) {
        target.btn_transfer = (Button) Utils.castView(Utils.findRequiredView(view, R.id.btn_transfer, "field 'btn_transfer'"), R.id.btn_transfer, "field 'btn_transfer'", Button.class);
    }

    @Override
    public void unbind() {
    }
}

/*
 * Connects GiftcardsBuyActivity's view fields and click handler to its layout. The constructor
 * looks up each id under source, casts it to the field's type and stores it on target. The four
 * clickable views get a listener that forwards to target.handleClick. ButterKnife.bind in onCreate
 * reaches this constructor, so every id has to exist in the layout.
 */
package net.solrolia.ui.activity.giftcard;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solrolia.R;

public class GiftcardsBuyActivity_ViewBinding implements Unbinder {

    public GiftcardsBuyActivity_ViewBinding(GiftcardsBuyActivity target, View source) {
        // findRequiredView throws when the id is absent and castView throws when the view has
        // another type, so a layout mismatch surfaces at bind time.
        target.iv_default = Utils.castView(Utils.findRequiredView(source, R.id.iv_default, "field 'iv_default'"), R.id.iv_default, "field 'iv_default'", ImageView.class);
        target.iv_asc = Utils.castView(Utils.findRequiredView(source, R.id.iv_asc, "field 'iv_asc'"), R.id.iv_asc, "field 'iv_asc'", ImageView.class);
        target.iv_desc = Utils.castView(Utils.findRequiredView(source, R.id.iv_desc, "field 'iv_desc'"), R.id.iv_desc, "field 'iv_desc'", ImageView.class);
        target.bottom0 = Utils.findRequiredView(source, R.id.bottom0, "field 'bottom0'");
        target.bottom1 = Utils.findRequiredView(source, R.id.bottom1, "field 'bottom1'");
        target.bottom2 = Utils.findRequiredView(source, R.id.bottom2, "field 'bottom2'");
        View view;
        // One lookup serves both the field and the click listener for this view.
        view = Utils.findRequiredView(source, R.id.tv_price, "field 'tv_price' and method 'handleClick'");
        target.tv_price = Utils.castView(view, R.id.tv_price, "field 'tv_price'", TextView.class);
        // DebouncingOnClickListener keeps one enabled flag for all its instances, so a click on
        // any of these views blocks the others until the main thread re-enables it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sale_account, "field 'tv_sale_account' and method 'handleClick'");
        target.tv_sale_account = Utils.castView(view, R.id.tv_sale_account, "field 'tv_sale_account'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_new, "field 'tv_new' and method 'handleClick'");
        target.tv_new = Utils.castView(view, R.id.tv_new, "field 'tv_new'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        target.gridview_gift = Utils.castView(Utils.findRequiredView(source, R.id.gridview_gift, "field 'gridview_gift'"), R.id.gridview_gift, "field 'gridview_gift'", GridView.class);
        target.ll_nodata = Utils.castView(Utils.findRequiredView(source, R.id.ll_nodata, "field 'll_nodata'"), R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
        // Stored as a plain View, so no cast is made.
        target.buttonBind = Utils.findRequiredView(source, R.id.buttonBind, "field 'buttonBind' and method 'handleClick'");
        target.buttonBind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
    }

    /**
     * Leaves the target's view fields and listeners in place.
     */
    @Override
    public void unbind() {
    }
}

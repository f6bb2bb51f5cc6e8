/*
 * Wires the activity's layout views into AllClassifyActivity's fields and routes the search and
 * back views' clicks to its onClickView. findRequiredView throws if an id is missing from the
 * layout, and castView checks each view against the expected class. The messages name the field or
 * method involved so a failure points to the right declaration.
 */
package net.solrolia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;

import net.solrolia.R;
import net.solrolia.ui.view.HorizontalListView;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class AllClassifyActivity_ViewBinding implements Unbinder {
    public AllClassifyActivity_ViewBinding(final AllClassifyActivity target, View source) {
        // Only the type is checked for the search view; no field is assigned, because it is needed
        // only as a click source.
        View ll_search = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClickView'");
        Utils.castView(ll_search, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        // DebouncingOnClickListener drops clicks that arrive while an earlier one is still
        // pending, so a double tap opens search or finishes the activity only once.
        ll_search.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickView(view);
            }
        });

        View iv_all_back = Utils.findRequiredView(source, R.id.iv_all_back, "field 'iv_all_back' and method 'onClickView'");
        Utils.castView(iv_all_back, R.id.iv_all_back, "field 'iv_all_back'", ImageView.class);
        iv_all_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickView(view);
            }
        });

        // The cast result is assigned straight into the target's public field.
        View vt_table = Utils.findRequiredView(source, R.id.vt_table, "field 'vt_table'");
        target.vt_table = (VerticalTabLayout) Utils.castView(vt_table, R.id.vt_table, "field 'vt_table'", VerticalTabLayout.class);

        View HorizontalListView = Utils.findRequiredView(source, R.id.HorizontalListView, "field 'horizontalListView'");
        target.horizontalListView = (HorizontalListView) Utils.castView(HorizontalListView, R.id.HorizontalListView, "field 'horizontalListView'", HorizontalListView.class);

        View lv_productlist = Utils.findRequiredView(source, R.id.lv_productlist, "field 'lv_productlist'");
        target.lv_productlist = (ListView) Utils.castView(lv_productlist, R.id.lv_productlist, "field 'lv_productlist'", ListView.class);

        View classify_xrefreshview = Utils.findRequiredView(source, R.id.classify_xrefreshview, "field 'xRefreshView'");
        target.xRefreshView = (XRefreshView) Utils.castView(classify_xrefreshview, R.id.classify_xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    }

    /**
     * Releases nothing; the target's fields and listeners stay as set.
     */
    @Override
    public void unbind() {
    }
}

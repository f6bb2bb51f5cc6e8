/*
 * Binds WorthFragment's three views by id into its fields, type-checking each; a missing id or
 * wrong widget type throws IllegalStateException at bind time, which ButterKnife.bind in
 * onViewCreated runs before the fragment uses any of them.
 */
package net.solrolia.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;

import net.solrolia.R;

import butterknife.internal.Utils;

public class WorthFragment_ViewBinding implements Unbinder {
    public WorthFragment_ViewBinding(WorthFragment target, View source) {
        target.xRefreshView = Utils.castView(Utils.findRequiredView(source, R.id.worth_xrefreshview, "field 'xRefreshView'"), R.id.worth_xrefreshview, "field 'xRefreshView'", XRefreshView.class);
        target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.gridview_worth, "field 'mRecyclerView'"), R.id.gridview_worth, "field 'mRecyclerView'", RecyclerView.class);
        target.iv_gotop = Utils.castView(Utils.findRequiredView(source, R.id.iv_gotop, "field 'iv_gotop'"), R.id.iv_gotop, "field 'iv_gotop'", ImageView.class);
    }

    public void unbind() {
    }
}

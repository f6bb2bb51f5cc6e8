/*
 * Binds the list, the no-data placeholder and the title bar onto MyFavListActivity, in the order
 * they are written. Each lookup throws if its id is missing or its view has a different type. No
 * click listeners are attached here, because the activity sets its item click listener itself in
 * onCreate.
 */
package net.solrolia.ui.activity.myservice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.solrolia.R;
import net.solrolia.ui.view.CustomTitleBar;

public class MyFavListActivity_ViewBinding implements Unbinder {
    public MyFavListActivity_ViewBinding(MyFavListActivity target, View source) {
        target.lv_myfavlist = Utils.castView(Utils.findRequiredView(
                source, R.id.lv_myfavlist, "field 'lv_myfavlist'"), R.id.lv_myfavlist, "field 'lv_myfavlist'",
                ListView.class);
        target.ll_nodata = Utils.castView(Utils.findRequiredView(
                source, R.id.ll_nodata, "field 'll_nodata'"), R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
        // The view with id titlebar is stored in the field customTitleBar. The description quotes
        // the field name, so an error message names customTitleBar rather than the id.
        target.customTitleBar = Utils.castView(Utils.findRequiredView(
                source, R.id.titlebar, "field 'customTitleBar'"), R.id.titlebar, "field 'customTitleBar'", CustomTitleBar.class);
    }

    @Override
    public void unbind() {

    }
}

/*
 * Routes a tap on a main-page category item. An item with a non-empty linkUrl opens that link
 * through the fragment. Otherwise the exact name 产地直供 opens SourceBuyActivity, and any other name
 * opens AllClassifyActivity with the item's id passed as goods_type.
 */
package app.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import app.model.CategoryInfo;
import net.solrolia.ui.activity.AllClassifyActivity;
import net.solrolia.ui.activity.SourceBuyActivity;
import net.solrolia.ui.fragment.MainFragment;
import com.blankj.utilcode.util.ActivityUtils;

public class MainMenuItemClickListener implements AdapterView.OnItemClickListener {
    public final MainFragment fragment;
    /**
     * This is a raw List, so each element is cast to CategoryInfo where it is used; an element of
     * any other type throws ClassCastException there.
     */
    public final List menuItems;

    public MainMenuItemClickListener(MainFragment mainFragment, List arrayList) {
        this.fragment = mainFragment;
        this.menuItems = arrayList;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
        Intent intent = new Intent();
        // A null linkUrl and an empty one both count as no link, and fall through to the name
        // check.
        if (((CategoryInfo) menuItems.get(position)).linkUrl != null && !((CategoryInfo) menuItems.get(position)).linkUrl.equals("")) {
            fragment.openLink(((CategoryInfo) menuItems.get(position)).linkUrl);
            return;
        }
        // name must be non-null at this point, or equals throws.
        if (((CategoryInfo) menuItems.get(position)).name.equals("产地直供")) {
            intent.setClass(fragment.context, SourceBuyActivity.class);
        } else {
            intent.setClass(fragment.context, AllClassifyActivity.class);
            intent.putExtra("goods_type", ((CategoryInfo) menuItems.get(position)).id);
        }
        ActivityUtils.startActivity(intent);
    }
}

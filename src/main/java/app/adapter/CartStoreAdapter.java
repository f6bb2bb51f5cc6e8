/*
 * Adapts the cart's stores into rows, each holding a store title, a store checkbox and a nested
 * NoScrollListView of that store's products. The constructor builds one CartProductAdapter and one
 * unchecked flag per store at matching indexes, and each child keeps its store index so it can
 * write its own flag. Toggling a store copies its flag to every product row of that store. It then
 * derives the select-all box from all store flags and refreshes the total on the fragment or
 * activity chosen by cartType.
 */
package app.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.solrolia.R;
import net.solrolia.ui.activity.CartActivity;
import net.solrolia.ui.activity.CommonHtmlActivity;
import net.solrolia.ui.fragment.CartFragment;
import net.solrolia.ui.view.NoScrollListView;
import app.model.ListWrapper;

public class CartStoreAdapter extends BaseAdapter {

    public List<ListWrapper> stores;//保存内容
    public String cartType = "";//"1"时使用CartFragment，否则使用CartActivity
    /**
     * One flag per store at the same index as stores and childAdapters; child adapters also set
     * entries here.
     */
    public final LinkedList<Boolean> checkedStates = new LinkedList<>();//保存外层(店铺)选中状态checked
    public final LinkedList<Boolean> gCheckedStates = checkedStates;//CartFragment's name for checkedStates
    public List<ListWrapper> groups;//CartFragment's name for stores
    public List<CartProductAdapter> childAdapters = new ArrayList<>();//保存自己的Adapter
    public CartFragment fragment;
    public CartActivity activity;

    public CartStoreAdapter(List<ListWrapper> listWraps, CartFragment fragment, CartActivity activity, String cartType) {
        this.stores = listWraps;
        this.groups = listWraps;
        this.cartType = cartType;
        this.fragment = fragment;
        this.activity = activity;

        // Store index i is handed to each child so its checkbox handler updates entry i of
        // checkedStates. Any cartType other than "1" is passed on as "0", which the child treats
        // as the activity case.
        for (int i = 0; i < listWraps.size(); i++) {
            checkedStates.add(false);   //默认为不选择

            CartProductAdapter childAdapter;
            if (cartType.equals("1")){
                childAdapter = new CartProductAdapter(this, listWraps.get(i).items, fragment, activity, "1", i);
            }else {
                childAdapter = new CartProductAdapter(this, listWraps.get(i).items, fragment, activity, "0", i);
            }
            childAdapters.add(childAdapter);
        }
    }

    //获取指定位置店铺的Adapter
    public CartProductAdapter getChildAdapter(int position) {
        return childAdapters.get(position);
    }

    @Override
    public int getCount() {
        return stores.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        StoreViewHolder viewHolder = null;
        if (convertView == null) {
            if (cartType.equals("1")){
                convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_store_listview, parent, false);
            }else {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_store_listview, parent, false);
            }
            viewHolder = new StoreViewHolder();

            RelativeLayout rl_title_group = (RelativeLayout) convertView.findViewById(R.id.rl_title);
            viewHolder.title = (TextView) convertView.findViewById(R.id.store_title);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_store);
            viewHolder.list = (NoScrollListView) convertView.findViewById(R.id.lv_store);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StoreViewHolder) convertView.getTag();
        }

        // The adapter is set on every bind because a recycled store row may now show another
        // store; reusing the stored child adapter keeps its row flags across scrolling.
        viewHolder.list.setAdapter(childAdapters.get(position));
        viewHolder.title.setText(stores.get(position).title);
        viewHolder.checkBox.setChecked(checkedStates.get(position));

        // Tapping the title opens the store page in CommonHtmlActivity, using the store's subtitle
        // as the id.
        viewHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartType.equals("1")){
                    Intent intent = new Intent(fragment.getActivity(), CommonHtmlActivity.class);
                    intent.putExtra("extraUrl", "https://mall.example/app/#/ShopInfo?id=" +
                            stores.get(position).subtitle);
                    fragment.getActivity().startActivity(intent);
                }else {
                    Intent intent = new Intent(activity, CommonHtmlActivity.class);
                    intent.putExtra("extraUrl", "https://mall.example/app/#/ShopInfo?id=" +
                            stores.get(position).subtitle);
                    activity.startActivity(intent);
                }
            }
        });

        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                checkedStates.set(position, !checkedStates.get(position));   //状态取反

                // Copies the new store flag to every product row of this store, e.g. turning store
                // 2 on sets every entry of childAdapters.get(2).checked to true.
                for (int i = 0; i < childAdapters.get(position).checked.size(); i++) {
                    childAdapters.get(position).checked.set(i, checkedStates.get(position));   //keep in inner with outer
                }

                // Select-all is checked only when no store flag is false.
                if (cartType.equals("1")){
                    if (checkedStates.contains(false)){
                        fragment.checkbox_all.setChecked(false);
                    }else {
                        fragment.checkbox_all.setChecked(true);
                    }

                    fragment.refreshTotal();
                }else {
                    if (checkedStates.contains(false)){
                        activity.checkbox_all.setChecked(false);
                    }else {
                        activity.checkbox_all.setChecked(true);
                    }

                    activity.refreshTotal();
                }
                notifyDataSetChanged();   //notify ListView to refresh

            }
        });

        return convertView;
    }

    /**
     * Caches a store row's views; the nested list is given the matching child adapter on every
     * getView.
     */
    public class StoreViewHolder {
        public TextView title;
        public CheckBox checkBox;
        public NoScrollListView list;
    }
}

/*
 * Binds SaleItem rows into item_private_sale views, reusing one PrivateSaleHolder per row view
 * through the view's tag. On the first bind a row is inflated and its six child views are looked
 * up once. On later binds the cached holder is reused. Each bind reads the item at the position
 * from data. It loads two images through Glide and writes four text fields.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.solrolia.R;
import app.model.SaleItem;

/**
 * 商城里面的私人订制
 */
public class PrivateSaleListAdapter extends BaseAdapter {

    /**
     * The list is kept as passed and read again on every getCount and getView call, so a caller
     * that changes it must call notifyDataSetChanged for the rows to redraw.
     */
    public List<SaleItem> data;
    public Context context;

    public PrivateSaleListAdapter(List<SaleItem> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * Always returns null, so callers must read data directly.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Every field is set on each bind, so a recycled row carries nothing from its previous item.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PrivateSaleHolder holder = null;
        // A null view means the list has no recycled row to offer, so this is the only place
        // findViewById runs for a row.
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_private_sale, viewGroup, false);

            holder = new PrivateSaleHolder();

            holder.icon = view.findViewById(R.id.iv_icon);
            holder.title = view.findViewById(R.id.tv_title);
            // The field named subtitle is bound to tv_price and receives the item's price text.
            holder.subtitle = view.findViewById(R.id.tv_price);
            holder.tag = view.findViewById(R.id.tv_tag);
            holder.amount = view.findViewById(R.id.tv_amount);
            holder.badge = view.findViewById(R.id.iv_badge);

            // The holder is stored on the row so a recycled view can skip the lookups in the else
            // branch.
            view.setTag(holder);
        }else{
            holder = (PrivateSaleHolder) view.getTag();
        }
        //字段赋值
        Glide.with(context).load(data.get(i).imageUrl).into(holder.icon);
        // Glide.with(context).into on a reused ImageView cancels that view's earlier request, so a
        // slow load for the old item cannot land on the new row.
        Glide.with(context).load(data.get(i).icon).into(holder.badge);
        holder.title.setText(data.get(i).productName);
        holder.subtitle.setText(data.get(i).price);
        holder.tag.setText(data.get(i).nickname);
        holder.amount.setText(data.get(i).saleCount);

        return view;
    }

    public class PrivateSaleHolder{
        public ImageView icon;
        public TextView title;
        public TextView subtitle;
        public TextView tag;
        public ImageView badge;
        public TextView amount;
    }
}

/*
 * Binds CartProduct entries to ListView rows showing image, name, spec, label and quantity,
 * reusing inflated rows through a holder stored in the view's tag.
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

import app.model.CartProduct;
import net.solrolia.R;
import net.solrolia.ui.view.AmountView;

/**
 * 描述: 无法领取商品列表适配器
 */
public class UselessProductAdapter extends BaseAdapter
{
    public List<CartProduct> products;
    public Context context;
    public UselessProductAdapter(List<CartProduct> products, Context context) {
        this.products = products;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Row count is the size of the list given to the constructor, which must not be null.
        return products.size();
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
        UselessProductHolder holder;
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_useless_product_listview,parent,false);
            holder = new UselessProductHolder();
            holder.image = convertView.findViewById(R.id.iv_image);
            holder.name = convertView.findViewById(R.id.tv_name);
            holder.spec = convertView.findViewById(R.id.tv_guige);
            holder.label = convertView.findViewById(R.id.tv_label);
            // AmountView is a custom view from the app's ui package; the holder keeps it alongside
            // the plain text views.
            holder.amountView = convertView.findViewById(R.id.amount_view);
            convertView.setTag(holder);
        } else {
            holder = (UselessProductHolder) convertView.getTag();
        }
        // Glide replaces any load still pending on a recycled row's image view with this one.
        Glide.with(context).load(products.get(position).imageUrl).into(holder.image);
        holder.name.setText(products.get(position).name);
        holder.spec.setText(products.get(position).skuName);
        holder.label.setText(products.get(position).label);
        // The quantity goes into the AmountView, and setEnable(false) is called on every bind, so
        // recycled rows get the same state as new ones.
        holder.amountView.setAmountCount(products.get(position).quantity);
        holder.amountView.setEnable(false);
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only on first inflation.
     */
    public class UselessProductHolder
    {
        public ImageView image;
        public AmountView amountView;
        public TextView name,spec,label; //名称 规格 标签
    }
}

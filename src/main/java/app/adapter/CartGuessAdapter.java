/*
 * Fills rows of a list of recommended goods. Each getView call binds the GoodsItem at that
 * position, inflating the row only when no recycled view is given and caching its child views in a
 * ViewHolder stored as the view's tag. The list is kept by reference and read on every call, so
 * getCount and each bind see its current contents.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.model.GoodsItem;
import net.solrolia.R;

/**
 * 猜你喜欢适配器
 */

public class CartGuessAdapter extends BaseAdapter {

    public List<GoodsItem> items;
    public Context context;

    public CartGuessAdapter(List<GoodsItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Reads the list size directly, so the constructor must be given a non-null list.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an id follows the slot rather than the goods item
        // when the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is available. The row is inflated with
        // attachToRoot false so the ListView adds it itself, the children are looked up once, and
        // the holder is kept in the tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cart_guess_you_like_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) convertView
                    .findViewById(R.id.iv_goods);
            viewHolder.title = (TextView) convertView
                    .findViewById(R.id.tv_goods);
            viewHolder.price = (TextView) convertView
                    .findViewById(R.id.tv_price);
            viewHolder.originalPrice = (TextView) convertView
                    .findViewById(R.id.tv_price2);
            viewHolder.priceType = (TextView) convertView
                    .findViewById(R.id.tv_price_type);
            TextView textView = (TextView) convertView.findViewById(R.id.tv_price3);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every field below is set on each bind, whether the row is new or recycled, so no value
        // from the previous item stays. Glide shows the loading placeholder until the image
        // arrives.
        Glide.with(context).load(items.get(position).imageUrl).placeholder(R.mipmap.loading3).into(viewHolder.image);
        viewHolder.title.setText(items.get(position).subTitle);
        // The flags are set outright rather than added, so strike-through and anti-aliasing are
        // the only paint flags this text keeps.
        viewHolder.originalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        viewHolder.originalPrice.setText(items.get(position).originalPrice);

        // claimStatus must be non-null. Only "0" picks the VIP price; any other value, including an
        // empty string, shows the supply price.
        if (items.get(position).claimStatus.equals("0")) { //vip商品
            viewHolder.priceType.setText("VIP会员价");
            viewHolder.price.setText(items.get(position).membershipPrice);

        } else { // 产地直供商品
            viewHolder.priceType.setText("产地直供价");
            viewHolder.price.setText(items.get(position).adoptPrice);

        }


        return convertView;
    }

    public class ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView price;
        public TextView originalPrice;
        public TextView priceType;
    }
}

/*
 * Lists source-buying products, one row per ProductItem, with a Glide-loaded image and the item's
 * title, price, unit, time and total text. Row views are reused through a holder stored as each
 * view's tag.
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
import app.model.ProductItem;

public class SourceBuyAdapter extends BaseAdapter {

    public List<ProductItem> items;
    public Context context;


    public SourceBuyAdapter(List<ProductItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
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

        SourceBuyViewHolder viewHolder = null;

        // Child views are found only on first inflation; a recycled view brings its holder back
        // through getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_source_buy_list, parent, false);
            viewHolder = new SourceBuyViewHolder();

            viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_source_buying);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_source_buying);
            viewHolder.subtitle = (TextView) convertView.findViewById(R.id.tv_money);
            TextView unit = (TextView) convertView.findViewById(R.id.tv_unit);
            viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.total = (TextView) convertView.findViewById(R.id.tv_total);
            viewHolder.unit = (TextView) convertView.findViewById(R.id.tv_unit2);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SourceBuyViewHolder) convertView.getTag();
        }

        // Glide shows the loading placeholder until the image arrives; because the target is the
        // reused ImageView, its earlier request is replaced.
        Glide.with(context).load(items.get(position).imageUrl).placeholder(R.mipmap.loading2).into(viewHolder.image);
        viewHolder.title.setText(items.get(position).title);
        // Price, unit, time and total are shown as the stored strings, without formatting.
        viewHolder.subtitle.setText(items.get(position).price);
        viewHolder.unit.setText(items.get(position).unit);
        viewHolder.time.setText(items.get(position).time);
        viewHolder.total.setText(items.get(position).total);


        return convertView;
    }

    /**
     * Caches one row's views; unit refers to the second unit view in the layout, tv_unit2.
     */
    public class SourceBuyViewHolder {
        public ImageView image;
        public TextView title;
        public TextView subtitle;
        public TextView unit;
        public TextView time;
        public TextView total;
    }
}

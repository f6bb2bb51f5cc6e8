/*
 * Backs a ListView of sale items. Each row shows the item's image, loaded through Glide, along
 * with its product name, price, sale count and an off-shelf button. Rows reuse inflated views
 * through a ViewHolder kept in the view's tag. The public items, context and presenter fields are
 * read by OffShelfClickListener and ConfirmOffShelfListener. After the user confirms, those
 * listeners remove a row from items and call notifyDataSetChanged.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.api.ApiService;
import app.model.SaleItem;
import net.solrolia.R;

public class MySaleAdapter extends BaseAdapter {

    /**
     * The click listeners remove entries from this list. getCount reads its size, so the list must
     * be non-null whenever the ListView queries the adapter.
     */
    public List<SaleItem> items;
    public ApiService presenter;
    public Context context;

    public MySaleAdapter(List<SaleItem> list, Context context) {
        super();
        this.presenter = ApiService.getInstance();
        this.items = list;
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
        // The row id is the position itself, so ids shift when a row above is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled convertView already carries its ViewHolder in its tag, so only a newly
        // inflated row pays for the findViewById lookups.
        if (convertView == null) {
            // With attachToRoot false, the row's root gets layout params from parent but is not
            // added to it; the ListView adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_sale, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.img_sale);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_sale_title);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_sale_price);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_sale_num);
            TextView desiredView = (TextView) convertView.findViewById(R.id.tv_desired_price);
            ImageView imageView2 = (ImageView) convertView.findViewById(R.id.discount_item_image);
            holder.offShelfButton = (Button) convertView.findViewById(R.id.btn_xiajia);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        Glide.with(context).load(items.get(position).imageUrl).into(holder.image);
        holder.titleView.setText(items.get(position).productName);
        holder.priceView.setText(items.get(position).price);
        holder.countView.setText(items.get(position).saleCount);

        // A fresh listener is set on every bind. Without it, a recycled row's button would keep
        // the position of the row it showed before.
        holder.offShelfButton.setOnClickListener(new OffShelfClickListener(MySaleAdapter.this, position));

        return convertView;
    }

    /**
     * Caches a row's child views so that rebinding a recycled row can skip findViewById.
     */
    public class ViewHolder {

        public ImageView image;
        public TextView titleView;
        public Button offShelfButton;
        public TextView priceView;
        public TextView countView;
    }


}

/*
 * Fills rows of a favorites list with the cover image, name and price of each FavoriteItem,
 * caching child views in a holder stored as the row's tag. A row also shows its failure overlay
 * when the item's status is "0".
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.model.FavoriteItem;
import net.solrolia.R;

/**
 * 收藏
 */

public class FavoriteAdapter extends BaseAdapter {


    public Context context;
    public List<FavoriteItem> items;

    public FavoriteAdapter(List<FavoriteItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Reads the list size directly, so the list given to the constructor must be non-null.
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
        FavoriteViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_myfav, parent, false);
            holder = new FavoriteViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_cover);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.tv_price);

            holder.failedLayout = (LinearLayout) convertView.findViewById(R.id.ll_failed);
            convertView.setTag(holder);

        } else {
            holder = (FavoriteViewHolder) convertView.getTag();
        }

        Glide.with(context).load(items.get(position).pic).into(holder.image);
        holder.title.setText(items.get(position).name);
        // The price is shown in the view held as subtitle.
        holder.subtitle.setText(items.get(position).price);

        // The null check comes first, so a missing status counts as not "0". The else branch must
        // reset visibility because a recycled row may still show the overlay from an earlier item.
        if (items.get(position).status != null && items.get(position).status.equals("0")) { //商品已下架
            holder.failedLayout.setVisibility(View.VISIBLE);
        }else {
            holder.failedLayout.setVisibility(View.GONE);
        }


        return convertView;
    }

    public class FavoriteViewHolder {
        public ImageView image;
        public TextView title;
        public TextView subtitle;

        public LinearLayout failedLayout;
    }


}

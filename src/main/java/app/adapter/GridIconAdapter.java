/*
 * Fills a grid or horizontal list with category entries whose look is chosen by layoutType. Types
 * "0" and "2" inflate their layouts and load the icon URL with Glide, while "1" uses the mine-grid
 * layout with a local icon resource and a red dot. The title is marked selected for the entry at
 * selectedIndex, which starts at -1 so that nothing is selected.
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

import app.model.CategoryInfo;
import net.solrolia.R;

public class GridIconAdapter extends BaseAdapter {
    public List<CategoryInfo> items;
    public Context context;
    public String layoutType = "";
    public int selectedIndex = -1;// 默认不选择任何项

    public GridIconAdapter(List<CategoryInfo> items, Context context, String layoutType) {
        this.items = items;
        this.context = context;
        this.layoutType = layoutType;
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
        GridIconViewHolder holder;
        if (convertView == null) {
            holder = new GridIconViewHolder();

            // The layout is chosen only when a row is first inflated, so layoutType must be one of
            // "0", "1" or "2" and stay the same for the adapter's lifetime. Only layout "1" looks
            // up the red dot view.
            if (layoutType.equals("0")) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_icon, parent, false);
            } else if (layoutType.equals("1")) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_grid_icon, parent, false);
                holder.redDot = (ImageView) convertView.findViewById(R.id.red_dot);
            } else if (layoutType.equals("2")) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_horizontal_list, parent, false);
            }

            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_view);
            holder.titleText = convertView.findViewById(R.id.txt_icon);
            convertView.setTag(holder);
        } else {
            holder = (GridIconViewHolder) convertView.getTag();
        }

        if (layoutType.equals("0") || layoutType.equals("2")) {
            Glide.with(context).load(items.get(position).icon).into(holder.iconView);
        } else if (layoutType.equals("1")) {
            holder.iconView.setImageResource(items.get(position).iconRes);

            // 控制是否显示红点
            if (position == 4) {
                // Only the entry at position 4 can show the red dot. badge must be numeric when
                // non-empty because Integer.parseInt reads it, and the dot shows for values above
                // 0: "3" shows it and "0" hides it.
                if (!items.get(position).badge.isEmpty() && Integer.parseInt(items.get(position).badge) > 0) {
                    holder.redDot.setVisibility(View.VISIBLE);
                } else {
                    holder.redDot.setVisibility(View.GONE);
                }
            } else {
                holder.redDot.setVisibility(View.GONE);
            }
        }

        // 选择该项的逻辑
        if (selectedIndex == position) {
            // Both branches set the state, so a recycled row drops an earlier selection and only
            // the entry at selectedIndex is selected.
            holder.titleText.setSelected(true);
        } else {
            holder.titleText.setSelected(false);
        }
        holder.titleText.setText(items.get(position).name);

        return convertView;
    }

    public class GridIconViewHolder {
        public ImageView iconView;
        public TextView titleText;
        public ImageView redDot;
    }
}

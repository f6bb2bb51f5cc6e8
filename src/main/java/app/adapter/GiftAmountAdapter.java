/*
 * Supplies a grid or list with one text cell per string in amounts. Each cell is inflated from
 * item_gift_table_gridview and recycled through a view holder kept in the view's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.solrolia.R;

public class GiftAmountAdapter extends BaseAdapter {
    /**
     * This list is read on every getCount and getView call, so changes to it show once the adapter
     * is notified.
     */
    public List<String> amounts;
    public Context context;

    public GiftAmountAdapter(Context context, List<String> amounts) {
        this.amounts = amounts;
        this.context = context;
    }

    @Override
    public int getCount() {
        return amounts.size();
    }

    @Override
    public Object getItem(int position) {
        return amounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftAmountViewHolder holder;
        // A null convertView means no recycled cell is available. The holder is created once per
        // inflated view and comes back through getTag after that.
        if (convertView == null) {
            holder = new GiftAmountViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gift_table_gridview, parent, false);
            holder.amountText = convertView.findViewById(R.id.tv_jine);
            convertView.setTag(holder);
        } else {
            holder = (GiftAmountViewHolder) convertView.getTag();
        }

        holder.amountText.setText(amounts.get(position));

        return convertView;
    }

    public class GiftAmountViewHolder {
        public TextView amountText;
    }
}

/*
 * Shows a list of coupons, one row per QuadTextInfo with name, minimum spend, validity text and
 * count, and reuses row views through a holder kept as each view's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.solrolia.R;
import app.model.QuadTextInfo;

public class CouponAdapter extends BaseAdapter {

    public List<QuadTextInfo> items;
    public Context context;

    public CouponAdapter(List<QuadTextInfo> items, Context context) {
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

        CouponViewHolder viewHolder = null;

        // Views are looked up only when a row is first inflated; recycled rows get their holder
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_waityouhuiquan_listview, parent, false);
            viewHolder = new CouponViewHolder();

            RelativeLayout rl = (RelativeLayout) convertView.findViewById(R.id.rl_img);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.condition = (TextView) convertView.findViewById(R.id.tv_limit);
            viewHolder.validity = (TextView) convertView.findViewById(R.id.tv_shuxing);
            viewHolder.count = (TextView) convertView.findViewById(R.id.tv_num);



            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CouponViewHolder) convertView.getTag();
        }

        viewHolder.title.setText(items.get(position).name);
        // The minimum amount is placed between fixed prefix and suffix labels, e.g. a minAmount of
        // 50 appears between them as the spend threshold.
        viewHolder.condition.setText(new StringBuilder("满").append(items.get(position).minAmount).append("元可用").toString());
        viewHolder.validity.setText(items.get(position).validity);
        // The count follows an "X " marker and precedes a unit label, e.g. count 3 gives "X 3" and
        // then the unit.
        viewHolder.count.setText(new StringBuilder("X ").append(items.get(position).count).append("张").toString());

        return convertView;
    }

    /**
     * Holds the four text views of one coupon row so rebinding skips findViewById.
     */
    public class CouponViewHolder {
        public TextView title;
        public TextView condition;
        public TextView validity;
        public TextView count;
    }
}

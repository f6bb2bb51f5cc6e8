/*
 * Binds CouponRecord entries to ListView rows, reusing inflated rows through a holder kept in the
 * view's tag. Each row shows name, rule and a "¥ " prefixed amount. Type codes "5" and "6" also
 * get their own icon, a claimed or unclaimed status text and a green or grey amount color, chosen
 * by whether status is "1".
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.model.CouponRecord;
import net.solrolia.R;

/**
 * 描述: 优惠券记录适配器
 */
public class CouponRecordAdapter extends BaseAdapter
{
    public List<CouponRecord> coupons;
    public Context context;
    public CouponRecordAdapter(List<CouponRecord> coupons, Context context) {
        this.coupons = coupons;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Row count is the size of the list given to the constructor, which must not be null.
        return coupons.size();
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
        CouponRecordHolder holder;
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon_record_listview,parent,false);
            holder = new CouponRecordHolder();
            holder.title = convertView.findViewById(R.id.tv_name);
            holder.status = convertView.findViewById(R.id.tv_status);
            holder.subtitle = convertView.findViewById(R.id.tv_rule);
            holder.amount = convertView.findViewById(R.id.tv_amount);
            // Captures the layout's own amount color once per inflated row, so rows of other types
            // can put it back after a recycled view was tinted green or grey.
            holder.defaultAmountColor = holder.amount.getTextColors();
            holder.icon = convertView.findViewById(R.id.iv_type);
            convertView.setTag(holder);
        } else {
            holder = (CouponRecordHolder) convertView.getTag();
        }
        holder.title.setText(coupons.get(position).name);
        holder.subtitle.setText(coupons.get(position).rule);
        // type and status are compared with equals on the record's fields, so both must be
        // non-null for every record; status "1" selects the claimed look, any other value the
        // unclaimed one.
        if(coupons.get(position).type.equals("5")) { //职业星
            if(coupons.get(position).status.equals("1")) {
                holder.icon.setImageResource(R.mipmap.profess_icon_able);
                holder.status.setText("已领取");
                holder.amount.setTextColor(context.getResources().getColor(R.color.text_green,null));
            } else {
                holder.status.setText("未领取");
                holder.icon.setImageResource(R.mipmap.profess_icon_unable);
                holder.amount.setTextColor(context.getResources().getColor(R.color.text_grey,null));
            }
        } else if(coupons.get(position).type.equals("6")) { //推广星
            if(coupons.get(position).status.equals("1")) {
                holder.icon.setImageResource(R.mipmap.tui_icon_able);
                holder.status.setText("已领取");
                holder.amount.setTextColor(context.getResources().getColor(R.color.text_green,null));
            } else {
                holder.status.setText("未领取");
                holder.icon.setImageResource(R.mipmap.tui_icon_unable);
                holder.amount.setTextColor(context.getResources().getColor(R.color.text_grey,null));
            }
        } else {
            // Other types clear the icon and status text and restore the saved amount color, so
            // nothing carries over from a recycled row that showed type "5" or "6".
            holder.icon.setImageDrawable(null);
            holder.status.setText("");
            holder.amount.setTextColor(holder.defaultAmountColor);
        }
        holder.amount.setText("¥ " + coupons.get(position).amount);
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    public class CouponRecordHolder
    {
        public ImageView icon;
        public TextView title,status; //优惠券名称 状态
        public TextView subtitle,amount; //副标题 金额
        public ColorStateList defaultAmountColor;
    }
}

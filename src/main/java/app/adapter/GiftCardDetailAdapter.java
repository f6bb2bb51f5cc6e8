/*
 * Renders a gift card's bill records as rows. Type and channel choose the label, and status drives
 * a review badge. The amount is shown green with a plus for refunds or red with a minus otherwise,
 * followed by the remaining balance. Rows are recycled through a holder stored in the view tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.model.BillItem;
import net.solrolia.R;
import common.util.StringUtils;

public class GiftCardDetailAdapter extends BaseAdapter {
    public List<BillItem> records;
    public Context context;

    public GiftCardDetailAdapter(List<BillItem> records, Context context) {
        this.records = records;
        this.context = context;
    }

    @Override
    public int getCount() {
        return records.size();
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
        GiftCardDetailViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_giftcard_detail_listview, parent, false);
            holder = new GiftCardDetailViewHolder();
            holder.typeText = convertView.findViewById(R.id.name);
            holder.balanceText = convertView.findViewById(R.id.tv_balance);
            holder.timeText = convertView.findViewById(R.id.time);
            holder.amountText = convertView.findViewById(R.id.tv_jine);
            holder.statusText = convertView.findViewById(R.id.textStatus);
            convertView.setTag(holder);
        } else {
            holder = (GiftCardDetailViewHolder) convertView.getTag();
        }

        BillItem record = records.get(position);
        // The badge is hidden first because a recycled row may still show an earlier record's
        // badge. Only the type 3, channel 3 branch turns it on again.
        holder.statusText.setVisibility(View.GONE);
        // type and channel must be non-null, because equals is called on them. status is compared
        // as "0".equals(...), so a null status just shows no badge.
        if (record.type.equals("1")) {
            // Type 1 is a purchase, labelled as an offline-store purchase when channel is 4 and as
            // a goods purchase otherwise.
            if (record.channel.equals("4")){
                holder.typeText.setText("线下门店购入");
            } else{
                holder.typeText.setText("商品购入");
            }
        } else if (record.type.equals("2")) {
            // The goods-refund label is set first and then overwritten for channel 4 (offline
            // store) or 3 (exchange), so every other channel keeps it.
            holder.typeText.setText("商品退款");
            if (record.channel.equals("4")){
                holder.typeText.setText("线下门店退款");
            } else if (record.channel.equals("3")) {
                holder.typeText.setText("兑换退款");
            }
        } else if (record.type.equals("3")) {
            holder.typeText.setText("余额退款");
            // For channel 3 the label becomes points exchange. Status 0, 1 or 2 picks the
            // under-review, approved or rejected text, each with its own background shape, and any
            // other status hides the badge again.
            if (record.channel.equals("3")){
                holder.statusText.setVisibility(View.VISIBLE);
                if ("0".equals(record.status)) {
                    holder.statusText.setText("审核中");
                    holder.statusText.setBackgroundResource(R.drawable.shape_giftcard_status0);
                } else if ("1".equals(record.status)) {
                    holder.statusText.setText("审核通过");
                    holder.statusText.setBackgroundResource(R.drawable.shape_giftcard_status1);
                } else if ("2".equals(record.status)) {
                    holder.statusText.setText("审核失败");
                    holder.statusText.setBackgroundResource(R.drawable.shape_giftcard_status2);
                } else {
                    holder.statusText.setVisibility(View.GONE);
                }
                holder.typeText.setText("积分兑换");
            }
        } else if (record.type.equals("4")) {
            holder.typeText.setText("余额退款手续费");
        } else if (record.type.equals("5")) {
            holder.typeText.setText("扫码付款");
        }

        holder.timeText.setText(record.time);

        // Only type 2 is shown as money coming in; every other type, including fees and scan
        // payments, is shown as an outgoing amount.
        if (record.type.equals("2")) {
            holder.amountText.setTextColor(context.getResources().getColor(R.color.text_green, null));

            StringUtils.setPrefixedText(StringUtils.startBuilder("+"), record.amount, holder.amountText);
        } else {
            holder.amountText.setTextColor(context.getResources().getColor(R.color.red, null));

            StringUtils.setPrefixedText(StringUtils.startBuilder("-"), record.amount, holder.amountText);
        }
        // The balance line always carries the remaining-balance label, whatever the type.
        StringUtils.setPrefixedText(StringUtils.startBuilder("余:"), record.balance, holder.balanceText);
        return convertView;
    }

    public class GiftCardDetailViewHolder {
        public TextView typeText;
        public TextView balanceText, timeText, amountText, statusText;
    }
}

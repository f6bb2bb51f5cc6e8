/*
 * Shows each BalanceRecord as a list row with a title, a time, a signed and colored amount, an
 * optional order number and a remark button that opens a RemarkDialog. The row holder lives in the
 * view tag, and each bind sets visibility and color again because rows are recycled. The context
 * must be an Activity, since it is cast to one when the remark dialog opens.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.model.BalanceRecord;
import app.popup.RemarkDialog;
import common.util.StringUtils;

import net.solrolia.R;

/**
 * 收益明细的ListView适配器
 */
public class IncomeDetailAdapter extends BaseAdapter {

    public List<BalanceRecord> data;
    public Context context;

    public IncomeDetailAdapter(List<BalanceRecord> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        IncomeDetailHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_income_detail_listview, viewGroup, false);

            holder = new IncomeDetailHolder();

            holder.title = view.findViewById(R.id.tv_title);
            holder.orderNumber = view.findViewById(R.id.tv_order_num);
            holder.time = view.findViewById(R.id.tv_time);
            holder.amount = view.findViewById(R.id.tv_jine);
            holder.remark = view.findViewById(R.id.buttonRemark);

            view.setTag(holder);
        } else {
            holder = (IncomeDetailHolder) view.getTag();
        }

        //字段赋值
        BalanceRecord record = data.get(i);
        holder.title.setText(record.title);
        holder.time.setText(record.time);

        // Type "1" shows a plus sign in green and type "2" a minus sign in red. For any other
        // value neither branch runs. Both type and status must be non-null, because equals is
        // called on them directly.
        if(record.type.equals("1")){
            StringUtils.appendAndSetText(StringUtils.builder("+"), record.amount, holder.amount);
            holder.amount.setTextColor(context.getResources().getColor(R.color.text_green, null));
        }else if(record.type.equals("2")){
            StringUtils.appendAndSetText(StringUtils.builder("-"), record.amount, holder.amount);
            holder.amount.setTextColor(context.getResources().getColor(R.color.red, null));
        }
        // A null order number and an empty one both hide the line.
        if(record.orderNumber != null && !record.orderNumber.equals("")){
            holder.orderNumber.setVisibility(View.VISIBLE);
            StringUtils.appendAndSetText(StringUtils.builder("订单号："), record.orderNumber, holder.orderNumber);
        }else{
            holder.orderNumber.setVisibility(View.GONE);
        }
        if(record.remark == null || record.remark.equals("")){
            holder.remark.setVisibility(View.GONE);
        }else{
            holder.remark.setVisibility(View.VISIBLE);
        }
        // This step must come after the type branch, because status "0" or "2" replaces the signed
        // text with the bare amount and greys both amount and title. For example, a type "2"
        // record with amount "50" and status "2" shows "50" in grey rather than "-50" in red.
        if(record.status.equals("0") || record.status.equals("2")){
            holder.amount.setText(record.amount);
            holder.amount.setTextColor(context.getResources().getColor(R.color.text_grey2, null));
            holder.title.setTextColor(context.getResources().getColor(R.color.text_grey2, null));
        }else{
            // Other statuses set the title back to black, since a recycled row may still carry
            // grey from a greyed record. The amount keeps the color chosen by type.
            holder.title.setTextColor(context.getResources().getColor(R.color.text_black, null));
        }
        // A new listener is set on every bind, so the button captures this row's record and not
        // one from the view's earlier use.
        holder.remark.setOnClickListener((View.OnClickListener) v -> {
            //备注详情
            new RemarkDialog((Activity)context, record.remark, "备注").showDialog();
        });
        return view;
    }

    public class IncomeDetailHolder{
        public TextView title;
        public TextView orderNumber;
        public TextView time;
        public TextView amount;
        public TextView remark;
    }
}

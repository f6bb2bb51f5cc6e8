/*
 * Shows each QuadTextBean as a scan-payment receipt row. The title gets a fixed prefix, the
 * subtitle goes into the time field, the remark appears only when non-empty, and the code field is
 * shown as the amount with a plus sign. Rows are recycled through a holder kept in the view tag.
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
import app.model.QuadTextBean;
import common.util.StringUtils;

/**
 *  收款明细的ListView适配器
 */
public class ReceiveBillAdapter extends BaseAdapter {

    public List<QuadTextBean> data;
    public Context context;

    public ReceiveBillAdapter(List<QuadTextBean> data, Context context) {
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
        ReceiveBillHolder holder = null;
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_receive_bill_listview, viewGroup, false);

            holder = new ReceiveBillHolder();

            holder.title = view.findViewById(R.id.tv_title);
            holder.time = view.findViewById(R.id.tv_time);
            holder.reason = view.findViewById(R.id.tv_reason);
            holder.amount = view.findViewById(R.id.tv_amount);

            view.setTag(holder);
        }else{
            holder = (ReceiveBillHolder) view.getTag();
        }
        //字段赋值
        StringUtils.appendAndSetText(StringUtils.builder("扫码收款-"), data.get(i).title, holder.title);
        holder.time.setText(data.get(i).subtitle);
        // The remark must be non-null, because equals is called on it. An empty string hides the
        // line, which also clears a remark left on a recycled row.
        if(data.get(i).remark.equals("")){
            holder.reason.setVisibility(View.GONE);
        }else{
            holder.reason.setVisibility(View.VISIBLE);
            StringUtils.appendAndSetText(StringUtils.builder("备注："), data.get(i).remark, holder.reason);
        }
        // The amount text comes from the code field, not from a separate amount field.
        StringUtils.appendAndSetText(StringUtils.builder("+"), data.get(i).code, holder.amount);

        return view;
    }

    public class ReceiveBillHolder{
        public TextView title;
        public TextView time;
        public TextView reason;
        public TextView amount;
    }
}

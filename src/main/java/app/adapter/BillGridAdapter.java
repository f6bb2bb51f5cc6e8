/*
 * Supplies a grid with one text cell per PairText entry and highlights at most one cell, the one
 * at selectedPosition, through the TextView's selected state. A new cell stores its holder in the
 * view tag, and a recycled cell reads it back from there.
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
import app.model.PairText;

/**
 * 账单时间的GridView适配器
 */
public class BillGridAdapter extends BaseAdapter {

    public List<PairText> data;
    public Context context;
    /**
     * The value -1 matches no index, so no cell is highlighted. Callers change it, and the grid
     * must be refreshed for the highlight to move.
     */
    public int selectedPosition = -1;// 选中的位置
    public BillGridAdapter(List<PairText> data, Context context) {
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
        BillGridHolder holder = null;
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_bill_grid, viewGroup, false);
            holder = new BillGridHolder();

            holder.text = view.findViewById(R.id.tv_content);

            view.setTag(holder);
        } else{
            holder = (BillGridHolder) view.getTag();
        }

        holder.text.setText(data.get(i).value);

        // Both branches set the state, so a recycled cell does not keep the highlight of the cell
        // it showed before.
        if (i == selectedPosition) {
            holder.text.setSelected(true);
        }else{
            holder.text.setSelected(false);
        }

        return view;
    }

    public class BillGridHolder{
        public TextView text;
    }
}

/*
 * Feeds a number-pad grid from a list of maps, reading each key's label under "name". Position 9
 * shows its label on a grey background, position 11 shows the delete image layout instead of text,
 * and every other position shows its label. Every branch sets the visibility of both views again,
 * because grid cells are recycled.
 */
package app.password;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

import net.solrolia.R;

/**
 * 密码键盘的Adapter
 */
public class KeyboardAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<Map<String, String>> data;

    public KeyboardAdapter(Context context, ArrayList<Map<String, String>> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Unlike the list adapters, this one returns the key's map from getItem.
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        KeyboardHolder holder = null;
        if (view == null) {
            // 创建View
            view = View.inflate(context, R.layout.grid_item_virtual_keyboard, null);
            holder = new KeyboardHolder();
            holder.keyText = (TextView) view.findViewById(R.id.btn_keys);
            holder.deleteLayout =  view.findViewById(R.id.imgDelete);
            view.setTag(holder);// 通过setTag，将KeyboardHolder对象持有
        } else {
            holder = (KeyboardHolder) view.getTag();
        }

        if (i == 9) {// 第10个按键，灰色背景
            holder.deleteLayout.setVisibility(View.INVISIBLE);
            holder.keyText.setVisibility(View.VISIBLE);
            holder.keyText.setText(data.get(i).get("name"));
            holder.keyText.setBackgroundColor(Color.parseColor("#e0e0e0"));
        } else if (i == 11) {// 删除键
            holder.keyText.setBackgroundResource(R.mipmap.keyboard_delete_img);
            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.keyText.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteLayout.setVisibility(View.INVISIBLE);
            holder.keyText.setVisibility(View.VISIBLE);
            holder.keyText.setText(data.get(i).get("name"));
        }
        return view;
    }

    /**
     * 重新封装控件ViewHolder
     */
    public final class KeyboardHolder {
        public TextView keyText;
        public RelativeLayout deleteLayout;
    }
}

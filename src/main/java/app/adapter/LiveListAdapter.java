/*
 * Fills rows of a live-stream list by mapping TextModel fields onto each row. remark is loaded as
 * the cover image, code is the title, footer is the viewer count, and subtitle is the goods id
 * used by the row's button. Child views are cached in a holder stored as the row's tag.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.model.TextModel;
import net.solrolia.R;
import net.solrolia.ui.activity.CommonHtmlActivity;
import com.blankj.utilcode.util.ActivityUtils;

/**
 * 直播列表适配器
 */

public class LiveListAdapter extends BaseAdapter {

    public List<TextModel> items;
    public Context context;

    public LiveListAdapter(List<TextModel> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Reads the list size directly, so the constructor must be given a non-null list.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        LiveViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_live_list, parent, false);
            viewHolder = new LiveViewHolder();
            viewHolder.image = (ImageView) convertView
                    .findViewById(R.id.iv_cover);
            viewHolder.title = (TextView) convertView
                    .findViewById(R.id.tv_title);
            viewHolder.buyButton = (Button) convertView.findViewById(R.id.btn_product);

            viewHolder.viewCount = (TextView) convertView
                    .findViewById(R.id.tv_count);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (LiveViewHolder) convertView.getTag();
        }

        Glide.with(context).load(items.get(position).remark).into(viewHolder.image);
        viewHolder.title.setText(items.get(position).code);
        // footer must be integer text, or parseInt throws NumberFormatException. Counts above
        // 99999 collapse to the 100,000+ label: 123456 shows 10万+, while 5000 shows 5000人 using
        // the original text.
        if (Integer.parseInt(items.get(position).footer) > 99999) {
            viewHolder.viewCount.setText("观看人数：10万+");
        }else {
            viewHolder.viewCount.setText("观看人数：" + items.get(position).footer + "人");
        }

        // A new listener is set on each bind with the position captured here, so a recycled row's
        // button opens the goods page for the item it now shows. items is read only when the
        // button is clicked.
        viewHolder.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goodsIntent = new Intent(context, CommonHtmlActivity.class);
                goodsIntent.putExtra("extraUrl", "https://shop.example/app/#/?id=" + items.get(position).subtitle);
                ActivityUtils.startActivity(goodsIntent);
            }
        });
        return convertView;
    }

    public class LiveViewHolder {
        public ImageView image;
        public TextView title;
        public TextView viewCount;
        public Button buyButton;
    }
}

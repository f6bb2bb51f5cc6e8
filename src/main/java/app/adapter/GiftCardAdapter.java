/*
 * Binds a list of QuadTextModel entries to gift-card rows: remark is loaded as the image through
 * Glide, subtitle is the card name and code is the price. The price gets a yuan sign in front, and
 * each yuan sign in the result is drawn at an absolute size of 40 pixels while the rest keeps the
 * TextView's own size.
 */
package app.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.model.QuadTextModel;
import net.solrolia.R;
import net.solrolia.ui.view.CustomRoundAngleImageView;

public class GiftCardAdapter extends BaseAdapter {
    public List<QuadTextModel> cards;
    public Context context;

    public GiftCardAdapter(List<QuadTextModel> cards, Context context) {
        this.cards = cards;
        this.context = context;
    }

    @Override
    public int getCount() {
        return cards.size();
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
        GiftCardViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gift_cards_list, parent, false);
            holder = new GiftCardViewHolder();
            holder.iconView = convertView.findViewById(R.id.iv_pic);
            holder.nameText = convertView.findViewById(R.id.tv_card_name);
            holder.priceText = convertView.findViewById(R.id.cardPrice);
            convertView.setTag(holder);
        } else {
            holder = (GiftCardViewHolder) convertView.getTag();
        }

        // The image, name and price are set on every call, so a recycled row never keeps a
        // previous card's data.
        Glide.with(context).load(cards.get(position).remark).into(holder.iconView);
        holder.nameText.setText(cards.get(position).subtitle);

        String priceString = "¥" + cards.get(position).code;
        TextView priceTxt = holder.priceText;

        // 设置部分字体大小
        ArrayList<Integer> indices = new ArrayList<>();
        // indices collects the absolute position of every yuan sign. indexOf runs on the tail
        // after the previous hit, so the last index plus one is added back. For "¥1¥2" the first
        // hit is 0; the tail "1¥2" gives 1, and adding 0+1 makes 2.
        int index = 0;
        String remaining = priceString;
        while (index != -1) {
            index = remaining.indexOf("¥");

            if (index != -1) {
                index += indices.isEmpty() ? 0 : indices.get(indices.size() - 1) + 1;

                indices.add(index);
                remaining = priceString.substring(index + 1);
            }
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(priceString);
        for (Integer num : indices) {
            // AbsoluteSizeSpan with a single int argument measures in pixels, and each span covers
            // exactly the one sign character.
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(40);
            builder.setSpan(absoluteSizeSpan, num, num + 1, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        priceTxt.setText(builder);

        return convertView;
    }

    public class GiftCardViewHolder {
        public CustomRoundAngleImageView iconView;
        public TextView nameText;
        public TextView priceText;
    }
}

/*
 * Fills rows for gift cards that can no longer be used. Each row shows the card's source icon,
 * name, face value and number, then picks one of two states. A card with sourceType "1" whose
 * transferPhoneNumber differs from the application's mobile number is shown as given away, with
 * its detail link hidden. Every other card shows a no-balance stamp and a detail link that opens
 * the shopping detail screen with the card's number and id. Child views are cached in a holder
 * kept as the row's tag.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.model.GiftCard;
import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.giftcard.GiftcardsShoppingDetailActivity;
import com.blankj.utilcode.util.ActivityUtils;

/**
 * 不可用购物卡适配器
 */

public class DisabledGiftCardAdapter extends BaseAdapter {
    public List<GiftCard> items;
    public Context context;
    public SolroliaApplication application;

    public DisabledGiftCardAdapter(Context context, List<GiftCard> items) {
        // The application instance is kept in a field, but getView reads the mobile number through
        // the static getter instead.
        application = SolroliaApplication.instance;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        DisabledGiftCardHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_gift_cards_list_disable, parent, false);
            holder = new DisabledGiftCardHolder();
            holder.faceValue = convertView.findViewById(R.id.tv_den);
            holder.icon = convertView.findViewById(R.id.iv_icon);
            holder.cardName = convertView.findViewById(R.id.tv_card_name);
            holder.transferText = convertView.findViewById(R.id.tv_transfer);
            holder.detailLayout = convertView.findViewById(R.id.ll_detail);
            holder.cardId = convertView.findViewById(R.id.tv_card_id);
            holder.stateIcon = convertView.findViewById(R.id.iv_demo);
            holder.balance = convertView.findViewById(R.id.tv_balance);
            // The icon font is loaded from assets once per inflated row, not on every bind,
            // because a recycled row keeps the typeface already set on its balance view.
            Typeface typeface=Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
            holder.balance.setTypeface(typeface);
            convertView.setTag(holder);

        } else {
            holder = (DisabledGiftCardHolder) convertView.getTag();
        }

        // sourceType must be non-null. "1" selects the transfer icon and any other value selects
        // the purchase icon.
        if (items.get(position).sourceType.equals("1")) {
            holder.icon.setImageResource(R.mipmap.transfer_disable);
        }else {
            holder.icon.setImageResource(R.mipmap.buy_disable_icon);
        }
        holder.cardName.setText(items.get(position).cardName);
        holder.faceValue.setText("面值" + items.get(position).faceValue + "元");


        // transferPhoneNumber must be non-null when sourceType is "1". A transferred card whose
        // number matches the current mobile ends in the same state as a card of any other source.
        if (items.get(position).sourceType.equals("1")) {

            if (!items.get(position).transferPhoneNumber.equals(SolroliaApplication.getMobile())) {  //赠送给别人的卡
                // A recycled row may last have shown the other state, so each branch sets
                // visibility, the transfer text and the stamp explicitly.
                holder.detailLayout.setVisibility(View.GONE);
                holder.stateIcon.setImageResource(R.mipmap.have_transfer);
                holder.transferText.setText("*转赠号码 " + items.get(position).transferPhoneNumber);
            }else {
                // The transfer text is cleared because this row view may last have shown a
                // given-away card's phone number.
                holder.detailLayout.setVisibility(View.VISIBLE);
                holder.transferText.setText("");
                holder.stateIcon.setImageResource(R.mipmap.have_no_balance);
                // The listener captures the position bound now and replaces the one set on the
                // previous bind, so a recycled row opens the card it currently shows.
                holder.detailLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, GiftcardsShoppingDetailActivity.class);
                        intent.putExtra("cardId", items.get(position).cardNo);
                        intent.putExtra("id", items.get(position).id);
                        ActivityUtils.startActivity(intent);
                    }
                });
            }

        }else {
            holder.detailLayout.setVisibility(View.VISIBLE);
            holder.transferText.setText("");
            holder.stateIcon.setImageResource(R.mipmap.have_no_balance);
            holder.detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GiftcardsShoppingDetailActivity.class);
                    intent.putExtra("cardId", items.get(position).cardNo);
                    intent.putExtra("id", items.get(position).id);
                    ActivityUtils.startActivity(intent);
                }
            });
        }

        // The card number is written after the branches, so every state shows it.
        holder.cardId.setText("NO." + items.get(position).cardNo);

        return convertView;
    }

    public class DisabledGiftCardHolder {
        public TextView faceValue;
        public ImageView icon;
        public TextView cardName;
        public TextView balance; //余额
        public TextView cardId;
        public LinearLayout detailLayout;
        public TextView transferText;
        public ImageView stateIcon;

    }
}

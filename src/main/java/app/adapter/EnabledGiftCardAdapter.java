/*
 * Fills rows for usable gift cards and wires each row to card actions. A card whose
 * activationStatus is "1" is shown as active: its detail link and refund-review label are shown,
 * and the transfer text becomes a refund link that loads refund notes into a notice dialog. Any
 * other card shows a put-in-wallet label, plus a transfer link that passes the whole card to the
 * transfer screen. Confirming the put-in-wallet dialog calls the activation endpoint. On success
 * the card is marked active in place and a message to the main-thread handler refreshes the list,
 * so the row redraws in its active form.
 */
package app.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorsator.view.ImageTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.api.ApiService;
import app.model.GiftCard;
import app.popup.SingleButtonDialog;
import ui.giftcard.GiftCardDetailCallback;
import ui.giftcard.GiftCardNoticeDialog;
import ui.giftcard.GiftCardRefundDialog;
import app.update.ApiClient;
import app.update.ResultCallback;
import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.giftcard.GiftcardsShoppingDetailActivity;
import net.solrolia.ui.activity.giftcard.GiftcardsTransferActivity;
import com.blankj.utilcode.util.ActivityUtils;

/**
 * 可用购物卡适配器
 */

public class EnabledGiftCardAdapter extends BaseAdapter {
    public List<GiftCard> items;
    /**
     * The ApiService singleton is read once when the adapter is built, and the activation flow
     * takes it from this field.
     */
    public ApiService api = ApiService.getInstance();
    public Activity activity;
    /**
     * This handler is bound to the main looper, so notifyDataSetChanged runs on the UI thread no
     * matter which thread posts. The message's what and contents are ignored, and any message just
     * refreshes the list.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            notifyDataSetChanged();
        }
    };

    public EnabledGiftCardAdapter(Activity activity, List<GiftCard> items) {
        SolroliaApplication application = SolroliaApplication.instance;
        this.items = items;
        this.activity = activity;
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
        GiftCardHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_my_gift_cards_list, parent, false);
            holder = new GiftCardHolder();
            holder.faceValue = convertView.findViewById(R.id.tv_den);
            holder.icon = convertView.findViewById(R.id.iv_icon);
            holder.cardName = convertView.findViewById(R.id.tv_card_name);
            holder.balance = convertView.findViewById(R.id.tv_balance);
            // The icon font is loaded from assets once per inflated row, and recycled rows keep
            // it.
            Typeface typeface=Typeface.createFromAsset(activity.getAssets(), "iconfont.ttf");
            holder.balance.setTypeface(typeface);
            holder.detailLayout = convertView.findViewById(R.id.ll_detail);
            holder.cardId = convertView.findViewById(R.id.tv_card_id);
            holder.transferText = convertView.findViewById(R.id.tv_transfer);
            holder.auditLabel = convertView.findViewById(R.id.tv_audit);
            holder.putLabel = convertView.findViewById(R.id.tv_put);
            convertView.setTag(holder);

        } else {
            holder = (GiftCardHolder) convertView.getTag();
        }
        // card is final so every click listener created below captures the item bound now rather
        // than looking it up by position later.
        final GiftCard card = items.get(position);
        // sourceType and activationStatus must be non-null. transferStatus and checkStatus are
        // compared with the literal first, so a null value there simply fails the match.
        if (card.sourceType.equals("1")) {
            holder.icon.setImageResource(R.mipmap.transfer);
        }else {
            holder.icon.setImageResource(R.mipmap.buy_icon);
        }

        holder.cardName.setText(card.cardName);
        holder.faceValue.setText("面值" + card.faceValue + "元");

        holder.balance.setText(card.balance);
        // Visibility depends only on transferStatus being "1". The under-review branch below may
        // hide the link again.
        holder.transferText.setVisibility("1".equals(card.transferStatus) ? View.VISIBLE : View.GONE);

        if (card.activationStatus.equals("1")) {// 已启用
            holder.detailLayout.setVisibility(View.VISIBLE);
            holder.putLabel.setVisibility(View.GONE);
            // The same text view plays two roles: a balance-refund link for active cards and a
            // transfer link for inactive ones. Its text and listener are replaced on every bind.
            holder.transferText.setText("余额退款");
            // checkStatus "2" marks a failed refund. Tapping the label opens a refund dialog
            // showing checkRemark.
            if ("2".equals(card.checkStatus)) {
                holder.auditLabel.setVisibility(View.VISIBLE);
                holder.auditLabel.setText("退款失败");
                holder.auditLabel.setLeftImage(R.mipmap.giftcard_fail);
                holder.auditLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new GiftCardRefundDialog(activity, card.checkRemark).showDialog();
                    }
                });
            } else if ("0".equals(card.checkStatus)) {
                // checkStatus "0" marks a refund under review. The balance view shows
                // withdrawMoney instead of balance, and the refund link is hidden while the review
                // is pending.
                holder.balance.setText(card.withdrawMoney);
                holder.transferText.setVisibility(View.GONE);
                holder.auditLabel.setVisibility(View.VISIBLE);
                holder.auditLabel.setText("审核中");
                holder.auditLabel.setLeftImage(R.mipmap.giftcard_auditing);
                holder.auditLabel.setClickable(false);
                holder.auditLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SingleButtonDialog sb = new SingleButtonDialog(activity, "该张购物卡余额退款申请审核中！", "温馨提示");
                        sb.setOkText("我知道了");
                        sb.showDialog();
                    }
                });
            } else {
                // Any other checkStatus, including null, hides the label. Because rows are
                // recycled, this branch has to clear a label left by an earlier card.
                holder.auditLabel.setVisibility(View.GONE);
            }

            holder.detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, GiftcardsShoppingDetailActivity.class);
                    intent.putExtra("cardId", card.cardNo);
                    intent.putExtra("id", card.id);
                    ActivityUtils.startActivity(intent);
                }
            });

            holder.transferText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog gets the card id, then is wrapped in a GiftCardDetailCallback
                    // that receives the response of the refund-notes request sent below. The
                    // request's only parameter is that id, and it runs against the dialog's
                    // activity.
                    GiftCardNoticeDialog giftCardNoticeDialog = new GiftCardNoticeDialog(activity);
                    String id = card.id;
                    giftCardNoticeDialog.setContent(id);
                    ApiService service = ApiService.getInstance();
                    Activity dialogActivity = giftCardNoticeDialog.activity;
                    GiftCardDetailCallback callback = new GiftCardDetailCallback(giftCardNoticeDialog);
                    // Throws NullPointerException if no ApiService instance is available, so the
                    // request is never sent.
                    Objects.requireNonNull(service);
                    Map<String, String> params = new HashMap<>();
                    params.put("id", id);
                    // 查询退款说明
                    ApiClient.request(dialogActivity, "https://shop.example/api/app/cardOrder/getDescribe", params, true, callback);
                }
            });

        } else {
            // For an inactive card, the detail link and review label are hidden and the
            // put-in-wallet label is shown.
            holder.detailLayout.setVisibility(View.GONE);
            holder.putLabel.setVisibility(View.VISIBLE);
            holder.transferText.setText("转赠他人");
            holder.auditLabel.setVisibility(View.GONE);
            // A fresh listener holding this card is made on each bind, so confirming always
            // activates the card shown in the row.
            holder.putLabel.setOnClickListener(new ActivateCardClickListener(this, card));

            holder.transferText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, GiftcardsTransferActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole GiftCard goes to the transfer screen as a Serializable extra under
                    // the key "giftcard".
                    bundle.putSerializable("giftcard", card);
                    intent.putExtras(bundle);
                    ActivityUtils.startActivity(intent);
                }
            });
        }
        // Written after both branches, so every row shows its card number.
        holder.cardId.setText("NO." + card.cardNo);
        return convertView;
    }

    public class GiftCardHolder {
        public TextView faceValue;
        public ImageView icon;
        public TextView cardName;
        public TextView balance; //余额
        public TextView cardId;
        public LinearLayout detailLayout;
        public TextView transferText;
        public ImageTextView auditLabel;
        public TextView putLabel;
    }

    /**
     * Being an inner class, this listener can use the adapter's activity directly. It also keeps
     * the adapter and the card for the nested listeners that run after this click.
     */
    class ActivateCardClickListener implements View.OnClickListener {
        final EnabledGiftCardAdapter adapter;
        private final GiftCard card;


        public ActivateCardClickListener(EnabledGiftCardAdapter adapter, GiftCard item){
            this.adapter = adapter;
            card = item;
        }
        @Override
        public void onClick(View v) {
            // The neutral button has a null listener, so it only dismisses the dialog. Only the
            // positive button leads to the activation request.
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setMessage("确认放入卡包")
                    .setPositiveButton("确定", new ConfirmActivateListener(this))
                    .setNeutralButton("取消", null).create();
            //修改dialog按钮颜色
            dialog.setOnShowListener(new DialogColorListener(this, dialog));
            // The show listener is attached before show() so that it fires for this showing.
            dialog.show();
        }

        private class ConfirmActivateListener implements DialogInterface.OnClickListener {
            final ActivateCardClickListener clickListener;
            public ConfirmActivateListener(ActivateCardClickListener clickListener) {
                this.clickListener = clickListener;
            }

            /**
             * Sends the card id to the activation endpoint. The which argument is not checked
             * because this listener is attached only to the positive button.
             */
            public void onClick(DialogInterface dialog, int which) {
                ApiService service = clickListener.adapter.api;
                Activity cardActivity = clickListener.adapter.activity;
                String id = clickListener.card.id;
                ActivateCallback callback = new ActivateCallback(this);
                // Throws NullPointerException if the adapter was built when no ApiService instance
                // existed.
                Objects.requireNonNull(service);
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                ApiClient.request(cardActivity, "https://shop.example/api/app/cardOrder/activationCard", params, false, callback);
            }

            /**
             * Handles the activation result. On success it updates the card object that the list
             * itself holds, so no reload of the list is needed.
             */
            private class ActivateCallback implements ResultCallback {
                final ConfirmActivateListener confirmListener;

                public ActivateCallback(ConfirmActivateListener confirmListener) {this.confirmListener=confirmListener;}
                @Override
                public void onSuccess(JSONObject result) {
                    // Setting activationStatus to "1" moves the card into the active branch on the
                    // next getView. The refresh goes through the handler because the shown code
                    // does not show which thread this callback runs on.
                    confirmListener.clickListener.card.activationStatus="1";
                    confirmListener.clickListener.adapter.handler.sendEmptyMessage(0);
                }
                /**
                 * On failure the code is ignored and the card keeps its status, so the row stays
                 * inactive.
                 */
                @Override
                public void onFailure(int code) {
                }
            }
        }

        private class DialogColorListener implements DialogInterface.OnShowListener {
            final ActivateCardClickListener clickListener;
            final AlertDialog dialog;
            public DialogColorListener(ActivateCardClickListener clickListener, AlertDialog dialog) {
                this.clickListener = clickListener;
                this.dialog = dialog;
            }

            /**
             * AlertDialog buttons exist only once the dialog is shown, so the gold color is
             * applied in onShow rather than right after create().
             */
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(clickListener.adapter.activity.getColor(R.color.text_gold));
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(clickListener.adapter.activity.getColor(R.color.text_gold));
            }
        }
    }
}

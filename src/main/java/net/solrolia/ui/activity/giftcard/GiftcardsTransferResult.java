/*
 * Shows the success screen after a transfer. It reads the transferred GiftCard from the intent.
 * The share button builds a link from the URL-encoded card name, the face value and the sender's
 * masked mobile number, then opens a share dialog with the card picture. On creation it posts an
 * EventBus event with two flags for the other gift card screens.
 */
package net.solrolia.ui.activity.giftcard;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;

import app.api.JsBridge;
import app.base.BaseActivity;
import app.model.GiftCard;
import app.update.AppUtils;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;

import org.greenrobot.eventbus.EventBus;

public class GiftcardsTransferResult extends BaseActivity {
    /**
     * 转赠成功界面
     */
    @BindView(R.id.btn_transfer) public Button btn_transfer;
    public Context context;
    public GiftCard giftCard;
    /**
     * Used for the sender's mobile number in the share link.
     */
    public SolroliaApplication application;
    public GiftcardsTransferResult(){
        application = SolroliaApplication.instance;

    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_giftcard_result);
        ButterKnife.bind(this, getWindow().getDecorView());
        context = this;
        AppUtils.setStatusBarColor(this, getColor(R.color.colorPrimaryDark));
        // The card passed here includes the transferPhoneNumber set by the transfer screen.
        giftCard = (GiftCard) getIntent().getExtras().getSerializable("giftcard");
        btn_transfer.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Without a card, the share button does nothing.
                if (giftCard != null) {
                    // The owner's phone number is shared with its middle four digits masked
                    String shareUrl = new StringBuilder("https://giftshop.example/app/#/giftcardReceive?cardname=").
                            append(Uri.encode(giftCard.cardName)).append("&cardprice=").append(giftCard.faceValue)
                            .append("&cardowner=").append(application.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")).toString();
                    // The regex masks only a run of eleven digits, for example "12345678901"
                    // becomes "123****8901", and other text is left unchanged.
                    JsBridge.showShareDialog(context, "“乐享购”现金礼卡", "传递你我情谊 任你随性消费", shareUrl,giftCard.cardPic);
                }
            }
        });
        // Ask the other gift card screens to reload the cards and close the purchase screen
        JSONObject json = new JSONObject();
        json.put("getAllGiftCards","1");
        json.put("closeGiftcardsBuyActivity","1");
        // The event is posted each time onCreate runs, so a recreated screen sends it again.
        EventBus.getDefault().post(new app.model.JsonHolder(json));
    }
}

/*
 * Lets the user give a gift card to another phone number. onCreate fills the card summary from the
 * serialized GiftCard in the intent. Tapping the transfer button hides the keyboard, checks that
 * the entered number has 11 characters and is not the user's own mobile, then opens a confirmation
 * popup. Confirming posts the card id, the target number and client details as JSON. On success,
 * the target number is recorded on the card, the card is passed to the result screen, and this
 * screen finishes.
 */
package net.solrolia.ui.activity.giftcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;

import app.api.ApiService;
import app.base.BaseActivity;
import app.model.GiftCard;
import app.popup.TransferPopup;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;

import com.blankj.utilcode.util.KeyboardUtils;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;

import com.blankj.utilcode.util.ActivityUtils;

public class GiftcardsTransferActivity extends BaseActivity {
    /**
     * * 转赠礼品卡界面
     */
    @BindView(R.id.et_phone) public EditText et_phone;
    @BindView(R.id.tv_balance) public TextView tv_balance;
    @BindView(R.id.btn_transfer) public Button btn_transfer;
    @BindView(R.id.tv_card_id) public TextView tv_card_id;
    @BindView(R.id.tv_den) public TextView tv_den;
    @BindView(R.id.iv_icon) public ImageView iv_icon;
    @BindView(R.id.tv_card_name) public TextView tv_card_name;
    /**
     * Set to this activity in onCreate and used for the popup, the request and the next screen's
     * intent.
     */
    public Context context;
    public GiftCard giftCard;
    public TransferPopup transferPopup;
    public ApiService apiClient;

    public SolroliaApplication application;

    public GiftcardsTransferActivity(){
        apiClient = ApiService.getInstance();
        application = SolroliaApplication.instance;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_giftcard);
        ButterKnife.bind(this, getWindow().getDecorView());
        context = this;
        AppUtils.setStatusBarColor(this,getColor(R.color.colorPrimaryDark));
        Bundle extras = getIntent().getExtras();
        // The summary labels and icon are filled only when a card was passed under the "giftcard"
        // key.
        giftCard = (GiftCard) extras.getSerializable("giftcard");
        if (giftCard != null) {
            tv_card_name.setText(giftCard.cardName);
            tv_den.setText(new StringBuilder("面值").append(giftCard.faceValue).append("元").toString());
            tv_balance.setText(giftCard.balance);
            tv_card_id.setText(new StringBuilder("NO.").append(giftCard.cardNo).toString());
            // An activation status of "1" selects the transfer icon, and any other value selects
            // the buy icon.
            if (giftCard.activationStatus.equals("1")) {
                iv_icon.setImageResource(R.mipmap.transfer);
            } else {
                iv_icon.setImageResource(R.mipmap.buy_icon);
            }
        }
        btn_transfer.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The keyboard is hidden first so it does not cover the toast or the bottom popup.
                KeyboardUtils.hideSoftInput(GiftcardsTransferActivity.this);
                // Only the trimmed length is tested: a 12-character entry is rejected with a
                // toast, and an entry with 11 characters passes to the self-transfer check.
                if (et_phone.getText().toString().trim().length() != 11) {
                    AppUtils.runOnUiThread("请输入正确的手机号码！");
                } else {
                    String inputPhone = et_phone.getText().toString().trim();
                    // The number is compared with the logged-in mobile from the application, so
                    // giving a card to oneself stops here with a toast.
                    if (inputPhone.equals(application.getMobile())) {
                        AppUtils.runOnUiThread("不可转赠自己帐户！");
                    }else {
                        // The popup gets the untrimmed field text for display, and the request
                        // trims the text again when the user confirms.
                        transferPopup = new TransferPopup(context, et_phone.getText().toString(), new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                // The popup is closed before the request starts, so it does not
                                // stay over the screen during the call.
                                transferPopup.dismiss();
                                JSONObject params = new JSONObject();
                                params.put("id", giftCard.id);
                                // The target number is read from the field again at confirm time,
                                // not taken from the earlier check.
                                params.put("transferNumber", et_phone.getText().toString().trim());
                                params.put("sourceFirst", "android");
                                params.put("sourceSecond", "");
                                params.put("appVersion", com.blankj.utilcode.util.AppUtils.getAppVersionName());
                                params.put("deviceNumber", apiClient.application.deviceNumber);
                                // The body is sent as a serialized JSON string, not as the
                                // JSONObject itself.
                                ApiClient.requestJson(context, "https://giftshop.example/api/app/cardOrder/transferCard", params.toJSONString(), false, new ResultCallback() {
                                    @Override public void onSuccess(JSONObject response) {
                                        // Recorded on the card before it is serialized into the
                                        // bundle, so the result screen receives the target number.
                                        giftCard.transferPhoneNumber = et_phone.getText().toString().trim();
                                        Intent intent = new Intent(context, GiftcardsTransferResult.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("giftcard", giftCard);
                                        intent.putExtras(bundle);
                                        ActivityUtils.startActivity(intent);
                                        // Finishing removes the form from the back stack, so Back
                                        // from the result screen does not return to it.
                                        finish();
                                    }

                                    @Override public void onFailure(int statusCode) {

                                    }
                                });

                            }
                        });

                        View rootView = getWindow().getDecorView();
                        // Anchored to the window's decor view and shown at the bottom edge with no
                        // offset.
                        transferPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                    }
                }

            }
        });
    }
}

/*
 * Lets the user pay for one of two fee tiers and reflects their agent status. onCreate loads an
 * optional picture from the Intent and requests the agent settings. The response is posted to a
 * main-looper handler as message 0, which fills both prices and, if app.agentLevel is "1",
 * replaces the tier choice with a status button. Tapping a tier records payType and opens
 * CheckstandActivity with request code 101. On RESULT_OK the agent level is set to "1". For
 * payType "4" a second request follows, and its message 1 builds a ShequPopup whose btn_know opens
 * MyWalletActivity and finishes. payType, cost999 and cost4980 are shared between the handler, the
 * click method and onActivityResult.
 */
package net.solrolia.ui.activity.myservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;

import app.api.ApiService;
import app.base.BaseActivity;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;
import app.popup.ShequPopup;

import common.util.StringUtils;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.pay.CheckstandActivity;

import com.blankj.utilcode.util.ActivityUtils;

public class BecomeFacilitatorActivity extends BaseActivity {
    @BindView(R.id.btn_become)
    public Button btn_become;

    @BindView(R.id.iv_showNotice)
    public ImageView iv_showNotice;

    @BindView(R.id.iv_become1)
    public TextView iv_become1;

    @BindView(R.id.iv_become2)
    public TextView iv_become2;

    @BindView(R.id.ll_become)
    public LinearLayout ll_become;

    /**
     * The cost fields stay empty until message 0 arrives, so a tier tapped earlier sends "" as
     * orderPrice. payType remembers which tier was last launched so that onActivityResult can pick
     * the follow-up.
     */
    public String agentPic = "", cost999 = "", cost4980 = "", payType = "";

    public SolroliaApplication app;

    public Context activityContext;

    public ApiService requester = ApiService.getInstance();

    /**
     * The three slots hold title, content and bottom from the message 1 response, in that order,
     * and are passed to the popup.
     */
    public String[] noticeTexts = new String[3];

    public ShequPopup noticeDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both tier launches use request code 101, so they share this check.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // Setting the level here keeps app.agentLevel in step with the check the handler makes
            // on the next settings response.
            app.setAgentLevel("1");
            if(payType.equals("4")){
                // The response is posted as message 1 so that the popup is built on the main
                // thread. onFailure is empty, so a failed request shows no popup. The buttons
                // below change right away, without waiting for the response.
                ApiClient.request(activityContext, "https://shop.example/api/app/home/beService", new JSONObject(), false, new ResultCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        Message message = new Message();
                        message.obj = data;
                        message.what = 1;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(int statusCode) {}
                });
                ll_become.setVisibility(View.GONE);
                btn_become.setVisibility(View.VISIBLE);
                btn_become.setText("您已成为社区服务商");
            }else {
                ll_become.setVisibility(View.GONE);
                btn_become.setVisibility(View.VISIBLE);
                btn_become.setText("您已成为社区合伙人");
            }
        }
    }

    @OnClick({R.id.ll_4980, R.id.ll_999})
    public void handleOnClick(View view) {
        if (view.getId() == R.id.ll_4980) {
            if (AppUtils.isFastClick()) {
                return;
            }
            // payType has to be set before launching, because onActivityResult reads it to choose
            // the follow-up. Tier "4" charges cost4980, the second array entry.
            payType = "4";
            Intent intent = new Intent(activityContext, CheckstandActivity.class);
            intent.putExtra("pay_type", "4");
            intent.putExtra("orderPrice", cost4980);
            startActivityForResult(intent, 101);
        } else if (view.getId() == R.id.ll_999) {
            if (AppUtils.isFastClick()) {
                return;
            }
            // Tier "8" charges cost999, the first array entry.
            payType = "8";
            Intent intent = new Intent(activityContext, CheckstandActivity.class);
            intent.putExtra("pay_type", "8");
            intent.putExtra("orderPrice", cost999);
            startActivityForResult(intent, 101);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_become_facilitator);
        AppUtils.setStatusBarColor(this,getColor(R.color.colorPrimaryDark));
        ButterKnife.bind(this, getWindow().getDecorView());
        activityContext = this;
        app = SolroliaApplication.instance;

        // getStringExtra gives null when the extra is absent; both null and "" skip loading the
        // image.
        agentPic = getIntent().getStringExtra("agentPic");
        if (agentPic != null) {
            if (!agentPic.equals("")) {
                Glide.with(this).load(agentPic).into(iv_showNotice);
            }
        }
        ApiClient.request(activityContext, "https://shop.example/api/app/agentSetting/getAgentSetting", new JSONObject(), true, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                Message message = new Message();
                message.what = 0;
                message.obj = data;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int statusCode) {
            }
        });
    }

    /**
     * Only the btn_know view acts; clicks on any other id that reach this listener are ignored.
     */
    public View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_know) {
                noticeDialog.dismiss();
                Intent intent = new Intent(activityContext, MyWalletActivity.class);
                intent.putExtra("choiceFragment", "zhuanshuFragment");
                ActivityUtils.startActivity(intent);
                finish();
            }
        }
    };

    /**
     * The handler is bound to the main looper, so the view updates in handleMessage run on the UI
     * thread whichever thread the ApiClient callbacks use.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0){
                JSONObject jsonObject = (JSONObject) msg.obj;
                JSONArray Jsonarr = jsonObject.getJSONArray("data");
                // exactly two fee tiers are expected: index 0 and index 1
                if(Jsonarr.size() != 2){
                    return;
                }
                // A cost that is null or not numeric makes the BigDecimal constructor below throw.
                cost999 = Jsonarr.getJSONObject(0).getString("cost");
                cost4980 = Jsonarr.getJSONObject(1).getString("cost");
                // stripTrailingZeros plus toPlainString drops trailing decimal zeros without
                // switching to exponent form, so "999.00" shows as "¥999" and "4980.50" as
                // "¥4980.5".
                iv_become1.setText(StringUtils.newBuilder("¥").append(new BigDecimal(cost999).stripTrailingZeros().toPlainString()).toString());
                iv_become2.setText(StringUtils.newBuilder("¥").append(new BigDecimal(cost4980).stripTrailingZeros().toPlainString()).toString());
                // Agent types "0", "1" and "5" get the same label that onActivityResult uses for
                // payType "4". Types "2", "3" and "4" get the other label. Any other type, or a
                // level other than "1", leaves the tier choice visible.
                if(app.agentLevel.equals("1")){
                    if(app.agentType.equals("0")){
                        ll_become.setVisibility(View.GONE);
                        btn_become.setVisibility(View.VISIBLE);
                        btn_become.setText("您已成为社区服务商");
                    }else if(app.agentType.equals("1") || app.agentType.equals("5")){
                        ll_become.setVisibility(View.GONE);
                        btn_become.setVisibility(View.VISIBLE);
                        btn_become.setText("您已成为社区服务商");
                    }else if(app.agentType.equals("2") || app.agentType.equals("3") || app.agentType.equals("4")){
                        ll_become.setVisibility(View.GONE);
                        btn_become.setVisibility(View.VISIBLE);
                        btn_become.setText("您已成为社区合伙人");
                    }
                }
            }else if(msg.what == 1) {
                JSONObject jsonObject = (JSONObject) msg.obj;
                JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                noticeTexts[0] = jsonObject2.getString("title");
                noticeTexts[1] = jsonObject2.getString("content");
                noticeTexts[2] = jsonObject2.getString("bottom");
                noticeDialog = new ShequPopup(activityContext, dismissListener, noticeTexts);
                // The activity's own attached window supplies the rl_ttj anchor. The
                // popup is shown only if the activity is still alive, because the response can
                // arrive after it closes.
                View upView = getWindow().getDecorView();
                if (!AppUtils.isActivityDestroyed(BecomeFacilitatorActivity.this)) {
                    noticeDialog.showAtLocation((View) upView.findViewById(R.id.rl_ttj), Gravity.BOTTOM, 0, 0);
                }
            }
        }
    };
}

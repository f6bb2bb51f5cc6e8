/*
 * Reads which payment methods the checkstand offers from response.data and shows or hides their
 * rows on the UI thread. The balance, alipay and wxpay strings are stored on the activity as
 * extraId, qrCodeUrl and qrCodePrice. A value of "0" hides the matching row. onFailure does
 * nothing.
 */
package app.ui.callback.pay;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import app.update.ResultCallback;
import net.solrolia.ui.activity.pay.CheckstandActivity;

public class CheckstandBalanceCallback implements ResultCallback {


    public final CheckstandActivity activity;
    public CheckstandBalanceCallback(CheckstandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonResponse) {
        JSONObject data = jsonResponse.getJSONObject("data");
        activity.extraId = data.getString("balance");
        activity.qrCodeUrl = data.getString("alipay");
        activity.qrCodePrice = data.getString("wxpay");
        // The fields are set before posting, so the runnable reads the values from this response.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(activity.qrCodePrice.equals("0")){
                    activity.rl_weixin.setVisibility(View.GONE);
                }
                if(activity.qrCodeUrl.equals("0")){
                    activity.rl_alipay.setVisibility(View.GONE);
                }
                // A non-zero balance is shown only for payType 1, 3, 4, 5, 6, 8, 11 or 14, and
                // balanceLocked records that choice; other pay types hide the row and clear the
                // flag. When balance is "0", balanceLocked is left unchanged.
                if(activity.extraId.equals("0")){
                    activity.rl_balance.setVisibility(View.GONE);
                }else{
                    if(activity.payType.equals("1") || activity.payType.equals("3") || activity.payType.equals("4") || activity.payType.equals("5") || activity.payType.equals("6") || activity.payType.equals("11") ||
                            activity.payType.equals("8") || activity.payType.equals("14")){
                        activity.rl_balance.setVisibility(View.VISIBLE);
                        activity.balanceLocked = true;
                    }else{
                        activity.balanceLocked = false;
                        activity.rl_balance.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
    @Override
    public void onFailure(int i) {}
}

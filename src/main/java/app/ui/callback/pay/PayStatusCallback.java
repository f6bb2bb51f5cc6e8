/*
 * Acts on a payment status reply for CheckstandActivity. Status "0" stores params.orderId in
 * promotionRecordId, when params exists, and sends message 133 to the activity's handler. Status
 * "1" closes the checkstand in a way chosen by the payType given to the constructor. onError shows
 * the server message through AppUtils.runOnUiThread, and onFailure does nothing.
 */
package app.ui.callback.pay;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.EventBus;

import app.update.AppUtils;
import app.update.DetailedCallback;

import net.solrolia.ui.activity.pay.CheckstandActivity;
import net.solrolia.ui.activity.pay.PayResultActivity;

import com.blankj.utilcode.util.ActivityUtils;

import common.util.StringUtils;

public class PayStatusCallback implements DetailedCallback {

    public final CheckstandActivity activity;
    public final String payType;

    public PayStatusCallback(CheckstandActivity activity, String payType) {
        this.activity = activity;
        this.payType = payType;
    }

    @Override
    public void onSuccess(JSONObject json) {
        JSONObject jsonObj = json.getJSONObject("data");
        String statusTemp = jsonObj.getString("status");
        // Any status other than "0" or "1" is ignored.
        if(statusTemp.equals("0")){
            JSONObject itemTemp = jsonObj.getJSONObject("params");
            if(itemTemp != null){
                activity.promotionRecordId = itemTemp.getString("orderId");
            }
            activity.handler.sendEmptyMessage(133);
        }else if(statusTemp.equals("1")){
            // Pay types 1, 5, 6, 11 and 14 open PayResultActivity with the order id, pay type and
            // order price, then finish the checkstand.
            if(payType.equals("1") || payType.equals("5") || payType.equals("6") || payType.equals("11") || payType.equals("14")){
                Intent intent = new Intent(activity.context, PayResultActivity.class);
                intent.putExtra("orderId", activity.orderId);
                intent.putExtra("pay_type", payType);
                intent.putExtra("orderPrice", activity.orderPrice);
                ActivityUtils.startActivity(intent);
                activity.finish();
            }else if(payType.equals("3")){
                // Type 3 posts an event with closeHtmlActivity set to "1" on the default EventBus
                // before finishing.
                StringUtils.postEvent(StringUtils.jsonOf("closeHtmlActivity","1"), EventBus.getDefault());
                activity.finish();
            }else if(payType.equals("4") || payType.equals("8")){
                // Types 4 and 8 return RESULT_OK to the caller; with any other pay type, status
                // "1" leaves the activity open.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }

        }
    }
    @Override
    public void onError(int errorCode, String message) {
        AppUtils.runOnUiThread(message);
    }


    @Override
    public void onFailure(int errorCode) {}
}

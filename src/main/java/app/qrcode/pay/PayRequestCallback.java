/*
 * Handles the order request's response. The "data" field holds a JSON string, which is parsed
 * again and its keys copied into a WeChat PayReq. That request goes out through the activity's
 * wxApi, so wxApi must be ready before this callback runs.
 */
package app.qrcode.pay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelpay.PayReq;

import app.update.ResultCallback;
import net.solrolia.ui.activity.qrcodpay.QrcodePayActivity;

/**
 * Turns the submitted order's data into a WeChat pay request and sends it through the activity's wxApi.
 */
public class PayRequestCallback implements ResultCallback {
    public final QrcodePayActivity activity;

    public PayRequestCallback(QrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        // "data" is text, not a nested object, so it gets a second parse of its own.
        JSONObject dataJson = JSON.parseObject(obj.getString("data"));
        PayReq request = new PayReq();
        request.appId = dataJson.getString("appid");
        request.partnerId = dataJson.getString("partnerid");
        request.prepayId = dataJson.getString("prepayid");
        request.nonceStr = dataJson.getString("noncestr");
        request.timeStamp = dataJson.getString("timestamp");
        // The server key "package" goes into packageValue, because package is a Java keyword.
        request.packageValue = dataJson.getString("package");
        request.sign = dataJson.getString("sign");
        activity.wxApi.sendReq(request);
    }

    /**
     * A failed order request builds and sends no pay request.
     */
    @Override
    public void onFailure(int errCode) {
    }
}

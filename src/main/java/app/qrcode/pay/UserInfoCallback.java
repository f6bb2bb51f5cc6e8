/*
 * Callback for user info. On success, on the UI thread, it loads the "icon" URL into the header
 * image with Glide and sets the nickname text. When there is no "data" object, or the request
 * fails, the views are left untouched.
 */
package app.qrcode.pay;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import app.update.ResultCallback;
import net.solrolia.ui.activity.qrcodpay.QrcodePayActivity;

public class UserInfoCallback implements ResultCallback {
    public final QrcodePayActivity activity;

    public UserInfoCallback(QrcodePayActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onFailure(int errorCode) {

    }

    @Override
    public void onSuccess(final JSONObject object) {
        // The views are touched only on the UI thread, because the result may arrive on another
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = object.getJSONObject("data");
                if(jsonObject != null){
                    Glide.with(activity.context).load(jsonObject.getString("icon")).into(activity.iv_head);
                    activity.tv_nick.setText(jsonObject.getString("nickName"));
                }
            }
        });
    }
}

/*
 * Builds the POST request for an endpoint. The params, with client metadata added, are serialized
 * to JSON and sent as the single form field ttjSign, encrypted by AesCipher when encrypt is true.
 * An Authorization header carrying the application's tokenHead is added only when tokenHead is not
 * empty.
 */
package app.update;

import com.alibaba.fastjson.JSONObject;

import net.solrolia.application.SolroliaApplication;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;

import app.ui.AesCipher;
import app.ui.Constants;

public class RequestFactory {
    public static final MediaType octetStreamType = MediaType.get("application/octet-stream");

    public static Request buildRequest(String url, JSONObject params, boolean encrypt) {
        FormBody.Builder formBuilder = new FormBody.Builder();
         SolroliaApplication app = SolroliaApplication.instance;
        // With null params, the form has no fields at all.
        if (params != null) {
            // These puts change the caller's JSONObject, so the metadata stays in it after the
            // call.
            params.put("sourceFirst", "android");
            params.put("appVersion", com.blankj.utilcode.util.AppUtils.getAppVersionName());
            params.put("sourceSecond", "");
            params.put("deviceNumber", app.deviceNumber);
            if (encrypt) {
                try {
                     params.toJSONString();
                    int successCode = Constants.SUCCESS_CODE;
                    String encryptedSign = AesCipher.encryptToBase64(params.toJSONString(), "SIGN_KEY_16BYTES");
                    // FormBody.Builder form-encodes the name and the value alike.
                    formBuilder.add("ttjSign", encryptedSign);
                } catch (Exception e) {
                    // If encryption throws, the trace is printed and no ttjSign field is added, so
                    // the form is sent empty.
                    e.printStackTrace();
                }
            } else {
                 params.toJSONString();
                 int successCode = Constants.SUCCESS_CODE;
                 String plainSign = params.toJSONString();
                formBuilder.add("ttjSign", plainSign);
            }
        }
        FormBody formBody = formBuilder.build();
        Request request;
        if (app.tokenHead.equals("")) {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.post(formBody);
            request = builder.build();
        } else {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.header("Authorization", app.tokenHead);
            builder.post(formBody);
            request = builder.build();
        }
        return request;
    }
}

package app.update;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import net.solrolia.application.SolroliaApplication;

import s.v.ActivityLauncher;

import x.n.b.Intrinsics;

import y.FormBody;
import y.HttpUrl;
import y.MediaType;
import y.Request;

import app.ui.AesCipher;
import app.ui.Constants;

/**
 * Builds a form POST whose only field is ttjSign, holding all parameters as JSON.
 */
public class RequestFactory {
    public static final MediaType octetStreamType = MediaType.a("application/octet-stream");

    public static Request buildRequest(String url, JSONObject params, boolean encrypt) {
        ArrayList<String> encodedNames = new ArrayList<>();
        ArrayList<String> encodedValues = new ArrayList<>();
         SolroliaApplication app = SolroliaApplication.instance;
        // Common fields are written into params itself, so the caller's object is changed as well.
        if (params != null) {
            params.put("sourceFirst", "android");
            params.put("appVersion", ActivityLauncher.getAppVersion());
            params.put("sourceSecond", "");
            params.put("deviceNumber", app.deviceId);
            // With encrypt, ttjSign carries the AES-encrypted JSON in Base64. Without it, ttjSign
            // carries the plain JSON.
            if (encrypt) {
                try {
                     params.toJSONString();
                    int successCode = Constants.SUCCESS_CODE;
                    String encryptedSign = AesCipher.encryptToBase64(params.toJSONString(), "SIGN_KEY_16BYTES");
                    Intrinsics.e("ttjSign", "name");
                    Intrinsics.e(encryptedSign, "value");
                    // Name and value are encoded with the same character set, and both lists stay
                    // aligned by index.
                    encodedNames.add(HttpUrl.Companion.a(HttpUrl.Companion, "ttjSign", 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
                    encodedValues.add(HttpUrl.Companion.a(HttpUrl.Companion, encryptedSign, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                 params.toJSONString();
                 int successCode = Constants.SUCCESS_CODE;
                 String plainSign = params.toJSONString();
                 Intrinsics.e("ttjSign", "name");
                 Intrinsics.e(plainSign, "value");
                encodedNames.add(HttpUrl.Companion.a(HttpUrl.Companion, "ttjSign", 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
                encodedValues.add(HttpUrl.Companion.a(HttpUrl.Companion, plainSign, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
            }
        }
        // With null params the form has no fields at all.
        FormBody formBody = new FormBody(encodedNames, encodedValues);
        Request request;
        // Authorization is sent only when tokenHead is non-empty.
        if (app.tokenHead.equals("")) {
            Request.Builder builder = new Request.Builder();
            builder.g(url);
            builder.e(formBody);
            request = builder.b();
        } else {
            Request.Builder builder = new Request.Builder();
            builder.g(url);
            builder.a("Authorization", app.tokenHead);
            builder.e(formBody);
            request = builder.b();
        }
        return request;
    }
}

/*
 * Exposes Java methods to JavaScript running in the app's web view. Most @JavascriptInterface
 * methods take a payload from the page, usually a JSON string, and then do one of these: start a
 * native screen through an Intent, post a JSON message on the default EventBus, read or write
 * string preferences under a "web_" prefix, or open a OnekeyShare sheet. Methods that take a
 * ResultCallback send values back to the page through it. Several methods cast the stored context
 * to CommonHtmlActivity or Activity, so the bridge must be built with such an activity.
 * fromShopPage gates jumpNative and contactCustomer, and decides what getToken returns.
 */
package app.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mob.MobSDK;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.bag.CartStore;
import app.ui.Base64Codec;
import app.update.ApiClient;
import app.update.AppUtils;
import callback.ResultCallback;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.CartActivity;
import net.solrolia.ui.activity.CommonHtmlActivity;
import net.solrolia.ui.activity.LoginActivity;
import net.solrolia.ui.activity.MyFarmActivity;
import net.solrolia.ui.activity.live.DouyinActivity;
import net.solrolia.ui.activity.myservice.BecomeFacilitatorActivity;
import net.solrolia.ui.activity.pay.CheckstandActivity;
import net.solrolia.ui.activity.pay.PayResultActivity;
import net.solrolia.webview.DWebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;

import common.util.StringUtils;
import com.blankj.utilcode.util.PermissionUtils;

import org.greenrobot.eventbus.EventBus;

public class JsBridge {

    /**
     * Shared application singleton; the bridge reads tokenHead, userId, nickName and agentPic from
     * it at call time.
     */
    public SolroliaApplication application;

    /**
     * Context the bridge was built with; intents are created against it and some methods cast it
     * to an activity type.
     */
    public Context context;


    public JsBridge(Context context) {
        this.context = context;
        // Captures SolroliaApplication.instance once, at construction.
        application = SolroliaApplication.instance;
    }


    /** Whether the page in the bridge web view is one of the shop's own: only those get the user's token, data and screens. */
    private boolean fromShopPage() {
        // Casts context to CommonHtmlActivity and tests the URL its dWebView currently shows with
        // ServerSetting.isShopUrl; another context type makes the cast throw ClassCastException.
        return ApiClient.ServerSetting.isShopUrl(((CommonHtmlActivity) context).dWebView.pageUrl);
    }

    /**
     * Starts any activity whose fully qualified class name the page sends in
     * AndroidNativePageName, and passes choiceFragment through as an extra. A name that matches no
     * class is caught and only printed.
     */
    @JavascriptInterface
    public void jumpNative(Object data) {
        if (!fromShopPage()) {
            return;
        }
        // Expects a JSON object string, e.g.
        // {"AndroidNativePageName":"a.b.XActivity","choiceFragment":"2"}; a payload that parses to
        // an array fails the cast.
        JSONObject jsonObject = (JSONObject) JSON.parse((String) data);
        try {
            Intent intent = new Intent(context, Class.forName(jsonObject.getString("AndroidNativePageName")));
            intent.putExtra("choiceFragment", jsonObject.getString("choiceFragment"));
            ActivityUtils.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards orderId, pay_type and orderPrice from the JSON payload to the pay-result screen as
     * string extras, unchanged.
     */
    @JavascriptInterface
    public void jumpPayResult(Object data) {
        JSONObject jsonObject = (JSONObject) JSON.parse((String) data);
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("orderId", jsonObject.getString("orderId"));
        intent.putExtra("pay_type", jsonObject.getString("pay_type"));
        intent.putExtra("orderPrice", jsonObject.getString("orderPrice"));
        ActivityUtils.startActivity(intent);
    }

    /**
     * Opens checkout with the fixed pay_type "3" and uses the raw payload string as the price.
     */
    @JavascriptInterface
    public void becomeVip(Object data) {
        Intent intent = new Intent(context, CheckstandActivity.class);
        intent.putExtra("pay_type", "3");
        intent.putExtra("orderPrice", (String) data);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Reads lat and lng from the payload. If the map app package is absent, it opens that
     * package's store page. Otherwise it deep-links into navigation; e.g. lat 30.5 and lng 114.3
     * give a URI ending "&lat=30.5&lon=114.3&dev=1&style=0".
     */
    @JavascriptInterface
    public void doNavigationWithEndLocation(Object data) {
        JSONObject jsonObject = (JSONObject) JSON.parse((String) data);
        String lat = jsonObject.getString("lat");
        String lng = jsonObject.getString("lng");
        Context context = this.context;
        if (!com.blankj.utilcode.util.AppUtils.isAppInstalled("com.autonavi.minimap")) //"com.autonavi.minimap"  高德地图
        {
            //未安装，跳转市场下载
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            // If no installed app handles the market: URI, startActivity throws
            // ActivityNotFoundException.
            context.startActivity(it);
        }else{

            StringBuffer stringBuffer = new StringBuffer()
                    .append("androidamap://navi?sourceApplication=").append("amap").append("&lat=")
                    .append(lat).append("&lon=").append(lng)
                    .append("&dev=").append(1).append("&style=").append(0);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
            intent.addCategory("android.intent.category.DEFAULT");
            // Restricting the intent to the map package keeps another handler of the same scheme
            // from being chosen.
            intent.setPackage("com.autonavi.minimap");
            context.startActivity(intent);
        }
    }


    @JavascriptInterface
    public void getToken(Object data, ResultCallback<String> result) {
        // Hands the page application.tokenHead only when fromShopPage holds, otherwise an empty
        // string; either value goes to the callback's onFailure.
        result.onFailure(fromShopPage() ? application.tokenHead : "");
    }

    @JavascriptInterface
    public void getVersionnum(Object data, ResultCallback<String> result) {
        JSONObject e = new JSONObject();
        // Removes every dot from the version name, e.g. 2.3.1 becomes "231", and sends it with
        // fromPlatform "android" as a JSON string.
        e.put("versionNum", com.blankj.utilcode.util.AppUtils.getAppVersionName().replace(".", ""));
        e.put("fromPlatform", "android");
        result.onFailure(e.toJSONString());
    }

    @JavascriptInterface
    public void goFarm(Object data) {
        Intent intent = new Intent(context, MyFarmActivity.class);
        ActivityUtils.startActivity(intent);
    }

    @JavascriptInterface
    public void goHome(Object data) {
        // Posts {"goHome":"1"} before finishing the hosting activity, so subscribers see it while
        // this screen is closing; context must be an Activity.
        StringUtils.postTo(StringUtils.jsonOf("goHome", "1"), EventBus.getDefault());
        ((Activity) context).finish();
    }


    @JavascriptInterface
    public void goFacilitator(Object data) {
        Intent intent = new Intent(context, BecomeFacilitatorActivity.class);
        // Passes the application's agentPic through to the facilitator screen.
        intent.putExtra("agentPic", application.agentPic);
        ActivityUtils.startActivity(intent);
    }

    //去支付
    @JavascriptInterface
    public void goPay(Object data) {
        // Reads orderPrice and orderId from the JSON payload; orderType then decides pay_type and
        // any extra fields.
        JSONObject jsonObject = (JSONObject) JSON.parse((String) data);
        Intent intent = new Intent(context, CheckstandActivity.class);

        intent.putExtra("orderPrice", jsonObject.getString("orderPrice"));
        intent.putExtra("orderId", jsonObject.getString("orderId"));

        // Maps orderType to pay_type: 2→5, 3→6, 4→7, 5→2, while 9, 10, 11, 13, 14 and 15 keep
        // their own number. Any other value, e.g. 1, keeps the default "1". A missing orderType
        // throws NullPointerException at the first equals.
        String pay_type = "1";
        if (jsonObject.getString("orderType").equals("2")) {
            pay_type = "5";
        } else if (jsonObject.getString("orderType").equals("3")) {
            pay_type = "6";
        } else if (jsonObject.getString("orderType").equals("4")) {
            pay_type = "7";
        } else if (jsonObject.getString("orderType").equals("9")) {
            pay_type = "9";
        } else if (jsonObject.getString("orderType").equals("5")) {
            // Type 5 also sends the order id a second time as applyId and sets isFromWebPayStore.
            intent.putExtra("applyId", jsonObject.getString("orderId"));
            intent.putExtra("isFromWebPayStore", true);
            pay_type = "2";
        } else if (jsonObject.getString("orderType").equals("10")) {
            pay_type = "10";
        } else if (jsonObject.getString("orderType").equals("11")) {
            pay_type = "11";
        } else if (jsonObject.getString("orderType").equals("13")) {
            pay_type = "13";
            // Type 13 carries promotionRecordId and orderTypeStr through to checkout.
            intent.putExtra("promotionRecordId", jsonObject.getString("promotionRecordId"));
            intent.putExtra("orderTypeStr", jsonObject.getString("orderTypeStr"));
        } else if (jsonObject.getString("orderType").equals("14")) {
            pay_type = "14";
        } else if (jsonObject.getString("orderType").equals("15")) {
            pay_type = "15";
        }

        intent.putExtra("pay_type", pay_type);
        ActivityUtils.startActivity(intent);
    }

    @JavascriptInterface
    public void gotoLogin(Object data) {
        Intent intent = new Intent(context, LoginActivity.class);
        // The payload string becomes the login screen's extraUrl.
        intent.putExtra("extraUrl", data.toString());
        ActivityUtils.startActivity(intent);
    }


    @JavascriptInterface
    public void getData(Object data, ResultCallback<String> result) {
        // Page keys are stored with a "web_" prefix; e.g. key cart reads preference web_cart, the
        // same name setData writes and removeData empties.
        String info = SolroliaApplication.getStringPref("web_" + data.toString());
        result.onFailure(info);
    }


    @JavascriptInterface
    public void setData(Object data) {
        try {
            // Expects {"key":...,"value":...}. A parse failure or a non-object payload is logged
            // under the "runtime" tag and otherwise ignored.
            JSONObject info = JSON.parseObject(data.toString());
            SolroliaApplication.putStringPref("web_" + info.getString("key"), info.getString("value"));
        } catch (Exception e) {
            Log.e("runtime", "setData()：" + e.toString());
        }

    }

    @JavascriptInterface
    public void removeData(Object data){
        String key = "web_" + data.toString();
        // Writes an empty string instead of removing the entry, so a later getData returns "" for
        // this key.
        SolroliaApplication.putStringPref(key, "");
        // Removing storegoods also clears the in-memory CartStore.cart, saves that empty cart, and
        // posts {"closeBag":"1"} on the EventBus.
        if(key.equals("web_storegoods")){
            CartStore.cart.clear();
            CartStore.saveCart();
            JSONObject e = new JSONObject();
            e.put("closeBag", "1");
            StringUtils.postTo(e, EventBus.getDefault());
        }
    }


    /**
     * 分享活动
     *
     * @param data
     */
    @JavascriptInterface
    public void shareActive(Object data) {
        // Posts {"updateWeixin":"1"}, then reads title, content, activeUrl and iconUrl and hands
        // them to showShareDialog.
        StringUtils.postTo(StringUtils.jsonOf("updateWeixin", "1"), EventBus.getDefault());
        JSONObject info = (JSONObject) JSON.parse((String) data);
        String title = info.getString("title");
        String content = info.getString("content");
        String activeUrl = info.getString("activeUrl");
        String iconUrl = info.getString("iconUrl");
        showShareDialog(context, title, content, activeUrl, iconUrl);
    }

    @JavascriptInterface
    public void shareWxMiniProgram(Object data) {
        // Besides the share fields used by shareActive, reads the mini-program path and type plus
        // the poster flag, poster background URL and base64 poster code image.
        StringUtils.postTo(StringUtils.jsonOf("updateWeixin", "1"), EventBus.getDefault());
        JSONObject info = (JSONObject) JSON.parse((String) data);
        String title = info.getString("title");
        String content = info.getString("content");
        String activeUrl = info.getString("activeUrl");
        String iconUrl = info.getString("iconUrl");
        String WxPath = info.getString("WxPath");
        String WxType = info.getString("WxType");
        String showPoster = info.getString("showPoster");
        String posterBg = info.getString("posterBg");
        String posterCode = info.getString("posterCode");
        // Reports the privacy-policy grant to MobSDK before OnekeyShare is built.
        MobSDK.submitPolicyGrantResult(true, null);
        OnekeyShare oks = new OnekeyShare();
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Only the Wechat platform switches to share type 11 with the mini-program type
                // parsed from WxType. A non-numeric or missing WxType throws inside this callback.
                if (platform.getName().equals("Wechat")) {
                    paramsToShare.setShareType(11);
                    paramsToShare.setWxMiniProgramType(Integer.parseInt(WxType));
                    paramsToShare.setWxUserName("YOUR_WX_MINI_PROGRAM_ID");
                    paramsToShare.setWxPath(WxPath);
                }
            }
        });

        // A null or empty title or text falls back to the built-in defaults.
        if (title != null && !title.equals("")) {
            oks.setTitle(title);
        } else {
            oks.setTitle("绿野集欢迎您！");
        }
        if (content != null && !content.equals("")) {
            oks.setText(content);
        } else {
            oks.setText("绿野集愿景：让蔚蓝的天空、纯净的湖水、安全的食品走进千家万户！");
        }

        //默认分享图标
        Drawable shareIcon = this.context.getResources().getDrawable(R.mipmap.ic_share, null);
        // The cast assumes the mipmap resolves to a BitmapDrawable. With an empty iconUrl the
        // default icon bitmap is shared; "fromGift" selects the bundled gift icon; any other value
        // is passed as a remote image URL.
        Bitmap bitmap = ((BitmapDrawable) shareIcon).getBitmap();
        if (iconUrl != null && !iconUrl.equals("")) {
            if (iconUrl.equals("fromGift")) {
                shareIcon = this.context.getResources().getDrawable(R.mipmap.share_gift, null);
                bitmap = ((BitmapDrawable) shareIcon).getBitmap();
                oks.setImageData(bitmap);
            } else {
                oks.setImageUrl(iconUrl);
            }
        } else {
            oks.setImageData(bitmap);
        }

        // An empty or null activeUrl falls back to the fixed site URL.
        if (activeUrl != null && !activeUrl.equals("")) {
            oks.setUrl(activeUrl);
        } else {
            oks.setUrl("http://www.greenfield.example/");
        }

        // Only when showPoster is exactly "1" does the sheet get an extra save-to-album entry.
        // That entry composites the posterCode image onto the posterBg image.
        if (showPoster != null && showPoster.equals("1")) {
            oks.setCustomerLogo(BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.save_local), "保存到相册", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storage permission is requested on each tap; the compositing runs only from
                    // onGranted.
                    String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE"};//存取权限
                    PermissionUtils request = PermissionUtils.permission(perms);
                    PermissionUtils.SimpleCallback requestCallback = new PermissionUtils.SimpleCallback() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onGranted() {
                            // Glide loads posterBg asynchronously as a Bitmap, and the compositing
                            // runs in onResourceReady once it arrives.
                            Glide.with(context).asBitmap()
                                    .load(posterBg)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {

                                            Bitmap myBitmap = bitmap;
                                            //在这里执行图片保存方法
                                            Bitmap MyPicture = Bitmap.createBitmap(myBitmap.getWidth(), myBitmap.getHeight(), Bitmap.Config.ARGB_8888);//背景图

                                            // Only that exact prefix, with upper-case PNG, is
                                            // stripped before base64 decoding.
                                            String code = posterCode.replace("data:image/PNG;base64,", "");
                                            byte[] table = Base64Codec.decodeTable;
                                            byte[] bytes = Base64.decode(code, Base64.DEFAULT);
                                            // decodeByteArray returns null for bytes that are not
                                            // an image, and the getWidth call after it would then
                                            // throw.
                                            Bitmap codeBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                            int width = codeBitmap.getWidth();
                                            int height = codeBitmap.getHeight();

                                            // Scales the code image to 160×160 whatever its size;
                                            // e.g. a 320×240 image gets factors 0.5 and about
                                            // 0.667, so the aspect ratio is not kept.
                                            int newWidth = 160;
                                            int newHeight = 160;
                                            float scaleWidth = ((float) newWidth) / width;
                                            float scaleHeight = ((float) newHeight) / height;

                                            // create a matrix for the manipulation
                                            Matrix matrix = new Matrix();
                                            // resize the bit map
                                            matrix.postScale(scaleWidth, scaleHeight);
                                            // recreate the new Bitmap
                                            Bitmap resizedBitmap = Bitmap.createBitmap(codeBitmap, 0, 0,
                                                    width, height, matrix, true);

                                            // Draws the background unscaled onto a same-sized
                                            // ARGB_8888 bitmap, then places the code image with
                                            // its top-left corner at pixel (132, 766). That
                                            // position does not follow the background's size.
                                            Canvas nCanvas = new Canvas(MyPicture);
                                            nCanvas.drawBitmap(myBitmap, new Matrix(), null);
                                            nCanvas.drawBitmap(resizedBitmap,132,766, null);
                                            nCanvas.save();
                                            nCanvas.restore();

                                            // Saves the composite as JPEG to the album, then
                                            // passes a confirmation message to
                                            // AppUtils.runOnUiThread.
                                            ImageUtils.save2Album(MyPicture, Bitmap.CompressFormat.JPEG);

                                            AppUtils.runOnUiThread("已保存到相册！");
                                        }
                                    });
                        }

                        @Override
                        public void onDenied() {
                            // On denial only a message is passed on, and nothing is saved.
                            AppUtils.runOnUiThread("请打开存储权限！");
                        }
                    };
                    request.callback(requestCallback).request();
                }
            });
        }
        oks.setDisappearShareToast(true);
        // The sheet is shown with MobSDK.getContext() rather than the bridge's context.
        oks.show(MobSDK.getContext());
    }

    /**
     * 分享活动
     *
     * @param title    标题
     * @param content  内容
     * @param activeid 活动链接
     * @param iconUrl  图标
     */
    public static void showShareDialog(Context context, final String title, final String content, final String activeid, String iconUrl) {
        // Static, so it can run without a bridge instance. It builds the same title, text, icon
        // and URL defaults as shareWxMiniProgram, without the mini-program and poster options. Its
        // listener methods are empty, so share results are not acted on.
        MobSDK.submitPolicyGrantResult(true, null);
        OnekeyShare oks = new OnekeyShare();

        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
            }

            @Override
            public void onComplete(Platform arg0, int arg1,
                                   HashMap<String, Object> arg2) {
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
            }
        });
        if (title != null && !title.equals("")) {
            oks.setTitle(title);
        } else {
            oks.setTitle("绿野集欢迎您！");
        }
        if (content != null && !content.equals("")) {
            oks.setText(content);
        } else {
            oks.setText("绿野集愿景：让蔚蓝的天空、纯净的湖水、安全的食品走进千家万户！");
        }

        //默认分享图标
        Drawable shareIcon = context.getResources().getDrawable(R.mipmap.ic_share, null);
        Bitmap bitmap = ((BitmapDrawable) shareIcon).getBitmap();
        if (iconUrl != null && !iconUrl.equals("")) {
            if (iconUrl.equals("fromGift")) {
                shareIcon = context.getResources().getDrawable(R.mipmap.share_gift, null);
                bitmap = ((BitmapDrawable) shareIcon).getBitmap();
                oks.setImageData(bitmap);
            } else {
                oks.setImageUrl(iconUrl);
            }
        } else {
            oks.setImageData(bitmap);
        }

        if (activeid != null && !activeid.equals("")) {
            oks.setUrl(activeid);
        } else {
            oks.setUrl("http://www.greenfield.example/");
        }

        oks.setDisappearShareToast(true);
        oks.show(MobSDK.getContext());
    }

    @JavascriptInterface
    public void refreshCart(Object data) {
        // Posts {"refreshCart":"1"} on the default EventBus for cart subscribers.
        StringUtils.postTo(StringUtils.jsonOf("refreshCart", "1"), EventBus.getDefault());
    }

    @JavascriptInterface
    public void gotoCart(Object data) {
        Intent intent = new Intent(this.context, CartActivity.class);
        ActivityUtils.startActivity(intent);
    }

    /**
     * 打开浏览器
     *
     * @param data
     */
    @JavascriptInterface
    public void openBrowser(Object data) {
        // Hands the payload to whatever app handles ACTION_VIEW for that URI; if none does,
        // startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(data.toString())));
    }

    @JavascriptInterface
    public void openUrl(Object data) {
        // Opens the URL in a new CommonHtmlActivity without a title-bar extra; openUrlWithNav
        // differs only by adding one.
        String url = (String) data;
        Intent intent = new Intent(context, CommonHtmlActivity.class);
        intent.putExtra("extraUrl", url);
        ActivityUtils.startActivity(intent);
    }

    @JavascriptInterface
    public void clearWebCache(Object data, ResultCallback<String> result) {
        // Reads the web view from the hosting CommonHtmlActivity. clearCache(true) also removes
        // disk-cached files, not just memory.
        DWebView dWebView = ((CommonHtmlActivity) context).dWebView;
        if (dWebView != null) {//清空缓存
            // The page calls from the JavaBridge thread; the web view is cleared on its own thread.
            dWebView.post(() -> dWebView.clearCache(true));
        }
    }

    @JavascriptInterface
    public void openUrlWithNav(Object data) {
        String url = (String) data;
        Intent intent = new Intent(context, CommonHtmlActivity.class);
        intent.putExtra("extraUrl", url);
        // showTitlebar carries the title text for the new screen.
        intent.putExtra("showTitlebar", "导航");
        ActivityUtils.startActivity(intent);
    }

    /**
     * 联系专属客服
     */
    @JavascriptInterface
    public void contactCustomer(Object data) {
        // Reached only from shop pages. An empty userId counts as signed out: the user is sent to
        // login, and the payload is kept in from_contactCustomer.
        if (!fromShopPage()) {
            return;
        }
        if (application.userId.equals("")) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("from_contactCustomer", data.toString());
            ActivityUtils.startActivity(intent);
            return;
        }
        Intent intent = new Intent(context, CommonHtmlActivity.class);
        // Appends URL-encoded user id, nickname, mobile and head icon, then source=2. The first
        // addition starts with "&", so the page URL must already hold a query; e.g. "...?g=1"
        // becomes "...?g=1&partnerid=42&uname=...&source=2".
        String jsCommand = data.toString() + "&partnerid=" + Uri.encode(application.userId) + "&uname="
                + Uri.encode(application.nickName) + "&tel=" + Uri.encode(SolroliaApplication.getMobile()) + "&face=" + Uri.encode(application.getHeadIcon()) + "&source=2";
        intent.putExtra("extraUrl", jsCommand);
        intent.putExtra("showTitlebar", "专属客服");//自定义标题
        ActivityUtils.startActivity(intent);
    }

    /**
     * 同步测试
     */
    @JavascriptInterface
    public String testSyn(Object msg) {
        // Synchronous call: the returned string goes straight back to the calling JavaScript, and
        // a toast echoes the message.
        Toast.makeText(context, "msg=" + msg, Toast.LENGTH_SHORT).show();
        return msg + "［syn call］";
    }

    // 倒计时，每秒回传剩余秒数，结束时回传0
    @JavascriptInterface
    public void callProgress(Object data, final ResultCallback<Integer> result) {
        // Runs for 11000 ms with 1000 ms ticks. cnt starts at 10 and is post-decremented, so the
        // ticks send 10, 9, … to onSuccess, and onFinish sends 0 through onFailure.
        new CountDownTimer(11000, 1000) {
            public int cnt = 10;

            @Override
            public void onFinish() {
                result.onFailure(0);
            }

            @Override
            public void onTick(long l) {
                result.onSuccess(cnt--);
            }
        }.start();
    }

    @JavascriptInterface
    public void onEvent(Object data) {
        // The payload string is used as the analytics event id for MobclickAgent.
        MobclickAgent.onEvent(context, (String) data);
    }


    @JavascriptInterface
    public void seeVideo(Object data){
        ArrayList<String> mList = new ArrayList<>();
        // Parses the payload as a JSON array of strings. Only a non-empty list opens the video
        // screen, passed as the liveList extra.
        mList = JSON.parseObject((String)data, ArrayList.class);
        if(mList.size()>0){
            Intent intent=new Intent(context, DouyinActivity.class);
            intent.putStringArrayListExtra("liveList", mList);
            ActivityUtils.startActivity(intent);
        }
    }
}

/*
 * Shows one agent sale. onCreate reads the sale and product ids from the launching Intent and
 * posts the sale id to the sale-item endpoint. The reply goes to a main-looper Handler, which
 * fills the texts, the date, the favourite checkbox and a column of detail images. Clicks add or
 * remove a favourite on the server, or open the order-confirmation page, first through login when
 * no user id is set. An EventBus JsonHolder with closePrivate "1" finishes the activity, and the
 * register and unregister calls in onCreate and onDestroy must stay paired.
 */
package net.solrolia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import app.api.ApiService;
import app.base.BaseActivity;
import app.model.JsonHolder;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;

import com.blankj.utilcode.util.ActivityUtils;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrivateSaleDetailActivity extends BaseActivity {
    @BindView(R.id.iv_pic)
    public ImageView iv_pic;
    @BindView(R.id.iv_user_icon)
    public ImageView iv_user_icon;
    @BindView(R.id.ll_product)
    public LinearLayout ll_product;
    @BindView(R.id.tv_private)
    public TextView tv_private;
    @BindView(R.id.tv_price)
    public TextView tv_price;
    @BindView(R.id.tv_intro)
    public TextView tv_intro;
    @BindView(R.id.tv_date)
    public TextView tv_date;
    @BindView(R.id.productAttr)
    public TextView productAttr;
    @BindView(R.id.textOrderCode)
    public TextView textOrderCode;
    @BindView(R.id.checkbox_fav)
    public CheckBox checkbox_fav;

    /**
     * Starts empty but is replaced in onCreate by the intent extra, which is null if the caller
     * did not supply it.
     */
    public String saleId = "";
    public String productId = "";
    public Context context;
    public ApiService api = ApiService.getInstance();
    public SolroliaApplication app;
    /**
     * Filled from the comma-separated detail_html value, with one ImageView added to ll_product
     * per entry.
     */
    public String[] detailImages;

    /**
     * Both ids share this handler, which branches on the clicked view's id.
     */
    @OnClick({
            R.id.checkbox_fav, R.id.btn_buy})
    public void handleOnclick(View view) {
        switch (view.getId()) {

            case R.id.checkbox_fav:
                // The checkbox has already toggled when this runs, so checked means the user has
                // just marked the sale as a favourite.
                if (checkbox_fav.isChecked()) {
                    //收藏该个人代理
                    JSONObject params = new JSONObject();
                    params.put("productId", productId);
                    params.put("agentSaleId", saleId);
                    // The price is taken from the screen, so a tap before the detail load finishes
                    // sends whatever text tv_price holds in the layout.
                    params.put("productPrice", tv_price.getText().toString());
                    ApiClient.post(context, "https://shop.example/api/app/collection/createAgent", params, false, null);
                } else {
                    //取消收藏
                    api.removeCollection(context, productId, saleId, "1", null);
                }
                break;
            case R.id.btn_buy:
                // An empty userId counts as logged out. Both branches pass the same order URL
                // under extraUrl, and only the activity that receives it differs.
                if (app.userId.equals("")) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("extraUrl", "https://shop.example/app/#/farmDmConfirmorder?id=" + saleId);
                    ActivityUtils.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, CommonHtmlActivity.class);
                    intent.putExtra("extraUrl", "https://shop.example/app/#/farmDmConfirmorder?id=" + saleId);
                    ActivityUtils.startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_sale);
        // Binding must come before anything that touches the view fields, including the load reply
        // handled below.
        ButterKnife.bind(this);
        context = this;
        // app is set here, before any click can reach handleOnclick, which reads app.userId.
        app = SolroliaApplication.instance;
        AppUtils.setStatusBarColor(PrivateSaleDetailActivity.this, getColor(R.color.colorPrimaryDark));
        saleId = getIntent().getStringExtra("id");
        productId = getIntent().getStringExtra("productId");
        JSONObject params = new JSONObject();
        params.put("id", saleId);
        // onSuccess does not touch views itself. It posts the JSON as message 0 to handler, whose
        // main looper makes the view updates run on the UI thread whichever thread calls back.
        ApiClient.post(context, "https://shop.example/api/app/agentSale/getAgentItem", params, true, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = json;
                handler.sendMessage(msg);
            }

            // On failure nothing is posted, so the views keep their layout content.
            @Override
            public void onFailure(int error) {
            }
        });
        // EventBus requires a registered class to have at least one @Subscribe method, which
        // onReceiveMsg provides.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The reply can arrive after the activity is finishing or destroyed; this
                    // check stops Glide loads and view updates in that case.
                    if (AppUtils.isActivityGone(PrivateSaleDetailActivity.this)) {
                        return;
                    }
                    // Only the "data" object is read; if it is missing, the screen is left
                    // unchanged.
                    JSONObject json = ((JSONObject) msg.obj).getJSONObject("data");
                    if (json != null) {
                        Glide.with(context).load(json.getString("productPic")).into(iv_pic);
                        Glide.with(context).load(json.getString("icon")).into(iv_user_icon);
                        tv_private.setText(json.getString("nickname"));
                        productAttr.setText("售卖数量：" + json.getString("productAttr"));
                        // The leading spaces indent the first line of the product name.
                        tv_intro.setText("          " + json.getString("productName"));
                        tv_price.setText(json.getString("price"));
                        String createTime = json.getString("createTime");
                        // The date is rewritten only when createTime is longer than ten characters
                        // and has a dash. For "YYYY-MM-DD hh:mm" the first ten characters are
                        // "YYYY-MM-DD"; the first dash becomes 年 and the other becomes 月.
                        // Appending 日 gives "发布于YYYY年MM月DD日". Otherwise tv_date is left as it was.
                        if (createTime.length() > 10 && createTime.contains("-")) {
                            createTime = createTime.substring(0, 10).replaceFirst("-", "年");
                            createTime = createTime.replace("-", "月");
                            tv_date.setText("发布于" + createTime + "日");
                        }
                        String detail = json.getString("detail_html");
                        // A missing detail_html gives an empty array, so no images are added.
                        detailImages = detail == null ? new String[0] : detail.split(",");
                        // fastjson's getIntValue returns 0 for an absent key, so a missing
                        // isCollect shows as not a favourite. setChecked does not fire the click
                        // listener, so this sends no request.
                        if (json.getIntValue("isCollect") == 0) {
                            checkbox_fav.setChecked(false);
                        } else {
                            checkbox_fav.setChecked(true);
                        }
                        // Image views are appended without clearing ll_product, so it shows a
                        // single set only as long as message 0 arrives once.
                        for (int i = 0; i < detailImages.length; i++) {
                            ImageView imageView = new ImageView(context);
                            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            imageView.setLayoutParams(layoutParam);
                            Glide.with(context).load(detailImages[i]).into(imageView);
                            ll_product.addView(imageView);
                        }

                        textOrderCode.setText("订单号：" + json.getString("claimOrderSn"));
                    }
                    break;
            }
        }
    };

    /**
     * MAIN thread mode delivers the event on the UI thread, where finish() is called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(JsonHolder jsonHolder) {
        JSONObject json = jsonHolder.json;
        // The null check comes first, so events without a closePrivate key are ignored.
        if (json.getString("closePrivate") != null && json.getString("closePrivate").equals("1")) {
            finish();
        }
    }
}

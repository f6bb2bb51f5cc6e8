/*
 * Shows the transaction history of one gift card. onCreate reads the card number and order id from
 * the intent, shows the number, and posts the order id to a bill-list endpoint. The callback turns
 * each returned record into a BillItem, appends it to billList, and then signals the main-thread
 * handler. The handler either attaches a new adapter over billList or hides the list and shows the
 * empty-state layout. A copy button puts the card number, without its display prefix, on the
 * clipboard.
 */
package net.solrolia.ui.activity.giftcard;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.adapter.GiftCardDetailAdapter;
import app.api.ApiService;
import app.base.BaseActivity;
import app.model.BillItem;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;

public class GiftcardsShoppingDetailActivity extends BaseActivity {

    @BindView(R.id.ll_nodata) public LinearLayout ll_nodata;

    @BindView(R.id.lv_detail) public ListView lv_detail;

    @BindView(R.id.tv_cardId) public TextView tv_cardId;

    @BindView(R.id.tv_copy) public TextView tv_copy;

    public ApiService apiClient;

    /**
     * Filled by onSuccess before message 1 is sent, and the adapter built in the handler reads
     * this same list.
     */
    public List<BillItem> billList;

    public Context context;

    public GiftCardDetailAdapter adapter;

    public Handler handler;

    public String cardId = "";

    /**
     * The empty defaults are replaced in onCreate by the intent extras, and only orderId is sent
     * to the server.
     */
    public String orderId = "";

    public GiftcardsShoppingDetailActivity(){

        SolroliaApplication application = SolroliaApplication.instance;

        apiClient = ApiService.getInstance();

        billList = new ArrayList<>();

        // Bound to the main looper, so views are only touched on the main thread whatever thread
        // the callback runs on. Message 1 means rows arrived and message 2 means there is nothing
        // to show.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        ll_nodata.setVisibility(View.GONE);
                        // The adapter is created only once rows exist, and it uses the context
                        // field set in onCreate.
                        adapter = new GiftCardDetailAdapter(billList, context);
                        lv_detail.setAdapter(adapter);
                        break;

                    case 2:
                        // The list is hidden as well, so the empty-state layout is not drawn next
                        // to an empty list.
                        lv_detail.setVisibility(View.GONE);
                        ll_nodata.setVisibility(View.VISIBLE);
                        break;
                }
            }
        };

    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giftcard_detail);
        ButterKnife.bind(this, getWindow().getDecorView());
        // Must be set before the request starts, because the callback path and the adapter both
        // use context.
        context = this;
        AppUtils.setStatusBarColor(this,getColor(R.color.colorPrimaryDark));
        cardId = getIntent().getStringExtra("cardId");
        orderId = getIntent().getStringExtra("id");
        // The copy handler strips this exact prefix again, so changing the text here means
        // changing it there too.
        tv_cardId.setText(new StringBuilder("卡号 NO.").append(cardId).toString());
        JSONObject params = new JSONObject();
        params.put("id", orderId);
        ApiClient.request(context, "https://giftshop.example/api/app/giftBill/getBillList/", params, true, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONArray jsonArray = response.getJSONArray("data");
                // For example, three records produce three BillItems and message 1, while an empty
                // array sends message 2 and adds nothing.
                if (jsonArray.size() > 0) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject jsonObj = (JSONObject) jsonArray.getJSONObject(i);
                        BillItem item = new BillItem();
                        item.balance = jsonObj.getString("balance");
                        item.channel = jsonObj.getString("useContent");
                        item.time = jsonObj.getString("useTime");
                        item.amount = jsonObj.getString("useDetail");
                        item.type = jsonObj.getString("orderType");
                        // The check status is not a top-level field: each record carries it inside
                        // a nested "map" object.
                        JSONObject map = jsonObj.getJSONObject("map");
                        item.status = map.getString("checkStatus");
                        billList.add(item);
                    }
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }

            // A failed request is shown the same way as an empty result, through the empty-state
            // layout.
            @Override public void onFailure(int statusCode) {
                handler.sendEmptyMessage(2);
            }
        });
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The label is "卡号 NO.123", and removing the prefix copies "123".
                AppUtils.copyToClipboard(context, tv_cardId.getText().toString().replace("卡号 NO.", ""));
                AppUtils.runOnUiThread("卡号复制成功！");
            }
        });
    }
}

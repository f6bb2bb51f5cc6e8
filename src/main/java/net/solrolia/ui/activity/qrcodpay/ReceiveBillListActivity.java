/*
 * Shows the payments the current user has received, with a total at the top. onCreate binds the
 * views, attaches an adapter over the bills list, and posts a request with an empty JSON body. The
 * success callback hands the response to a main-looper handler, which fills in the total and
 * either the list or the empty-state layout. Routing through the handler puts these view updates
 * on the main thread, whichever thread the callback runs on.
 */
package net.solrolia.ui.activity.qrcodpay;

import android.view.View;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ReceiveBillAdapter;
import app.api.ApiService;
import app.base.BaseActivity;
import app.model.QuadTextBean;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;

import net.solrolia.R;

public class ReceiveBillListActivity extends BaseActivity {
    /**
     * The adapter reads bills directly, so rows added to that list show only after
     * notifyDataSetChanged.
     */
    public ReceiveBillAdapter adapter;

    /**
     * Created with the activity so it already exists when onCreate builds the adapter over it.
     */
    public List<QuadTextBean> bills = new ArrayList<>();

    public Context context;

    @BindView(R.id.ll_nodata)
    public LinearLayout ll_nodata;

    @BindView(R.id.lv_bill_list)
    public ListView lv_bill_list;

    public ApiService manager = ApiService.getInstance();

    @BindView(R.id.tv_money)
    public TextView tv_money;

    /**
     * Expects message.obj to be a response whose "data" object holds "billList" and "totalAmount".
     * If "data" is absent, these lookups throw.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override // android.os.Handler
        public void handleMessage(Message message) {
            super.handleMessage(message);
            JSONObject response = (JSONObject) message.obj;
            JSONArray billArray = response.getJSONObject("data").getJSONArray("billList");
            ReceiveBillListActivity.this.tv_money.setText(response.getJSONObject("data").getString("totalAmount"));
            // Each bill maps into the four text slots: amount to code, payMobile to title,
            // receiveDate to subtitle, and reason to remark. Rows are appended without clearing
            // bills, so they add to any already present.
            if (billArray.size() > 0) {
                ReceiveBillListActivity.this.lv_bill_list.setVisibility(View.VISIBLE);
                ReceiveBillListActivity.this.ll_nodata.setVisibility(View.GONE);
                for (int i = 0; i < billArray.size(); i++) {
                    JSONObject bill = (JSONObject) billArray.get(i);
                    QuadTextBean quadTextBean = new QuadTextBean();
                    quadTextBean.code = bill.getString("amount");
                    quadTextBean.title = bill.getString("payMobile");
                    quadTextBean.subtitle = bill.getString("receiveDate");
                    quadTextBean.remark = bill.getString("reason");
                    ReceiveBillListActivity.this.bills.add(quadTextBean);
                }
                // Notifying once after the loop redraws the list a single time for all the new
                // rows.
                ReceiveBillListActivity.this.adapter.notifyDataSetChanged();
                return;
            }
            // An empty billArray hides the list and shows the no-data layout; the total was still
            // set above.
            ReceiveBillListActivity.this.lv_bill_list.setVisibility(View.GONE);
            ReceiveBillListActivity.this.ll_nodata.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_receive_bill_list);
        ButterKnife.bind(this, getWindow().getDecorView());
        this.context = this;
        AppUtils.setStatusBarColor(this, getColor(R.color.colorPrimaryDark));
        ReceiveBillAdapter receiveBillAdapter = new ReceiveBillAdapter(this.bills, this.context);
        this.adapter = receiveBillAdapter;
        this.lv_bill_list.setAdapter(receiveBillAdapter);
        Context requestContext = this.context;
        // onSuccess wraps the result in a Message so the handler processes it on the main looper.
        ResultCallback callback = new ResultCallback() {
            @Override // app.update.ResultCallback
            public void onSuccess(JSONObject result) {
                Message message = new Message();
                message.obj = result;
                ReceiveBillListActivity.this.handler.sendMessage(message);
            }

            @Override // app.update.ResultCallback
            public void onFailure(int code) {
            }
        };
        ApiClient.postJson(requestContext, "https://pay.example/api/app/scan/receiveBill", new JSONObject(), true, callback);
    }
}

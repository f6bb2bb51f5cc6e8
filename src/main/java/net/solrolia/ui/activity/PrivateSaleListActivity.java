/*
 * Lists agent sales. onCreate puts an adapter over the items list on the ListView and asks
 * ApiService to load sales with a PrivateSaleListCallback that holds this activity. The handler
 * refreshes the adapter on message 0 and switches between the list and an empty placeholder on
 * messages 2 and 3. Tapping a row opens PrivateSaleDetailActivity with that row's id and
 * productId. An EventBus event with closePrivate "1" finishes the activity.
 */
package net.solrolia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiService;
import app.base.BaseActivity;
import app.model.JsonHolder;
import app.model.SaleItem;
import app.adapter.PrivateSaleListAdapter;
import app.ui.callback.PrivateSaleListCallback;
import app.update.AppUtils;

import com.blankj.utilcode.util.ActivityUtils;

import net.solrolia.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrivateSaleListActivity extends BaseActivity {
    public ApiService api = ApiService.getInstance();
    public Context context;
    @BindView(R.id.lv_privatelist)
    public ListView lv_privatelist;
    @BindView(R.id.ll_nodata)
    public LinearLayout ll_nodata;
    /**
     * Rows are read back from this list by position on tap, so its order must match the rows the
     * adapter shows.
     */
    public List<SaleItem> items = new ArrayList<>();
    public PrivateSaleListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_sale_list);
        AppUtils.setStatusBarColor(PrivateSaleListActivity.this, getColor(R.color.colorPrimaryDark));
        ButterKnife.bind(this);
        context = this;
        adapter = new PrivateSaleListAdapter(items, context);
        lv_privatelist.setAdapter(adapter);
        lv_privatelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, PrivateSaleDetailActivity.class);
                // position indexes items directly, which holds because no header views are added
                // to the ListView.
                intent.putExtra("id", items.get(position).id);
                intent.putExtra("productId", items.get(position).productId);
                ActivityUtils.startActivity(intent);
            }
        });
        // The load starts only after the adapter and click listener are set, so any update it
        // triggers has a list to refresh.
        api.loadAgentSales(context, "", new PrivateSaleListCallback(this));
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(JsonHolder jsonHolder) {
        JSONObject json = jsonHolder.json;
        if (json.getString("closePrivate") != null && json.getString("closePrivate").equals("1")) {
            finish();
        }
    }

    /**
     * A message code with no case here is ignored.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    adapter.notifyDataSetChanged();
                    break;
                // Codes 2 and 3 are exact opposites: one shows the list and hides the placeholder,
                // the other does the reverse.
                case 2:
                    lv_privatelist.setVisibility(View.VISIBLE);
                    ll_nodata.setVisibility(View.GONE);
                    break;
                case 3:
                    lv_privatelist.setVisibility(View.GONE);
                    ll_nodata.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
}

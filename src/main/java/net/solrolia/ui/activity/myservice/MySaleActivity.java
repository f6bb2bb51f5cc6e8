/*
 * Lists the user's own sale items, fetched once when the screen is created. The request's results
 * go to a SaleListDataCallback that is given this activity. That callback can reach the public
 * saleItems list and uiHandler, whose codes are the same as in MyFavListActivity: 2 shows the
 * list, 3 shows the placeholder and 0 refreshes it. The title bar's right text opens
 * MyFavListActivity with type "1" to show items already sold.
 */
package net.solrolia.ui.activity.myservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiService;
import app.base.BaseActivity;
import app.model.SaleItem;
import app.adapter.MySaleAdapter;
import app.sale.ui.SaleListDataCallback;
import app.update.ApiClient;
import app.update.AppUtils;

import net.solrolia.R;
import net.solrolia.ui.view.CustomTitleBar;

import com.blankj.utilcode.util.ActivityUtils;

public class MySaleActivity extends BaseActivity {

	@BindView(R.id.lv_saledlist) public ListView lv_saledlist;
	@BindView(R.id.ll_nodata) public LinearLayout ll_nodata;
	@BindView(R.id.titlebar) public CustomTitleBar customTitleBar;

	/**
	 * The adapter is created over this list, so rows appear only after it is filled and message 0
	 * triggers notifyDataSetChanged.
	 */
	public List<SaleItem> saleItems = new ArrayList<>();
	public MySaleAdapter adapter;
	public Context context;
	public ApiService presenter = ApiService.getInstance();

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_sale_list);
		AppUtils.setStatusBarColor(this, getColor(R.color.colorPrimaryDark));
		ButterKnife.bind(this, this.getWindow().getDecorView());

		context = this;
		// Passing "1" makes MyFavListActivity take its non-favourites branch, which titles the
		// screen for sold items and posts the sold-product request.
		customTitleBar.setRightTextOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				Intent intent = new Intent(context, MyFavListActivity.class);
				intent.putExtra("type", "1");
				ActivityUtils.startActivity(intent);
			}
		});
		adapter = new MySaleAdapter(saleItems, context);
		lv_saledlist.setAdapter(adapter);

		// The adapter is attached before the request is posted. This ensures that a reply handled
		// through uiHandler always finds adapter set.
		Context appContext = context;
		SaleListDataCallback callback = new SaleListDataCallback(this);
		String url = "https://shop.example/api/app/agentSale/getMyAgentSale";
		JSONObject params = new JSONObject();
		ApiClient.postJson(appContext, url, params, true, callback);
	}

	public Handler uiHandler = new Handler(Looper.getMainLooper()) {
		@Override public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				adapter.notifyDataSetChanged();
				break;
			case 2:
				lv_saledlist.setVisibility(View.VISIBLE);
				ll_nodata.setVisibility(View.GONE);
				break;
			case 3:
				lv_saledlist.setVisibility(View.GONE);
				ll_nodata.setVisibility(View.VISIBLE);
				break;
			}
		}
	};
}

/*
 * Shows one of two product lists, chosen by the "type" intent extra. With "0" it lists the user's
 * favourites and opens or prunes an entry when it is tapped. With any other value it lists sold
 * items, which cannot be tapped. onResume clears the list and posts a JSON request each time the
 * screen returns to the front. The request callback fills favoriteItems and drives the UI through
 * uiHandler's message codes: 2 shows the list, 3 shows the empty placeholder, and 0 refreshes the
 * adapter.
 */
package net.solrolia.ui.activity.myservice;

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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiService;
import app.base.BaseActivity;
import app.model.FavoriteItem;
import app.adapter.FavoriteAdapter;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;

import net.solrolia.R;
import net.solrolia.ui.activity.CommonHtmlActivity;
import net.solrolia.ui.activity.PrivateSaleDetailActivity;
import net.solrolia.ui.view.CustomTitleBar;

import com.blankj.utilcode.util.ActivityUtils;

public class MyFavListActivity extends BaseActivity {

	@BindView(R.id.lv_myfavlist) public ListView lv_myfavlist;
	@BindView(R.id.ll_nodata) public LinearLayout ll_nodata;
	@BindView(R.id.titlebar) public CustomTitleBar customTitleBar;


	/**
	 * This list is handed to the adapter in onCreate. The request callbacks append to it and
	 * onResume empties it.
	 */
	public List<FavoriteItem> favoriteItems = new ArrayList<>();
	public FavoriteAdapter adapter;
	public Context context;
	/**
	 * Filled from the "type" extra in onCreate. MySaleActivity passes "1", which selects the sold
	 * list.
	 */
	public String type = "";
	public ApiService presenter = ApiService.getInstance();

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_fav_list);
		type = getIntent().getStringExtra("type");
		AppUtils.setStatusBarColor(this, getColor(R.color.colorPrimaryDark));
		ButterKnife.bind(this, this.getWindow().getDecorView());

		context = this;
		adapter = new FavoriteAdapter(favoriteItems, context);
		lv_myfavlist.setAdapter(adapter);

		lv_myfavlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Only favourites ("0") react to taps. A status of "1" opens the product: productType
			// "0" opens a web page keyed by productId, and productType "1" opens the private-sale
			// detail screen with both ids. Any other status removes the entry on the server and
			// from the list.
			@Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				if (type.equals("0")) {
					if (favoriteItems.get(i).status.equals("1")) {
						if (favoriteItems.get(i).productType.equals("0")) {
							Intent intent = new Intent(context, CommonHtmlActivity.class);
							intent.putExtra("extraUrl", "https://shop.example/app/#/?id=" + favoriteItems.get(i).productId);
							ActivityUtils.startActivity(intent);
						} else if (favoriteItems.get(i).productType.equals("1")) {
							Intent intent = new Intent(context, PrivateSaleDetailActivity.class);
							intent.putExtra("id", favoriteItems.get(i).agentSaleId);
							intent.putExtra("productId", favoriteItems.get(i).productId);
							ActivityUtils.startActivity(intent);
						}
					}
					else {
						AppUtils.runOnUiThread("抱歉，您来晚了，商品已失效！");
						// A null agentSaleId is sent as an empty string, so the removal request
						// always carries a non-null sale id.
						String id = favoriteItems.get(i).agentSaleId == null ? "" : favoriteItems.get(i).agentSaleId;
						presenter.removeCollection(context, favoriteItems.get(i).productId, id, favoriteItems.get(i).productType,
								null);
						// 移除adapter的第i个条目
						if (adapter.items != null) adapter.items.remove(i);
						adapter.notifyDataSetChanged();
					}
				}
			}
		});
	}

	@Override public void onResume() {
		// The list is cleared and redrawn before the request goes out, so items from the previous
		// visit never mix with the new response.
		super.onResume();
		favoriteItems.clear();
		adapter.notifyDataSetChanged();
		if (type.equals("0")) {
			customTitleBar.setTitle("我的收藏");
			//我的收藏
			Context appContext = context;
			ResultCallback callback = new ResultCallback() {
				@Override public void onSuccess(JSONObject response) {
					JSONArray array = response.getJSONArray("data");
					// Message 2 is sent before the items are appended and message 0 after them.
					// The list is therefore made visible first and then refreshed once with all
					// rows.
					if (array.size() > 0) {
						uiHandler.sendEmptyMessage(2);
						for (int i = 0; i < array.size(); i++) {
							JSONObject item = (JSONObject) array.get(i);
							FavoriteItem favoriteItem = new FavoriteItem();
							favoriteItem.pic = item.getString("productPic");
							favoriteItem.name = item.getString("productName");
							// The price is shown with a currency sign in front of the server text.
							// For example, "12.50" becomes "¥12.50".
							favoriteItem.price = "¥" + item.getString("productPrice");
							// productId is read as a number and stored as text. For example, 123
							// becomes "123", which is the form used to build the product page
							// link.
							favoriteItem.productId = String.valueOf(item.getLong("productId"));
							favoriteItem.status = item.getString("status");
							favoriteItem.productType = item.getString("productType");
							favoriteItem.agentSaleId = item.getString("agentSaleId");
							favoriteItems.add(favoriteItem);
						}
						uiHandler.sendEmptyMessage(0);
					}
					else {
						// An empty data array sends message 3, which hides the list and shows the
						// no-data placeholder.
						uiHandler.sendEmptyMessage(3);
					}
				}

				@Override public void onFailure(int code) {

				}
			};
			String url = "https://shop.example/api/app/collection/list";
			JSONObject params = new JSONObject();
			ApiClient.postJson(appContext, url, params, true, callback);
		} else {
			customTitleBar.setTitle("已出售宝贝");
			//我的出售
			Context appContext = context;
			ResultCallback callback = new ResultCallback() {
				@Override public void onSuccess(JSONObject response) {
					JSONArray array = response.getJSONArray("data");
					if (array.size() > 0) {
						uiHandler.sendEmptyMessage(2);
						for (int i = 0; i < array.size(); i++) {
							JSONObject item = (JSONObject) array.get(i);
							// Sold items fill only the picture, name, price and productId. That is
							// enough because the tap handler acts only when type is "0".
							FavoriteItem favoriteItem = new FavoriteItem();
							favoriteItem.pic = item.getString("productPic");
							favoriteItem.name = item.getString("productName");
							// The sold list reads its price from "price", while the favourites
							// list reads "productPrice".
							favoriteItem.price = "¥" + item.getString("price");
							favoriteItem.productId = String.valueOf(item.getLong("productId"));
							favoriteItems.add(favoriteItem);
						}
						uiHandler.sendEmptyMessage(0);
					}
					else {
						uiHandler.sendEmptyMessage(3);
					}
				}

				@Override public void onFailure(int code) {

				}
			};
			String url = "https://shop.example/api/app/agentSale/getSoldProduct";
			JSONObject params = new JSONObject();
			ApiClient.postJson(appContext, url, params, true, callback);
		}

	}

	/**
	 * The handler is tied to the main looper, so all view changes requested by the callbacks run
	 * on the UI thread. Codes other than 0, 2 and 3 are ignored.
	 */
	public Handler uiHandler = new Handler(Looper.getMainLooper()) {
		@Override public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				adapter.notifyDataSetChanged();
				break;
			case 2:
				lv_myfavlist.setVisibility(View.VISIBLE);
				ll_nodata.setVisibility(View.GONE);
				break;
			case 3:
				lv_myfavlist.setVisibility(View.GONE);
				ll_nodata.setVisibility(View.VISIBLE);
				break;
			}
		}
	};
}

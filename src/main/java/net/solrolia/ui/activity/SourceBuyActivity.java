/*
 * Lists claimable products page by page, in an order chosen by three tabs: newest, sales, and
 * price, which alternates direction on each tap. A tab click sets sortType and calls
 * resetSortState, which clears the shared productList and the tab highlights and asks loadProducts
 * for page 1. The handler then highlights the chosen tab. loadProducts posts the page request and,
 * on success, queues each parsed row onto the main thread ahead of a message that refreshes the
 * adapter. onCreate triggers the newest tab first, then wires up the list, its footer and the
 * pull-to-refresh view, handing the activity to helper listeners.
 */
package net.solrolia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiService;
import app.base.BaseActivity;
import app.model.ProductItem;
import app.adapter.SourceBuyAdapter;
import app.ui.callback.ScrollToTopListener;
import app.ui.callback.ShopItemClickListener;
import app.ui.callback.SourceBuyRefreshListener;
import app.popup.FooterView;
import app.refresh.RefreshHeaderView;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.view.DragFloatActionButton;

import com.blankj.utilcode.util.ActivityUtils;

public class SourceBuyActivity extends BaseActivity {
	@BindView(R.id.worth_xrefreshview)
	public XRefreshView xRefreshView;
	@BindView(R.id.lv_qdlist)
	public ListView lv_qdlist;
	@BindView(R.id.iv_default)
	public ImageView iv_default;
	@BindView(R.id.iv_asc)
	public ImageView iv_asc;
	@BindView(R.id.iv_desc)
	public ImageView iv_desc;
	@BindView(R.id.bottom0)
	public View bottom0;
	@BindView(R.id.bottom1)
	public View bottom1;
	@BindView(R.id.bottom2)
	public View bottom2;
	@BindView(R.id.tv_price)
	public TextView tv_price;
	@BindView(R.id.tv_sale_account)
	public TextView tv_sale_account;
	@BindView(R.id.tv_new)
	public TextView tv_new;
	@BindView(R.id.iv_gotop)
	public ImageView iv_gotop;
	@BindView(R.id.farm_button)
	public DragFloatActionButton farm_button;
	public SourceBuyAdapter adapter;
	/**
	 * Sent unchanged to the server: "1" for the newest tab, "2" for the sales tab, and "3" or "4"
	 * for the price tab.
	 */
	public String sortType = "1";
	public List<ProductItem> productList = new ArrayList<>();
	public Context context;
	/**
	 * Decides the next price tap: false sends "3" and shows iv_asc, while true sends "4" and shows
	 * iv_desc. The other tabs leave it as it is.
	 */
	public boolean priceAscending;
	public int pageNum = 1;
	/**
	 * Set when a page returns fewer rows than the 20 requested.
	 */
	public boolean noMoreData;
	public SolroliaApplication application;
	public ApiService apiClient = ApiService.getInstance();
	/**
	 * Bound to the main looper, so notifyDataSetChanged runs on the UI thread whatever thread the
	 * network callback uses. Every message triggers a refresh, whatever its what value.
	 */
	public Handler uiHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			adapter.notifyDataSetChanged();
		}
	};

	/**
	 * Requests one page of 20 products for the given page number and sort type and appends the
	 * rows to productList. It does not clear the list, so a caller that starts over must clear it
	 * first, as resetSortState does.
	 */
	public final void loadProducts(int pageNum, String sortType) {
		ResultCallback callback = new ResultCallback() {
			@Override
			public void onSuccess(JSONObject result) {
				JSONArray list = result.getJSONObject("data").getJSONArray("list");
				// A short page is taken as the last one: 13 rows sets noMoreData, while 20 rows
				// leaves it as it was.
				if (list.size() < 20) {
					noMoreData = true;
				}
				if (list.size() > 0) {
					for (int i = 0; i < list.size(); i++) {
						JSONObject obj = list.getJSONObject(i);
						ProductItem product = new ProductItem();
						product.price = (obj.getString("adoptPrice"));
						// A missing grownTimeRemark becomes "0" rather than the text "null".
						Integer grownTimeRemark = obj.getInteger("grownTimeRemark");
						product.time = String.valueOf(grownTimeRemark == null ? 0 : grownTimeRemark);
						product.id = obj.getString("id");
						product.total = obj.getString("sale");
						product.title = obj.getString("subTitle");
						product.unit = obj.getString("unit");
						product.imageUrl = obj.getString("productPic");
						// rows join the list on the main thread, before the refresh posted after them: a list laid out meanwhile keeps its count
						uiHandler.post(() -> productList.add(product));
					}
					uiHandler.sendEmptyMessage(0);
				}
			}

			@Override
			public void onFailure(int errorCode) {

			}
		};
		JSONObject params = new JSONObject();
		params.put("pageSize", 20);
		params.put("pageNum", pageNum);
		params.put("sortType", sortType);
		ApiClient.post(context, "https://shop.example/api/app/claim/getClaimProductList", params, false, callback);
	}

	/**
	 * Returns the tab strip to its neutral look, with no underline, no price arrow, the default
	 * arrow visible and no tab selected. It then empties productList and loads page 1 for the
	 * current sortType. Callers must set sortType before the call and apply their own highlight
	 * after it, since this method hides every highlight.
	 */
	public final void resetSortState() {
		productList.clear();
		bottom0.setVisibility(View.GONE);
		bottom1.setVisibility(View.GONE);
		bottom2.setVisibility(View.GONE);
		iv_asc.setVisibility(View.GONE);
		iv_desc.setVisibility(View.GONE);
		iv_default.setVisibility(View.VISIBLE);
		tv_new.setSelected(false);
		tv_sale_account.setSelected(false);
		tv_price.setSelected(false);
		pageNum = 1;
		loadProducts(pageNum, sortType);
	}

	@OnClick({R.id.tv_price, R.id.tv_sale_account, R.id.tv_new, R.id.iv_search, R.id.iv_gotop, R.id.farm_button})
	public void handleClick(View view) {
		switch (view.getId()) {
			case R.id.tv_price:
				// The sort value is chosen before the flag flips. The first tap sends "3" and sets
				// priceAscending to true, the next sends "4" and sets it to false, and so on.
				sortType = priceAscending ? "4" : "3";
				resetSortState();
				if (priceAscending) {
					iv_desc.setVisibility(View.VISIBLE);
					priceAscending = false;

				} else {
					iv_asc.setVisibility(View.VISIBLE);
					priceAscending = true;
				}
				tv_price.setSelected(true);
				// Hides the default arrow that resetSortState has just shown, leaving only the
				// direction arrow.
				iv_default.setVisibility(View.GONE);
				bottom2.setVisibility(View.VISIBLE);
				break;
			case R.id.tv_sale_account:
				sortType = "2";
				resetSortState();
				tv_sale_account.setSelected(true);
				bottom1.setVisibility(View.VISIBLE);
				break;
			case R.id.tv_new:
				sortType = "1";
				resetSortState();
				tv_new.setSelected(true);
				bottom0.setVisibility(View.VISIBLE);
				break;
			case R.id.iv_search:
				ActivityUtils.startActivity(new Intent(context, HomeSearchActivity.class));
				break;
			case R.id.iv_gotop:
				// Jumps to the first row at once, without a scroll animation.
				lv_qdlist.setSelection(0);
				break;
			case R.id.farm_button:
				// The analytics event is recorded before the login check, so taps from signed-out
				// users are counted too.
				MobclickAgent.onEvent(context, "home_farm_click");
				// With an empty userId the login screen opens with fromFarm set to "1"; otherwise
				// the farm screen opens directly.
				if (application.userId.equals("")) {
					Intent intent = new Intent(context, LoginActivity.class);
					intent.putExtra("fromFarm", "1");
					ActivityUtils.startActivity(intent);
				} else {
					ActivityUtils.startActivity(new Intent(context, MyFarmActivity.class));
				}
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_source_buy);
		AppUtils.setStatusBarColor(this, getColor(R.color.colorPrimaryDark));
		context = this;
		application = SolroliaApplication.instance;
		// Views are bound after setContentView has inflated the layout and before any line below
		// touches them.
		ButterKnife.bind(this, getWindow().getDecorView());

		Glide.with(context).load("file:///android_asset/farm_icon.gif").into(farm_button);
		// Clicking the newest tab here selects it and starts the first page load through the same
		// path as a user tap.
		tv_new.performClick();

		xRefreshView.setPullLoadEnable(true);
		adapter = new SourceBuyAdapter(productList, context);
		// The footer is inflated against the list without being attached to it, and it is added
		// before setAdapter, which older ListView versions require.
		View foot = getLayoutInflater().inflate(R.layout.item_footview, lv_qdlist, false);
		lv_qdlist.addFooterView(foot);
		lv_qdlist.setAdapter(adapter);
		lv_qdlist.requestDisallowInterceptTouchEvent(true);
		// These helper listeners each receive the activity itself.
		lv_qdlist.setOnItemClickListener(new ShopItemClickListener(this));
		lv_qdlist.getViewTreeObserver().addOnScrollChangedListener(new ScrollToTopListener(this));
		xRefreshView.setPinnedTime(1000);
		// With pull-load on and auto load-more off, further pages load only through a pull at the
		// end of the list, which is reported to SourceBuyRefreshListener.
		xRefreshView.setAutoLoadMore(false);
		xRefreshView.setMoveForHorizontal(true);
		xRefreshView.setSilenceLoadMore(true);
		xRefreshView.setCustomFooterView(new FooterView(context));
		xRefreshView.setScrollBackDuration(300);
		xRefreshView.setCustomHeaderView(new RefreshHeaderView(context));
		xRefreshView.setXRefreshViewListener(new SourceBuyRefreshListener(this));
	}
}

/*
 * Shows a paged list of cooperative breeding items fetched by POST, with three sort tabs: newest,
 * sales count and starting price. A tab click resets to page 1, sets sortType and sortOrder,
 * updates that tab's indicator views and calls loadBreedingList. The response fills breedingList,
 * and message 2 on the main-thread handler rebinds the adapter. The title bar's right text sends
 * message 1, which opens a SortPopup, and paging events go to CooperativeBreedingRefreshListener,
 * which is given this activity.
 */
package net.solrolia.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

import app.popup.FooterView;
import app.common.ui.widget.SortPopup;
import app.refresh.RefreshHeaderView;
import app.adapter.CooperativeBreedingAdapter;
import app.ui.callback.CooperativeBreedingRefreshListener;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;
import app.api.ApiService;
import app.base.BaseActivity;
import app.model.CooperativeBreedingItem;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.view.CustomTitleBar;

public class CooperativeBreedingListActivity extends BaseActivity {
    public Context context;
    public SortPopup popupWindow;

    @BindView(R.id.tv_new)
    public TextView tv_new;
    @BindView(R.id.tv_sale_account)
    public TextView tv_sale_account;
    @BindView(R.id.tv_price)
    public TextView tv_price;

    @BindView(R.id.bottom0)
    public View bottom0;
    @BindView(R.id.bottom1)
    public View bottom1;
    @BindView(R.id.bottom2)
    public View bottom2;

    @BindView(R.id.iv_default)
    public ImageView iv_default;
    @BindView(R.id.iv_asc)
    public ImageView iv_asc;
    @BindView(R.id.iv_desc)
    public ImageView iv_desc;

    @BindView(R.id.iv_price_default)
    public ImageView iv_price_default;
    @BindView(R.id.iv_price_asc)
    public ImageView iv_price_asc;
    @BindView(R.id.iv_price_desc)
    public ImageView iv_price_desc;

    /**
     * Each tab's flag sets the order of its next click and then flips. False sends sortOrder '0'
     * and true sends '1', so repeated clicks on one tab alternate. Clicking another tab clears the
     * other flags.
     */
    public boolean priceAscending;
    public CooperativeBreedingAdapter adapter;
    @BindView(R.id.rv_list)
    public RecyclerView rv_list;
    @BindView(R.id.xRefreshView)
    public XRefreshView xRefreshView;
    @BindView(R.id.customTitleBar)
    public CustomTitleBar customTitleBar;
    public ApiService apiClient = ApiService.getInstance();
    public boolean saleAscending;
    /**
     * resetSortViews sets it back to 1 before every tab request, so each sort change starts from
     * the first page.
     */
    public int pageNum = 1;
    /**
     * sortType is '1' for newest, '2' for sales and '3' for price. sortOrder keeps its last value
     * when the newest tab is clicked, because that case does not set it.
     */
    public String sortType = "1";
    public String sortOrder = "0";
    public List<CooperativeBreedingItem> breedingList = new ArrayList<>();
    public SolroliaApplication application = SolroliaApplication.instance;

    /**
     * Set when a page returns fewer than 20 items, and cleared on each tab click.
     */
    public boolean noMoreData;
    /**
     * Runs on the main looper, so list binding and the popup happen on the UI thread whichever
     * thread sends the message.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    // A new popup is built on each request from the application's
                    // breedingTutorial. It is shown at the bottom only while the activity is still
                    // alive.
                    popupWindow = new SortPopup(context, application.breedingTutorial);
                    View rootView = CooperativeBreedingListActivity.this.getWindow().getDecorView();
                    if (!AppUtils.isActivityGone(CooperativeBreedingListActivity.this)) {
                        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                    }
                    break;
                case 2:
                    //绑定数据
                    adapter.items = breedingList;
                    // Points the adapter at breedingList, the same list given to its constructor,
                    // before telling it the data changed.
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooperative_breeding);
        AppUtils.setStatusBarColor(this, getColor(R.color.colorPrimaryDark));
        ButterKnife.bind(this, getWindow().getDecorView());
        context = this;

        customTitleBar.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(1);
            }
        });


        rv_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new CooperativeBreedingAdapter(context, breedingList);
        rv_list.setAdapter(adapter);


        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setAutoLoadMore(true);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setSilenceLoadMore(true);//使用轻松上拉模式
        xRefreshView.setCustomFooterView(new FooterView(context));
        xRefreshView.setScrollBackDuration(300);
        xRefreshView.setCustomHeaderView(new RefreshHeaderView(this));
        // Refresh and load-more events go to CooperativeBreedingRefreshListener, which receives
        // this activity.
        xRefreshView.setXRefreshViewListener(new CooperativeBreedingRefreshListener(this));

        // Runs after ButterKnife.bind has attached the @OnClick handler, so it takes the
        // newest-tab path through handleClick and issues the first page-1 request.
        tv_new.performClick();
    }

    public final void loadBreedingList(int page, String type, String sort) {
        // pageSize is 20, the same size onSuccess compares against to detect the last page.
        JSONObject params = new JSONObject();
        params.put("pageNum", Integer.valueOf(page));
        params.put("type", type);
        params.put("pageSize", Integer.valueOf(20));
        params.put("sort", sort);
        ApiClient.post(context, "https://shop.example/api/app/breeding/list", params, false, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject result) {

                // Page 1 replaces the list, so a new sort does not append to the previous results;
                // other pages append.
                if (page == 1) breedingList.clear();

                JSONArray jsonArray = result.getJSONObject("data").getJSONArray("list");
                // Example: a full page of 20 items leaves noMoreData unchanged, while 7 items set
                // it to true.
                if (jsonArray.size()<20)noMoreData=true;
                if (jsonArray.size() > 0) {
                    JSONObject object;
                    for (int i = 0; i < jsonArray.size(); i++) {
                        object = jsonArray.getJSONObject(i);
                        CooperativeBreedingItem cooperativeBreedingItem = new CooperativeBreedingItem();
                        // Maps response keys to model fields: totalSale to participants,
                        // cooperateCycle to days, cooperatePrice to price, thumbnail to imageUrl,
                        // subTitle to description and name to title.
                        cooperativeBreedingItem.id = object.getString("id");
                        cooperativeBreedingItem.participants = object.getString("totalSale");
                        cooperativeBreedingItem.days = object.getString("cooperateCycle");
                        cooperativeBreedingItem.price = object.getString("cooperatePrice");
                        cooperativeBreedingItem.imageUrl = object.getString("thumbnail");
                        cooperativeBreedingItem.description = object.getString("subTitle");
                        cooperativeBreedingItem.title = object.getString("name");
                        breedingList.add(cooperativeBreedingItem);
                    }
                }
                // The adapter is refreshed even when the page is empty, so a page-1 result with no
                // items clears the shown list.
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
    }

    /**
     * Puts every tab indicator back to its unselected state and resets pageNum to 1. Each tab case
     * calls it before turning on its own indicators.
     */
    public final void resetSortViews() {
        pageNum = 1;
        bottom0.setVisibility(View.GONE);
        bottom1.setVisibility(View.GONE);
        bottom2.setVisibility(View.GONE);
        iv_asc.setVisibility(View.GONE);
        iv_desc.setVisibility(View.GONE);
        iv_price_asc.setVisibility(View.GONE);
        iv_price_desc.setVisibility(View.GONE);
        iv_price_default.setVisibility(View.VISIBLE);
        iv_default.setVisibility(View.VISIBLE);
        tv_new.setSelected(false);
        tv_sale_account.setSelected(false);
        tv_price.setSelected(false);
    }

    @OnClick({R.id.tv_new, R.id.tv_sale_account, R.id.tv_price})
    public void handleClick(View v) {
        // Clearing noMoreData and the refresh view's load-complete state lets load-more work again
        // under the new sort.
        noMoreData=false;
        xRefreshView.setLoadComplete(false);

        switch (v.getId()) {
            case R.id.tv_new://最新合养
                sortType = "1";
                resetSortViews();
                saleAscending = false;
                priceAscending = false;
                tv_new.setSelected(true);
                bottom0.setVisibility(View.VISIBLE);
                loadBreedingList(pageNum, sortType, sortOrder);
                break;
            case R.id.tv_sale_account://销售数量
                //销售数量按升序降续排序
                sortType = "2";
                // sortOrder is read from the flag before it is flipped. The sales tab shows the
                // iv_price_asc or iv_price_desc arrow and hides iv_price_default.
                sortOrder = saleAscending ? "1" : "0";
                resetSortViews();
                priceAscending = false;
                tv_sale_account.setSelected(true);
                iv_price_default.setVisibility(View.GONE);
                bottom1.setVisibility(View.VISIBLE);
                if (saleAscending) {
                    iv_price_desc.setVisibility(View.VISIBLE);
                    saleAscending = false;
                } else {
                    iv_price_asc.setVisibility(View.VISIBLE);
                    saleAscending = true;
                }
                loadBreedingList(pageNum, sortType, sortOrder);
                break;
            case R.id.tv_price://起购价格
                //起购价格按升序降续排序
                sortType = "3";
                // The price tab uses iv_asc, iv_desc and iv_default, with the same read-then-flip
                // order as the sales tab.
                sortOrder = priceAscending ? "1" : "0";
                resetSortViews();
                saleAscending = false;
                if (priceAscending) {
                    iv_desc.setVisibility(View.VISIBLE);
                    priceAscending = false;
                } else {
                    iv_asc.setVisibility(View.VISIBLE);
                    priceAscending = true;
                }
                tv_price.setSelected(true);
                iv_default.setVisibility(View.GONE);
                bottom2.setVisibility(View.VISIBLE);
                loadBreedingList(pageNum, sortType, sortOrder);
                break;
        }
    }


}

/*
 * Shows a paged list of records from the junior list endpoint inside a pull-to-refresh view.
 * onCreate puts an adapter over records, configures XRefreshView and hands refresh and load-more
 * events to PromotionRecordRefreshListener. The static loadPage posts one page of 20 and passes
 * the reply to PromotionRecordCallback. The handler refreshes the adapter on message 0 and
 * switches between the refresh view and the empty placeholder on messages 2 and 3.
 */
package net.solrolia.ui.activity;

import android.content.Context;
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
import com.andview.refreshview.XRefreshView;

import java.util.ArrayList;

import app.api.ApiService;
import app.base.BaseActivity;
import app.model.MerchantItem;
import app.adapter.PromotionAdapter;
import app.ui.callback.PromotionRecordCallback;
import app.ui.callback.PromotionRecordRefreshListener;
import app.popup.FooterView;
import app.refresh.RefreshHeaderView;
import app.update.ApiClient;
import app.update.AppUtils;

import net.solrolia.R;

public class PromotionRecordActivity extends BaseActivity {
        public Context context;
        @BindView(R.id.lv_promotionlist)
        public ListView lv_promotionlist;
        @BindView(R.id.ll_nodata)
        public LinearLayout ll_nodata;
        /**
         * The adapter reads from this list, so new rows appear only after it changes and message 0
         * calls notifyDataSetChanged.
         */
        public ArrayList<MerchantItem> records = new ArrayList<>();
        public PromotionAdapter adapter;
        public ApiService api = ApiService.getInstance();
        public boolean loading;
        @BindView(R.id.worth_xrefreshview)
        public XRefreshView xRefreshView;
        /**
         * Pages are counted from 1, matching the pageNum that loadPage sends.
         */
        public int page = 1;

        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_promotion_record);
                AppUtils.setStatusBarColor(PromotionRecordActivity.this, getColor(R.color.colorPrimaryDark));
                ButterKnife.bind(this);
                context = this;

                adapter = new PromotionAdapter(records, context);
                lv_promotionlist.setAdapter(adapter);

                xRefreshView.startRefresh();
                xRefreshView.setPullLoadEnable(true);
                xRefreshView.setPinnedTime(1000);
                xRefreshView.setAutoLoadMore(false);
                xRefreshView.setMoveForHorizontal(true);
                xRefreshView.setSilenceLoadMore(true);//开启默默加载模式
                // A custom footer replaces the library's default for load-more.
                xRefreshView.setCustomFooterView(new FooterView(context));
                xRefreshView.setScrollBackDuration(300);//回弹时间
                xRefreshView.setCustomHeaderView(new RefreshHeaderView(this));
                // The listener receives the activity itself, so it can reach page, loading and
                // loadPage.
                xRefreshView.setXRefreshViewListener(new PromotionRecordRefreshListener(this));
        }

        /**
         * Static and given the activity explicitly, so the listener and callback classes can
         * request a page using the activity's context. With pageSize 20, page 3 asks for the third
         * block of 20 records.
         */
        public static void loadPage(PromotionRecordActivity activity, int page) {
                JSONObject params = new JSONObject();
                params.put("pageSize", 20);
                params.put("pageNum", page);
                ApiClient.post(activity.context, "https://shop.example/api/app/sso/list/junior", params, false,
                                new PromotionRecordCallback(activity));
        }

        public Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                                case 0:
                                        adapter.notifyDataSetChanged();
                                        break;
                                // Code 2 shows the records and hides the placeholder.
                                case 2:
                                        xRefreshView.setVisibility(View.VISIBLE);
                                        ll_nodata.setVisibility(View.GONE);
                                        break;
                                // The whole refresh view is hidden, not just the list, so pulling
                                // to refresh is unavailable while the placeholder shows.
                                case 3:
                                        xRefreshView.setVisibility(View.GONE);
                                        ll_nodata.setVisibility(View.VISIBLE);
                                        break;
                        }
                }
        };
}

/*
 * Shows promotion posters in a two-column grid with pull-to-refresh. onCreate binds the views and
 * wires the refresh and item-click listeners. It attaches the adapter and then calls loadPosters.
 * loadPosters posts the poster-list request and, on the UI thread, replaces the adapter's list and
 * stops the refresh indicator. A failed request also stops the refresh and shows a retry message.
 */
package net.solrolia.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import app.api.ApiService;
import app.base.BaseActivity;
import app.model.PairTextBean;
import app.adapter.ShareAdapter;
import app.ui.callback.ShareListItemClickListener;
import app.ui.callback.ShareListRefreshListener;
import app.popup.ShareImageHelper;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;

import common.util.StringUtils;

import net.solrolia.R;
import net.solrolia.ui.view.RefreshView;

public class ShareListActivity extends BaseActivity
{
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public ShareImageHelper loadingDialog;
    @BindView(R.id.refreshView)
    public RefreshView refreshView;
    public final static int DEFAULT_VALUE = 0;
    public ApiService apiManager = ApiService.getInstance();
    public ShareAdapter adapter;

    /**
     * Each call replaces the whole list rather than appending; the adapter must already exist, as
     * onCreate ensures before the first call.
     */
    public final void loadPosters()
    {
        JSONObject params = new JSONObject();
        // Page size and page number go into the request through StringUtils.putInts.
        StringUtils.putInts(99999999, params, "pageSize", 1, "pageNum");
        ApiClient.post(this, "https://app-server.example/api/app/promotionPoster/list", params, true, new ResultCallback()
        {
            @Override
            public void onSuccess(JSONObject response)
            {
                // Adapter and refresh-view updates are posted to the UI thread rather than run on
                // the callback's thread.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        ArrayList<PairTextBean> datas = new ArrayList<PairTextBean>();
                        JSONArray list = response.getJSONObject("data").getJSONArray("list");
                        for (int i = 0; i < list.size(); i++)
                        {
                            // Each entry's qrCodeLocation becomes the name and posterPic becomes
                            // the value of one grid item, in response order.
                            JSONObject data = list.getJSONObject(i);
                            PairTextBean itemBean = new PairTextBean();
                            String id = data.getString("id");
                            itemBean.name = data.getString("qrCodeLocation");
                            itemBean.value = data.getString("posterPic");
                            datas.add(itemBean);
                        }
                        adapter.setList(datas);
                        refreshView.finishRefresh();
                    }
                });
            }

            @Override
            public void onFailure(int code)
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The refresh indicator is stopped on both paths, so a failed load does
                        // not leave it spinning.
                        refreshView.finishRefresh();
                        AppUtils.runOnUiThread("加载失败，请稍后重试！");
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_list);
        AppUtils.setStatusBarColor(this, getColor(R.color.colorPrimaryDark));
        ButterKnife.bind(this, getWindow().getDecorView());
        loadingDialog = new ShareImageHelper(this);
        refreshView.setOnRefreshListener(new ShareListRefreshListener(this));
        // Two columns; the adapter is attached before loadPosters so the success callback has
        // something to fill.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ShareAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ShareListItemClickListener(this));
        loadPosters();
    }
}

/*
 * Shows the member's farm list, using two requests started in onCreate: the farm-list request,
 * whose "data" object is passed to showFarms on the UI thread, and a marketing-settings post
 * handled by MyFarmConfigCallback with this activity. showFarms builds the list adapter and
 * toggles the empty view. handleOnclick routes taps either to the source-buy screen or to a
 * centred tutorial popup.
 */
package net.solrolia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.adapter.FarmListAdapter;
import app.api.ApiService;
import app.base.BaseActivity;
import app.common.ui.widget.SortPopup;
import app.model.FarmItem;
import app.ui.callback.MyFarmConfigCallback;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.view.CustomTitleBar;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * My farm: the signed-in member's farms (the empty view with its way to the direct-supply list shows
 * when they have none), the farm tutorial behind the banner, and the marketing settings loaded
 * through MyFarmConfigCallback.
 */
public class MyFarmActivity extends BaseActivity {
    public CustomTitleBar titleBar;
    public Button btn_gosource;
    public RelativeLayout ll_nodata;
    public ListView lv_my_farm;
    /**
     * Read once, when the activity is constructed; its formTutorial backs the banner popup.
     */
    public SolroliaApplication application = SolroliaApplication.instance;
    /**
     * Starts empty so it is non-null before the response arrives; showFarms replaces it.
     */
    public List<FarmItem> farms = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_farm);
        AppUtils.setStatusBarColor(this, getColor(R.color.colorPrimaryDark));
        // Must follow setContentView so the layout's views exist; titleBar is used on the next
        // line.
        ButterKnife.bind(this, getWindow().getDecorView());
        titleBar.setTitle("我的农场");
        ApiService.getInstance().getMyFarmList(this, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.getJSONObject("data");
                // The callback may not run on the main thread, and showFarms touches views. On
                // failure nothing happens, so the list stays unset.
                runOnUiThread(() -> showFarms(data));
            }

            @Override
            public void onFailure(int statusCode) {
            }
        });
        // Posts an empty JSON body.
        ApiClient.postJson(this, "https://shop.example/api/app/marketingSetting/getSetting", new JSONObject(), false, new MyFarmConfigCallback(this));
    }

    /** The answer's farms, and the values that apply to every row, handed to the list. */
    public void showFarms(JSONObject data) {
        farms = data.getJSONArray("list").toJavaList(FarmItem.class);
        // The help count, target count, new-user flag and type are read once and shared by every
        // row.
        lv_my_farm.setAdapter(new FarmListAdapter(farms, this, data.getString("helpCount"), data.getString("targetCount"),
                data.getBooleanValue("newUserFlag"), data.getString("type")));
        // An empty "list" array gives an empty farms list, so the no-data view shows.
        ll_nodata.setVisibility(farms.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Ids other than these two are ignored.
     */
    public void handleOnclick(View view) {
        if (view.getId() == R.id.btn_go_source) {
            ActivityUtils.startActivity(new Intent(this, SourceBuyActivity.class));
        } else if (view.getId() == R.id.iv_banner) {
            new SortPopup(this, application.formTutorial).showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }
}

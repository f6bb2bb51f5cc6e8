/*
 * Shows a grid of purchasable gift cards sorted by newest, sales or price, with a button that
 * opens a bind dialog. A tab click in handleClick sets sortType, clears the shared giftcards list
 * and every tab marker through resetSortState, marks the chosen tab and calls loadGiftcards. The
 * request callback parses the response into a separate list. On the UI thread it swaps that list
 * into giftcards only if sortType still matches, then posts to handler, which shows the empty view
 * or refreshes the adapter. A JsonHolder event on EventBus can close the screen.
 */
package net.solrolia.ui.activity.giftcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiService;
import app.base.BaseActivity;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;
import app.model.JsonHolder;
import app.model.QuadTextModel;
import app.adapter.GiftCardAdapter;
import ui.giftcard.GiftCardBindDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.solrolia.R;
import net.solrolia.ui.activity.CommonHtmlActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import common.util.StringUtils;

/**
 * @Description:   礼品卡兑换界面
 */
public class GiftcardsBuyActivity extends BaseActivity {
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

    @BindView(R.id.gridview_gift)
    public GridView gridview_gift;
    @BindView(R.id.ll_nodata)
    public LinearLayout ll_nodata;
    //绑定按钮
    @BindView(R.id.buttonBind)
    public View buttonBind;

    /**
     * Set in onCreate to this activity; used for the list request and the detail intent.
     */
    public Context context;
    /**
     * Wraps the same giftcards list that loadGiftcards refills, so notifyDataSetChanged alone
     * makes the grid show new rows.
     */
    public GiftCardAdapter adapter;
    //升降序标识
    public boolean sortAscending;
    /**
     * Sort code sent to the server ("1" newest, "2" sales, "3" or "4" price); each response's own
     * code is compared with it to drop outdated results.
     */
    public String sortType = "1";
    public List<QuadTextModel> giftcards = new ArrayList<>();
    //接口请求实例
    public ApiService dataManager = ApiService.getInstance();
    /**
     * 主线程的Handler
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 means a non-empty list was stored and the grid must redraw; 1 means the
            // list came back empty.
            switch (msg.what) {
                case 0://礼品卡列表查询成功，刷新礼品卡列表
                    ll_nodata.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    break;
                case 1://礼品卡列表查询成功，没有数据
                    ll_nodata.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_giftcard);
        // Must follow setContentView, because binding looks views up in the inflated layout and
        // fails when a required id is missing.
        ButterKnife.bind(this, getWindow().getDecorView());
        context = GiftcardsBuyActivity.this;
        AppUtils.setStatusBarColor(this, getColor(R.color.white));
        adapter = new GiftCardAdapter(giftcards, GiftcardsBuyActivity.this);
        gridview_gift.setAdapter(adapter);
        //默认选中最新排序
        tv_new.performClick();
        gridview_gift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, CommonHtmlActivity.class);
                // The tapped position indexes giftcards, whose title field holds the card id taken
                // from the response.
                StringUtils.appendAsExtra(StringUtils.newBuilder("https://giftshop.example/app/#/giftcardDetail?cardId="),
                        giftcards.get(position).title, intent, "extraUrl", intent);
            }
        });
        // Subscribes onReceiveMsg to JsonHolder events; onDestroy removes the subscription.
        EventBus.getDefault().register(GiftcardsBuyActivity.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(GiftcardsBuyActivity.this);
    }

    @OnClick({R.id.tv_new, R.id.tv_sale_account, R.id.tv_price,R.id.buttonBind})
    public void handleClick(View view) {
        switch (view.getId()) {
            case R.id.tv_new://最新
                sortType = "1";
                resetSortState();
                tv_new.setSelected(true);
                bottom0.setVisibility(View.VISIBLE);
                loadGiftcards(sortType);
                break;
            case R.id.tv_sale_account://销量
                sortType = "2";
                resetSortState();
                tv_sale_account.setSelected(true);
                bottom1.setVisibility(View.VISIBLE);
                loadGiftcards(sortType);
                break;
            case R.id.tv_price://价格
                // The code comes from the flag's old value: with false (the initial state) the tap
                // requests "3" and shows the up arrow, then the flag turns true; the next tap
                // requests "4", shows the down arrow and turns it false again.
                if (sortAscending) {
                    sortType = "4";
                } else {
                    sortType = "3";
                }
                // Runs after the code is chosen and before an arrow is shown, because it hides
                // both arrows and restores iv_default.
                resetSortState();
                if (sortAscending) {
                    iv_desc.setVisibility(View.VISIBLE);
                    sortAscending = false;
                } else {
                    iv_asc.setVisibility(View.VISIBLE);
                    sortAscending = true;
                }
                tv_price.setSelected(true);
                iv_default.setVisibility(View.GONE);
                bottom2.setVisibility(View.VISIBLE);
                loadGiftcards(sortType);
                break;
            case R.id.buttonBind:
                GiftCardBindDialog dialog = new GiftCardBindDialog(GiftcardsBuyActivity.this);
                dialog.show2();
                break;
            default:
                break;
        }
    }

    /**
     * 重置排序视图状态
     */
    public final void resetSortState() {
        //清空数据
        giftcards.clear();
        // Hides every tab underline and both price arrows and clears all selections, so each
        // caller only has to mark its own tab afterwards.
        bottom0.setVisibility(View.GONE);
        bottom1.setVisibility(View.GONE);
        bottom2.setVisibility(View.GONE);
        iv_asc.setVisibility(View.GONE);
        iv_desc.setVisibility(View.GONE);
        iv_default.setVisibility(View.VISIBLE);
        tv_new.setSelected(false);
        tv_sale_account.setSelected(false);
        tv_price.setSelected(false);
    }

    /**
     * @Description: 加载礼品卡列表
     */
    public final void loadGiftcards(String sortType) {
        // Sends the sort code as the JSON body; only onSuccess changes the grid, and onFailure
        // leaves it as it was.
        ApiClient.post(context, "https://giftshop.example/api/app/gift/getList", StringUtils.jsonOf("sort", sortType), true, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject js) {
                // Overwritten for each card, so the last card's value decides the bind button;
                // with an empty data array it stays false.
                Boolean isShowBindingBtn = Boolean.FALSE;
                // Built apart from giftcards so the shared list is changed only inside the
                // UI-thread runnable below.
                final List<QuadTextModel> loaded = new ArrayList<>();
                JSONArray array = js.getJSONArray("data");
                if (array.size() > 0) {
                    for (int index = 0; index < array.size(); index++) {
                        //是否要绑定卡
                        isShowBindingBtn = array.getJSONObject(index).getBoolean("showBindingBtn");
                        QuadTextModel model = new QuadTextModel();
                        array.getJSONObject(index).getString("cardDenomination");
                        model.subtitle = array.getJSONObject(index).getString("cardName");//礼品卡名
                        // The card id is stored in title, which the item click handler reads back.
                        model.title = array.getJSONObject(index).getString("id");
                        model.code = array.getJSONObject(index).getString("cardSalePrice");//特惠价
                        model.remark = array.getJSONObject(index).getString("cardPic");//图片
                        loaded.add(model);
                    }
                }
                // Copied into a final local so the anonymous runnable can capture it.
                final boolean showBindingBtn = isShowBindingBtn;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Example: the user taps price (request "3") and then newest before the
                        // reply arrives; the field is now "1", so the price result is discarded
                        // instead of replacing the newest list.
                        if (!sortType.equals(GiftcardsBuyActivity.this.sortType)) {
                            return;
                        }
                        giftcards.clear();
                        giftcards.addAll(loaded);
                        handler.sendEmptyMessage(loaded.isEmpty() ? 1 : 0);
                        buttonBind.setVisibility(showBindingBtn ? View.VISIBLE : View.GONE);
                    }
                });
            }

            @Override
            public void onFailure(int statusCode) {}
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(JsonHolder model) {
        // Finishes only when the event's JSON has a non-null string under this key; any other
        // event is ignored.
        if (null != model.json.getString("closeGiftcardsBuyActivity")) {//退出界面
            finish();
        }
    }




}

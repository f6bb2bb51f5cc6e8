/*
 * Shows one tab of recommended goods in a two-column staggered grid and loads them in pages of 20.
 * onCreateView reads the tab's content id and position from the arguments, sets up the grid and
 * requests the page held in pageNum. The network callback wraps the response in a what-1 Message
 * for the main-looper handler. The handler turns each data row into a GoodsItem, updates the
 * adapter and records this tab's view in the shared pager. A page shorter than 20 rows posts an
 * isStop event, tagged with the tab position, over EventBus.
 */
package app.listener;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.solrolia.R;
import net.solrolia.ui.view.WrapContentHeightViewPager;

import org.greenrobot.eventbus.EventBus;

import app.adapter.GridGoodsAdapter;
import app.api.ApiService;
import app.model.GoodsItem;
import app.update.ApiClient;
import app.update.ResultCallback;

import common.util.StringUtils;

public class GoodsListFragment extends Fragment {
    public View contentView;
    public ApiService apiService = ApiService.getInstance();
    public Context context;
    public RecyclerView recyclerView;
    public StaggeredGridLayoutManager layoutManager;
    /**
     * The adapter holds this list by reference, so the handler changes it in place and then
     * notifies the adapter.
     */
    public List<GoodsItem> goodsList = new ArrayList();
    public GridGoodsAdapter adapter;
    public String content = "";
    /**
     * The handler reads this field, not the value passed to loadGoods, to choose between replacing
     * and appending; it starts at 1.
     */
    public int pageNum = 1;
    public int position;
    /**
     * Static, so every instance registers into the same pager's pageViews, keyed by its own
     * position.
     */
    public static WrapContentHeightViewPager pager;

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Page 1 replaces the list; later pages append to what is already there.
                if (pageNum == 1) goodsList.clear();
                JSONObject response = (JSONObject) msg.obj;
                JSONArray dataArray = response.getJSONArray("data");
                // Fewer than 20 rows marks the end of the category. For example, 12 rows posts
                // isStop "1" with currentPosition set to position, and those 12 rows are still
                // added below.
                if (dataArray.size() < 20) {
                     JSONObject stopEvent = StringUtils.jsonOf("isStop", "1");
                     stopEvent.put("currentPosition", position);
                     StringUtils.postEvent(stopEvent, EventBus.getDefault());
                }

                if (dataArray.size() > 0) {
                    for (int i = 0; i < dataArray.size(); i++) {
                        JSONObject item = dataArray.getJSONObject(i);
                        GoodsItem goodsItem = new GoodsItem();
                        goodsItem.id = String.valueOf(item.getIntValue("id"));
                        goodsItem.subTitle = item.getString("subTitle");
                        goodsItem.originalPrice = String.valueOf(item.getBigDecimal("originalPrice"));
                        goodsItem.membershipPrice = String.valueOf(item.getBigDecimal("membershipPrice"));
                        goodsItem.imageUrl = item.getString("productPic");
                        item.getString("keywords");
                        goodsItem.claimStatus = item.getString("claimStatus");
                        goodsItem.adoptPrice = item.getString("adoptPrice");
                        item.getString("unit");
                        goodsItem.stock = item.getString("stock");
                        // productPicWidthHeight is JSON text inside the row. A zero dimension is
                        // replaced by "800", and when the parse yields null, width and height stay
                        // unset.
                        JSONObject dimensions = JSON.parseObject(item.getString("productPicWidthHeight"));
                        if (dimensions != null) {
                            if (dimensions.getString("height").equals("0")) {
                                goodsItem.height = "800";
                            } else {
                                goodsItem.height = dimensions.getString("height");
                            }
                            if (dimensions.getString("width").equals("0")) {
                                goodsItem.width = "800";
                            } else {
                                goodsItem.width = dimensions.getString("width");
                            }
                        }
                        goodsList.add(goodsItem);
                    }

                    if (adapter != null) {
                        if (pageNum == 1) {
                            adapter.notifyDataSetChanged();
                        } else {
                            // Appended rows are assumed to start at (pageNum - 1) * 20. For
                            // pageNum 3 with 12 rows, that inserts 12 items from index 40, which
                            // matches the list only if every earlier page returned a full 20.
                            adapter.notifyItemRangeInserted((pageNum - 1) * 20, dataArray.size());
                        }
                    }

                    if (pager != null) {
                        // Stored only once a page has rows, so an empty first page leaves this
                        // position without a view in the pager.
                        pager.pageViews.put(position, contentView);
                    }
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_tab_fragment, null);
        context = getActivity();
        recyclerView = contentView.findViewById(R.id.gridview_goods);

        // Spacing 10 gives each item 10 on the left, right and top and 15 at the bottom, so two
        // neighbouring columns sit 20 apart.
        SpacingDecoration spacingDecoration = new SpacingDecoration(10);
        recyclerView.addItemDecoration(spacingDecoration);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GridGoodsAdapter(context, goodsList);
        recyclerView.setAdapter(adapter);

        // The arguments must hold content and position; content is the category id that loadGoods
        // sends as id.
        content = getArguments().getString("content");
        position = getArguments().getInt("position");
        loadGoods(content, pageNum);
        return contentView;
    }

    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
            rect.left = spacing;
            rect.right = spacing;
            rect.bottom = spacing + 5;
            rect.top = spacing;
        }
    }

    /**
     * The pageNum parameter shadows the field: the request uses the parameter, while the handler
     * uses the field.
     */
    public void loadGoods(String categoryId, final int pageNum) {
        JSONObject request = StringUtils.jsonOf("id", categoryId);
        StringUtils.putPaging(20, request, "pageSize", pageNum, "pageNum");
        // The reply goes to the main-looper handler so that list and adapter changes happen on the
        // main thread. onFailure is empty, so a failed page leaves the grid unchanged.
        ApiClient.postJson(context, "https://api.mall.example/api/app/home/getHomeRecommend", request, false, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                Message message = new Message();
                message.what = 1;
                message.obj = response;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int statusCode) {
            }
        });
    }
}

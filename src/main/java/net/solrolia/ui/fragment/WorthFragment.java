/*
 * Shows a paged product list in a two-column staggered grid inside a pull-to-refresh view. Once
 * ButterKnife has bound the views, onViewCreated builds the layout manager, item spacing and
 * adapter over the items list, attaches the scroll and go-to-top listeners, and starts a refresh
 * with a WorthRefreshListener attached. loadProducts sends a request with page size 20 for a given
 * page and hands the reply to a WorthListCallback built on this fragment. The fields are public,
 * so the listener and callback classes given this fragment can reach them, and any thread can send
 * to handler to have the adapter redrawn on the main thread.
 */
package net.solrolia.ui.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.WorthBuyingAdapter;
import app.api.ApiService;
import app.base.FontScaleFragment;
import app.listener.ScrollToTopListener;
import app.listener.WorthListCallback;
import app.listener.WorthRefreshListener;
import app.listener.WorthScrollListener;
import app.model.WorthBuyingItem;
import app.refresh.RefreshHeaderView;
import app.update.ApiClient;

import net.solrolia.R;

import common.util.StringUtils;

public class WorthFragment extends FontScaleFragment {

    @BindView(R.id.worth_xrefreshview)
    public XRefreshView xRefreshView;
    @BindView(R.id.gridview_worth)
    public RecyclerView mRecyclerView;
    @BindView(R.id.iv_gotop)
    public ImageView iv_gotop;

    /**
     * This same list object is what onViewCreated passes to WorthBuyingAdapter.
     */
    public List<WorthBuyingItem> items = new ArrayList<>();
    public WorthBuyingAdapter adapter;
    public StaggeredGridLayoutManager layoutManager;
    public Context context;
    /**
     * page starts at 1.
     */
    public int page = 1;
    public boolean loading;

    public ApiService apiClient = ApiService.getInstance();


    /**
     * The main looper is named explicitly, so messages are handled on the UI thread no matter
     * where the fragment is created; the message content is ignored, and any message triggers the
     * full redraw.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler runs on the main looper, so adapter notifications happen on the UI
            // thread whichever thread sends the message. The page's items were added off that
            // thread, so a layout may already have read them: the whole list is reported changed
            // rather than one range.
            adapter.notifyDataSetChanged();
        }
    };



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_worth_buying, container, false);
        context = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding has to come first: every line below dereferences xRefreshView, mRecyclerView or
        // iv_gotop, which are only set by this call.
        ButterKnife.bind(this, view);
        xRefreshView.setPullLoadEnable(true);
        int spanCount = 2; //每行显示的个数
        // The 10 goes straight into item offsets, which RecyclerView reads as pixels, not dp.
        SpaceDecoration spaceItemDecoration = new SpaceDecoration(10);
        mRecyclerView.addItemDecoration(spaceItemDecoration);
        mRecyclerView.setHasFixedSize(true);
        layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        // switch gap handling off
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new WorthBuyingAdapter(context, items);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new WorthScrollListener(this));
        iv_gotop.setOnClickListener(new ScrollToTopListener(this));
        refresh();

    }

    //瀑布流设置item间距
    public class SpaceDecoration extends RecyclerView.ItemDecoration {
        public int space;

        public SpaceDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            outRect.top = space + 5;
        }
    }


    private void refresh() {
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setSilenceLoadMore(true);
        xRefreshView.setCustomHeaderView(new RefreshHeaderView(context));
        xRefreshView.setXRefreshViewListener(new WorthRefreshListener(this));
        // startRefresh runs only after the listener is set, so the listener sees this first
        // refresh.
        xRefreshView.startRefresh();
    }





    public static void loadProducts(WorthFragment fragment, int pageNum) {
        // A new callback for each request, tied to the fragment passed in.
        WorthListCallback callback = new WorthListCallback(fragment);
        JSONObject params = new JSONObject();
        // Keep this 20 in step with the 20 of WorthListCallback's last-page check.
        StringUtils.putValues(20, params, "pageSize", pageNum, "pageNum");
        ApiClient.request(fragment.context, "https://shop.example/api/app/product/getProductBySaleList", params, false, callback);
    }



}

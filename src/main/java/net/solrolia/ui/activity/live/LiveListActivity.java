/*
 * Lists live entries in a ListView inside an XRefreshView and opens LiveDetailActivity when a row
 * is tapped. Loading is handed to LiveListRefreshListener, which receives this activity and so has
 * access to its public items, page, loading and handler fields. The handler switches between the
 * list and the empty-state view and refreshes the adapter on the main looper. A click converts
 * every loaded item into a SerializableTripleInfo, so the detail screen can page through all of
 * them.
 */
package net.solrolia.ui.activity.live;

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

import com.andview.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiService;
import app.base.BaseActivity;
import app.update.AppUtils;
import app.model.SerializableTripleInfo;
import app.model.TextModel;
import app.adapter.LiveListAdapter;
import app.live.listeners.LiveListRefreshListener;
import app.popup.FooterView;
import app.refresh.RefreshHeaderView;

import net.solrolia.R;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 直播列表Activity
 *
 */
public class LiveListActivity extends BaseActivity {

    public ArrayList<SerializableTripleInfo> selectedLives;
    public LiveListAdapter adapter;
    /**
     * This list is given to LiveListAdapter and read by the click handler, so row positions match
     * indexes in it; after changing it, send what == 0 to handler so the adapter is notified on
     * the main looper.
     */
    public List<TextModel> items = new ArrayList<>();
    public ApiService api = ApiService.getInstance();
    /**
     * Page counter starting at 1; nothing in this class changes it.
     */
    public int page = 1;

    @BindView(R.id.worth_xrefreshview)
    public XRefreshView xRefreshView;
    @BindView(R.id.ll_nodata)
    public LinearLayout ll_nodata;
    @BindView(R.id.lv_livelist)
    public ListView lv_livelist;
    public boolean loading;
    public Context context;

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // what 0 notifies the adapter, 2 shows the list and hides ll_nodata, 3 does the
            // reverse, and any other value is ignored.
            switch (msg.what) {
                case 0:
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    xRefreshView.setVisibility(View.VISIBLE);
                    ll_nodata.setVisibility(View.GONE);
                    break;
                case 3:
                    xRefreshView.setVisibility(View.GONE);
                    ll_nodata.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_live_list);
        context = this;
        AppUtils.setStatusBarColor(this, getColor(R.color.colorPrimaryDark));
        ButterKnife.bind(this,getWindow().getDecorView());
        adapter = new LiveListAdapter(items, context);
        lv_livelist.setAdapter(adapter);

        // Load-more is enabled but not automatic, so the footer loads only when pulled; the header
        // stays pinned for 1000 ms after a refresh, and scrolling back takes 300 ms.
        xRefreshView.startRefresh();
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setSilenceLoadMore(true);
        xRefreshView.setCustomFooterView(new FooterView(context));
        xRefreshView.setScrollBackDuration(300);
        xRefreshView.setCustomHeaderView(new RefreshHeaderView(this));
        xRefreshView.setXRefreshViewListener(new LiveListRefreshListener(this));

        lv_livelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each click rebuilds the whole list from items, not just the clicked row, so the
                // detail screen can page through every entry. title (the live id) becomes unit, note
                // becomes value (video path) and subtitle becomes label (product id).
                selectedLives = new ArrayList<>();
                SerializableTripleInfo product;
                for (TextModel _product : items) {
                    product = new SerializableTripleInfo();
                    product.unit = _product.title;
                    product.value = _product.note;
                    product.label = _product.subtitle;
                    selectedLives.add(product);
                }
                // position is the clicked row, and it matches that row's index in selectedLives
                // because the list is built from items in order; for example, tapping the third of
                // five rows sends five entries and index 2.
                Intent intent = new Intent (context, LiveDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("liveList", selectedLives);
                intent.putExtras(bundle);
                intent.putExtra("index", position);
                ActivityUtils.startActivity(intent);
            }
        });
    }
}

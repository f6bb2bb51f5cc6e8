/*
 * Shows a full-screen vertical pager of live videos with a product card for the current entry.
 * LiveListActivity passes an ArrayList of SerializableTripleInfo and a start index. In each entry,
 * value is the video path, label is the product id and unit is the id sent to the viewer-count
 * endpoint. onCreate builds the path list, wires the RecyclerView with MyLayoutManager and the
 * listener classes, and scrolls to the start index. loadProduct fetches product details, and its
 * callback posts them to handler, which fills the card on the main looper. index selects which
 * product the buy button opens.
 */
package net.solrolia.ui.activity.live;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiService;
import app.base.BaseActivity;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;
import app.model.SerializableTripleInfo;
import app.live.listeners.LiveDetailFinishListener;
import app.live.listeners.LiveDetailInfoListener;
import app.live.listeners.LiveDetailPageListener;
import app.live.listeners.LiveDetailPreparedListener;
import app.live.listeners.LiveDetailScrollListener;
import app.popup.LoadingDialog;

import net.solrolia.R;
import net.solrolia.ui.activity.CommonHtmlActivity;
import net.solrolia.ui.view.MyLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 直播Activity
 *
 */
public class LiveDetailActivity extends BaseActivity {

    /**
     * Start position used when no index extra is sent; only at this position does onCreate fetch
     * the product itself instead of scrolling.
     */
    public static final int     DEFAULT_INDEX           = 0;

    @BindView(R.id.iv_back)
    public ImageView backImg;						//返回按钮
    @BindView(R.id._img_icon)
    public ImageView img_icon;						//图标
    @BindView(R.id._tv_intro)
    public TextView tv_intro;
    @BindView(R.id._tv_price)
    public TextView tv_price;

    public MyLayoutManager 	layoutManager;
    public LiveVideoAdapter adapter;
    public RecyclerView 	recyclerView;

    /**
     * Becomes true only at the end of onCreate, after the adapter, the listeners and the initial
     * scroll are set up.
     */
    public boolean          initialized;
    public Context          context;
    public int              index;
    public ArrayList<SerializableTripleInfo>         products;

    /**
     * Video paths taken from each product's value in the same order as products, so adapter
     * position n and products.get(n) describe the same entry.
     */
    public ArrayList<String>         productNames     = new ArrayList<String>();
    public ApiService api             = ApiService.getInstance();

    /**
     * Runs on the main looper so network results can update views. Only what == 0 is handled, and
     * it carries the product response; a reply that comes after the screen has gone touches no view.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0 && !AppUtils.isActivityGone(LiveDetailActivity.this)) {
                JSONObject jsonObj = (JSONObject) msg.obj;
                JSONObject data = jsonObj.getJSONObject("data");
                tv_intro.setText(data.getString("name"));
                tv_price.setText(data.getString("membership_price"));
                Glide.with(context).
                        load(data.getString("product_pic")).
                        apply(new RequestOptions().
                                transform(new RoundedCorners(10))).
                        into(img_icon);
            }
        }
    };

    /**
     * Posts the product id (the label of products.get(index)) to the product endpoint. On success
     * the JSON is wrapped in a what == 0 Message so handler updates the views on the main looper;
     * failures are ignored. An index outside products throws before any request is made.
     */
    public final void loadProduct(int index) {
        JSONObject params = new JSONObject();
        params.put("productId", products.get(index).label);
        ApiClient.post(context, "https://mall.example/api/app/product/getProductForLive", params, false, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                Message msg = new Message();
                msg.obj = result;
                msg.what = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(int code) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        setContentView(R.layout.activity_live_detail);
        ButterKnife.bind(this,getWindow().getDecorView());
        // index falls back to 0 when the extra is missing; from LiveListActivity it is the clicked
        // row position, for example 2 for the third row.
        index 		= getIntent().getIntExtra("index", DEFAULT_INDEX);
        // products is read from the bundle key "liveList", which LiveListActivity fills with an
        // ArrayList of SerializableTripleInfo.
        products    = (ArrayList<SerializableTripleInfo>) getIntent().getExtras().getSerializable("liveList");

        context = this;

        for (SerializableTripleInfo product : products) {
            productNames.add(product.value);
        }

        //loading初始化与设置
        View loadview = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);

        // The dialog is built and configured here but not shown; its tip text is hidden, and back
        // press or a touch outside dismisses it.
        final Dialog loadingDialog = new LoadingDialog(context, R.style.MyDialogStyle);

        TextView tipTextView = (TextView)loadview.findViewById(R.id.tipTextView);
        tipTextView.setVisibility(View.GONE);

        loadingDialog.setContentView(loadview);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.addOnScrollListener(new LiveDetailScrollListener(this));
        layoutManager = new MyLayoutManager(this, RecyclerView.VERTICAL, false);
        adapter = new LiveVideoAdapter(LiveDetailActivity.this, productNames, index);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // This replaces the debounced listener that ButterKnife set on iv_back, so back clicks
        // reach LiveDetailFinishListener rather than handleOnClick.
        backImg.setOnClickListener(new LiveDetailFinishListener(this));
        layoutManager.pageChangeListener = new LiveDetailPageListener(this);

        // For a non-zero start, smoothScrollToPosition animates to that row; for example, index 2
        // scrolls past rows 0 and 1. For index 0 nothing scrolls, and loadProduct(0) is called
        // directly below.
        if (index != DEFAULT_INDEX) {
            recyclerView.smoothScrollToPosition(index);
        }

        initialized = true;

        if (index == DEFAULT_INDEX) {
            loadProduct(DEFAULT_INDEX);
        }

        JSONObject viewerParams = new JSONObject();
        // Reports one view for the opened entry, using its unit as the id; the callback is null,
        // so the response is not handled.
        viewerParams.put("id", products.get(index).unit);
        ApiClient.post(context, "https://mall.example/api/app/home/updateLiveViewers", viewerParams, false, null);
    }

    /**
     * Reached through the bindings in LiveDetailActivity_ViewBinding; the purchase case opens
     * CommonHtmlActivity with a URL built from the current product's label.
     */
    @OnClick({R.id.iv_back, R.id.ll_product})
    public void handleOnClick(View v) {
        switch(v.getId()) {
            case R.id.ll_product:
                //立即购买
                Intent intent = new Intent(context, CommonHtmlActivity.class);
                intent.putExtra("extraUrl", "https://mall.example/app/#/?id=" + products.get(index).label);
                ActivityUtils.startActivity(intent);
                break;
            case R.id.iv_back:
                //关闭按钮
                finish();
                break;
        }
    }

    /**
     * getChildAt counts only the row views currently attached to the RecyclerView, so index is a
     * child position, not an adapter position; the row's VideoView gets its prepared and info
     * listeners before start is called.
     */
    public static void playVideoAt(LiveDetailActivity activity, int index) {
        View itemView 			= activity.recyclerView.getChildAt(index);
        final VideoView videoView 	= (VideoView) itemView.findViewById(R.id.video_view);
        RelativeLayout rootLayout 	= (RelativeLayout) itemView.findViewById(R.id.root_view);

        final MediaPlayer[] mediaPlayer = new MediaPlayer[1];

        videoView.setOnPreparedListener(new LiveDetailPreparedListener(activity, videoView));

        videoView.setOnInfoListener(new LiveDetailInfoListener(activity, mediaPlayer));

        videoView.start();
    }

    public class LiveVideoAdapter extends RecyclerView.Adapter {

        public List<String> videoPaths;


        public LiveVideoAdapter(Context context, List<String> videoPaths, int selectIndex) {
            this.videoPaths         = videoPaths;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_pager, parent, false);
            return new LiveVideoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ((LiveVideoViewHolder) holder).videoView.setVideoPath(videoPaths.get(position));
        }

        @Override
        public int getItemCount() {
            return videoPaths.size();
        }

        public class LiveVideoViewHolder extends RecyclerView.ViewHolder {
            public VideoView videoView;

            public LiveVideoViewHolder(View itemView) {
                super(itemView);
                videoView 	= (VideoView) itemView.findViewById(R.id.video_view);
                RelativeLayout rootLayout 	= (RelativeLayout) itemView.findViewById(R.id.root_view);
            }
        }
    }
}

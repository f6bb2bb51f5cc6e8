/*
 * Drives the app's home screen. It draws the last saved home JSON at once, then fetches fresh home
 * content and a live list, and fills the banner, category icon grid, activity image, recommended
 * product list and category tabs from it. Network callbacks never touch views directly: they post
 * messages to a main-looper handler keyed by `what` (0 home data, 1 login prompt, 11 coupon popup,
 * 12 coupon claim result). Pull-to-refresh reloads everything and resets the selected tab.
 * Load-more advances the selected tab's page until an EventBus message marks that tab as finished.
 * `selectedTab`, `currentCategoryId` and `tabFragments` are shared with the listener classes that
 * receive `this`.
 */
package net.solrolia.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.ApiService;
import app.base.FontScaleFragment;
import app.model.CategoryInfo;
import app.model.GoodsItem;
import app.model.JsonHolder;
import app.model.PairTextInfo;
import app.model.ProductInfo;
import app.model.SerializableTripleInfo;
import app.ui.PreferenceStore;
import app.adapter.DirectAdapter;
import app.adapter.GridIconAdapter;
import app.listener.BannerViewCreator;
import app.listener.GoodsListFragment;
import app.listener.MainFragmentCallback;
import app.listener.MainMenuItemClickListener;
import app.listener.MainScrollListener;
import app.listener.MainTabCallback;
import app.listener.TabPageChangeListener;
import app.popup.CouponPopup;
import app.popup.LoginPopup;
import app.popup.NoticePopup;
import app.popup.VideoDialog;
import app.refresh.RefreshHeaderView;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.CommonHtmlActivity;
import net.solrolia.ui.activity.HomeSearchActivity;
import net.solrolia.ui.activity.LoginActivity;
import net.solrolia.ui.activity.MyFarmActivity;
import net.solrolia.ui.activity.ZzyxActivity;
import net.solrolia.ui.view.CustomSlidingTablayout;
import net.solrolia.ui.view.DragFloatActionButton;
import net.solrolia.ui.view.WrapContentHeightViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.fragment.app.FragmentPagerAdapter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.holder.Holder;

public class MainFragment extends FontScaleFragment {

    /**
     * The view fields are bound by ButterKnife.bind(this, view) in onViewCreated, so they are null
     * before that call.
     */
    @BindView(R.id.commonTabLayout)
    public CustomSlidingTablayout commonTabLayout;
    @BindView(R.id.vp_content)
    public WrapContentHeightViewPager mContentVp;
    @BindView(R.id.iv_gotop)
    public View iv_gotop;
    @BindView(R.id.iv_activity)
    public ImageView iv_activity;
    @BindView(R.id.gridview_icons)
    public GridView gridview_icons;
    @BindView(R.id.convenientBanner)
    public ConvenientBanner convenientBanner;
    @BindView(R.id.home_scrollview)
    public XScrollView home_scrollview;
    @BindView(R.id.xrefreshview)
    public XRefreshView xrefreshview;
    @BindView(R.id.viewDirect)
    public View viewDirect;
    @BindView(R.id.textDirectTitle)
    public TextView textDirectTitle;
    @BindView(R.id.textDirectSubTitle)
    public TextView textDirectSubTitle;
    @BindView(R.id.recyclerDirect)
    public RecyclerView recyclerDirect;
    @BindView(R.id.buttonMore)
    public View buttonMore;

    @BindView(R.id.farm_button)
    public DragFloatActionButton farm_button;
    /**
     * Built only in handler case 12, after a coupon claim returns res "200".
     */
    public NoticePopup noticePopup;

    /**
     * Set in onCreateView. An empty token means no login, and both the login prompt and the login
     * redirects depend on that.
     */
    public SolroliaApplication application;
    /**
     * bannerPics, bannerUrls and bannerNames are parallel lists: index i in each comes from the
     * same advertiseList entry. All three are cleared on every handleHomeData call.
     */
    public List<String> bannerPics = new ArrayList<>();
    public static final int defaultTab = 0;
    /**
     * name holds the activity image URL ("pic") and value its link ("url"). It stays null until an
     * activityList with at least one entry arrives, and the click handler checks for that.
     */
    public PairTextInfo activityInfo;
    /**
     * Replaced by a new list on each successful live-list response, so it is null until the first
     * one arrives.
     */
    public ArrayList<SerializableTripleInfo> liveList;
    /**
     * Cleared on each handleHomeData call alongside the other section lists.
     */
    public List<SerializableTripleInfo> cachedLives = new ArrayList<>();

    public TabPagerAdapter tabAdapter;
    public List<GoodsItem> tabItems = new ArrayList<>();
    /**
     * Created only once, the first time a category list arrives while the tab layout is still
     * empty. It is null before that, which is why the load-more and refresh paths check it.
     */
    public List<GoodsListFragment> tabFragments;
    public Context context;
    /**
     * Empty until the first category list arrives, then set to the first tab's id. It is passed to
     * every loadGoods call.
     */
    public String currentCategoryId = "";
    /**
     * Holds the page number most recently requested by load-more, copied from the selected tab's
     * pageNum + 1.
     */
    public int currentPage = 1;
    /**
     * Index into tabFragments used by load-more and refresh. It is also compared with the
     * currentPosition carried by EventBus messages.
     */
    public int selectedTab = 0;
    public ApiService httpHelper = ApiService.getInstance();
    public List<CategoryInfo> icons = new ArrayList<>();
    public GridIconAdapter iconAdapter;
    public List<String> bannerUrls = new ArrayList<>();
    public List<String> bannerNames = new ArrayList<>();
    public DirectAdapter directAdapter;
    /**
     * Slots 0, 1 and 2 hold title, content and bottom. The coupon popup (case 11) and the notice
     * popup (case 12) both write these slots, so each overwrites the other's texts.
     */
    public String[] couponTexts = new String[3];
    public LoginPopup loginPopup;
    public CouponPopup couponPopup;
    /**
     * Shared by the login and coupon popups. Which one was clicked is decided by which is
     * currently showing, and the login popup is checked first.
     */
    public View.OnClickListener popupClickListener = new View.OnClickListener() {//为弹窗的每个按钮添加点击监听
        public void onClick(View v) {//按钮处理的动作
            if (loginPopup != null && loginPopup.isShowing()) {//隐藏登录窗
                if (application.token.equals("")) {
                    ActivityUtils.startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                loginPopup.dismiss();
            } else if (couponPopup != null && couponPopup.isShowing()) {//隐藏优惠券窗，领取优惠券
                couponPopup.dismiss();

                if (v.getId() == R.id.btn_know) {//隐藏优惠券显示窗口后，立即领取优惠券
                    // The response goes to the handler as message 12, which builds and shows the
                    // notice popup on the main looper.
                    ApiClient.request(context, "https://shop.example/api/app/home/getCoupon", new JSONObject(), false, new ResultCallback() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            Message msg = new Message();
                            msg.what = 12;
                            msg.obj = jsonObject;
                            handler.sendMessage(msg);
                        }

                        @Override
                        public void onFailure(int code) {
                        }
                    });
                }
            }
        }
    };
    /**
     * Every branch runs inside one try/catch. Malformed JSON or a missing view therefore only logs
     * an error and leaves the screen as it was.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                switch (msg.what) {
                    case 0:
                        JSONObject jsonObject = (JSONObject) msg.obj;
                        handleHomeData(jsonObject);
                        break;
                    // Sent once from onViewCreated with a 300 ms delay. The prompt is built only
                    // when no token is present at that moment.
                    case 1:
                        if (application.token.equals("")) {
                            loginPopup = new LoginPopup(context, popupClickListener);//实例化弹窗

                            // The activity's window only supplies an anchor view for
                            // showAtLocation. With Gravity.BOTTOM and offsets 0, 0, the popup sits
                            // at the bottom of the window.
                            View v_action = getActivity().getWindow().getDecorView();
                            // When AppUtils reports the activity as gone, the popup is created but
                            // never shown.
                            if (!AppUtils.isActivityGone(getActivity())) {
                                loginPopup.showAtLocation(v_action.<View>findViewById(R.id.rl_ttj), Gravity.BOTTOM, 0, 0);//在底部显示登录弹窗
                            }
                        }
                        break;
                    // msg.obj is the "data" object from the available-coupons response, and it is
                    // sent only when its "popup" flag was true.
                    case 11://优惠券接口返回成功
                        JSONObject data1 = (JSONObject) msg.obj;
                        couponTexts[0] = data1.getString("title");
                        couponTexts[1] = data1.getString("content");
                        couponTexts[2] = data1.getString("bottom");
                        couponPopup = new CouponPopup(context, popupClickListener, couponTexts);
                        View v_action = getActivity().getWindow().getDecorView();
                        if (!AppUtils.isActivityGone(getActivity())) {
                            couponPopup.showAtLocation(v_action.<View>findViewById(R.id.rl_ttj), Gravity.BOTTOM, 0, 0);//在底部显示优惠券弹窗
                        }
                        break;
                    case 12://领取优惠券接口返回
                        JSONObject jsonobj = (JSONObject) msg.obj;
                        // The claim result is wrapped in "data". Only res "200" shows the notice
                        // popup; any other result passes the server's "message" to
                        // AppUtils.runOnUiThread.
                        JSONObject obj = jsonobj.getJSONObject("data");
                        if (null != obj && obj.getString("res").equals("200")) {
                            couponTexts[0] = obj.getString("title");
                            couponTexts[1] = obj.getString("content");
                            couponTexts[2] = obj.getString("bottom");
                            noticePopup = new NoticePopup(context, couponTexts);
                            View v_action1 = getActivity().getWindow().getDecorView();
                            if (!AppUtils.isActivityGone(getActivity())) {
                                noticePopup.showAtLocation(v_action1.<View>findViewById(R.id.rl_ttj), Gravity.BOTTOM, 0, 0);//在底部显示通知弹窗
                            }
                        } else {
                            if (null != obj) {
                                AppUtils.runOnUiThread(obj.getString("message"));
                            }
                        }
                        break;
                }
            } catch (Exception error) {
                Log.e("runtime", error.toString());
            }
        }
    };

    public MainFragment() {
        new ArrayList<>();
    }

    /**
     * Called on pull-to-refresh, and callers check that tabFragments is non-null and non-empty.
     * Every tab's goods list is emptied, but only the selected tab resets pageNum to 1 and reloads
     * page 1; the other tabs keep their previous pageNum.
     */
    public static void reloadTabs(MainFragment home) {
        for (int i = 0; i < home.tabFragments.size(); i++) {
            home.tabFragments.get(i).goodsList.clear();
        }
        home.tabFragments.get(home.selectedTab).pageNum = 1;
        home.tabFragments.get(home.selectedTab).loadGoods(home.currentCategoryId, 1);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main, container, false);
        context = getActivity();
        // Colours the status bar main_green with light mode turned off, each time the view is
        // created.
        AppUtils.setStatusBarColor(getActivity(), ColorUtils.getColor(R.color.main_green));
        BarUtils.setStatusBarLightMode(getActivity(), false);
        application = SolroliaApplication.instance;
        ButterKnife.bind(getActivity());
        return v;
    }

    /**
     * Balances the registration in onViewCreated, which is guarded by isRegistered so that a
     * recreated view does not register twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each time the fragment is shown again after being hidden, the scroll view returns to the
     * top. The scroll is posted so that it runs after any pending layout.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            home_scrollview.post(new Runnable() {
                @Override
                public void run() {
                    home_scrollview.scrollTo(0, 0);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner auto-turning stops here and restarts in onResume with a 3000 ms interval.
        convenientBanner.stopTurning();
    }

    /**
     * Set to true once an EventBus message reports that the selected tab has no more data. It
     * blocks load-more until a pull-to-refresh resets it.
     */
    public boolean isStopped;

    /**
     * Acts only when isStop is "1" and currentPosition equals selectedTab, so messages about other
     * tabs are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(JsonHolder json) {
        JSONObject jsonObject = json.json;
        if (jsonObject.getString("isStop") != null && jsonObject.getString("isStop").equals("1") && selectedTab == jsonObject.getInteger("currentPosition")) {
            isStopped = true;
            xrefreshview.setLoadComplete(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        convenientBanner.startTurning(3000L);
        // Asks for coupons at most once per day per process, and only when logged in.
        // couponPopupDate is updated on any successful response, even when data is missing or
        // popup is false, so the request is not repeated that day.
        if (!application.token.equals("") && !application.couponPopupDate.equals(AppUtils.formatToday("1"))) {
            ApiClient.request(context, "https://shop.example/api/app/home/getAvailableCoupons", new JSONObject(), false, new ResultCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    application.couponPopupDate = AppUtils.formatToday("1");
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (null == data) {
                        return;
                    }
                    boolean show = data.getBoolean("popup");
                    if (show) {//有可用的优惠券,弹窗
                        Message msg = new Message();
                        msg.what = 11;
                        msg.obj = data;
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void onFailure(int code) {
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binds the fields to this fragment's own view; until this call the fields used below are
        // not set.
        ButterKnife.bind(this, view);
        // The floating farm button shows an animated GIF loaded from the app's assets.
        Glide.with(getActivity()).load("file:///android_asset/farm_icon.gif").into(farm_button);

        xrefreshview.setPullRefreshEnable(true);//允许下拉
        xrefreshview.setAutoLoadMore(true);//滑动到底部自动加载数据
        xrefreshview.setPullLoadEnable(true);//允许上啦
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPinnedTime(1000);
        xrefreshview.setSilenceLoadMore(true);
        xrefreshview.setNestedScrollingEnabled(false);
        RefreshHeaderView header = new RefreshHeaderView(context);
        xrefreshview.setCustomHeaderView(header);
        // The no-argument onRefresh only stops the header after 1000 ms. The data reload is done
        // in onRefresh(boolean) below.
        xrefreshview.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                xrefreshview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xrefreshview.stopRefresh();
                    }
                }, 1000L);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // After 500 ms the selected tab asks for its next page. For example, pageNum 1
                // becomes currentPage 2 and loadGoods(currentCategoryId, 2) is called.
                // stopLoadMore runs even when no tabs exist yet. When isStopped is set, the footer
                // is marked complete instead.
                xrefreshview.postDelayed(new Runnable() {
                    @Override
                    @SuppressLint("NewApi")
                    public void run() {
                        if (!isStopped) {
                            if (tabFragments != null && tabFragments.size() > 0) {
                                currentPage = tabFragments.get(selectedTab).pageNum + 1;
                                tabFragments.get(selectedTab).pageNum = currentPage;
                                tabFragments.get(selectedTab).loadGoods(currentCategoryId, currentPage);
                            }
                            xrefreshview.stopLoadMore();
                        } else {
                            xrefreshview.setLoadComplete(true);
                        }
                    }
                }, 500L);
            }

            @Override
            public void onHeaderMove(final double percent, final int offset) {
            }

            // Clears the stop flag and the footer's complete state, so that load-more works again
            // after the refresh.
            @Override
            public void onRefresh(boolean isSilence) {
                isStopped = false;
                xrefreshview.setLoadComplete(false);
                requestHomeData();
                if (tabFragments != null && tabFragments.size() > 0) {
                    reloadTabs(MainFragment.this);
                }
            }
        });
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Triggers handler case 1, the login prompt, 300 ms after the view is set up.
        handler.sendEmptyMessageDelayed(1, 300L);

        home_scrollview.setOnScrollListener(new XScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l, int height, int oldl, int oldt) {
                // The go-top button appears only past 1200 and fades in over the next 1200. For
                // example, 1800 gives an alpha of (1800-1200)/1200 = 0.5, and 2400 gives 1.
                iv_gotop.setVisibility(height > 1200 ? View.VISIBLE : View.GONE);
                if (height > 1200) {
                    iv_gotop.setAlpha((height - 1200) / 1200f);
                }
            }

            @Override
            public void onScrollStateChanged(ScrollView view, int state, boolean toBottom) {
            }
        });
        recyclerDirect.setLayoutManager(new LinearLayoutManager(context));
        directAdapter = new DirectAdapter();
        recyclerDirect.setAdapter(directAdapter);
        // Only the video button reacts to child clicks; it plays the row's videoUrl in a
        // VideoDialog.
        directAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ProductInfo info = (ProductInfo) directAdapter.getItem(position);
                if (view.getId() == R.id.buttonVideo) {
                    new VideoDialog(getActivity()).playVideo(info.videoUrl);
                }
            }
        });
        // A row click logs an analytics event and opens remark in CommonHtmlActivity. remark is
        // the product page address that handleHomeData built from pmsProdId.
        directAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductInfo info = (ProductInfo) directAdapter.getItem(position);
                MobclickAgent.onEvent(context, "home_claim_click");
                Intent intent = new Intent(context, CommonHtmlActivity.class);
                intent.putExtra("extraUrl", info.remark);
                ActivityUtils.startActivity(intent);
            }
        });

        // The home JSON saved by the last successful request is drawn first, so the screen is
        // filled before the network answers. A missing or unparsable cache leaves storedHomeData
        // null and is skipped, and the fresh request is sent either way.
        String home = SolroliaApplication.storage.preferences.getString("homeData", "");
        JSONObject storedHomeData = null;
        try {
            storedHomeData = JSON.parseObject(home);
        } catch (Exception ignored) {
        }
        if (storedHomeData != null) {
            handleHomeData(storedHomeData);
        }
        requestHomeData();
    }

    /**
     * Expects the home JSON to have a top-level "data" object. Each section list is cleared and
     * then refilled. When called from the handler, a missing array throws into the handler's
     * catch, and the sections after it are left unchanged.
     */
    public final void handleHomeData(JSONObject jsonObject) {
        JSONObject data = jsonObject.getJSONObject("data");
        bannerPics.clear();
        bannerUrls.clear();
        icons.clear();
        bannerNames.clear();
        cachedLives.clear();
        tabItems.clear();
        //banner
        JSONArray banners = data.getJSONArray("advertiseList");
        // Banner pages and listeners are replaced only when advertiseList is non-empty. Both
        // listeners and the page creator receive this fragment.
        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                JSONObject json = banners.getJSONObject(i);
                bannerPics.add(json.getString("pic"));
                bannerUrls.add(json.getString("url"));
                bannerNames.add(json.getString("name"));
            }
            List<String> datas = bannerPics;
            ConvenientBanner banner = convenientBanner;
            MainFragmentCallback itemClickListener = new MainFragmentCallback(this);
            banner.setOnItemClickListener(itemClickListener);
            banner.setPages(new BannerViewCreator(this), datas);
            MainScrollListener scrollListener = new MainScrollListener(this);
            banner.setOnPageChangeListener(scrollListener);
            // Two drawables serve as the indicator's two states.
            banner.setPageIndicator(new int[]{R.mipmap.page_indicator, R.mipmap.page_indicator2});
            // 指示器水平居中
            banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        }

        //主页单个子菜单
        JSONArray menus = data.getJSONArray("productCategoryList");
        if (menus.size() > 0) {
            for (int i = 0; i < menus.size(); i++) {
                JSONObject menuJson = menus.getJSONObject(i);
                final CategoryInfo info = new CategoryInfo();
                info.icon = menuJson.getString("icon");
                info.name = menuJson.getString("name");
                info.id = menuJson.getString("id");
                // url is copied only when present and non-empty; otherwise info.linkUrl keeps its
                // default.
                if (menuJson.getString("url") != null && !menuJson.getString("url").equals("")) {
                    info.linkUrl = menuJson.getString("url");
                }
                icons.add(info);
            }
            final List<CategoryInfo> datas = icons;
            // The grid gets a new adapter and click listener on every call, both built on the
            // refreshed icons list.
            gridview_icons.setVisibility(View.VISIBLE);
            iconAdapter = new GridIconAdapter(datas, context, "0");
            gridview_icons.setAdapter(iconAdapter);
            gridview_icons.setOnItemClickListener(new MainMenuItemClickListener(this, datas));
        }

        //活动推广信息
        JSONArray activities = data.getJSONArray("activityList");
        // Only the first entry of activityList is used. An empty list hides the activity image.
        if (activities.size() > 0) {
            iv_activity.setVisibility(View.VISIBLE);
            JSONObject activityJson = activities.getJSONObject(0);
            activityInfo = new PairTextInfo();
            String activityName = activityJson.getString("name");//预留
            activityInfo.name = activityJson.getString("pic");
            activityInfo.value = activityJson.getString("url");
            if (!AppUtils.isActivityGone(getActivity())) {
                Glide.with(context).load(activityInfo.name).placeholder(R.mipmap.promotion_enter).into(iv_activity);
            }
        } else {
            iv_activity.setVisibility(View.GONE);
        }

        JSONArray direct = data.getJSONArray("pmsHomePicList");
        String recommendName = data.getString("recommendName");
        // The title and subtitle are set even when the list turns out to be empty and the section
        // is hidden.
        textDirectTitle.setText(recommendName);
        textDirectSubTitle.setText(data.getString("recommendSubName"));
        if (direct == null || direct.isEmpty()) {
            viewDirect.setVisibility(View.GONE);
        } else {
            viewDirect.setVisibility(View.VISIBLE);
            List<ProductInfo> productList = new ArrayList<>();
            for (int i = 0; i < direct.size(); i++) {
                JSONObject item = direct.getJSONObject(i);
                ProductInfo productInfo = new ProductInfo();
                // The product page address is built by appending pmsProdId; the row click handler
                // opens it.
                productInfo.remark = "https://shop.example/app/#/?id=" + item.getString("pmsProdId");
                // tagName is split on commas, so "a,b" becomes ["a", "b"]. A null tagName leaves
                // tags at its default.
                if (item.getString("tagName") != null)
                    productInfo.tags = Arrays.asList(item.getString("tagName").split(","));
                productInfo.description = item.getString("name");
                productInfo.productName = item.getString("subTitle");
                productInfo.imageUrl = item.getString("productPic");
                productInfo.videoUrl = item.getString("vedioPic");
                productInfo.price = item.getString("adoptPrice");
                String unit = item.getString("unit");
                productInfo.origin = item.getString("location");
                productList.add(productInfo);
            }
            // Replaces the adapter's whole data set with this response's products.
            directAdapter.setNewInstance(productList);
        }
        // The listener is set again on each call, so the More page always receives the latest
        // recommendName as its title.
        buttonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ZzyxActivity.class)
                        .putExtra("title", recommendName));
            }
        });

        //精选栏目信息
        JSONArray categories = data.getJSONArray("productCategoryRecommendList");
        if (categories.size() > 0) {
            for (int i = 0; i < categories.size(); i++) {
                JSONObject json = categories.getJSONObject(i);
                GoodsItem item = new GoodsItem();
                // The tab id comes from the integer id. The title joins name and subtitle with a
                // comma: "Fruit" and "Fresh" give "Fruit,Fresh", and a missing subtitle gives
                // "Fruit,null" through string concatenation.
                item.id = String.valueOf(json.getIntValue("id"));
                item.title = json.getString("name") + "," + json.getString("subtitle");
                tabItems.add(item);
            }
            // The child fragment manager and the pager are only touched while the fragment is
            // attached.
            if (this.isAdded()) {
                List<GoodsItem> tabEntities = tabItems;
                try {
                    // Tabs are built only while the tab layout is empty. Later calls refresh
                    // tabItems, which the adapter reads for getCount and getPageTitle, but they
                    // keep the existing fragments and pager.
                    if (commonTabLayout.getTabCount() == 0) {
                        String[] entities = new String[tabEntities.size()];
                        tabFragments = new ArrayList<>();
                        for (int i = 0; i < tabEntities.size(); i++) {
                            entities[i] = tabEntities.get(i).title;
                            String categoryId = tabEntities.get(i).id;
                            Bundle bundle = new Bundle();
                            // Each GoodsListFragment receives its category id under "content" and
                            // its tab index under "position".
                            bundle.putString("content", categoryId);
                            bundle.putInt("position", i);
                            GoodsListFragment fragment = new GoodsListFragment();
                            fragment.setArguments(bundle);
                            // pager is a static field shared by every GoodsListFragment, so
                            // all tabs see the same pager.
                            GoodsListFragment.pager = mContentVp;
                            tabFragments.add(fragment);
                        }
                        tabAdapter = new TabPagerAdapter(getChildFragmentManager());
                        mContentVp.setAdapter(tabAdapter);
                        // An offscreen limit equal to the tab count keeps every tab fragment alive
                        // instead of letting the pager destroy distant ones.
                        mContentVp.setOffscreenPageLimit(tabEntities.size());
                        commonTabLayout.setViewPager(mContentVp, entities);
                        commonTabLayout.setOnTabSelectListener(new MainTabCallback(this));
                        mContentVp.addOnPageChangeListener(new TabPageChangeListener(this));
                    }
                } catch (Exception error) {
                    Log.e("runtime", "initTab - " + error.toString());
                }
            }
            // The first category becomes the current one only when none is set yet. A refresh does
            // not change a choice already made.
            if (currentCategoryId.equals("")) {
                currentCategoryId = tabItems.get(0).id;
            }
        }
    }

    /**
     * Sends two independent requests whose callbacks do not depend on each other.
     */
    public final void requestHomeData() {
        ApiClient.request(context, "https://shop.example/api/app/home/getHomeContent", new JSONObject(), false, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = jsonObject;
                // The handler is posted before the cache write. The write uses commit, so the
                // saved JSON is stored synchronously for the next cache render in onViewCreated.
                handler.sendMessage(msg);
                PreferenceStore pref = SolroliaApplication.storage;
                String homeData = jsonObject.toJSONString();
                pref.editor.putString("homeData", homeData);
                pref.editor.commit();
            }

            @Override
            public void onFailure(int code) {
            }
        });

        httpHelper.loadLiveList(context, 1, 10000, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                liveList = new ArrayList<>();
                // Each live entry maps id to unit, liveUrl to value and productId to label.
                JSONArray lives = jsonObject.getJSONArray("data");
                if (lives.size() > 0) {
                    for (int i = 0; i < lives.size(); i++) {
                        JSONObject json = lives.getJSONObject(i);
                        SerializableTripleInfo liveSquare = new SerializableTripleInfo();
                        liveSquare.unit = json.getString("id");
                        liveSquare.value = json.getString("liveUrl");
                        liveSquare.label = json.getString("productId");
                        liveList.add(liveSquare);
                    }
                }
            }

            @Override
            public void onFailure(int code) {
            }
        });
    }

    @OnClick({R.id.iv_activity, R.id.iv_search, R.id.farm_button, R.id.iv_gotop})
    public void onClickView(View view) {
        switch (view.getId()) {
            // The activity image does nothing until activityInfo has been set by handleHomeData.
            case R.id.iv_activity:
                if (activityInfo != null) {
                    MobclickAgent.onEvent(context, "home_activity_click");
                    openLink(activityInfo.value);
                }
                break;
            case R.id.iv_gotop:
                home_scrollview.smoothScrollTo(0, 0);
                break;
            case R.id.iv_search:
                ActivityUtils.startActivity(new Intent(context, HomeSearchActivity.class));
                break;
            case R.id.farm_button:
                MobclickAgent.onEvent(context, "home_farm_click");
                // An empty userId sends the user to login with fromFarm "1" instead of opening the
                // farm page.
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

    /**
     * Handles three link forms. In-app links name an Activity class that is loaded by reflection,
     * a login-gated variant does the same only when a token is present, and anything else opens in
     * CommonHtmlActivity. A class name that cannot be found is only printed and nothing opens.
     */
    public final void openLink(String url) {
        if (url.contains("app_ttj://")) {
            if (url.length() > 10) {
                String[] urlStr = url.substring(10).split("&");
                String path = urlStr[1].replace("Android=", "");
                try {
                    Class<?> cls = Class.forName(path);
                    startActivity(new Intent(context, cls));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else if (url.contains("app_ttj_login://")) {//需要登录才能打开的页面
            if (application.token.equals("")) {
                startActivity(new Intent(context, LoginActivity.class));
            } else {
                if (url.length() > 16) {
                    String[] urlStr = url.substring(16).split("&");
                    String path = urlStr[1].replace("Android=", "");
                    try {
                        Class<?> cls = Class.forName(path);
                        startActivity(new Intent(context, cls));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // Hash-route paths are joined to the web app base after every "/#/" is removed, so
            // "/#/goods?id=5" becomes the base followed by "goods?id=5". Any other value is opened
            // as given.
            if (url.startsWith("/#/")) {
                Intent intent = new Intent(context, CommonHtmlActivity.class);
                intent.putExtra("extraUrl", "https://shop.example/app/#/" + url.replace("/#/", ""));
                startActivity(intent);
            } else {
                Intent intent = new Intent(context, CommonHtmlActivity.class);
                intent.putExtra("extraUrl", url);
                startActivity(intent);
            }
        }
    }

    /**
     * Titles and the page count come from tabItems, while pages come from tabFragments. The two
     * lists are the same length when handleHomeData builds the tabs.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return tabItems.get(i).title;
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabItems.size();
        }
    }

    /**
     * Banner page holder that loads the image URL given to updateUI into item_image.
     * placeholderType "0" selects the loading image and "1" the hot-sale image; any other value
     * passes 0 as the placeholder resource.
     */
    public class ImageHolder extends Holder {

        public ImageView image;
        public String placeholderType = "";

        public ImageHolder(View view, String placeholderType) {
            super(view);
            this.placeholderType = placeholderType;
        }

        @Override
        public void initView(View view) {
            image = view.findViewById(R.id.item_image);
        }

        @Override
        public void updateUI(Object dataObject) {
            String dataItem = (String) dataObject;
            int placeholderResId = 0;
            if (placeholderType.equals("0")) {
                placeholderResId = R.mipmap.loading;
            } else if (placeholderType.equals("1")) {
                placeholderResId = R.mipmap.hot_sale_pic;
            }
            Glide.with(getActivity()).load(dataItem).placeholder(placeholderResId).into(image);
        }
    }
}

/*
 * Hosts the five bottom tabs and routes app-wide events to them. onCreate restores the saved cart,
 * binds views, shows the home tab and sends startup requests. onResume refreshes the cart badge,
 * may show the membership dialog, and rate-limits an update check and a promo popup. Network
 * callbacks and EventBus events pass their UI effects through the main-thread handler, keyed by
 * message code. Tab clicks share one routine that adds each fragment once and after that only
 * hides or shows it, and deep links in the launch or new intent open a web page activity.
 */
package net.solrolia.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.ui.callback.ExitAppTask;
import app.ui.callback.MainPriceCallback;
import app.popup.ActiveBannerCallback;
import app.popup.ActiveDialog;
import app.popup.UpdateDialog;
import app.popup.VipDialog;
import app.core.ui.popup.VipGifListener;
import app.popup.VipCloseListener;
import app.listener.PrivateSaleFragment;
import app.update.ResultCallback;
import app.update.ApiClient;
import app.update.UpdateChecker;
import app.update.InstallPermissionHelper;
import app.update.AppUtils;
import app.model.JsonHolder;
import app.ui.DownloadHelper;
import app.ui.bag.CartStore;
import app.api.ApiService;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.bean.BagBean;
import net.solrolia.ui.fragment.CartFragment;
import net.solrolia.ui.fragment.MainFragment;
import net.solrolia.ui.fragment.MineFragment;
import net.solrolia.ui.fragment.WorthFragment;

import org.greenrobot.eventbus.ThreadMode;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.fragment.app.FragmentTransaction;
import com.blankj.utilcode.util.ActivityUtils;
import app.json.JsonUtils;
import common.util.StringUtils;
import q.rorbin.badgeview.QBadgeView;

public class MainActivity extends AppCompatActivity {

    //底部Tab的布局
    @BindView(R.id.ll_homepage)
    public LinearLayout ll_homepage;
    @BindView(R.id.ll_mine)
    public LinearLayout ll_mine;
    @BindView(R.id.ll_shopping_cart)
    public LinearLayout ll_shopping_cart;


    //五个Tab下的图片
    public ImageView ivHomepage;
    public ImageView ivWorthBuying;
    public ImageView ivPrivateSale;
    public ImageView ivShoppingCart;
    public ImageView ivMine;
    //五个Tab下的文字
    public TextView tvHomepage;
    public TextView tvWorthBuying;
    public TextView tvPrivateSale;
    public TextView tvShoppingCart;
    public TextView tvMine;
    //五个fragment
    public Fragment homeFragment;
    public Fragment worthFragment;
    public Fragment privateSaleFragment;
    public Fragment cartFragment;
    public Fragment mineFragment;

    public FragmentManager fragmentManager;
    public SolroliaApplication application;


    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * only ever shows the hint.
     */
    public long lastBackPressMillis;

    public UpdateDialog updateDialog;

    private VipDialog vipDialog;

    /**
     * Set from the server's forcedFlag in the update handler and read by the dialog's button
     * listener. When true, the dialog is not dismissed and its button is locked once the download
     * starts.
     */
    public boolean forcedUpdate = false;

    /**
     * Badge drawn on the cart tab. Message code 5 sets its number and code 6 resets it to 0.
     */
    public QBadgeView cartBadge;
    public ActiveDialog popupHelper;
    public Context context;
    /**
     * Client handed to the membership dialog when onResume first builds it.
     */
    public ApiService apiClient = ApiService.getInstance();
    /**
     * Bound to the main looper, so messages posted from network callbacks or EventBus handlers
     * touch views on the UI thread. Code 1 carries an update-check response, 2 selects the home
     * tab, 5 sets the cart badge to arg1 and 6 resets it; 3 and 4 are accepted and do nothing.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                JSONObject jsonObject = (JSONObject) msg.obj;
                if (jsonObject.containsKey("data")) {
                    final JSONObject data = jsonObject.getJSONObject("data");
                    //1强制
                    if (data.getString("forcedFlag").equals("1")) {
                        forcedUpdate = true;
                    } else {
                        forcedUpdate = false;
                    }

                    long version_code = DownloadHelper.parseVersionCode(data.getString("newVersion"));
                    // Both the server's name and the installed name go through the same parser, so
                    // the two codes compare like for like.
                    long currentVersion_code = DownloadHelper.parseVersionCode(com.blankj.utilcode.util.AppUtils.getAppVersionName());
                    // The update is offered only when the server's version name differs from the
                    // installed one and its parsed code is not lower. An equal name shows nothing,
                    // and a different name that parses lower is treated as older.
                    if (!data.getString("newVersion").equals(com.blankj.utilcode.util.AppUtils.getAppVersionName()) && version_code >= currentVersion_code) {
                        // Release notes arrive separated by semicolons and each becomes its own
                        // line, so "a;b" shows as two lines.
                        String updateContent = data.getString("updateContent").replace(";", "\n");
                        final String downUrl = data.getString("downUrl");
                        updateDialog = new UpdateDialog(context, updateContent, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A normal update closes the dialog at once. A forced one keeps it
                                // on screen and locks the button so the user can neither leave nor
                                // tap again.
                                if (!forcedUpdate) {
                                    updateDialog.dismiss();
                                } else {
                                    updateDialog.confirmButton.setText("下载中...");
                                    updateDialog.confirmButton.setEnabled(false);
                                }
                                DownloadHelper downloadHelper = new DownloadHelper(context, downUrl);
                                // 没有正在进行的下载时才开始下载
                                DownloadManager.Query query = new DownloadManager.Query();
                                // Looks for a running download under this helper's id. A request
                                // is enqueued only when the cursor has no row, and the cursor is
                                // closed as soon as that answer is read.
                                query.setFilterById(downloadHelper.downloadId);
                                query.setFilterByStatus(DownloadManager.STATUS_RUNNING);
                                Cursor cursor = downloadHelper.downloadManager.query(query);
                                boolean running = cursor.moveToNext();
                                cursor.close();
                                if (!running) {
                                    // Allows mobile or Wi-Fi, lists the download in the system
                                    // downloads screen and shows a progress notification.
                                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadHelper.url));
                                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                                    request.setVisibleInDownloadsUi(true);
                                    request.setTitle("商城");
                                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                                    request.setDestinationInExternalFilesDir(downloadHelper.context, Environment.DIRECTORY_DOWNLOADS, DownloadHelper.fileName);
                                    // Keeps the new id on the helper.
                                    downloadHelper.downloadId = downloadHelper.downloadManager.enqueue(request);
                                }
                            }


                        }, forcedUpdate);
                        View view = getWindow().getDecorView();
                        // Skipped once the activity is finishing, because the response can arrive
                        // after exit has begun and the popup needs a live window.
                        if (!isFinishing()) {
                            updateDialog.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                        }

                    }
                }

            } else if (msg.what == 2) {
                // The simulated click runs the same path as a user tap, including the fragment
                // switch.
                ll_homepage.performClick();
            } else if (msg.what == 4) {

            } else if (msg.what == 5) {
                // arg1 holds the item count fetched from the server.
                cartBadge.setBadgeNumber(msg.arg1);
            } else if (msg.what == 6) {
                cartBadge.setBadgeNumber(0);
            } else if (msg.what == 3) {

            }
        }
    };

    // 不保存任何状态
    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Resets all five icons and labels to unselected. onTabClick calls this before it selects
     * exactly one tab.
     */
    public final void clearTabSelection() {
        ivHomepage.setSelected(false);
        tvHomepage.setSelected(false);
        tvWorthBuying.setSelected(false);
        tvPrivateSale.setSelected(false);
        tvShoppingCart.setSelected(false);
        tvMine.setSelected(false);

        ivWorthBuying.setSelected(false);
        ivPrivateSale.setSelected(false);
        ivShoppingCart.setSelected(false);
        ivMine.setSelected(false);
    }

    @Override
    public void onBackPressed() {
        // Two presses within 3000 ms exit. A press at t shows the hint and records t; a second
        // press at t+2000 exits, while one at t+3500 shows the hint again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressMillis >= 3000) {//三秒
            AppUtils.showToast("再按一次退出程序");
            lastBackPressMillis = System.currentTimeMillis();
        } else {
            // Finishes every activity in the app's stack with no transition animation, then hands
            // off to the exit task.
            for (Activity activity : ActivityUtils.getActivityList()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
            ExitAppTask exitAppTask = new ExitAppTask(this);
            exitAppTask.start();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before anything touches ll_homepage, ll_mine or ll_shopping_cart, which stay
        // null until bound. It also wires the tab click listeners.
        ButterKnife.bind(this, getWindow().getDecorView());
        // 恢复本地保存的购物袋
        CartStore.cart = (ArrayList<BagBean>) JsonUtils.toList(JsonUtils.parseArray(SolroliaApplication.getSpString("-spList")), BagBean.class);
        // Start time for the cart store. A missing or unparsable preference falls into the catch
        // and leaves it at 0.
        long startMillis = 0L;
        try {
            startMillis = Long.parseLong(SolroliaApplication.storage.preferences.getString("-spStartMillis", ""));
        } catch (Exception e) {
            // 无效值时保持为0
        }
        CartStore.startMillis = startMillis;
        // context and application are set before the home-tab click below, because onTabClick
        // reads application.userId.
        context = this;
        application = SolroliaApplication.instance;
        fragmentManager = getSupportFragmentManager();
        AppUtils.setStatusBarColor(this, getColor(R.color.colorPrimaryDark));
        //初始化底部控件
        ivHomepage = (ImageView) findViewById(R.id.iv_homepage);
        tvHomepage = (TextView) findViewById(R.id.tv_homepage);
        tvWorthBuying = (TextView) findViewById(R.id.tv_worth_buying);
        tvPrivateSale = (TextView) findViewById(R.id.tv_private_sale);
        tvShoppingCart = (TextView) findViewById(R.id.tv_shopping_cart);
        tvMine = (TextView) findViewById(R.id.tv_mine);

        ivWorthBuying = (ImageView) findViewById(R.id.iv_worth_buying);
        ivPrivateSale = (ImageView) findViewById(R.id.iv_private_sale);
        ivShoppingCart = (ImageView) findViewById(R.id.iv_shopping_cart);
        ivMine = (ImageView) findViewById(R.id.iv_mine);


        clearTabSelection();
        // Selects the home tab at start. The home tab is never behind the login check, so this
        // always adds or shows the home fragment.
        ll_homepage.performClick();

        QBadgeView badge = new QBadgeView(this);
        badge.bindTarget(ll_shopping_cart);
        badge.setBadgeGravity(Gravity.END | Gravity.TOP);
        // Offsets of 13 and 2 are in dp, placing the badge at the top-right of the cart tab.
        badge.setGravityOffset(13.0F, 2.0F, true);

        cartBadge = badge;


        // Loads marketing settings once per creation and copies prices and tutorial links into the
        // application object. A failure is ignored and leaves those fields unchanged.
        ApiClient.postJson(context, "https://shop.example/api/app/marketingSetting/getSetting", new JSONObject(), false, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject data = jsonObject.getJSONObject("data");
                application.setVipPrice(data.getString("memberPrice"));
                data.getString("agentPrice");
                application.groupPrice = data.getString("markEnterPrice");
                application.agentPic = data.getString("agentPic");
                application.formTutorial = data.getString("formTutorial");
                application.formTutorialNew = data.getString("formTutorialNew");
                application.breedingTutorial = data.getString("breedingTutorial");
                application.formTutorialThree = data.getString("formTutorialThree");
            }

            @Override
            public void onFailure(int code) {

            }
        });


        /**********EventBus事件注册**********/
        EventBus.getDefault().register(this);

        // Deep links in the launch intent: a productId opens the product page and a jumpUrl opens
        // that address directly. If both are present, both pages are started.
        String productId = getIntent().getStringExtra("productId");
        if (productId != null && !productId.isEmpty()) {
            ActivityUtils.startActivity(new Intent(context, CommonHtmlActivity.class).putExtra("extraUrl", "https://shop.example/app/#/?id=" + productId));
        }
        String jumpUrl = getIntent().getStringExtra("jumpUrl");
        if (jumpUrl != null && !jumpUrl.isEmpty()) {
            ActivityUtils.startActivity(new Intent(context, CommonHtmlActivity.class).putExtra("extraUrl", jumpUrl));
        }


        // The card balance request is sent only for a logged-in user (non-empty token), and
        // MainPriceCallback receives this activity to apply the result.
        if (!application.token.equals("")) {
            ApiClient.postJson(context, "https://shop.example/api/app/cardOrder/getTotalCardBalance", new JSONObject(), false, new MainPriceCallback(this));
        }
        // Resets the shared update-check gate and its last-check time, so the first onResume sees
        // the 30-minute interval as elapsed and checks for an update.
        AppUtils.enabled = false;
        InstallPermissionHelper.lastCheckTime = 0L;


        // Created here because onResume reads popupHelper, so it must exist before the first
        // resume.
        popupHelper = new ActiveDialog(this);
    }

    /**
     * Pairs with the register call in onCreate, so the bus stops delivering events to a destroyed
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        //EventBus反注册
        EventBus.getDefault().unregister(MainActivity.this);
    }


    /**
     * Handles an intent delivered to the running activity. It follows the same deep links as
     * onCreate, plus tagIndex, whose values "3" and "4" match those onTabClick puts on the login
     * intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String productId = intent.getStringExtra("productId");
            if (productId != null && !productId.isEmpty()) {
                ActivityUtils.startActivity(new Intent(context, CommonHtmlActivity.class).putExtra("extraUrl", "https://shop.example/app/#/?id=" + productId));
            }
            String jumpUrl = intent.getStringExtra("jumpUrl");
            if (jumpUrl != null && !jumpUrl.isEmpty()) {
                ActivityUtils.startActivity(new Intent(context, CommonHtmlActivity.class).putExtra("extraUrl", jumpUrl));
            }
        }
        // Any other tagIndex value leaves the current tab selected.
        if (intent.getStringExtra("tagIndex") != null) {
            String tagIndex = intent.getStringExtra("tagIndex");
            if (tagIndex.equals("3")) {
                ll_shopping_cart.performClick();
            } else if (tagIndex.equals("4")) {
                ll_mine.performClick();
            }
        }

    }

    /**
     * Runs on the main thread. Keys are tested in a fixed order and only the first one present
     * acts: extraUrl, goHome equal to "1", goSource equal to "1", updateBadge, clearBadge,
     * updateWeixin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(JsonHolder event) {
        JSONObject data = event.json;
        if (data.getString("extraUrl") != null) {
            Intent intent = new Intent(context, CommonHtmlActivity.class);
            intent.putExtra("extraUrl", data.getString("extraUrl"));
            ActivityUtils.startActivity(intent);
        } else if (data.getString("goHome") != null && data.getString("goHome").equals("1")) {
            Message msg = new Message();
            msg.what = 2;
            handler.sendMessage(msg);
        } else if (data.getString("goSource") != null && data.getString("goSource").equals("1")) {
            Message msg = new Message();
            msg.what = 4;
            handler.sendMessage(msg);
        } else if (data.getString("updateBadge") != null) {
            //修改购物车右标角标
            ApiClient.postJson(context, "https://shop.example/api/app/CartItem/getItemCount", new JSONObject(), false, new ResultCallback() {
                @Override
                public void onSuccess(JSONObject data) {
                    // 修改tab右上角
                    String name = data.getString("data");
                    Message msg = new Message();
                    msg.what = 5;
                    // The count arrives as a string in "data" and is parsed here; a non-numeric
                    // value throws NumberFormatException.
                    msg.arg1 = Integer.parseInt(name);
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailure(int code) {

                }
            });
        } else if (data.getString("clearBadge") != null) {
            //购物车下单成功后，清除右上角角标
            Message msg = new Message();
            msg.what = 6;
            handler.sendMessage(msg);
        } else if (data.getString("updateWeixin") != null) {
            //记录分享目标
            ApiClient.postJson(context, "https://shop.example/api/app/srp/insertShareRecord", new JSONObject().fluentPut("shareTarget", data.getString("updateWeixin")), false, null);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Everything in this block needs a login: the cart count refresh and the membership dialog
        // for users whose vip flag is not "1".
        if (!application.token.equals("")) {
            ApiClient.postJson(context, "https://shop.example/api/app/CartItem/getItemCount", new JSONObject(), false, new ResultCallback() {
                @Override
                public void onSuccess(JSONObject data) {
                    // 修改tab右上角
                    int size = data.getInteger("data");
                    Message msg = new Message();
                    msg.what = 5;
                    msg.arg1 = size;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailure(int code) {

                }
            });
            if (!application.vip.equals("1")) {
                // The dialog is built once and reused on later resumes.
                if (vipDialog == null) {
                    vipDialog = new VipDialog(application, this, apiClient);
                }
                // Window setup runs only while the dialog is hidden. It swaps in the membership
                // layout, dims the backdrop, fills the screen, and looks up the image and close
                // views that the lines below use.
                if (!vipDialog.dialog.isShowing()) {
                    vipDialog.dialog.show();
                    Window window = vipDialog.dialog.getWindow();
                    if (window != null) {
                        window.setContentView(R.layout.dialog_getvip);
                        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        window.setGravity(Gravity.CENTER);
                        window.setStatusBarColor(0);
                        vipDialog.rootView = (ViewGroup) window.getDecorView();
                        vipDialog.imageView = vipDialog.rootView.findViewById(R.id.imageView);
                        vipDialog.closeView = (ImageView) vipDialog.rootView.findViewById(R.id.vip_close);
                    }
                }

                // For a non-member, every resume reloads the animated image and reattaches the
                // close listener.
                Glide.with(vipDialog.context)
                        .asGif()
                        .load(R.mipmap.getvip)
                        .listener(new VipGifListener(vipDialog))
                        .into(vipDialog.imageView);
                vipDialog.closeView.setOnClickListener(new VipCloseListener(vipDialog));
            }
        }

        // 检查新版本
        if (!AppUtils.enabled && System.currentTimeMillis() - InstallPermissionHelper.lastCheckTime >= 30L * 60L * 1000L) {
            // The version check runs at most once per 30 minutes (30 × 60 × 1000 = 1,800,000 ms)
            // and only while the enabled flag is false. Setting the flag before posting keeps a
            // second resume from sending another request.
            if (!AppUtils.enabled) {
                AppUtils.enabled = true;
                ApiClient.postJson(this, "https://shop.example/api/app/version/getVersion", StringUtils.jsonOf("type", "1"), false, new UpdateChecker(this, true));
            }
        }
        ActiveDialog popupHelper = this.popupHelper;
        // The promo popup request is skipped once ActiveDialog.isReminded is set, and for users
        // with no userId.
        if (!ActiveDialog.isReminded) {
            if (!"".equals(SolroliaApplication.instance.userId)) {
                ApiClient.postJson(popupHelper.activity, "https://shop.example/api/app/home/init/popup", new JSONObject(), false, new ActiveBannerCallback(popupHelper));
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Shared handler for all five tabs. Cart and profile need a logged-in user; without one, the
     * login screen opens with tagIndex "3" or "4" and the current tab stays as it is.
     */
    @OnClick({R.id.ll_homepage, R.id.ll_worth_buying, R.id.ll_private_sale, R.id.ll_shopping_cart, R.id.ll_mine})
    public void onTabClick(View v) {
        if (application.userId.equals("") && (v.getId() == R.id.ll_shopping_cart || v.getId() == R.id.ll_mine)) {
            Intent intent = new Intent(context, LoginActivity.class);
            if (v.getId() == R.id.ll_shopping_cart) {
                intent.putExtra("tagIndex", "3");
            } else if (v.getId() == R.id.ll_mine) {
                intent.putExtra("tagIndex", "4");
            }
            ActivityUtils.startActivity(intent);
        } else {
            /**开启一个Fragment事务*/
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            /**隐藏所有Fragment*/
            if (homeFragment != null) {
                // Hides every fragment created so far, so that only the clicked tab's fragment is
                // visible after the commit.
                transaction.hide(homeFragment);
            }
            if (worthFragment != null) {
                transaction.hide(worthFragment);
            }
            if (privateSaleFragment != null) {
                transaction.hide(privateSaleFragment);
            }
            if (cartFragment != null) {
                transaction.hide(cartFragment);
            }
            if (mineFragment != null) {
                transaction.hide(mineFragment);
            }
            /**取消所有TextView与ImageView的选中状态*/
            clearTabSelection();
            /**判断被点击的Tab，来做一些逻辑切换*/
            switch (v.getId()) {
                case R.id.ll_homepage://首页
                    ivHomepage.setSelected(true);
                    tvHomepage.setSelected(true);
                    // Each fragment is created and added to ly_content only on its first
                    // selection. Later selections just show it, so its state survives tab
                    // switches.
                    if (homeFragment == null) {
                        homeFragment = new MainFragment();
                        transaction.add(R.id.ly_content, homeFragment);
                    } else {
                        transaction.show(homeFragment);
                    }
                    // Home uses main_green for the status bar; worth-buying, sale and cart use
                    // colorPrimaryDark, and profile uses head_bg.
                    AppUtils.setStatusBarColor(this, getColor(R.color.main_green));
                    break;
                case R.id.ll_worth_buying://捡便宜
                    tvWorthBuying.setSelected(true);
                    ivWorthBuying.setSelected(true);
                    if (worthFragment == null) {
                        worthFragment = new WorthFragment();
                        transaction.add(R.id.ly_content, worthFragment);
                    } else {
                        transaction.show(worthFragment);
                    }
                    AppUtils.setStatusBarColor(this, getColor(R.color.colorPrimaryDark));
                    break;
                case R.id.ll_private_sale://特卖
                    tvPrivateSale.setSelected(true);
                    ivPrivateSale.setSelected(true);
                    if (privateSaleFragment == null) {

                        privateSaleFragment = new PrivateSaleFragment();
                        transaction.add(R.id.ly_content, privateSaleFragment);
                    } else {
                        transaction.show(privateSaleFragment);
                    }
                    AppUtils.setStatusBarColor(this, getColor(R.color.colorPrimaryDark));
                    break;
                case R.id.ll_shopping_cart://购物车
                    tvShoppingCart.setSelected(true);
                    ivShoppingCart.setSelected(true);
                    if (cartFragment == null) {
                        cartFragment = new CartFragment();
                        transaction.add(R.id.ly_content, cartFragment);
                    } else {
                        transaction.show(cartFragment);
                    }
                    AppUtils.setStatusBarColor(this, getColor(R.color.colorPrimaryDark));
                    break;
                case R.id.ll_mine://我的
                    tvMine.setSelected(true);
                    ivMine.setSelected(true);
                    if (mineFragment == null) {
                        mineFragment = new MineFragment();
                        transaction.add(R.id.ly_content, mineFragment);
                    } else {
                        transaction.show(mineFragment);
                    }
                    AppUtils.setStatusBarColor(this, getColor(R.color.head_bg));
                    break;
            }
            /**一定要记得提交事务*/
            transaction.commit();
        }
    }
}

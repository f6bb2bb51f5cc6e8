/*
 * Shows app settings: the current cache size, the version name, and rows that clear the cache, log
 * out or open other screens. Row taps arrive through ButterKnife at onClickView, which switches on
 * the view id; clearing the cache and logging out are confirmed in a dialog first. While alive,
 * the activity is registered with EventBus. Its onReceiveMsg logs the user out when an event
 * carries newMobile, the key ChangeMobilePhoneActivity puts in its event. Both logout paths end
 * with the same steps: app.logout, a goHome event, the login screen, then finish.
 */
package net.solrolia.ui.activity.mysettings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import app.api.ApiService;
import app.base.BaseActivity;
import app.update.AppUtils;
import app.model.JsonHolder;
import app.ui.bag.CartStore;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import com.blankj.utilcode.util.ActivityUtils;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.CommonHtmlActivity;
import net.solrolia.ui.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppSettingsActivity extends BaseActivity {

    @BindView(R.id.tv_cache)
    public TextView tv_cache;

    @BindView(R.id.tv_version)
    public TextView tv_version;

    /**
     * Both fields are set in onCreate and stay null until then; the dialog and event handlers rely
     * on them.
     */
    public SolroliaApplication app;
    public Context context;

    public AppSettingsActivity() {
        ApiService.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_setting);
        AppUtils.setStatusBarColor(this, getColor(R.color.colorPrimaryDark));
        // Binding follows setContentView because the bound views come from that layout.
        ButterKnife.bind(this, this.getWindow().getDecorView());
        context = this;
        app = SolroliaApplication.instance;

        // getCacheSize may throw; the label then keeps its layout text and the screen still opens.
        try {
            tv_cache.setText(AppUtils.getCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        tv_version.setText(com.blankj.utilcode.util.AppUtils.getAppVersionName());

        // Registration lasts until onDestroy, which unregisters so the bus holds no reference to a
        // destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. The goHome event this method posts can come back here while the
     * activity is still registered. It has no newMobile key, so getString returns null and nothing
     * repeats.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(JsonHolder jsonHolder) {
        JSONObject jsonObject = jsonHolder.json;

        String newMobile = jsonObject.getString("newMobile"); //新手机号
        if (newMobile != null) {
            // This path does not touch the cart, unlike the rl_exit path.
            app.logout();
            JSONObject json = new JSONObject();
            json.put("goHome", "1");
            EventBus.getDefault().post(new JsonHolder(json));
            ActivityUtils.startActivity(new Intent(context, LoginActivity.class));
            finish();
        }
    }

    @OnClick({R.id.rl_clearcache, R.id.rl_exit, R.id.rl_address_us, R.id.rl_about_us, R.id.rl_remove_account, R.id.rl_version, R.id.rl_private})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rl_clearcache:
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                builder.setMessage("是否清理缓存？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Context context = AppSettingsActivity.this.context;

                        // The internal cache is deleted on every confirm. The external cache is
                        // deleted only when storage is mounted, since getExternalCacheDir can
                        // return null otherwise.
                        AppUtils.deleteRecursively(context.getCacheDir());
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            AppUtils.deleteRecursively(context.getExternalCacheDir());
                        }

                        // The size is read again after deletion so the label shows what remains.
                        try {
                            String cacheSize = AppUtils.getCacheSize(AppSettingsActivity.this.context);
                            tv_cache.setText(cacheSize);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // A null listener just dismisses the dialog.
                builder.setNeutralButton("取消", null);
                builder.create().show();

                break;
            case R.id.rl_exit:
                android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(context);
                builder1.setMessage("是否退出登录？");
                builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        app.logout();
                        // The cart is emptied before saveCart, so the stored cart is empty too.
                        CartStore.cart.clear();
                        CartStore.saveCart();
                        JSONObject json = new JSONObject();
                        json.put("goHome", "1");
                        EventBus.getDefault().post(new JsonHolder(json));

                        ActivityUtils.startActivity(new Intent(AppSettingsActivity.this.context, LoginActivity.class));
                        finish();
                    }
                });
                builder1.setNeutralButton("取消", null);
                builder1.create().show();

                break;
            case R.id.rl_about_us:
                ActivityUtils.startActivity(new Intent(context, AboutUsActivity.class));
                break;
            case R.id.rl_address_us:
                // The page address is passed under the extraUrl key.
                Intent intent = new Intent(context, CommonHtmlActivity.class);
                intent.putExtra("extraUrl", "https://shop.example/app/#/placeAdministration");
                ActivityUtils.startActivity(intent);
                break;
            case R.id.rl_remove_account:
                ActivityUtils.startActivity(new Intent(context, AccountSafeActivity.class));
                break;

            case R.id.rl_private:
                Intent intent1 = new Intent(context, CommonHtmlActivity.class);
                intent1.putExtra("extraUrl", "https://shop.example/app/#/agreement?id=2");
                ActivityUtils.startActivity(intent1);
                break;

            default:
                break;
        }
    }


}

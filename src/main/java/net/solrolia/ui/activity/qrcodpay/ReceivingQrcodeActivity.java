/*
 * Displays the user's receiving QR code and keeps it in step with an optional amount and note.
 * refreshQrcode builds a "ttjCode:" string from the user id, amount and note, in the format
 * QrcodeScanActivity parses. It loads the avatar on a worker thread and draws the code into both
 * the on-screen ImageView and an off-screen share layout inflated in onCreate. Amount and note
 * arrive as EventBus JsonHolder events and are cleared through the same button that opens the
 * amount screen. Saving renders the share layout to a bitmap and stores it in the album once
 * storage permission is granted.
 */
package net.solrolia.ui.activity.qrcodpay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lorsator.view.XImageView;

import app.base.BaseActivity;
import app.model.JsonHolder;
import app.ui.ImageLoader;
import app.update.AppUtils;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;

import com.blankj.utilcode.util.PermissionUtils;

public class ReceivingQrcodeActivity extends BaseActivity {
    /**
     * An empty string means no amount is set; the share image hides its price row in that case.
     */
    public String amount = "";

    public Context context;

    public String note = "";

    @BindView(R.id.iv_head)
    public XImageView iv_head;

    @BindView(R.id.iv_qrcode)
    public ImageView iv_qrcode;

    @BindView(R.id.ll_price)
    public LinearLayout ll_price;

    /**
     * The share fields belong to the off-screen shareView, not the content view, so ButterKnife
     * does not bind them; onCreate looks them up by hand.
     */
    public ImageView shareQrcode;

    public XImageView shareHead;

    public TextView shareMobile;

    public TextView shareNote;

    public TextView sharePrice;

    public LinearLayout sharePriceLayout;

    public View shareView;

    @BindView(R.id.tv_note)
    public TextView tv_note;

    @BindView(R.id.tv_price)
    public TextView tv_price;

    @BindView(R.id.tv_set_price)
    public TextView tv_set_price;

    public SolroliaApplication solroliaApp;

    /**
     * Incremented by every refreshQrcode call. A background result is applied only if its number
     * still matches, so an older, slower load cannot overwrite a newer code.
     */
    private int qrcodeRequest;

    public ReceivingQrcodeActivity() {
        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
            }
        };
    }

    /**
     * All four views go to this one handler, which switches on the view id.
     */
    @OnClick({R.id.tv_back, R.id.rl_detail, R.id.tv_save, R.id.tv_set_price})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Back opens the personal QR screen with isShop set to true and then closes this
                // one.
                Intent intent = new Intent(this.context, PersonalQrcodeActivity.class);
                intent.putExtra("isShop", true);
                ActivityUtils.startActivity(intent);
                finish();
                return;
            case R.id.rl_detail:
                ActivityUtils.startActivity(new Intent(this.context, ReceiveBillListActivity.class));
                return;
            case R.id.tv_save:
                PermissionUtils permissionRequest = PermissionUtils.permission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                PermissionUtils.SimpleCallback permissionRequestCallback = new PermissionUtils.SimpleCallback() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void onGranted() {
                        // The share layout mirrors the current amount and note; an empty value
                        // hides its row, so the saved image shows only what is set.
                        if (ReceivingQrcodeActivity.this.amount.equals("")) {
                            ReceivingQrcodeActivity.this.sharePriceLayout.setVisibility(View.GONE);
                        } else {
                            ReceivingQrcodeActivity.this.sharePrice.setText(ReceivingQrcodeActivity.this.amount);
                            ReceivingQrcodeActivity.this.sharePriceLayout.setVisibility(View.VISIBLE);
                        }
                        if (ReceivingQrcodeActivity.this.note.equals("")) {
                            ReceivingQrcodeActivity.this.shareNote.setVisibility(View.GONE);
                        } else {
                            ReceivingQrcodeActivity.this.shareNote.setText(ReceivingQrcodeActivity.this.note);
                            ReceivingQrcodeActivity.this.shareNote.setVisibility(View.VISIBLE);
                        }
                        LinearLayout linearLayout = (LinearLayout) ReceivingQrcodeActivity.this.shareView.findViewById(R.id.container);
                        linearLayout.setDrawingCacheEnabled(true);
                        // A spec of 0 with mode 0 is UNSPECIFIED, so the container measures at its
                        // wanted size. It has to be measured and laid out by hand because it is
                        // never attached to a window.
                        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                        // The layout bounds are 200 px larger than measured in each direction; for
                        // example, 600x900 measured becomes 800x1100.
                        linearLayout.layout(0, 0, linearLayout.getMeasuredWidth() + 200, linearLayout.getMeasuredHeight() + 200);
                        // The drawing cache is copied into a new bitmap before the cache is turned
                        // off, and the container is then drawn onto that copy.
                        Bitmap bitmap = Bitmap.createBitmap(linearLayout.getDrawingCache());
                        linearLayout.setDrawingCacheEnabled(false);
                        linearLayout.draw(new Canvas(bitmap));
                        ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
                        AppUtils.runOnUiThread("已保存至相册！");
                    }

                    @Override
                    public void onDenied() {
                        AppUtils.runOnUiThread("请打开存储权限！");
                    }
                };
                permissionRequest.callback(permissionRequestCallback).request();
                return;
            case R.id.tv_set_price:
                // The button label doubles as state. When it reads "清除金额", an amount is set, so
                // this branch resets amount and note, regenerates a plain code and hides their
                // rows. Any other label opens SettingAmountActivity.
                if (this.tv_set_price.getText().toString().equals("清除金额")) {
                    this.tv_set_price.setText("设置金额");
                    this.note = "";
                    this.tv_note.setText("");
                    this.amount = "";
                    this.tv_price.setText("");
                    refreshQrcode();
                    this.ll_price.setVisibility(View.GONE);
                    this.tv_note.setVisibility(View.GONE);
                    return;
                }
                ActivityUtils.startActivity(new Intent(this.context, SettingAmountActivity.class));
                return;
            default:
                return;
        }
    }



    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_receiving_qrcode);
        this.solroliaApp = SolroliaApplication.instance;
        ButterKnife.bind(this, getWindow().getDecorView());
        this.context = this;
        AppUtils.setStatusBarColor(this, getResources().getColor(R.color.text_green, null));
        // Inflated with no parent, so this layout exists only for rendering the saved image.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.view_receiving_qrcode, null);
        this.shareView = inflate;
        this.shareQrcode = (ImageView) inflate.findViewById(R.id.iv_qrcode2);
        this.shareHead = (XImageView) this.shareView.findViewById(R.id.iv_head2);
        this.shareMobile = (TextView) this.shareView.findViewById(R.id.tv_mobile);
        this.shareNote = (TextView) this.shareView.findViewById(R.id.tv_note2);
        this.sharePrice = (TextView) this.shareView.findViewById(R.id.tv_price2);
        this.sharePriceLayout = (LinearLayout) this.shareView.findViewById(R.id.ll_price2);
        // Registration follows the first refresh, and each later event calls refreshQrcode again.
        refreshQrcode();
        EventBus.getDefault().register(this);
    }

    public final void refreshQrcode() {
        // The counter value, amount and note are captured now, so the worker thread uses the
        // values current at call time even if the fields change meanwhile.
        final int request = ++this.qrcodeRequest;
        final String currentAmount = this.amount;
        final String currentNote = this.note;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The avatar is loaded at 30x30 on the worker thread, off the main thread.
                Bitmap headBitmap = ImageLoader.loadBitmap(ReceivingQrcodeActivity.this.context, ReceivingQrcodeActivity.this.solroliaApp.getHeadIcon(), 30, 30);
                JSONObject payload = new JSONObject();
                payload.put("userId", ReceivingQrcodeActivity.this.solroliaApp.userId);
                payload.put("amount", currentAmount);
                payload.put("reason", currentNote);
                // Example: userId "42", amount "10" and an empty note give "ttjCode:" followed by
                // a JSON object with those three keys. The scan screen strips the prefix and reads
                // them back.
                final String qrContent = "ttjCode:" + payload.toJSONString();
                ReceivingQrcodeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A newer refresh has started since this one, so this result is dropped.
                        if (request != ReceivingQrcodeActivity.this.qrcodeRequest) {
                            return;
                        }
                        ReceivingQrcodeActivity.this.iv_head.setImageBitmap(headBitmap);
                        ReceivingQrcodeActivity.this.shareHead.setImageBitmap(headBitmap);
                        // 176 dp is converted to pixels so the code has the same physical size on
                        // every screen density. The bitmap is generated twice, once for each
                        // ImageView.
                        int size = AppUtils.dpToPx(ReceivingQrcodeActivity.this.context, 176.0f);
                        ReceivingQrcodeActivity.this.iv_qrcode.setImageBitmap(AppUtils.createQrBitmap(qrContent, size));
                        ReceivingQrcodeActivity.this.shareQrcode.setImageBitmap(AppUtils.createQrBitmap(qrContent, size));
                        // Masks the middle four digits of an 11-digit mobile number: "12345678901"
                        // becomes "123****8901".
                        ReceivingQrcodeActivity.this.shareMobile.setText(SolroliaApplication.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                    }
                });
            }
        }).start();
    }

    /**
     * Delivered on the main thread, so views are updated directly. A present "pay_amount" shows
     * the amount and switches the button to its clear label. A null or empty "pay_note" leaves the
     * note unchanged. The code is refreshed either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(JsonHolder jsonHolder) {
        JSONObject data = jsonHolder.json;
        if (data.getString("pay_amount") != null) {
            this.ll_price.setVisibility(View.VISIBLE);
            this.amount = data.getString("pay_amount");
            this.tv_set_price.setText("清除金额");
            this.tv_price.setText(this.amount);
        }
        if (data.getString("pay_note") != null && !data.getString("pay_note").equals("")) {
            this.note = data.getString("pay_note");
            this.tv_note.setVisibility(View.VISIBLE);
            this.tv_note.setText(this.note);
        }
        refreshQrcode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering balances the register call in onCreate, so the bus stops delivering events
        // to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Lets the user pay a transfer to a recipient given by the launching intent, then sends the
 * payment through balance, gift card, mixed, WeChat or Alipay paths. onCreate reads the recipient,
 * amount and reason extras, shows either a fixed amount or an editable field, registers a WeChat
 * result receiver and EventBus, and asks the server for recipient info and card balance. The pay
 * button creates a transfer order, keeps its orderId and opens PayDialog. A password arriving as a
 * JsonHolder event then starts the chosen payment. Results return through the WeChat broadcast,
 * the Alipay handler or the static success, failure and reload entry points, which lead to
 * PayResultActivity or an error dialog; helper callback classes built with this activity read and
 * write its public fields.
 */
package net.solrolia.ui.activity.qrcodpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.api.ApiService;
import app.base.BaseActivity;
import app.update.AppUtils;
import app.update.ResultCallback;
import app.model.JsonHolder;
import app.ui.PayHelper;
import app.qrcode.pay.BackCancelListener;
import app.qrcode.pay.BalanceCallback;
import app.qrcode.pay.CancelExitListener;
import app.qrcode.pay.CancelFinishListener;
import app.qrcode.pay.ConfirmFinishListener;
import app.qrcode.pay.OpenScanListener;
import app.qrcode.pay.PayErrorCallback;
import app.qrcode.pay.PayFailCallback;
import app.qrcode.pay.PayStatusCallback;
import app.qrcode.pay.PayTypeResultHandler;
import app.qrcode.pay.ReloadPayListener;
import app.qrcode.pay.ShowPayMenuListener;
import app.qrcode.pay.UserInfoCallback;
import app.popup.PayDialog;
import app.password.PasswordPopup;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.pay.PayResultActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;

public class QrcodePayActivity extends BaseActivity {

    @BindView(R.id.tv_nick)
    public TextView tv_nick;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.ll_price)
    public LinearLayout ll_price;
    @BindView(R.id.tv_price)
    public TextView tv_price;
    @BindView(R.id.et_price)
    public EditText et_price;
    @BindView(R.id.btn_pay)
    public Button btn_pay;
    @BindView(R.id.tv_note)
    public TextView tv_note;
    @BindView(R.id.iv_clear)
    public ImageView iv_clear;
    @BindView(R.id.rl_edit)
    public RelativeLayout rl_edit;
    @BindView(R.id.tv_modify)
    public TextView tv_modify;

    /**
     * Filled from intent extras in onCreate; an empty amount extra means the user types the amount
     * in et_price.
     */
    public String userId = "";//接收人id
    public String amount = "";//金额
    public String reason = "";//原因
    public String remark = "";//备注
    /**
     * Set only from the createTransfer response; every later pay call, payment query and the
     * result page need it, so paying is only possible after an order was created.
     */
    public String orderId = "";//订单号
    /**
     * Passed unchanged to the WeChat and Alipay queries and to PayResultActivity.
     */
    public String payType = "12";//支付类型

    public Context context;
    /**
     * Replaced with a new PayDialog on each showPopup call, so a reload always shows a fresh
     * dialog.
     */
    public PayDialog payPopup; // 自定义弹框
    public ApiService payManager = ApiService.getInstance();
    public IWXAPI wxApi;
    public PayHelper payHelper;
    public SolroliaApplication app;
    public PasswordPopup loader;
    /**
     * Kept as typed, but only its AppUtils.digestHex value is sent to the server.
     */
    public String password = ""; // 支付密码
    public int payMode = 1; // 1 为余额支付，否则为礼品卡支付
    /**
     * Read only in onReceiveMsg, where a positive value takes precedence over payMode.
     */
    public int deductOrder = 0; // 大于 0 时为混合支付
    public WxPayReceiver wxPayReceiver;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_pay);

        app = SolroliaApplication.instance;
        ButterKnife.bind(this, getWindow().getDecorView());
        context = this;
        AppUtils.setStatusBarColor(this, getResources().getColor(R.color.white, null));
        payHelper = new PayHelper(this);

        // 微信支付
        wxApi = WXAPIFactory.createWXAPI(context, null);
        wxPayReceiver = new WxPayReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("net.solrolia.weixinpay");
        // From API 33 the receiver is marked not exported so only this app's broadcasts reach it;
        // on older versions the sender must hold the package-named permission instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wxPayReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wxPayReceiver, intentFilter, getPackageName() + ".permission.WXPAY_RESULT", null);
        }


        userId = getIntent().getStringExtra("userId"); // 要给谁转账
        amount = getIntent().getStringExtra("amount"); // 转账金额

        reason = getIntent().getStringExtra("reason");// 转账原因
        // A fixed amount hides the editor and shows the read-only price and pay button, so the
        // user cannot change it.
        if (!amount.equals("")) {
            et_price.setText(amount);
            tv_price.setText(amount);
            rl_edit.setVisibility(View.GONE);
            ll_price.setVisibility(View.VISIBLE);
            btn_pay.setVisibility(View.VISIBLE);
        } else {
            et_price.requestFocus();
        }

        // 限制最大输入两位小数
        InputFilter priceFilter = (source, start, end, dest, dstart, dend) -> {
            // 限制小数点后最大输入两位
            if (source.equals(".") && dest.toString().length() == 0) {
                // A "." typed into an empty field becomes "0.", so the amount always has an
                // integer part.
                return "0.";
            }
            if (dest.equals("0") && dend == 1) {
                return "";
            }
            // The substring starts at the dot, so length 3 means two decimals already exist. For
            // "12.34" it is ".34" and the filter returns "", rejecting the input; returning null
            // accepts the input unchanged.
            if (dest.toString().contains(".")) {
                int index = dest.toString().indexOf(".");
                String intString = dest.toString().substring(index);
                if (intString.length() == 3) {
                    return "";
                }
            }
            return null;
        };

        et_price.setFilters(new InputFilter[]{priceFilter});

        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while there is text to clear.
                if (s.toString().length() > 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.GONE);
                }
                // 不能是00开头
                if (s.toString().startsWith("00")) {
                    s.delete(1, 2);
                }
            }
        });

        // 获取收款人信息
        payManager.getMemberById(context, userId, new UserInfoCallback(this));

        // 查询卡余额总额
        payManager.getTotalCardBalance(context, new BalanceCallback(this));

        // Needed so onReceiveMsg gets password events; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }


    /**
     * 统一点击事件
     */
    @OnClick({R.id.btn_ok, R.id.btn_pay, R.id.tv_note, R.id.iv_back, R.id.iv_clear, R.id.tv_modify})
    public void handleOnClick(View view) {
        if (view.getId() == R.id.btn_ok || view.getId() == R.id.btn_pay) {
            KeyboardUtils.hideSoftInput(this);

            // The amount is read from the field only when no amount extra was given; otherwise the
            // fixed amount from onCreate is used.
            if (getIntent().getStringExtra("amount").equals("")) {
                amount = et_price.getText().toString().trim();
                // Zero-like entries and an empty field are rejected with a message. Any other
                // value is normalized, e.g. "5" or "5.0" becomes "5.00"; Locale.US keeps the
                // decimal separator a dot.
                if (!(amount.length() == 0 || amount.equals("0") || amount.equals("0.") || amount.equals("0.00")
                        || amount.equals("0.0"))) {
                    DecimalFormat df = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
                    amount = df.format(Double.parseDouble(amount));
                } else {
                    AppUtils.runOnUiThread("请输入正确的金额");
                    return;
                }
            }
            // The server creates the transfer order first, and its id comes back as the "data"
            // string of the response.
            payManager.createTransfer(context, amount, userId, reason, remark, new ResultCallback() {
                @Override
                public void onSuccess(JSONObject data) {
                    orderId = data.getString("data");
                    if (payPopup != null) {
                        payPopup.setPopView(amount);
                    }
                    // The popup must be shown on the UI thread, and this callback makes no promise
                    // about the thread it runs on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showPopup(QrcodePayActivity.this);
                        }
                    });
                }

                @Override
                public void onFailure(int errCode) {
                    // Only code 700 gets a dialog, which points the user to the account settings;
                    // any other failure code leaves the screen unchanged.
                    if (errCode == 700) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String message = "检测到您当前绑定的支付宝实名认证姓名和身份证号不匹配！请前往”我的-设置-账号与安全“里进行修改";
                                ConfirmPopupView popupView =
                                        new XPopup.Builder(context).
                                                asConfirm("提示",
                                                        message, "", "我知道了",
                                                        null, null, true);
                                popupView.show();
                            }
                        });
                    }
                }
            });
        } else if (view.getId() == R.id.tv_note) {

            new XPopup.Builder(context).
                    asInputConfirm("添加备注",
                            "",
                            null,
                            "收款人可见，最多15个字",
                            inputContent -> {
                                // Input longer than 15 characters is cut to the first 15, matching
                                // the hint shown to the user.
                                if (inputContent.length() > 15) {
                                    remark = inputContent.substring(0, 15);
                                } else {
                                    remark = inputContent;
                                }
                                // 添加成功以后
                                tv_note.setText(remark);
                                tv_note.setTextColor(getResources().getColor(R.color.text_grey, null));
                                // Disabling the note stops it from reopening the add dialog;
                                // further edits go through tv_modify, which is shown here.
                                tv_note.setEnabled(false);
                                tv_modify.setVisibility(View.VISIBLE);
                            }).show();
        } else if (view.getId() == R.id.tv_modify) {
            // Same as adding a note, but the current remark is prefilled so the user edits it
            // instead of starting over.
            new XPopup.Builder(context).
                    asInputConfirm("修改备注",
                            "",
                            remark,
                            "收款人可见，最多15个字",
                            inputContent -> {
                                if (inputContent.length() > 15) {
                                    remark = inputContent.substring(0, 15);
                                } else {
                                    remark = inputContent;
                                }
                                // 添加成功以后
                                tv_note.setText(remark);
                                tv_note.setEnabled(false);
                            }).show();

        } else if (view.getId() == R.id.iv_back) {
            showAbandonDialog();
        } else if (view.getId() == R.id.iv_clear) {
            et_price.setText("");
        }
    }

    // 放弃对话框
    public final void showAbandonDialog() {
        // Used by both the back icon and the system back key. The cancel button ("放弃", give up)
        // ends the activity, while the confirm button only closes the dialog and keeps the payment
        // going.
        new XPopup.Builder(context).
                asConfirm("", "是否放弃本次付款？",
                        "放弃", "继续支付", null, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                finish();
                            }
                        }, false).show();
    }

    /**
     * Static so the helper callback classes can call it with an activity reference. The dialog is
     * shown only when AppUtils does not report the activity gone, which avoids showing a window on
     * a closing activity.
     */
    public static void showPopup(QrcodePayActivity activity) {
        activity.payPopup = new PayDialog(activity, activity.amount, new PayTypeResultHandler(activity));
        View rootView = activity.getWindow().getDecorView();
        if (!AppUtils.isActivityGone(activity)) {
            activity.payPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }


    /**
     * Entry point for the callback classes when a payment succeeds.
     */
    public static void onPaySuccess(QrcodePayActivity activity) {
        jumpToResult(activity);
    }

    /**
     * Entry point for the callback classes when a payment fails; the code selects the dialog in
     * showErrorDialog.
     */
    public static void onPayFailure(QrcodePayActivity activity, int code, String message) {
        showErrorDialog(activity, code, message);
    }

    public static void reloadPay(QrcodePayActivity activity) {
        showPopup(activity);
    }

    /**
     * Hands the order id, payment type and amount to the result page. The activity then finishes,
     * so back from the result page does not return to this payment screen.
     */
    public static void jumpToResult(QrcodePayActivity activity) {
        // 支付成功，跳转到支付结果页面
        Intent intent2 = new Intent(activity.context, PayResultActivity.class);
        intent2.putExtra("orderId", activity.orderId);
        intent2.putExtra("pay_type", activity.payType);
        intent2.putExtra("orderPrice", activity.amount);
        ActivityUtils.startActivity(intent2);
        activity.finish();
    }

    // 微信支付回调
    public class WxPayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // WeChat reports success as the string "0". Even then the server is asked to confirm
            // the order before the result page opens; other codes and a failed query leave the
            // screen as it is.
            if (intent.getStringExtra("errCode") != null) {
                if (intent.getStringExtra("errCode").equals("0")) {
                    // 支付成功
                    payManager.queryWxPay(QrcodePayActivity.this.context, orderId, payType, new ResultCallback() {
                        @Override
                        public void onSuccess(JSONObject data) {

                            jumpToResult(QrcodePayActivity.this);

                        }

                        @Override
                        public void onFailure(int errCode) {
                        }
                    });
                }
            }
        }
    }

    /**
     * 支付宝回调Handler
     */
    public Handler resultHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 0: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    String resultInfo = null;

                    String resultStatus = null;

                    // 判断resultStatus 为9000则代表支付成功
                    if (result != null) {
                        // Only "resultStatus" decides the outcome, and the memo entry is read but
                        // not used.
                        Set<String> keys = result.keySet();
                        for (String key : keys) {
                            String value = result.get(key);
                            if (TextUtils.equals(key, "resultStatus")) {
                                resultStatus = value;
                            }
                            if (TextUtils.equals(key, "result")) {
                                resultInfo = value;
                            }
                            if (TextUtils.equals(key, "memo")) {
                            }
                        }
                    }

                    // Status "9000" still needs server confirmation through queryAlipay before the
                    // result page opens; any other status, including a missing map, shows "支付失败！"
                    // (payment failed).
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 查询后台
                        payManager.queryAlipay(context, orderId, payType, new ResultCallback() {
                            @Override
                            public void onSuccess(JSONObject data) {
                                jumpToResult(QrcodePayActivity.this);
                            }

                            @Override
                            public void onFailure(int errCode) {

                            }
                        });
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        AppUtils.runOnUiThread("支付失败！");
                    }

                    break;
                }

            }
        }

        ;
    };

    /**
     * Code 500 shows nothing. For 602, 603 and the default case, the confirm button offers to
     * change card, re-enter or rescan, and the cancel button gets its own listener. For 604 the
     * cancel button is hidden and only the confirm button remains.
     */
    public static void showErrorDialog(final QrcodePayActivity activity, int payError, String message) {
        if (payError == 500) {
            return;
        }
        if (payError == 602) {
            new XPopup.Builder(activity.context).
                    asConfirm("支付失败", message,
                            "取消付款",
                            "换卡支付",
                            new ReloadPayListener(activity),
                            new CancelExitListener(activity),
                            false).show();
        } else if (payError == 603) {
            new XPopup.Builder(activity.context).
                    asConfirm("支付失败", message,
                            "取消付款",
                            "重新输入",
                            new ShowPayMenuListener(activity),
                            new CancelFinishListener(activity),
                            false).show();
        } else if (payError == 604) {
            new XPopup.Builder(activity.context).
                    asConfirm("支付失败", message,
                            "",
                            "确定",
                            new ConfirmFinishListener(activity),
                            null,
                            true).show();
        } else {
            new XPopup.Builder(activity.context).
                    asConfirm("支付失败", message,
                            "取消付款",
                            "重新扫码",
                            new OpenScanListener(activity),
                            new BackCancelListener(activity),
                            false).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(JsonHolder holder) {
        JSONObject jsonObject = holder.json;
        if (jsonObject.getString("password") != null) {
            password = jsonObject.getString("password");

            // A positive deductOrder means mixed payment and overrides payMode. Otherwise payMode
            // 1 pays from balance, and any other value pays by gift card with the "SCAN" source.
            if (deductOrder > 0) {
                // 混合支付
                payManager.mixPay(context, orderId, AppUtils.digestHex(password),
                        deductOrder, new PayErrorCallback(this));

            } else {
                // 不是混合支付
                if (payMode == 1) {

                    payManager.balancePay(context, amount, AppUtils.digestHex(password), orderId,
                            new PayStatusCallback(this));

                } else {

                    payManager.giftCardPay(context, orderId, "SCAN",
                            AppUtils.digestHex(password), new PayFailCallback(this));

                }
            }

        }
        // This is checked after the password branch, so a payment request from the same event is
        // sent before the activity finishes.
        if (jsonObject.getString("closeBag") != null) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver was registered in onCreate, and leaving it registered would leak this
        // activity.
        if (wxPayReceiver != null) {
            unregisterReceiver(wxPayReceiver);
        }
        // Without this, EventBus would keep delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        showAbandonDialog();
    }

}

/*
 * Lets the user withdraw part of their balance to an account, checking the typed amount against
 * the balance and several limits as it is typed. onCreate installs a decimal input filter,
 * requests the withdrawal limits and wires the title's right button to an info dialog. onResume
 * reloads the balance from the application object and attaches one text watcher. The watcher
 * tidies the text, checks minAmount, balance, singleLimit and dailyLimit in that order, and
 * enables the pay button only when all pass. The pay button then submits the raw typed text.
 */
package net.solrolia.ui.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lorsator.view.TitleView;
import com.lxj.xpopup.XPopup;

import app.api.ApiService;
import app.base.BaseActivity;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;
import app.ui.callback.pay.WithDrawBrokerageCallback;
import app.ui.callback.pay.WithDrawLimitCallback;
import app.ui.callback.pay.WithdrawDialog;
import app.ui.DecimalInputFilter;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.mysettings.CheckMobileActivity;

import com.blankj.utilcode.util.ActivityUtils;

public class WithDrawActivity extends BaseActivity {
    @BindView(R.id.titleView)
    public TitleView titleView;

    @BindView(R.id.tv_price)
    public EditText tv_price;
    @BindView(R.id.tv_payee)
    public TextView tv_payee;
    @BindView(R.id.textHint)
    public TextView textHint;
    @BindView(R.id.viewBalance)
    public View viewBalance;
    @BindView(R.id.textBalance)
    public TextView textBalance;
    @BindView(R.id.textLimit)
    public TextView textLimit;
    @BindView(R.id.tv_notice3)
    public TextView tv_notice3;
    @BindView(R.id.btn_pay)
    public Button btn_pay;

    /**
     * One handler serves the withdraw-all button, the submit button and the modify link, told
     * apart by view id.
     */
    @OnClick({R.id.buttonWithdrawAll, R.id.btn_pay, R.id.tv_modify})
    public void handleOnClick(View view) {
        switch (view.getId()) {
            // Fills in the most that may be taken now. Example: balance 5000, dailyLimit 3000 and
            // singleLimit 1000 give "1000.00". When dailyLimit is at or above the balance, the
            // balance text is copied, or singleLimit when the balance is above it.
            case R.id.buttonWithdrawAll:
                // A daily limit of zero leaves nothing to fill in. The field is cleared and the
                // daily quota is shown instead.
                if (dailyLimit == 0) {
                    tv_price.setText("");
                    viewBalance.setVisibility(View.GONE);
                    textHint.setVisibility(View.VISIBLE);
                    textHint.setText("当日积分兑换限额" + AppUtils.formatTwoDecimals(dailyQuota) + "元");
                } else if (dailyLimit < balance) {
                    if (dailyLimit > singleLimit) {
                        tv_price.setText(AppUtils.formatTwoDecimals(singleLimit));
                    } else {
                        tv_price.setText(AppUtils.formatTwoDecimals(dailyLimit));
                    }
                    tv_price.setSelection(tv_price.getText().length());
                } else {
                    // The balance case copies the already formatted text of textBalance rather
                    // than formatting the balance again.
                    tv_price.setText(balance > singleLimit ? AppUtils.formatTwoDecimals(singleLimit) : textBalance.getText());
                    tv_price.setSelection(tv_price.getText().length());
                }
                break;
            case R.id.btn_pay:
                // minAmount starts at -1, so submitting stays blocked until it has been set to
                // zero or more.
                if (minAmount < 0) return;

                if (AppUtils.isRapidClick()) return;

                // The amount is sent exactly as typed. The watcher's checks are what keep it
                // valid, through the enabled state of the button.
                apiClient.addMemberWithdraw(context, application.userId, tv_price.getText().toString(),
                        new ResultCallback() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                startActivity(new Intent(context, WithdrawResultActivity.class));
                                finish();
                            }

                            @Override
                            public void onFailure(int code) {
                                // Only code 700 gets a message. Any other failure shows nothing
                                // here.
                                if (code == 700) {
                                    // The confirm popup is posted to the UI thread because the
                                    // failure callback may run on another thread.
                                    runOnUiThread(new Runnable() {
                                                      @Override
                                                      public void run() {
                                                          new XPopup.Builder(context).asConfirm("提示",
                                                                  "检测到您当前绑定的支付宝实名认证姓名和身份证号不匹配！请前往”我的-设置-账号与安全“里进行修改",
                                                                  "", "我知道了", null, null, true)
                                                                  .show();
                                                      }
                                                  }

                                    );
                                }
                            }
                        });

                break;
            case R.id.tv_modify:
                ActivityUtils.startActivity(new Intent(context, CheckMobileActivity.class));
                break;
        }
    }

    public SolroliaApplication application;
    public ApiService apiClient = ApiService.getInstance();

    public Context context;
    public double balance;
    /**
     * -1 marks "minimum not known yet" and is also the threshold the watcher compares against.
     */
    public double minAmount = -1;
    public double dailyLimit = 10000;// 当日可提额度
    public double dailyQuota = 10000;// 当日额度
    public double singleLimit = 1000;// 单笔限额
    /**
     * Kept so onResume can remove the previous watcher. Without that, each resume would add
     * another one, and every edit would run the checks and the fee request several times.
     */
    private TextWatcher priceWatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);

        AppUtils.setStatusBarColor(this, getColor(R.color.white));
        ButterKnife.bind(this);

        context = this;
        application = SolroliaApplication.instance;
        tv_price.setFilters(new InputFilter[]{new DecimalInputFilter()});

        ApiClient.post(context, "https://mall.example/api/app/sso/all/withdraw", new JSONObject(), false,
                new WithDrawLimitCallback(this));

        // Created once and reused for every tap on the title's right button.
        WithdrawDialog withdrawDialog = new WithdrawDialog(this);
        titleView.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdrawDialog.show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // If the stored balance does not parse, the previous balance (0 at first) and its text are
        // kept.
        try {
            balance = Double.parseDouble(application.balance);
            textBalance.setText(AppUtils.formatTwoDecimals(balance));
        } catch (Exception e) {
        }

        tv_payee.setText("兑换账号： " + application.invitationCode);

        // Removing the old watcher before adding the new one keeps exactly one attached.
        if (priceWatcher != null) tv_price.removeTextChangedListener(priceWatcher);
        tv_price.addTextChangedListener(priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = tv_price.getText().toString();

                // A leading zero followed by a digit is rewritten. Because setText fires this
                // watcher again, each early return leaves the checks to that nested call.
                if (string.length() > 1 && string.charAt(0) == '0' && string.charAt(1) != '.') {
                    tv_price.setText(AppUtils.trimTrailingZero(string));
                    tv_price.setSelection(tv_price.getText().length());
                    return;
                } else if (string.length() > 0 && string.charAt(0) == '.') {
                    tv_price.setText("0" + string);
                    tv_price.setSelection(2);
                    return;
                } else {
                    int position = string.indexOf(".");
                    // More than two decimals are cut. For "12.345" the dot is at 2, which is below
                    // the length 6 minus 3, so the text becomes "12.34" and the cursor sits at 3,
                    // just after the dot.
                    if (position > 0 && position < (string.length() - 3)) {
                        tv_price.setText(string.substring(0, position + 3));
                        tv_price.setSelection(position + 1);
                        return;
                    }
                }

                // Everything is reset to hidden and disabled first, so only the branch that
                // matches below turns something back on.
                btn_pay.setEnabled(false);
                tv_notice3.setVisibility(View.GONE);
                viewBalance.setVisibility(View.GONE);
                textHint.setVisibility(View.GONE);

                try {
                    // The first failing check wins. With minAmount 1, balance 500, singleLimit
                    // 1000 and dailyLimit 300, "400" passes the first three and then shows the
                    // daily remaining amount 300.00.
                    double check = Double.parseDouble(string);
                    if (check <= minAmount) {
                        textHint.setVisibility(View.VISIBLE);
                        textHint.setText("兑换金额需＞" + AppUtils.formatTwoDecimals(minAmount) + "元");
                    } else if (check > balance) {
                        textHint.setVisibility(View.VISIBLE);
                        textHint.setText("输入金额超过积分金额");
                    } else if (check > singleLimit) {
                        // When the daily allowance left is below the single limit, the daily
                        // figure is the real cap, so it is shown instead.
                        if (dailyLimit < singleLimit) {
                            textHint.setVisibility(View.VISIBLE);
                            textHint.setText("当日还可兑换" + AppUtils.formatTwoDecimals(dailyLimit) + "元");
                        } else {
                            textHint.setVisibility(View.VISIBLE);
                            textHint.setText("单笔兑换限额" + AppUtils.formatTwoDecimals(singleLimit) + "元");
                        }
                    } else if (check > dailyLimit || dailyLimit == 0) {
                        textHint.setVisibility(View.VISIBLE);
                        textHint.setText("当日还可兑换" + AppUtils.formatTwoDecimals(dailyLimit) + "元");
                    } else {
                        // A trailing dot such as "12." parses as 12, but the button stays disabled
                        // until the amount is complete.
                        if (!string.endsWith(".")) {
                            btn_pay.setEnabled(true);
                        }

                        tv_notice3.setVisibility(View.VISIBLE);
                        viewBalance.setVisibility(View.VISIBLE);
                        JSONObject object = new JSONObject();
                        object.put("money", tv_price.getText().toString());
                        // Each valid edit asks the server for the description of that amount.
                        ApiClient.post(context, "https://mall.example/api/app/sso/getMoneyDescribe", object, false,
                                new WithDrawBrokerageCallback(WithDrawActivity.this));
                    }
                } catch (Exception e) {
                    // Text that does not parse, such as an empty field, shows the balance row and
                    // leaves the button disabled.
                    viewBalance.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}

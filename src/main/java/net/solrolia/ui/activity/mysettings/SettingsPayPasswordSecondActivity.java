/*
 * Confirms a payment password: it receives the first entry as the "strPassword" extra, collects a
 * second six-digit entry on the same keypad layout, and compares the two when the sixth box fills.
 * On a match it sends a hex digest of the digits through ApiService.setPaymentCode. Success sets
 * the application's unusedFlag, opens SettingsPayPasswordSuccessActivity with type "1" and the
 * forwarded "fromPay", and finishes. A mismatch or a failed request only shows a message and
 * leaves this screen open. The keypad and digit boxes are set up as on the first-entry screen,
 * with SettingsPayPasswordSecondKeypadListener as the grid listener.
 */
package net.solrolia.ui.activity.mysettings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.api.ApiService;
import app.password.KeyboardAdapter;
import app.settings.ui.SettingsPayPasswordSecondKeypadListener;
import app.base.BaseActivity;
import app.update.AppUtils;
import app.update.ResultCallback;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.view.passwordview.VirtualKeyboardView;

import com.blankj.utilcode.util.ActivityUtils;

public class SettingsPayPasswordSecondActivity extends BaseActivity {
    // 密码输入框List
    public TextView passViews[];
    public ImageView passImages[];

    public VirtualKeyboardView keyboardView;

    /**
     * Holds the first entry once onCreate runs; it must be non-null because the watcher calls
     * equals on it.
     */
    public String password = "";

    public GridView gridView;
    public ArrayList<Map<String, String>> valueList;

    public Context context;

    /**
     * Taken from ApiService.getInstance() when the activity object is constructed, before
     * onCreate.
     */
    public ApiService payManager = ApiService.getInstance();
    public SolroliaApplication application;
    public int selectedIndex = -1;

    public String fromPay = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting_pay_password2);
        AppUtils.setStatusBarColor(this, this.getColor(R.color.colorPrimaryDark));
        ButterKnife.bind(this, this.getWindow().getDecorView());

        context = this;
        application = SolroliaApplication.instance;

        keyboardView = (VirtualKeyboardView) findViewById(R.id.virtualKeyboardView);
        gridView = keyboardView.getGridView();

        // SettingsPayPasswordActivity always supplies this extra; a launch without it leaves
        // password null.
        password = getIntent().getStringExtra("strPassword");
        valueList = new ArrayList<Map<String, String>>();

        // Same twelve labels as the first screen: 1 to 9, blank, 0, blank.
        for (int i = 1; i < 13; i++) {
            Map<String, String> map = new HashMap<>();
            if (i < 10) {
                map.put("name", String.valueOf(i));
            } else if (i == 10) {
                map.put("name", "");
            } else if (i == 11) {
                map.put("name", String.valueOf(0));
            } else if (i == 12) {
                map.put("name", "");
            }
            valueList.add(map);
        }

        fromPay = getIntent().getStringExtra("fromPay");

        passViews = new TextView[6];
        passImages = new ImageView[6];
        passViews[0] = findViewById(R.id.tv_pass1);
        passViews[1] = findViewById(R.id.tv_pass2);
        passViews[2] = findViewById(R.id.tv_pass3);
        passViews[3] = findViewById(R.id.tv_pass4);
        passViews[4] = findViewById(R.id.tv_pass5);
        passViews[5] = findViewById(R.id.tv_pass6);

        passImages[0] = findViewById(R.id.img_pass1);
        passImages[1] = findViewById(R.id.img_pass2);
        passImages[2] = findViewById(R.id.img_pass3);
        passImages[3] = findViewById(R.id.img_pass4);
        passImages[4] = findViewById(R.id.img_pass5);
        passImages[5] = findViewById(R.id.img_pass6);

        KeyboardAdapter kbAdapter = new KeyboardAdapter(context, valueList);
        gridView.setAdapter(kbAdapter);

        SettingsPayPasswordSecondKeypadListener clickListener = new SettingsPayPasswordSecondKeypadListener(SettingsPayPasswordSecondActivity.this);
        gridView.setOnItemClickListener(clickListener);

        keyboardView.getLayoutBack().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                keyboardView.setVisibility(View.GONE);
            }
        });


        // Watching only the sixth box means a comparison runs each time that box changes to one
        // character, including after it is cleared and refilled.
        passViews[5].addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence text, int start, int count, int after) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // the last digit has been entered
                if (editable.toString().length() == 1) {
                    String ps = "";
                    for (int i = 0; i < 6; i++) {
                        ps += passViews[i].getText().toString().trim();
                    }
                    // Compares the joined second entry with the first as strings; for example
                    // "123456" against "123465" fails and shows the mismatch message.
                    if (password.equals(ps)) {
                        // Only AppUtils.digestHex(ps) is passed to the request, not ps itself; the
                        // callback decides whether this screen moves on.
                        payManager.setPaymentCode(context, AppUtils.digestHex(ps), new ResultCallback() {
                            @Override
                            public void onSuccess(JSONObject response) {
                                AppUtils.runOnUiThread("密码设置成功");
                                // Sets unusedFlag on the shared application instance, where other
                                // code can read it through SolroliaApplication.instance.
                                application.unusedFlag = true;

                                // -------- go to result activity ------------------------
                                Intent intent = new Intent(context, SettingsPayPasswordSuccessActivity.class);
                                // Type "1" makes the result screen show the set-up-complete title
                                // and message.
                                intent.putExtra("type", "1");
                                if (fromPay != null && !fromPay.equals("")) {
                                    intent.putExtra("fromPay", "1");
                                }
                                ActivityUtils.startActivity(intent);
                                // The qualified this is needed because a plain this here would be
                                // the callback object.
                                SettingsPayPasswordSecondActivity.this.finish();
                            }

                            @Override
                            public void onFailure(int code) {
                                // Only a message is shown; the activity does not finish.
                                AppUtils.runOnUiThread("密码设置失败");
                            }
                        });
                    } else {
                        // This branch only shows a message; the activity stays open.
                        AppUtils.runOnUiThread("两次支付密码不一致");
                    }
                }

            }
        });
    }

    @OnClick({R.id.tv_pass1, R.id.tv_pass2, R.id.tv_pass3, R.id.tv_pass4, R.id.tv_pass5, R.id.tv_pass6})
    public void handleOnclick(View view) {
        // Any of the six bound boxes shows the keypad again after the back area has hidden it.
        if (view.getId() == R.id.tv_pass1 || view.getId() == R.id.tv_pass2 || view.getId() == R.id.tv_pass3 || view.getId() == R.id.tv_pass4 || view.getId() == R.id.tv_pass5 || view.getId() == R.id.tv_pass6) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }
}

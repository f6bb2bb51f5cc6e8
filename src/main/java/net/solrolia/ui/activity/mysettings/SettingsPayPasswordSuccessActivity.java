/*
 * Shows the outcome of a payment-password or account change: the "type" extra picks the title and
 * message, and a "fromPay" extra of "1" reveals a button that closes the screen. Its views come
 * from ButterKnife binding, which must run before they are used.
 */
package net.solrolia.ui.activity.mysettings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.update.AppUtils;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.view.CustomTitleBar;

import app.base.BaseActivity;

public class SettingsPayPasswordSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_result)
    public TextView tv_result;

    @BindView(R.id.tv_result2)
    public TextView tv_result2;

    @BindView(R.id.titlebar)
    public CustomTitleBar titleBar;

    @BindView(R.id.btn_complete)
    public Button btn_complete;

    public String type = "";
    public String fromPay = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_success_settingresult);
        AppUtils.setStatusBarColor(this, this.getColor(R.color.colorPrimaryDark));
        // Must come before the field reads below, since it fills tv_result, tv_result2, titleBar
        // and btn_complete.
        ButterKnife.bind(this, this.getWindow().getDecorView());

        SolroliaApplication instance = SolroliaApplication.instance;

        type = getIntent().getStringExtra("type");
        fromPay = getIntent().getStringExtra("fromPay");
        // Null, empty, or any type other than "1" to "4" leaves the layout's own title and texts
        // unchanged.
        if (type != null && !type.isEmpty()) {
            if (type.equals("1")) {
                titleBar.setTitle("设置完成");
                tv_result.setText("积分支付密码设置完成");
            } else if (type.equals("2")) {
                titleBar.setTitle("重置完成");
                tv_result.setText("积分支付密码重置完成");
            } else if (type.equals("3")) {
                titleBar.setTitle("修改完成");
                tv_result.setText("积分支付密码修改完成");
            } else if (type.equals("4")) {
                titleBar.setTitle("修改完成");
                tv_result.setText("支付宝账号修改完成");
                // Only type "4" hides the second result line.
                tv_result2.setVisibility(View.GONE);
            }
        }

        // This only makes the button visible; its default visibility comes from the layout.
        if (fromPay != null && fromPay.equals("1")) {
            btn_complete.setVisibility(View.VISIBLE);
        }

        // ----------- on click -------------//
        btn_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to whatever activity is below this one in the back stack.
                finish();
            }
        });
    }
}

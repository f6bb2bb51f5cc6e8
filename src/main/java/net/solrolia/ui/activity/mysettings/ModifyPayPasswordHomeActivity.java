/*
 * Asks whether the user still remembers the payment password for their masked mobile number and
 * routes them from the answer. "No" opens ResetPayPasswordActivity and "Yes" opens
 * ChangePayPasswordActivity; either way this screen finishes, so back navigation skips it.
 */
package net.solrolia.ui.activity.mysettings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.update.AppUtils;

import com.blankj.utilcode.util.ActivityUtils;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;

public class ModifyPayPasswordHomeActivity extends BaseActivity {

    public Context context;
    public SolroliaApplication application;
    @BindView(R.id.tv_result)
    public TextView tv_result;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password_home);
        AppUtils.setStatusBarColor(ModifyPayPasswordHomeActivity.this, getColor(R.color.colorPrimaryDark));
        ButterKnife.bind(this, getWindow().getDecorView());
        this.context = this;
        application = SolroliaApplication.instance;

        // The regex is applied without a length check: an 11-digit number such as "12345678901"
        // shows as "123****8901", while a string with no eleven-digit run appears unmasked.
        tv_result.setText(new StringBuilder("您是否记得当前")
                .append(SolroliaApplication.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"))
                .append("账号使用的支付密码").toString());
    }

    @OnClick({R.id.btn_no, R.id.btn_yes})
    public void handleOnclick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_no) {
            ActivityUtils.startActivity(new Intent(context, ResetPayPasswordActivity.class));
        } else if (viewId == R.id.btn_yes) {
            ActivityUtils.startActivity(new Intent(context, ChangePayPasswordActivity.class));
        }
        // Finishing after starting the next screen removes this question from the back stack for
        // both answers.
        finish();
    }
}

/*
 * Shows the review state of a submitted application and offers the next step. onCreate reads
 * responseReason, applyId and applyStatus from the launching Intent and sets the status text,
 * reason view and button for status "0", "1" or "2". The button's click handler branches on the
 * button's current text. The label set for status "1" opens CheckstandActivity for a result, and
 * onActivityResult then switches the screen to its success state. Any other text reopens
 * BusinessApplyActivity and closes this screen.
 */
package net.solrolia.ui.activity.myservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.BaseActivity;
import app.update.AppUtils;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.pay.CheckstandActivity;
import net.solrolia.ui.view.CustomTitleBar;

import com.blankj.utilcode.util.ActivityUtils;

public class ApplyProcessActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public CustomTitleBar customTitleBar;

    @BindView(R.id.shenhe_status)
    public TextView shenhe_status;

    @BindView(R.id.shenhe_reason)
    public TextView shenhe_reason;

    @BindView(R.id.btn_pay)
    public Button btn_pay;

    /**
     * These default to empty strings so the equals calls and the reason concatenation below still
     * work when an extra is absent. getStringExtra returns null for a missing key, which is why
     * each read in onCreate is guarded.
     */
    public String responseReason = "", applyStatus = "", applyId = "";

    public SolroliaApplication app;

    public Context activityContext;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked. The only activity this screen starts for a result is
        // CheckstandActivity, with request code 0, from the first branch of the click handler.
        if (resultCode == Activity.RESULT_OK) {
            customTitleBar.setTitle("入驻成功");
            shenhe_status.setText(getString(R.string.apply_sucess));
            btn_pay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_process);
        AppUtils.setStatusBarColor(this,getColor(R.color.colorPrimaryDark));
        // Binding searches the decor view, so it has to follow setContentView and come before any
        // use of the bound views below.
        ButterKnife.bind(this, getWindow().getDecorView());
        activityContext = this;
        app= SolroliaApplication.instance;
        if (getIntent().getStringExtra("responseReason") != null) {
            responseReason= getIntent().getStringExtra ("responseReason");
        }
        if (getIntent().getStringExtra("applyId") != null) {
            applyId= getIntent().getStringExtra ("applyId");
        }
        if (getIntent().getStringExtra("applyStatus") != null) {
            applyStatus= getIntent().getStringExtra ("applyStatus");

            // A status other than "0", "1" or "2" leaves the views as the layout defines them. For
            // status "2" with no responseReason extra, the reason view shows "()".
            if(applyStatus.equals("0")){
                shenhe_status.setText(getString(R.string.apply_wait));
                btn_pay.setVisibility(View.GONE);
            }else if(applyStatus.equals("1")){
                shenhe_status.setText("审核成功！");
                btn_pay.setVisibility(View.VISIBLE);
                btn_pay.setText("缴纳保证金");
            }else if(applyStatus.equals("2")){
                shenhe_status.setText("审核不通过");
                shenhe_reason.setVisibility(View.VISIBLE);
                shenhe_reason.setText("("+responseReason+")");
                btn_pay.setVisibility(View.VISIBLE);
                btn_pay.setText("重新申请");
            }
        }

        btn_pay.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branch is chosen by comparing against the exact label set for status "1". If
                // that literal is changed in only one of the two places, a tap goes to the reapply
                // branch instead. Only this branch is gated by isFastClick.
                if(btn_pay.getText ().toString ().equals("缴纳保证金")){
                    if (AppUtils.isFastClick()) {
                        return;
                    }
                    Intent intent = new Intent(activityContext, CheckstandActivity.class);
                    intent.putExtra("pay_type","2");
                    intent.putExtra("applyId",applyId);
                    // The price comes from app.groupPrice rather than from the Intent. Request
                    // code 0 brings the result back to onActivityResult above.
                    intent.putExtra("orderPrice", app.groupPrice);
                    startActivityForResult(intent, 0);
                }else {
                    ActivityUtils.startActivity(new Intent(activityContext, BusinessApplyActivity.class));
                    finish();
                }
            }
        });
    }
}

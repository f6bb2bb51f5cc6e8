/*
 * Collects a name, a message and a mobile number, and posts them to a create endpoint when tv_more
 * is tapped. The click handler checks the three fields in order and stops at the first blank one
 * with a prompt, so at most one prompt shows per tap. Once all three are filled it builds a JSON
 * body and sends it through ApiClient. A successful reply shows a confirmation and closes the
 * activity.
 */
package net.solrolia.ui.activity.myservice;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.api.ApiService;
import app.base.BaseActivity;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;

import common.util.StringUtils;

import net.solrolia.R;

public class OperationActivity extends BaseActivity {

    @BindView(R.id.et_name)
    public EditText et_name;

    @BindView(R.id.et_content)
    public EditText et_content;

    @BindView(R.id.et_mobile)
    public EditText et_mobile;

    public ApiService accountManager = ApiService.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation);
        // Binding must follow setContentView, since the annotated fields are filled from the decor
        // view's children.
        ButterKnife.bind(this, this.getWindow().getDecorView());

        findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The text is trimmed before comparing, so a field holding only spaces counts as
                // empty.
                if(et_name.getText().toString().trim().equals("")){
                    AppUtils.runOnUiThread( "请填写您的称呼！");
                    return;
                }

                if(et_content.getText().toString().trim().equals("")){
                    AppUtils.runOnUiThread( "请填写合作意向内容！");
                    return;
                }

                if(et_mobile.getText().toString().trim().equals("")){
                    AppUtils.runOnUiThread( "请填写您的手机号！");
                    return;
                }

                // The values sent are untrimmed, so spaces typed around a value reach the server.
                JSONObject json = StringUtils.jsonOf("username", et_name.getText().toString(),
                        "mobile", et_mobile.getText().toString());
                json.put("content", et_content.getText().toString());
                ApiClient.post(OperationActivity.this, "https://shop.example/api/app/business/create", json, true,
                        new ResultCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        AppUtils.runOnUiThread( "保存成功！");
                        finish();
                    }

                    @Override
                    public void onFailure(int status) {
                    }
                });
            }
        });
    }
}

/*
 * Collects an Alipay account, a real name and an ID number, checks that each is filled in, and
 * posts them as JSON to a bind endpoint along with app and device details. The click handler
 * validates the fields, builds the request body and passes it to ApiClient.post with a callback.
 * On success the callback shows a message, stores the account on the application object and closes
 * the screen.
 */
package net.solrolia.ui.activity.pay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;

import java.util.Objects;

import app.api.ApiService;
import app.base.BaseActivity;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;
import common.util.StringUtils;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;

public class BindAlipayActivity
  extends BaseActivity
{
  /**
   * Kept so the anonymous click listener can pass the activity as the request context.
   */
  public Context activityContext;
  @BindView(R.id.btn_bind)
  public Button btn_bind;
  @BindView(R.id.et_alipay_account)
  public EditText et_alipay_account;
  @BindView(R.id.et_user_idcard)
  public EditText et_user_idcard;
  @BindView(R.id.et_user_name)
  public EditText et_user_name;
  
  public SolroliaApplication app;
  /**
   * Obtained once when the activity is constructed; its application field supplies the device
   * number sent with the request.
   */
  public ApiService userManager = ApiService.getInstance();
  
  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    
    setContentView(R.layout.activity_bind_alipay);
    AppUtils.setStatusBarColor(this, getColor(R.color.colorPrimaryDark));
    // Must follow setContentView, because binding looks up the annotated views in the inflated
    // decor view.
    ButterKnife.bind(this, getWindow().getDecorView());
    activityContext = this;
    app = SolroliaApplication.instance;
    
    btn_bind.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // Checks run in the order account, name, ID number; the first empty field shows a prompt
        // and returns without sending. Only a zero-length string counts as empty, so a field of
        // spaces passes.
        if (BindAlipayActivity.this.et_alipay_account.getText().toString().equals(""))
        {
          AppUtils.runOnUiThread("请输入支付宝账号");
          return;
        }
        if (BindAlipayActivity.this.et_user_name.getText().toString().equals(""))
        {
          AppUtils.runOnUiThread("请输入支付宝实名认证姓名");
          return;
        }
        if (BindAlipayActivity.this.et_user_idcard.getText().toString().equals(""))
        {
          AppUtils.runOnUiThread("请输入您的身份证号码");
          return;
        }
        ApiService localApiService = BindAlipayActivity.this.userManager;
        Context localContext = BindAlipayActivity.this.activityContext;
        String name = BindAlipayActivity.this.et_user_name.getText().toString();
        String account = BindAlipayActivity.this.et_alipay_account.getText().toString();
        String idcard = BindAlipayActivity.this.et_user_idcard.getText().toString();

        ResultCallback local1 = new ResultCallback(){
          @Override
          public void onSuccess(JSONObject object)
          {
            AppUtils.runOnUiThread("支付宝账号绑定成功！");
            BindAlipayActivity activity = BindAlipayActivity.this;
            // The account is read again from the field when the response arrives, not taken from
            // the value that was sent.
            activity.app.invitationCode = activity.et_alipay_account.getText().toString();
            BindAlipayActivity.this.finish();
          }

          @Override
          public void onFailure(int code) {
          }
        };
        // Throws NullPointerException before any request is built if the service instance is null.
        Objects.requireNonNull(localApiService);
        // trueName and payeeAccount seed the object; the remaining keys are added before it is
        // serialized into the POST body.
        JSONObject object = StringUtils.jsonOf("trueName", name, "payeeAccount", account);
        object.put("idNumber", idcard);
        object.put("sourceFirst", "android");
        object.put("appVersion", com.blankj.utilcode.util.AppUtils.getAppVersionName());
        object.put("sourceSecond", "");
        object.put("deviceNumber", localApiService.application.deviceNumber);
        ApiClient.post(localContext, "https://api.shop.example/api/app/alipay/bind", object.toJSONString(), true, local1);
      }
    });
  }
}

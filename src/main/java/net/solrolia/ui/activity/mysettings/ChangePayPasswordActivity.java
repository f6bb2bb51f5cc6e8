/*
 * Runs a two-step change of the payment password. First the old six-digit code is typed into six
 * slots through an on-screen keypad. When the sixth slot gets a character, the six slots are
 * joined, hashed and checked with the server, and the result reaches the handler as message 1
 * (pass) or 2 (fail). Message 1 swaps in two text fields for the new code, which handleOnclick
 * validates, hashes and sends before opening the success screen. Message 2 uses pwdIndex and the
 * slot arrays to clear the typed digits.
 */
package net.solrolia.ui.activity.mysettings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.api.ApiService;
import app.base.BaseActivity;
import app.settings.ui.ChangePayPasswordKeypadListener;
import app.password.KeyboardAdapter;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;

import com.blankj.utilcode.util.ActivityUtils;

import net.solrolia.R;
import net.solrolia.ui.view.passwordview.VirtualKeyboardView;

import common.util.StringUtils;
import com.blankj.utilcode.util.KeyboardUtils;

public class ChangePayPasswordActivity extends BaseActivity {

  @BindView(R.id.ll_bg)
  public LinearLayout ll_bg;

  @BindView(R.id.tv_change_bg)
  public TextView tv_change_bg;

  @BindView(R.id.tv_change_bg2)
  public TextView tv_change_bg2;

  @BindView(R.id.rl_pwd)
  public RelativeLayout rl_pwd;
  @BindView(R.id.rl_input_pwd)
  public RelativeLayout rl_input_pwd;
  @BindView(R.id.et_new_psw)
  public EditText et_new_psw;
  @BindView(R.id.et_confirm_psw)
  public EditText et_confirm_psw;
  @BindView(R.id.iv_eye1)
  public ImageView iv_eye1;
  @BindView(R.id.iv_eye2)
  public ImageView iv_eye2;

  /**
   * Both flags start false, meaning the matching field is masked; each eye tap flips its flag
   * together with the icon and the transformation.
   */
  public boolean eye1Visible,eye2Visible;

  //密码键盘
  public ApiService apiService = ApiService.getInstance();
  public VirtualKeyboardView keyboardView;
  public GridView gridView;
  public Context context;
  public ArrayList<Map<String, String>> keyboardData;
  //密码位
  public TextView[] pwdTextViews;
  public ImageView[] pwdImageViews;
  /**
   * Index of the last filled slot, -1 when none; the handler's failure branch steps it back down
   * to -1 as it clears slots.
   */
  public int pwdIndex = -1;

  @OnClick({
      R.id.iv_eye1,
      R.id.iv_eye2,
      R.id.btn_next,
      R.id.tv_pass1,
      R.id.tv_pass2,
      R.id.tv_pass3,
      R.id.tv_pass4,
      R.id.tv_pass5,
      R.id.tv_pass6,
  })
  public void handleOnclick(View view){
    if (view.getId()==R.id.iv_eye1){
      if (eye1Visible){
        iv_eye1.setImageResource(R.mipmap.close_eye);
        et_new_psw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        eye1Visible =false;
      }else {
        iv_eye1.setImageResource(R.mipmap.open_eye);
        et_new_psw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        eye1Visible =true;
      }
      // Puts the cursor back after the last character once the display has been swapped.
      et_new_psw.setSelection(et_new_psw.getText().length());
    }
    else if (view.getId()==R.id.iv_eye2){
      if (eye2Visible){
        iv_eye2.setImageResource(R.mipmap.close_eye);
        et_confirm_psw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        eye2Visible =false;
      }else {
        iv_eye2.setImageResource(R.mipmap.open_eye);
        et_confirm_psw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        eye2Visible =true;
      }
      et_confirm_psw.setSelection(et_confirm_psw.getText().length());
    }
    else if (view.getId()==R.id.btn_next){
      KeyboardUtils.hideSoftInput(this);

      // Both fields must hold exactly six characters; otherwise a prompt is shown and nothing is
      // sent.
      if (et_confirm_psw.getText().length() != 6 || et_new_psw.getText().length() != 6){
        AppUtils.runOnUiThread("请输入6位支付密码！");
        return;
      }

      if (!et_confirm_psw.getText().toString().equals(et_new_psw.getText().toString())){
        AppUtils.runOnUiThread("两次支付密码不一致！");
        return;
      }

      // Only the hex digest of the new code is sent. On success the success screen opens with type
      // "3" and this screen finishes; on failure nothing happens here.
      apiService.setPaymentCode(context, AppUtils.digestHex(et_confirm_psw.getText().toString()), new ResultCallback() {
        @Override
        public void onSuccess(JSONObject response) {
          Intent intent = new Intent(context, SettingsPayPasswordSuccessActivity.class);
          intent.putExtra("type", "3");
          ActivityUtils.startActivity(intent);
          finish();
        }

        @Override
        public void onFailure(int errorCode) {}
      });

    } else if (view.getId() == R.id.tv_pass1 ||
        view.getId() == R.id.tv_pass2 ||
        view.getId() == R.id.tv_pass3 ||
        view.getId() == R.id.tv_pass4 ||
        view.getId() == R.id.tv_pass5 ||
        view.getId() == R.id.tv_pass6){
      // Tapping any slot only brings the keypad back up; the digits arrive through the grid's item
      // listener.
      keyboardView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_paypassword);
    ButterKnife.bind(this, getWindow().getDecorView());

    context = this;
    AppUtils.setStatusBarColor(this, getColor(R.color.colorPrimaryDark));

    //实例化虚拟键盘
    keyboardView = (VirtualKeyboardView) findViewById(R.id.virtualKeyboardView);
    gridView = keyboardView.getGridView();
    //初始化按钮上应该显示的数字
    keyboardData = new ArrayList<Map<String, String>>();
    // Builds twelve keys: i from 1 to 9 gives the labels "1" to "9", i 10 and 12 give blank
    // labels, and i 11 gives "0". List positions 9 and 11 are therefore blank and position 10
    // holds zero.
    for (int i = 1; i < 13; i++) {
      Map<String, String> map = new HashMap<String, String>();
      if(i < 10){
        map.put("name", String.valueOf(i));
      }else if(i == 10){
        map.put("name", "");
      }else if (i == 11){
        map.put("name", String.valueOf(0));
      }else if (i == 12) {
        map.put("name", "");
      }
      keyboardData.add(map);
    }
    // Each slot pairs a text view holding the typed digit with an image view at the same index;
    // the failure reset shows the text and hides the image for every slot it clears.
    pwdTextViews = new TextView[6];
    pwdImageViews = new ImageView[6];

    pwdTextViews[0] = ((TextView) findViewById(R.id.tv_pass1));
    pwdTextViews[1] = ((TextView) findViewById(R.id.tv_pass2));
    pwdTextViews[2] = ((TextView) findViewById(R.id.tv_pass3));
    pwdTextViews[3] = ((TextView) findViewById(R.id.tv_pass4));
    pwdTextViews[4] = ((TextView) findViewById(R.id.tv_pass5));
    pwdTextViews[5] = ((TextView) findViewById(R.id.tv_pass6));

    pwdImageViews[0] = ((ImageView) findViewById(R.id.img_pass1));
    pwdImageViews[1] = ((ImageView) findViewById(R.id.img_pass2));
    pwdImageViews[2] = ((ImageView) findViewById(R.id.img_pass3));
    pwdImageViews[3] = ((ImageView) findViewById(R.id.img_pass4));
    pwdImageViews[4] = ((ImageView) findViewById(R.id.img_pass5));
    pwdImageViews[5] = ((ImageView) findViewById(R.id.img_pass6));

    KeyboardAdapter keyboardAdapter = new KeyboardAdapter(context, keyboardData);
    gridView.setAdapter(keyboardAdapter);
    gridView.setOnItemClickListener(new ChangePayPasswordKeypadListener(this));

    // The keypad's back area only hides the keypad; slots already filled stay as they are.
    keyboardView.getLayoutBack().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        keyboardView.setVisibility(View.GONE);
      }
    });

    // Only the sixth slot is watched, so the check starts when the last digit arrives. The check
    // runs only when that slot's text is exactly one character, so the failure reset, which
    // empties the slot, does not start a new check.
    pwdTextViews[5].addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (s.toString().length()==1){
          String code = "";
          // Joins the six slots in order, trimming each; slots holding 1 to 6 give "123456" before
          // hashing.
          for (int i = 0; i < 6; i++){
            code = StringUtils.newBuilder(code).append(pwdTextViews[i].getText().toString().trim()).toString();
          }

          // The old code is sent hashed under the key oldPaymentCode; the callbacks only post
          // messages, leaving all view changes to the handler.
          ApiClient.request(context, "https://shop.example/api/app/paymentSetting/paymentCode/check",
              StringUtils.paramsOf("oldPaymentCode", AppUtils.digestHex(code)), true, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject response) {
              handler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure(int errorCode) {
              handler.sendEmptyMessage(2);
            }
          });
        }
      }
    });
  }

  /**
   * Bound to the main looper, so both results of the old-code check update views on the UI thread.
   */
  public Handler handler = new Handler(Looper.getMainLooper()){
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what){
        case 1:
          // Passing the check marks the second step in the header and hides the old-code slots in
          // favour of the new-password fields.
          tv_change_bg.setBackground(getDrawable(R.mipmap.change_bg2));
          ll_bg.setBackgroundColor(getColor(R.color.fill_bg));
          tv_change_bg2.setTextColor(getColor(R.color.text_green));
          rl_pwd.setVisibility(View.GONE);
          rl_input_pwd.setVisibility(View.VISIBLE);

          break;
        case 2:
          // Clears from pwdIndex downward while it is at least 0. With pwdIndex 5, the six passes
          // clear slots 5 to 0 and leave it at -1; with a smaller index the extra passes do
          // nothing.
          for (int i =0;i<6;i++){
            if (pwdIndex - 1 >= -1) {
              pwdTextViews[pwdIndex].setText("");
              pwdTextViews[pwdIndex].setVisibility(View.VISIBLE);
              pwdImageViews[pwdIndex].setVisibility(View.INVISIBLE);
              pwdIndex--;
            }
          }
          break;
      }
    }
  };
}

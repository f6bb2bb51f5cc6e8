/*
 * Lets the user enter an amount to collect and an optional note, then posts both through EventBus
 * and closes. onCreate inflates and binds the layout, restricts what the amount field accepts with
 * an input filter and a text watcher, and asks the server for a per-transaction limit that lands
 * in singleLimit whenever the reply arrives. handleOnClick, bound to four views, checks the amount
 * against that limit, opens note dialogs that write noteText, or clears the field. The confirm
 * branch reads both fields, so it sees whatever the earlier steps have stored by then.
 */
package net.solrolia.ui.activity.qrcodpay;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.impl.InputConfirmPopupView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.api.ApiService;
import app.base.BaseActivity;
import app.model.JsonHolder;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import net.solrolia.R;

import common.util.StringUtils;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class SettingAmountActivity extends BaseActivity {

    @BindView(R.id.et_price)
    public EditText et_price;
    @BindView(R.id.tv_note)
    public TextView tv_note;
    @BindView(R.id.iv_clear)
    public ImageView iv_clear;
    @BindView(R.id.tv_modify)
    public TextView tv_modify;

    public Context context;

    /**
     * Trimmed amount text, read only when the confirm button is pressed.
     */
    public String amountText = "";
    /**
     * Note of at most 15 characters; stays empty if no note is confirmed, and is then posted as an
     * empty pay_note.
     */
    public String noteText = "";
    /**
     * Stays empty until the limit request succeeds, and an empty value means no limit check is
     * made.
     */
    public String singleLimit  = "";


    public ApiService scanApi = ApiService.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting_amount);
        // Must follow setContentView so the annotated fields can be found in the inflated window.
        ButterKnife.bind(this, getWindow().getDecorView());
        context = this;
        AppUtils.setStatusBarColor(this,getColor(R.color.colorPrimaryDark));


        //获取焦点，并限制小数点和 0 的输入
        et_price.requestFocus();
        // The filter returns a replacement for the typed text, or null to accept it. Examples: '.'
        // into an empty field becomes '0.'; with '0' entered and the cursor after it, any key but
        // '.' is dropped, so '0' then '7' stays '0'; with '12.34' any key typed after the point is
        // dropped, while keys before the point still go in.
        et_price.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start,
                                               int end, Spanned dest, int dstart, int dend) {
                        String temp = "source=" + source + " start=" + start + " end=" + end + " dest=" + dest + " dstart="
                                + dstart + " dend" + dend;
                        //小数点在第一位
                        if (source.equals(".") && dest.toString().length() == 0) {
                            //如果小数点在第一位，返回"0."
                            return "0.";
                        }

                        if (dest.toString().equals("0") && dend == 1 && !source.toString().equals(".")){
                            //不能在开头输入多个0
                            return "";
                        }

                        //限制小数点后只能输入两位
                        if (dest.toString().contains(".")) {
                            int index = dest.toString().indexOf(".");
                            String substring = dest.toString().substring(index);
                            // The substring includes the point, so length 3 means two decimals are
                            // already present; dstart > index limits the block to typing after the
                            // point.
                            if (substring.length() == 3 && dstart > index) {
                                //最多保留两位小数
                                return "";
                            }
                        }
                        return null;
                    }
                }
        });

        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the field has text.
                if (s.toString().length() > 0 ){
                    iv_clear.setVisibility(View.VISIBLE);
                }else {
                    iv_clear.setVisibility(View.GONE);
                }
                //如果开头是00,则删除一个0
                if (s.toString().startsWith("00")){
                    // A zero typed before an existing '0' has dend 0, so the filter lets it pass
                    // and gives '00'; deleting index 1 leaves a single '0'.
                    s.delete(1,2);
                }
            }
        });

        JSONObject param1 = new JSONObject();
        // The reply arrives later; onFailure leaves singleLimit empty, so pressing confirm before
        // a reply or after a failure skips the limit check.
        ApiClient.request(context, "https://service.example/api/app/scan/getSingleLimit", param1, false, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONObject limit = data.getJSONObject("data");
                singleLimit = limit.getString("singleLimit");
            }
            @Override
            public void onFailure(int apiCode) {
            }
        });

    }

    @OnClick({R.id.btn_ok,R.id.tv_note,R.id.tv_modify,R.id.iv_clear})
    public void handleOnClick(View view){
        if(view.getId() == R.id.btn_ok){
            amountText = et_price.getText().toString().trim();
            // Rejects empty input and the zero spellings the filter lets through.
            if (amountText.length() == 0 ||amountText.equals("0") || amountText.equals("0.") || amountText.equals("0.00") ||amountText.equals("0.0")){
                AppUtils.runOnUiThread("请输入正确的金额");
                return;
            }
            // US symbols make format always write a '.' decimal point that parseDouble can read
            // back, whatever the device locale. Example: '12.5' formats to '12.50' and parses to
            // 12.5; a limit of '5000' becomes 5000.0, so 5000.01 is refused and 5000 is accepted.
            DecimalFormat decimalFormat = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
            double amount = Double.parseDouble(decimalFormat.format(Double.parseDouble(amountText)));
            double limit = singleLimit.length() == 0 ? Double.MAX_VALUE : Double.parseDouble(decimalFormat.format(Double.parseDouble(singleLimit)));
            if (amount > limit){
                AppUtils.runOnUiThread(StringUtils.label("单笔交易限额").append(singleLimit).append("元").toString());
                return;
            }
            JSONObject payJo = new JSONObject();
            // pay_amount is sent as the two-decimal string, such as '12.50', not as a number; any
            // EventBus subscriber for JsonHolder receives it.
            payJo.put("pay_amount",decimalFormat.format(Double.parseDouble(amountText)));
            payJo.put("pay_note",noteText);
            EventBus.getDefault().post(new JsonHolder(payJo));
            finish();
        }else if (view.getId() == R.id.tv_note){
            PopupInfo popupInfo = new PopupInfo();
            OnInputConfirmListener callback = new OnInputConfirmListener() {
                @Override
                public void onConfirm(String text) {
                    // Keeps only the first 15 characters, so a 20-character note is cut to 15.
                    if (text.length()>15){
                        noteText = text.substring(0,15);
                    }else {
                        noteText = text;
                    }
                    tv_note.setText(noteText);
                    tv_note.setTextColor(getResources().getColor(R.color.text_grey,null));
                    // Disabling the note view stops further clicks on it, so later edits go
                    // through tv_modify, which is revealed here.
                    tv_note.setEnabled(false);
                    tv_modify.setVisibility(View.VISIBLE);
                }
            };
            InputConfirmPopupView noteDiaglog = new InputConfirmPopupView(context, 0);
            noteDiaglog.title = "添加备注";
            noteDiaglog.content = "";
            noteDiaglog.hint = "添加备注，最多15个字";
            noteDiaglog.inputContent = null;
            noteDiaglog.cancelListener = null;
            noteDiaglog.inputConfirmListener = callback;
            noteDiaglog.popupInfo = popupInfo;
            noteDiaglog.show();
        }else if (view.getId() == R.id.tv_modify){
            PopupInfo popupInfo = new PopupInfo();
            // Captured at click time so the dialog opens prefilled with the current note.
            String currentNote = noteText;
            OnInputConfirmListener callback = new OnInputConfirmListener() {
                @Override
                public void onConfirm(String text) {
                    if (text.length()>15){
                        noteText = text.substring(0,15);
                    }else {
                        noteText = text;
                    }
                    tv_note.setText(noteText);
                    tv_note.setEnabled(false);
                }
            };
            InputConfirmPopupView noteDiaglog = new InputConfirmPopupView(context, 0);
            noteDiaglog.title = "修改备注";
            noteDiaglog.content = "";
            noteDiaglog.hint = "添加备注，最多15个字";
            noteDiaglog.inputContent = currentNote;
            noteDiaglog.cancelListener = null;
            noteDiaglog.inputConfirmListener = callback;
            noteDiaglog.popupInfo = popupInfo;
            noteDiaglog.show();
        }else if (view.getId() == R.id.iv_clear){
            // Clearing the text fires the watcher, which hides this clear icon again.
            et_price.setText("");
        }
    }
}

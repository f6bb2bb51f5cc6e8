/*
 * Takes the first entry of a six-digit payment password on an on-screen keypad and passes it to
 * SettingsPayPasswordSecondActivity for confirmation. onCreate builds the keypad's twelve key
 * labels and gives the grid a KeyboardAdapter plus a SettingsPayPasswordKeypadListener that
 * receives this activity. It also collects the six digit boxes into passViews. A text watcher on
 * the sixth box ends the step: once that box holds one character, the six boxes are joined and
 * sent on as the "strPassword" extra with "fromPay" forwarded, and this activity finishes. Tapping
 * any digit box shows the keypad, and its back area hides it.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.password.KeyboardAdapter;
import app.settings.ui.SettingsPayPasswordKeypadListener;
import app.base.BaseActivity;
import app.update.AppUtils;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.view.passwordview.VirtualKeyboardView;

import com.blankj.utilcode.util.ActivityUtils;

public class SettingsPayPasswordActivity extends BaseActivity {

    // 密码输入框List
    public TextView passViews[];
    public ImageView passImages[];

    public VirtualKeyboardView keyboardView;

    public GridView gridView;
    public ArrayList<Map<String, String>> valueList;

    public int selectedIndex = -1;

    public Context context;

    /**
     * Replaced in onCreate by the "fromPay" extra, so it is null when the caller sent none; the
     * one read below checks for null first.
     */
    public String fromPay = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting_pay_password);
        AppUtils.setStatusBarColor(this, this.getColor(R.color.colorPrimaryDark));
        ButterKnife.bind(this, this.getWindow().getDecorView());

        context = this;
        SolroliaApplication instance = SolroliaApplication.instance;

        keyboardView = (VirtualKeyboardView) findViewById(R.id.virtualKeyboardView);
        gridView = keyboardView.getGridView();
        valueList = new ArrayList<Map<String, String>>();

        // Builds twelve key labels in the order 1 to 9, blank, 0, blank: i = 10 and i = 12 get
        // empty names and i = 11 gets "0", so list indices 0 to 11 carry those labels.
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

        // Index 0 is tv_pass1 through index 5 tv_pass6; the watcher below reads the boxes in this
        // index order, so this order fixes the digit order of the password.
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

        // The listener is constructed with this activity, so it can reach the public fields above
        // such as passViews.
        SettingsPayPasswordKeypadListener clickListener = new SettingsPayPasswordKeypadListener(SettingsPayPasswordActivity.this);
        gridView.setOnItemClickListener(clickListener);

        keyboardView.getLayoutBack().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                keyboardView.setVisibility(View.GONE);
            }
        });

        // Only the last box is watched, so the step completes when the sixth digit arrives; text
        // appearing in earlier boxes does nothing here.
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
                    // Joins the trimmed text of boxes 0 to 5, so boxes holding 1,2,3,4,5,6 give
                    // "123456"; a change that leaves the sixth box empty (length 0) skips this
                    // block.
                    String ps = "";
                    for (int i = 0; i < 6; i++) {
                        ps += passViews[i].getText().toString().trim();
                    }

                    // -------- go to next verify activity ------------------------
                    Intent intent = new Intent(context, SettingsPayPasswordSecondActivity.class);
                    intent.putExtra("strPassword", ps);
                    // Any non-empty incoming value is forwarded as exactly "1"; a null or empty
                    // one adds no extra.
                    if (fromPay != null && !fromPay.equals("")) {
                        intent.putExtra("fromPay", "1");
                    }
                    ActivityUtils.startActivity(intent);
                    // Finishing removes this screen, so backing out of the confirmation screen
                    // does not return here.
                    finish();
                }

            }
        });
    }

    @OnClick({R.id.tv_pass1, R.id.tv_pass2, R.id.tv_pass3, R.id.tv_pass4, R.id.tv_pass5, R.id.tv_pass6})
    public void handleOnclick(View view) {
        // The six ids tested are the same six bound to this handler, so any bound tap shows the
        // keypad.
        if (view.getId() == R.id.tv_pass1 || view.getId() == R.id.tv_pass2 || view.getId() == R.id.tv_pass3 || view.getId() == R.id.tv_pass4 || view.getId() == R.id.tv_pass5 || view.getId() == R.id.tv_pass6) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }
}

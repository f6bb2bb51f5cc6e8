/*
 * Launch screen that, after 800 ms, either shows the privacy popup or moves on to the next screen.
 * The deep-link query values productId and jumpUrl are read from the intent first and forwarded to
 * MainActivity. The saved isPrivacyShow flag decides the path: until it is "1" the popup is shown
 * with this activity as its click listener. onClick records the answer, and when the user agrees
 * it starts the SDKs and moves on. Both exits open LinkPageActivity until showLinkPage is "1", and
 * MainActivity after that.
 */
package net.solrolia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import app.base.BaseActivity;
import app.ui.PreferenceStore;
import app.popup.PrivacyPopup;
import app.update.AppUtils;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 启动界面 - 隐私协议确认
 */
public class SplashActivity extends BaseActivity implements View.OnClickListener {
	public Context context;
	public SolroliaApplication application;
	public static final int defaultFlag = 0;
	public PreferenceStore prefs;
	public PrivacyPopup privacyPopup;
	public String productId,jumpUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		application = SolroliaApplication.instance;
		prefs = new PreferenceStore(this, "solrolia");
		Uri data = getIntent().getData();
		// Both values stay null when the activity was not opened through a URI, and the null
		// values are passed on as extras unchanged.
		if (data != null) {
			productId = data.getQueryParameter("productId");
			jumpUrl = data.getQueryParameter("jumpUrl");
		}
		Handler mHandler = new Handler(getMainLooper());
		mHandler.postDelayed(new Runnable() {
			public void run() {
				try {
					// Any saved value other than "1", including none at all, shows the popup.
					// onClick stores "1" on agreement and "0" on refusal.
					if (!prefs.preferences.getString("isPrivacyShow", "").equals("1")) {
						privacyPopup = new PrivacyPopup(context, SplashActivity.this);
						View v = getWindow().getDecorView();
						// The popup is shown only when AppUtils.isActivityGone reports the
						// activity as still present, since the 800 ms delay can outlast it.
						if (!AppUtils.isActivityGone(SplashActivity.this)) {
							privacyPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
						}
					} else {
						// 从剪贴板读取邀请码
						if (AppUtils.getClipboardText(context) != null && AppUtils.getClipboardText(context).contains("ttjInviteCode")) {
							// A recommend id is taken only when none is stored yet, so an earlier
							// referral is kept.
							if (application.getRecommendId().equals("")) {
								// The text is split on underscores, and the second piece is kept
								// if it is numeric. Copied text ending in ttjInviteCode_42 yields
								// "42" as the second piece, so "42" is stored; a missing or
								// non-numeric second piece stores nothing.
								String[] parts = AppUtils.getClipboardText(context).split("_");
								if (parts.length > 1 && AppUtils.isNumeric(parts[1]))
									application.setRecommendId(parts[1]);
							}
						}
						ActivityUtils.startActivity(!prefs.preferences.getString("showLinkPage", "").equals("1")
								? new Intent(SplashActivity.this, LinkPageActivity.class) :
								new Intent(SplashActivity.this, MainActivity.class)
										.putExtra("productId", productId)
										.putExtra("jumpUrl", jumpUrl),
								R.anim.alpha_in, R.anim.on);
						// finish removes the splash from the back stack, so Back does not return
						// to it.
						finish();
					}
				} catch (Exception e) {

				}

			}
		}, 800);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_disagree:
				if (privacyPopup != null && privacyPopup.isShowing())
					privacyPopup.dismiss();
				// Storing "0" keeps the flag unequal to "1", so the popup appears again on the
				// next launch.
				prefs.editor.putString("isPrivacyShow", "0");
				prefs.editor.commit();
				finish();
				break;
			case R.id.btn_agree:
				if (privacyPopup != null && privacyPopup.isShowing())
					privacyPopup.dismiss();
				// The application's SDKs are started at the moment of consent, before the next
				// screen opens.
				SolroliaApplication.instance.initSdks();
				ActivityUtils.startActivity(!prefs.preferences.getString("showLinkPage", "").equals("1")
								? new Intent(SplashActivity.this, LinkPageActivity.class) :
								new Intent(SplashActivity.this, MainActivity.class)
										.putExtra("productId", productId)
										.putExtra("jumpUrl", jumpUrl),
						R.anim.alpha_in, R.anim.on);
				// Saving "1" sends later launches down the delayed task's other branch, skipping
				// the popup.
				prefs.editor.putString("isPrivacyShow", "1");
				prefs.editor.commit();
				finish();
				break;
		}
	}
}

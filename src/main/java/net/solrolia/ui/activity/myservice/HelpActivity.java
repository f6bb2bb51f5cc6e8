/*
 * Shows the help screen's topic links and offers two ways to reach support: a popup for a phone
 * call and an in-app web chat page. ButterKnife routes taps on the listed text views to
 * handleOnClick. The phone popup reports its own clicks back through onClick, which asks for the
 * call permission before dialling. The context, application and callPopup fields are shared
 * between these paths, and onCreate must fill them before any tap is handled.
 */
package net.solrolia.ui.activity.myservice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.BaseActivity;
import app.popup.CallPopup;
import app.update.AppUtils;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.CommonHtmlActivity;

import com.blankj.utilcode.util.ActivityUtils;

import com.blankj.utilcode.util.PermissionUtils;

public class HelpActivity extends BaseActivity implements View.OnClickListener{
	public SolroliaApplication application;

	/**
	 * Eight ids are wired to this method. Only tv_kefu and tv_online have cases in the switch, so
	 * taps on the other six ids pass through it with no effect.
	 */
	@OnClick({ R.id.tv_youhuiquan, R.id.tv_huaxian, R.id.tv_fahuo, R.id.tv_tuikuan, R.id.tv_zhifu, R.id.tv_question,
			R.id.tv_kefu, R.id.tv_online }) public void handleOnClick(View v) {
		switch (v.getId()) {
		case R.id.tv_kefu:
			// The window's decor view only serves as the anchor for showAtLocation.
			View rootView = getWindow().getDecorView();
			// The activity itself is passed in as well. Its onClick below reacts to ll_call by
			// dismissing this popup.
			callPopup = new CallPopup(context, HelpActivity.this);
			//显示窗口
			if (!HelpActivity.this.isFinishing()) {
				callPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
			}
			break;
		case R.id.tv_online:
			Intent intent = new Intent(context, CommonHtmlActivity.class);
			intent.putExtra("showTitlebar", "专属客服");
			// Each user value is percent-encoded before it is appended to the query. For example,
			// a nickName of "A&B" becomes "A%26B" instead of starting a new parameter.
			intent.putExtra("extraUrl", "https://www.soboten.com/chat/h5/v2/index.html?sysnum=YOUR_SOBOT_SYSNUM&partnerid=" + Uri.encode(application.userId) + "&uname=" + Uri.encode(application.nickName) + "&face=" + Uri.encode(application.getHeadIcon()) + "&tel=" + Uri.encode(SolroliaApplication.getMobile()) + "&source=2");
			ActivityUtils.startActivity(intent);
		}
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		AppUtils.setStatusBarColor(this, getColor(R.color.colorPrimaryDark));
		ButterKnife.bind(this, this.getWindow().getDecorView());
		application = SolroliaApplication.instance;
		context = this;
	}
	public Context context;
	public CallPopup callPopup;

	/**
	 * callPopup is only assigned in the tv_kefu branch, so this handler expects that popup to
	 * exist already. The popup is dismissed first, and then CALL_PHONE is requested.
	 */
	@Override public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ll_call) {
			callPopup.dismiss();
			String[] temp = new String[] { Manifest.permission.CALL_PHONE };
			PermissionUtils permissionRequest = PermissionUtils.permission(temp);
			PermissionUtils.SimpleCallback permissionRequestCallback = new PermissionUtils.SimpleCallback() {
				@SuppressLint("MissingPermission") @Override public void onGranted() {
					// The call is started from whichever activity is on top when the permission
					// result arrives. FLAG_ACTIVITY_NEW_TASK lets the call start even if that
					// activity is not this one.
					Activity activity = ActivityUtils.getTopActivity();
					activity.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + "400-555-0199")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}

				@Override public void onDenied() {
					AppUtils.runOnUiThread("请打开电话权限！");
				}
			};
			permissionRequest.callback(permissionRequestCallback).request();
		}
	}

}

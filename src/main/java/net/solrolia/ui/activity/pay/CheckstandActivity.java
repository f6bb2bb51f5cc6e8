/*
 * A checkout screen that takes an order's price, id and pay type from the launching intent and
 * resolves the id to charge into payOrderId. The user then pays by balance, Alipay or WeChat. The
 * Alipay outcome returns as handler message 0 and the WeChat outcome as a broadcast to
 * WxPayReceiver; on success each asks the server to confirm through a callback given this
 * activity. A non-empty promotionRecordId switches every payment and confirmation call to pay type
 * "13" with that id. navigateAfterPay and handlePaymentResult pick the next screen by pay type,
 * and leaving the screen goes through confirmExit.
 */
package net.solrolia.ui.activity.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import app.api.ApiService;
import app.base.BaseActivity;
import app.model.JsonHolder;
import app.ui.PayHelper;
import app.ui.callback.pay.CheckstandBalanceCallback;
import app.ui.callback.pay.CheckstandPayCancelListener;
import app.ui.callback.pay.CheckstandPaySuccessListener;
import app.ui.callback.pay.CheckstandRefreshCallback;
import app.ui.callback.pay.CheckstandRetryCallback;
import app.ui.callback.pay.PayStatusCallback;
import app.popup.ChoicePay2Popup;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.CommonHtmlActivity;
import net.solrolia.ui.activity.giftcard.GiftcardsHomeActivity;

import com.blankj.utilcode.util.ActivityUtils;
import common.util.StringUtils;
import org.greenrobot.eventbus.EventBus;
import com.lxj.xpopup.core.PopupInfo;

public class CheckstandActivity extends BaseActivity {
	/**
	 * Read from the intent in onCreate; it becomes payOrderId only for pay type "2".
	 */
	public String applyId = "";
	public String orderPrice = "";
	public String orderId = "";
	public String payType = "";
	/**
	 * Shared service instance; its application field supplies the device number sent with upgrade
	 * and sign requests.
	 */
	public ApiService payService = ApiService.getInstance();
	/**
	 * Receives the Alipay order string and reports the outcome to handler with what equal to
	 * defaultCode.
	 */
	public PayHelper payManager;
	@BindView(R.id.tv_price)
	public TextView tv_price;
	@BindView(R.id.checkbox_weixin)
	public RadioButton checkbox_weixin;
	@BindView(R.id.checkbox_zfb)
	public RadioButton checkbox_zfb;
	@BindView(R.id.checkbox_balance)
	public RadioButton checkbox_balance;
	@BindView(R.id.rl_balance)
	public RelativeLayout rl_balance;
	@BindView(R.id.rl_weixin)
	public RelativeLayout rl_weixin;
	@BindView(R.id.rl_alipay)
	public RelativeLayout rl_alipay;
	@BindView(R.id.tv_unusable_balance)
	public TextView tv_unusable_balance;
	public SolroliaApplication app;
	/**
	 * The message code for the Alipay result, matched by case 0 in handler.
	 */
	public static final int defaultCode = 0;
	/**
	 * Read only for pay type "2", where it decides between opening the store success page and
	 * returning RESULT_OK.
	 */
	public boolean fromWebPayStore;
	public Context context;
	/**
	 * The id sent to the payment endpoints. For types "3", "4" and "8" it stays "" until the
	 * upgrade/create response arrives, and btn_pay refuses to pay while it is empty.
	 */
	public String payOrderId = "";
	public WxPayReceiver wxPayReceiver;
	/**
	 * While non-empty, startWxPay, startAliPay, the Alipay result case and WxPayReceiver all use
	 * this id with pay type "13". btn_pay resets it to "" before a direct Alipay or WeChat
	 * payment.
	 */
	public String promotionRecordId = "";
	public String extraId = "";
	public IWXAPI wxApi;
	/**
	 * When true, choosing Alipay or WeChat also unchecks balance; when false, balance may stay
	 * checked beside one of them.
	 */
	public boolean balanceLocked;
	/**
	 * Built and shown by message 121; qrCodeUrl and qrCodePrice are passed to it after it appears.
	 */
	public ChoicePay2Popup qrCodePopup;
	public String qrCodePrice = "";
	public String qrCodeUrl = "";
	// 0: Alipay result, 121: show the payment choice popup, 122: balance not usable, 133: not enough points
	public Handler handler = new Handler(Looper.getMainLooper()) {
		// The handler is bound to the main looper, so every case may touch views whatever thread
		// sent the message.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 121 :
					qrCodePopup = new ChoicePay2Popup(context,
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The popup is dismissed first, then the tapped row starts the
									// matching payment with the current payType and payOrderId. A
									// tap on any other id only dismisses it.
									qrCodePopup.dismiss();
									if (v.getId() == R.id.rl_alipay) {
										startAliPay(payType, payOrderId);
									} else if (v.getId() == R.id.rl_weixin) {
										startWxPay(payType, payOrderId);
									}
								}
							});
					// The inflated view serves only as the anchor for showAtLocation.
					View view = LayoutInflater.from(context).inflate(
							R.layout.activity_qrcode_pay, null);
					// Skipped once the activity is gone, so neither showAtLocation nor
					// updateVisibility runs on a finished screen.
					if (!AppUtils.isActivityGone(CheckstandActivity.this)) {
						qrCodePopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
						qrCodePopup.updateVisibility(qrCodeUrl, qrCodePrice);
					}
					break;
				case 122 :
					tv_unusable_balance.setVisibility(View.VISIBLE);
					break;
				case 133 :
					PopupInfo popupInfo = new PopupInfo();
					// Both listeners receive this activity, so their handling of confirm and
					// cancel can act on the screen.
					CheckstandPaySuccessListener confirmListener = new CheckstandPaySuccessListener(CheckstandActivity.this);
					CheckstandPayCancelListener cancelListener = new CheckstandPayCancelListener(CheckstandActivity.this);
					ConfirmPopupView confirmView = new ConfirmPopupView(context, 0);
					confirmView.title = "支付失败";
					confirmView.content = "支付失败，积分不足！";
					confirmView.hint = null;
					confirmView.cancelText = "取消支付";
					confirmView.confirmText = "充值付款";
					confirmView.cancelListener = cancelListener;
					confirmView.confirmListener = confirmListener;
					confirmView.isHideCancel = false;
					confirmView.popupInfo = popupInfo;
					confirmView.show();
					break;
				case 0 :
					// msg.obj is expected to be a String-to-String map from PayHelper. Only
					// resultStatus decides the branch. A null map leaves it null, and
					// TextUtils.equals(null, "9000") is false, so the failure toast shows.
					Map<String, String> result = (Map<String, String>) msg.obj;
					String resultStatus = null;
					String memo = null;
					String result1 = null;
					if (result != null) {
						for (String key : result.keySet()) {
							if (TextUtils.equals(key, "resultStatus")) {
								resultStatus = result.get(key);
							} else if (TextUtils.equals(key, "result")) {
								result1 = result.get(key);
							} else if (TextUtils.equals(key, "memo")) {
								memo = result.get(key);
							}
						}
					}
					if (TextUtils.equals(resultStatus, "9000")) {
						// Mirrors the override in startAliPay: a promotion payment is confirmed
						// with its own id and type "13", otherwise with payOrderId and payType.
						if (!promotionRecordId.equals("")) {
							payService.queryAlipay(context, promotionRecordId,
									"13",
									new CheckstandRefreshCallback(
											CheckstandActivity.this));
						} else {
							payService.queryAlipay(context, payOrderId,
									payType,
									new CheckstandRefreshCallback(
											CheckstandActivity.this));
						}
					} else {
						AppUtils.runOnUiThread("支付失败！");
					}
					break;
				default :
					break;
			}
		}
	};
	/**
	 * Static, taking the activity explicitly because WxPayReceiver calls it. It posts id and
	 * pay_type to the query endpoint, and CheckstandRetryCallback gets the activity to act on the
	 * answer.
	 */
	public static void queryWxPay(final CheckstandActivity activity,
			final String orderId, final String payType) {
		Context context = activity.context;

		String serverUrl = "https://shop.example/api/app/wxPay/query";
		JSONObject jsonBody = StringUtils.pairJson("id",
				orderId, "pay_type", payType);
		ApiClient.postJson(context, serverUrl, jsonBody, false,
				new CheckstandRetryCallback(
						activity));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkstand);
		// Every @BindView field stays null until this bind, so no view may be touched before it.
		ButterKnife.bind(this, getWindow().getDecorView());
		// Kept for the handler, dialogs and callbacks, which need a Context outside this method.
		context = this;
		app = SolroliaApplication.instance;
		AppUtils.setStatusBarColor(this, getColor(R.color.colorPrimaryDark));
		wxPayReceiver = new WxPayReceiver();
		payManager = new PayHelper(this);
		// All four extras may be absent. If pay_type is missing, no branch below runs and
		// payOrderId stays "".
		orderPrice = getIntent().getStringExtra("orderPrice");
		orderId = getIntent().getStringExtra("orderId");
		payType = getIntent().getStringExtra("pay_type");
		applyId = getIntent().getStringExtra("applyId");
		fromWebPayStore = getIntent().getBooleanExtra("isFromWebPayStore",
				false);
		// Example: pay type "5" charges orderId; "2" charges applyId and replaces the price with
		// app.groupPrice; "3", "4" and "8" create an upgrade order on the server and take
		// payOrderId from its data.id. Any other value leaves payOrderId "".
		if (payType != null) {
			if (payType.equals("1")
					|| payType.equals("6")
					|| payType.equals("5")
					|| payType.equals("7")
					|| payType.equals("9")
					|| payType.equals("10")
					|| payType.equals("11")
					|| payType.equals("13")
					|| payType.equals("14")
					|| payType.equals("15")) {
				payOrderId = orderId;
			} else if (payType.equals("2")) {
				payOrderId = applyId;
				orderPrice = app.groupPrice;
			} else if (payType.equals("3")
					|| payType.equals("4")
					|| payType.equals("8")) {
				// The body carries the type, the app version, the device number and a fixed
				// "android" source, and is sent as a form string.
				JSONObject jsonBody = StringUtils.pairJson("type", payType,
						"sourceFirst", "android");
				jsonBody.put("appVersion", com.blankj.utilcode.util.AppUtils.getAppVersionName());
				jsonBody.put("sourceSecond", "");
				jsonBody.put("deviceNumber", payService.application.deviceNumber);
				ApiClient.postForm(context,
						"https://shop.example/api/app/member/upgrade/create",
						jsonBody.toJSONString(), false,
						new ResultCallback() {
							@Override
							public void onSuccess(JSONObject obj) {
								// On a response without data, payOrderId stays "", which btn_pay
								// reports as a failed order creation.
								if (obj.containsKey("data")) {
									JSONObject json = obj.getJSONObject("data");
									payOrderId = json.getString("id");
								}
							}
							@Override
							public void onFailure(int errCode) {
							}
						});
			}
		}
		// Set after the branch, so pay type "2" shows the group price rather than the extra.
		tv_price.setText(orderPrice);
		// Created with a null app id; each PayReq in startWxPay carries the appid returned by the
		// server.
		wxApi = WXAPIFactory.createWXAPI(this, null);
		IntentFilter filter = new IntentFilter();
		filter.addAction("net.solrolia.weixinpay");
		// From Android 13 a receiver must declare whether it is exported; RECEIVER_NOT_EXPORTED
		// keeps broadcasts from other apps out. onDestroy unregisters it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(wxPayReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(wxPayReceiver, filter);
		}
		checkbox_zfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Alipay and WeChat clear each other and then restore the tapped button to
				// isChecked. Balance is cleared only when balanceLocked, so otherwise balance and
				// Alipay can both stay checked, and btn_pay tests balance first.
				if (balanceLocked) {
					checkbox_balance.setChecked(false);
				}
				checkbox_zfb.setChecked(false);
				checkbox_weixin.setChecked(false);
				if (isChecked) {
					checkbox_zfb.setChecked(true);
				} else {
					checkbox_zfb.setChecked(false);
				}
			}
		});
		checkbox_weixin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (balanceLocked) {
					checkbox_balance.setChecked(false);
				}
				checkbox_zfb.setChecked(false);
				checkbox_weixin.setChecked(false);
				if (isChecked) {
					checkbox_weixin.setChecked(true);
				} else {
					checkbox_weixin.setChecked(false);
				}
			}
		});
		checkbox_balance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Choosing balance always clears Alipay and WeChat.
				checkbox_zfb.setChecked(false);
				checkbox_weixin.setChecked(false);
				if (isChecked) {
					checkbox_balance.setChecked(true);
				} else {
					checkbox_balance.setChecked(false);
				}
			}
		});
		// CheckstandBalanceCallback receives the activity to apply the returned pay setting.
		ApiClient.postJson(context,
				"https://shop.example/api/app/marketingSetting/getPaySetting",
				new JSONObject(), false, new CheckstandBalanceCallback(this));
		// The balance is stored on the application and compared with the order price. Example:
		// balance "20.00" against price "35.50" gives 20 < 35.5, so balance is disabled, the
		// unusable note shows and Alipay is preselected. A missing or non-numeric value throws
		// into the catch and leaves the options unchanged.
		payService.loadUserInfo(context, new ResultCallback() {
			@Override
			public void onSuccess(final JSONObject obj) {
				// The response may arrive off the main thread, and the block below changes views.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject userInfo = obj.getJSONObject("data");
							if (userInfo != null) {
								String balance = userInfo.getString("balance");
								app.balance = balance;
								if (Double.parseDouble(balance) < Double
										.parseDouble(orderPrice)) {
									tv_unusable_balance
											.setVisibility(View.VISIBLE);
									checkbox_balance.setEnabled(false);
									checkbox_zfb.setChecked(true);
								}
							}
						} catch (Exception e) {
						}
					}
				});
			}
			@Override
			public void onFailure(int errCode) {
			}
		});
	}
	@Override
	public void onBackPressed() {
		// The system back key takes the same path as the on-screen back button.
		confirmExit();
	}
	public final void confirmExit() {
		// Types "1", "5", "6", "11", "14" and "15" ask before leaving. The positive button has no
		// listener, so it only closes the dialog. The neutral button refreshes the cart, closes
		// the web pages and opens the order's detail page before finishing.
		if (payType.equals("1")
				|| payType.equals("5")
				|| payType.equals("6")
				|| payType.equals("11")
				|| payType.equals("14")
				|| payType.equals("15")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage("是否放弃本次付款");
			builder.setPositiveButton("继续支付", null);
			builder.setNeutralButton("放弃",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							StringUtils.postEvent(
									StringUtils.singleJson("refreshCart", "1"),
									EventBus.getDefault());
							// Types "1" and "6" also ask the private page to close. Type "11"
							// passes orderId instead of payOrderId, but onCreate set them equal
							// for that type.
							if (payType.equals("1")
									|| payType.equals("6")) {
								EventBus.getDefault().post(
										new JsonHolder(
												StringUtils.pairJson("closeHtmlActivity",
														"1", "closePrivate",
														"1")));
								Intent intent = new Intent(context,
										CommonHtmlActivity.class);
								StringUtils.appendExtraAndStart(StringUtils.newBuilder("https://shop.example/app/#/orderDetil?id="),
										payOrderId, intent,
										"extraUrl",
										intent);
								finish();
							} else if (payType.equals("5")) {
								EventBus.getDefault().post(
										new JsonHolder(
												StringUtils.singleJson("closeHtmlActivity",
														"1")));
								Intent intent = new Intent(context,
										CommonHtmlActivity.class);
								StringUtils.appendExtraAndStart(StringUtils.newBuilder("https://shop.example/app/#/ClaimDetil?id="),
										payOrderId, intent,
										"extraUrl",
										intent);
								finish();
							} else if (payType.equals("11")) {
								EventBus.getDefault().post(
										new JsonHolder(
												StringUtils.singleJson("closeHtmlActivity",
														"1")));
								Intent intent = new Intent(context,
										CommonHtmlActivity.class);
								StringUtils.appendExtraAndStart(StringUtils.newBuilder("https://shop.example/app/#/CooperativeFarmingOrderInfo?id="),
										orderId, intent,
										"extraUrl",
										intent);
								finish();
							} else if (payType.equals("14")) {
								EventBus.getDefault().post(
										new JsonHolder(
												StringUtils.singleJson("closeHtmlActivity",
														"1")));
								Intent intent = new Intent(context,
										CommonHtmlActivity.class);
								StringUtils.appendExtraAndStart(StringUtils.newBuilder("https://shop.example/app/#/store/orderDetail?id="),
										payOrderId, intent,
										"extraUrl",
										intent);
								finish();
							} else if (payType.equals("15")) {
								EventBus.getDefault().post(
										new JsonHolder(
												StringUtils.singleJson("closeHtmlActivity",
														"1")));
								Intent intent = new Intent(context,
										CommonHtmlActivity.class);
								StringUtils.appendExtraAndStart(StringUtils.newBuilder("https://shop.example/app/#/cardorderList?id="),
										payOrderId, intent,
										"extraUrl",
										intent);
								finish();
							}
						}
					});
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		} else if (payType.equals("7")) {
			// For type "7" the claim record is deleted with no callback, and the screen finishes
			// without waiting for the reply.
			Context context = this.context;

			String serverUrl = "https://shop.example/api/app/claimRecordApp/delete";
			JSONObject jsonBody = new JSONObject();
			jsonBody.put("claimId", payOrderId);
			ApiClient.postJson(context, serverUrl, jsonBody, false,
					null);
			finish();
		} else {
			// Every other type finishes immediately, with no dialog and no result set.
			finish();
		}
	}
	/**
	 * Tapping a whole row forwards to its radio button through performClick, so the same check
	 * listeners run.
	 */
	@OnClick({R.id.btn_pay, R.id.iv_back, R.id.rl_weixin, R.id.rl_alipay, R.id.rl_balance})
	public void handleOnClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back :
				confirmExit();
				break;
			case R.id.rl_weixin :
				checkbox_weixin.performClick();
				break;
			case R.id.rl_alipay :
				checkbox_zfb.performClick();
				break;
			case R.id.rl_balance :
				checkbox_balance.performClick();
				break;
			case R.id.btn_pay :
				// Types "3", "4" and "8" are blocked while payOrderId is empty, such as while the
				// upgrade request in onCreate is pending or after it returned no data.
				if ((payType.equals("3")
						|| payType.equals("4")
						|| payType.equals("8"))
						&& TextUtils.isEmpty(payOrderId)) {
					AppUtils.runOnUiThread("订单创建失败，请稍后重试！");
					break;
				}
				// Maps the pay type to the server's order type. Example: "11" gives BREEDINGORDER.
				// Types with no match, such as "15", send an empty orderTypeStr.
				String ptype = "";
				if (checkbox_balance.isChecked()) {
					if (payType.equals("1")) {
						ptype = "GENERALORDER";
					} else if (payType.equals("5")) {
						ptype = "CLAIMORDER";
					} else if (payType.equals("6")) {
						ptype = "SALEFAIR";
					} else if (payType.equals("11")) {
						ptype = "BREEDINGORDER";
					} else if (payType.equals("3")) {
						ptype = "MEMBERVIPORDER";
					} else if (payType.equals("4")) {
						ptype = "MEMBERAGENTORDER";
					} else if (payType.equals("8")) {
						ptype = "MEMBERPARTNERORDER";
					} else if (payType.equals("14")) {
						ptype = "OFFLINESCANORDER";
					}
					// PayStatusCallback gets the pay type so it can react to the balance payment
					// for this kind of order.
					ApiClient.requestWithErrors(context,
							"https://shop.example/api/app/unifiedPayment/balance",
							StringUtils.pairJson("orderId", payOrderId, "orderTypeStr", ptype),
							false,
							new PayStatusCallback(CheckstandActivity.this,
									payType));
				} else if (checkbox_zfb.isChecked()) {
					// Cleared so the direct payment charges payType and payOrderId rather than a
					// leftover promotion record.
					promotionRecordId = "";
					startAliPay(payType, payOrderId);
				} else if (checkbox_weixin.isChecked()) {
					promotionRecordId = "";
					startWxPay(payType, payOrderId);
				}
				break;
			default :
				break;
		}
	}
	public final void startWxPay(final String payType, final String payOrderId) {
		// Local copies take the override, so the fields and parameters stay unchanged.
		String payType_ = payType;
		String payOrderId_ = payOrderId;
		if (!promotionRecordId.equals("")) {
			payType_ = "13";
			payOrderId_ = this.promotionRecordId;
		}
		// The server creates the WeChat order. The outcome later arrives as an errCode broadcast
		// to WxPayReceiver.
		payService.createWxPay(context, payType_, payOrderId_,
				new ResultCallback() {
					@Override
					public void onSuccess(JSONObject obj) {
						// data holds a JSON string, so it is parsed again; the lowercase keys are
						// copied one for one into the PayReq.
						JSONObject dataJson = JSON.parseObject(obj
								.getString("data"));
						PayReq request = new PayReq();
						request.appId = dataJson
								.getString("appid");
						request.partnerId = dataJson
								.getString("partnerid");
						request.prepayId = dataJson
								.getString("prepayid");
						request.nonceStr = dataJson
								.getString("noncestr");
						request.timeStamp = dataJson
								.getString("timestamp");
						request.packageValue = dataJson
								.getString("package");
						request.sign = dataJson
								.getString("sign");
						wxApi.sendReq(request);
					}
					@Override
					public void onFailure(int errCode) {
					}
				});
	}
	public final void startAliPay(final String payType, final String payOrderId) {
		String payType_ = payType;
		String payOrderId_ = payOrderId;
		if (!promotionRecordId.equals("")) {
			payType_ = "13";
			payOrderId_ = this.promotionRecordId;
		}
		// The server returns the signed order string in data. payManager runs it and sends the
		// outcome to handler as message 0.
		payService.createAlipay(context, payType_, payOrderId_,
				new ResultCallback() {
					@Override
					public void onSuccess(JSONObject obj) {
						String orderString = obj.getString("data");
						payManager.payOrder(orderString, handler,
								defaultCode);
					}
					@Override
					public void onFailure(int errCode) {
					}
				});
	}
	public final void navigateAfterPay() {
		// handlePaymentResult runs first and may already start a screen and finish. Example: for
		// type "1" it opens PayResultActivity, then the last branch here also posts a balance call
		// with GENERALORDER, but only when promotionRecordId is set. For type "11" it only
		// refreshes the cart, and this method opens the result page.
		handlePaymentResult();
		if (payType.equals("11") || payType.equals("12")) {
			Intent intent = new Intent(context,
					PayResultActivity.class);
			intent.putExtra("orderId", orderId);
			intent.putExtra("pay_type", payType);
			intent.putExtra("orderPrice", orderPrice);
			ActivityUtils.startActivity(intent);
			finish();
		} else if (payType.equals("10")) {
			EventBus.getDefault().post(
					new JsonHolder(StringUtils.singleJson("closeHtmlActivity",
							"1")));
			Intent intent = new Intent(context,
					CommonHtmlActivity.class);
			intent.putExtra("extraUrl",
					"https://shop.example/app/#/qglist");
			ActivityUtils.startActivity(intent);
			finish();
		} else {
			String orderTypeStr = "";
			// Type "13" reads the promotion id and order type from the intent extras, not from the
			// fields.
			if (payType.equals("13")) {
				Context context = this.context;

				String serverUrl = "https://shop.example/api/app/unifiedPayment/balanceForSign";
				JSONObject jsonBody = StringUtils.pairJson("promotionRecordId",
						this.getIntent().getStringExtra("promotionRecordId"), "orderTypeStr",
						this.getIntent().getStringExtra("orderTypeStr"));
				jsonBody.put("sourceFirst", "android");
				jsonBody.put("sourceSecond", "");
				// Sent with no callback; the web pages are closed and the list page opens without
				// waiting for the reply.
				ApiClient.postForm(context, serverUrl,
						StringUtils.withDeviceAndVersion(jsonBody, "deviceNumber",
								payService.application.deviceNumber,
								"appVersion"), false,
						null);
				JSONObject closeJson = new JSONObject();
				closeJson.put("closeHtmlActivity", "1");
				EventBus.getDefault().post(new JsonHolder(closeJson));
				Intent intent = new Intent(context,
						CommonHtmlActivity.class);
				intent.putExtra("extraUrl",
						"https://shop.example/app/#/newxsgList");
				ActivityUtils.startActivity(intent);
				finish();
			} else if ((payType.equals("1")
					|| payType.equals("3")
					|| payType.equals("5")
					|| payType.equals("4")
					|| payType.equals("8"))
					&& !promotionRecordId.equals("")) {
				if (payType.equals("1")) {
					orderTypeStr = "GENERALORDER";
				} else if (payType.equals("5")) {
					orderTypeStr = "CLAIMORDER";
				} else if (payType.equals("3")) {
					orderTypeStr = "MEMBERVIPORDER";
				} else if (payType.equals("4")) {
					orderTypeStr = "MEMBERAGENTORDER";
				} else if (payType.equals("8")) {
					orderTypeStr = "MEMBERPARTNERORDER";
				}
				Context context = this.context;

				String serverUrl = "https://shop.example/api/app/unifiedPayment/balance";
				JSONObject jsonBody = new JSONObject();
				jsonBody.put("orderId", payOrderId);
				jsonBody.put("orderTypeStr", orderTypeStr);
				// Fire-and-forget: a null callback, so no result is handled.
				ApiClient.postJsonBody(context, serverUrl, jsonBody, false,
						null);
			}
		}
	}
	public final void handlePaymentResult() {
		// The cart refresh is posted for every pay type, before any branch.
		StringUtils.postEvent(
				StringUtils.singleJson("refreshCart", "1"),
				EventBus.getDefault());
		if (payType.equals("1")
				|| payType.equals("5")
				|| payType.equals("6")
				|| payType.equals("9")
				|| payType.equals("15")
				|| payType.equals("14")) {
			// For type "9" the gift card home starts first, so the result page opens on top of it.
			if (payType.equals("9")) {
				ActivityUtils.startActivity(new Intent(context, GiftcardsHomeActivity.class));
			}
			Intent intent = new Intent(context, PayResultActivity.class);
			intent.putExtra("orderId", orderId);
			intent.putExtra("pay_type", payType);
			intent.putExtra("orderPrice", orderPrice);
			ActivityUtils.startActivity(intent);
			finish();
		} else if (payType.equals("3")
				|| payType.equals("7")) {
			EventBus.getDefault().post(
					new JsonHolder(StringUtils
							.singleJson("closeHtmlActivity", "1")));
			finish();
		} else if (payType.equals("2")) {
			// The store page is opened only when launched from the web store; otherwise the caller
			// receives RESULT_OK.
			if (fromWebPayStore) {
				EventBus.getDefault().post(
						new JsonHolder(StringUtils
								.singleJson("closeHtmlActivity", "1")));
				Intent intent = new Intent(context,
						CommonHtmlActivity.class);
				intent.putExtra("extraUrl",
						"https://shop.example/app/#/storeInfo/paysuccess");
				ActivityUtils.startActivity(intent);
			} else {
				setResult(Activity.RESULT_OK);
			}
			finish();
		} else if (payType.equals("4")
				|| payType.equals("8")) {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}
	/**
	 * An inner class, so it reads the activity's current promotionRecordId, payOrderId and payType
	 * at receive time. Only errCode "0" starts a confirmation query; any other code or a missing
	 * extra is ignored.
	 */
	public class WxPayReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getStringExtra("errCode") != null) {
				if (intent.getStringExtra("errCode").equals("0")) {
					if (!promotionRecordId.equals("")) {
						queryWxPay(CheckstandActivity.this,
								promotionRecordId,
								"13");
					} else {
						queryWxPay(CheckstandActivity.this, payOrderId,
								payType);
					}
				}
			}
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so the receiver does not outlive the activity.
		if (wxPayReceiver != null) {
			unregisterReceiver(wxPayReceiver);
		}
	}
}

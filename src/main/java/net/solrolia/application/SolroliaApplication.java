/*
 * Application subclass that publishes itself as a static instance and, at startup, loads the saved
 * session fields from a preference store into public in-memory fields. It also sets up toast and
 * popup styling and the HTTP client that the downloader uses. Each setter writes both its field
 * and the store and commits, so values survive restarts, and logout clears them through the same
 * setters. Third-party SDKs start in initSdks, which onCreate calls when the stored privacy flag
 * is "1". The static preference helpers use the static storage, so they need onCreate to have run
 * first.
 */
package net.solrolia.application;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.mob.MobSDK;
import com.tencent.bugly.Bugly;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import es.dmoral.toasty.Toasty;

import java.util.concurrent.TimeUnit;

import app.model.JsonHolder;
import app.update.ApiClient;
import app.ui.PreferenceStore;
import app.ui.Constants;

import net.security.device.api.SecurityDevice;
import net.solrolia.R;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import lib.update.download.CookieStore;
import lib.update.download.Downloader;
import lib.update.download.UpdateFiles;

public class SolroliaApplication extends Application
{
	public static SolroliaApplication instance;
	public String version = "";
	public String servicePhone = "";
	public String tokenHead = "";
	public String token = "";
	public static String mobile = "";
	public String headIcon = "";
	public String vip = "";
	public String agentLevel = "";
	public String nickName = "";
	public String wechat = "";
	public String invitationCode = "";
	public String levelExalt = "";
	public double commission = 0;
	public String invitationCodeValue = "";
	public String isFirstStartApp = "";
	public String amazonEntrance = "";
	public String deviceNumber = "";
	public String sensorsDataUrl = "";
	public String shopCount = "";
	public String qqMpEntrance = "";
	public String agentIncomeVisitable = "";
	public String agentZPlatformSwitch ="";
	public String logTag = "tugaojin";

	@Override
	public void onCreate()
	{
		super.onCreate();

		instance=this;
		// storage must be assigned before the setters below, because every setter commits through
		// it.
		storage = new PreferenceStore(this, "solrolia");
		// Each setter writes back the value it just read, so loading re-commits every key, one
		// commit per key.
		setTokenHead(storage.preferences.getString("tokenHead",""));
		setToken(storage.preferences.getString("token",""));
		setMobile(storage.preferences.getString("mobile",""));
		setUserId(storage.preferences.getString("userId",""));
		setHeadIcon(storage.preferences.getString("headIcon",""));
		setAgentLevel(storage.preferences.getString("agentLevel",""));
		setVip(storage.preferences.getString("vip",""));
		setNickName(storage.preferences.getString("nickName",""));
		// merchantStatus has no field here and is simply written back unchanged.
		String string = storage.preferences.getString("merchantStatus", "");
		storage.editor.putString("merchantStatus", string);
		storage.editor.commit();
		setVipPrice(storage.preferences.getString("vipPrice",""));
		setInvitationCode(storage.preferences.getString("invitationCode",""));
		
		OkHttpClient httpClient;
		// keep the current toast typeface, only change size and flags
		Toasty.Config.getInstance().setTextSize(13).tintIcon(false).allowQueue(false).apply();
		XPopup.setPrimaryColor(getColor(R.color.text_green));
		Context context = instance;
		{
			httpClient = Downloader.httpClient;
			UpdateFiles.context = context;
			// Update files live in the app's external files directory, with temp/ and down/
			// subdirectories under it.
			UpdateFiles.rootDir = context.getExternalFilesDir("").getAbsolutePath() + "/";
			UpdateFiles.tempDir = UpdateFiles.rootDir + "temp/";
			UpdateFiles.cacheDir = UpdateFiles.rootDir + "down/";
			// The new client persists cookies through CookieStore, uses 30-second connect, read
			// and write timeouts, and runs the ServerSetting interceptor on each request. It then
			// replaces Downloader.httpClient for later downloads.
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			builder.cookieJar(new CookieStore(context));
			long timeout = 30;
			TimeUnit unit = TimeUnit.SECONDS;
			builder.connectTimeout(timeout, unit);
			builder.readTimeout(timeout, unit);
			builder.writeTimeout(timeout, unit);
			builder.addInterceptor(ApiClient.ServerSetting.INSTANCE);
			httpClient = builder.build();
			Downloader.httpClient = httpClient;
		}
		// This stores the string "true" on every start, overwriting any earlier value for this
		// key.
		putBooleanPref("-mustWifi", true);
		// The SDKs start here only once the privacy flag has been saved as "1". Otherwise initSdks
		// has to be called later.
		if (storage.preferences.getString("isPrivacyShow", "").equals("1"))
		{
			initSdks();
		}
	}
	
	/**
	 * The device id falls back to "" when the lookup throws, and deviceNumber keeps that value.
	 * The method then sets automatic page collection and initializes the sharing, web engine,
	 * crash reporting, analytics and device security SDKs.
	 */
	public void initSdks()
	{
		String deviceId = "";
		try
		{
			deviceId = DeviceConfig.getDeviceIdForGeneral(this);
		}
		catch (Exception ex)
		{}
		this.deviceNumber = deviceId;
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
		MobSDK.init(this);
		QbSdk.setDownloadWithoutWifi(true);
		QbSdk.PreInitCallback cb=new QbSdk.PreInitCallback()
		{
			@Override
			public void onCoreInitFinished()
			{
				Log.d(logTag," 开启TBS===X5加速失败");
			}

			@Override
			public void onViewInitFinished(boolean p1)
			{
				Log.d(logTag," 开启TBS===X5加速成功");
			}
			
		};
		QbSdk.initX5Environment(getApplicationContext(), cb);
		int buildCount1 = Constants.SUCCESS_CODE;
		Bugly.init(instance, "YOUR_BUGLY_APP_ID", false);
		UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
		SecurityDevice deviceInstance = SecurityDevice.getInstance();
		String APP_ID = "YOUR_SECURITY_DEVICE_APP_KEY";
		deviceInstance.init(this, APP_ID, null);
	}
	public String getHeadIcon()
	{
		// A null value is reported as "", so callers never get null here.
		if (headIcon == null)return "";
		return headIcon;
	}
	public static String getMobile()
	{
		if (mobile == null)return "";
		return mobile;
	}
	public void setAgentLevel(String agentLevel)
	{
		this.agentLevel = agentLevel;
		storage.editor.putString("agentLevel", agentLevel);
		storage.editor.commit();
	}
	
	public void setHeadIcon(String headIcon)
	{
		this.headIcon = headIcon;
		storage.editor.putString("headIcon", headIcon);
		storage.editor.commit();
	}
	
	public void setNickName(String nickName)
	{
		this.nickName = nickName;
		storage.editor.putString("nickName", nickName);
		storage.editor.commit();
	}

	public void setToken(String token)
	{
		this.token = token;
		storage.editor.putString("token",token);
		storage.editor.commit();
	}
	/**
	 * This is static and writes through the static storage, so it fails if it is called before
	 * onCreate has assigned storage.
	 */
	public static void setMobile(String mobile)
	{
		SolroliaApplication.mobile = mobile;
		storage.editor.putString("mobile", mobile);
		storage.editor.commit();
	}
	

	public void setTokenHead(String tokenHead)
	{
		this.tokenHead = tokenHead;
		storage.editor.putString("tokenHead", tokenHead);
		storage.editor.commit();
	}

	public void setRecommendId(String recommendId)
	{
		storage.editor.putString("recommendId", recommendId);
		storage.editor.commit();
	}

	/**
	 * The recommend id lives only in the store and has no field; a missing key returns "".
	 */
	public String getRecommendId()
	{
		return storage.preferences.getString("recommendId","");
	}

	/**
	 * storage is assigned in onCreate, and each preference helper dereferences it.
	 */
	public static PreferenceStore storage;

	public String userId="";
	
	public void setUserId(String userId)
	{
		this.userId = userId;
		storage.editor.putString("userId", userId);
		storage.editor.commit();
	}
	
	public void setVip(String vip)
	{
		this.vip = vip;
		storage.editor.putString("vip", vip);
		storage.editor.commit();
	}
	
	public void setVipPrice(String vipPrice)
	{
		storage.editor.putString("vipPrice", vipPrice);
		storage.editor.commit();
	}
	
	/**
	 * The value is also mirrored into invitationCodeValue.
	 */
	public void setInvitationCode(String invitationCode)
	{
		storage.editor.putString("invitationCode", invitationCode);
		storage.editor.commit();
		invitationCodeValue = invitationCode;
	}

	/**
	 * Only the exact string "true" counts. For example, putBooleanPref("x", true) stores "true"
	 * and this returns true, while a missing key or "TRUE" returns false.
	 */
	public static Boolean getBoolean(String name)
	{
		String s=storage.preferences.getString(name,"");
		return "true".equals(s);
	}

	public static SolroliaApplication getApplication()
	{
		return instance;
	}

	public static Boolean getSpBoolean(String name)
	{
		return getBoolean(name);
	}

	public static String getSpString(String name)
	{
		return getStringPref(name);
	}

	public static String getStringPref(String name)
	{
		// The "" default covers a missing key, and the null check covers a key stored as null.
		String s=storage.preferences.getString(name,"");
		if (s==null)s="";
		return s;
	}
	
	public static void putStringPref(String name, String value)
	{
		storage.editor.putString(name, value);
		storage.editor.commit();
	}
	public static void putBooleanPref(String name, boolean value)
	{
		storage.editor.putString(name, ""+value);
		storage.editor.commit();
	}
	
	/**
	 * A JsonHolder with clearBadge "1" is posted on the default EventBus before the session is
	 * cleared. The token, profile fields and stored values are then emptied, while mobile and
	 * recommendId remain stored.
	 */
	public void logout()
	{
		String pub = "1";
		JSONObject jobj = new JSONObject();
		jobj.put("clearBadge", pub);
		JsonHolder jh = new JsonHolder(jobj);
		EventBus.getDefault().post(jh);
		setTokenHead("");
		setToken("");
		loggedIn = false;
		setUserId("");
		setHeadIcon("");
		setAgentLevel("");
		setVip("");
		setNickName("");
		storage.editor.putString("merchantStatus", "");
		storage.editor.commit();
		setVipPrice("");
		setInvitationCode("");
	}

	/**
	 * This flag is not persisted, so it starts false on every launch, and logout resets it.
	 */
	public boolean loggedIn = false;
	public boolean enabled = false;
	public String shareMsgUrl = "";
	public String agentPic = "";
	public String groupPrice = "";
	public String formTutorial = "";
	public String formTutorialNew = "";
	public String breedingTutorial = "";
	public String formTutorialThree = "";
	public String popupData = "";
	public String couponPopupDate = "";
	public double unusedAmount = 0;
	public String balance = "";
	public boolean unusedFlag = false;
	public String payeeName = "";
	public String idCardId = "";
	public String agentType = "";
	public String agentGetType = "";
	public String zhuanshuFlag = "";
	public String money = "";
	public String brokerage = "";
	public String storePayPrice = "";
	public String depositAmount = "";
	public String withdrawAccount = "";
	public String withdrawAmount = "";
	public String availableAmount = "";
}

package cc.sylerel.openapi;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.bean.AkRoleParam;
import cc.sylerel.framework.callback.IResultCallback;
import cc.sylerel.framework.callback.IShowLogoCallBack;
import cc.sylerel.framework.export.DkmPay;
import cc.sylerel.framework.plugin.AKStatistics;
import cc.sylerel.framework.plugin.AdsStatistics;
import cc.sylerel.framework.plugin.AkPublicPlugin;
import cc.sylerel.framework.plugin.ICrashPlugin;
import cc.sylerel.framework.plugin.IStatistics;
import cc.sylerel.framework.plugin.IUserPlugin;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.util.SharePreferencesHelper;
import cc.sylerel.framework.util.StringUtil;
import cc.sylerel.framework.util.dkmHttp;
import cc.sylerel.framework.utils.x;

import com.obbenex.sdk.aidl.AidlManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.function.Consumer;

/**
 * The SDK's facade for the game (and the H5 shell's JS bridge). Result codes to the game's IResultCallback:
 * 1 init ok, 2 init failed, 3 login ok, 4 login failed, 5 switch account, 7 logout ok,
 * 9 pay ok, 11 pay failed, 12 exit game.
 */
public class AkSDK {
	private static final AkSDK INSTANCE = new AkSDK();
	private Activity mActivity;
	private IResultCallback mResultCallback;
	private IUserPlugin mUserPlugin;
	private ICrashPlugin mCrashPlugin;
	private AkPayParam mPayParam;
	private boolean mPluginsJoined;

	public static AkSDK getInstance() {
		return INSTANCE;
	}

	/** From Application.attachBaseContext: the Application, the settings, the crash plugin. */
	public void attachBaseContext(Context base, Application app) {
		x.setApp(app);
		PlatformConfig.getInstance().load(base);
		AkSDKConfig.AK_AD_TYPE = getData("AK_AD_TYPE");
		mCrashPlugin = (ICrashPlugin) newPlugin(getData("AK_CRASH_PLUGIN"), null);
	}

	/** From Application.onCreate: starts crash reporting. */
	public void applicationOnCreate(Context context, Application app) {
		if (mCrashPlugin != null) {
			mCrashPlugin.initCreash(app);
		}
	}

	/** The game's init: keeps its Activity and callback, loads the plugins named in the settings and starts the SDK's init (result 1 or 2). */
	public void init(Activity activity, final IResultCallback callback) {
		mActivity = activity;
		mResultCallback = (code, data) -> {
			if (code == 3 && mCrashPlugin != null) {
				mCrashPlugin.setUserId(AkSDKConfig.sUid);//崩溃报告带上登录的用户
			}
			if (code == 9 && mPayParam != null) {//支付成功上报统计
				AKStatistics.getInstance().setGamePayment(AkSDKConfig.onEnterRoleInfo, mPayParam, mPayParam.getOrderID(), "", "CNY", mPayParam.getPrice(), 0, mPayParam.getProductName(), 1);
			}
			callback.onResult(code, data);
		};
		if (!mPluginsJoined) {//统计插件只在首次初始化时创建
			mPluginsJoined = true;
			for (String name : getData("AK_STATISTICS_PLUGINS").split(",")) {
				IStatistics statistics = (IStatistics) newPlugin(name.trim(), activity);
				if (statistics != null) {
					statistics.initWithKeyAndChannelId(activity, getGameId(), getChannelId());
					AKStatistics.getInstance().addPlugin(statistics);
				}
			}
			if (!StringUtil.isEmpty(AkSDKConfig.AK_AD_TYPE)) AdsStatistics.getInstance().initAD(activity, getGameId(), getChannelId());
		}
		AkPublicPlugin.getInstance().initChannel();
		AidlManager.getInstance().init();
		AidlManager.getInstance().setActivity(activity);
		mUserPlugin = (IUserPlugin) newPlugin(getData("AK_USER_PLUGIN"), activity);
		if (mUserPlugin != null) {
			mUserPlugin.initChannelSDK();
		} else {
			AKLogUtil.e("AkSDK: no user plugin (AK_USER_PLUGIN), the SDK's init can't run");
		}
	}

	/** Creates a plugin by class name, with the Activity if it takes one, else with no argument. */
	private Object newPlugin(String className, Activity activity) {
		if (StringUtil.isEmpty(className)) {
			return null;
		}
		try {
			Class<?> c = Class.forName(className);
			try {
				return c.getConstructor(Activity.class).newInstance(activity);
			} catch (NoSuchMethodException e) {
				return c.getConstructor().newInstance();
			}
		} catch (Exception e) {
			AKLogUtil.e("AkSDK: plugin " + className + " not loaded: " + e);
			return null;
		}
	}

	/** The server's init: the reply is kept in AkSDKConfig.AK_INITDATA and handed to the plugins; result 1 or 2 to the game. */
	public void dkmInit() {
		dkmHttp.dkmInit(new Reply() {
			@Override
			public void onSuccess(JSONObject data) {
				AkSDKConfig.AK_INITDATA = data;
				SharePreferencesHelper sp = SharePreferencesHelper.getInstance();
				sp.setCommonPreferences(x.app(), 0, "data", "partner_out", data.optString("partner_out"));
				sp.setCommonPreferences(x.app(), 0, "data", "is_change_vedio", data.optString("is_change_vedio"));
				//首次安装后的第一次初始化为"0"，之后为"1"
				String install = sp.getCommonPreferences(x.app(), 0, "SyleRelSdkData", "SyleRelSdkInstall", "");
				sp.setCommonPreferences(x.app(), 0, "SyleRelSdkData", "SyleRelSdkInstall", StringUtil.isEmpty(install) ? "0" : "1");
				try {
					AkPublicPlugin.getInstance().initSuccessData(new JSONObject().put("data", data));
				} catch (JSONException e) {
					AKLogUtil.e("AkSDK.dkmInit: " + e);
				}
				result(1, data);
			}

			@Override
			public void onFail(JSONObject json) {
				result(2, json);
			}
		});
	}

	/** dkmHttp's callback with the message logged and nothing to close. */
	private abstract static class Reply implements dkmHttp.HttpCallback {
		@Override
		public void onMessage(String message) {
			AKLogUtil.e("AkSDK: " + message);
		}

		@Override
		public void onComplete() {
		}
	}

	private void result(int code, JSONObject data) {
		if (mResultCallback != null) {
			mResultCallback.onResult(code, data);
		}
	}

	public Activity getActivity() {
		return mActivity;
	}

	public IResultCallback getResultCallback() {
		return mResultCallback;
	}

	private String getData(String key) {
		return PlatformConfig.getInstance().getData(key, "");
	}

	public String getGameId() { return getData("AK_GAMEID"); }
	public String getChannelId() { return getData("AK_CHANNEL_ID"); }
	public String getGamePkg() { return getData("AK_GAME_PKG"); }
	public String getSdkPartnerid() { return getData("AK_PARTNERID"); }
	public String getGameKey() { return getData("AK_GAMEKEY"); }

	/** Runs a call on the user plugin, on the UI thread (the JS bridge calls from its own thread). */
	private void user(final Consumer<IUserPlugin> call) {
		final IUserPlugin plugin = mUserPlugin;
		if (plugin == null) {
			return;
		}
		if (Looper.myLooper() == Looper.getMainLooper()) {
			call.accept(plugin);
		} else {
			new Handler(Looper.getMainLooper()).post(() -> call.accept(plugin));
		}
	}

	public void login() { user(IUserPlugin::login); }
	public void logout() { user(IUserPlugin::logout); }
	public void CheckUpdateStart() { user(IUserPlugin::CheckUpdateStart); }
	public void CheckUpdateFinish() { user(IUserPlugin::CheckUpdateFinish); }
	public void ClickEnterGameButton() { user(IUserPlugin::ClickEnterGameButton); }
	public void openCustomerserviceCenter() { user(IUserPlugin::openCustomerserviceCenter); }

	/** Pay: the order is created on the server, then the pay chooser (DkmPay) takes it; result 9 or 11 to the game. */
	public void pay(final AkPayParam payParam) {
		mPayParam = payParam;
		dkmHttp.SdkCreateOrder(payParam, new Reply() {
			@Override
			public void onSuccess(JSONObject data) {
				payParam.setOrderID(data.optString("order_id"));
				AKStatistics.getInstance().setGamePaymentStart(AkSDKConfig.onEnterRoleInfo, payParam, payParam.getOrderID(), "",
						"CNY", payParam.getPrice(), 0, payParam.getProductName(), 1);
				DkmPay.pay(mActivity, payParam, AkSDKConfig.AK_INITDATA.optJSONArray("pay_channels"),
						AkSDKConfig.AK_INITDATA.optString("pay_unfinished_tips"));
			}

			@Override
			public void onFail(JSONObject json) {
				result(11, json);
			}
		});
	}

	/** Role events: the role is kept in AkSDKConfig.onEnterRoleInfo, where the plugins read it. */
	private void roleEvent(AkRoleParam role, Consumer<IUserPlugin> call, String event) {
		AkSDKConfig.onEnterRoleInfo = role;
		user(call);
		AKStatistics.getInstance().setGameEvent(role, event);
	}

	public void createRole(AkRoleParam role) { roleEvent(role, IUserPlugin::createRole, "createRole"); }
	public void enterGame(AkRoleParam role) { roleEvent(role, IUserPlugin::enterGame, "enterGame"); }
	public void roleUpLevel(AkRoleParam role) { roleEvent(role, IUserPlugin::roleUpLevel, "roleUpLevel"); }

	/** Shows the assets image img full screen for ms milliseconds. */
	public void showLogo(final Activity activity, final String img, final int ms, final IShowLogoCallBack callBack) {
		activity.runOnUiThread(() -> {
			ImageView view = new ImageView(activity);
			try (InputStream in = activity.getAssets().open(img)) {
				view.setImageBitmap(BitmapFactory.decodeStream(in));
			} catch (Exception e) {
				AKLogUtil.e("AkSDK.showLogo: " + e);
				callBack.onFinished("fail", 0);
				return;
			}
			final Dialog logo = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
			logo.setContentView(view);
			logo.show();
			new Handler(Looper.getMainLooper()).postDelayed(() -> {
				logo.dismiss();
				callBack.onFinished("success", 1);
			}, ms);
		});
	}

	// The game Activity's lifecycle, handed on to the plugins.
	public void onCreate(Bundle b) { user(p -> p.onCreate(b)); AKStatistics.getInstance().onCreate(b); AkPublicPlugin.getInstance().onCreate(b); }
	public void onStart() { user(IUserPlugin::onStart); AKStatistics.getInstance().onStart(); AkPublicPlugin.getInstance().onStart(); }
	public void onResume() { user(IUserPlugin::onResume); AKStatistics.getInstance().onResume(); AkPublicPlugin.getInstance().onResume(); }
	public void onPause() { user(IUserPlugin::onPause); AKStatistics.getInstance().onPause(); AkPublicPlugin.getInstance().onPause(); }
	public void onStop() { user(IUserPlugin::onStop); AKStatistics.getInstance().onStop(); AkPublicPlugin.getInstance().onStop(); }
	public void onRestart() { user(IUserPlugin::onRestart); AKStatistics.getInstance().onRestart(); AkPublicPlugin.getInstance().onRestart(); }
	public void onDestroy() { user(IUserPlugin::onDestroy); AKStatistics.getInstance().onDestroy(); AkPublicPlugin.getInstance().onDestroy(); }
	public void onNewIntent(Intent i) { user(p -> p.onNewIntent(i)); AKStatistics.getInstance().onNewIntent(i); AkPublicPlugin.getInstance().onNewIntent(i); }
	public void onSaveInstanceState(Bundle b) { user(p -> p.onSaveInstanceState(b)); AKStatistics.getInstance().onSaveInstanceState(b); AkPublicPlugin.getInstance().onSaveInstanceState(b); }
	public void onRestoreInstanceState(Bundle b) { user(p -> p.onRestoreInstanceState(b)); AKStatistics.getInstance().onRestoreInstanceState(b); AkPublicPlugin.getInstance().onRestoreInstanceState(b); }
	public void onRequestPermissionsResult(int code, String[] perms, int[] results) {
		user(p -> p.onRequestPermissionsResult(code, perms, results));
		AKStatistics.getInstance().onRequestPermissionsResult(code, perms, results);
		AkPublicPlugin.getInstance().onRequestPermissionsResult(code, perms, results);
	}
	public void onActivityResult(int requestCode, int resultCode, Intent data) { user(p -> p.onActivityResult(requestCode, resultCode, data)); }
	public void onConfigurationChanged(Configuration c) { user(p -> p.onConfigurationChanged(c)); }
	public void onWindowFocusChanged(boolean hasFocus) { user(p -> p.onWindowFocusChanged(hasFocus)); }

	/** The back key: true when the user plugin took it (e.g. the exit dialog). */
	public boolean onBackPressed() {
		return mUserPlugin != null && mUserPlugin.onBackPressed();
	}
}

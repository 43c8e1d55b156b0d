/*
 * Runs as the single entry point that the game drives in order. The Application calls
 * attachBaseContext and applicationOnCreate, and the game then calls init with its Activity. After
 * that come dkmInit, login, role events and pay. Plugins are created from class names in
 * PlatformConfig. Every user-plugin call goes through user, which moves it to the main thread.
 * Results reach the game through a wrapper that first adds crash and payment reports. Most
 * Activity lifecycle calls are passed to the user plugin, AKStatistics and AkPublicPlugin.
 */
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

/**
 * SDK对游戏(及H5壳的JS桥)的入口. 给游戏IResultCallback的结果码:
 * 1 初始化成功, 2 初始化失败, 3 登录成功, 4 登录失败, 5 切换账号, 7 注销成功,
 * 9 支付成功, 11 支付失败, 12 退出游戏
 */
public class AkSDK {
	private static final AkSDK INSTANCE = new AkSDK();
	/**
	 * The Activity from the latest init; it hosts payment and dialogs, and is null before init.
	 */
	private Activity mActivity;
	/**
	 * The wrapper built in init; result drops codes while it is null.
	 */
	private IResultCallback mResultCallback;
	private IUserPlugin mUserPlugin;
	private ICrashPlugin mCrashPlugin;
	/**
	 * The most recent pay request, read when code 9 arrives so the payment report uses it.
	 */
	private AkPayParam mPayParam;
	/**
	 * Set on the first init so that later inits do not add the statistics plugins again.
	 */
	private boolean mPluginsJoined;

	public static AkSDK getInstance() {
		return INSTANCE;
	}

	/** 由Application.attachBaseContext调用: 保存Application, 读取设置, 创建崩溃插件 */
	public void attachBaseContext(Context base, Application app) {
		// Set first because the rest of the SDK reads the Application from x.
		x.setApp(app);
		// Settings are loaded before any getData, so AK_AD_TYPE and AK_CRASH_PLUGIN below read
		// real values.
		PlatformConfig.getInstance().load(base);
		AkSDKConfig.AK_AD_TYPE = getData("AK_AD_TYPE");
		// Created with a null Activity, so a crash plugin class needs an Activity constructor that
		// accepts null, or a no-argument one.
		mCrashPlugin = (ICrashPlugin) newPlugin(getData("AK_CRASH_PLUGIN"), null);
	}

	/** 由Application.onCreate调用: 开启崩溃上报 */
	public void applicationOnCreate(Context context, Application app) {
		// Skipped when AK_CRASH_PLUGIN was empty or did not load.
		if (mCrashPlugin != null) {
			mCrashPlugin.initCreash(app);
		}
	}

	/** 游戏的初始化: 保存Activity和回调, 加载设置中的插件, 开始SDK初始化(结果1或2) */
	public void init(Activity activity, final IResultCallback callback) {
		mActivity = activity;
		// A new wrapper is built on every init and replaces the previous game callback.
		mResultCallback = new IResultCallback() {
			@Override
			public void onResult(int code, JSONObject data) {
				if (code == 3 && mCrashPlugin != null) {
					mCrashPlugin.setUserId(AkSDKConfig.sUid);//崩溃报告带上登录的用户
				}
				if (code == 9 && mPayParam != null) {//支付成功上报统计
					AKStatistics.getInstance().setGamePayment(AkSDKConfig.onEnterRoleInfo, mPayParam, mPayParam.getOrderID(), "",
							"CNY", mPayParam.getPrice(), 0, mPayParam.getProductName(), 1);
				}
				// The game's callback runs after the reports, for every code.
				callback.onResult(code, data);
			}
		};
		if (!mPluginsJoined) {//统计插件只在首次初始化时创建
			mPluginsJoined = true;
			// A comma-separated list of names, each trimmed. Example: "A, B" loads A and B. An
			// empty setting splits to one empty name, which newPlugin turns into null.
			for (String name : getData("AK_STATISTICS_PLUGINS").split(",")) {
				IStatistics statistics = (IStatistics) newPlugin(name.trim(), activity);
				if (statistics != null) {
					statistics.initWithKeyAndChannelId(activity, getGameId(), getChannelId());
					AKStatistics.getInstance().addPlugin(statistics);
				}
			}
			// The ad plugin starts only when AK_AD_TYPE, read in attachBaseContext, is non-empty.
			if (!StringUtil.isEmpty(AkSDKConfig.AK_AD_TYPE)) {
				AdsStatistics.getInstance().initAD(activity, getGameId(), getChannelId());
			}
		}
		// These run on every init, unlike the statistics setup above.
		AkPublicPlugin.getInstance().initChannel();
		AidlManager.getInstance().init();
		AidlManager.getInstance().setActivity(activity);
		// The user plugin is recreated on each init with the new Activity and replaces the old
		// one.
		mUserPlugin = (IUserPlugin) newPlugin(getData("AK_USER_PLUGIN"), activity);
		if (mUserPlugin != null) {
			mUserPlugin.initChannelSDK();
		} else {
			AKLogUtil.e("AkSDK: no user plugin (AK_USER_PLUGIN), the SDK's init can't run");
			// Without a user plugin the game gets code 2 at once, through the wrapper just built.
			result(2, null);
		}
	}

	/** 按类名创建插件: 有Activity参数的构造方法就传Activity, 否则用无参构造 */
	private Object newPlugin(String className, Activity activity) {
		if (StringUtil.isEmpty(className)) {
			return null;
		}
		try {
			Class<?> c = Class.forName(className);
			try {
				// An Activity constructor is preferred. Only its absence falls back to the
				// no-argument one; an exception thrown inside a constructor goes to the outer
				// catch.
				return c.getConstructor(Activity.class).newInstance(activity);
			} catch (NoSuchMethodException e) {
				// If neither constructor exists, this second NoSuchMethodException reaches the
				// outer catch and the plugin is null.
				return c.getConstructor().newInstance();
			}
		} catch (Exception e) {
			AKLogUtil.e("AkSDK: plugin " + className + " not loaded: " + e);
			return null;
		}
	}

	/** 服务器初始化: 回复存入AkSDKConfig.AK_INITDATA并交给插件; 给游戏结果1或2 */
	public void dkmInit() {
		dkmHttp.dkmInit(new Reply() {
			@Override
			public void onSuccess(JSONObject data) {
				// Stored first, since pay later reads pay_channels and pay_unfinished_tips from
				// it.
				AkSDKConfig.AK_INITDATA = data;
				SharePreferencesHelper sp = SharePreferencesHelper.getInstance();
				// optString stores "" for a missing field, overwriting any earlier value.
				sp.setCommonPreferences(x.app(), Context.MODE_PRIVATE, "data", "partner_out", data.optString("partner_out"));
				sp.setCommonPreferences(x.app(), Context.MODE_PRIVATE, "data", "is_change_vedio", data.optString("is_change_vedio"));
				//首次安装后的第一次初始化为"0"，之后为"1"
				String install = sp.getCommonPreferences(x.app(), Context.MODE_PRIVATE, "SyleRelSdkData", "SyleRelSdkInstall", "");
				// Example: on a fresh install the stored value is "", so "0" is written. On any
				// later success it is "0" or "1", so "1" is written.
				sp.setCommonPreferences(x.app(), Context.MODE_PRIVATE, "SyleRelSdkData", "SyleRelSdkInstall", StringUtil.isEmpty(install) ? "0" : "1");
				try {
					// The plugin gets the data wrapped as {"data": …}, not the bare object. A JSON
					// error here is only logged, and code 1 is still sent.
					AkPublicPlugin.getInstance().initSuccessData(new JSONObject().put("data", data));
				} catch (JSONException e) {
					AKLogUtil.e("AkSDK.dkmInit: " + e);
				}
				result(1, data);
			}

			@Override
			public void onFail(JSONObject json) {
				// Receives the whole reply, including the synthetic network-failure reply built in
				// dkmHttp.
				result(2, json);
			}
		});
	}

	/** dkmHttp的回调: 消息只记日志 */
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
		// Before init there is no wrapper, so the result is dropped.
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

	public String getGameId() {
		return getData("AK_GAMEID");
	}

	public String getChannelId() {
		return getData("AK_CHANNEL_ID");
	}

	public String getGamePkg() {
		return getData("AK_GAME_PKG");
	}

	public String getSdkPartnerid() {
		return getData("AK_PARTNERID");
	}

	public String getGameKey() {
		return getData("AK_GAMEKEY");
	}

	/**
	 * Packs one user-plugin call as an object so user can run it at once or post it.
	 */
	private abstract static class UserCall {
		abstract void on(IUserPlugin plugin);
	}

	/** 在UI线程调用用户插件(JS桥在自己的线程里调用) */
	private void user(final UserCall call) {
		// Read once here, so a posted call uses the plugin current at call time, even if init
		// replaces it before the post runs.
		final IUserPlugin plugin = mUserPlugin;
		// Without a user plugin the call is skipped with no error.
		if (plugin == null) {
			return;
		}
		// On the main thread the call runs at once. From any other thread it is posted and runs
		// after this method returns.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			call.on(plugin);
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					call.on(plugin);
				}
			});
		}
	}

	public void login() {
		user(new UserCall() {
			@Override
			void on(IUserPlugin p) {
				p.login();
			}
		});
	}

	public void logout() {
		user(new UserCall() {
			@Override
			void on(IUserPlugin p) {
				p.logout();
			}
		});
	}

	public void CheckUpdateStart() {
		user(new UserCall() {
			@Override
			void on(IUserPlugin p) {
				p.CheckUpdateStart();
			}
		});
	}

	public void CheckUpdateFinish() {
		user(new UserCall() {
			@Override
			void on(IUserPlugin p) {
				p.CheckUpdateFinish();
			}
		});
	}

	public void ClickEnterGameButton() {
		user(new UserCall() {
			@Override
			void on(IUserPlugin p) {
				p.ClickEnterGameButton();
			}
		});
	}

	public void openCustomerserviceCenter() {
		user(new UserCall() {
			@Override
			void on(IUserPlugin p) {
				p.openCustomerserviceCenter();
			}
		});
	}

	/** 支付: 先在服务器下单, 再交给支付方式选择(DkmPay); 给游戏结果9或11 */
	public void pay(final AkPayParam payParam) {
		// Stored before the order exists, so a code 9 reports with these parameters.
		mPayParam = payParam;
		dkmHttp.SdkCreateOrder(payParam, new Reply() {
			@Override
			public void onSuccess(JSONObject data) {
				// The server's order id is written into the caller's AkPayParam, so the same
				// object carries it to DkmPay and to the reports.
				payParam.setOrderID(data.optString("order_id"));
				AKStatistics.getInstance().setGamePaymentStart(AkSDKConfig.onEnterRoleInfo, payParam, payParam.getOrderID(), "",
						"CNY", payParam.getPrice(), 0, payParam.getProductName(), 1);
				// Needs a successful dkmInit first, since AK_INITDATA is read here.
				DkmPay.pay(mActivity, payParam, AkSDKConfig.AK_INITDATA.optJSONArray("pay_channels"),
						AkSDKConfig.AK_INITDATA.optString("pay_unfinished_tips"));
			}

			@Override
			public void onFail(JSONObject json) {
				// A failed order creation gives code 11 without reaching DkmPay.
				result(11, json);
			}
		});
	}

	/** 角色事件: 角色存入AkSDKConfig.onEnterRoleInfo, 插件从那里读取 */
	private void roleEvent(AkRoleParam role, UserCall call, String event) {
		// Set before the plugin call, which may be posted to the main thread, so the plugin reads
		// this role.
		AkSDKConfig.onEnterRoleInfo = role;
		user(call);
		// Statistics run at once on the calling thread, so they can run before a posted plugin
		// call.
		AKStatistics.getInstance().setGameEvent(role, event);
	}

	public void createRole(AkRoleParam role) {
		roleEvent(role, new UserCall() {
			@Override
			void on(IUserPlugin p) {
				p.createRole();
			}
		}, "createRole");
	}

	public void enterGame(AkRoleParam role) {
		roleEvent(role, new UserCall() {
			@Override
			void on(IUserPlugin p) {
				p.enterGame();
			}
		}, "enterGame");
	}

	public void roleUpLevel(AkRoleParam role) {
		roleEvent(role, new UserCall() {
			@Override
			void on(IUserPlugin p) {
				p.roleUpLevel();
			}
		}, "roleUpLevel");
	}

	/** 全屏显示assets里的图片img, 持续ms毫秒 */
	public void showLogo(final Activity activity, final String img, final int ms, final IShowLogoCallBack callBack) {
		// The image load, the dialog and the timer all run on the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ImageView view = new ImageView(activity);
				try (InputStream in = activity.getAssets().open(img)) {
					view.setImageBitmap(BitmapFactory.decodeStream(in));
				} catch (Exception e) {
					AKLogUtil.e("AkSDK.showLogo: " + e);
					// If the asset cannot be opened, the callback gets "fail", 0 at once and no
					// dialog is shown.
					callBack.onFinished("fail", 0);
					return;
				}
				final Dialog logo = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
				logo.setContentView(view);
				logo.show();
				// After ms milliseconds the dialog closes and the callback gets "success", 1.
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						logo.dismiss();
						callBack.onFinished("success", 1);
					}
				}, ms);
			}
		});
	}

	// 游戏Activity的生命周期: 依次交给用户插件, AKStatistics, AkPublicPlugin
	public void onCreate(final Bundle b) {
		user(new UserCall() {
			@Override
			void on(IUserPlugin p) {
				p.onCreate(b);
			}
		});
		// When onCreate is called off the main thread, the plugin call is posted, so these two run
		// before it.
		AKStatistics.getInstance().onCreate(b);
		AkPublicPlugin.getInstance().onCreate(b);
	}

	public void onStart() {
		user(new UserCall() {
			@Override
			void on(IUserPlugin p) {
				p.onStart();
			}
		});
		AKStatistics.getInstance().onStart();
		AkPublicPlugin.getInstance().onStart();
	}

	public void onResume() {
		user(new UserCall() {
			@Override
			void on(IUserPlugin p) {
				p.onResume();
			}
		});
		AKStatistics.getInstance().onResume();
		AkPublicPlugin.getInstance().onResume();
	}

	public void onPause() {
		user(new UserCall() {
			@Override
			void on(IUserPlugin p) {
				p.onPause();
			}
		});
		AKStatistics.getInstance().onPause();
		AkPublicPlugin.getInstance().onPause();
	}

	public void onStop() {
		user(new UserCall() {
			@Override
			void on(IUserPlugin p) {
				p.onStop();
			}
		});
		AKStatistics.getInstance().onStop();
		AkPublicPlugin.getInstance().onStop();
	}

	public void onRestart() {
		user(new UserCall() {
			@Override
			void on(IUserPlugin p) {
				p.onRestart();
			}
		});
		AKStatistics.getInstance().onRestart();
		AkPublicPlugin.getInstance().onRestart();
	}

	public void onDestroy() {
		user(new UserCall() {
			@Override
			void on(IUserPlugin p) {
				p.onDestroy();
			}
		});
		AKStatistics.getInstance().onDestroy();
		AkPublicPlugin.getInstance().onDestroy();
	}

	public void onNewIntent(final Intent i) {
		user(new UserCall() {
			@Override
			void on(IUserPlugin p) {
				p.onNewIntent(i);
			}
		});
		AKStatistics.getInstance().onNewIntent(i);
		AkPublicPlugin.getInstance().onNewIntent(i);
	}

	public void onSaveInstanceState(final Bundle b) {
		user(new UserCall() {
			@Override
			void on(IUserPlugin p) {
				p.onSaveInstanceState(b);
			}
		});
		AKStatistics.getInstance().onSaveInstanceState(b);
		AkPublicPlugin.getInstance().onSaveInstanceState(b);
	}

	public void onRestoreInstanceState(final Bundle b) {
		user(new UserCall() {
			@Override
			void on(IUserPlugin p) {
				p.onRestoreInstanceState(b);
			}
		});
		AKStatistics.getInstance().onRestoreInstanceState(b);
		AkPublicPlugin.getInstance().onRestoreInstanceState(b);
	}

	public void onRequestPermissionsResult(final int code, final String[] perms, final int[] results) {
		user(new UserCall() {
			@Override
			void on(IUserPlugin p) {
				p.onRequestPermissionsResult(code, perms, results);
			}
		});
		AKStatistics.getInstance().onRequestPermissionsResult(code, perms, results);
		AkPublicPlugin.getInstance().onRequestPermissionsResult(code, perms, results);
	}

	/**
	 * This call and the next two reach only the user plugin, not AKStatistics or AkPublicPlugin.
	 */
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		user(new UserCall() {
			@Override
			void on(IUserPlugin p) {
				p.onActivityResult(requestCode, resultCode, data);
			}
		});
	}

	public void onConfigurationChanged(final Configuration c) {
		user(new UserCall() {
			@Override
			void on(IUserPlugin p) {
				p.onConfigurationChanged(c);
			}
		});
	}

	public void onWindowFocusChanged(final boolean hasFocus) {
		user(new UserCall() {
			@Override
			void on(IUserPlugin p) {
				p.onWindowFocusChanged(hasFocus);
			}
		});
	}

	/** 返回键: 用户插件处理了(如退出对话框)时返回true */
	public boolean onBackPressed() {
		// Called directly rather than through user, so it runs on the caller's thread and returns
		// false when no user plugin is loaded.
		return mUserPlugin != null && mUserPlugin.onBackPressed();
	}
}

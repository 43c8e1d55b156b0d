/*
 * Forwards every statistics and lifecycle call to a list of IStatistics plugins and then, for most
 * calls, to AdsStatistics when an ad type is configured. Plugins are called in the order they were
 * added, on the caller's thread. An exception from one plugin stops the remaining plugins and the
 * ads call. The list is copy-on-write, so plugins can be added while another thread is
 * dispatching. The last four methods never reach AdsStatistics.
 */
package cc.sylerel.framework.plugin;

import android.content.Intent;
import android.os.Bundle;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.bean.AkRoleParam;
import cc.sylerel.framework.util.StringUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 统计分发: 每个调用先交给AkSDK加载的所有IStatistics插件, 设置了AK_AD_TYPE时再交给AdsStatistics
 */
public class AKStatistics {
	/**
	 * Created eagerly, so getInstance needs no locking.
	 */
	private static final AKStatistics INSTANCE = new AKStatistics();
	/**
	 * Each loop iterates over a snapshot of this list, so a plugin added during a dispatch
	 * receives only later calls.
	 */
	private final List<IStatistics> plugins = new CopyOnWriteArrayList<>();

	public static AKStatistics getInstance() {
		return INSTANCE;
	}

	/**
	 * Duplicates are not filtered: a plugin added twice receives every event twice.
	 */
	public void addPlugin(IStatistics plugin) {
		plugins.add(plugin);
	}

	/**
	 * Read on every call, so a change to AK_AD_TYPE takes effect from the next event onward.
	 */
	private boolean adsOn() {
		return !StringUtil.isEmpty(AkSDKConfig.AK_AD_TYPE);
	}

	/** type: ""账号, "visitors"游客, "phone"手机 */
	public void setRegisterWithAccountID(String accountId, String type) {
		for (IStatistics s : plugins) {
			// Plugins receive only the account id; the type goes to the ads side alone.
			s.setRegisterWithAccountID(accountId);
		}
		if (adsOn()) {
			AdsStatistics.getInstance().setRegisterWithAccountID(accountId, type);
		}
	}

	public void setLoginSuccessBusiness(String accountId) {
		for (IStatistics s : plugins) {
			s.setLoginSuccessBusiness(accountId);
		}
		if (adsOn()) {
			AdsStatistics.getInstance().setLoginSuccessBusiness(accountId);
		}
	}

	public void setPaymentStart(String transactionId, String paymentType, String currencyType, float amount) {
		for (IStatistics s : plugins) {
			s.setPaymentStart(transactionId, paymentType, currencyType, amount);
		}
		if (adsOn()) {
			AdsStatistics.getInstance().setPaymentStart(transactionId, paymentType, currencyType, amount);
		}
	}

	public void setPayment(String transactionId, String paymentType, String currencyType, float amount) {
		for (IStatistics s : plugins) {
			s.setPayment(transactionId, paymentType, currencyType, amount);
		}
		if (adsOn()) {
			AdsStatistics.getInstance().setPayment(transactionId, paymentType, currencyType, amount);
		}
	}

	/**
	 * The role and pay beans are passed by reference to every plugin, so a change made by one
	 * plugin is seen by the plugins after it and by the ads call.
	 */
	public void setGamePaymentStart(AkRoleParam role, AkPayParam pay, String transactionId, String paymentType, String currencyType,
			float amount, float coins, String iapName, int iapAmount) {
		for (IStatistics s : plugins) {
			s.setGamePaymentStart(role, pay, transactionId, paymentType, currencyType, amount, coins, iapName, iapAmount);
		}
		if (adsOn()) {
			AdsStatistics.getInstance().setGamePaymentStart(role, pay, transactionId, paymentType, currencyType, amount, coins,
					iapName, iapAmount);
		}
	}

	public void setGamePayment(AkRoleParam role, AkPayParam pay, String transactionId, String paymentType, String currencyType,
			float amount, float coins, String iapName, int iapAmount) {
		for (IStatistics s : plugins) {
			s.setGamePayment(role, pay, transactionId, paymentType, currencyType, amount, coins, iapName, iapAmount);
		}
		if (adsOn()) {
			AdsStatistics.getInstance().setGamePayment(role, pay, transactionId, paymentType, currencyType, amount, coins,
					iapName, iapAmount);
		}
	}

	public void setGameEvent(AkRoleParam role, String eventName) {
		for (IStatistics s : plugins) {
			s.setGameEvent(role, eventName);
		}
		if (adsOn()) {
			AdsStatistics.getInstance().setGameEvent(role, eventName);
		}
	}

	public void setEvent(String eventName) {
		for (IStatistics s : plugins) {
			s.setEvent(eventName);
		}
		if (adsOn()) {
			AdsStatistics.getInstance().setEvent(eventName);
		}
	}

	/**
	 * Only forwards the call. The plugin list is not cleared, so later calls still reach every
	 * plugin.
	 */
	public void exitSdk() {
		for (IStatistics s : plugins) {
			s.exitSdk();
		}
		if (adsOn()) {
			AdsStatistics.getInstance().exitSdk();
		}
	}

	public void onLoginInter(String info) {
		for (IStatistics s : plugins) {
			s.onLoginInter(info);
		}
		if (adsOn()) {
			AdsStatistics.getInstance().onLoginInter(info);
		}
	}

	public void onLoginBtn(String info) {
		for (IStatistics s : plugins) {
			s.onLoginBtn(info);
		}
		if (adsOn()) {
			AdsStatistics.getInstance().onLoginBtn(info);
		}
	}

	public void onRegisterInter(String info) {
		for (IStatistics s : plugins) {
			s.onRegisterInter(info);
		}
		if (adsOn()) {
			AdsStatistics.getInstance().onRegisterInter(info);
		}
	}

	public void onRegisterBtn(String info) {
		for (IStatistics s : plugins) {
			s.onRegisterBtn(info);
		}
		if (adsOn()) {
			AdsStatistics.getInstance().onRegisterBtn(info);
		}
	}

	/**
	 * From here to onDestroy, each hook follows the same pattern: plugins first, then ads. The
	 * host must call each one from the matching Activity method.
	 */
	public void onCreate(Bundle b) {
		for (IStatistics s : plugins) {
			s.onCreate(b);
		}
		if (adsOn()) {
			AdsStatistics.getInstance().onCreate(b);
		}
	}

	public void onStart() {
		for (IStatistics s : plugins) {
			s.onStart();
		}
		if (adsOn()) {
			AdsStatistics.getInstance().onStart();
		}
	}

	public void onResume() {
		for (IStatistics s : plugins) {
			s.onResume();
		}
		if (adsOn()) {
			AdsStatistics.getInstance().onResume();
		}
	}

	public void onPause() {
		for (IStatistics s : plugins) {
			s.onPause();
		}
		if (adsOn()) {
			AdsStatistics.getInstance().onPause();
		}
	}

	public void onStop() {
		for (IStatistics s : plugins) {
			s.onStop();
		}
		if (adsOn()) {
			AdsStatistics.getInstance().onStop();
		}
	}

	public void onRestart() {
		for (IStatistics s : plugins) {
			s.onRestart();
		}
		if (adsOn()) {
			AdsStatistics.getInstance().onRestart();
		}
	}

	public void onDestroy() {
		for (IStatistics s : plugins) {
			s.onDestroy();
		}
		if (adsOn()) {
			AdsStatistics.getInstance().onDestroy();
		}
	}

	/**
	 * From here on only the plugins are called; AdsStatistics is skipped even when AK_AD_TYPE is
	 * set.
	 */
	public void onSaveInstanceState(Bundle b) {
		for (IStatistics s : plugins) {
			s.onSaveInstanceState(b);
		}
	}

	public void onRestoreInstanceState(Bundle b) {
		for (IStatistics s : plugins) {
			s.onRestoreInstanceState(b);
		}
	}

	public void onNewIntent(Intent i) {
		for (IStatistics s : plugins) {
			s.onNewIntent(i);
		}
	}

	/**
	 * Results are passed on without filtering, so each plugin must check the request code itself.
	 */
	public void onRequestPermissionsResult(int code, String[] perms, int[] results) {
		for (IStatistics s : plugins) {
			s.onRequestPermissionsResult(code, perms, results);
		}
	}
}

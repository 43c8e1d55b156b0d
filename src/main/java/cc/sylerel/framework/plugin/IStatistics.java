/*
 * The full contract a statistics plugin must implement, since as an interface it offers no
 * defaults: setup, account and payment events, custom events and Activity lifecycle. AKStatistics
 * forwards every method here except initWithKeyAndChannelId, which it never calls, so whoever
 * creates the plugin must call that one.
 */
package cc.sylerel.framework.plugin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.bean.AkRoleParam;

/** 统计插件，由AkSDK按配置AK_STATISTICS_PLUGINS创建，AKStatistics的调用都转给它 */
public interface IStatistics {
	void initWithKeyAndChannelId(Context context, String appId, String channelId);
	void setRegisterWithAccountID(String accountId);
	void setLoginSuccessBusiness(String accountId);
	void setPaymentStart(String transactionId, String paymentType, String currencyType, float currencyAmount);
	void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount);
	/**
	 * The game payment variants add the role and pay beans, plus virtualCoinAmount, iapName and
	 * iapAmount.
	 */
	void setGamePaymentStart(AkRoleParam roleParam, AkPayParam payParam, String transactionId, String paymentType, String currencyType, float currencyAmount, float virtualCoinAmount, String iapName, int iapAmount);
	void setGamePayment(AkRoleParam roleParam, AkPayParam payParam, String transactionId, String paymentType, String currencyType, float currencyAmount, float virtualCoinAmount, String iapName, int iapAmount);
	void setGameEvent(AkRoleParam roleParam, String eventName);
	void setEvent(String eventName);
	void exitSdk();
	/**
	 * These four methods take accountId, but AKStatistics passes them a string it calls info.
	 */
	void onLoginInter(String accountId);
	void onLoginBtn(String accountId);
	void onRegisterInter(String accountId);
	void onRegisterBtn(String accountId);
	void onCreate(Bundle savedInstanceState);
	void onStart();
	void onResume();
	void onPause();
	void onStop();
	void onRestart();
	void onDestroy();
	/**
	 * Called for every permission result in AKStatistics, with no filtering by request code.
	 */
	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
	void onSaveInstanceState(Bundle outState);
	void onRestoreInstanceState(Bundle savedInstanceState);
	void onNewIntent(Intent newIntent);
}

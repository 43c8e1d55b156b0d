package cc.sylerel.framework.plugin;

import android.content.Intent;
import android.os.Bundle;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.bean.AkRoleParam;
import cc.sylerel.framework.util.StringUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Hands each statistics call on to every IStatistics plugin AkSDK loaded.
 * AdsStatistics joins here when AkSDKConfig.AK_AD_TYPE is set.
 */
public class AKStatistics {
	private static final AKStatistics INSTANCE = new AKStatistics();
	private final List<IStatistics> plugins = new CopyOnWriteArrayList<>();

	public static AKStatistics getInstance() {
		return INSTANCE;
	}

	public void addPlugin(IStatistics plugin) {
		plugins.add(plugin);
	}

	private void each(Consumer<IStatistics> call) {
		for (IStatistics s : plugins) call.accept(s);
	}

	/** AdsStatistics, for the ad platform the setting AK_AD_TYPE names. */
	private void ads(Consumer<AdsStatistics> call) {
		if (!StringUtil.isEmpty(AkSDKConfig.AK_AD_TYPE)) call.accept(AdsStatistics.getInstance());
	}

	/** type: "" account, "visitors" guest, "phone" phone. */
	public void setRegisterWithAccountID(String accountId, String type) { each(s -> s.setRegisterWithAccountID(accountId)); ads(a -> a.setRegisterWithAccountID(accountId, type)); }
	public void setLoginSuccessBusiness(String accountId) { each(s -> s.setLoginSuccessBusiness(accountId)); ads(a -> a.setLoginSuccessBusiness(accountId)); }
	public void setPaymentStart(String transactionId, String paymentType, String currencyType, float amount) { each(s -> s.setPaymentStart(transactionId, paymentType, currencyType, amount)); ads(a -> a.setPaymentStart(transactionId, paymentType, currencyType, amount)); }
	public void setPayment(String transactionId, String paymentType, String currencyType, float amount) { each(s -> s.setPayment(transactionId, paymentType, currencyType, amount)); ads(a -> a.setPayment(transactionId, paymentType, currencyType, amount)); }
	public void setGamePaymentStart(AkRoleParam role, AkPayParam pay, String transactionId, String paymentType, String currencyType, float amount, float coins, String iapName, int iapAmount) { each(s -> s.setGamePaymentStart(role, pay, transactionId, paymentType, currencyType, amount, coins, iapName, iapAmount)); ads(a -> a.setGamePaymentStart(role, pay, transactionId, paymentType, currencyType, amount, coins, iapName, iapAmount)); }
	public void setGamePayment(AkRoleParam role, AkPayParam pay, String transactionId, String paymentType, String currencyType, float amount, float coins, String iapName, int iapAmount) { each(s -> s.setGamePayment(role, pay, transactionId, paymentType, currencyType, amount, coins, iapName, iapAmount)); ads(a -> a.setGamePayment(role, pay, transactionId, paymentType, currencyType, amount, coins, iapName, iapAmount)); }
	public void setGameEvent(AkRoleParam role, String eventName) { each(s -> s.setGameEvent(role, eventName)); ads(a -> a.setGameEvent(role, eventName)); }
	public void setEvent(String eventName) { each(s -> s.setEvent(eventName)); ads(a -> a.setEvent(eventName)); }
	public void exitSdk() { each(IStatistics::exitSdk); ads(AdsStatistics::exitSdk); }
	public void onLoginInter(String info) { each(s -> s.onLoginInter(info)); ads(a -> a.onLoginInter(info)); }
	public void onLoginBtn(String info) { each(s -> s.onLoginBtn(info)); ads(a -> a.onLoginBtn(info)); }
	public void onRegisterInter(String info) { each(s -> s.onRegisterInter(info)); ads(a -> a.onRegisterInter(info)); }
	public void onRegisterBtn(String info) { each(s -> s.onRegisterBtn(info)); ads(a -> a.onRegisterBtn(info)); }
	public void onCreate(Bundle b) { each(s -> s.onCreate(b)); ads(a -> a.onCreate(b)); }
	public void onStart() { each(IStatistics::onStart); ads(AdsStatistics::onStart); }
	public void onResume() { each(IStatistics::onResume); ads(AdsStatistics::onResume); }
	public void onPause() { each(IStatistics::onPause); ads(AdsStatistics::onPause); }
	public void onStop() { each(IStatistics::onStop); ads(AdsStatistics::onStop); }
	public void onRestart() { each(IStatistics::onRestart); ads(AdsStatistics::onRestart); }
	public void onDestroy() { each(IStatistics::onDestroy); ads(AdsStatistics::onDestroy); }
	public void onSaveInstanceState(Bundle b) { each(s -> s.onSaveInstanceState(b)); }
	public void onRestoreInstanceState(Bundle b) { each(s -> s.onRestoreInstanceState(b)); }
	public void onNewIntent(Intent i) { each(s -> s.onNewIntent(i)); }
	public void onRequestPermissionsResult(int code, String[] perms, int[] results) { each(s -> s.onRequestPermissionsResult(code, perms, results)); }
}

package cc.sylerel.framework.plugin;

import android.content.Intent;
import android.os.Bundle;

import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.bean.AkRoleParam;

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

	/** type: "" account, "visitors" guest, "phone" phone. */
	public void setRegisterWithAccountID(String accountId, String type) { each(s -> s.setRegisterWithAccountID(accountId)); }
	public void setLoginSuccessBusiness(String accountId) { each(s -> s.setLoginSuccessBusiness(accountId)); }
	public void setPaymentStart(String transactionId, String paymentType, String currencyType, float amount) { each(s -> s.setPaymentStart(transactionId, paymentType, currencyType, amount)); }
	public void setPayment(String transactionId, String paymentType, String currencyType, float amount) { each(s -> s.setPayment(transactionId, paymentType, currencyType, amount)); }
	public void setGamePaymentStart(AkRoleParam role, AkPayParam pay, String transactionId, String paymentType, String currencyType, float amount, float coins, String iapName, int iapAmount) { each(s -> s.setGamePaymentStart(role, pay, transactionId, paymentType, currencyType, amount, coins, iapName, iapAmount)); }
	public void setGamePayment(AkRoleParam role, AkPayParam pay, String transactionId, String paymentType, String currencyType, float amount, float coins, String iapName, int iapAmount) { each(s -> s.setGamePayment(role, pay, transactionId, paymentType, currencyType, amount, coins, iapName, iapAmount)); }
	public void setGameEvent(AkRoleParam role, String eventName) { each(s -> s.setGameEvent(role, eventName)); }
	public void setEvent(String eventName) { each(s -> s.setEvent(eventName)); }
	public void exitSdk() { each(IStatistics::exitSdk); }
	public void onLoginInter(String info) { each(s -> s.onLoginInter(info)); }
	public void onLoginBtn(String info) { each(s -> s.onLoginBtn(info)); }
	public void onRegisterInter(String info) { each(s -> s.onRegisterInter(info)); }
	public void onRegisterBtn(String info) { each(s -> s.onRegisterBtn(info)); }
	public void onCreate(Bundle b) { each(s -> s.onCreate(b)); }
	public void onStart() { each(IStatistics::onStart); }
	public void onResume() { each(IStatistics::onResume); }
	public void onPause() { each(IStatistics::onPause); }
	public void onStop() { each(IStatistics::onStop); }
	public void onRestart() { each(IStatistics::onRestart); }
	public void onDestroy() { each(IStatistics::onDestroy); }
	public void onSaveInstanceState(Bundle b) { each(s -> s.onSaveInstanceState(b)); }
	public void onRestoreInstanceState(Bundle b) { each(s -> s.onRestoreInstanceState(b)); }
	public void onNewIntent(Intent i) { each(s -> s.onNewIntent(i)); }
	public void onRequestPermissionsResult(int code, String[] perms, int[] results) { each(s -> s.onRequestPermissionsResult(code, perms, results)); }
}

/*
 * Base for account plugins, with a do-nothing default for every hook, so a channel implements only
 * what it supports. The hooks cover application start, channel init, login and logout, role
 * events, Activity lifecycle, the float ball and customer service.
 */
package cc.sylerel.framework.plugin;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/** 账号插件, AkSDK按设置AK_USER_PLUGIN创建(构造参数为游戏的Activity, 或无参) */
public abstract class IUserPlugin {
	public void attachBaseContext(Context base) {
	}

	public void applicationOnCreate(Context app) {
	}

	public void initChannelSDK() {
	}

	public void login() {
	}

	public void logout() {
	}

	public void CheckUpdateStart() {
	}

	public void CheckUpdateFinish() {
	}

	public void ClickEnterGameButton() {
	}

	public void createRole() {
	}

	public void enterGame() {
	}

	public void roleUpLevel() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onStart() {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onRestart() {
	}

	/**
	 * false means the plugin did not consume the back press, which leaves it to the host; DKMSDK's
	 * version returns true after showing its dialog.
	 */
	public boolean onBackPressed() {
		return false;
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	public void onWindowFocusChanged(boolean hasFocus) {
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	public void showFloat() {
	}

	public void closeFloat() {
	}

	public void openCustomerserviceCenter() {
	}
}

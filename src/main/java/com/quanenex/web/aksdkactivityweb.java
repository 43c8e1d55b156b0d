package com.quanenex.web;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cc.sylerel.framework.callback.IResultCallback;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.openapi.AkSDK;

import org.json.JSONObject;

/**
 * H5游戏界面: 初始化AkSDK, 初始化成功后登录, 登录成功后在 DkmGameSystemWebView 里打开游戏页面 (设置 AK_GAME_URL).
 */
public class aksdkactivityweb extends Activity {
	private static aksdkactivityweb sInstance;
	private volatile boolean mOpenUrl = false;//游戏页面已打开

	public static aksdkactivityweb getInstance() {
		return sInstance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sInstance = this;
		setContentView(ResourcesUtil.getLayoutId(this, "akweb_fullscreen"));
		LinearLayout layout = (LinearLayout) findViewById(ResourcesUtil.getViewID(this, "dkmweb_act"));
		layout.addView(DkmGameWebViewManager.getInstance().getWebView(this),
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		AkSDK.getInstance().init(this, new IResultCallback() {
			@Override
			public void onResult(int code, JSONObject data) {
				AKLogUtil.d("aksdkactivityweb onResult: " + code + " " + data);
				if (code == 1) {//初始化成功，登录
					AkSDK.getInstance().login();
				} else if (code == 3 && !mOpenUrl) {//登录成功，打开游戏
					mOpenUrl = true;
					DkmGameWebViewManager.getInstance().loadUrl(PlatformConfig.getInstance().getData("AK_GAME_URL", ""));
				}
			}
		});
		AkSDK.getInstance().onCreate(savedInstanceState);
	}

	/** 游戏页面加载完，去掉加载背景 */
	public void hideBg() {
		findViewById(ResourcesUtil.getViewID(this, "webTips")).setVisibility(View.GONE);
	}

	/** false: 下次登录成功重新打开游戏页面 (注销后) */
	public void setOpenUrl(boolean openUrl) {
		mOpenUrl = openUrl;
	}

	@Override
	protected void onStart() {
		super.onStart();
		AkSDK.getInstance().onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		AkSDK.getInstance().onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		DkmGameWebViewManager.getInstance().onResume();
		AkSDK.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		DkmGameWebViewManager.getInstance().onPause();
		AkSDK.getInstance().onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		AkSDK.getInstance().onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DkmGameWebViewManager.getInstance().destroy();
		AkSDK.getInstance().onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		AkSDK.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AkSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		AkSDK.getInstance().onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		AkSDK.getInstance().onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		AkSDK.getInstance().onConfigurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		AkSDK.getInstance().onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		AkSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onBackPressed() {
		if (!AkSDK.getInstance().onBackPressed()) {//SDK没处理 (如退出弹框)，按系统处理
			super.onBackPressed();
		}
	}
}

/*
 * Base class whose hooks are all empty, so a subclass overrides only the SDK and lifecycle events
 * it needs; any hook it leaves alone does nothing.
 */
package cc.sylerel.framework.plugin;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

/** 需要SDK初始化和游戏Activity生命周期的插件: 向AkPublicPlugin注册 */
public class IPublicPlugin {
	public void initChannel() {
	}

	/**
	 * Receives the init result as JSON; the default implementation ignores it.
	 */
	public void initSuccessData(JSONObject jsObj) {
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onRestart() {
	}

	public void onDestroy() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	public void onNewIntent(Intent newIntent) {
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}
}

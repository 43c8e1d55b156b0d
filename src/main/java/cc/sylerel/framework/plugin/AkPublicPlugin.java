package cc.sylerel.framework.plugin;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/** 把SDK初始化和游戏Activity的生命周期交给每个注册的IPublicPlugin */
public class AkPublicPlugin {
	private static final AkPublicPlugin INSTANCE = new AkPublicPlugin();
	private final List<IPublicPlugin> plugins = new CopyOnWriteArrayList<>();

	public static AkPublicPlugin getInstance() {
		return INSTANCE;
	}

	public void addPlugin(IPublicPlugin plugin) {
		// Null and already-registered plugins, compared with equals, are ignored.
		if (plugin != null && !plugins.contains(plugin)) {
			plugins.add(plugin);
		}
	}

	/**
	 * initChannel and initSuccessData reach every plugin, including those that are also
	 * IStatistics.
	 */
	public void initChannel() {
		for (IPublicPlugin p : plugins) {
			p.initChannel();
		}
	}

	/** 服务器初始化的回复, {"data": {...}} */
	public void initSuccessData(JSONObject reply) {
		for (IPublicPlugin p : plugins) {
			p.initSuccessData(reply);
		}
	}

	//同时是IStatistics的插件经AKStatistics收到生命周期, 这里跳过, 免得调两次
	private List<IPublicPlugin> lifecyclePlugins() {
		// Built fresh on each event, so it always reflects the current registrations.
		List<IPublicPlugin> list = new ArrayList<IPublicPlugin>();
		for (IPublicPlugin p : plugins) {
			if (!(p instanceof IStatistics)) {
				list.add(p);
			}
		}
		return list;
	}

	public void onCreate(Bundle b) {
		for (IPublicPlugin p : lifecyclePlugins()) {
			p.onCreate(b);
		}
	}

	public void onStart() {
		for (IPublicPlugin p : lifecyclePlugins()) {
			p.onStart();
		}
	}

	public void onResume() {
		for (IPublicPlugin p : lifecyclePlugins()) {
			p.onResume();
		}
	}

	public void onPause() {
		for (IPublicPlugin p : lifecyclePlugins()) {
			p.onPause();
		}
	}

	public void onStop() {
		for (IPublicPlugin p : lifecyclePlugins()) {
			p.onStop();
		}
	}

	public void onRestart() {
		for (IPublicPlugin p : lifecyclePlugins()) {
			p.onRestart();
		}
	}

	public void onDestroy() {
		for (IPublicPlugin p : lifecyclePlugins()) {
			p.onDestroy();
		}
	}

	public void onSaveInstanceState(Bundle b) {
		for (IPublicPlugin p : lifecyclePlugins()) {
			p.onSaveInstanceState(b);
		}
	}

	public void onRestoreInstanceState(Bundle b) {
		for (IPublicPlugin p : lifecyclePlugins()) {
			p.onRestoreInstanceState(b);
		}
	}

	public void onNewIntent(Intent i) {
		for (IPublicPlugin p : lifecyclePlugins()) {
			p.onNewIntent(i);
		}
	}

	public void onRequestPermissionsResult(int code, String[] perms, int[] results) {
		for (IPublicPlugin p : lifecyclePlugins()) {
			p.onRequestPermissionsResult(code, perms, results);
		}
	}
}

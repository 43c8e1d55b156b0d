package cc.sylerel.framework.plugin;

import android.content.Intent;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.json.JSONObject;

/** Hands the SDK's init and the game Activity's lifecycle on to every registered IPublicPlugin. */
public class AkPublicPlugin {
	private static final AkPublicPlugin INSTANCE = new AkPublicPlugin();
	private final List<IPublicPlugin> plugins = new CopyOnWriteArrayList<>();

	public static AkPublicPlugin getInstance() {
		return INSTANCE;
	}

	public void addPlugin(IPublicPlugin plugin) {
		if (plugin != null && !plugins.contains(plugin)) {
			plugins.add(plugin);
		}
	}

	public void initChannel() {
		for (IPublicPlugin p : plugins) p.initChannel();
	}

	/** The server's init reply, {"data": {...}}. */
	public void initSuccessData(JSONObject reply) {
		for (IPublicPlugin p : plugins) p.initSuccessData(reply);
	}

	/** Plugins that are also IStatistics get the lifecycle through AKStatistics, not twice. */
	private void each(Consumer<IPublicPlugin> call) {
		for (IPublicPlugin p : plugins) {
			if (!(p instanceof IStatistics)) call.accept(p);
		}
	}

	public void onCreate(Bundle b) { each(p -> p.onCreate(b)); }
	public void onStart() { each(IPublicPlugin::onStart); }
	public void onResume() { each(IPublicPlugin::onResume); }
	public void onPause() { each(IPublicPlugin::onPause); }
	public void onStop() { each(IPublicPlugin::onStop); }
	public void onRestart() { each(IPublicPlugin::onRestart); }
	public void onDestroy() { each(IPublicPlugin::onDestroy); }
	public void onSaveInstanceState(Bundle b) { each(p -> p.onSaveInstanceState(b)); }
	public void onRestoreInstanceState(Bundle b) { each(p -> p.onRestoreInstanceState(b)); }
	public void onNewIntent(Intent i) { each(p -> p.onNewIntent(i)); }
	public void onRequestPermissionsResult(int code, String[] perms, int[] results) { each(p -> p.onRequestPermissionsResult(code, perms, results)); }
}

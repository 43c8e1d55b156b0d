/*
 * Stand-in for Qihoo360 RePlugin's host Application (com.qihoo360.replugin.RePluginApplication), not
 * served: it takes the host's config and callbacks at attach time, as the real one does.
 */
package com.qihoo360.replugin;

import android.app.Application;
import android.content.Context;

public class RePluginApplication extends Application {
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		RePluginConfig config = createConfig();
		config.setCallbacks(createCallbacks());
	}

	protected RePluginConfig createConfig() {
		return new RePluginConfig();
	}

	protected RePluginCallbacks createCallbacks() {
		return new RePluginCallbacks(this);
	}
}

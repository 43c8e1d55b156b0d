/*
 * Holds the Application in one static field. AkSDK.attachBaseContext sets it, and app() returns
 * null before that.
 */
package cc.sylerel.framework.utils;

import android.app.Application;

public class x {
	private static Application app;

	public static Application app() {
		return app;
	}

	public static void setApp(Application application) {
		app = application;
	}
}

/*
 * Another name for x.app(): returns the Application stored by x.setApp, or null before that call.
 */
package cc.sylerel.framework.utils;

import android.app.Application;

public class AppContext {
	public static Application app() {
		return x.app();
	}
}

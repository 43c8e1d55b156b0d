/*
 * Stand-in for the class of the same name inside the SDK maker's RePlugin plugins (AkSDK_Notice,
 * AkSDK_FloatBall), which are separate APKs not to be had here. The host fills it by reflection
 * (AidlManager.setPluginsActivity / setInitTime): the Activity the plugins draw on, and the init time.
 */
package cc.sylerel.publicclass.config;

import android.app.Activity;

public class HostConfig {
	private static final HostConfig INSTANCE = new HostConfig();

	public Activity mHostActivity;
	public long mInitTime;

	public static HostConfig getInstance() {
		return INSTANCE;
	}
}

/* Stand-in for RePlugin's build flags (com.qihoo360.mobilesafe.core.BuildConfig, in replugin-host-lib), not served. */
package com.qihoo360.mobilesafe.core;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}

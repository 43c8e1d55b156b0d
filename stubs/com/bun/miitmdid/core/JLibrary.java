/* Stand-in for the MSA OAID SDK's loader (com.bun.miitmdid.core.JLibrary, miit_mdid 1.0.x), not on Maven Central. */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
	/** The real one loads the SDK's native part; nothing to load here. */
	public static void InitEntry(Context context) {
	}
}

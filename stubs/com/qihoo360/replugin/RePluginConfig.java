/* Stand-in for Qihoo360 RePlugin's host config (com.qihoo360.replugin.RePluginConfig), not served. */
package com.qihoo360.replugin;

public class RePluginConfig {
	private boolean useHostClassIfNotFound;
	private boolean verifySign = true;
	private RePluginCallbacks callbacks;
	private RePluginEventCallbacks eventCallbacks;

	public RePluginConfig setUseHostClassIfNotFound(boolean use) {
		useHostClassIfNotFound = use;
		return this;
	}

	public RePluginConfig setVerifySign(boolean verify) {
		verifySign = verify;
		return this;
	}

	public RePluginConfig setCallbacks(RePluginCallbacks c) {
		callbacks = c;
		return this;
	}

	public RePluginConfig setEventCallbacks(RePluginEventCallbacks c) {
		eventCallbacks = c;
		return this;
	}
}

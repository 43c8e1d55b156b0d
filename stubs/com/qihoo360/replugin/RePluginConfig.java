/* Stand-in for Qihoo360 RePlugin's host config (com.qihoo360.replugin.RePluginConfig), not served. */
package com.qihoo360.replugin;

public class RePluginConfig {
	public RePluginConfig setUseHostClassIfNotFound(boolean use) {
		return this;
	}

	public RePluginConfig setVerifySign(boolean verify) {
		return this;
	}

	public RePluginConfig setCallbacks(RePluginCallbacks c) {
		return this;
	}

	public RePluginConfig setEventCallbacks(RePluginEventCallbacks c) {
		return this;
	}
}

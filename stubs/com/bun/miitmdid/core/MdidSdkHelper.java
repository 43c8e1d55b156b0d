/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid.core.MdidSdkHelper, miit_mdid 1.0.x), not on Maven
 * Central. The device's identifier service is the field deviceOaid: null (the default) is a device
 * without one, answered as the real SDK does (not supported, code 1008612); an id set there is
 * handed to the listener with code 0.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.supplier.IdSupplier;

public class MdidSdkHelper {
	public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;
	/** The OAID this device's identifier service gives; null: the device has none. */
	public static volatile String deviceOaid;

	public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
		final String oaid = deviceOaid;
		if (oaid == null) {
			listener.OnSupport(false, null);
			return INIT_ERROR_DEVICE_NOSUPPORT;
		}
		listener.OnSupport(true, new IdSupplier() {
			@Override
			public String getOAID() {
				return oaid;
			}
		});
		return 0;
	}
}

/* Stand-in for the MSA OAID SDK's listener (com.bun.miitmdid.core.IIdentifierListener), not on Maven Central. */
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {
	void OnSupport(boolean isSupport, IdSupplier supplier);
}

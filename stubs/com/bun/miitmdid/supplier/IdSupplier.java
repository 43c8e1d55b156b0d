/* Stand-in for the MSA OAID SDK's id supplier (com.bun.miitmdid.supplier.IdSupplier), not on Maven Central. */
package com.bun.miitmdid.supplier;

public interface IdSupplier {
	/**
	 * Only getOAID is declared; the SDK's own supplier also gives VAID, AAID and isSupported.
	 */
	String getOAID();
}

/*
 * Checks OAIDUtil.getOAID against MdidSdkHelper.deviceOaid. A set OAID returns 0 and reaches the
 * listener; a null one returns INIT_ERROR_DEVICE_NOSUPPORT and hands the listener an empty string.
 */
package cc.dkm;

import static org.junit.Assert.assertEquals;

import com.bun.miitmdid.core.MdidSdkHelper;

import org.junit.After;
import org.junit.Test;

public class OAIDUtilTest {
	private String got;

	@After
	public void noDeviceId() {
		// Reset after each test, so an id set in one test does not leak into the others.
		MdidSdkHelper.deviceOaid = null;
	}

	@Test
	public void idGivenOrNotSupported() {
		MdidSdkHelper.deviceOaid = "oaid-1234";
		assertEquals(0, OAIDUtil.getOAID(null, oaid -> got = oaid));
		assertEquals("oaid-1234", got);
		MdidSdkHelper.deviceOaid = null;
		assertEquals(MdidSdkHelper.INIT_ERROR_DEVICE_NOSUPPORT, OAIDUtil.getOAID(null, oaid -> got = oaid));
		assertEquals("", got);
	}
}

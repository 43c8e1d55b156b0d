package cc.sylerel.openapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obbenex.sdk.aidl.impl.IPublicImpl;
import com.qihoo360.replugin.RePlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stub.dkmserver.DkmServer;

@RunWith(RobolectricTestRunner.class)
public class AkApplicationTest {
	/** The app from the manifest: host binder registered; a crash goes through Bugly to our handler, which sends it to the server. */
	@Test
	public void startRegistersBinderAndReportsCrash() throws Exception {
		assertEquals(AkApplication.class, RuntimeEnvironment.getApplication().getClass());
		assertTrue(RePlugin.getGlobalBinder("AkSDK_Global_Binder_PublicImpl") instanceof IPublicImpl);
		DkmServer server = DkmServer.start();
		Thread t = new Thread(() -> {
			throw new IllegalStateException("crash-test");
		});
		t.start();
		t.join();
		Map<String, String> crash = null;
		for (int i = 0; i < 200 && crash == null; i++) {
			Thread.sleep(50);
			for (Map<String, String> e : server.events()) {
				if ("sdk_crash".equals(e.get("event"))) {
					crash = e;
				}
			}
		}
		assertTrue(crash.get("ext1").contains("crash-test"));
		assertTrue(crash.get("ext2").contains("init=false"));
	}
}

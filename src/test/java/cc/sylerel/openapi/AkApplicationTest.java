/*
 * Checks that the manifest's application installs a crash handler that reports an uncaught
 * exception to the DkmServer before passing it to the previous handler.
 */
package cc.sylerel.openapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cc.sylerel.publicclass.dkm.crash.CatchExceptionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.dkmserver.DkmServer;

@RunWith(RobolectricTestRunner.class)
public class AkApplicationTest {
	/** The app from the manifest: a crash goes through Bugly to our handler, which sends it to the server before handing it on. */
	@Test
	public void startReportsCrashBeforeHandingItOn() throws Exception {
		assertEquals(AkApplication.class, RuntimeEnvironment.getApplication().getClass());
		DkmServer server = DkmServer.start();
		List<Map<String, String>> crashes = new ArrayList<>();
		// The private previous handler is replaced by reflection with one that reads the server's
		// events at the moment it is called, so an sdk_crash found there shows the report went out
		// before the handoff.
		Field previous = CatchExceptionManager.class.getDeclaredField("mDefaultHandler");
		previous.setAccessible(true);
		previous.set(CatchExceptionManager.getInstance(), (Thread.UncaughtExceptionHandler) (thread, ex) -> {
			for (Map<String, String> e : server.events()) {
				if ("sdk_crash".equals(e.get("event"))) {
					crashes.add(e);
				}
			}
		});
		Thread t = new Thread(() -> {
			throw new IllegalStateException("crash-test");
		});
		t.start();
		t.join();
		// There must be exactly one sdk_crash event, with the exception message in ext1 and
		// init=false in ext2, as this test never calls the SDK's init.
		assertEquals(1, crashes.size());
		assertTrue(crashes.get(0).get("ext1").contains("crash-test"));
		assertTrue(crashes.get(0).get("ext2").contains("init=false"));
	}
}

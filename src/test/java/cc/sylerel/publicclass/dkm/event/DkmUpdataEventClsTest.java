/*
 * Tracks one event through DkmUpdataEventCls and polls the DkmServer's event log until it arrives.
 * It then checks that the event's properties, the current uid and the game id are all carried with
 * it.
 */
package cc.sylerel.publicclass.dkm.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.utils.x;
import stub.dkmserver.DkmServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DkmUpdataEventClsTest {

	@Test
	public void trackedEventReachesTheServerWithItsPropertiesAndUser() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PlatformConfig.getInstance().load(app);
		x.setApp(app);
		DkmServer server = DkmServer.start();
		// sNewUid is a static shared by all tests, so the end of this test resets it to empty.
		AkSDKConfig.sNewUid = "100042";
		Map<String, Object> properties = new HashMap<>();
		properties.put("ext1", 7);

		DkmUpdataEventCls.trackEvent("pay_click_pay", properties);

		Map<String, String> logged = null;
		// This polls for at most 1000 rounds of about 10 ms. If the event never shows up, logged
		// stays null and the first assertion fails with a NullPointerException.
		for (int i = 0; i < 1000 && logged == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
			for (Map<String, String> e : server.events()) {
				if ("pay_click_pay".equals(e.get("event"))) {
					logged = e;
				}
			}
		}
		// The integer property 7 arrives at the server as the string "7".
		assertEquals("7", logged.get("ext1"));
		assertEquals("100042", logged.get("uid"));
		assertEquals("1001", logged.get("game_id"));
		AkSDKConfig.sNewUid = "";
	}
}

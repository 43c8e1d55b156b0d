/*
 * Checks dkmHttp's callback contract against the DkmServer. A registration's success hands over
 * the payload, while a failed login delivers its message and then the full envelope. Every call
 * ends with onComplete, and all callbacks run on the main thread. Recorder logs each callback's
 * name in order, and its await runs the Robolectric main looper until "complete" appears, since
 * the replies are posted there.
 */
package cc.sylerel.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cc.sylerel.framework.utils.x;
import stub.dkmserver.DkmServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class dkmHttpTest {

	/** Records the callbacks in order, and whether each came on the main thread. */
	static class Recorder implements dkmHttp.HttpCallback {
		final List<String> calls = new ArrayList<>();
		JSONObject json;
		boolean offMain;

		private void add(String call) {
			// The result is or-ed in, so a single callback off the main looper marks the whole
			// recorder for the final assertion.
			offMain |= Looper.myLooper() != Looper.getMainLooper();
			calls.add(call);
		}

		public void onSuccess(JSONObject data) {
			json = data;
			add("success");
		}

		public void onFail(JSONObject envelope) {
			json = envelope;
			add("fail");
		}

		public void onMessage(String message) {
			add("message:" + message);
		}

		public void onComplete() {
			add("complete");
		}

		Recorder await() throws InterruptedException {
			// This runs at most 1000 rounds of idling plus a 10 ms sleep, about 10 s, before the
			// assertion below fails the test.
			for (int i = 0; i < 1000 && !calls.contains("complete"); i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
			assertTrue(calls.contains("complete"));
			return this;
		}
	}

	@Before
	public void setUp() {
		Application app = RuntimeEnvironment.getApplication();
		PlatformConfig.getInstance().load(app);
		x.setApp(app);
		DkmServer.start();
	}

	@Test
	public void successGivesDataFailureGivesMessageAndEnvelopeCompleteComesLast() throws Exception {
		// Taking the millis mod 100000000 keeps the name short and new on each run: 1700000012345
		// gives "u12345".
		String user = "u" + System.currentTimeMillis() % 100000000;
		Recorder reg = new Recorder();
		dkmHttp.SdkUserReg(user, "secret1", reg);
		assertEquals(Arrays.asList("success", "complete"), reg.await().calls);
		// The success payload has user_id but no state field, so onSuccess receives the inner data
		// rather than the reply envelope.
		assertTrue(reg.json.has("user_id") && !reg.json.has("state"));

		Recorder login = new Recorder();
		// A password other than the registered one makes this login fail.
		dkmHttp.SdkUserLogin(user, "secret2", login);
		login.await();
		assertEquals(0, login.json.getInt("state"));
		assertTrue(login.json.getInt("code") != 0);
		// The message callback comes first and carries the envelope's own message text, then fail,
		// then complete last.
		assertEquals(Arrays.asList("message:" + login.json.getString("message"), "fail", "complete"), login.calls);
		assertTrue(!reg.offMain && !login.offMain);
	}
}

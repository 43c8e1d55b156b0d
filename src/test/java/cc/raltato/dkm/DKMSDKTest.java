/*
 * Robolectric tests of the exit dialog that AkSDK opens on the back key. Continuing keeps the
 * logged-in user and reports nothing. Confirming reports code 12 and clears the user. The exit
 * page's webplugin bridge opens a link only while the WebView still shows the SDK's own page.
 */
package cc.raltato.dkm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import cc.sylerel.DkmUserInfo;
import cc.sylerel.framework.recharge.DkmExitDialog;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.openapi.AkSDK;

import com.obbenex.sdk.model.DkmUserModel;

@RunWith(RobolectricTestRunner.class)
public class DKMSDKTest {

	/**
	 * Presses back through AkSDK, which must consume the key, then drains the main looper and
	 * returns the exit dialog, which must now be showing.
	 */
	private static Dialog backKey() {
		assertTrue(AkSDK.getInstance().onBackPressed());
		shadowOf(Looper.getMainLooper()).idle();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof DkmExitDialog && d.isShowing());
		return d;
	}

	/**
	 * Clicks a view found by id name, failing if the view has no click listener, then runs any
	 * queued main-thread work.
	 */
	private static void click(Dialog d, String id) {
		assertTrue(d.findViewById(ResourcesUtil.getViewID(d.getContext(), id)).performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backKeyAsksBeforeExit() {
		List<Integer> codes = new ArrayList<>();
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		AkSDK.getInstance().init(game, (code, data) -> codes.add(code));
		// A logged-in user, which the confirm path must clear.
		DkmUserModel.setLoginUserInfo(new DkmUserInfo());

		Dialog exit = backKey();
		WebView page = exit.findViewById(ResourcesUtil.getViewID(game, "sylerel_exit_webview"));
		assertTrue(shadowOf(page).getLastLoadedUrl().contains("/page/leave"));
		click(exit, "btn_dialog_negative");//继续游戏
		assertFalse(exit.isShowing());
		assertNotNull(DkmUserModel.getLoginUserInfo());
		assertFalse(codes.contains(12));

		click(backKey(), "btn_dialog_positive");//退出游戏
		assertEquals(12, (int) codes.get(codes.size() - 1));
		assertNull(DkmUserModel.getLoginUserInfo());
	}

	@Test
	public void theExitPagesLinkOpensOnlyFromTheSdksOwnPage() throws Exception {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		AkSDK.getInstance().init(game, (code, data) -> { });
		DkmUserModel.setLoginUserInfo(new DkmUserInfo());
		WebView page = backKey().findViewById(ResourcesUtil.getViewID(game, "sylerel_exit_webview"));
		Object bridge = shadowOf(page).getJavascriptInterface("webplugin");
		Method forward = bridge.getClass().getMethod("forward", String.class, int.class, String.class);
		forward.setAccessible(true);
		// Drains activities started earlier, so the next check sees only what forward starts.
		while (shadowOf(game).getNextStartedActivity() != null) {
		}
		// Arguments follow forward(String, int, String); the WebView still shows the SDK's page
		// here, so an Activity with the link must start.
		forward.invoke(bridge, "https://www.example.com/", 2, "");
		assertEquals("https://www.example.com/", shadowOf(game).getNextStartedActivity().getDataString());
		page.loadUrl("https://www.example.com/");//a page the exit page linked to
		// The same call, made once the WebView shows another page, must start nothing.
		forward.invoke(bridge, "https://www.example.com/", 2, "");
		assertNull(shadowOf(game).getNextStartedActivity());
	}
}

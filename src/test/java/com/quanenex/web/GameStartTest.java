/*
 * Robolectric tests that run the SDK's start path from the launcher splash to the loaded game
 * WebView, then probe that page. Most tests first call startFromLauncher, which drives the splash,
 * the game Activity, the permission screen, the login dialog and a guest login. Each test then
 * checks one later behaviour: saved preferences, error-page retry, plugin notice and float ball,
 * role events, prompt bridge, external links and the loading dialog. The helpers await and
 * showingWith poll the main looper, because the login and page load finish on other threads.
 */
package com.quanenex.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.CheckBox;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.bean.AkRoleParam;
import cc.sylerel.framework.permissions.PermissionFragmentActivity;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.SharePreferencesHelper;
import cc.sylerel.framework.utilsweb.SecurityJsBridgeBundle;
import cc.sylerel.openapi.AkSDK;
import cc.sylerel.publicclass.dkm.crash.DkmBuriedPointConstant;

import com.obbenex.sdk.activity.DkmVideoSplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import stub.dkmserver.DkmServer;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
	/**
	 * The Robolectric application; the helpers use it to look up view ids and read shadow state.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// Runs before each test, so every launch starts with DkmServer already started.
		DkmServer.start();
		// Grants every permission the manifest requests, so the SDK's permission step finds
		// nothing left to ask for.
		shadowOf(app).grantPermissions(app.getPackageManager()
				.getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
	}

	/**
	 * Fails the test unless done turns true within about 10 seconds (500 rounds of 20 ms).
	 */
	private void await(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			// Runs the main-thread tasks posted while sleeping, since the condition often depends
			// on them.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** The showing dialog that holds the named view, once it shows (another dialog, e.g. the notice, may be the latest). */
	private Dialog showingWith(String view) throws InterruptedException {
		int id = ResourcesUtil.getViewID(app, view);
		// A one-element array, because the lambda can only capture an effectively final variable;
		// a later match in the list overwrites an earlier one.
		Dialog[] found = {null};
		await(() -> {
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				if (d.isShowing() && d.findViewById(id) != null) found[0] = d;
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** Launcher splash → the game Activity it starts → the SDK's init (permissions, server) → its login window → guest login → the game page. */
	private WebView startFromLauncher() throws Exception {
		DkmVideoSplashActivity splash = Robolectric.setupActivity(DkmVideoSplashActivity.class);
		Intent next = shadowOf(splash).getNextStartedActivity();
		// The splash must start exactly the game Activity, resolved through the manifest rather
		// than assumed.
		assertEquals(aksdkactivityweb.class.getName(), app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
		aksdkactivityweb game = Robolectric.buildActivity(aksdkactivityweb.class, next).setup().get();
		// Setting up the game Activity has to register it with AkSDK as the current Activity.
		assertSame(game, AkSDK.getInstance().getActivity());
		// The game starts the permission screen; it is set up and destroyed at once so the SDK's
		// init can move on to login.
		Robolectric.buildActivity(PermissionFragmentActivity.class, shadowOf(app).getNextStartedActivity()).setup().destroy();
		Dialog login = showingWith("dkm_mobile_select_service");
		((CheckBox) login.findViewById(ResourcesUtil.getViewID(app, "dkm_mobile_select_service"))).setChecked(true);
		Thread.sleep(500); // the SDK ignores a tap within 500 ms of the last one (CheckDoubleClick), and the previous test's tap may be that recent
		login.findViewById(ResourcesUtil.getViewID(app, "mobile_btn_fastlogin")).performClick();
		final WebView web = (WebView) DkmGameWebViewManager.getInstance().getWebview();
		// The guest login ends only once the game WebView has loaded some URL.
		await(() -> shadowOf(web).getLastLoadedUrl() != null);
		return web;
	}

	@Test
	public void launcherOpensGameAfterInitAndLogin() throws Exception {
		WebView web = startFromLauncher();
		// The "-" default means a missing AK_GAME_URL entry fails this check instead of matching
		// null.
		assertEquals(PlatformConfig.getInstance().getData("AK_GAME_URL", "-"), shadowOf(web).getLastLoadedUrl());
		assertEquals(3, AkSDKConfig.AK_INITDATA.getJSONArray("pay_channels").length());
		SharePreferencesHelper sp = SharePreferencesHelper.getInstance();
		assertEquals("1", sp.getCommonPreferences(app, 0, "data", "partner_out", ""));
		assertEquals("0", sp.getCommonPreferences(app, 0, "data", "is_change_vedio", ""));
		assertEquals("0", sp.getCommonPreferences(app, 0, "SyleRelSdkData", "SyleRelSdkInstall", ""));
	}

	@Test
	public void tapOnNetErrorPageReloadsTheGameOnce() throws Exception {
		WebView web = startFromLauncher();
		// Reports a load error for the current URL; -2 is WebViewClient.ERROR_HOST_LOOKUP, which
		// puts the retry view on the game Activity.
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_FAILED", shadowOf(web).getLastLoadedUrl());
		Activity game = AkSDK.getInstance().getActivity();
		int retry = ResourcesUtil.getViewID(app, "dkm_online_error_retry");
		game.findViewById(retry).performClick();
		// One tap gives exactly one reload, and the retry view is then taken off the screen.
		assertEquals(1, shadowOf(web).getReloadInvocations());
		assertNull(game.findViewById(retry));
	}

	@Test
	public void noticeAndFloatBallFromThePluginsAfterLoginBallGoneAtLogout() throws Exception {
		startFromLauncher();
		android.view.View game = AkSDK.getInstance().getActivity().getWindow().getDecorView();
		// The float ball is added to the game window right after login and is found by its tag.
		assertNotNull(game.findViewWithTag("AkSDK_FloatBall"));
		Dialog auth = showingWith("iv_close");// the real-name check; the notice may show before or after it
		auth.findViewById(ResourcesUtil.getViewID(app, "iv_close")).performClick();
		// The notice is shown as an AlertDialog, so closing the real-name dialog lets the test
		// wait for it.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("欢迎来到游戏！请文明游戏，注意休息。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		AkSDK.getInstance().logout();
		// Logout removes the ball through the main looper, so it is idled before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(game.findViewWithTag("AkSDK_FloatBall"));
	}

	@Test
	public void pageRoleEventsReachAkSdk() throws Exception {
		// The page's JavaScript sees the bridge under the name "akopenapi"; the test calls it
		// directly.
		Object bridge = shadowOf(startFromLauncher()).getJavascriptInterface("akopenapi");
		Method createrole = bridge.getClass().getMethod("createrole", String.class);
		// The bridge class may not be public, so reflection needs access before invoking.
		createrole.setAccessible(true);
		createrole.invoke(bridge, "{\"serverid\":\"s1\",\"servername\":\"一服\",\"roleid\":\"r9\",\"rolename\":\"张三\",\"rolelevel\":3}");
		shadowOf(Looper.getMainLooper()).idle();
		AkRoleParam role = AkSDKConfig.onEnterRoleInfo;
		assertEquals("r9", role.getRoleId());
		assertEquals(3, role.getRoleLevel());
		assertTrue(DkmBuriedPointConstant.DKM_CREATE_ROLE_SUCCESS);
		Method entergame = bridge.getClass().getMethod("entergame", String.class);
		entergame.setAccessible(true);
		// Only a role name is passed, so the checks below show what fills the missing fields: the
		// role id becomes "1" and the level 1.
		entergame.invoke(bridge, "{\"rolename\":\"李四\"}");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1", AkSDKConfig.onEnterRoleInfo.getRoleId());
		assertEquals(1, AkSDKConfig.onEnterRoleInfo.getRoleLevel());
		assertEquals("李四", AkSDKConfig.onEnterRoleInfo.getRoleName());
		assertTrue(DkmBuriedPointConstant.DKM_ENTER_GAME_SUCCESS);
	}

	@Test
	public void pageBridgePromptRunsItsBundleAndAnswersThePage() throws Exception {
		WebView web = startFromLauncher();
		final boolean[] called = {false};
		((DkmGameSystemWebView) web).addJavascriptBridge(new SecurityJsBridgeBundle("game", "local_js_bridge::ready") {
			@Override
			public void onCallMethod() {
				called[0] = true;
			}
		});
		final JsResult[] answered = {null};
		// The callback records which result was confirmed, proving the bridge answered the page
		// itself.
		JsPromptResult result = new JsPromptResult(r -> answered[0] = r);
		// A prompt whose message and default value match the registered bundle is handled: it runs
		// onCallMethod, confirms the result and returns true.
		assertTrue(shadowOf(web).getWebChromeClient().onJsPrompt(web, shadowOf(web).getLastLoadedUrl(), "local_js_bridge::ready", "game", result));
		assertTrue(called[0]);
		assertSame(result, answered[0]);
		assertTrue(result.getResult());
	}

	@Test
	public void linkToAnAppNotInstalledKeepsTheGame() throws Exception {
		WebView web = startFromLauncher();
		// With activity checking on, starting an intent that nothing resolves throws, which here
		// means no app handles the weixin link.
		shadowOf(app).checkActivities(true);
		// The client must still report the URL as handled, so the game page is not navigated away.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://dl/chat"));
	}

	@Test
	public void loadingDialogShowsOnTheRecreatedActivity() {
		ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
		DkmGameWebViewManager.getInstance().createDialog(screen.get());
		// Recreating replaces the Activity, so the second createDialog gets a different owner than
		// the first.
		screen.recreate();
		DkmGameWebViewManager.getInstance().createDialog(screen.get());
		shadowOf(Looper.getMainLooper()).idle();
		// The latest dialog belongs to the new Activity and is showing, not one still tied to the
		// destroyed one.
		assertSame(screen.get(), ShadowDialog.getLatestDialog().getOwnerActivity());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}

package com.quanenex.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.bean.AkRoleParam;
import cc.sylerel.framework.plugin.IUserPlugin;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.util.SharePreferencesHelper;
import cc.sylerel.openapi.AkSDK;

import com.obbenex.sdk.activity.DkmVideoSplashActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import stub.dkmserver.DkmServer;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
	static final List<String> calls = new ArrayList<>();

	/** In place of the account plugin, driving AkSDK as DKMPlatform does: its init runs dkmInit, its login succeeds. */
	public static class UserPlugin extends IUserPlugin {
		public UserPlugin(Activity activity) {
		}

		@Override
		public void initChannelSDK() {
			calls.add("initChannelSDK");
			AkSDK.getInstance().dkmInit();
		}

		@Override
		public void login() {
			calls.add("login");
			AkSDK.getInstance().getResultCallback().onResult(3, new JSONObject());
		}

		@Override
		public void onResume() {
			calls.add("onResume");
		}

		@Override
		public void createRole() {
			calls.add("createRole " + AkSDKConfig.onEnterRoleInfo.getRoleName());
		}

		@Override
		public void enterGame() {
			calls.add("enterGame " + AkSDKConfig.onEnterRoleInfo.getRoleName());
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void settings() throws Exception {
		Field data = PlatformConfig.class.getDeclaredField("data");
		data.setAccessible(true);
		((Properties) data.get(PlatformConfig.getInstance())).setProperty("AK_USER_PLUGIN", UserPlugin.class.getName());
		calls.clear();
		DkmServer.start();
	}

	/** Launcher splash → the game Activity it starts → init reply → login → the game page. */
	private WebView startFromLauncher() throws Exception {
		DkmVideoSplashActivity splash = Robolectric.setupActivity(DkmVideoSplashActivity.class);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(aksdkactivityweb.class.getName(), app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
		aksdkactivityweb game = Robolectric.buildActivity(aksdkactivityweb.class, next).setup().get();
		assertSame(game, AkSDK.getInstance().getActivity());
		WebView web = (WebView) DkmGameWebViewManager.getInstance().getWebview();
		for (int i = 0; i < 250 && shadowOf(web).getLastLoadedUrl() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return web;
	}

	@Test
	public void launcherOpensGameAfterInitAndLogin() throws Exception {
		WebView web = startFromLauncher();
		assertEquals(PlatformConfig.getInstance().getData("AK_GAME_URL", "-"), shadowOf(web).getLastLoadedUrl());
		assertEquals(Arrays.asList("initChannelSDK", "onResume", "login"), calls);
		assertEquals(3, AkSDKConfig.AK_INITDATA.getJSONArray("pay_channels").length());
		SharePreferencesHelper sp = SharePreferencesHelper.getInstance();
		assertEquals("1", sp.getCommonPreferences(app, 0, "data", "partner_out", ""));
		assertEquals("0", sp.getCommonPreferences(app, 0, "data", "is_change_vedio", ""));
		assertEquals("0", sp.getCommonPreferences(app, 0, "SyleRelSdkData", "SyleRelSdkInstall", ""));
	}

	@Test
	public void pageRoleEventsReachAkSdk() throws Exception {
		Object bridge = shadowOf(startFromLauncher()).getJavascriptInterface("akopenapi");
		Method createrole = bridge.getClass().getMethod("createrole", String.class);
		createrole.setAccessible(true);
		createrole.invoke(bridge, "{\"serverid\":\"s1\",\"servername\":\"一服\",\"roleid\":\"r9\",\"rolename\":\"张三\",\"rolelevel\":3}");
		AkRoleParam role = AkSDKConfig.onEnterRoleInfo;
		assertEquals("r9", role.getRoleId());
		assertEquals(3, role.getRoleLevel());
		Method entergame = bridge.getClass().getMethod("entergame", String.class);
		entergame.setAccessible(true);
		entergame.invoke(bridge, "{\"rolename\":\"李四\"}");
		assertEquals("1", AkSDKConfig.onEnterRoleInfo.getRoleId());
		assertEquals(1, AkSDKConfig.onEnterRoleInfo.getRoleLevel());
		assertEquals(Arrays.asList("createRole 张三", "enterGame 李四"), calls.subList(3, 5));
	}
}

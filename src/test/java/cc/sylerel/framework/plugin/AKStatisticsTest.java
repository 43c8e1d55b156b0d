/*
 * Each ad platform is checked both ways: as the plugin class named in AK_STATISTICS_PLUGINS, and
 * as AdsStatistics picked by AK_AD_TYPE. The checks read the calls recorded in each platform SDK
 * class's calls list and the events DkmServer logs. Settings are changed by reflection on
 * PlatformConfig and restored after each test. start mimics a new process by clearing both plugin
 * lists and the joined flag before init. Further tests cover toutiao's local install day, the
 * Kuaishou and GDT permission asks, no double join, the server switch-off and role events.
 */
package cc.sylerel.framework.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.bean.AkRoleParam;
import cc.sylerel.framework.permissions.PermissionFragmentActivity;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.util.SharePreferencesHelper;
import cc.sylerel.framework.util.dkmHttp;
import cc.sylerel.openapi.AkSDK;
import cc.sylerel.publicclass.dkm.crash.DkmBuriedPointConstant;

import com.bytedance.applog.AppLog;
import com.kwai.monitor.log.TurboAgent;
import com.qq.gdt.action.GDTAction;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import stub.dkmserver.DkmServer;

/** Register, login, pay and role events through AKStatistics to the ad platforms' stand-ins and the server's event log. */
@RunWith(RobolectricTestRunner.class)
public class AKStatisticsTest {
	/**
	 * Class names of the four statistics plugins, passed as AK_STATISTICS_PLUGINS.
	 */
	static final String GDT = "cc.raltato.dkm.plugin.guangDianTong.guangDianTongPlugin", KUAISHOU = "cc.raltato.dkm.plugin.KuaiShou.KuaiShouPlugin",
			TOUTIAO = "cc.raltato.dkm.plugin.toutiaodata.toutiaoPlugin", UC = "cc.raltato.dkm.plugin.ucdata.ucPlugin";
	/**
	 * The first old value of every setting changed, restored in settingsBack; a key that was
	 * absent is recorded as empty.
	 */
	private final Map<String, String> settings = new HashMap<>();
	private final List<Integer> results = new ArrayList<>();
	/**
	 * Size of the server's event log when the test starts; logged looks only at events after it.
	 */
	private int eventsBefore;

	@Before
	public void device() {
		// Granted up front, so plugins that need phone state or storage go ahead without an ask.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Fixed OAID that the Kuaishou and UC checks expect as oaid-9.
		dkmHttp.OAID = "oaid-9";
		eventsBefore = DkmServer.start().events().size();
	}

	@After
	public void settingsBack() throws Exception {
		for (Map.Entry<String, String> e : settings.entrySet()) set(e.getKey(), e.getValue());
		// AK_AD_TYPE is a static field, so it is reloaded from the restored settings as well.
		AkSDKConfig.AK_AD_TYPE = PlatformConfig.getInstance().getData("AK_AD_TYPE", "");
	}

	private void set(String key, String value) throws Exception {
		Field data = PlatformConfig.class.getDeclaredField("data");
		data.setAccessible(true);
		// setProperty returns the previous value, or null when the key was absent.
		Object old = ((Properties) data.get(PlatformConfig.getInstance())).setProperty(key, value);
		// putIfAbsent keeps the value from before the test's first change to the key, so later
		// changes in the same test do not overwrite it.
		settings.putIfAbsent(key, old == null ? "" : (String) old);
	}

	private static void waitFor(BooleanSupplier done) throws Exception {
		// Up to 250 rounds of a 20 ms sleep plus a looper idle, about 5 s, before the final
		// assertion.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** The app's start as the game Activity makes it: init, onCreate, onResume, then the server's init reply. */
	private void start(String adType, String plugins, String userPlugin) throws Exception {
		for (Object hub : new Object[]{AKStatistics.getInstance(), AkPublicPlugin.getInstance()}) {//a new process: no plugins yet
			Field f = hub.getClass().getDeclaredField("plugins");
			f.setAccessible(true);
			((List<?>) f.get(hub)).clear();
		}
		// Cleared so the next init joins the plugins again, as in a new process.
		Field joined = AkSDK.class.getDeclaredField("mPluginsJoined");
		joined.setAccessible(true);
		joined.setBoolean(AkSDK.getInstance(), false);
		set("AK_STATISTICS_PLUGINS", plugins);
		set("AK_USER_PLUGIN", userPlugin);
		AkSDKConfig.AK_AD_TYPE = adType;
		results.clear();
		AkSDK.getInstance().init(Robolectric.setupActivity(Activity.class), (code, data) -> results.add(code));
		// With a user plugin set, dkmInit is left out and init alone must bring code 1.
		if (userPlugin.isEmpty()) AkSDK.getInstance().dkmInit();
		AkSDK.getInstance().onCreate(null);
		AkSDK.getInstance().onResume();
		// Code 1 is init success, which arrives with the server's init reply.
		waitFor(() -> results.contains(1));
	}

	/** As the account code reports a phone registration and a login, and the pay code an order made and paid. */
	private void registerLoginPay() throws Exception {
		AKStatistics.getInstance().setRegisterWithAccountID("100001", "phone");
		AKStatistics.getInstance().setLoginSuccessBusiness("100001");
		AkPayParam pay = new AkPayParam();
		pay.setProductId("p1");
		pay.setProductName("月卡");
		pay.setProductDesc("30天月卡");
		pay.setPrice(6);
		AkSDK.getInstance().pay(pay);
		// The order id appears once the server has made the order; only then is success reported.
		waitFor(() -> pay.getOrderID() != null);
		AkSDK.getInstance().getResultCallback().onResult(9, new JSONObject());//DkmPaySuccessDialog's result
	}

	/**
	 * True if an event with that name was logged after eventsBefore and, when key is not null,
	 * that event has the given value for it.
	 */
	private boolean logged(String event, String key, String value) {
		for (Map<String, String> e : DkmServer.get().events().subList(eventsBefore, DkmServer.get().events().size())) {
			if (event.equals(e.get("event")) && (key == null || value.equals(e.get(key)))) return true;
		}
		return false;
	}

	/** Through the platform's plugin named in the settings, then through AdsStatistics picked by AK_AD_TYPE. */
	private void bothWays(String plugin, String adType, List<String> calls, String... expected) throws Exception {
		// First way: no ad type, with the plugin in the settings. Second way: the ad type, with no
		// plugins.
		for (String[] way : new String[][]{{"", plugin}, {adType, ""}}) {
			calls.clear();
			start(way[0], way[1], "");
			registerLoginPay();
			// Only a subset is checked; the failure message shows the way and the calls seen.
			assertTrue(way[0] + calls, calls.containsAll(Arrays.asList(expected)));
		}
	}

	@Test
	public void gdt() throws Exception {
		// The PURCHASE value 600 comes from price 6, scaled by a factor of 100.
		bothWays(GDT, "GDT", GDTAction.calls, "init(1110712345)", "logAction(START_APP,{\"length_of_stay\":1})", "logAction(REGISTER)",
				"setUserUniqueId(100001)", "onLogin(官方sdk,true)", "onCheckout(月卡,p1,1,CNY,true)", "logAction(PURCHASE,{\"value\":\"600\"})");
		// The server also logs a .phone variant of REGISTER, carrying the register type passed in
		// registerLoginPay.
		waitFor(() -> logged("GDTAction.logAction_ActionType.REGISTER", null, null) && logged("GDTAction.logAction_ActionType.REGISTER.phone", null, null)
				&& logged("ActionUtils.onLogin", "accountId", "100001") && logged("GDTAction.logAction_ActionType.PURCHASE", "value", "600"));
	}

	@Test
	public void toutiao() throws Exception {
		bothWays(TOUTIAO, "toutiao", AppLog.calls, "init(164302,_default_)", "onEventRegister(官方sdk,true)", "onEventLogin(官方sdk,true)");
		// Asserted after bothWays, so it checks only the AK_AD_TYPE run, whose calls the list
		// still holds.
		assertTrue(AppLog.calls.contains("onEventPurchase(30天月卡,月卡,p1,1,官方sdk,CNY,true,6)"));
		waitFor(() -> logged("GameReportHelper.onEventRegister.phone", null, null) && logged("GameReportHelper.onEventLogin", "accountId", "100001")
				&& logged("toutiao_setGamePayment", "price", "6"));
	}

	/** Reporting a pay only on the install day (toutiao_day2_not_upload) counts the local day, in a zone whose date differs from UTC's now. */
	@Test
	public void toutiaoInstallDayIsTheLocalDay() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		// Picks a zone 12 hours from UTC on the side where the local date differs from UTC's.
		// Before noon UTC, GMT-12 is still on the previous day; from noon on, GMT+12 is already on
		// the next day.
		TimeZone.setDefault(TimeZone.getTimeZone(System.currentTimeMillis() % 86400000 < 43200000 ? "GMT-12:00" : "GMT+12:00"));
		DkmServer.get().setting("toutiao_day2_not_upload", "1");
		DkmServer.get().setting("toutiao_day2_money", "5");
		try {
			// The install time is now, so the local install day is today and the purchase must
			// still be reported.
			SharePreferencesHelper.getInstance().setCommonPreferences(RuntimeEnvironment.getApplication(), 0, "data", "initTimeMillis", "" + System.currentTimeMillis());
			bothWays(TOUTIAO, "toutiao", AppLog.calls, "onEventPurchase(30天月卡,月卡,p1,1,官方sdk,CNY,true,6)");
		} finally {
			TimeZone.setDefault(zone);
			DkmServer.get().setting("toutiao_day2_not_upload", "0");
			DkmServer.get().setting("toutiao_day2_money", "10");
		}
	}

	@Test
	public void kuaishou() throws Exception {
		// Kuaishou gets the OAID set in device(), and onPay receives the price as a double.
		bothWays(KUAISHOU, "kuaishou", TurboAgent.calls, "onAppActive(oaid-9)", "onPageResume(Activity)", "onRegister()", "onPay(6.0)");
		waitFor(() -> logged("TurboAgent.onRegister", null, null) && logged("TurboAgent.onRegister.phone", null, null) && logged("TurboAgent.onPay", "ext1", "6.0"));
	}

	/** The phone-state ask still open when the game Activity resumes: Kuaishou asks once, so inits and reports the activation once. */
	@Test
	public void kuaishouAsksOnceWhileTheAskIsOpen() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Denied, so the plugin has to ask when the game starts.
		shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
		TurboAgent.calls.clear();
		start("", KUAISHOU, "");
		// Granted while the asks are still open; each queued ask Activity is then built and
		// destroyed.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		for (Intent ask; (ask = shadowOf(app).getNextStartedActivity()) != null; ) {
			Robolectric.buildActivity(PermissionFragmentActivity.class, ask).setup().destroy();
		}
		// The activation must be reported exactly once, however many asks were queued.
		assertEquals(TurboAgent.calls.toString(), 1, Collections.frequency(TurboAgent.calls, "onAppActive(oaid-9)"));
	}

	/** Refused once, GDT sends the player to the app's settings; back from there without granting, the game goes on. */
	@Test
	public void gdtSendsToTheSettingsOnce() throws Exception {
		start("", GDT, "");
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
		// Marks the permission as refused before, the case that sends the player to the settings.
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
		Activity game = AkSDK.getInstance().getActivity();
		int settings = 0;
		// Three start-and-resume rounds; settings screens are counted across all of them, and only
		// one may open.
		for (int i = 0; i < 3; i++) {
			AkSDK.getInstance().onStart();
			AkSDK.getInstance().onResume();
			for (Intent next; (next = shadowOf(game).getNextStartedActivity()) != null; ) {
				if ("android.settings.APPLICATION_DETAILS_SETTINGS".equals(next.getAction())) settings++;
			}
		}
		assertEquals(1, settings);
	}

	@Test
	public void uc() throws Exception {
		// UC has no calls list, so only the server events below are checked.
		bothWays(UC, "uc", new ArrayList<String>());
		waitFor(() -> logged("GismSDK.onLaunchApp", null, null) && logged("GismSDK.init", "oaid", "oaid-9")
				&& logged("GismSDK.onRegisterEvent", "accountId", "100001") && logged("GismSDK.onPayEvent", "payAmount", "6"));
	}

	@Test
	public void theGameOpenedAgainJoinsNoPluginTwice() throws Exception {
		start("", GDT, "");
		// A second init on a new Activity, as when the game is opened again, while mPluginsJoined
		// stays set.
		AkSDK.getInstance().init(Robolectric.setupActivity(Activity.class), (code, data) -> results.add(code));
		GDTAction.calls.clear();
		AKStatistics.getInstance().setRegisterWithAccountID("100001", "phone");
		// A single REGISTER shows that GDT was joined only once.
		assertEquals("[logAction(REGISTER)]", GDTAction.calls.toString());
	}

	@Test
	public void serverSwitchOffStopsPluginsAfterRestart() throws Exception {
		// The server reports both plugins off only for the first start; the second start must
		// still keep both of them silent.
		DkmServer.get().setting("is_gdt_sdk", "0");
		DkmServer.get().setting("is_kuaishou_sdk", "0");
		try {
			start("", GDT + "," + KUAISHOU, "");//the init reply has both off
		} finally {
			DkmServer.get().setting("is_gdt_sdk", "1");
			DkmServer.get().setting("is_kuaishou_sdk", "1");
		}
		GDTAction.calls.clear();
		TurboAgent.calls.clear();
		start("", GDT + "," + KUAISHOU, "");
		registerLoginPay();
		AkRoleParam role = new AkRoleParam();
		role.setRoleName("张三");
		role.setRoleLevel(2);
		AKStatistics.getInstance().setGameEvent(role, "createRole");
		AKStatistics.getInstance().setGameEvent(role, "roleUpLevel");
		assertEquals("[]", GDTAction.calls.toString());
		// Kuaishou must neither init nor report activation, yet the server logs its init with flag
		// 0.
		assertFalse(TurboAgent.calls.toString(), TurboAgent.calls.toString().contains("init(") || TurboAgent.calls.contains("onAppActive(oaid-9)"));
		waitFor(() -> logged("TurboAgent.init", "flag", "0"));
		assertFalse(logged("GDTAction.logAction_ActionType.REGISTER", null, null));
	}

	@Test
	public void roleEventsReachDkmPlatformAndTheChosenPlatform() throws Exception {
		// No statistics plugin is set, so toutiao comes only from the ad type, with the DKM user
		// plugin in place.
		start("toutiao", "", "cc.raltato.dkm.plugin.DKMUserPlugin");
		AppLog.calls.clear();
		// Both flags are cleared, so the asserts show that createRole and enterGame set them.
		DkmBuriedPointConstant.DKM_CREATE_ROLE_SUCCESS = DkmBuriedPointConstant.DKM_ENTER_GAME_SUCCESS = false;
		AkRoleParam role = new AkRoleParam();
		role.setRoleId("r9");
		role.setRoleName("张三");
		role.setRoleLevel(2);
		AkSDK.getInstance().createRole(role);
		AkSDK.getInstance().enterGame(role);
		AkSDK.getInstance().roleUpLevel(role);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(DkmBuriedPointConstant.DKM_CREATE_ROLE_SUCCESS && DkmBuriedPointConstant.DKM_ENTER_GAME_SUCCESS);
		// enterGame adds no toutiao call; only role creation and level-up reach AppLog.
		assertEquals("[onEventCreateGameRole(r9), onEventUpdateLevel(2)]", AppLog.calls.toString());
		waitFor(() -> logged("GameReportHelper.onEventCreateGameRole", "roleId()", "r9") && logged("GameReportHelper.onEventUpdateLevel", "updateLevel", "2"));
	}
}

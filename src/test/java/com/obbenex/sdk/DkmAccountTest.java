/*
 * Walks the SDK's account flows against the DkmServer through the dialogs the SDK opens. These
 * include phone login by SMS code, auto login, account switch, logout, quick login, registration,
 * the real-name check, phone bind, password reset, the help pages, guest login and the tips for
 * minors. setUp runs the game's init and waits for its callback code. Helpers type into and click
 * views by resource name, await conditions while running the main looper where server replies
 * land, and read the SMS codes the server recorded. The tests expect code 1 after init, 3 after a
 * login, 5 on a switch and 7 after logout.
 */
package com.obbenex.sdk;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import cc.sylerel.framework.permissions.PermissionFragmentActivity;
import cc.sylerel.framework.util.CheckDoubleClick;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.ThreadPoolManager;
import cc.sylerel.framework.util.dkmHttp;
import cc.sylerel.publicclass.dkm.crash.DkmBuriedPointConstant;
import cc.sylerel.openapi.AkSDK;
import stub.dkmserver.DkmServer;

import com.obbenex.sdk.activity.DkmAuth;
import com.obbenex.sdk.activity.DkmDialogManager;
import com.obbenex.sdk.activity.DkmFastLogin;
import com.obbenex.sdk.activity.DkmForgetPwdCustom;
import com.obbenex.sdk.activity.DkmForgetpwd;
import com.obbenex.sdk.activity.DkmGoWebsiteActivity;
import com.obbenex.sdk.activity.DkmNewLogin;
import com.obbenex.sdk.activity.DkmNewRegister;
import com.obbenex.sdk.activity.DkmNewService;
import com.obbenex.sdk.activity.DkmSaftbind;
import com.obbenex.sdk.activity.DkmSelfHelpConfirmPwd;
import com.obbenex.sdk.model.DkmUserModel;

/** The account jobs through the screens the SDK opens, against the DKM server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DkmAccountTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private Activity game;
	private DkmServer server;
	/**
	 * Holds every code passed to the init callback, in order; awaitCode clears it after each
	 * match.
	 */
	private final List<Integer> codes = new ArrayList<>();

	/** The game's init: AkSDK, the user plugin named in the settings, DKMPlatform, the permission asked, the server's init. */
	@Before
	public void setUp() throws Exception {
		server = DkmServer.start();
		DkmDialogManager.onDestory();
		game = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(app).grantPermissions(READ_PHONE_STATE, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
		// The callback only records its code, and the tests match on that code.
		AkSDK.getInstance().init(game, (code, data) -> codes.add(code));
		// Init starts a PermissionFragmentActivity, and running it through its whole lifecycle
		// lets init go on to report code 1.
		Robolectric.buildActivity(PermissionFragmentActivity.class, shadowOf(app).getNextStartedActivity()).setup()
				.pause().stop().destroy();
		awaitCode(1);
	}

	/** Lets the requests still running finish here, not in the next test. */
	@After
	public void tearDown() throws Exception {
		// The SDK's executor is private and is read by reflection. Waiting until no task is active
		// and the queue is empty, then idling, lets replies to this test's requests land here.
		java.lang.reflect.Field f = ThreadPoolManager.class.getDeclaredField("mExecutor");
		f.setAccessible(true);
		ThreadPoolExecutor pool = (ThreadPoolExecutor) f.get(ThreadPoolManager.getInstance());
		await(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
		idle();
		// The static flags are reset so the next test's init starts with both false.
		DkmBuriedPointConstant.DKM_INIT_SUCCESS = DkmBuriedPointConstant.DKM_REGISTER_SUCCESS = false;
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (server replies come back on it). */
	private void await(BooleanSupplier done) throws InterruptedException {
		// This runs at most 1000 rounds of idling plus 10 ms, about 10 s, and then the assertion
		// fails the test.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	private void awaitCode(int code) throws InterruptedException {
		await(() -> codes.contains(code));
		// Clearing after a match means a later awaitCode or codes.isEmpty check sees only codes
		// that arrived afterwards.
		codes.clear();
	}

	@SuppressWarnings("unchecked")
	private <T extends View> T view(Dialog d, String id) {
		// The view is looked up by resource name through ResourcesUtil, and the result is cast to
		// whatever type the caller expects.
		return (T) d.findViewById(ResourcesUtil.getViewID(app, id));
	}

	private void type(Dialog d, String id, String text) {
		((TextView) view(d, id)).setText(text);
	}

	/** A click past the double-click guard. */
	private void click(Dialog d, String id) throws Exception {
		java.lang.reflect.Field last = CheckDoubleClick.class.getDeclaredField("lastClickTime");
		last.setAccessible(true);
		// The static last-click time is zeroed, so the guard treats every click as the first one.
		last.setLong(null, 0);
		// performClick returns true only when a click listener is attached, so a view that ignores
		// clicks fails here with its id as the message.
		assertTrue(id, view(d, id).performClick());
		idle();
	}

	private void tick(Dialog d, String id) {
		((CheckBox) view(d, id)).setChecked(true);
	}

	private boolean toasted(String text) {
		// Idling first lets a toast posted on the main looper be shown before it is checked.
		idle();
		return ShadowToast.showedToast(text);
	}

	private String phone() {
		// Padding to 8 digits gives an 11-digit number: a nanoTime ending in 00012345 yields
		// 13900012345.
		return "139" + String.format("%08d", System.nanoTime() % 100000000);
	}

	/** Asks for the SMS code of the purpose on this screen and fills in the one the stand-in "sent". */
	private void smsCode(Dialog d, String phone, String purpose) throws Exception {
		click(d, "dkm_get_veticode");
		// The server records each code under its phone number and purpose, so this waits until a
		// code for that pair exists.
		await(() -> server.smsCode(phone, purpose) != null);
		type(d, "dkm_edt_veficode", server.smsCode(phone, purpose));
	}

	/** A reply awaited by a test's own call on dkmHttp. */
	private static class Reply implements dkmHttp.HttpCallback {
		boolean done;

		public void onSuccess(JSONObject data) {
		}

		public void onFail(JSONObject json) {
		}

		public void onMessage(String message) {
		}

		public void onComplete() {
			// Only onComplete sets done, because it ends every call whether the call succeeds or
			// fails.
			done = true;
		}
	}

	@Test
	public void initCompletesWhenThePromptIsBackedOutOfAndThePermissionRefused() throws Exception {
		// Refusing phone state and setting the rationale to true makes init show its own prompt
		// before asking.
		shadowOf(app).denyPermissions(READ_PHONE_STATE);
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ_PHONE_STATE, true);
		AkSDK.getInstance().init(game, (code, data) -> codes.add(code));
		ActivityController<PermissionFragmentActivity> ask = Robolectric
				.buildActivity(PermissionFragmentActivity.class, shadowOf(app).getNextStartedActivity()).setup();
		ShadowDialog.getLatestDialog().onBackPressed();// the prompt must be answered
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		click(ShadowDialog.getLatestDialog(), "btn_sure_ask");
		ShadowActivity.PermissionsRequest asked = shadowOf(ask.get()).getLastRequestedPermission();
		// A refusal is fed back to the request, and init must still report code 1 and count as
		// initialised.
		ask.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PERMISSION_DENIED});
		ask.pause().stop().destroy();
		awaitCode(1);
		assertTrue(DKMConfigManager.isSDKInit());
	}

	@Test
	public void phoneLoginChecksAgreementAndCodeThenAutoLoginSwitchLogoutAndQuickLogin() throws Exception {
		AkSDK.getInstance().login();
		Dialog reg = DkmNewRegister.getInstance(game);
		assertTrue(reg.isShowing());
		String phone = phone();
		type(reg, "mPhoneEdit", phone);
		click(reg, "dkm_get_veticode");
		await(() -> server.smsCode(phone, "mobile_login") != null);
		// This code is certain to differ from the one sent: 111111 if the sent code is 000000, and
		// 000000 otherwise.
		type(reg, "dkm_edt_veficode", "000000".equals(server.smsCode(phone, "mobile_login")) ? "111111" : "000000");
		click(reg, "btn_mobile_login");
		// The first attempt, without ticking the agreement, is refused with the toast asking for
		// the agreement to be ticked first.
		assertTrue(toasted("请先勾选协议!"));
		tick(reg, "dkm_mobile_select_service");
		click(reg, "btn_mobile_login");
		await(() -> toasted("验证码错误"));
		// The wrong code shows its error toast and gives the game no callback code.
		assertTrue(codes.isEmpty());
		type(reg, "dkm_edt_veficode", server.smsCode(phone, "mobile_login"));
		click(reg, "btn_mobile_login");
		awaitCode(3);
		assertEquals(phone, DkmUserModel.getLoginUserInfo().getUserName());
		// The login toast here is a custom view, not plain text.
		assertNotNull(ShadowToast.getLatestToast().getView());

		// auto-login of the last account by its token, after the "logging in" notice
		AkSDK.getInstance().login();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Advancing 3 s of looper time lets the delayed auto login go ahead.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		awaitCode(3);

		// switching account from that notice: the game is told, the saved accounts are offered
		AkSDK.getInstance().login();
		click(ShadowDialog.getLatestDialog(), "btn_dkm_swtich_account");
		// The 5 is taken out of the list so that the empty check after another 3 s shows the auto
		// login did not follow.
		assertEquals(5, (int) codes.remove(0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(codes.isEmpty());
		assertTrue(DkmFastLogin.getInstance(game).isShowing());

		AkSDK.getInstance().logout();
		awaitCode(7);
		assertEquals(null, DkmUserModel.getLoginUserInfo());
		AkSDK.getInstance().login();
		Dialog quick = DkmFastLogin.getInstance(game);
		assertTrue(quick.isShowing());
		android.widget.ListView list = view(quick, "quick_login_info_listview");
		// populateItems lays out the adapter's rows, so the first row exists to be clicked.
		shadowOf(list).populateItems();
		assertTrue(list.getChildAt(0).performClick());
		awaitCode(3);
		assertEquals(phone, DkmUserModel.getLoginUserInfo().getUserName());
	}

	/** The first start's login window: a new phone account logs in with its SMS code. */
	private void firstPhoneLogin() throws Exception {
		AkSDK.getInstance().login();
		Dialog reg = DkmNewRegister.getInstance(game);
		String phone = phone();
		type(reg, "mPhoneEdit", phone);
		smsCode(reg, phone, "mobile_login");
		tick(reg, "dkm_mobile_select_service");
		click(reg, "btn_mobile_login");
		awaitCode(3);
	}

	@Test
	public void aPhoneLoginIsOfferedAmongTheSavedAccounts() throws Exception {
		firstPhoneLogin();
		AkSDK.getInstance().logout();
		awaitCode(7);
		AkSDK.getInstance().login();
		assertTrue(DkmFastLogin.getInstance(game).isShowing());
	}

	@Test
	public void autoLoginWithNoSavedAccountOfTheLastNameOpensTheLogin() throws Exception {
		firstPhoneLogin();
		// Removing lastLoginUser from the login preferences leaves auto login with no name. The
		// login dialog opens instead, and no code arrives.
		app.getSharedPreferences("dkm_login_user", Context.MODE_PRIVATE).edit().remove("lastLoginUser").commit();
		AkSDK.getInstance().login();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(DkmNewLogin.getInstance(game).isShowing());
		assertTrue(codes.isEmpty());
	}

	@Test
	public void registerWithSuggestedNameThenRealNameCheckThenPasswordLoginAndPhoneBind() throws Exception {
		// With no SIM present, the register dialog is expected to fill in a suggested account and
		// password, which the next lines wait for.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		AkSDK.getInstance().login();
		Dialog reg = DkmNewRegister.getInstance(game);
		await(() -> ((TextView) view(reg, "et_account")).length() > 0);
		String user = ((TextView) view(reg, "et_account")).getText().toString();
		String pwd = ((TextView) view(reg, "et_pwd")).getText().toString();
		tick(reg, "dkm_register_select_service");
		// An empty name and a 4-character name are each refused by a toast before the suggested
		// name goes through; the second toast gives 6 to 12 letters or digits.
		type(reg, "et_account", "");
		click(reg, "btn_register");
		assertTrue(toasted("请输入用户名"));
		type(reg, "et_account", "ab12");
		click(reg, "btn_register");
		assertTrue(toasted("用户名过短,用户名为6-12个字母或数字"));
		type(reg, "et_account", user);
		click(reg, "btn_register");
		awaitCode(3);
		// The account image is written to internal storage, not to the external pictures
		// directory.
		assertTrue(new File(game.getFilesDir(), "dkm_account_" + user + ".png").length() > 0);
		assertFalse(new File(game.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "dkm_account_" + user + ".png").exists());

		// the new account's real-name check: closable after a registration, a bad ID number refused
		Dialog auth = DkmAuth.getInstance(game);
		assertTrue(auth.isShowing());
		assertEquals(View.VISIBLE, view(auth, "iv_close").getVisibility());
		type(auth, "et_user_real_name", "张三");
		// The weights 7,9,10,5,8,4,2,1,6,3,7,9,10,5,8,4,2 on these 17 digits sum to 167, and 167
		// mod 11 is 2. Remainder 2 maps to X in the table used further down, so ending in 1 is
		// refused and ending in X is accepted.
		type(auth, "et_user_real_code", "110105194912310021");
		click(auth, "btn_auth");
		await(() -> toasted("姓名或身份证号码不正确"));
		type(auth, "et_user_real_code", "11010519491231002X");
		// The last ID-check time is zeroed, as click does for the double-click time, so the second
		// try is not held back by the first.
		java.lang.reflect.Field last = DkmAuth.class.getDeclaredField("mLastIdCheckTime");
		last.setAccessible(true);
		last.setLong(auth, 0);
		click(auth, "btn_auth");
		await(() -> !auth.isShowing());
		assertTrue(toasted("实名认证成功"));
		// The dialog shown after a successful check is confirmed, and it closes.
		click(ShadowDialog.getLatestDialog(), "btn_sure_ask");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// logged out, the saved account fills in the account login; the checked account is asked to bind a phone
		AkSDK.getInstance().logout();
		awaitCode(7);
		AkSDK.getInstance().login();
		click(DkmFastLogin.getInstance(game), "account_login_btn");
		Dialog login = DkmNewLogin.getInstance(game);
		// After logout, the saved account fills in both the name and the password on the account
		// login.
		assertEquals(user, ((TextView) view(login, "et_username")).getText().toString());
		assertEquals(pwd, ((TextView) view(login, "et_pwd")).getText().toString());
		tick(login, "dkm_account_select_service");
		click(login, "btn_login");
		awaitCode(3);
		assertFalse(app.getSharedPreferences("dkm_login_user", Context.MODE_PRIVATE).getAll().containsValue(pwd));// remembered for auto login without its password
		Dialog bind = DkmSaftbind.getInstance(game);
		await(bind::isShowing);
		String phone = phone();
		type(bind, "et_phonenum", phone);
		smsCode(bind, phone, "bind_phone");
		click(bind, "btn_bind");
		await(() -> !bind.isShowing());
		// After binding, the login user reports 1 for its bound phone.
		assertEquals(1, DkmUserModel.getLoginUserInfo().getBindPhone());
	}

	@Test
	public void wrongPasswordOffersResetBySmsThenLoginWithTheNewPassword() throws Exception {
		String phone = phone();
		Reply sent = new Reply();
		// The phone account is made directly through dkmHttp: an SMS code for mobile_login, then
		// SdkLoginV4 with that code. Each call is awaited through onComplete.
		dkmHttp.SdkSmsCode(phone, "general", "mobile_login", sent);
		await(() -> sent.done);
		Reply made = new Reply();
		dkmHttp.SdkLoginV4(phone, server.smsCode(phone, "mobile_login"), made);
		await(() -> made.done);

		AkSDK.getInstance().login();
		click(DkmNewRegister.getInstance(game), "register_btn_login");
		Dialog login = DkmNewLogin.getInstance(game);
		tick(login, "dkm_account_select_service");
		type(login, "et_username", phone);
		type(login, "et_pwd", "");
		click(login, "btn_login");
		assertTrue(toasted("请输入密码"));
		type(login, "et_pwd", "wrong1");
		// Four wrong tries count the remaining tries down from 4 to 1 in the toast, and the fifth
		// brings up a TipsDialog.
		for (int tries = 4; tries > 0; tries--) {
			click(login, "btn_login");
			String left = "密码错误，还可以尝试" + tries + "次";
			await(() -> toasted(left));
		}
		click(login, "btn_login");
		await(() -> ShadowDialog.getLatestDialog() instanceof com.obbenex.sdk.view.TipsDialog);
		Dialog tips = ShadowDialog.getLatestDialog();
		// On that dialog the positive button reads cancel, so the test clicks the negative button
		// to go on to the password reset.
		assertEquals("取消", ((TextView) view(tips, "btn_dialog_positive")).getText().toString());
		click(tips, "btn_dialog_negative");

		Dialog forget = DkmForgetpwd.getInstance(game);
		assertTrue(forget.isShowing());
		type(forget, "et_account", phone);
		smsCode(forget, phone, "edit_pwd");
		click(forget, "btn_sure_ask");
		Dialog confirm = DkmSelfHelpConfirmPwd.getInstance(game);
		await(confirm::isShowing);
		type(confirm, "et_pwd", "newpw1");
		// A mismatched repeat is tried first and refused by a toast.
		type(confirm, "et_pwd_repeat", "newpw2");
		click(confirm, "btn_sure_ask");
		assertTrue(toasted("新密码和确认密码不一致"));
		type(confirm, "et_pwd_repeat", "newpw1");
		click(confirm, "btn_sure_ask");
		// Confirming the matching password logs in with it and reports code 3.
		awaitCode(3);
		assertEquals(phone, DkmUserModel.getLoginUserInfo().getUserName());
	}

	@Test
	public void agreementHelpAndCustomerServiceThenGuestLogin() throws Exception {
		AkSDK.getInstance().login();
		Dialog reg = DkmNewRegister.getInstance(game);
		click(reg, "dkm_iv_help");
		// Opening help hides the register dialog and shows the customer-service one.
		assertFalse(reg.isShowing());
		click(DkmForgetPwdCustom.getInstance(game), "btn_online");
		Intent web = shadowOf(app).getNextStartedActivity();
		assertEquals(DkmGoWebsiteActivity.class.getName(), web.getComponent().getClassName());
		// The online-service button starts DkmGoWebsiteActivity with a url extra, and its WebView
		// must have loaded that url.
		assertTrue(web.getStringExtra("url").contains("kefuonline"));
		Activity site = Robolectric.buildActivity(DkmGoWebsiteActivity.class, web).setup().get();
		assertEquals(web.getStringExtra("url"),
				shadowOf((android.webkit.WebView) site.findViewById(ResourcesUtil.getViewID(app, "webview"))).getLastLoadedUrl());

		// back from help to the account login; the agreement returns to the tab it came from
		click(DkmForgetPwdCustom.getInstance(game), "iv_callback");
		Dialog login = DkmNewLogin.getInstance(game);
		assertTrue(login.isShowing());
		// Opening the agreement from the account login hides that dialog. Going back shows it
		// again, on the account login tab.
		click(login, "accountLicese");
		assertTrue(DkmNewService.getInstance(game).isShowing());
		assertEquals(app.getString(ResourcesUtil.getStringId(app, "dkm_reglicense")),
				((TextView) view(DkmNewService.getInstance(game), "user_agreement_tv")).getText().toString());
		assertFalse(login.isShowing());
		click(DkmNewService.getInstance(game), "iv_callback");
		assertTrue(login.isShowing());
		assertEquals(View.VISIBLE, view(login, "layout_account_login_module").getVisibility());

		click(login, "account_btn_fastlogin");
		// Guest login also requires the agreement to be ticked.
		assertTrue(toasted("请先勾选协议!"));
		tick(login, "dkm_account_select_service");
		click(login, "account_btn_fastlogin");
		awaitCode(3);
		assertFalse(login.isShowing());
		// The guest account's user type is 5.
		assertEquals(5, DkmUserModel.getLoginUserInfo().getUserType());

		// asked to bind (as after a login with no notice), a guest keeps its account by setting a password
		DkmUserModel.showbindDialog(game, DkmUserModel.getLoginUserInfo());
		Dialog bind = DkmSaftbind.getInstance(game);
		await(bind::isShowing);
		// This link leads to the account bind, where the guest's name is prefilled and setting a
		// password closes it with a success toast.
		click(bind, "tv_account_bird");
		Dialog keep = com.obbenex.sdk.activity.DkmAccountSaftbind.getInstance(game);
		assertEquals(DkmUserModel.getLoginUserInfo().getUserName(), ((TextView) view(keep, "et_username")).getText().toString());
		type(keep, "et_pwd", "mypass1");
		click(keep, "btn_account_bind");
		await(() -> !keep.isShowing());
		assertTrue(toasted("修改密码成功！"));
	}

	@Test
	public void aMinorsRealNameBringsTheAntiAddictionTipsAtTheNextLogin() throws Exception {
		firstPhoneLogin();

		// a ten-year-old's ID number, with its check digit
		String id = "110105" + java.time.LocalDate.now().minusYears(10).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE) + "002";
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			// The weight for position i is 2^(17-i) mod 11: 7 for the first digit and 2 for the
			// seventeenth.
			sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
		}
		Dialog auth = DkmAuth.getInstance(game);
		await(auth::isShowing);
		type(auth, "et_user_real_name", "李四");
		// The check character is the entry of "10X98765432" at the sum mod 11, so a remainder of 2
		// gives X.
		type(auth, "et_user_real_code", id + "10X98765432".charAt(sum % 11));
		click(auth, "btn_auth");
		await(() -> !auth.isShowing());

		// Night covers 22:00 up to 08:00, read before this login.
		boolean night = java.time.LocalTime.now().getHour() >= 22 || java.time.LocalTime.now().getHour() < 8;
		AkSDK.getInstance().login();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		awaitCode(3);
		boolean tips = false;
		boolean offline = false;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// The tips dialog must be showing. The notice that mentions 10 pm must be present only
			// when the login happened at night.
			tips |= d instanceof com.obbenex.sdk.activity.DkmBSNewPandaTipsDialog && d.isShowing();
			offline |= d instanceof com.obbenex.sdk.activity.DkmNewPandaTipsDialog
					&& ((TextView) view(d, "dialog_content")).getText().toString().contains("晚上10 点");
		}
		assertTrue(tips);
		assertEquals(night, offline);
	}
}

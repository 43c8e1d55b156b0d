/*
 * Robolectric tests of the pay flow against DkmServer. setUp starts the server, inits AkSDK while
 * recording every result code, waits for code 1, then clears the codes. The tests drive the
 * chooser, cashier, tips, back, fail and success dialogs by clicking view ids, and use await to
 * poll for each dialog that a server reply opens. Code 11 follows the fail path and code 9 the
 * success path, while ImplPublicPayPlugin's tips flags decide what checkOrderId.checkState opens
 * for an unpaid order.
 */
package cc.sylerel.framework.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.dialog.DkmPaySuccessDialog;
import cc.sylerel.framework.dialog.NativePayDialog;
import cc.sylerel.framework.dialog.PayBackDialog;
import cc.sylerel.framework.dialog.PayFailDialog;
import cc.sylerel.framework.dialog.PayTipsDialog;
import cc.sylerel.framework.plugin.ImplPublicPayPlugin;
import cc.sylerel.framework.recharge.wap.wapPaymentActivity;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.checkOrderId;
import cc.sylerel.openapi.AkSDK;
import stub.dkmserver.DkmServer;

@RunWith(RobolectricTestRunner.class)
public class DkmPayTest {

	private final List<Integer> codes = new ArrayList<>();
	private Activity act;

	@Before
	public void setUp() throws Exception {
		DkmServer.start();
		act = Robolectric.buildActivity(Activity.class).setup().get();
		AkSDK.getInstance().init(act, (code, data) -> codes.add(code));
		AkSDK.getInstance().dkmInit();
		// Polls up to 500 rounds, about 2.5 s of sleeps plus looper work, for init code 1. There
		// is no assertion here, so a slow init only shows up in later waits.
		for (int i = 0; i < 500 && !codes.contains(1); i++) {
			idle();
		}
		// Drops the init codes, so each test asserts only its own codes.
		codes.clear();
	}

	/**
	 * Runs queued main-thread tasks, then sleeps 5 ms so work on other threads, such as server
	 * replies, can arrive.
	 */
	private static void idle() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(5);
	}

	/** Waits for the dialog the server's reply opens. */
	@SuppressWarnings("unchecked")
	private static <T extends Dialog> T await(Class<T> type) throws InterruptedException {
		// Up to 500 idle rounds. Only the latest dialog is checked, so a match hidden under a
		// newer dialog is not found.
		for (int i = 0; i < 500; i++) {
			Dialog d = ShadowDialog.getLatestDialog();
			if (type.isInstance(d) && d.isShowing()) {
				return (T) d;
			}
			idle();
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	private static void click(Dialog d, String id) throws InterruptedException {
		assertTrue(d.findViewById(ResourcesUtil.getViewID(d.getContext(), id)).performClick());
		idle();
	}

	/**
	 * A fresh order priced 6 on each call; pay fills in the order id, which the tests read back
	 * afterwards.
	 */
	private static AkPayParam param() {
		AkPayParam p = new AkPayParam();
		p.setProductName("60钻石");
		p.setRoleName("勇者");
		p.setPrice(6);
		return p;
	}

	@Test
	public void unpaidEndsInFailAndPaidInSuccess() throws Exception {
		AkPayParam p = param();
		AkSDK.getInstance().pay(p);
		click(await(NativePayDialog.class), "rl_recharge_center_onpay");//微信支付
		// Backing out of the cashier unpaid leads to the tips dialog.
		click(await(wapPaymentActivity.class), "pay_back");
		// 重新支付 opens the cashier once
		PayTipsDialog tips = await(PayTipsDialog.class);
		// Counts the shown dialogs, so the retry can be shown to open exactly one more.
		int shown = ShadowDialog.getShownDialogs().size();
		click(tips, "tv_recharge_center_desc");
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		click(await(wapPaymentActivity.class), "pay_back");
		// Finishing from the tips dialog while unpaid leads to the fail dialog and a single code
		// 11.
		click(await(PayTipsDialog.class), "tv_recharge_center_fail_finishpay");
		await(PayFailDialog.class);
		assertEquals("[11]", codes.toString());

		AkSDK.getInstance().pay(p);
		click(await(NativePayDialog.class), "rl_recharge_center_onpay");
		await(wapPaymentActivity.class);
		// The server marks the order paid before the resume that triggers the order check.
		DkmServer.get().markPaid(p.getOrderID());
		AkSDK.getInstance().onResume();//back in the game from the pay app
		await(DkmPaySuccessDialog.class);
		// The second pay adds only 9, so the failed first round reported 11 just once.
		assertEquals("[11, 9]", codes.toString());
	}

	@Test
	public void paidWeChatOrderIsNotReusedAndTheGamesFieldsReachTheServer() throws Exception {
		AkPayParam p = param();
		AkSDK.getInstance().pay(p);
		click(await(NativePayDialog.class), "rl_recharge_center_onpay");
		await(wapPaymentActivity.class);
		DkmServer.get().markPaid(p.getOrderID());
		AkSDK.getInstance().onResume();
		await(DkmPaySuccessDialog.class);

		AkPayParam next = param();
		next.setServerName("一区");
		next.setProductDesc("60颗钻石");
		next.setExtension("cp-ext-1");
		AkSDK.getInstance().pay(next);
		click(await(NativePayDialog.class), "rl_recharge_center_onpay");
		await(wapPaymentActivity.class);
		assertNotEquals(p.getOrderID(), next.getOrderID());
		Map<String, String> order = DkmServer.get().order(next.getOrderID());
		// Joined into one string, so a single assert checks that all three fields reached the
		// server's order.
		assertEquals("一区|60颗钻石|cp-ext-1", order.get("server_name") + "|" + order.get("product_desc") + "|" + order.get("extension"));
	}

	@Test
	@Config(qualifiers = "land")
	public void backFromChooserAsksToStay() throws Exception {
		AkPayParam p = param();
		p.setOrderID("none");
		// Calls DkmPay.pay directly with a one-entry method list instead of going through
		// AkSDK.pay.
		DkmPay.pay(act, p, new JSONArray("[{name:'支付宝',pay:'alipaywapplus'}]"), "1");//one tile
		NativePayDialog chooser = await(NativePayDialog.class);
		click(chooser, "iv_recharge_center_back");
		// need_think keeps the player paying, which must open a new chooser rather than show the
		// old one again.
		click(await(PayBackDialog.class), "need_think");
		assertNotSame(chooser, chooser = await(NativePayDialog.class));
		// The system back key must lead to the same PayBackDialog as the back icon.
		chooser.onBackPressed();
		click(await(PayBackDialog.class), "cancel_pay");
		// Cancelling closes every dialog and reports no code to the game.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(codes.isEmpty());
	}

	@Test
	public void unpaidOrderCheckFollowsTheFlags() throws Exception {
		AkPayParam p = param();
		AkSDK.getInstance().pay(p);
		NativePayDialog chooser = await(NativePayDialog.class);
		click(chooser, "rl_recharge_center_onpay");
		Dialog cashier = await(wapPaymentActivity.class);
		// After dismissal the cashier is still the latest dialog, and the check below relies on
		// that to tell that nothing new opened.
		cashier.dismiss();
		String orderId = p.getOrderID();

		checkOrderId.checkState();// launched, not yet back: no dialog
		// Fifty idle rounds give any reply time to open a dialog.
		for (int i = 0; i < 50; i++) {
			idle();
		}
		assertTrue(ShadowDialog.getLatestDialog() == cashier);

		ImplPublicPayPlugin.sTipsNextPayNow = 1;// "other method": a new order in the chooser
		// Registers the order for checking before checkState looks at it.
		checkOrderId.addOrderId(act, orderId, p);
		checkOrderId.checkState();
		assertNotSame(chooser, await(NativePayDialog.class));
		// The flag is reset after use, so it applies only once.
		assertEquals(0, ImplPublicPayPlugin.sTipsNextPayNow);
		// p now carries the new order's id.
		assertFalse(orderId.equals(p.getOrderID()));

		DkmServer.get().markPaid(orderId);// paid wins over "finished"
		ImplPublicPayPlugin.sTipsPayNow = 1;
		checkOrderId.addOrderId(act, orderId, p);
		checkOrderId.checkState();
		await(DkmPaySuccessDialog.class);
		assertEquals("[9]", codes.toString());
		// This flag is reset too, like sTipsNextPayNow.
		assertEquals(0, ImplPublicPayPlugin.sTipsPayNow);
	}

	@Test
	public void thePaySuccessPagesLinkOpensOnlyFromTheSdksOwnPage() throws Exception {
		// Shown on its own, without a pay flow, to test only its page's bridge.
		DkmPaySuccessDialog success = new DkmPaySuccessDialog(act, "", "", "支付成功", true, null);
		success.show();
		WebView page = success.findViewById(ResourcesUtil.getViewID(act, "sylerel_pay_success_webview"));
		Object bridge = shadowOf(page).getJavascriptInterface("webpaysuccessplugin");
		Method forward = bridge.getClass().getMethod("forward", String.class, int.class, String.class);
		forward.setAccessible(true);
		// Same pattern as the exit page test: drain started activities, check that forward opens
		// the link from the SDK page, and check that nothing starts once the WebView shows another
		// page.
		while (shadowOf(act).getNextStartedActivity() != null) {
		}
		forward.invoke(bridge, "https://www.example.com/", 2, "");
		assertEquals("https://www.example.com/", shadowOf(act).getNextStartedActivity().getDataString());
		page.loadUrl("https://www.example.com/");//a page the pay-success page linked to
		forward.invoke(bridge, "https://www.example.com/", 2, "");
		assertNull(shadowOf(act).getNextStartedActivity());
	}
}

/*
 * Queues order ids that are waiting for a payment result. checkState drains the queue and asks the
 * server for each order's state. Each reply, success or failure, goes to onState. onState uses the
 * static tip flags in ImplPublicPayPlugin to show a success dialog, show a fail dialog, restart
 * the pay flow, or show a tips dialog. The queue and the flags are static shared state, and the
 * callbacks run on the UI thread.
 */
package cc.sylerel.framework.util;

import android.app.Activity;
import android.content.Context;

import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.dialog.DkmPaySuccessDialog;
import cc.sylerel.framework.dialog.NativePayDialogController;
import cc.sylerel.framework.dialog.PayFailDialog;
import cc.sylerel.framework.plugin.ImplPublicPayPlugin;
import cc.sylerel.openapi.AkSDK;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * 记录待查询的订单，向服务器查询支付状态后显示结果
 */
public class checkOrderId {

	/**
	 * A LinkedHashSet drops a repeated id and keeps insertion order, so queries go out in the
	 * order the orders were added.
	 */
	private static final Set<String> sOrders = new LinkedHashSet<>();

	public static void addOrderId(Context context, String orderId, AkPayParam payParam) {
		if (!StringUtil.isEmpty(orderId)) {
			sOrders.add(orderId);
		}
	}

	public static void checkState() {
		// Copies and clears before sending, so each queued id is queried once per drain. Ids added
		// while replies are pending wait for the next checkState.
		List<String> orderIds = new ArrayList<>(sOrders);
		sOrders.clear();
		for (final String orderId : orderIds) {
			AKLogUtil.d("checkOrderId: " + orderId);
			dkmHttp.SdkOrderState(orderId, new dkmHttp.HttpCallback() {
				@Override
				public void onSuccess(JSONObject data) {
					// Only state 1 in the data object counts as paid; a missing state reads as 0.
					onState(orderId, data.optInt("state") == 1);
				}

				@Override
				public void onFail(JSONObject json) {
					// A failed or unreachable request counts as not paid and goes through the same
					// branches as an unpaid order.
					onState(orderId, false);
				}

				@Override
				public void onMessage(String msg) {
				}

				@Override
				public void onComplete() {
				}
			});
		}
	}

	private static void onState(String orderId, boolean paid) {
		// The dialogs are hosted by the Activity saved in AkSDK.init.
		Activity act = AkSDK.getInstance().getActivity();
		JSONObject result = new JSONObject();
		try {
			result.put("order_id", orderId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Branches are tested in order and only the first match runs. Example: an unpaid order
		// with sTipsPayNow 1 and sTipsNextPayNow 1 shows only the fail dialog and clears
		// sTipsPayNow.
		if (paid) {
			ImplPublicPayPlugin.sTipsPayNow = 0;
			ImplPublicPayPlugin.sTipsNextPayNow = 0;
			NativePayDialogController.getInstance().setCurrentWeiXinOrderId("");
			DkmPaySuccessDialog dialog = new DkmPaySuccessDialog(act, "", "", "支付成功", false, null);
			dialog.setSuccessJsonObj(result);
			dialog.show();
		} else if (ImplPublicPayPlugin.sTipsPayNow == 1) {//已完成支付却未到账
			ImplPublicPayPlugin.sTipsPayNow = 0;
			PayFailDialog dialog = new PayFailDialog(act);
			dialog.setFailJsonObj(result);
			dialog.show();
		} else if (ImplPublicPayPlugin.sTipsNextPayNow == 1) {//选择其他支付方式
			ImplPublicPayPlugin.sTipsNextPayNow = 0;
			AkSDK.getInstance().pay(NativePayDialogController.getInstance().getPayParam());
		} else if (ImplPublicPayPlugin.sPayNow == 1) {//刚从支付回来
			NativePayDialogController.getInstance().showTipsDialog();
		}
	}
}

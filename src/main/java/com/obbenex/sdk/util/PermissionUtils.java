/*
 * Runtime permission helpers. The Context check treats every permission as granted below API 23
 * and otherwise asks the context. The list check keeps only the ungranted permissions. The
 * Activity overload sorts one permission into granted, rationale-to-show or no-rationale cases,
 * and toastPermission shows whatever is still missing.
 */
package com.obbenex.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import cc.sylerel.framework.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/** 运行时权限的检查. */
public class PermissionUtils {

	public interface PermissionCheckCallBack {
		/** 已有权限 */
		void onHasPermission();

		/** 用户之前拒绝过 */
		void onUserHasAlreadyTurnedDown(String... permission);

		/** 用户拒绝并勾选了不再询问, 或从未申请过 */
		void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
	}

	public static boolean checkPermission(Context context, String permission) {
		// Below API 23 permissions are granted at install, and Context.checkSelfPermission only
		// exists from API 23, so the version test must come first.
		return Build.VERSION.SDK_INT < 23 || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/** 还没拿到的权限 */
	public static List<String> checkMorePermissions(Context context, String[] permissions) {
		// Keeps the input order; an empty array gives an empty list.
		List<String> list = new ArrayList<String>();
		for (String permission : permissions) {
			if (!checkPermission(context, permission)) {
				list.add(permission);
			}
		}
		return list;
	}

	public static void checkPermission(Activity activity, String permission, PermissionCheckCallBack callBack) {
		if (checkPermission(activity, permission)) {
			callBack.onHasPermission();
		} else if (activity.shouldShowRequestPermissionRationale(permission)) {
			callBack.onUserHasAlreadyTurnedDown(permission);
		} else {
			callBack.onUserHasAlreadyTurnedDownAndDontAsk(permission);
		}
	}

	public static void toastPermission(Context context, List<String> permissions) {
		// Shows nothing when every permission is already granted.
		if (!permissions.isEmpty()) {
			ToastUtil.showToast(context, "以下权限未开启，部分功能可能无法使用，请在设置中开启：" + permissions);
		}
	}
}

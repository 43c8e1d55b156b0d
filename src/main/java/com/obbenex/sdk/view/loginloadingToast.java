/*
 * Shows a dialog at the top of the screen with the saved user's name during auto login. After a
 * 2-second delay on the main looper, it dismisses the dialog and reports code 0 to the callback,
 * so login goes on. Tapping switch-account cancels that pending step, turns off auto login,
 * notifies the game's change-account callback if one is set, and opens the login screen instead.
 */
package com.obbenex.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.UserDateCacheUtil;

import com.obbenex.sdk.DKMConfigManager;
import com.obbenex.sdk.DKMPlatform;
import com.obbenex.sdk.listener.DkmCallBack;
import com.obbenex.sdk.result.DkmBaseResult;

/**
 * 自动登录时显示"<name>，正在登录..."，稍后继续登录；
 * 点切换账号则取消登录、通知游戏并改为打开登录界面
 */
public class loginloadingToast {
	/**
	 * Milliseconds the dialog stays up before login continues.
	 */
	private static final long DELAY = 2000;

	public static void Show(final Context context, String name, final DkmCallBack<DkmBaseResult> cb) {
		final Dialog dialog = new Dialog(context, ResourcesUtil.getStyleId(context, "DkmNewPandaTipsDialog"));
		dialog.setContentView(ResourcesUtil.getLayoutId(context, "dkmsdk_toast_account_loginloading"));
		dialog.getWindow().setGravity(Gravity.TOP);
		((TextView) dialog.findViewById(ResourcesUtil.getViewID(context, "tvusername"))).setText(name + "，正在登录...");
		// Bound to the main looper, so the delayed step runs on the UI thread whichever thread
		// calls Show.
		final Handler handler = new Handler(Looper.getMainLooper());
		final Runnable login = new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
				cb.onCallback(new DkmBaseResult(0, "登录"));
			}
		};
		dialog.findViewById(ResourcesUtil.getViewID(context, "btn_dkm_swtich_account"))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Removed first, so the pending login step cannot fire after the user has
						// chosen another account.
						handler.removeCallbacks(login);
						dialog.dismiss();
						// Turns off auto login in the cache before the login screen opens.
						UserDateCacheUtil.setCanAutoLogin(false);
						DkmCallBack<DkmBaseResult> change = DKMConfigManager.getChangeAccountCallback();
						if (change != null) {
							change.onCallback(new DkmBaseResult(0, "切换账号"));
						}
						DKMPlatform.getInstance().login(context);
					}
				});
		dialog.show();
		// Posted after show(); the runnable dismisses the dialog itself.
		handler.postDelayed(login, DELAY);
	}
}

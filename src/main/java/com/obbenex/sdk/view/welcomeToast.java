/*
 * Shows a short custom toast that greets the player by nick, using the welcome layout.
 */
package com.obbenex.sdk.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cc.sylerel.framework.util.ResourcesUtil;

public class welcomeToast {

	public static void Show(Context context, String nick) {
		// Inflated without a parent, so the layout root's own layout params are ignored.
		View view = View.inflate(context, ResourcesUtil.getLayoutId(context, "dkmsdk_toast_account_welcome"), null);
		((TextView) view.findViewById(ResourcesUtil.getViewID(context, "tvusername"))).setText("欢迎回来，" + nick);
		Toast toast = new Toast(context.getApplicationContext());
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}
}

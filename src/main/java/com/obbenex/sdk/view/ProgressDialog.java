/*
 * Loading dialog that is built only through createDialog, which applies the ProgressDialog style
 * and the progress_dialog layout by resource name. setMessage writes into that layout's text view.
 */
package com.obbenex.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import cc.sylerel.framework.util.ResourcesUtil;

/** 请求进行中显示的加载框 */
public class ProgressDialog extends Dialog {

	private ProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public static ProgressDialog createDialog(Context context) {
		ProgressDialog dialog = new ProgressDialog(context, ResourcesUtil.getStyleId(context, "ProgressDialog"));
		dialog.setContentView(ResourcesUtil.getLayoutId(context, "progress_dialog"));
		// Back presses and outside taps cannot close it, so the caller must dismiss it.
		dialog.setCancelable(false);
		return dialog;
	}

	public void setMessage(String message) {
		TextView tv = findViewById(ResourcesUtil.getViewID(getContext(), "id_tv_loadingmsg"));
		tv.setText(message);
	}
}

package com.obbenex.sdk.activity;

import android.app.Dialog;
import android.content.Context;

/** The account screens' dialog; its class is the lock their singletons are made under. */
public class DkmBaseDialog extends Dialog {

	public DkmBaseDialog(Context context, int theme) {
		super(context, theme);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}
}

/*
 * Dialog base that can be closed neither by the back key nor by a touch outside it.
 */
package com.obbenex.sdk.activity;

import android.app.Dialog;
import android.content.Context;

/** 账号界面的弹框；各界面的单例以本类为锁创建 */
public class DkmBaseDialog extends Dialog {

	public DkmBaseDialog(Context context, int theme) {
		super(context, theme);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}
}

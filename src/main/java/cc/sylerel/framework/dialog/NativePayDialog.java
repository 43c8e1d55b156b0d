/*
 * Payment-method dialog that ignores taps outside it and hands back presses to
 * NativePayDialogController instead of closing itself.
 */
package cc.sylerel.framework.dialog;

import android.app.Activity;

/**
 * 支付方式选择框
 */
public class NativePayDialog extends BaseDialog {

	public NativePayDialog(Activity activity) {
		super(activity);
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void onBackPressed() {
		NativePayDialogController.getInstance().onBackPressed();
	}
}

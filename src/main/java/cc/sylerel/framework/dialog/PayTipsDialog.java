/*
 * Uses the same base dialog and only stops taps outside it from dismissing it.
 */
package cc.sylerel.framework.dialog;

import android.app.Activity;

/**
 * 支付是否完成的提示框
 */
public class PayTipsDialog extends BaseDialog {

	public PayTipsDialog(Activity activity) {
		super(activity);
		setCanceledOnTouchOutside(false);
	}
}

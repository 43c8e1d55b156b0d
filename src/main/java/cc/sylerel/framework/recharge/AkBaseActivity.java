/*
 * Passes the context and theme straight to AkBSBaseActivity and adds nothing.
 */
package cc.sylerel.framework.recharge;

import android.content.Context;

/** 提示框的基类 */
public class AkBaseActivity extends AkBSBaseActivity {

	public AkBaseActivity(Context context, int theme) {
		super(context, theme);
	}
}

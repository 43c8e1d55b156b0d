package cc.sylerel.framework.recharge;

import android.content.Context;

/** The tips dialogs' base: the same full-screen dialog as AkBSBaseActivity. */
public class AkBaseActivity extends AkBSBaseActivity {

	public AkBaseActivity(Context context, int theme) {
		super(context, theme);
	}
}

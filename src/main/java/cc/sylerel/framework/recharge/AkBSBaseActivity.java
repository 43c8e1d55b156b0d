/*
 * Dialog base class (it extends AkBSBaseDialog, not an Activity) that keeps its construction
 * context in mContext for subclasses.
 */
package cc.sylerel.framework.recharge;

import android.content.Context;
import android.os.Bundle;

import cc.sylerel.framework.util.ResourcesUtil;

public class AkBSBaseActivity extends AkBSBaseDialog {

	public Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public AkBSBaseActivity(Context context) {
		// The style is looked up by resource name at runtime, then the themed base constructor is
		// used.
		super(context, ResourcesUtil.getStyleId(context, "dkmpask_ActDialog"));
		mContext = context;
	}

	public AkBSBaseActivity(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

}

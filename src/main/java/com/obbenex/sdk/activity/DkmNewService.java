package com.obbenex.sdk.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cc.sylerel.framework.util.ResourcesUtil;

/** The user agreement (Menu 22, 17); back returns to the page and tab it was opened from. */
public class DkmNewService extends DkmBaseDialogAct {
	/** Where it was opened: 1 login/phone, 3 login/account, 2 register/phone, 4 register/account. */
	public static int fromFlag = 0;
	private static DkmNewService sDialog = null;

	public DkmNewService(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourcesUtil.getLayoutId(mContext, "dkmnew_newservice"));
		findViewById(ResourcesUtil.getViewID(mContext, "iv_callback")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}

	public static DkmNewService getInstance(Context context) {
		if (sDialog == null && context != null) {
			synchronized (DkmBaseDialog.class) {
				if (sDialog == null) {
					sDialog = new DkmNewService(context);
				}
			}
		}
		return sDialog;
	}

	public static void DismissInstance() {
		if (sDialog != null) {
			sDialog.dismiss();
		}
	}

	public static void DestoryInstance() {
		if (sDialog != null) {
			sDialog.dismiss();
			sDialog = null;
		}
	}

	// read when leaving: the pages set fromFlag after showing this one
	private void back() {
		if (fromFlag == 1 || fromFlag == 3) {
			DkmDialogManager.show(mContext, DkmDialogManager.MenuNewLogin);
			if (fromFlag == 1) {
				DkmNewLogin.getInstance(mContext).showMobileLogin();
			} else {
				DkmNewLogin.getInstance(mContext).showLogin();
			}
		} else if (fromFlag == 2 || fromFlag == 4) {
			DkmDialogManager.show(mContext, DkmDialogManager.MenuNewRegister);
			if (fromFlag == 2) {
				DkmNewRegister.getInstance(mContext).showMobileLogin();
			} else {
				DkmNewRegister.getInstance(mContext).showRegister();
			}
		}
		DkmDialogManager.dismiss(DkmDialogManager.MenuNewService);
	}
}

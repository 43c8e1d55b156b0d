/*
 * Help dialog with two ways out of a forgotten password: a self-service reset that opens the
 * forget-password menu, or the online customer service centre through DKMSDK. The back arrow
 * returns to the login dialog on its account tab. Each move opens the next menu before dismissing
 * this one. The listeners are attached once, when the dialog is first created.
 */
package com.obbenex.sdk.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cc.raltato.dkm.DKMSDK;
import cc.sylerel.framework.util.ResourcesUtil;

/** 帮助（Menu 15）：短信重置密码，或找客服 */
public class DkmForgetPwdCustom extends DkmBaseDialogAct {
	private static DkmForgetPwdCustom sDialog = null;

	public DkmForgetPwdCustom(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourcesUtil.getLayoutId(mContext, "dkmnew_forgetpwd_custom"));
		findViewById(ResourcesUtil.getViewID(mContext, "btn_selfhelp")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DkmDialogManager.show(mContext, DkmDialogManager.MenuForgetpwd);
				DkmDialogManager.dismiss(DkmDialogManager.MenuForgetPwdCustom);
			}
		});
		findViewById(ResourcesUtil.getViewID(mContext, "btn_online")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This dialog stays open while customer service is shown.
				DKMSDK.getInstance().openCustomerserviceCenter();
			}
		});
		findViewById(ResourcesUtil.getViewID(mContext, "iv_callback")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DkmDialogManager.show(mContext, DkmDialogManager.MenuNewLogin);
				DkmNewLogin.getInstance(mContext).showLogin();
				DkmDialogManager.dismiss(DkmDialogManager.MenuForgetPwdCustom);
			}
		});
	}

	/**
	 * Shared instance, created under the same lock as the other account dialogs. A null context
	 * returns null when no instance exists yet.
	 */
	public static DkmForgetPwdCustom getInstance(Context context) {
		if (sDialog == null && context != null) {
			synchronized (DkmBaseDialog.class) {
				if (sDialog == null) {
					sDialog = new DkmForgetPwdCustom(context);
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
}

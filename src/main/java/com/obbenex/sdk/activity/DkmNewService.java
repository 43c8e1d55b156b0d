/*
 * Shows the user agreement, and on the back arrow reopens the page it came from, using the static
 * fromFlag. Values 1 and 3 return to the login dialog on its phone or account tab. Values 2 and 4
 * return to registration on its phone or account tab. Any other value reopens nothing and only
 * closes this dialog.
 */
package com.obbenex.sdk.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cc.sylerel.framework.util.ResourcesUtil;

/** 用户协议（Menu 22、17），返回时回到打开它的页面和标签 */
public class DkmNewService extends DkmBaseDialogAct {
	/** 从哪里打开：1 登录/手机，3 登录/账号，2 注册/手机，4 注册/账号 */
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

	//离开时才读fromFlag：各页面在显示本页之后才设置它
	private void back() {
		// For fromFlag 3 the login dialog opens through showLogin. For 0, or any value outside 1
		// to 4, neither branch runs.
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
		// The dismissal sits outside both branches, so this dialog closes in every case, after any
		// target page has been shown.
		DkmDialogManager.dismiss(DkmDialogManager.MenuNewService);
	}
}

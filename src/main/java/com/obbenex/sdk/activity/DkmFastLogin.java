/*
 * Dialog for returning players. It lists every account saved on the device and, when one is
 * tapped, logs it in with that account's stored uid and SDK token. Buttons switch to account
 * login, registration or guest login. Like the other account dialogs, it is one shared instance
 * created under the DkmBaseDialog.class lock, and its views are wired once in onCreate. Each
 * switch shows the next menu through DkmDialogManager before dismissing this one.
 */
package com.obbenex.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cc.sylerel.framework.util.AppUtil;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.UserData;

import com.obbenex.sdk.adapter.LoginAdapter;
import com.obbenex.sdk.model.DkmUserModel;

/** 老玩家：列出设备上保存的账号，点一下用其token登录 */
public class DkmFastLogin extends DkmBaseDialogAct {
	private static DkmFastLogin sDialog = null;

	public DkmFastLogin(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourcesUtil.getLayoutId(mContext, "dkmnew_fast_login"));
		initView();
	}

	/**
	 * Returns the shared dialog, creating it on the first call that has a non-null context. Later
	 * contexts are ignored until DestoryInstance clears the instance.
	 */
	public static DkmFastLogin getInstance(Context context) {
		if (sDialog == null && context != null) {
			synchronized (DkmBaseDialog.class) {
				if (sDialog == null) {
					sDialog = new DkmFastLogin(context);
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

	protected void initView() {
		ListView list = findViewById(ResourcesUtil.getViewID(mContext, "quick_login_info_listview"));
		// The adapter gets no edit fields or popup, and LoginAdapter's own select would write into
		// those null fields. select is therefore overridden to log in directly, which needs
		// mContext to be an Activity for the cast.
		list.setAdapter(new LoginAdapter(null, "DkmFastLogin", mContext, AppUtil.getAllUserData(mContext),
				null, null, null, null, null, null, null, null) {
			@Override
			protected void select(UserData user) {
				DkmUserModel.SdkTokenlogin((Activity) mContext, user.getUid(), user.getSdkToken());
			}
		});
		findViewById(ResourcesUtil.getViewID(mContext, "account_login_btn")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The login dialog is shown and switched to its account tab before this one is
				// dismissed.
				DkmDialogManager.show(mContext, DkmDialogManager.MenuNewLogin);
				DkmNewLogin.getInstance(mContext).showLogin();
				DkmDialogManager.dismiss(DkmDialogManager.MenuFastLogin);
			}
		});
		findViewById(ResourcesUtil.getViewID(mContext, "tv_register")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DkmDialogManager.show(mContext, DkmDialogManager.MenuNewRegister);
				DkmNewRegister.getInstance(mContext).showRegister();
				DkmDialogManager.dismiss(DkmDialogManager.MenuFastLogin);
			}
		});
		findViewById(ResourcesUtil.getViewID(mContext, "guest_login_btn")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts guest login, then closes this list.
				DkmUserModel.SdkGuestlogin((Activity) mContext);
				DkmDialogManager.dismiss(DkmDialogManager.MenuFastLogin);
			}
		});
	}
}

/*
 * Dialog that lets a guest keep the account by replacing the guest default password with one the
 * player types. The caller must set the uid, name and page type before the dialog is first shown,
 * because onCreate reads them once through initView. One instance is shared through getInstance.
 * DismissInstance only hides it, while DestoryInstance also clears it so the next getInstance
 * builds a fresh one. When the password change calls back, it records a bind_account_success event
 * with the page type and closes the dialog through DkmDialogManager.
 */
package com.obbenex.sdk.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.ToastUtil;
import cc.sylerel.publicclass.dkm.event.DkmUpdataEventCls;

import com.obbenex.sdk.listener.DkmCallBack;
import com.obbenex.sdk.model.DkmRegisterModel;
import com.obbenex.sdk.model.DkmUserModel;
import com.obbenex.sdk.result.DkmBaseResult;

/**
 * 游客保留账号（Menu 16）：设置自己的密码替换游客默认密码，之后可用账号密码登录
 */
public class DkmAccountSaftbind extends DkmBaseDialogAct {
	private static DkmAccountSaftbind sDialog = null;
	private String uId;
	private String uName;
	private String bindPageType;

	public DkmAccountSaftbind(Context context) {
		super(context);
	}

	public void setuId(String uId) {
		this.uId = uId;
	}

	public void setuName(String uName) {
		this.uName = uName;
	}

	public void setBindPageType(String bindPageType) {
		this.bindPageType = bindPageType;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourcesUtil.getLayoutId(mContext, "dkmnew_account_saftbind"));
		initView();
	}

	/**
	 * Creation is double-checked under a lock on DkmBaseDialog.class, the lock shared by all the
	 * account dialogs. A null context returns the existing instance, or null if none exists yet.
	 */
	public static DkmAccountSaftbind getInstance(Context context) {
		if (sDialog == null && context != null) {
			synchronized (DkmBaseDialog.class) {
				if (sDialog == null) {
					sDialog = new DkmAccountSaftbind(context);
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
		EditText account = findViewById(ResourcesUtil.getViewID(mContext, "et_username"));
		account.setText(uName);
		// The name is shown read-only; only the new password is typed.
		account.setEnabled(false);
		final EditText pwd = findViewById(ResourcesUtil.getViewID(mContext, "et_pwd"));
		findViewById(ResourcesUtil.getViewID(mContext, "iv_close")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DkmDialogManager.dismiss(DkmDialogManager.MenuAccountSaftBind);
			}
		});
		findViewById(ResourcesUtil.getViewID(mContext, "btn_account_bind")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String password = pwd.getText().toString().trim();
				// The length is checked after trimming, and 6 to 12 characters pass. "abc12" (5
				// characters) gets a toast and sends no request.
				if (password.length() < 6 || password.length() > 12) {
					ToastUtil.showToast(mContext, "密码为6-12个字母或数字");
					return;
				}
				// The old password sent is the guest default from DkmRegisterModel, together with
				// the current SDK token.
				DkmUserModel.changePwd(uId, AkSDKConfig.sSdkToken, uName, DkmRegisterModel.GUEST_DEFAULT_PASSWORD,
						password, new DkmCallBack<DkmBaseResult>() {
							@Override
							public void onCallback(DkmBaseResult result) {
								DkmUpdataEventCls.trackEventForParam("bind_account_success", "ext1", bindPageType);
								DkmDialogManager.dismiss(DkmDialogManager.MenuAccountSaftBind);
							}
						});
			}
		});
	}
}

/*
 * Dialog that binds a phone number to the logged-in account: the player requests an SMS code, then
 * submits the phone and the code. The caller sets the uid, name, user type, page type and the
 * static showClose before the dialog is first shown, because initView reads them once in onCreate.
 * A successful bind marks the cached login user as bound, records bind_phone_success, closes the
 * dialog and passes the phone to DkmDialogManager.mListener if one is set. The inner Callback
 * toasts server messages and otherwise does nothing on failure.
 */
package com.obbenex.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.ToastUtil;
import cc.sylerel.framework.util.dkmHttp;
import cc.sylerel.publicclass.dkm.event.DkmUpdataEventCls;

import com.obbenex.sdk.model.DkmCommonModel;
import com.obbenex.sdk.model.DkmUserModel;

import org.json.JSONObject;

/** 登录后给账号绑定手机（Menu 6，游客为 18） */
public class DkmSaftbind extends DkmBaseDialogAct {
	/** 服务器指定的布局样式（bind_stype），此版本只有一种布局 */
	public static int style = 1;
	/** 玩家能否关闭（mobile_bind_type 1） */
	public static boolean showClose = true;
	private static DkmSaftbind sDialog = null;
	private String uId;
	private String uName;
	private int userType;
	private String bindPageType;
	private EditText mPhoneEdit;
	private EditText mCodeEdit;
	private Button mSendCodeBtn;

	public DkmSaftbind(Context context) {
		super(context);
	}

	public void setuId(String uId) {
		this.uId = uId;
	}

	public void setuName(String uName) {
		this.uName = uName;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public void setBindPageType(String bindPageType) {
		this.bindPageType = bindPageType;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourcesUtil.getLayoutId(mContext, "dkmnew_saftbind"));
		initView();
	}

	/**
	 * Shared instance under the DkmBaseDialog.class lock. A null context returns null when no
	 * instance exists yet.
	 */
	public static DkmSaftbind getInstance(Context context) {
		if (sDialog == null && context != null) {
			synchronized (DkmBaseDialog.class) {
				if (sDialog == null) {
					sDialog = new DkmSaftbind(context);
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
		mPhoneEdit = findViewById(ResourcesUtil.getViewID(mContext, "et_phonenum"));
		mCodeEdit = findViewById(ResourcesUtil.getViewID(mContext, "dkm_edt_veficode"));
		mSendCodeBtn = findViewById(ResourcesUtil.getViewID(mContext, "dkm_get_veticode"));
		View close = findViewById(ResourcesUtil.getViewID(mContext, "iv_close"));
		// When showClose is false the close icon is removed. Since DkmBaseDialog also blocks the
		// back key and outside touches, the dialog then has no close control of its own.
		close.setVisibility(showClose ? View.VISIBLE : View.GONE);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DkmDialogManager.dismiss(DkmDialogManager.MenuSaftBind);
			}
		});
		//游客也可以改为绑定账号
		View accountBind = findViewById(ResourcesUtil.getViewID(mContext, "tv_account_bird"));
		// The switch to account binding appears only for userType 5. It closes this dialog before
		// opening the account bind menu.
		accountBind.setVisibility(userType == 5 ? View.VISIBLE : View.GONE);
		accountBind.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DkmDialogManager.dismiss(DkmDialogManager.MenuSaftBind);
				DkmDialogManager.show(mContext, DkmDialogManager.MenuAccountSaftBind);
			}
		});
		mSendCodeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone = mPhoneEdit.getText().toString().trim();
				// Only an empty number is rejected before a code is requested.
				if (TextUtils.isEmpty(phone)) {
					ToastUtil.showToast(mContext, "手机号码不能为空");
					return;
				}
				// The code is requested with type general and purpose bind_phone. On success the
				// send button is handed to DkmCommonModel.beginTimeTask, which needs mContext to
				// be an Activity for the cast.
				dkmHttp.SdkSmsCode(phone, "general", "bind_phone", new Callback() {
					@Override
					public void onSuccess(JSONObject json) {
						ToastUtil.showToast(mContext, "验证码已发送");
						DkmCommonModel.beginTimeTask((Activity) mContext, mSendCodeBtn);
					}
				});
			}
		});
		findViewById(ResourcesUtil.getViewID(mContext, "btn_bind")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both fields are trimmed before they are checked.
				bind(mPhoneEdit.getText().toString().trim(), mCodeEdit.getText().toString().trim());
			}
		});
	}

	private void bind(final String phone, String code) {
		// The phone is checked before the code, so with both fields empty only the phone toast
		// appears.
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.showToast(mContext, "手机号码不能为空");
		} else if (TextUtils.isEmpty(code)) {
			ToastUtil.showToast(mContext, "验证码不能为空");
		} else {
			dkmHttp.SdkBindPhone(uId, AkSDKConfig.sSdkToken, phone, code, new Callback() {
				@Override
				public void onSuccess(JSONObject json) {
					// getLoginUserInfo can return null, so the bound flag is set only when a
					// cached user exists.
					if (DkmUserModel.getLoginUserInfo() != null) {
						DkmUserModel.getLoginUserInfo().setBindPhone(1);
					}
					ToastUtil.showToast(mContext, uName + "绑定手机成功");
					DkmUpdataEventCls.trackEventForParam("bind_phone_success", "ext1", bindPageType);
					DkmDialogManager.dismiss(DkmDialogManager.MenuSaftBind);
					// The dialog is dismissed before the listener is told, and the listener is
					// optional.
					if (DkmDialogManager.mListener != null) {
						DkmDialogManager.mListener.onBindSuccess(phone);
					}
				}
			});
		}
	}

	/** 服务器消息toast出来，失败时这里不用再处理 */
	abstract class Callback implements dkmHttp.HttpCallback {
		/**
		 * Subclasses implement only onSuccess; fail and complete do nothing here.
		 */
		@Override
		public void onFail(JSONObject json) {
		}

		@Override
		public void onMessage(String info) {
			ToastUtil.showToast(mContext, info);
		}

		@Override
		public void onComplete() {
		}
	}
}

/*
 * Shows the dialog where the user types a new password twice to finish a self-help password reset,
 * then sends it to the server and logs in with it. Before the user submits, callers must set uid
 * and authCode through the setters, because selfhelpEditPwd reads those fields when it builds the
 * request. The confirm button and the keyboard DONE action on the repeat field both lead to the
 * same local checks and the same request. The back key and the callback icon both reopen the
 * forget-password dialog through DkmDialogManager and close this one. One shared instance is
 * handed out by getInstance and dropped by DestoryInstance.
 */
package com.obbenex.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.sylerel.framework.plugin.AKStatistics;
import cc.sylerel.framework.util.CheckDoubleClick;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.StringUtil;
import cc.sylerel.framework.util.ToastUtil;
import cc.sylerel.framework.util.dkmHttp;
import cc.sylerel.publicclass.dkm.event.DkmUpdataEventCls;

import com.obbenex.sdk.model.DkmRegisterModel;
import com.obbenex.sdk.model.DkmUserModel;

import org.json.JSONObject;

/**
 * 二次确认密码弹框
 */
public class DkmSelfHelpConfirmPwd extends DkmBaseDialogAct {

	private Button mSureBtn;
	private EditText mPwdEdit;
	private EditText mPwdRepeatEdit;

	private TextView mAgreementText;          // 用户条约文本
	/**
	 * Shared instance. DismissInstance only hides it, so a later getInstance returns the same
	 * object with its uid, authCode and field text intact; only DestoryInstance clears it.
	 */
	private static DkmSelfHelpConfirmPwd sDialog = null;
	private LinearLayout dkm_selfhelp_ll_password;
	private LinearLayout dkm_selfhelp_ll_password_repeat;
	private ImageView mCallbackAllow;
	private LinearLayout dkm_selfhelp_ll_password_out; // 密码
	private LinearLayout dkm_selfhelp_ll_password_repeat_out; // 重复密码
	/**
	 * Sent as-is with the change request, and stays null if setAuthCode was never called.
	 */
	private String authCode; // 验证码
	private String uid;  // uid

	private ImageView iv_logo;

	private ImageView iv_password_delete; // 密码删除按钮
	private ImageView iv_password_repeat_delete;
	private ImageView dkm_iv_pwd_see; // 显示图标
	private ImageView dkm_iv_pwd_see_repeat; // 重复显示图标

	private TextView mTitleTv;
	private TextView mLoginTitle;


	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public DkmSelfHelpConfirmPwd(Context context) {
		super(context);
	}


	public DkmSelfHelpConfirmPwd(Context context, int Style) {
		super(context, Style);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/**
		 * 配置文件配置
		 * 特定标记下不显示标志 例如logo
		 */
		final String type = PlatformConfig.getInstance().getData("AK_NOMARKED", "");
		// Only the "jimi" marker changes anything: it hides the logo. Every other value, including
		// the default empty string and "0", loads the same layout with the logo left as-is.
		switch (type) {
			case "jimi":
				setContentView(ResourcesUtil.getLayoutId(mContext, "dkmnew_selfhelp_confirm_pwd"));
				iv_logo = (ImageView) findViewById(ResourcesUtil.getViewID(mContext, "iv_logo"));
				iv_logo.setVisibility(View.GONE);
				break;
			case "":
			case "0":
			default:
				setContentView(ResourcesUtil.getLayoutId(mContext, "dkmnew_selfhelp_confirm_pwd"));
				break;
		}
		// Must follow setContentView, because initView looks its views up in the layout inflated
		// here.
		initView();
	}

	/**
	 * Double-checked creation. When no instance exists and context is null, it returns null. Once
	 * an instance exists, the context argument is ignored and the first context stays in use.
	 */
	public static DkmSelfHelpConfirmPwd getInstance(Context context) {
		if (sDialog == null && context != null) {
			synchronized (DkmBaseDialog.class) {
				if(sDialog==null) {
					sDialog = new DkmSelfHelpConfirmPwd(context);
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

	/**
	 * Dismisses the dialog and forgets it, so the next getInstance builds a fresh dialog with
	 * empty fields.
	 */
	public static void DestoryInstance() {
		if (sDialog != null) {
			sDialog.dismiss();
			sDialog = null;
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	protected void initView() {
		 
		iv_logo = (ImageView) findViewById(ResourcesUtil.getViewID(mContext, "iv_logo"));
		mPwdEdit = (EditText) findViewById(ResourcesUtil.getViewID(mContext, "et_pwd"));
		// The cursor stays hidden until the field is tapped; the click listener in setListener
		// turns it back on.
		mPwdEdit.setCursorVisible(false);
		mPwdRepeatEdit = (EditText) findViewById(ResourcesUtil.getViewID(mContext,"et_pwd_repeat"));
		mSureBtn = (Button) findViewById(ResourcesUtil.getViewID(mContext, "btn_sure_ask"));
		mSureBtn.getPaint().setFakeBoldText(true);
		mTitleTv = (TextView) findViewById(ResourcesUtil.getViewID(mContext, "tv_name"));

		dkm_selfhelp_ll_password_out = (LinearLayout) findViewById(ResourcesUtil.getViewID(mContext, "dkm_selfhelp_ll_password_out"));
		dkm_selfhelp_ll_password = (LinearLayout) findViewById(ResourcesUtil.getViewID(mContext, "dkm_selfhelp_ll_password"));
		dkm_selfhelp_ll_password_repeat_out = (LinearLayout) findViewById(ResourcesUtil.getViewID(mContext, "dkm_selfhelp_ll_password_repeat_out"));
		dkm_selfhelp_ll_password_repeat = (LinearLayout) findViewById(ResourcesUtil.getViewID(mContext, "dkm_selfhelp_ll_password_repeat"));
		mCallbackAllow = (ImageView) this.findViewById(ResourcesUtil.getViewID(mContext, "iv_callback"));
		mCallbackAllow.setVisibility(View.VISIBLE);
		/**
		 * 新加密码删除按钮
		 */
		iv_password_delete = (ImageView) findViewById(ResourcesUtil.getViewID(mContext, "dkm_iv_password_delete"));
		iv_password_repeat_delete = (ImageView) findViewById(ResourcesUtil.getViewID(mContext, "dkm_iv_password_delete_repeat"));

		iv_logo = (ImageView) findViewById(ResourcesUtil.getViewID(mContext, "iv_logo"));
		dkm_iv_pwd_see = (ImageView) findViewById(ResourcesUtil.getViewID(mContext, "dkm_iv_pwd_see"));
		dkm_iv_pwd_see_repeat = (ImageView) findViewById(ResourcesUtil.getViewID(mContext, "dkm_iv_pwd_see_repeat"));

		// Both delete icons start hidden.
		iv_password_delete.setVisibility(View.GONE);
		iv_password_repeat_delete.setVisibility(View.GONE);

		mLoginTitle = (TextView) findViewById(ResourcesUtil.getViewID(mContext, "login_title_tv"));
		mLoginTitle.getPaint().setFakeBoldText(true);
		mLoginTitle.setText(ResourcesUtil.getStringId(mContext, "dkm_account_changepw"));

		setEditTextWithDelete(mPwdRepeatEdit, iv_password_repeat_delete);
		AKStatistics.getInstance().onRegisterInter("");

		setListener();
		// HideReturnsTransformationMethod shows the typed characters, so both fields start in
		// plain text; the eye icons switch them through setPasswordTransformat.
		mPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		mPwdRepeatEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		setEditTextWithShadow(mPwdEdit, null, null, dkm_selfhelp_ll_password, null, iv_password_delete, dkm_selfhelp_ll_password_out, "selfhelpconfirmpwd_pwd_infocus");
		setEditTextWithShadow(mPwdRepeatEdit, null, null, dkm_selfhelp_ll_password_repeat, null, iv_password_repeat_delete, dkm_selfhelp_ll_password_repeat_out, "selfhelpconfirmpwd_confirm_pwd_infocus");
	}

	public void setListener() {
		// 回调
		mCallbackAllow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Drops rapid repeat taps so the forget-password dialog is not opened twice.
				if (!CheckDoubleClick.isFastDoubleClick()) {
					// Shows the forget-password dialog before dismissing this one, in the same
					// order as onKeyDown.
					DkmDialogManager.show(mContext, DkmDialogManager.MenuForgetpwd);
					DkmDialogManager.dismiss(DkmDialogManager.MenuSelfHelpConfirmPwd);
					DkmUpdataEventCls.trackEvent("selfhelpconfirmpwd_callbackallow_click", null);
				}
			}
		});
		iv_password_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPwdEdit.setText(null);
				mPwdEdit.setEnabled(true);
			}
		});
		iv_password_repeat_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPwdRepeatEdit.setText(null);
				mPwdRepeatEdit.setEnabled(true);
			}
		});

		mPwdRepeatEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only DONE submits, and returning true consumes it. Any other action returns
				// false and gets default handling.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					// 隐藏键盘
					InputMethodManager inputMethodManager = (InputMethodManager) mPwdRepeatEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					// Both values are trimmed, so surrounding spaces do not count toward the 6–12
					// length rule.
					String pwd = mPwdEdit.getText().toString().trim();
					String repeatPwd = mPwdRepeatEdit.getText().toString().trim();
					selfhelpEditPwd(pwd, repeatPwd);
					return true;
				}
				return false;
			}
		});

		mPwdEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPwdEdit.setCursorVisible(true);
			}
		});

		dkm_iv_pwd_see.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				setPasswordTransformat(mPwdEdit, dkm_iv_pwd_see, "raltato_see", "raltato_nosee");
			}

		});

		dkm_iv_pwd_see_repeat.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				setPasswordTransformat(mPwdRepeatEdit, dkm_iv_pwd_see_repeat, "raltato_see", "raltato_nosee");
			}

		});
		//立即找回密码
		mSureBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 数据的上报
				DkmUpdataEventCls.trackEvent("self_help_confirm_pwd_sure_btn_click", null);
				String pwd = mPwdEdit.getText().toString().trim();
				String repeatPwd = mPwdRepeatEdit.getText().toString().trim();
				selfhelpEditPwd(pwd,repeatPwd);
			}
		});
	}

	//修改密码
	private void selfhelpEditPwd(final String pwd, final String repeatPwd) {
		// 数据的上报
		DkmUpdataEventCls.trackEvent("selfhelpconfirmpwd_sure_btn_click", null);
		//检查密码非空
		if(TextUtils.isEmpty(pwd)){
			// 新密码不能为空
			ToastUtil.showToast(mContext, "请输入新密码");
		}else if(TextUtils.isEmpty(repeatPwd)){
			//请输入确认密码
			ToastUtil.showToast(mContext,"请输入确认密码");
		}else if(pwd.length()<6||pwd.length()>12){
			//新密码过短,密码为6-12个字母或数字
			ToastUtil.showToast(mContext,"新密码过短,密码为6-12个字母或数字");
		}else if(repeatPwd.length()<6||repeatPwd.length()>12){
			//确认密码过短,密码为6-12个字母或数字
			ToastUtil.showToast(mContext,"确认密码过短,密码为6-12个字母或数字");
		}else if(!pwd.equals(repeatPwd)){
			//新密码和确认密码不一致
			ToastUtil.showToast(mContext,"新密码和确认密码不一致");
		}else {

			// Reached only when all the checks above pass, in order: new password non-empty,
			// confirm non-empty, each 6–12 characters, then equal. The first check that fails
			// shows its toast and sends nothing. For example, "abc12" with "abc12" stops at the
			// length check (5 < 6) before equality is tested.
			dkmHttp.SdkUserEditPwdSmsCode(uid, pwd, repeatPwd, authCode, new dkmHttp.HttpCallback() {
				@Override
				public void onSuccess(JSONObject json) {
					// Logs in with the username from the response and the password just set. The
					// cast requires that this dialog was created with an Activity context.
					String username = json.optString("username");
					DkmUserModel.login((Activity) mContext, username, pwd);
				}

				@Override
				public void onFail(JSONObject json) {
				}

				@Override
				public void onMessage(String info) {
					// Server messages are toasted only when non-empty.
					if (!StringUtil.isEmpty(info)) {
						ToastUtil.showToast(mContext, info);
					}
				}

				@Override
				public void onComplete() {
				}

			});
		}
	}

	/**
	 * 返回键的处理
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back consumes the key and returns to the forget-password dialog; every other key goes to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DkmDialogManager.show(mContext, DkmDialogManager.MenuForgetpwd);
			DkmDialogManager.dismiss(DkmDialogManager.MenuSelfHelpConfirmPwd);
			DkmUpdataEventCls.trackEvent("selfhelpconfirmpwd_keycode_back", null);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	protected void registerCommon() {
		DkmRegisterModel.getRegisterName(mPwdEdit, mPwdRepeatEdit);
	}

	@Override
	public void show() {
		super.show();
	}

}

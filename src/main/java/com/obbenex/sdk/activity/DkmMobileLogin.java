/*
 * A phone-number login dialog. It picks its layout from the AK_NOMARKED platform setting and fills
 * the phone field from a saved preference, or else from the first stored user whose type is "2".
 * It sends an SMS code request and then a login request through dkmHttp. A single instance lives
 * in a static field: getInstance creates it lazily and DestoryInstance clears it. The buttons and
 * the back key switch to other dialogs through DkmDialogManager, most actions record a tracking
 * event, and a successful login saves the phone and hands the token to DkmUserModel.
 */
package com.obbenex.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.plugin.AKStatistics;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.AppUtil;
import cc.sylerel.framework.util.CheckDoubleClick;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.SharePreferencesHelper;
import cc.sylerel.framework.util.StringUtil;
import cc.sylerel.framework.util.ToastUtil;
import cc.sylerel.framework.util.UserData;
import cc.sylerel.framework.util.dkmHttp;
import cc.sylerel.framework.utils.x;
import cc.sylerel.openapi.AkSDK;
import cc.sylerel.publicclass.dkm.event.DkmUpdataEventCls;
import cc.sylerel.publicclass.publicutils.Utils;

import com.obbenex.sdk.DKMPlatform;
import com.obbenex.sdk.adapter.MobileLoginAdapter;
import com.obbenex.sdk.model.DkmCommonModel;
import com.obbenex.sdk.model.DkmUserModel;
import com.obbenex.sdk.view.ProgressDialog;

import java.util.ArrayList;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

public class DkmMobileLogin extends DkmBaseDialogAct implements View.OnFocusChangeListener {
	private EditText mPhoneEdit;
	private long mTimeOut = 2000;
	private EditText mVerificationCodeEdit;
	private Button mMobileLoginBtn;
	private Button mSendCodeBtn;
	private String mPhonenum;
	private TextView mLoginTitle;
	private ImageView mCallbackAllow;
	private long mMoretime = 0;
	private long mLastivmoreTime = 0;
	/**
	 * The one shared dialog. It stays null until getInstance is called with a non-null context,
	 * and DestoryInstance sets it back to null.
	 */
	private static DkmMobileLogin sDialog = null;
	private LinearLayout m_ll_userName, m_ll_veficode;
	private ImageView iv_account_delete, iv_logo, iv_more;
	private MobileLoginAdapter dropDownAdapter;
	private ArrayList<UserData> mAllUsers;
	private PopupWindow popView;
	private TextView tv_fastlogin, tv_account_login;
	private LinearLayout dkm_mobile_login_ll_username_out;
	private LinearLayout dkm_mobile_login_ll_veficode_out;

	@SuppressWarnings("static-access")
	public String getmPhonenum() {
		return mPhonenum;
	}

	public DkmMobileLogin(Context context) {
		super(context);
	}

	public DkmMobileLogin(Context context, int Style) {
		super(context, Style);
	}

	public void setmPhonenum(String phonenum) {
		this.mPhonenum = phonenum;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An empty value, "0" and any value not listed all use the default layout; only "jimi"
		// switches to the alternate layout and sets the small logo image.
		String type = PlatformConfig.getInstance().getData("AK_NOMARKED", "");
		switch (type) {
		case "":
		case "0":
			setContentView(ResourcesUtil.getLayoutId(mContext, "dkmnew_mobile_login"));
			break;
		case "jimi":
			setContentView(ResourcesUtil.getLayoutId(mContext, "dkmnew_mobile_login_2"));
			iv_logo = (ImageView) this.findViewById(ResourcesUtil.getViewID(mContext, "iv_logo"));
			if (PlatformConfig.getInstance().getData("orientation", "0").equals("0")) {
				int drawId = ResourcesUtil.getDrawableId(AkSDK.getInstance().getActivity(), "dkm_small_logo_2");
				iv_logo.setImageResource(drawId);
			} else {
				int drawId = ResourcesUtil.getDrawableId(AkSDK.getInstance().getActivity(), "dkm_small_logo_2");
				iv_logo.setImageResource(drawId);
			}
			break;

		default:
			setContentView(ResourcesUtil.getLayoutId(mContext, "dkmnew_mobile_login"));
			break;
		}
		// Must run after setContentView, because initView looks up its views inside whichever
		// layout was just chosen.
		initView();
	}

	/**
	 * Double-checked creation, locked on DkmBaseDialog.class. A null context with no instance yet
	 * returns null. Once an instance exists the context argument is ignored, so the dialog keeps
	 * the context it was first built with.
	 */
	public static DkmMobileLogin getInstance(Context context) {
		if (sDialog == null && context != null) {
			synchronized (DkmBaseDialog.class) {
				if (sDialog == null) {
					sDialog = new DkmMobileLogin(context);
				}
			}
		}
		return sDialog;
	}

	/**
	 * Only hides the dialog and keeps the instance, so the next getInstance returns the same
	 * dialog with its fields and views; DestoryInstance below also drops the reference, so a fresh
	 * dialog is built next time.
	 */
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

	@Override
	public void dismiss() {
		super.dismiss();
	}

	protected void initView() {
		// The platform's cached user list is used when it has entries; a null or empty list falls
		// back to users read through AppUtil.
		mAllUsers = DKMPlatform.getInstance().getmAllUsers();
		if (null != mAllUsers && mAllUsers.size() == 0) {
			mAllUsers = AppUtil.getAllUserData(mContext);
		}
		if (null == mAllUsers) {
			mAllUsers = AppUtil.getAllUserData(mContext);
		}
		mPhoneEdit = (EditText) this.findViewById(ResourcesUtil.getViewID(mContext, "et_account"));
		// The phone saved after the last successful mobile login takes priority; the first type
		// "2" stored user only fills the field further down if it is still empty.
		String dkm_mobile_login_username = SharePreferencesHelper.getInstance().getCommonPreferences(x.app(),
				Context.MODE_PRIVATE, "data", "dkm_mobile_login_username", "");
		if (!StringUtil.isEmpty(dkm_mobile_login_username)) {
			mPhoneEdit.setText(dkm_mobile_login_username);
		}
		// The cursor stays hidden until the field is clicked, which the listener set in
		// setListener turns back on.
		mPhoneEdit.setCursorVisible(false);
		// 设置输入框强制加粗
		mPhoneEdit.getPaint().setFakeBoldText(true);

		m_ll_userName = (LinearLayout) findViewById(ResourcesUtil.getViewID(mContext, "dkm_mobile_login_ll_username"));
		m_ll_veficode = (LinearLayout) findViewById(ResourcesUtil.getViewID(mContext, "dkm_mobile_login_ll_veficode"));
		dkm_mobile_login_ll_username_out = (LinearLayout) findViewById(
				ResourcesUtil.getViewID(mContext, "dkm_mobile_login_ll_username_out"));
		dkm_mobile_login_ll_veficode_out = (LinearLayout) findViewById(
				ResourcesUtil.getViewID(mContext, "dkm_mobile_login_ll_veficode_out"));
		mMobileLoginBtn = (Button) findViewById(ResourcesUtil.getViewID(mContext, "btn_mobile_login"));
		// 设置按钮文字强制加粗
		mMobileLoginBtn.getPaint().setFakeBoldText(true);

		iv_account_delete = (ImageView) findViewById(ResourcesUtil.getViewID(mContext, "dkm_iv_account_delete"));
		mVerificationCodeEdit = (EditText) findViewById(ResourcesUtil.getViewID(mContext, "dkm_edt_veficode"));
		iv_logo = (ImageView) this.findViewById(ResourcesUtil.getViewID(mContext, "iv_logo"));
		mSendCodeBtn = (Button) findViewById(ResourcesUtil.getViewID(mContext, "dkm_get_veticode"));
		mLoginTitle = (TextView) findViewById(ResourcesUtil.getViewID(mContext, "login_title_tv"));
		// 设置标题强制加粗
		mLoginTitle.getPaint().setFakeBoldText(true);
		tv_fastlogin = (TextView) findViewById(ResourcesUtil.getViewID(mContext, "tv_fastlogin"));
		iv_more = (ImageView) findViewById(ResourcesUtil.getViewID(mContext, "dkm_login_iv_more"));
		tv_account_login = (TextView) findViewById(ResourcesUtil.getViewID(mContext, "tv_account_login"));

		mLoginTitle.setText(ResourcesUtil.getStringId(mContext, "dkm_mobile_login_type_title"));
		mCallbackAllow = (ImageView) findViewById(ResourcesUtil.getViewID(mContext, "iv_callback"));
		mCallbackAllow.setVisibility(View.VISIBLE);
		// The order matters: setListener needs every view already found, and processLogic then
		// hides the more arrow and delete icon when there are no type "2" users.
		setEditTextWithDelete(mPhoneEdit, iv_account_delete);
		setListener();
		processLogic();

		JSONObject jsonObject = AkSDKConfig.AK_INITDATA;
		if (jsonObject != null) {
			String fastloginStr = jsonObject.optString("guest_login_title", "");
			if (!StringUtil.isEmpty(fastloginStr)) {
				tv_fastlogin.setText(fastloginStr);
			}
		}

		// The popup is built only when type "2" users exist; otherwise popView stays null and is
		// passed as null to setEditTextWithShadow. Each getFilterUserData call builds a new list.
		if (getFilterUserData() != null && getFilterUserData().size() > 0) {
			initPopView();
			if (mPhoneEdit != null && StringUtil.isEmpty(mPhoneEdit.getText().toString())) {
				mPhoneEdit.setText(getFilterUserData().get(0).getUserName());
			}
		}
		setEditTextWithShadow(mPhoneEdit, iv_more, popView, m_ll_userName, getFilterUserData(), iv_account_delete,
				dkm_mobile_login_ll_username_out, "mobile_login_phonenum_infocus");
		setEditTextWithShadow(mVerificationCodeEdit, null, null, m_ll_veficode, getFilterUserData(), iv_account_delete,
				dkm_mobile_login_ll_veficode_out, "mobile_login_smscode_infocus");
	}

	private void initPopView() {
		ArrayList<UserData> filterUser = getFilterUserData();
		// popView is still null the first time this runs, so the adapter receives the real popup
		// through setPopView after it has been created below.
		dropDownAdapter = new MobileLoginAdapter(null, "DkmMobileLoginActivity", mContext, filterUser, mPhoneEdit, null,
				m_ll_userName, m_ll_veficode, null, null, iv_more, popView);
		ListView listView = new ListView(mContext);
		listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
		listView.setDividerHeight(1);
		// 设置轮廓焦点
		listView.setFocusable(false);
		listView.setAdapter(dropDownAdapter);
		// The popup takes the width of the username row and a fixed height of 100dp, and is
		// focusable so it takes input while open.
		popView = new PopupWindow(listView, m_ll_userName.getWidth(), (int) Utils.dpToPx(mContext, 100), true);

		popView.setFocusable(true);
		popView.setOutsideTouchable(true);
		int popImg = ResourcesUtil.getDrawableId(mContext, "dkmnew_gray_bg");
		Drawable popDraw = mContext.getResources().getDrawable(popImg);
		// A background drawable is set along with outside-touchable so that a touch outside the
		// list closes the popup.
		popView.setBackgroundDrawable(popDraw);
		dropDownAdapter.setPopView(popView);
		dropDownAdapter.notifyDataSetChanged();
	}

	public void setListener() {
		mCallbackAllow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A fast repeat tap is ignored, so a quick second tap cannot open the next dialog
				// twice.
				if (CheckDoubleClick.isFastDoubleClick()) {
					return;
				}
				DkmDialogManager.show(mContext, DkmDialogManager.MenuLoginTypeSelect);
				DkmDialogManager.dismiss(DkmDialogManager.MenuMobileLogin);
				DkmUpdataEventCls.trackEvent("mobile_login_callbackallow_click", null);
				// Marks that the user went back to type selection; a later successful login tracks
				// twice_operation_login_success and clears this flag.
				DkmDialogManager.twiceOperationFlag = true;

			}
		});

		tv_fastlogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (CheckDoubleClick.isFastDoubleClick()) {
					return;
				}

				// Guest login is started before this dialog is dismissed; the activity context is
				// cast to Activity for that call.
				DkmUserModel.SdkGuestlogin((Activity) mContext);
				DkmDialogManager.dismiss(DkmDialogManager.MenuMobileLogin);
				DkmUpdataEventCls.trackEvent("mobile_login_guest_login_btn_click", null);

			}
		});
		tv_account_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (CheckDoubleClick.isFastDoubleClick()) {
					return;
				}
				DkmDialogManager.show(mContext, DkmDialogManager.MenuLogin);
				DkmDialogManager.dismiss(DkmDialogManager.MenuMobileLogin);
				DkmUpdataEventCls.trackEvent("mobile_login_account_login_btn_click", null);

			}
		});
		iv_account_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPhoneEdit.setText("");
				// Clearing also re-enables the field, so it can be edited again after it was
				// disabled.
				mPhoneEdit.setEnabled(true);
			}
		});

		mPhoneEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPhoneEdit.setCursorVisible(true);// 再次点击显示光标
			}
		});
		mMobileLoginBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String phone = mPhoneEdit.getText().toString().trim();
				String code = mVerificationCodeEdit.getText().toString().trim();

				MobileLogin(phone, code);
			}
		});

		mSendCodeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone = mPhoneEdit.getText().toString().trim();
				SortedMap<String, String> sdkParam = new TreeMap<>();
				// Tracking depends on the phone status: -1 records empty_click and 1 records
				// code_click, while any other status records nothing. Validation follows either
				// way.
				switch (Utils.getPhoneStatus(phone)) {

				case -1:
					sdkParam.put("ext1", "mobile_login");
					sdkParam.put("ext2", phone);
					DkmUpdataEventCls.trackEventForParam("empty_click",
							sdkParam);
					break;
				case 1:
					sdkParam.put("ext1", "mobile_login");
					sdkParam.put("ext2", phone);
					DkmUpdataEventCls.trackEventForParam("code_click",
							sdkParam);

					break;
				}
				if (TextUtils.isEmpty(phone)) {
					ToastUtil.showToast(mContext, "手机号码不能为空");
				} else if (phone.length() < 8) {
					ToastUtil.showToast(mContext, "手机号码不能小于8位");
				} else {
					dkmHttp.SdkSmsCode(phone, "general", "mobile_login", new dkmHttp.HttpCallback() {

						@Override
						public void onSuccess(JSONObject json) {
							// The countdown on the send button starts only after the server
							// accepts the request; onFail and onComplete take no action.
							DkmCommonModel.beginTimeTask((Activity) mContext, mSendCodeBtn);
							DkmUpdataEventCls.trackEvent("mobile_login_get_veticode_click", null);

						}

						@Override
						public void onMessage(String info) {
							ToastUtil.showToast(mContext, info);
						}

						@Override
						public void onFail(JSONObject json) {
						}

						@Override
						public void onComplete() {
						}
					});
				}
			}
		});

	}

	/**
	 * The click event is tracked before validation, so every tap counts, even with bad input. The
	 * checks run in order: empty phone, fewer than 8 characters, more than 12, empty code. For
	 * example, an 11-digit phone with a code passes all four and sends the login request.
	 */
	private void MobileLogin(final String phone, final String vericode) {

		DkmUpdataEventCls.trackEvent("mobile_login_btn_click", null);
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.showToast(mContext, "手机号码不能为空");
		} else if (phone.length() < 8) {
			ToastUtil.showToast(mContext, "手机号码不能小于8位");
		} else if (phone.length() > 12) {
			ToastUtil.showToast(mContext, "请输入正确格式的手机号码");
		} else if (TextUtils.isEmpty(vericode)) {
			ToastUtil.showToast(mContext, "验证码不能为空");
		} else {
			// The progress dialog is shown before the request, and onComplete is the only place it
			// is closed.
			final ProgressDialog dialog = ProgressDialog.createDialog(mContext);
			dialog.setMessage("加载中...");
			dialog.show();
			dkmHttp.SdkLoginV4(phone, vericode, new dkmHttp.HttpCallback() {
				@Override
				public void onSuccess(JSONObject json) {

					if (DkmDialogManager.twiceOperationFlag) {
						DkmUpdataEventCls.trackEvent("twice_operation_login_success", null);

					}
					// Resets the login type marker to 0 and clears the return-to-selection flag
					// once the login has succeeded.
					DkmDialogManager.dkmLoginTypeFlag = 0;
					DkmDialogManager.twiceOperationFlag = false;
					// 本地保存一下账号
					SharePreferencesHelper.getInstance().setCommonPreferences(x.app(), Context.MODE_PRIVATE,
							"data", "dkm_mobile_login_username", phone);
					String sdk_token = json.optString("sdk_token");
					// Stores the login info with the response JSON, the phone as the account name,
					// the token, and true.
					DkmUserModel.saveTokenSuccessLoginInfo(mContext, json, phone, sdk_token, true);
					// 发送logout之后重新登录的事件
					if (DKMPlatform.sdkLogoutFlag) {
						// A re-login after logout is tracked once, then sdkLogoutFlag is cleared
						// so later logins are not counted again.
						DkmUpdataEventCls.trackEventForParam("logout_twice_operation", "ext1", "2");
						DKMPlatform.sdkLogoutFlag = false;
					}
					String user_id = json.optString("user_id");
					// optInt returns 0 when "is_new" is missing, so only an explicit 1 reports a
					// phone registration with the user id.
					int isNewUser = json.optInt("is_new");
					if (1 == isNewUser) {
						AKStatistics.getInstance().setRegisterWithAccountID(user_id, "phone");
					}

					AKLogUtil.d("SdkUserPhoneLogin user_id - isNewUser= " + user_id + "-" + isNewUser);
				}

				@Override
				public void onMessage(String info) {
					ToastUtil.showToast(mContext, info);
				}

				@Override
				public void onFail(JSONObject json) {
					if (json != null) {
						AKLogUtil.d("SdkMobileLogin json = " + json.toString());
					}
				}

				@Override
				public void onComplete() {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
				}
			});

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// 监听到返回按钮点击事件
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DkmDialogManager.show(mContext, DkmDialogManager.MenuLoginTypeSelect);
			DkmDialogManager.dismiss(DkmDialogManager.MenuMobileLogin);
			DkmUpdataEventCls.trackEvent("mobile_login_keycode_back", null);
			DkmDialogManager.twiceOperationFlag = true;
			return true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	/**
	 * Keeps only users whose type is exactly "2" and always returns a new list, which is empty
	 * when none match.
	 */
	private ArrayList<UserData> getFilterUserData() {
		ArrayList<UserData> filterUser = new ArrayList<>();
		for (UserData user : mAllUsers) {
			String userType = user.getUsertype();

			if (!StringUtil.isEmpty(userType) && "2".equals(userType)) {
				filterUser.add(user);
			}
		}
		return filterUser;
	}

	public void processLogic() {

		ArrayList<UserData> filterUser = getFilterUserData();
		// With no matching users there is nothing to drop down, so the more arrow is removed from
		// the layout and the delete icon is hidden but keeps its space.
		if (filterUser == null || (filterUser != null && filterUser.size() < 1)) {
			iv_more.setVisibility(View.GONE);
			iv_account_delete.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

	}

}

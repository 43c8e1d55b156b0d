/*
 * Holds the signed-in account in a static field and runs the login paths: account and password,
 * saved token, guest and phone code. Each path shows a progress dialog, calls a dkmHttp request
 * and handles its callback. On success each path first passes the response to reanlInfo, which may
 * show real-name and minor-limit dialogs. It then passes it to parseSuccessLogin for password
 * login, or to saveTokenSuccessLoginInfo for the others. Those two build a DkmUserInfo, store it
 * here, copy ids and tokens into the AkSDKConfig globals, persist the account, fire the configured
 * login callback and then start the follow-up auth, notice or phone-binding steps, while changePwd
 * updates the cached password after a server-side change.
 */
package com.obbenex.sdk.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import cc.sylerel.DkmUserInfo;
import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.plugin.AKStatistics;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.AppUtil;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.SharePreferencesHelper;
import cc.sylerel.framework.util.StringUtil;
import cc.sylerel.framework.util.ToastUtil;
import cc.sylerel.framework.util.UserData;
import cc.sylerel.framework.util.UserDateCacheUtil;
import cc.sylerel.framework.util.dkmHttp;
import cc.sylerel.framework.utils.x;
import cc.sylerel.openapi.AkSDK;
import cc.sylerel.publicclass.dkm.crash.DkmBuriedPointConstant;
import cc.sylerel.publicclass.dkm.event.DkmUpdataEventCls;

import com.obbenex.sdk.DKMConfigManager;
import com.obbenex.sdk.DKMPlatform;
import com.obbenex.sdk.activity.DkmAccountSaftbind;
import com.obbenex.sdk.activity.DkmAuth;
import com.obbenex.sdk.activity.DkmBSNewPandaTipsDialog;
import com.obbenex.sdk.activity.DkmDialogManager;
import com.obbenex.sdk.activity.DkmGoWebsiteActivity;
import com.obbenex.sdk.activity.DkmNewAuthDialog;
import com.obbenex.sdk.activity.DkmNewLogin;
import com.obbenex.sdk.activity.DkmNewPandaTipsDialog;
import com.obbenex.sdk.activity.DkmSaftbind;
import com.obbenex.sdk.aidl.FloatBallPlugin;
import com.obbenex.sdk.aidl.NoticePlugin;
import com.obbenex.sdk.listener.DkmCallBack;
import com.obbenex.sdk.result.DkmBaseResult;
import com.obbenex.sdk.result.DkmLoginResult;
import com.obbenex.sdk.view.ProgressDialog;
import com.obbenex.sdk.view.TipsDialog;
import com.obbenex.sdk.view.welcomeToast;

import java.util.ArrayList;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * All members are static, so the class is used without instances and its state lasts as long as
 * the process.
 */
public class DkmUserModel {

	/**
	 * The current signed-in user, where null means logged out; in this class it is written only
	 * through setLoginUserInfo, which both success handlers call before the login callback fires.
	 */
	private static DkmUserInfo user;

	/**
	 * Both branches store the argument as given, so passing null logs the user out and any other
	 * value replaces the previous user.
	 */
	public static void setLoginUserInfo(DkmUserInfo loginUser) {
		if (loginUser == null) {
			user = null;
		} else {
			user = loginUser;
		}
	}

	public static DkmUserInfo getLoginUserInfo() {
		return user;
	}

	/**
	 * Returns the same field as getLoginUserInfo; isLogin reads through this accessor.
	 */
	public static DkmUserInfo getUser() {
		return user;
	}

	/**
	 * True exactly when a user object is stored; no token or session check is made.
	 */
	public static boolean isLogin() {
		return getUser() == null ? false : true;
	}

	/**
	 * Returns the stored user's token, or null when no one is signed in.
	 */
	public static String getUserToken() {
		return user == null ? null : user.getToken();
	}

	/**
	 * Delegates to UserDateCacheUtil; the in-memory user is not consulted.
	 */
	public static boolean isGuestLogin(Context context) {
		return UserDateCacheUtil.isGuestLogin(context);
	}

	/**
	 * Password login. It clears the register-dialog close flag, records the login tap and shows a
	 * progress dialog that onComplete dismisses. The request depends on AK_PARTNERID: for any
	 * value other than "250" it sends a sorted parameter map carrying the stored partner_out,
	 * which defaults to "0"; for "250" it uses the plain overload and remembers the entered user
	 * name. Both success handlers run reanlInfo before parseSuccessLogin, with isMobile false.
	 */
	@SuppressLint("DefaultLocale")
	public static void login(final Activity context, final String userName, final String password) {
		DkmDialogManager.authDialogCanCloseRegister = false;
		AKStatistics.getInstance().onLoginBtn("");
		// The dialog is final so that the anonymous callback's onComplete can dismiss it.
		final ProgressDialog dialog = ProgressDialog.createDialog(context);
		dialog.setMessage("用户登录");
		dialog.show();

		String AK_PARTNERID = PlatformConfig.getInstance().getData("AK_PARTNERID", "");
		if (!"250".equals(AK_PARTNERID)) {
			// A TreeMap keeps the keys sorted, as the SortedMap parameter of SdkUserLogin
			// requires; partner_out is the only entry added here.
			SortedMap<String, String> loginParam = new TreeMap<String, String>();
			String localPartner_out = SharePreferencesHelper.getInstance().getCommonPreferences(
					AkSDK.getInstance().getActivity(), Context.MODE_PRIVATE, "data", "partner_out", "0");
			loginParam.put("partner_out", localPartner_out);

			dkmHttp.SdkUserLogin(loginParam, userName, password, new dkmHttp.HttpCallback() {

				@Override
				public void onSuccess(JSONObject json) {
					json.optString("user_id");
					reanlInfo(context, json);
					parseSuccessLogin(context, json, userName, password, false);
					// A pending logout flag is reported once with ext1 "3" and then cleared, so a
					// later login does not report it again.
					if (DKMPlatform.sdkLogoutFlag) {
						DkmUpdataEventCls.trackEventForParam("logout_twice_operation", "ext1",
								"3");
						DKMPlatform.sdkLogoutFlag = false;
					}
				}

				@Override
				public void onMessage(String message) {
				}

				@Override
				public void onFail(JSONObject json) {
					// A null failure body shows nothing; the progress dialog still closes in
					// onComplete.
					if (json != null) {
						int code = json.optInt("code");
						// State -2 starts the whole login again with the same credentials,
						// including a new progress dialog; the code switch below still runs for
						// this same response.
						if (json.optInt("state") == -2) {
							login(context, userName, password);
						}

						JSONObject data = json.optJSONObject("data");
						// limit stays 0 when the data object or its limit key is missing, which
						// sends code 103 to the reset-password dialog.
						int limit = 0;
						if (data != null) {
							limit = data.optInt("limit");
						}

						String message = json.optString("message", "");
						switch (code) {
						// Code 278 always shows the reset-password tips dialog. Its negative-click
						// handler logs the self-help event, closes the manager's dialogs and opens
						// the forget-password menu; the positive-click handler only dismisses.
						case 278:
							final TipsDialog dialog = new TipsDialog(context, "",
									ResourcesUtil.getStringFormResouse(context, "dkm_reset_pwd_error_tips"),
									ResourcesUtil.getStringFormResouse(context, "dkm_cancel"),
									ResourcesUtil.getStringFormResouse(context, "dkm_reset_pwd"),
									new TipsDialog.OnDialogOperateListener() {
										@Override
										public void onNegativeButtonClick(Dialog alertdialog) {
											if (alertdialog != null && alertdialog.isShowing()) {
												DkmUpdataEventCls.trackEvent("error_pwd_show_self_help_btn_click",
														null);
												DkmDialogManager.onDestory();
												DkmDialogManager.show(context, DkmDialogManager.MenuForgetpwd);
												alertdialog.dismiss();
											}
										}

										@Override
										public void onPositiveButtonClick(Dialog alertdialog) {
											if (alertdialog != null && alertdialog.isShowing()) {
												alertdialog.dismiss();
											}
										}
									});
							dialog.show();
							break;
						case 103:
							// Example: data {"limit":2} gives limit 2 and only a toast of the
							// server message, while a missing data object or a limit of 0 shows
							// the same reset-password dialog as code 278.
							AKLogUtil.d("limitArray = " + limit);
							if (limit > 0) {
								ToastUtil.showToast(context, message);
							} else {
								final TipsDialog reset_pwd_dialog = new TipsDialog(context, "",
										ResourcesUtil.getStringFormResouse(context, "dkm_reset_pwd_error_tips"),
										ResourcesUtil.getStringFormResouse(context, "dkm_cancel"),
										ResourcesUtil.getStringFormResouse(context, "dkm_reset_pwd"),
										new TipsDialog.OnDialogOperateListener() {
											@Override
											public void onNegativeButtonClick(Dialog alertdialog) {
												if (alertdialog != null && alertdialog.isShowing()) {
													DkmUpdataEventCls.trackEvent("error_pwd_show_self_help_btn_click",
															null);
													DkmDialogManager.onDestory();
													DkmDialogManager.show(context, DkmDialogManager.MenuForgetpwd);
													alertdialog.dismiss();
												}
											}

											@Override
											public void onPositiveButtonClick(Dialog alertdialog) {
												if (alertdialog != null && alertdialog.isShowing()) {
													alertdialog.dismiss();
												}
											}
										});
								reset_pwd_dialog.show();
							}
							break;
						default:
							// Any other code shows the server message as a toast, and nothing when
							// the message is empty.
							if (!StringUtil.isEmpty(message)) {
								ToastUtil.showToast(context, message);
							}
							break;
						}
					}
				}

				@Override
				public void onComplete() {
					try {
						// Any exception thrown while dismissing is printed and swallowed, so
						// onComplete never propagates it.
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} else {
			// This overload takes no parameter map, so partner_out is not sent in this branch.
			dkmHttp.SdkUserLogin(userName, password, new dkmHttp.HttpCallback() {

				@Override
				public void onSuccess(JSONObject json) {
					json.optString("user_id");
					// The twice-operation flag is reported before it is cleared below, and the
					// login-type flag is reset to 0; this branch does not check the logout flag.
					if (DkmDialogManager.twiceOperationFlag) {
						DkmUpdataEventCls.trackEvent("twice_operation_login_success", null);
					}
					// Stores the entered user name under dkm_account_login_username; only this
					// branch writes that key.
					SharePreferencesHelper.getInstance().setCommonPreferences(x.app(), Context.MODE_PRIVATE, "data",
							"dkm_account_login_username", userName);
					DkmDialogManager.dkmLoginTypeFlag = 0;
					DkmDialogManager.twiceOperationFlag = false;
					reanlInfo(context, json);
					parseSuccessLogin(context, json, userName, password, false);
				}

				@Override
				public void onFail(JSONObject json) {
					if (json != null) {
						int code = json.optInt("code");
						// The retry on state -2 and the handling of codes 278, 103 and others are
						// the same as in the other branch.
						if (json.optInt("state") == -2) {
							login(context, userName, password);
						}

						JSONObject data = json.optJSONObject("data");
						int limit = 0;
						if (data != null) {
							limit = data.optInt("limit");
						}
						String message = json.optString("message", "");
						switch (code) {
						case 278:

							final TipsDialog dialog = new TipsDialog(context, "",
									ResourcesUtil.getStringFormResouse(context, "dkm_reset_pwd_error_tips"),
									ResourcesUtil.getStringFormResouse(context, "dkm_cancel"),
									ResourcesUtil.getStringFormResouse(context, "dkm_reset_pwd"),
									new TipsDialog.OnDialogOperateListener() {
										@Override
										public void onNegativeButtonClick(Dialog alertdialog) {
											if (alertdialog != null && alertdialog.isShowing()) {
												DkmUpdataEventCls.trackEvent("error_pwd_show_self_help_btn_click",
														null);
												DkmDialogManager.onDestory();
												DkmDialogManager.show(context, DkmDialogManager.MenuForgetpwd);
												alertdialog.dismiss();
											}
										}

										@Override
										public void onPositiveButtonClick(Dialog alertdialog) {
											if (alertdialog != null && alertdialog.isShowing()) {
												alertdialog.dismiss();
											}
										}
									});
							dialog.show();
							break;
						case 103:
							AKLogUtil.d("limitArray = " + limit);
							if (limit > 0) {
								ToastUtil.showToast(context, message);
							} else {
								final TipsDialog reset_pwd_dialog = new TipsDialog(context, "",
										ResourcesUtil.getStringFormResouse(context, "dkm_reset_pwd_error_tips"),
										ResourcesUtil.getStringFormResouse(context, "dkm_cancel"),
										ResourcesUtil.getStringFormResouse(context, "dkm_reset_pwd"),
										new TipsDialog.OnDialogOperateListener() {
											@Override
											public void onNegativeButtonClick(Dialog alertdialog) {
												if (alertdialog != null && alertdialog.isShowing()) {
													DkmUpdataEventCls.trackEvent("error_pwd_show_self_help_btn_click",
															null);
													DkmDialogManager.onDestory();
													DkmDialogManager.show(context, DkmDialogManager.MenuForgetpwd);
													alertdialog.dismiss();
												}
											}

											@Override
											public void onPositiveButtonClick(Dialog alertdialog) {
												if (alertdialog != null && alertdialog.isShowing()) {
													alertdialog.dismiss();
												}
											}
										});
								reset_pwd_dialog.show();
							}
							break;
						default:
							if (!StringUtil.isEmpty(message)) {
								ToastUtil.showToast(context, message);
							}
							break;
						}
					}
				}

				@Override
				public void onMessage(String message) {
				}

				@Override
				public void onComplete() {
					try {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}

	}

	/**
	 * Logs in with a stored user id and sdk token. Success passes the username and sdk_token from
	 * the response to saveTokenSuccessLoginInfo, and a pending logout flag is reported with ext1
	 * "4". Server messages are shown as toasts.
	 */
	@SuppressLint("DefaultLocale")
	public static void SdkTokenlogin(final Activity context, final String user_id, final String sdkToken) {
		AKStatistics.getInstance().onLoginBtn("");
		final ProgressDialog dialog = ProgressDialog.createDialog(context);
		dialog.setMessage("用户登录");
		dialog.show();

		dkmHttp.SdkUserTokenLogin(user_id, sdkToken, new dkmHttp.HttpCallback() {

			@Override
			public void onSuccess(JSONObject json) {
				String username = json.optString("username");
				String sdk_token = json.optString("sdk_token");
				reanlInfo(context, json);
				saveTokenSuccessLoginInfo(context, json, username, sdk_token, false);
				if (DKMPlatform.sdkLogoutFlag) {
					DkmUpdataEventCls.trackEventForParam("logout_twice_operation", "ext1", "4");
					DKMPlatform.sdkLogoutFlag = false;
				}
			}

			@Override
			public void onMessage(String message) {
				ToastUtil.showToast(context, message);
			}

			@Override
			public void onFail(JSONObject json) {
				// State -2 retries with the same id and token and returns, so the login menu is
				// not opened. Any other failure, including a null body, closes the manager's
				// dialogs and opens the new-login menu switched to its mobile view.
				if (json != null) {
					int statecode = json.optInt("state");
					if (statecode == -2) {
						SdkTokenlogin(context, user_id, sdkToken);
						return;
					}
				}
				DkmDialogManager.onDestory();
				DkmDialogManager.show(context, DkmDialogManager.MenuNewLogin);
				DkmNewLogin.getInstance(context).showMobileLogin();
			}

			@Override
			public void onComplete() {
				try {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Guest login needs no input; the server returns the username, sdk_token and user_id used to
	 * finish the login through saveTokenSuccessLoginInfo.
	 */
	@SuppressLint("DefaultLocale")
	public static void SdkGuestlogin(final Activity context) {
		AKStatistics.getInstance().onLoginBtn("");
		final ProgressDialog dialog = ProgressDialog.createDialog(context);
		dialog.setMessage("游客登录");
		dialog.show();

		dkmHttp.SdkGuestLogin(new dkmHttp.HttpCallback() {

			@Override
			public void onSuccess(JSONObject json) {
				String username = json.optString("username");
				String sdk_token = json.optString("sdk_token");
				String user_id = json.optString("user_id");
				reanlInfo(context, json);
				saveTokenSuccessLoginInfo(context, json, username, sdk_token, false);
				// The register-success flag is set for every successful guest login, but the
				// registration statistic is recorded only when is_new is 1. So a returning guest
				// with is_new 0 sets the flag but records nothing.
				DkmBuriedPointConstant.DKM_REGISTER_SUCCESS = true;
				int isNewUser = json.optInt("is_new");
				if (1 == isNewUser) {
					AKStatistics.getInstance().setRegisterWithAccountID(user_id, "visitors");
				}
				AKLogUtil.d("DKM_REGISTER_SUCCESS=id-newuser" + user_id + "-" + isNewUser);
			}

			@Override
			public void onMessage(String message) {
				ToastUtil.showToast(context, message);
			}

			@Override
			public void onFail(JSONObject json) {
				// Only state -2 is handled, by retrying the guest login; other failures leave just
				// the dismissed progress dialog.
				if (json != null) {
					int statecode = json.optInt("state");
					if (statecode == -2) {
						SdkGuestlogin(context);
					}
				}
			}

			@Override
			public void onComplete() {
				try {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Shows real-name and minor-limit dialogs from the optional reanl_info object of a login
	 * response, and does nothing when that object is absent. With is_kick_off 1 the dialog depends
	 * on idno_state 0 or 2; otherwise only idno_state 2 shows the rules dialog. Missing keys
	 * default to is_kick_off 0, idno_state -1, limit_type 0 and an empty message, so a reanl_info
	 * without these keys shows nothing.
	 */
	public static void reanlInfo(final Context context, JSONObject json) {
		JSONObject reanl_info = json.optJSONObject("reanl_info");
		if (reanl_info != null) {
			final int is_kick_off = reanl_info.optInt("is_kick_off");
			int idno_state = reanl_info.optInt("idno_state", -1);
			final int limit_type = reanl_info.optInt("limit_type", 0);
			final String dataMsg = reanl_info.optString("msg", "");
			// 强制下线
			if (is_kick_off == 1) {
				// 认证结果状态提示
				switch (idno_state) {
				// With idno_state 0, the auth dialog with the server message is shown only when
				// limit_type is 2; other limit types show nothing.
				case 0:
					if (limit_type == 2) {
						DkmNewAuthDialog auth = new DkmNewAuthDialog(context, "login",
								"亲爱的玩家，", dataMsg, 
								ResourcesUtil.getDrawableId(context, "dkm_new_auth_btn_positive"),
								ResourcesUtil.getDrawableId(context, "dkm_new_auth_btn_negative_exit"));
						auth.show();
					}
					break;

				/**
				 * 认证未成年人，并且强制提示下线
				 */
				case 2:
					// With idno_state 2 and kick-off, a non-zero limit_type first shows a tips
					// dialog whose text is chosen for limit_type 1 or 2; other non-zero values
					// leave the text empty. The rules dialog further down is then shown in every
					// case, including limit_type 0.
					String orientation = PlatformConfig.getInstance().getData("orientation", "");
					String title = "亲爱的玩家:";
					String content = "";
					String readContent = "";
					// Button background ids stay 0 unless orientation is "1", which picks the
					// _port drawables, or "0", which picks the _land ones; an empty or any other
					// value keeps 0.
					int rightBg = 0;
					int leftBg = 0;
					if (limit_type != 0) {
						if (limit_type == 1) {
							content = "尊敬的玩家，鉴于您提供的实名认证信息，系统判断为未成年人。应国家政策的要求，未成年人每日晚上10 点--次日8点禁止进入游戏。";
							readContent = "您已被强制下线。";
							if (!StringUtil.isEmpty(orientation)) {
								if ("1".equals(orientation)) {
									rightBg = ResourcesUtil.getDrawableId(context, "dkm_new_panda_tips_dialog_btn_dialog_positive_bg_port");
									leftBg = ResourcesUtil.getDrawableId(context, "dkm_new_panda_tips_dialog_btn_dialog_negative_bg_port");
								} else if ("0".equals(orientation)) {
									rightBg = ResourcesUtil.getDrawableId(context, "dkm_new_panda_tips_dialog_btn_dialog_positive_bg_land");
									leftBg = ResourcesUtil.getDrawableId(context, "dkm_new_panda_tips_dialog_btn_dialog_negative_bg_land");
								}
							}
						} else if (limit_type == 2) {
							content = "\u00a0尊敬的玩家，鉴于您提供的实名认证信息，系统判断为未成年人。应国家政策的要求，未成年人法定节假日期间每日游戏时间不超过3 小时，其他时间每日不超过1.5 小时。";
							readContent = "您已被强制下线。";
							if (!StringUtil.isEmpty(orientation)) {
								if ("1".equals(orientation)) {
									rightBg = ResourcesUtil.getDrawableId(context, "dkm_new_panda_tips_dialog_btn_dialog_positive_bg_port");
									leftBg = ResourcesUtil.getDrawableId(context, "dkm_new_panda_tips_dialog_btn_dialog_negative_bg_port");
								} else if ("0".equals(orientation)) {
									rightBg = ResourcesUtil.getDrawableId(context, "dkm_new_panda_tips_dialog_btn_dialog_positive_bg_land");
									leftBg = ResourcesUtil.getDrawableId(context, "dkm_new_panda_tips_dialog_btn_dialog_negative_bg_land");
								}
							}
						}
						DkmNewPandaTipsDialog newpandaTipsDialog = new DkmNewPandaTipsDialog(context, title, content, readContent,
								rightBg, leftBg,
								new DkmNewPandaTipsDialog.OnDialogOperateListener() {
									@Override
									public void onPositiveButtonClick(Dialog dialog) {
										// A positive click opens the kefuonline page in
										// DkmGoWebsiteActivity, with a URL built from the sNewUid
										// and sSdkToken current at click time; the dialog is not
										// dismissed here.
										String url = dkmHttp.SdkOpenUrl(AkSDKConfig.sNewUid, AkSDKConfig.sSdkToken,
												"kefuonline");
										Intent i = new Intent();
										i.setClass(context, DkmGoWebsiteActivity.class);
										i.putExtra("url", url);
										context.startActivity(i);
									}

									@Override
									public void onNegativeButtonClick(Dialog dialog) {
										// A negative click dismisses the dialog, finishes the
										// SDK's current activity when there is one, then kills the
										// process and exits, which ends the app.
										dialog.dismiss();
										if (AkSDK.getInstance().getActivity() != null) {
											AkSDK.getInstance().getActivity().finish();
										}
										android.os.Process.killProcess(android.os.Process.myPid());
										System.exit(0);
									}
								});
						newpandaTipsDialog.show();
					}

					// The rules dialog reuses readContent from above, so with limit_type 1 or 2 it
					// also carries the forced-offline line. The button backgrounds are chosen
					// again from orientation by the same rule.
					content = "根据国家新闻版署发出《关于防止未成年人沉迷网络游戏的通知》规定，网络游戏账号需要使用有效身份证进行实名认证，账号为未成年人受到以下限制：\n（1）每天22时至次日8时，本游戏未成年人禁止登陆。\n（2）每日游戏时长不得超过1.5小时，法定节假日不得超过3小时。\n（3）不满8周岁，本游戏不提供充值服务。\n（4）8岁至16周岁，单次充值不超过50元，当月累计充值不超过200元。\n16周岁至18周岁，单次充值不超过100元，月累计充值不超过400元。";

					if (!StringUtil.isEmpty(orientation) && "1".equals(orientation)) {
						rightBg = ResourcesUtil.getDrawableId(context, "dkm_new_panda_tips_dialog_btn_dialog_positive_bg_port");
						leftBg = ResourcesUtil.getDrawableId(context, "dkm_new_panda_tips_dialog_btn_dialog_negative_bg_port");
					} else if (!StringUtil.isEmpty(orientation) && "0".equals(orientation)) {
						rightBg = ResourcesUtil.getDrawableId(context, "dkm_new_panda_tips_dialog_btn_dialog_positive_bg_land");
						leftBg = ResourcesUtil.getDrawableId(context, "dkm_new_panda_tips_dialog_btn_dialog_negative_bg_land");
					}

					DkmBSNewPandaTipsDialog bsnewPanda = new DkmBSNewPandaTipsDialog(context, "login", title, content,
							readContent, rightBg, leftBg,
							new DkmBSNewPandaTipsDialog.OnDialogOperateListener() {

								// A positive click does nothing here; a negative click only
								// dismisses.
								@Override
								public void onPositiveButtonClick(Dialog dialog) {

								}

								@Override
								public void onNegativeButtonClick(Dialog dialog) {
									dialog.dismiss();
								}
							});
					bsnewPanda.show();

					break;
				}
			} else
			// 不限制
			if (2 == idno_state) {
				// Without kick-off, idno_state 2 shows only the rules dialog of type login, with
				// an empty readContent and no forced-offline line.
				String orientation = PlatformConfig.getInstance().getData("orientation", "");
				String title = "亲爱的玩家:";
				String readContent = "";
				int rightBg = 0;
				int leftBg = 0;
				String type = "login";
				String content = "根据国家新闻版署发出《关于防止未成年人沉迷网络游戏的通知》规定，网络游戏账号需要使用有效身份证进行实名认证，账号为未成年人受到以下限制："
						+ "\n（1）每天22时至次日8时，本游戏未成年人禁止登陆。"
						+ "\n（2）每日游戏时长不得超过1.5小时，法定节假日不得超过3小时。"
						+ "\n（3）不满8周岁，本游戏不提供充值服务。"
						+ "\n（4）8岁至16周岁，单次充值不超过50元，当月累计充值不超过200元。"
						+ "\n16周岁至18周岁，单次充值不超过100元，月累计充值不超过400元。";
				if (!StringUtil.isEmpty(orientation)) {
					if ("1".equals(orientation)) {
						rightBg = ResourcesUtil.getDrawableId(context, "dkm_new_panda_tips_dialog_btn_dialog_positive_bg_port");
						leftBg = ResourcesUtil.getDrawableId(context, "dkm_new_panda_tips_dialog_btn_dialog_negative_bg_port");
					} else if ("0".equals(orientation)) {
						rightBg = ResourcesUtil.getDrawableId(context, "dkm_new_panda_tips_dialog_btn_dialog_positive_bg_land");
						leftBg = ResourcesUtil.getDrawableId(context, "dkm_new_panda_tips_dialog_btn_dialog_negative_bg_land");
					}
				}
				
				DkmBSNewPandaTipsDialog bsnewPanda = new DkmBSNewPandaTipsDialog(context, type, title, content,readContent,
						rightBg, leftBg,
						new DkmBSNewPandaTipsDialog.OnDialogOperateListener() {

							@Override
							public void onPositiveButtonClick(Dialog dialog) {

							}

							@Override
							public void onNegativeButtonClick(Dialog dialog) {
								dialog.dismiss();
							}
						});
				bsnewPanda.show();
				
			}
		}
	}

	/**
	 * Stores the string YES or NO under firstReg in the data preferences.
	 */
	public static void setFirstRegister(boolean firstreg) {
		if (firstreg) {
			SharePreferencesHelper.getInstance().setCommonPreferences(x.app(), Context.MODE_PRIVATE, "data", "firstReg", "YES");
		} else {
			SharePreferencesHelper.getInstance().setCommonPreferences(x.app(), Context.MODE_PRIVATE, "data", "firstReg", "NO");
		}
	}

	/**
	 * An absent key reads as YES, so a fresh install reports true until a successful login calls
	 * setFirstRegister(false).
	 */
	public static boolean getFirstRegister() {
		String firstreg = SharePreferencesHelper.getInstance().getCommonPreferences(x.app(), Context.MODE_PRIVATE, "data", "firstReg",
				"YES"); // 默认是第一次注册
		return firstreg.equals("YES") ? true : false;
	}

	/**
	 * Finishes a password login. Without a registered login callback it only shows a toast and
	 * returns, leaving the stored user unchanged. Otherwise it builds a DkmUserInfo with the given
	 * name and password, stores it, merges the account into the platform list, sets the
	 * AkSDKConfig globals, saves the login, reports success and then opens the auth or bind step.
	 * Any exception in these steps is sent to the callback with code -1, the exception text and no
	 * user.
	 */
	public static void parseSuccessLogin(Context context, JSONObject userObj, String username, String password, boolean isMobile) {
		DkmCallBack<DkmLoginResult> callBack = DKMConfigManager.getLoginCallback();
		if (callBack == null) {
			ToastUtil.showToast(context, "请设置登陆监听！");
			return;
		}
		try {
			DkmUserInfo userInfo = new DkmUserInfo();
			userInfo.setUserId(userObj.optString("user_id"));
			String token = userObj.optString("token");
			String sdk_token = userObj.optString("sdk_token");
			// id_check defaults to "0" when absent, and the global flag becomes true only for "1".
			String idno_check = "0";
			if (userObj.has("id_check"))
				idno_check = userObj.optString("id_check");
			String userType=userObj.optString("user_type"); 
			DKMConfigManager.idno_check = idno_check.equals("1") ? true : false;

			userInfo.setUserName(username);
			userInfo.setSpecialUser(userObj.optString("specialUser"));
			userInfo.setUserStatus(userObj.optInt("userStatus"));
			userInfo.setNickName(userObj.optString("nick_name"));
			userInfo.setChannelId(userObj.optString("channelId"));
			userInfo.setGameId(userObj.optString("gameId"));
			userInfo.setPassword(password);
			userInfo.setToken(token);
			userInfo.setSdkToken(sdk_token);
			userInfo.setMobile(isMobile);
			userInfo.setPhone(userObj.optString("phone"));

			// optInt gives 0 for a missing bind_phone. An empty or non-numeric user_type makes
			// parseInt throw before setIdCheck runs, so both stay at the DkmUserInfo defaults; the
			// exception is printed and login continues.
			try {
				userInfo.setBindPhone(userObj.optInt("bind_phone"));
				userInfo.setUserType(Integer.parseInt(userObj.optString("user_type")));
				userInfo.setIdCheck(Integer.parseInt(idno_check));
			} catch (Exception e) {
				e.printStackTrace();
			}

			SharePreferencesHelper.getInstance().setCommonPreferences(x.app(), Context.MODE_PRIVATE, "data", "user_type",
					userObj.optString("user_type"));

			setLoginUserInfo(userInfo);
			String iTime = System.currentTimeMillis() + "";
			UserData userData = new UserData(userInfo.getUserId(), username, username, password, token, sdk_token, iTime, true,userType);
			// The account list comes from DKMPlatform, or from saved data when the platform has
			// none yet.
			ArrayList<UserData> userDatas = DKMPlatform.getInstance().getmAllUsers();
			// 第一次默认空
			if (userDatas == null) {
				userDatas = AppUtil.getAllUserData(context);
			}

			// Entries are matched by uid. A match keeps the existing entry and only fills in its
			// password when it is empty; with no match the new entry is appended and the list is
			// stored back on DKMPlatform. Example: a stored entry with uid 42 and an empty
			// password gains the password just used.
			boolean hasSameData = false;
			for (int i = 0; i < userDatas.size(); i++) {
				if (userData.getUid().equals(userDatas.get(i).getUid())) {
					hasSameData = true;
					if (StringUtil.isEmpty(userDatas.get(i).getPassword())) {
						userDatas.get(i).setPassword(userData.getPassword());
					}
				}
			}
			if (!hasSameData) {
				userDatas.add(userData);
				DKMPlatform.getInstance().setmAllUsers(userDatas);
			}

			DKMPlatform.getInstance().setUserData(userData);

			String nickName = userInfo.getNickName();
			// optString returns an empty string for a missing nick_name, so the welcome toast and
			// the third-party cache fall back to the user name.
			if (nickName.equals("")) {
				nickName = username;
			}
			// The uid, account and new uid all receive the same user id; the notice and kefuonline
			// requests in this class read sNewUid and sSdkToken from here.
			AkSDKConfig.sUid = userInfo.getUserId();
			AkSDKConfig.sAccount = userInfo.getUserId();
			AkSDKConfig.sNewUid = userInfo.getUserId();
			AkSDKConfig.sToken = userInfo.getToken();
			AkSDKConfig.sSdkToken = userInfo.getSdkToken();
			AkSDKConfig.sUserName = userInfo.getUserName();

			// User types 3 and 4 are saved through the third-party cache; every other type is
			// saved as a password login, written to file, and has the third-party flag cleared.
			switch (userInfo.getUserType()) {
			case 3:
			case 4:
				UserDateCacheUtil.saveThirdLoginUser(userInfo.getUserType(), userInfo.getUserId(), userInfo.getUserName(), userInfo.getToken(),
						userInfo.getSdkToken(), nickName);
				break;
			default:
				UserDateCacheUtil.saveLoginUser(context, username, password, false);
				AppUtil.saveDatatoFile(userData);
				UserDateCacheUtil.setThirdLoginType(false);
				break;
			}

			welcomeToast.Show(context, nickName);
			DkmDialogManager.onDestory();
			// When birdForPay is set, the success callback is skipped, but the rest of the login
			// bookkeeping below still runs.
			if (!DkmDialogManager.birdForPay) {
				callBack.onCallback(new DkmLoginResult(0, "登录成功", userInfo));
			}
			UserDateCacheUtil.setCanAutoLogin(true);
			FloatBallPlugin.getInstance().showFloatBall();
			setFirstRegister(false);// 登录后即为非首次注册用户
			AKStatistics.getInstance().setLoginSuccessBusiness(userObj.optString("user_id"));

			String open_id_check = "0";
			if (userObj.has("n_open_check_idcard"))
				open_id_check = userObj.optString("n_open_check_idcard");

			String is_check_id_card_type = "0";
			if (userObj.has("is_check_id_card_type"))
				is_check_id_card_type = userObj.optString("is_check_id_card_type");

			// is_check_id_card_type "1" makes the auth dialog closable and "2" makes it not
			// closable; any other value leaves the previous setting.
			if ("1".equals(is_check_id_card_type)) {
				DkmDialogManager.authDialogCanClose = true;
			} else if ("2".equals(is_check_id_card_type)) {
				DkmDialogManager.authDialogCanClose = false;
			}

			// n_open_check_idcard "1" opens the auth menu on the SDK activity and skips the bind
			// check. Otherwise a user with bind_phone 0, which includes a missing key, goes to
			// showbindDialog, which asks the server before showing anything.
			if (open_id_check.equals("1")) {// 打开实名认证
				DkmDialogManager.show(AkSDK.getInstance().getActivity(), DkmDialogManager.MenuAuth);
			} else if (userInfo.getBindPhone() == 0) {
				showbindDialog(context, userInfo);
			}

		} catch (Exception e) {
			e.printStackTrace();
			callBack.onCallback(new DkmLoginResult(-1, e.getMessage(), null));
		}
	}

	/**
	 * Changes the password on the server. On success, the new password is written only when
	 * username matches the platform's current UserData: to that record, its file, the stored login
	 * user when the names match, and the cached login, with autoLogin set to NO. In either case
	 * the callback, if given, gets code 1 and a success toast is shown. Failures and completion
	 * are ignored, and exceptions thrown while starting the request are printed.
	 */
	public static void changePwd(String userId, String sdk_token, final String username, final String password, final String resetpass,
			final DkmCallBack<DkmBaseResult> callBack) {
		try {
			dkmHttp.SdkEditPwdByOld(userId, sdk_token, password, resetpass, new dkmHttp.HttpCallback() {

				@Override
				public void onSuccess(JSONObject json) {
					UserData userData = DKMPlatform.getInstance().getUserData();
					if (username.equals(userData.getUserName())) {
						userData.setPassword(resetpass);
						AppUtil.saveDatatoFile(userData);
						if (DkmUserModel.getLoginUserInfo().getUserName().equals(username)) {
							DkmUserModel.getLoginUserInfo().setPassword(resetpass);
						}
						UserDateCacheUtil.saveLoginUser(AkSDK.getInstance().getActivity(), username, resetpass, false);
						SharePreferencesHelper.getInstance().setCommonPreferences(AkSDK.getInstance().getActivity(), Context.MODE_PRIVATE,
								"data", "autoLogin", "NO");
						DKMPlatform.getInstance().setUserData(userData);
					}

					if (callBack != null) {
						callBack.onCallback(new DkmBaseResult(1, "success"));
					}
					ToastUtil.showToast(AkSDK.getInstance().getActivity(), "修改密码成功！");
				}

				@Override
				public void onMessage(String message) {
					ToastUtil.showToast(AkSDK.getInstance().getActivity(), message);
				}

				@Override
				public void onFail(JSONObject json) {
				}

				@Override
				public void onComplete() {
				}
			});
		} catch (Exception ee) {
			ee.printStackTrace();
		}
	}

	/**
	 * 手机快捷登陆接口
	 */
	@SuppressLint("DefaultLocale")
	public static void phoneLogin(final Activity context, final String phoneNum, final String smsCode) {
		// Phone login finishes through saveTokenSuccessLoginInfo with isMobile true; a failure
		// body is only logged, and server messages arrive as toasts through onMessage.
		AKStatistics.getInstance().onLoginBtn("");
		final ProgressDialog dialog = ProgressDialog.createDialog(context);
		dialog.setMessage("手机登录");
		dialog.show();

		dkmHttp.SdkPhoneLogin(phoneNum, smsCode, new dkmHttp.HttpCallback() {

			@Override
			public void onSuccess(JSONObject json) {
				String username = json.optString("username");
				String sdk_token = json.optString("sdk_token");
				reanlInfo(context, json);
				saveTokenSuccessLoginInfo(context, json, username, sdk_token, true);
			}

			@Override
			public void onMessage(String message) {
				ToastUtil.showToast(context, message);
			}

			@Override
			public void onFail(JSONObject json) {
				if (json != null) {
					AKLogUtil.d("SdkUserLogin json = " + json.toString());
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

	/**
	 * Finishes token, guest and phone logins. Unlike parseSuccessLogin it takes no password: it
	 * looks one up in the platform account list by user name, and it does not add the account to
	 * that list. It clears the register-dialog close flag, fires the callback without a birdForPay
	 * check, and runs the follow-up notice or bind step according to the partner settings.
	 */
	public static void saveTokenSuccessLoginInfo(final Context context, JSONObject userObj, String username, String logintoken, boolean isMobile) {
		DkmDialogManager.authDialogCanCloseRegister = false;
		DkmCallBack<DkmLoginResult> callBack = DKMConfigManager.getLoginCallback();
		if (callBack == null) {
			ToastUtil.showToast(context, "请设置登陆监听！");
			return;
		}
		try {
			final DkmUserInfo userInfo = new DkmUserInfo();
			userInfo.setUserId(userObj.optString("user_id"));
			String token = userObj.optString("token");
			String sdk_token = userObj.optString("sdk_token");
			String userType=userObj.optString("user_type"); 
			String idno_check = "0";
			if (userObj.has("id_check"))
				idno_check = userObj.optString("id_check");

			DKMConfigManager.idno_check = idno_check.equals("1") ? true : false;

			userInfo.setUserName(username);
			userInfo.setSpecialUser(userObj.optString("specialUser"));
			userInfo.setUserStatus(userObj.optInt("userStatus"));
			userInfo.setNickName(userObj.optString("nick_name"));
			userInfo.setChannelId(userObj.optString("channelId"));
			userInfo.setGameId(userObj.optString("gameId"));
			userInfo.setPhone(userObj.optString("phone"));

			// The password stays "" when the list is null, empty or has no entry with this user
			// name. Example: a list holding user name abc with password p1 gives p1 for username
			// abc, and the first match wins.
			ArrayList<UserData> userDatas = DKMPlatform.getInstance().getmAllUsers();
			String password = "";
			userInfo.setPassword(password);
			if (userDatas != null && userDatas.size() > 0) {
				for (int i = 0; i < userDatas.size(); i++) {
					if (username.equals(userDatas.get(i).getUserName())) {
						password = userDatas.get(i).getPassword();
						userInfo.setPassword(password);
						break;
					}
				}
			}

			userInfo.setToken(token);
			userInfo.setSdkToken(sdk_token);
			userInfo.setMobile(isMobile);
			try {
				userInfo.setBindPhone(userObj.optInt("bind_phone"));
				userInfo.setUserType(Integer.parseInt(userObj.optString("user_type")));
				userInfo.setIdCheck(Integer.parseInt(idno_check));
			} catch (Exception e) {
				e.printStackTrace();
			}
			setLoginUserInfo(userInfo);

			String iTime = System.currentTimeMillis() + "";
			UserData userData = new UserData(userInfo.getUserId(), username, username, password, token, sdk_token, iTime, true,userType);
			DKMPlatform.getInstance().setUserData(userData);

			String nickName = userInfo.getNickName();
			if (nickName.equals("")) {
				nickName = username;
			}
			AkSDKConfig.sUid = userInfo.getUserId();
			AkSDKConfig.sAccount = userInfo.getUserId();
			AkSDKConfig.sNewUid = userInfo.getUserId();
			AkSDKConfig.sToken = userInfo.getToken();
			AkSDKConfig.sSdkToken = userInfo.getSdkToken();
			AkSDKConfig.sUserName = userInfo.getUserName();

			// Types 3 and 4 make the same third-party cache call. Other types save a login, clear
			// the third-party flag and, unless user_type is "5", write the account to file, with
			// any write error only printed.
			switch (userInfo.getUserType()) {
			case 3:
				UserDateCacheUtil.saveThirdLoginUser(userInfo.getUserType(), userInfo.getUserId(), userInfo.getUserName(), userInfo.getToken(),
						userInfo.getSdkToken(), nickName);
				break;
			case 4:
				UserDateCacheUtil.saveThirdLoginUser(userInfo.getUserType(), userInfo.getUserId(), userInfo.getUserName(), userInfo.getToken(),
						userInfo.getSdkToken(), nickName);
				break;
			default:
				UserDateCacheUtil.saveLoginUser(context, username, password, false);
				UserDateCacheUtil.setThirdLoginType(false);
				try {
					if (!"5".equals(userObj.optString("user_type"))) {
						AppUtil.saveDatatoFile(userData);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}

			welcomeToast.Show(context, nickName);
			DkmDialogManager.onDestory();

			callBack.onCallback(new DkmLoginResult(0, "登录成功", userInfo));
			UserDateCacheUtil.setCanAutoLogin(true);

			SharePreferencesHelper.getInstance().setCommonPreferences(x.app(), Context.MODE_PRIVATE, "data", "user_type",
					userObj.optString("user_type"));
			FloatBallPlugin.getInstance().showFloatBall();
			setFirstRegister(false);// 登录后即为非首次注册用户

			AKStatistics.getInstance().setLoginSuccessBusiness(userObj.optString("user_id"));

			String open_id_check = "0";
			if (userObj.has("n_open_check_idcard"))
				open_id_check = userObj.optString("n_open_check_idcard");

			String is_check_id_card_type = "0";
			if (userObj.has("is_check_id_card_type"))
				is_check_id_card_type = userObj.optString("is_check_id_card_type");

			if ("1".equals(is_check_id_card_type)) {
				DkmDialogManager.authDialogCanClose = true;
			} else if ("2".equals(is_check_id_card_type)) {
				DkmDialogManager.authDialogCanClose = false;

			}

			// With n_open_check_idcard "1", the notice-or-bind step waits until the auth dialog is
			// dismissed; otherwise the same step runs at once in the else branch.
			if (open_id_check.equals("1")) {
				DkmDialogManager.show(AkSDK.getInstance().getActivity(), DkmDialogManager.MenuAuth);
				DkmAuth.getInstance(AkSDK.getInstance().getActivity()).setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {

						// The step runs only when the stored partner_out is "1" or AK_PARTNERID is
						// "250". With notice 1 in the init data, the login notice is fetched: a
						// non-null body is shown as a notice, while a null body or a failure falls
						// back to the bind check. With any other notice value the bind check runs
						// directly. Example: a partner_out of "0" with another partner id skips
						// both.
						JSONObject jsonObject = AkSDKConfig.AK_INITDATA;
						final int noticeFlag = jsonObject.optInt("notice", 0);

						String localPartner_out = SharePreferencesHelper.getInstance().getCommonPreferences(
								AkSDK.getInstance().getActivity(), Context.MODE_PRIVATE, "data", "partner_out", "");
						String AK_PARTNERID = PlatformConfig.getInstance().getData("AK_PARTNERID", "");

						if ("1".equals(localPartner_out) || "250".equals(AK_PARTNERID)) {
							// 关掉实名认证后弹公告
							if (noticeFlag == 1) {
								dkmHttp.SdkGameNotice(AkSDKConfig.sNewUid, AkSDKConfig.sSdkToken, "loginnotice", new dkmHttp.HttpCallback() {
									@Override
									public void onSuccess(JSONObject json) {
										if (noticeFlag == 1 && json != null) {
											NoticePlugin.getInstance().showNotice(json.toString());
										} else {
											if (showbindDialog(context, userInfo)) {

											}
										}

									}

									@Override
									public void onMessage(String message) {
									}

									@Override
									public void onFail(JSONObject json) {
										if (showbindDialog(context, userInfo)) {

										}
									}

									@Override
									public void onComplete() {

									}
								});

							} else {
								if (showbindDialog(context, userInfo)) {

								}
							}
						}
					}
				});
			} else {
				// This is the same notice-or-bind step as in the dismiss listener above, run
				// immediately because no auth dialog is pending.
				JSONObject jsonObject = AkSDKConfig.AK_INITDATA;
				final int noticeFlag = jsonObject.optInt("notice", 0);

				String localPartner_out = SharePreferencesHelper.getInstance().getCommonPreferences(AkSDK.getInstance().getActivity(),
						Context.MODE_PRIVATE, "data", "partner_out", "");
				String AK_PARTNERID = PlatformConfig.getInstance().getData("AK_PARTNERID", "");

				if ("1".equals(localPartner_out) || "250".equals(AK_PARTNERID)) {
					if (noticeFlag == 1) {
						dkmHttp.SdkGameNotice(AkSDKConfig.sNewUid, AkSDKConfig.sSdkToken, "loginnotice", new dkmHttp.HttpCallback() {
							@Override
							public void onSuccess(JSONObject json) {
								if (noticeFlag == 1 && json != null) {
									NoticePlugin.getInstance().showNotice(json.toString());
								} else {
									if (showbindDialog(context, userInfo)) {

									}
								}

							}

							@Override
							public void onMessage(String message) {
							}

							@Override
							public void onFail(JSONObject json) {
								if (showbindDialog(context, userInfo)) {

								}
							}

							@Override
							public void onComplete() {
							}
						});
					} else {
						showbindDialog(context, userInfo);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			callBack.onCallback(new DkmLoginResult(-1, e.getMessage(), null));
		}
	}

	/**
	 * Only for a user with bind_phone 0, asks the server whether phone binding should be shown;
	 * the dialog is opened later from that callback. The returned flag starts false and is not
	 * changed here, so callers always receive false.
	 */
	public static boolean showbindDialog(final Context context, final DkmUserInfo userInfo) {
		boolean dialogshowflag = false;
		// 加载弹框 手机绑定界面
		int bindPhone = userInfo.getBindPhone();
		if (bindPhone == 0) {
			dkmHttp.CheckGameMobileBind(userInfo.getUserId(), "login", new dkmHttp.HttpCallback() {

				@Override
				public void onSuccess(JSONObject jsonObject) {
					AKLogUtil.d("onSuccess CheckGameMobileBind jsonObject = " + jsonObject);
					// When keys are missing the defaults are mobile_bind_type "1" (closable),
					// bind_stype "1" and is_show_bind "0", so a reply without is_show_bind shows
					// nothing.
					String mobile_bind_type = jsonObject.optString("mobile_bind_type", "1");// 0是不能关闭1是可以关闭
					String bind_style = jsonObject.optString("bind_stype", "1");
					String is_show_bind = jsonObject.optString("is_show_bind", "0"); // 0关闭
																						// 1打开

					if ("1".equals(is_show_bind)) {
						// A non-numeric bind_stype falls back to style 1.
						try {
							DkmSaftbind.style = Integer.parseInt(bind_style);
						} catch (Exception e) {
							DkmSaftbind.style = 1;
						}
						// 控制弹框是否可关闭
						if ("1".equals(mobile_bind_type)) {
							DkmSaftbind.showClose = true;
						} else {
							DkmSaftbind.showClose = false;
						}

						// 手机验证界面数据传递需要
						DkmSaftbind.getInstance(context).setuId(userInfo.getUserId());
						DkmSaftbind.getInstance(context).setuName(userInfo.getUserName());
						DkmSaftbind.getInstance(context).setUserType(userInfo.getUserType());
						DkmSaftbind.getInstance(context).setBindPageType("login_phone");

						// 账号验证界面数据传递需要
						DkmAccountSaftbind.getInstance(context).setuId(userInfo.getUserId());
						DkmAccountSaftbind.getInstance(context).setuName(userInfo.getUserName());
						DkmAccountSaftbind.getInstance(context).setBindPageType("login_account");

						DkmDialogManager.show(context, DkmDialogManager.MenuSaftBind);
						AKLogUtil.d("MenuSaftBind show ");
					}

				}

				@Override
				public void onMessage(String message) {
				}

				@Override
				public void onFail(JSONObject jsonObject) {
					// Failures are only logged, and the login stays complete without a bind
					// prompt.
					AKLogUtil.d("onfail CheckGameMobileBind jsonObject = " + jsonObject);
				}

				@Override
				public void onComplete() {
				}
			});
		}

		return dialogshowflag;
	}
}

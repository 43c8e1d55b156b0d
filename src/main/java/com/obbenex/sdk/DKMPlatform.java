/*
 * Lazily created singleton that fronts the game SDK's start-up, login and logout. initSDK sets the
 * init flags, saves the activity's soft-input mode and the saved accounts, then calls AkSDK
 * dkmInit; on target SDK 23+ with an empty ad type it first requests phone and storage
 * permissions, and every outcome of that request still ends in dkmInit. login restores the saved
 * soft-input mode and reloads local accounts. It then picks third-party token login, guest login,
 * token login of the last user, or a register, login or fast-login dialog. State shared between
 * calls is mAllUsers, mUserData and the static softInputMode and sdkLogoutFlag; logout clears the
 * current user and turns off auto-login.
 */
package com.obbenex.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.bean.AkRoleParam;
import cc.sylerel.framework.permissions.PermissionCallback;
import cc.sylerel.framework.permissions.PermissionFragmentActivity;
import cc.sylerel.framework.plugin.AKStatistics;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.AppUtil;
import cc.sylerel.framework.util.SharePreferencesHelper;
import cc.sylerel.framework.util.StringUtil;
import cc.sylerel.framework.util.ToastUtil;
import cc.sylerel.framework.util.UserData;
import cc.sylerel.framework.util.UserDateCacheUtil;
import cc.sylerel.openapi.AkSDK;
import cc.sylerel.publicclass.dkm.crash.DkmBuriedPointConstant;

import com.obbenex.sdk.activity.DkmDialogManager;
import com.obbenex.sdk.activity.DkmNewLogin;
import com.obbenex.sdk.activity.DkmNewRegister;
import com.obbenex.sdk.aidl.FloatBallPlugin;
import com.obbenex.sdk.exception.DkmException;
import com.obbenex.sdk.listener.DkmCallBack;
import com.obbenex.sdk.model.DkmUserModel;
import com.obbenex.sdk.result.DkmBaseResult;
import com.obbenex.sdk.util.PermissionUtils;
import com.obbenex.sdk.util.sdkStatistics;
import com.obbenex.sdk.view.loginloadingToast;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class DKMPlatform {
    private static final String TAG = "DKMPlatform";
    /**
     * Single instance, created on first getInstance call and never replaced.
     */
    private static DKMPlatform sPlatform = null;
    private static Object mObj = new Object();
    /**
     * Zero-length array used only as the monitor for instance creation.
     */
    private static byte[] lock = new byte[0];
    /**
     * Set to true by logout only when a callback was passed; nothing in this class sets it back to
     * false.
     */
    public static boolean sdkLogoutFlag = false; // 是否已注销
    public static final int ENVIROMENT_DEVELOPMENT = 0;
    public static final int ENVIROMENT_TEST = 1;
    public static final int ENVIROMENT_RELEASE = 2;

    private UserData mUserData;
    /**
     * -999999 is a sentinel meaning initSDK has not yet captured the window's mode, so login
     * leaves the soft-input mode alone.
     */
    public static int softInputMode = -999999;
    /**
     * Locally saved accounts; initSDK and login reload it, so it can be null or empty if nothing
     * is stored.
     */
    private ArrayList<UserData> mAllUsers;

    public ArrayList<UserData> getmAllUsers() {
        return mAllUsers;
    }

    public void setmAllUsers(ArrayList<UserData> mAllUsers) {
        this.mAllUsers = mAllUsers;
    }

    /**
     * Double-checked locking: the second null check inside the lock stops a thread that waited on
     * the lock from creating a second instance.
     */
    public static DKMPlatform getInstance() {
        if (sPlatform == null) {
            synchronized (lock) {
                if (sPlatform == null) {
                    sPlatform = new DKMPlatform();
                }
            }
        }
        return sPlatform;
    }

    /**
     * SDK初始化
     *
     * @param context  上下文Context
     */
    public void initSDK(final Activity context, String gameId, String SecrectKey, String partnerId, String tdAppId, String AdCode, String gamepkg, boolean isDebug)
            throws DkmException {

        // The init-success flags are set here, before the permission flow, so they are already
        // true while dkmInit may still be waiting on the user's permission answer.
        DKMConfigManager.initConfig();
        sdkStatistics.initWithKeyAndChannelId(context, "");//统计数据，方便定位问题
        DKMConfigManager.setSDKInitSuccess(true);// 初始化状态
        DkmBuriedPointConstant.DKM_INIT_SUCCESS = true;

        // Captured so login can reapply this mode to AkSDK's activity later.
        softInputMode = context.getWindow().getAttributes().softInputMode;

        mAllUsers = AppUtil.getAllUserData(context);
        AKLogUtil.e("ADStatistics:" + AkSDKConfig.AK_AD_TYPE);
        //获取运行app的目标版本号
        int targetsdkVersion = context.getApplicationInfo().targetSdkVersion;
        Log.i("aksdktest","api目标版本号="+targetsdkVersion);

        // Runtime permission prompts exist only from API 23; lower targets get permissions at
        // install time, so they go straight to dkmInit.
        if (targetsdkVersion >= 23) {
            // The prompt is shown only when no ad type is configured; any other value skips it.
            if (AkSDKConfig.AK_AD_TYPE.equals("")) {
                final String[] permissions = new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                };

                // Every callback ends in dkmInit, so init goes ahead whether permissions are
                // granted, denied or blocked; only denial also shows a toast.
                PermissionFragmentActivity.request(context, permissions,
                        new PermissionCallback() {// 申请权限
                            @Override
                            public void permissionGranted() {
                                AkSDK.getInstance().dkmInit();
                            }

                            @Override
                            public void permissionDenied() {
                                // The toast is built from PermissionUtils.checkMorePermissions run
                                // on the same three permissions.
                                PermissionUtils.toastPermission(context,
                                        PermissionUtils.checkMorePermissions(
                                                context, permissions));
                                AkSDK.getInstance().dkmInit();

                            }

                            @Override
                            public void permissionNeverAskAgain() {

                                AkSDK.getInstance().dkmInit();
                            }
                        });
            } else {
                AkSDK.getInstance().dkmInit();
            }
        } else {
            AkSDK.getInstance().dkmInit();
        }

    }


    /**
     * 设置切换账号回调函数 如果在login接口调用前进行设置，则不用调用此接口
     *
     * @param callback
     */
    public void setChangeAccountCallback(DkmCallBack callback) {
        DKMConfigManager.setChangeAccountCallback(callback);
    }

    /**
     * 设置支付回调函数 如果在login接口调用前进行设置，则不用调用此接口
     *
     * @param callback
     */
    public void setPayCallback(DkmCallBack callback) {
        DKMConfigManager.setPayCallback(callback);
    }

    /**
     * 设置登录回调函数 如果在login接口调用前进行设置，则不用调用此接口
     *
     * @param callback
     */
    public void setLoginCallback(DkmCallBack callback) {
        DKMConfigManager.setLoginCallback(callback);
    }

    /**
     * 登录
     */
    public void login(final Context context) {
        // Restores the mode saved in initSDK; skipped while the sentinel is still set.
        if (DKMPlatform.softInputMode != -999999) {
            AkSDK.getInstance().getActivity().getWindow().setSoftInputMode(DKMPlatform.softInputMode);
        }
        AKStatistics.getInstance().onLoginInter("");
        // Reloaded from local storage so that accounts saved or removed since the last call are
        // picked up.
        mAllUsers = AppUtil.getAllUserData(context);//以本地保存的账号为准
        boolean autoLogin = UserDateCacheUtil.getCanAutoLogin();
        if (autoLogin) { // true-自动登录 false-手动登录
            // Third-party path: the user id, token and nickname come from the third-party
            // preferences, with the token read under the key "sdkToekn".
            if (UserDateCacheUtil.isThirdLogin()) {
                //调用第三方登录接口 传参
                SharedPreferences sharedPreferences = UserDateCacheUtil
                        .getThirdLoginUser();
                final String user_id = sharedPreferences.getString("user_id", "");
                final String sdkToken = sharedPreferences.getString("sdkToekn",
                        "");
                final String nickName = sharedPreferences.getString("nickName",
                        "");
                // If either id or token is empty, only a toast is shown and no login UI appears.
                if (user_id.equals("") || sdkToken.equals("")) {
                    ToastUtil.showToast(context, "第三方登陆异常!");
                    return;
                }
                // Token login runs only from the loading toast's callback, after the toast has
                // been shown.
                loginloadingToast.Show(context, nickName, new DkmCallBack<DkmBaseResult>() {
                    @Override
                    public void onCallback(DkmBaseResult result) {
                        DkmUserModel.SdkTokenlogin((Activity) context, user_id, sdkToken);
                    }
                });

            } else {
                String lastLoginUserName = UserDateCacheUtil
                        .getLastLoginUser(context);
                // Null or empty lists get one more reload; the list can still be null afterwards.
                if (mAllUsers == null) {
                    mAllUsers = AppUtil.getAllUserData(context);
                }

                if (mAllUsers != null && mAllUsers.size() == 0) {
                    mAllUsers = AppUtil.getAllUserData(context);
                }

                AKLogUtil.d("lastLoginUserName = " + lastLoginUserName);

                String mAutoLoginUserType = SharePreferencesHelper.getInstance().getCommonPreferences(context,
                        Context.MODE_PRIVATE, "data", "user_type", "");
                // A stored user_type of "5" in the "data" preferences sends the user to guest
                // login and skips the last-user lookup.
                if ("5".equals(mAutoLoginUserType)) {
                    DkmUserModel.SdkGuestlogin((Activity) context);
                } else {
                    // Known last user but no saved accounts: auto-login is turned off and the
                    // manual login dialog is shown. For example, name "abc" with an empty list
                    // goes here, while name "" with an empty list goes to the loading toast, whose
                    // search finds no match and then falls back to manual login.
                    if (!StringUtil.isEmpty(lastLoginUserName)
                            && mAllUsers != null && mAllUsers.size() == 0) {
                        UserDateCacheUtil.setCanAutoLogin(false);
                        DkmDialogManager.show(context,
                                DkmDialogManager.MenuNewLogin);
                        DkmNewLogin.getInstance(context).showLogin();
                    } else {

                        loginloadingToast.Show(context, lastLoginUserName, new DkmCallBack<DkmBaseResult>() {
                            @Override
                            public void onCallback(DkmBaseResult result) {
                                // Searches a copy of the account list; the first entry whose name
                                // matches supplies the uid and token, and the return skips the
                                // manual-login fallback.
                                ArrayList<UserData> filterUser = getFilterUserData();
                                for (int i = 0; i < filterUser.size(); i++) {
                                    if (lastLoginUserName.equals(filterUser
                                            .get(i).getUserName())) {
                                        String mUid = filterUser.get(i).getUid();
                                        String sdktokenByUsername = filterUser
                                                .get(i).getSdkToken();
                                        DkmUserModel.SdkTokenlogin((Activity) context, mUid, sdktokenByUsername);
                                        return;
                                    }
                                }
                                // 已存账号里没有上次登录的账号时，改为手动登录
                                UserDateCacheUtil.setCanAutoLogin(false);
                                // Auto-login was already turned off just above, so the next login
                                // call also takes the manual branch.
                                DkmDialogManager.show(context,
                                        DkmDialogManager.MenuNewLogin);
                                DkmNewLogin.getInstance(context).showLogin();
                            }
                        });

                    }
                }

            }
        } else {// 不自动登录时，判断是否保存本地用户列表如果是，则弹出选择账号列表，如果否，则弹出登录框

            // Manual path: an empty list opens registration (mobile login if a SIM is present), a
            // non-empty list opens the fast-login account picker, and a null list opens the login
            // dialog in mobile mode.
            if (mAllUsers != null) {
                if (mAllUsers.size() == 0) {

                    // 判断手机有没有SIM卡
                    if (hasSimCard(context)) {
                        DkmDialogManager.show(
                                context, DkmDialogManager.MenuNewRegister);
                        DkmNewRegister.getInstance(context).showMobileLogin();
                    } else {
                        DkmDialogManager.show(
                                context, DkmDialogManager.MenuNewRegister);
                        DkmNewRegister.getInstance(context).showRegister();
                    }

                } else {
                    DkmDialogManager.show(context,
                            DkmDialogManager.MenuFastLogin);
                }
            } else {
                DkmDialogManager.show(context,
                        DkmDialogManager.MenuNewLogin);
                DkmNewLogin.getInstance(context).showMobileLogin();
            }

        }
    }

    /**
     * Shallow copy: every UserData from mAllUsers is added and none is left out; the entries are
     * the same objects. mAllUsers must not be null here.
     */
    private ArrayList<UserData> getFilterUserData() {
        ArrayList<UserData> mFilterList = new ArrayList<UserData>();
        for (UserData userdata : mAllUsers) {
            mFilterList.add(userdata);
        }
        return mFilterList;
    }

    /**
     * Ticks every 500 ms after a 500 ms delay. timeValue starts at 1: the first tick makes it 0
     * and does nothing, the second makes it -1, so after about 1000 ms the UI thread cancels the
     * timer and shows MenuLogin.
     */
    private void loginTask(final Activity context) {
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            int timeValue = 1;

            @Override
            public void run() {
                timeValue--;
                context.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // timeValue is read when the runnable runs on the UI thread, not when it
                        // was posted.
                        if (timeValue < 0) {
                            timer.cancel();
                            DkmDialogManager.show(context,
                                    DkmDialogManager.MenuLogin);
                        }
                    }
                });
            }
        };
        timer.schedule(task, 500, 500);
    }

    /**
     * 注销
     */
    public void logout(Context context, DkmCallBack<DkmBaseResult> logoutCallBack) {
        // The error result is returned only when a callback was given; with a null callback and no
        // init, the logout steps below still run.
        if (!DKMConfigManager.isSDKInit() && logoutCallBack != null) {
            logoutCallBack.onCallback(new DkmBaseResult(-1, "未初始化"));
        } else {
            // Clears the float ball, the login info and the current user, and turns off auto-login
            // so the next login call takes the manual branch.
            FloatBallPlugin.getInstance().closeFloat();
            DkmUserModel.setLoginUserInfo(null);
            DKMPlatform.getInstance().setUserData(null);
            UserDateCacheUtil.setCanAutoLogin(false);
            if (logoutCallBack != null) {
                logoutCallBack.onCallback(new DkmBaseResult(0, "注销成功"));
                sdkLogoutFlag = true;
            }
        }
    }

    /**
     * 退出游戏
     */
    public void exitGame(Context context) {
        // Clears only the login info; mUserData and the auto-login setting stay as they are.
        DkmUserModel.setLoginUserInfo(null);
        sdkStatistics.exitSdk();
    }

    /**
     * 添加桌面图标
     */
    public void createShortcut(Context context) {
        // Sends the launcher's install-shortcut broadcast with the app label, the package's launch
        // intent and the app icon.
        ApplicationInfo appInfo = context.getApplicationInfo();
        PackageManager packageManager = context.getPackageManager();
        String mAppName = (String) packageManager.getApplicationLabel(appInfo);

        Intent shortcut = new Intent(
                "com.android.launcher.action.INSTALL_SHORTCUT");
        // 快捷方式的名称
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, mAppName);
        // The extra "duplicate" set to false asks the launcher not to add a second shortcut with
        // the same name.
        shortcut.putExtra("duplicate", false); // 不允许重复创建
        Intent shortcutIntent = packageManager
                .getLaunchIntentForPackage(context.getPackageName());
        // 快捷方式的动作
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        // 快捷方式的图标
        Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(context,
                appInfo.icon);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);

        context.sendBroadcast(shortcut);

    }

    /**
     * Current user; logout sets it to null.
     */
    public UserData getUserData() {
        return mUserData;
    }

    public void setUserData(UserData mUserData) {
        this.mUserData = mUserData;
    }

    /**
     * 客服中心入口（空实现）
     *
     * @param mContext
     */
    public void openCustomerserviceCenter(Activity mContext) {
    }

    /**
     * onActivityResult
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    // -----------------------------打点----------------------------

    /**
     * 角色创建
     *
     * @param roleInfo
     */
    public void dkmcreateRole(AkRoleParam roleInfo) {
        // Only sets a static tracking flag and logs; roleInfo is ignored.
        DkmBuriedPointConstant.DKM_CREATE_ROLE_SUCCESS = true;
        AKLogUtil.d("DKM_CREATE_ROLE_SUCCESS");
    }

    /**
     * 游戏登录
     *
     * @param roleInfo
     */
    public void dkmenterGame(final AkRoleParam roleInfo) {
        // Same as dkmcreateRole: sets the enter-game flag and ignores roleInfo.
        DkmBuriedPointConstant.DKM_ENTER_GAME_SUCCESS = true;
        AKLogUtil.d("DKM_ENTER_GAME_SUCCESS");
    }

    /**
     * 等级改变
     *
     * @param roleInfo
     */
    public void dkmroleUpLevel(AkRoleParam roleInfo) {
    }

    /**
     * 重要事件
     *
     * @param roleInfo
     * @param event
     */
    public void sendPlayInfo(AkRoleParam roleInfo, String event) {

    }

    /**
     * Lifecycle hooks with empty bodies; calling them has no effect.
     */
    public void onStop() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    // ---------------------------打点结束----------------------------

    /**
     * 判断是否有SIM卡
     *
     * @param context
     * @return
     */
    public static boolean hasSimCard(Context context) {
        // Only SIM_STATE_ABSENT and SIM_STATE_UNKNOWN give false; every other state, such as
        // PIN-locked or not ready, counts as a SIM present. login uses this to choose between
        // mobile login and plain registration.
        TelephonyManager telMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telMgr.getSimState();
        boolean result = true;
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false; // 没有SIM卡
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
        }
        AKLogUtil.d("hasSimCard", result ? "有SIM卡" : "无SIM卡");
        return result;
    }
}

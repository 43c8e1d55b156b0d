/*
 * Registers a new user account, either by username and password or by phone number with an SMS
 * code, and manages a locally cached, randomly generated username and password offered on the
 * registration form. registerDKM shows a progress dialog, sends the request, and on success
 * records statistics, hands the response to DkmUserModel for login handling and may open the
 * real-name verification dialog. getRegisterName fills the form from the cache through
 * getrandnameInfo, which discards entries more than ten whole days old, or else asks the server
 * for a new pair and caches it with setrandnameInfo. The account-registration path clears that
 * cache once its request finishes.
 */
package com.obbenex.sdk.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.EditText;

import cc.sylerel.framework.plugin.AKStatistics;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.SharePreferencesHelper;
import cc.sylerel.framework.util.ToastUtil;
import cc.sylerel.framework.util.dkmHttp;
import cc.sylerel.framework.utils.x;
import cc.sylerel.openapi.AkSDK;
import cc.sylerel.publicclass.dkm.crash.DkmBuriedPointConstant;

import com.obbenex.sdk.activity.DkmAccountInfoPage;
import com.obbenex.sdk.activity.DkmDialogManager;
import com.obbenex.sdk.view.ProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class DkmRegisterModel {

    public static final String GUEST_DEFAULT_PASSWORD = "888888";
    public static final int REGISTER_TYPE_GUEST = 1;
    public static final int REGISTER_TYPE_NORMAL = 2;
    public static final int REGISTER_TYPE_EMAIL = 3;
    public static final int REGISTER_TYPE_PHONE = 4;

    /**
     * isMobile picks the endpoint: false sends user_name and password to the account endpoint,
     * true sends them together with smsIndentifyCode to the phone endpoint; the code is only
     * passed on the phone path.
     */
    public static void registerDKM(final String user_name, final String password,String smsIndentifyCode, final boolean isMobile) {

        final ProgressDialog pd = ProgressDialog.createDialog(AkSDK.getInstance().getActivity());
        DkmDialogManager.authDialogCanCloseRegister = true;
        if (isMobile) {
            pd.setMessage("手机号注册中");
        } else {
            pd.setMessage("账号注册中");
        }
        pd.show();

        if (!isMobile) {
            dkmHttp.SdkUserReg(user_name, password, new dkmHttp.HttpCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    DkmBuriedPointConstant.DKM_REGISTER_SUCCESS = true;
                    AKLogUtil.d("DKM_REGISTER_SUCCESS");
                    String user_id = jsonObject.optString("user_id");
                    DkmUserModel.setFirstRegister(false);
                    DkmDialogManager.CloseDialog();
                    //统计
                    AKStatistics.getInstance().setRegisterWithAccountID(user_id,"");
                    DkmUserModel.reanlInfo(AkSDK.getInstance().getActivity(), jsonObject);

                    // Logs in with the name and password the user typed, after reanlInfo has read
                    // the same response.
                    DkmUserModel.parseSuccessLogin(AkSDK.getInstance().getActivity(), jsonObject, user_name, password, false);
                    //是否需要实名认证
                    String open_id_check = jsonObject.has("open_id_check") ? jsonObject.optString("open_id_check") : "0";
                    if (open_id_check.equals("1")) {
                        DkmDialogManager.authDialogCanCloseRegister = true;
                        DkmDialogManager.show(AkSDK.getInstance().getActivity(), DkmDialogManager.MenuAuth);
                    }

                    DkmAccountInfoPage pg=new DkmAccountInfoPage(AkSDK.getInstance().getActivity(), user_name,  password);
                    pg.show();
                    pg.dismiss();
                }

                @Override
                public void onFail(JSONObject jsonObject) {
                    // Passing isdel true clears the cached random pair whatever its username; the
                    // register menu is then shown again.
                    DkmRegisterModel.clearrandnameInfo("", true);
                    DkmDialogManager.show(AkSDK.getInstance().getActivity(), DkmDialogManager.MenuNewRegister);
                }

                @Override
                public void onMessage(String msg) {
                    ToastUtil.showToast(AkSDK.getInstance().getActivity(), msg);
                }

                @Override
                public void onComplete() {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    // Also drops the cached random pair when the request completes, so it is not
                    // offered again after this attempt.
                    DkmRegisterModel.clearrandnameInfo("", true);
                }


            });
        } else {
            dkmHttp.SdkPhoneReg(user_name, password,smsIndentifyCode, new dkmHttp.HttpCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    DkmBuriedPointConstant.DKM_REGISTER_SUCCESS = true;
                    DkmUserModel.setFirstRegister(false);
                    String user_id = jsonObject.optString("user_id");
                    // The phone path logs in with the username the server returns, not the value
                    // passed in as user_name.
                    String username = jsonObject.optString("username");
                    AKLogUtil.d("DKM_REGISTER_SUCCESS userid= "+user_id);
                    DkmUserModel.reanlInfo(AkSDK.getInstance().getActivity(), jsonObject);
                    DkmUserModel.parseSuccessLogin(AkSDK.getInstance().getActivity(), jsonObject, username, password, false);
                    //是否需要实名认证
                    String open_id_check = jsonObject.has("open_id_check") ? jsonObject.optString("open_id_check") : "0";
                    if (open_id_check.equals("1")) {
                        DkmDialogManager.authDialogCanCloseRegister = true;
                        DkmDialogManager.show(AkSDK.getInstance().getActivity(), DkmDialogManager.MenuAuth);
                    }
                }

                @Override
                public void onFail(JSONObject jsonObject) {
                }

                @Override
                public void onMessage(String msg) {
                    ToastUtil.showToast(AkSDK.getInstance().getActivity(), msg);
                }

                @Override
                public void onComplete() {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                }


            });
        }

    }

    /**
     * Both cached fields must be non-empty to be used; otherwise the form is filled later, when
     * the server reply arrives.
     */
    public static void getRegisterName(final EditText nameEdit, final EditText pwdEdit) {


        userResult user = getrandnameInfo();
        if (!user.userName.equals("") && !user.pwd.equals("")) {
            nameEdit.setText(user.userName);
            pwdEdit.setText(user.pwd);
        } else {
            setRegisterNameformHttp(nameEdit, pwdEdit);
        }
        // Runs at once in both branches, before any server reply.
        nameEdit.setCursorVisible(false);
    }

    public static void setRegisterNameformHttp(final EditText nameEdit, final EditText pwdEdit) {
        final ProgressDialog pd = ProgressDialog.createDialog(AkSDK.getInstance().getActivity());
        pd.setMessage("获取账号中");
        pd.show();
        dkmHttp.SdkRandUser(new dkmHttp.HttpCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                nameEdit.setText(jsonObject.optString("username"));
                pwdEdit.setText(jsonObject.optString("password"));
                // Caching the returned pair lets a reopened form within ten days reuse it instead
                // of asking the server again.
                DkmRegisterModel.setrandnameInfo(jsonObject.optString("username"), jsonObject.optString("password"));
            }

            @Override
            public void onFail(JSONObject jsonObject) {

            }

            @Override
            public void onMessage(String msg) {
                ToastUtil.showToast(AkSDK.getInstance().getActivity(), msg);
            }

            @Override
            public void onComplete() {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }
        });
    }

    public static void setrandnameInfo(String userName, String pwd) {

        JSONObject jsObj = new JSONObject();
        try {
            // The timestamp is stored with the pair so getrandnameInfo can expire it.
            jsObj.put("currenttime", System.currentTimeMillis());
            jsObj.put("username", userName);
            jsObj.put("password", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SharePreferencesHelper.getInstance().setCommonPreferences(x.app(), Context.MODE_PRIVATE,
                "data", "randname", jsObj.toString());
    }

    /**
     * Clears the entry when its stored username equals userName, or unconditionally when isdel is
     * true; with an empty cache an empty userName also matches, and the already-empty value is
     * rewritten.
     */
    public static void clearrandnameInfo(String userName, boolean isdel) {
        // Reading through getrandnameInfo may itself clear an expired entry before the comparison.
        userResult user = getrandnameInfo();

        if (user.userName.equals(userName)) {
            SharePreferencesHelper.getInstance().setCommonPreferences(x.app(), Context.MODE_PRIVATE,
                    "data", "randname", "");
        }
        if (isdel) {
            SharePreferencesHelper.getInstance().setCommonPreferences(x.app(), Context.MODE_PRIVATE,
                    "data", "randname", "");
        }

    }

    /**
     * 1000 × 60 × 60 × 24 = 86,400,000 milliseconds in one day.
     */
    public static Long oneday = 1000 * 60 * 60 * 24L;

    /**
     * Empty strings and a zero time mean no usable cached pair.
     */
    public static class userResult {
        String userName = "";
        String pwd = "";
        Long createtime = 0L;
    }


    public static userResult getrandnameInfo() {
        userResult res = new userResult();
        String jsonString = SharePreferencesHelper.getInstance().getCommonPreferences(x.app(), Context.MODE_PRIVATE,
                "data", "randname", "");
        // An empty stored value returns the empty defaults without parsing.
        if (!jsonString.equals("")) {
            try {
                // If the stored text is not valid JSON, the constructor throws, the fields keep
                // their empty defaults and the stored value is left in place.
                JSONObject jsObj = new JSONObject(jsonString);
                res.userName = jsObj.optString("username", "");
                res.pwd = jsObj.optString("password", "");
                res.createtime = jsObj.optLong("currenttime", 0);
                // days since the random account was stored
                Long days = (System.currentTimeMillis() - res.createtime) / oneday;
                // Integer division truncates, so a pair stored 10.5 days ago gives 907,200,000 /
                // 86,400,000 = 10 and is kept, while one stored 11 days ago gives 11 and is wiped;
                // a missing time or either empty field also wipes it.
                if (days > 10 || res.createtime == 0 || res.userName.equals("") || res.pwd.equals("")) {
                    res.userName = "";
                    res.pwd = "";
                    res.createtime = 0L;
                    SharePreferencesHelper.getInstance().setCommonPreferences(x.app(), Context.MODE_PRIVATE,
                            "data", "randname", "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return res;
    }


}

/*
 * Runs the forgot-password step of the account-recovery flow: the user types a phone number or
 * account name, requests an SMS code, then submits that code for server verification. onCreate
 * picks the layout from a platform config value and then calls initView, which binds the views,
 * wires every click listener and applies focus styling to both input fields. A send-code success
 * stores the returned uid and auth_code on the shared DkmSelfHelpConfirmPwd instance and starts
 * the button countdown. A verified code moves the user on to the confirm-password dialog. Every
 * move to another dialog goes through DkmDialogManager: it shows the target first, then dismisses
 * this dialog.
 */
package com.obbenex.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.CheckDoubleClick;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.ToastUtil;
import cc.sylerel.framework.util.dkmHttp;
import cc.sylerel.publicclass.dkm.event.DkmUpdataEventCls;

import com.obbenex.sdk.adapter.MobileLoginAdapter;
import com.obbenex.sdk.model.DkmCommonModel;

import org.json.JSONObject;

public class DkmForgetpwd extends DkmBaseDialogAct {

    private EditText mPhoneEdit;
    private EditText mVerificationCodeEdit;
    private TextView mLoginTitle; // 标题内容显示

    private ImageView iv_account_delete;
    private LinearLayout m_ll_userName;
    private LinearLayout m_ll_veficode;
    private LinearLayout dkm_forget_pwd_ll_username_out;
    private LinearLayout dkm_forget_pwd_ll_veficode_out;
    private Button btn_sure;
    private ImageView iv_logo;
    private TextView tv_mobilelogin;
    private ImageView mCallbackAllow; // 返回
    private TextView dkm_tv_custom;

    private MobileLoginAdapter dropDownAdapter;
    private PopupWindow popView;
    private Button mSendCodeBtn;

    /**
     * Returns whatever setmPhonenum last stored; null until it is called.
     */
    public String getmPhonenum() {
        return mPhonenum;
    }

    public DkmForgetpwd(Context context) {
        super(context);
    }

    public DkmForgetpwd(Context context, int Style) {
        super(context, Style);
    }

    public void setmPhonenum(String mPhonenum) {
        this.mPhonenum = mPhonenum;
    }

    private String mPhonenum;
    /**
     * Two seconds in milliseconds: 2 * 1000 = 2000.
     */
    private long mTimeOut = 2 * 1000;
    private long mMoretime = 0;
    private long mLastivmoreTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The value "0", the value "" and any value not matched below all load the same layout;
        // only "jimi" also hides the logo.
        String type = PlatformConfig.getInstance().getData("AK_NOMARKED","");
        switch (type){
            case "0":
            case "":
            default:
                setContentView(ResourcesUtil.getLayoutId(mContext,"dkmnew_forgetpwd"));
                break;

            case "jimi":
                setContentView(ResourcesUtil.getLayoutId(mContext,"dkmnew_forgetpwd"));
                // This lookup must come after setContentView, because findViewById searches the
                // view tree that call just inflated; initView looks iv_logo up again later.
                iv_logo = findViewById(ResourcesUtil.getViewID(mContext,"iv_logo"));
                iv_logo.setVisibility(View.GONE);
                break;
        }

        // Runs only after a layout is set, since every lookup in initView needs the inflated
        // views.
        initView();
    }

    /**
     * Single shared dialog, created on the first getInstance call that passes a non-null context.
     */
    private static DkmForgetpwd sDialog = null;

    /**
     * Double-checked lazy creation. A null context with no existing instance returns null. Once an
     * instance exists, later calls return it and ignore the context they pass.
     */
    public static DkmForgetpwd getInstance(Context context) {
        if (sDialog == null && context != null) {
            synchronized (DkmBaseDialog.class) {
                if (sDialog == null) {
                    sDialog = new DkmForgetpwd(context);
                }
            }
        }
        return sDialog;
    }

    /**
     * Hides the dialog but keeps the instance, so the next getInstance reuses the same views and
     * typed text.
     */
    public static void DismissInstance() {
        if (sDialog != null) {
            sDialog.dismiss();
        }
    }

    /**
     * Dismisses and clears the instance, so the next getInstance builds a new dialog with the
     * context it is given.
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
        mPhoneEdit = findViewById(ResourcesUtil.getViewID(mContext, "et_account"));
        // The cursor stays hidden until the field is tapped; the click listener added in
        // setListener turns it back on.
        mPhoneEdit.setCursorVisible(false);
        mPhoneEdit.getPaint().setFakeBoldText(true);//加粗

        m_ll_userName = findViewById(ResourcesUtil.getViewID(mContext,"dkm_forgetpwd_login_ll_username"));
        m_ll_veficode = findViewById(ResourcesUtil.getViewID(mContext,"dkm_forgetpwd_ll_veficode"));
        dkm_forget_pwd_ll_username_out = findViewById(ResourcesUtil.getViewID(mContext, "dkm_forgetpwd_ll_username_out"));
        dkm_forget_pwd_ll_veficode_out = findViewById(ResourcesUtil.getViewID(mContext, "dkm_forgetpwd_ll_veficode_out"));

        btn_sure = findViewById(ResourcesUtil.getViewID(mContext, "btn_sure_ask"));
        btn_sure.getPaint().setFakeBoldText(true);//加粗

        iv_account_delete = findViewById(ResourcesUtil.getViewID(mContext, "dkm_iv_account_delete"));
        mVerificationCodeEdit = findViewById(ResourcesUtil.getViewID(mContext, "dkm_edt_veficode"));
        iv_logo = findViewById(ResourcesUtil.getViewID(mContext, "iv_logo"));
        mSendCodeBtn = findViewById(ResourcesUtil.getViewID(mContext, "dkm_get_veticode"));
        mLoginTitle = findViewById(ResourcesUtil.getViewID(mContext, "login_title_tv"));
        mLoginTitle.getPaint().setFakeBoldText(true);//加粗

        /** 手机登陆 */
        tv_mobilelogin = findViewById(ResourcesUtil.getViewID(mContext, "tv_mobilelogin"));
        /** 联系客服 */
        dkm_tv_custom = findViewById(ResourcesUtil.getViewID(mContext, "dkm_tv_custom"));

        // The title is always the self-help string here, whatever text the layout contains.
        mLoginTitle.setText(ResourcesUtil.getStringId(mContext, "dkm_self_help"));
        mCallbackAllow = findViewById(ResourcesUtil.getViewID(mContext, "iv_callback"));
        mCallbackAllow.setVisibility(View.VISIBLE);

        // Links the delete icon to the account field; setListener then gives that icon its clear
        // action.
        setEditTextWithDelete(mPhoneEdit, iv_account_delete);

        // Listeners are attached before the shadow styling, and both steps need the view fields
        // assigned above.
        setListener();

        /** 手机号输入框获取焦点监听 */
        setEditTextWithShadow(mPhoneEdit, null, popView, m_ll_userName, null, iv_account_delete, dkm_forget_pwd_ll_username_out,
                "forgetpwd_phonenum_infocus");

        /** 验证码输入框获取焦点 */
        setEditTextWithShadow(mVerificationCodeEdit, null, null, m_ll_veficode, null, iv_account_delete, dkm_forget_pwd_ll_veficode_out,
                "forgetpwd_smscode_infocus");
    }

    /**
     * 点击监听
     */
    public void setListener() {
        // 返回
        mCallbackAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止点击过快
                if (CheckDoubleClick.isFastDoubleClick()) {
                    // A click that comes too soon after the last one is ignored entirely: no
                    // navigation and no tracking.
                    return;
                } else {
                    // The back arrow goes to the customer-service dialog, not to a login screen,
                    // and the event is tracked only after the dialog switch.
                    DkmDialogManager.show(mContext, DkmDialogManager.MenuForgetPwdCustom);
                    DkmDialogManager.dismiss(DkmDialogManager.MenuForgetpwd);
                    DkmUpdataEventCls.trackEvent("forgetpwd_callbackallow_click", null);
                }
            }
        });

        // 手机登陆
        tv_mobilelogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止点击过快
                if (CheckDoubleClick.isFastDoubleClick()) {
                    return;
                } else {
                    // Here tracking happens before the switch to the mobile-login dialog.
                    DkmUpdataEventCls.trackEvent("forgetpwd_self_help_mobile_login_btn_click", null);
                    DkmDialogManager.show(mContext, DkmDialogManager.MenuMobileLogin);
                    DkmDialogManager.dismiss(DkmDialogManager.MenuForgetpwd);

                }
            }
        });

        // 联系客服
        dkm_tv_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止点击过快
                if (CheckDoubleClick.isFastDoubleClick()) {
                    return;
                } else {
                    // Same target as the back arrow, but recorded under a different event name.
                    DkmUpdataEventCls.trackEvent("forgetpwd_self_help_custom_btn_click", null);
                    DkmDialogManager.show(mContext, DkmDialogManager.MenuForgetPwdCustom);
                    DkmDialogManager.dismiss(DkmDialogManager.MenuForgetpwd);
                }

            }
        });

        // 清空输入
        iv_account_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the account text and makes sure the field is editable again.
                mPhoneEdit.setText("");
                mPhoneEdit.setEnabled(true);
            }
        });

        // 点击手机账号文本框
        mPhoneEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhoneEdit.setCursorVisible(true);
            }
        });

        // 确定
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DkmUpdataEventCls.trackEvent("forgetpwd_self_help_sure_btn_click", null);
                // Both values are trimmed here; selfHelpEditpwd then checks them for emptiness, so
                // input of only spaces counts as empty.
                String accountNum = mPhoneEdit.getText().toString().trim();
                String verificationCode = mVerificationCodeEdit.getText().toString().trim();
                selfHelpEditpwd(accountNum, verificationCode);
            }
        });

        //获取验证码口令
        mSendCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //防止点击过快
                if (CheckDoubleClick.isFastDoubleClick()) {
                    return;

                } else {
                    DkmUpdataEventCls.trackEvent("forgetpwd_self_help_send_code_btn_click", null);
                    String accountNum = mPhoneEdit.getText().toString().trim();
                    // Only the account field is checked before sending; the code field may still
                    // be empty at this point.
                    if (TextUtils.isEmpty(accountNum)) {
                        ToastUtil.showToast(mContext, "手机号码或账号不能为空");
                    } else {

                        // Asks the server to send an SMS code for the given account. Each outcome
                        // arrives through one of the callbacks below.
                        dkmHttp.SdkGetEditPwdSmsCode(accountNum, new dkmHttp.HttpCallback() {
                            @Override
                            public void onSuccess(JSONObject json) {
                                ToastUtil.showToast(mContext, "验证码已发送");
                                // JSONObject.optString returns an empty string for a missing key,
                                // so a reply without uid or auth_code stores "" rather than
                                // throwing.
                                DkmSelfHelpConfirmPwd.getInstance(mContext).setUid(json.optString("uid"));
                                DkmSelfHelpConfirmPwd.getInstance(mContext).setAuthCode(json.optString("auth_code"));
                                // Starts the resend countdown on the send button. The cast
                                // requires the dialog's context to be an Activity.
                                DkmCommonModel.beginTimeTask((Activity) mContext, mSendCodeBtn);
                            }

                            @Override
                            public void onFail(JSONObject json) {
                                // A failure reply is only logged. Any text for the user comes
                                // through onMessage.
                                AKLogUtil.d("onFail json = " + json);
                            }

                            @Override
                            public void onMessage(String message) {
                                // Shows the server's message text as it is, for success and
                                // failure alike.
                                ToastUtil.showToast(mContext, message);
                            }

                            @Override
                            public void onComplete() {
                            }
                        });

                    }
                }

            }
        });
    }

    // 忘记密码
    private void selfHelpEditpwd(String user, final String code) {

        // The account is checked before the code, so each tap shows at most one toast. For
        // example, if both fields are empty, only the account message appears.
        if (TextUtils.isEmpty(user)) {
            ToastUtil.showToast(mContext, "手机号码或账号不能为空");
        } else {
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToast(mContext, "验证码不能为空");
            } else {
                // Sends the account and code to the server for checking. Only onSuccess moves the
                // user on; failure keeps this dialog open.
                dkmHttp.SdkUserCheckSmsCode(user, code, new dkmHttp.HttpCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        AKLogUtil.d("SdkUserCheckSmsCode onSuccess jsonObject=" + jsonObject);
                        // Opens the confirm-password dialog, which holds the uid and auth_code
                        // stored when the code was sent.
                        DkmDialogManager.show(mContext, DkmDialogManager.MenuSelfHelpConfirmPwd);
                        DkmDialogManager.dismiss(DkmDialogManager.MenuForgetpwd);
                    }

                    @Override
                    public void onFail(JSONObject jsonObject) {
                        AKLogUtil.d("SdkUserCheckSmsCode onFail = " + jsonObject);
                    }

                    @Override
                    public void onMessage(String message) {
                        ToastUtil.showToast(mContext, message);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        }
    }

    /**
     * 实体按钮监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key repeats the back-arrow navigation, without the fast-click guard.
        // Returning true consumes the event, so the default back handling never dismisses the
        // dialog by itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            DkmDialogManager.show(mContext, DkmDialogManager.MenuForgetPwdCustom);
            DkmDialogManager.dismiss(DkmDialogManager.MenuForgetpwd);
            DkmUpdataEventCls.trackEvent("forgetpwd_keycode_back",null);
            return true;
        }
        // Keys other than back fall through to the base handling.
        return super.onKeyDown(keyCode, event);
    }

}

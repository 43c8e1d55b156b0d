/*
 * Shows a login dialog with two switchable panels: phone number with an SMS code, and account name
 * with a password. onCreate inflates the layout and then calls initView, which loads saved users,
 * binds the views, attaches listeners through setListener, prefills fields through processLogic
 * and builds the two drop-down popups of saved users. The agreement checkboxes write their state
 * to shared preferences under "mobileloginSelect_loginPage" and "accountloginSelect". Each of the
 * four login and guest buttons reads that stored string back rather than the checkbox, and goes on
 * only if the string is neither empty nor "false". Requests go through dkmHttp callbacks or
 * DkmUserModel, and moves to other dialogs go through DkmDialogManager.
 */
package com.obbenex.sdk.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.sylerel.framework.plugin.AKStatistics;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.AppInfo;
import cc.sylerel.framework.util.AppUtil;
import cc.sylerel.framework.util.CheckDoubleClick;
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
import cc.sylerel.publicclass.publicutils.Utils;

import com.obbenex.sdk.DKMPlatform;
import com.obbenex.sdk.adapter.LoginAdapter;
import com.obbenex.sdk.adapter.MobileLoginAdapter;
import com.obbenex.sdk.model.DkmCommonModel;
import com.obbenex.sdk.model.DkmUserModel;
import com.obbenex.sdk.view.ProgressDialog;

import java.util.ArrayList;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

public class DkmNewLogin extends DkmBaseDialogAct implements View.OnFocusChangeListener {

    /**
     * Shared instance handed out by getInstance. DismissInstance only hides it, so it is reused
     * with its field contents; DestoryInstance resets it to null so the next getInstance builds a
     * new one.
     */
    private static DkmNewLogin sDialog = null;

    private LinearLayout layout_mobile_login_module, layout_account_login_module;
    private EditText mPhoneEdit;

    private ImageView mobile_iv_more, iv_account_delete, account_iv_more, iv_password_delete, mobile_iv_account_delete, mobile_login_top_btn, account_login_top_btn, mHelp, iv_logo;

    private LinearLayout m_ll_mobile, m_ll_veficode, m_ll_userName, m_ll_userPwd,
            dkm_mobile_login_ll_username_out, dkm_mobile_login_ll_veficode_out,
            dkm_login_ll_username_out, dkm_login_ll_password_out;

    private CheckBox dkm_mobile_select_service;
    private CheckBox dkm_account_select_service;

    private TextView mobileLicese, accountLicese;
    private PopupWindow mobilePopView, accountPopView;
    private MobileLoginAdapter mobileDropDownAdapter;
    private LoginAdapter accountDropDownAdapter;
    /**
     * Saved users used to fill the drop-downs and prefill fields. All three filter methods iterate
     * it, so it must be non-null before processLogic and initPopView run, which initView ensures
     * by setting it first.
     */
    private ArrayList<UserData> mAllUsers;
    private Button mMobileLoginBtn, mSendCodeBtn, mobile_btn_fastlogin, mAccountLoginButton, account_btn_register, account_btn_fastlogin;
    private EditText mVerificationCodeEdit, mAccountEditText, mPasswordEditText;
    /**
     * Phone number exposed through getmPhonenum and setmPhonenum; the login flow below reads the
     * phone edit field directly.
     */
    private String mPhonenum;
    private long mTimeOut = 2000;
    private long mMoretime = 0;
    private long mLastivmoreTime = 0;

    public String getmPhonenum() {
        return mPhonenum;
    }

    public DkmNewLogin(Context context) {
        super(context);
    }

    public DkmNewLogin(Context context, int Style) {
        super(context, Style);
    }

    public void setmPhonenum(String mPhonenum) {
        this.mPhonenum = mPhonenum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The AK_NOMARKED config value picks the variant: "jimi" inflates the same layout but
        // hides the logo, and any other value, including "0" or empty, shows the layout unchanged.
        String type = PlatformConfig.getInstance().getData("AK_NOMARKED", "");

        switch (type) {
            case "jimi":
                setContentView(ResourcesUtil.getLayoutId(mContext, "dkmnew_newlogin"));
                iv_logo = findViewById(ResourcesUtil.getViewID(mContext, "iv_logo"));
                iv_logo.setVisibility(View.GONE);
                break;
            case "0":
            case "":
            default:
                setContentView(ResourcesUtil.getLayoutId(mContext, "dkmnew_newlogin"));
                break;
        }
        // Must follow setContentView, because initView resolves every view by id from the inflated
        // layout.
        initView();
        DkmUpdataEventCls.trackEvent("open_user_win_success", null);
        // Sets the shared DKM_OPEN_REGISTER_UI flag once the view is ready, after recording the
        // open event, and logs that it was set.
        DkmBuriedPointConstant.DKM_OPEN_REGISTER_UI = true;
        AKLogUtil.d("DKM_OPEN_REGISTER_UI");
    }

    /**
     * Double-checked creation: the outer test skips the lock once an instance exists, and the
     * inner test stops two threads from both constructing one. The first non-null context is kept
     * and later contexts are ignored; a null context with no instance yet returns null.
     */
    public static DkmNewLogin getInstance(Context context) {

        if (sDialog == null && context != null) {
            synchronized (DkmBaseDialog.class) {
                if (sDialog == null) {
                    sDialog = new DkmNewLogin(context);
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

    @Override
    public void dismiss() {
        super.dismiss();
    }

    protected void initView() {
        mAllUsers = DKMPlatform.getInstance().getmAllUsers();
        // An empty list from the platform falls back to the locally stored accounts, and so does a
        // null list below, so after both checks mAllUsers holds whatever AppUtil returned whenever
        // the platform had nothing.
        if (mAllUsers != null && mAllUsers.size() == 0) {
            //从本地加载保存的所有账号
            mAllUsers = AppUtil.getAllUserData(mContext);
        }

        //从本地加载保存的所有账号
        if (mAllUsers == null) {
            mAllUsers = AppUtil.getAllUserData(mContext);
        }

        layout_mobile_login_module = findViewById(ResourcesUtil.getViewID(mContext, "layout_mobile_login_module"));
        layout_account_login_module = findViewById(ResourcesUtil.getViewID(mContext, "layout_account_login_module"));
        mobile_login_top_btn = findViewById(ResourcesUtil.getViewID(mContext, "mobile_login_top_btn"));
        account_login_top_btn = findViewById(ResourcesUtil.getViewID(mContext, "account_login_top_btn"));
        mHelp = findViewById(ResourcesUtil.getViewID(mContext, "dkm_iv_help"));

        //获取手机号码
        SharePreferencesHelper.getInstance().getCommonPreferences(x.app(), Context.MODE_PRIVATE, "data", "dkm_mobile_login_username", "");

        //手机登陆相关
        mPhoneEdit = findViewById(ResourcesUtil.getViewID(mContext, "mPhoneEdit"));
        // The cursor stays hidden until the field is tapped; the mPhoneEdit click listener in
        // setListener turns it back on.
        mPhoneEdit.setCursorVisible(false);
        m_ll_mobile = findViewById(ResourcesUtil.getViewID(mContext, "dkm_mobile_login_ll_username"));
        m_ll_veficode = findViewById(ResourcesUtil.getViewID(mContext, "dkm_mobile_login_ll_veficode"));
        dkm_mobile_login_ll_username_out = findViewById(ResourcesUtil.getViewID(mContext, "dkm_mobile_login_ll_username_out"));
        dkm_mobile_login_ll_veficode_out = findViewById(ResourcesUtil.getViewID(mContext, "dkm_mobile_login_ll_veficode_out"));

        mMobileLoginBtn = findViewById(ResourcesUtil.getViewID(mContext, "btn_mobile_login"));
        mSendCodeBtn = findViewById(ResourcesUtil.getViewID(mContext, "dkm_get_veticode"));
        mVerificationCodeEdit = findViewById(ResourcesUtil.getViewID(mContext, "dkm_edt_veficode"));
        mobile_iv_more = findViewById(ResourcesUtil.getViewID(mContext, "mobile_iv_more"));
        mobile_btn_fastlogin = findViewById(ResourcesUtil.getViewID(mContext, "mobile_btn_fastlogin"));
        mobile_iv_account_delete = findViewById(ResourcesUtil.getViewID(mContext, "mobile_iv_account_delete"));
        dkm_mobile_select_service = findViewById(ResourcesUtil.getViewID(mContext, "dkm_mobile_select_service"));
        mobileLicese = findViewById(ResourcesUtil.getViewID(mContext, "mobileLicese"));

        //账号登陆相关
        mAccountEditText = findViewById(ResourcesUtil.getViewID(mContext, "et_username"));
        mAccountEditText.setCursorVisible(false);
        m_ll_userName = findViewById(ResourcesUtil.getViewID(mContext, "dkm_login_ll_username"));
        m_ll_userPwd = findViewById(ResourcesUtil.getViewID(mContext, "dkm_login_ll_password"));
        dkm_login_ll_username_out = findViewById(ResourcesUtil.getViewID(mContext, "dkm_login_ll_username_out"));
        dkm_login_ll_password_out = findViewById(ResourcesUtil.getViewID(mContext, "dkm_login_ll_password_out"));

        mPasswordEditText = findViewById(ResourcesUtil.getViewID(mContext, "et_pwd"));

        account_iv_more = findViewById(ResourcesUtil.getViewID(mContext, "dkm_login_iv_more"));
        iv_account_delete = findViewById(ResourcesUtil.getViewID(mContext, "dkm_iv_account_delete"));
        iv_password_delete = findViewById(ResourcesUtil.getViewID(mContext, "dkm_iv_password_delete"));

        mAccountLoginButton = findViewById(ResourcesUtil.getViewID(mContext, "btn_login"));
        account_btn_register = findViewById(ResourcesUtil.getViewID(mContext, "account_btn_register"));
        account_btn_fastlogin = findViewById(ResourcesUtil.getViewID(mContext, "account_btn_fastlogin"));
        dkm_account_select_service = findViewById(ResourcesUtil.getViewID(mContext, "dkm_account_select_service"));
        accountLicese = findViewById(ResourcesUtil.getViewID(mContext, "accountLicese"));

        // Ties each input to its clear icon, so the icon can react to the field's contents.
        setEditTextWithDelete(mPhoneEdit, mobile_iv_account_delete);
        setEditTextWithDelete(mAccountEditText, iv_account_delete);
        setEditTextWithDelete(mPasswordEditText, iv_password_delete);

        //设置listener
        setListener();
        //处理逻辑
        processLogic();
        // initPopView must run before the setEditTextWithShadow calls below, because they receive
        // mobilePopView and accountPopView as values at call time; called earlier, they would
        // receive null.
        initPopView();

        // When at least one phone-type user is saved and the phone field is still empty, fills it
        // with the first such user's name. getFilterMobileUserData rebuilds a new list on every
        // call.
        if (getFilterMobileUserData() != null && getFilterMobileUserData().size() > 0 && mPhoneEdit != null) {
            if (StringUtil.isEmpty(mPhoneEdit.getText().toString())) {
                mPhoneEdit.setText(getFilterMobileUserData().get(0).getUserName());
            }
        }

        // Each call pairs an input with its drop-down icon, popup, inner frame, user list, clear
        // icon, outer frame and a focus event name. The code and password inputs pass null icon
        // and popup because they have no drop-down.
        setEditTextWithShadow(mPhoneEdit, mobile_iv_more, mobilePopView, m_ll_mobile, getFilterMobileUserData(), mobile_iv_account_delete, dkm_mobile_login_ll_username_out, "mobile_login_phonenum_infocus");
        setEditTextWithShadow(mVerificationCodeEdit, null, null, m_ll_veficode, getFilterMobileUserData(), mobile_iv_account_delete, dkm_mobile_login_ll_veficode_out, "mobile_login_smscode_infocus");
        setEditTextWithShadow(mAccountEditText, account_iv_more, accountPopView, m_ll_userName, mAllUsers, iv_account_delete, dkm_login_ll_username_out, "account_login_account_infocus");
        setEditTextWithShadow(mPasswordEditText, null, null, m_ll_userPwd, mAllUsers, iv_account_delete, dkm_login_ll_password_out, "account_login_password_infocus");

        //恢复协议复选框的勾选状态
        String accountloginSelectStr = SharePreferencesHelper.getInstance().getCommonPreferences(x.app(), Context.MODE_PRIVATE, "data", "accountloginSelect", "");
        String mobileLoginSelectStr = SharePreferencesHelper.getInstance().getCommonPreferences(x.app(), Context.MODE_PRIVATE, "data", "mobileloginSelect_loginPage", "");
        if (!StringUtil.isEmpty(accountloginSelectStr)) {
            try {
                // parseBoolean yields true only for "true" in any letter case, so any other stored
                // text unchecks the box. The listener from setListener is already attached, so if
                // this changes the box's state it writes the same value back and shows the
                // agreement toast when false.
                boolean accountloginSelect = Boolean.parseBoolean(accountloginSelectStr);
                dkm_account_select_service.setChecked(accountloginSelect);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // No choice stored yet: the user is prompted to tick the agreement, and the box keeps
            // the state set by the layout.
            ToastUtil.showToast(mContext, "请先勾选协议!");
        }
        if (!StringUtil.isEmpty(mobileLoginSelectStr)) {
            try {
                boolean mobileLoginSelect = Boolean.parseBoolean(mobileLoginSelectStr);
                dkm_mobile_select_service.setChecked(mobileLoginSelect);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToast(mContext, "请先勾选协议!");
        }
    }

    /**
     * Builds one popup list per panel. Phone users come from getFilterMobileUserData and account
     * users from getFilterAccountUserData.
     */
    private void initPopView() {
        ArrayList<UserData> dataMobile = getFilterMobileUserData();
        ArrayList<UserData> dataAccount = getFilterAccountUserData();

        // The adapter is built while mobilePopView still holds its earlier value, null on the
        // first call, so setPopView afterwards hands it the window created below.
        mobileDropDownAdapter = new MobileLoginAdapter(null, "DkmMobileLoginActivity", mContext, dataMobile, mPhoneEdit, null, m_ll_mobile, m_ll_veficode, null, null, mobile_iv_more, mobilePopView);
        ListView listView = new ListView(mContext);
        //分割线设为透明
        listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        listView.setDividerHeight(1);
        listView.setFocusable(false);
        listView.setAdapter(mobileDropDownAdapter);
        // The popup is as wide as the phone frame's measured width and twice its measured height;
        // a 400 by 60 frame gives a 400 by 120 popup. The last argument makes it focusable.
        mobilePopView = new PopupWindow(listView, m_ll_mobile.getMeasuredWidth(), m_ll_mobile.getMeasuredHeight() * 2, true);
        mobilePopView.setFocusable(true);
        // Lets a touch outside the popup dismiss it.
        mobilePopView.setOutsideTouchable(true);
        mobileDropDownAdapter.setPopView(mobilePopView);
        mobileDropDownAdapter.notifyDataSetChanged();

        accountDropDownAdapter = new LoginAdapter(null, "DkmLoginActivity", mContext, dataAccount, mAccountEditText, mPasswordEditText, m_ll_userName, m_ll_userPwd, iv_password_delete, null, account_iv_more, accountPopView);
        ListView listView2 = new ListView(mContext);
        listView2.setDividerHeight(1);
        //分割线设为透明
        listView2.setDivider(new ColorDrawable(Color.TRANSPARENT));
        listView2.setFocusable(false);
        listView2.setAdapter(accountDropDownAdapter);
        // Sized from the account name frame the same way as the phone popup, and handed to its
        // adapter afterwards for the same reason.
        accountPopView = new PopupWindow(listView2, m_ll_userName.getMeasuredWidth(), m_ll_userName.getMeasuredHeight() * 2, true);
        accountPopView.setFocusable(true);
        accountPopView.setOutsideTouchable(true);
        accountDropDownAdapter.setPopView(accountPopView);
        accountDropDownAdapter.notifyDataSetChanged();
    }

    /**
     * Same panel switch as the phone top button, without the tracking event. It is wrapped so that
     * a failed drawable lookup is only printed.
     */
    public void showMobileLogin() {
        try {
            layout_mobile_login_module.setVisibility(View.VISIBLE);
            layout_account_login_module.setVisibility(View.GONE);
            mobile_login_top_btn.setImageResource(ResourcesUtil.getDrawableId(mContext, "dkmnew_newlogin_mobile_select"));
            account_login_top_btn.setImageResource(ResourcesUtil.getDrawableId(mContext, "dkmnew_newlogin_account_default"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the dialog on the account panel with the given account name filled in and the password
     * cleared.
     */
    public void show(String account) {
        show();
        showLogin();
        mAccountEditText.setText(account);
        mPasswordEditText.setText("");
    }

    public void showLogin() {
        try {
            layout_mobile_login_module.setVisibility(View.GONE);
            layout_account_login_module.setVisibility(View.VISIBLE);
            mobile_login_top_btn.setImageResource(ResourcesUtil.getDrawableId(mContext, "dkmnew_newlogin_mobile_default"));
            account_login_top_btn.setImageResource(ResourcesUtil.getDrawableId(mContext, "dkmnew_newlogin_account_select"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches all click and checkbox listeners. It runs before processLogic and before the
     * checkbox states are restored, so those later steps already trigger these listeners.
     */
    public void setListener() {
        mobile_login_top_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_mobile_login_module.setVisibility(View.VISIBLE);
                layout_account_login_module.setVisibility(View.GONE);
                mobile_login_top_btn.setImageResource(ResourcesUtil.getDrawableId(mContext, "dkmnew_newlogin_mobile_select"));
                account_login_top_btn.setImageResource(ResourcesUtil.getDrawableId(mContext, "dkmnew_newlogin_account_default"));
                DkmUpdataEventCls.trackEvent("account_login_mobile_login_btn_click", null);
            }
        });

        account_login_top_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_mobile_login_module.setVisibility(View.GONE);
                layout_account_login_module.setVisibility(View.VISIBLE);
                mobile_login_top_btn.setImageResource(ResourcesUtil.getDrawableId(mContext, "dkmnew_newlogin_mobile_default"));
                account_login_top_btn.setImageResource(ResourcesUtil.getDrawableId(mContext, "dkmnew_newlogin_account_select"));
                DkmUpdataEventCls.trackEvent("mobile_login_account_login_btn_click", null);
            }
        });

        mHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CheckDoubleClick drops a rapid second tap, so the forgot-password dialog is
                // opened at most once per burst before this dialog is dismissed.
                if (!CheckDoubleClick.isFastDoubleClick()) {
                    DkmDialogManager.show(mContext, DkmDialogManager.MenuForgetPwdCustom);
                    DkmDialogManager.dismiss(DkmDialogManager.MenuNewLogin);
                    DkmUpdataEventCls.trackEvent("new_login_customer_btn_click", null);
                }
            }
        });

        mobileLicese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CheckDoubleClick.isFastDoubleClick()) {
                    DkmDialogManager.show(mContext, DkmDialogManager.MenuNewService);
                    // Writes 1 to DkmNewService.fromFlag for the phone panel; the account panel's
                    // agreement link writes 3 instead.
                    DkmNewService.fromFlag = 1;
                    DkmDialogManager.dismiss(DkmDialogManager.MenuNewLogin);
                    DkmUpdataEventCls.trackEvent("mobile_login_service_btn_click", null);
                }
            }
        });

        dkm_mobile_select_service.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the state as the string "true" or "false". This string, not the checkbox,
                // is what the phone login and guest buttons check.
                SharePreferencesHelper.getInstance().setCommonPreferences(x.app(), Context.MODE_PRIVATE, "data", "mobileloginSelect_loginPage", "" + isChecked);
                if (!isChecked) {
                    ToastUtil.showToast(mContext, "请先勾选协议!");
                }
            }
        });

        mobile_btn_fastlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CheckDoubleClick.isFastDoubleClick()) {
                    String mobileLoginSelectStr = SharePreferencesHelper.getInstance().getCommonPreferences(x.app(), Context.MODE_PRIVATE, "data", "mobileloginSelect_loginPage", "");
                    // Guest login goes ahead only when the stored string is neither empty nor
                    // "false". This dialog is then dismissed without waiting for the guest login
                    // result.
                    if (!StringUtil.isEmpty(mobileLoginSelectStr) && !"false".equals(mobileLoginSelectStr)) {
                        DkmUserModel.SdkGuestlogin((Activity) mContext);
                        DkmDialogManager.dismiss(DkmDialogManager.MenuNewLogin);
                        DkmUpdataEventCls.trackEvent("mobile_login_guest_login_btn_click", null);
                    } else {
                        ToastUtil.showToast(mContext, "请先勾选协议!");
                    }
                }
            }
        });

        mobile_iv_account_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the phone number and makes the field editable again.
                mPhoneEdit.setText("");
                mPhoneEdit.setEnabled(true);
            }
        });

        mPhoneEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhoneEdit.setCursorVisible(true);
            }
        });

        mMobileLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //登陆行为
                String mobileLoginSelectStr = SharePreferencesHelper.getInstance().getCommonPreferences(x.app(), Context.MODE_PRIVATE, "data", "mobileloginSelect_loginPage", "");
                // Same agreement check as the guest button. This button has no double-click guard,
                // and MobileLogin does the field validation.
                if (!StringUtil.isEmpty(mobileLoginSelectStr) && !"false".equals(mobileLoginSelectStr)) {
                    String phone = mPhoneEdit.getText().toString().trim();
                    String code = mVerificationCodeEdit.getText().toString().trim();
                    MobileLogin(phone, code);
                } else {
                    ToastUtil.showToast(mContext, "请先勾选协议!");
                }
            }
        });

        mSendCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mPhoneEdit.getText().toString().trim();
                mVerificationCodeEdit.getText().toString().trim();
                SortedMap<String, String> sdkParam = new TreeMap<>();

                //按手机号码状态上报事件
                switch (Utils.getPhoneStatus(phone)) {
                    case -1:
                        sdkParam.put("ext1", "mobile_login");
                        sdkParam.put("ext2", phone);
                        DkmUpdataEventCls.trackEventForParam("empty_click", sdkParam);
                        break;
                    case 1:
                        sdkParam.put("ext1", "mobile_login");
                        sdkParam.put("ext2", phone);
                        DkmUpdataEventCls.trackEventForParam("code_click", sdkParam);
                        break;
                    default:
                        break;
                }

                // Rejects an empty number or one under 8 characters; a 7-character entry gets the
                // length toast. Unlike MobileLogin, no upper length bound is applied here.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(mContext, "手机号码不能为空");
                } else if (phone.length() < 8) {
                    ToastUtil.showToast(mContext, "手机号码不能小于8位");
                } else {
                    // On success, confirms the send and starts the countdown on the send button
                    // through DkmCommonModel.beginTimeTask. Server messages are shown as toasts,
                    // and onFail and onComplete do nothing.
                    dkmHttp.SdkSmsCode(phone, "general", "mobile_login", new dkmHttp.HttpCallback() {
                        @Override
                        public void onSuccess(JSONObject json) {
                            ToastUtil.showToast(mContext, "验证码已发送");
                            DkmCommonModel.beginTimeTask((Activity) mContext, mSendCodeBtn);
                            DkmUpdataEventCls.trackEvent("mobile_login_get_veticode_click", null);
                        }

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
                    });
                }
            }
        });

        iv_account_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both account fields together, so a saved password is not left paired with
                // a different name.
                mAccountEditText.setText("");
                mPasswordEditText.setText("");
            }
        });

        //账号登陆
        mAccountLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //登陆行为
                DkmUpdataEventCls.trackEvent("account_login_login_btn_click", null);
                // Checks run in a fixed order: empty name, empty password, name under 6, password
                // under 6, then the agreement. With the name "abc12" the short-name toast shows
                // even if the password is also short. A short password gets the generic
                // wrong-credentials message.
                String userName = mAccountEditText.getText().toString().trim();
                String password = mPasswordEditText.getText().toString().trim();

                if (TextUtils.isEmpty(userName)) {
                    ToastUtil.showToast(mContext, "请输入用户名");
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast(mContext, "请输入密码");
                } else if (userName.length() < 6) {
                    ToastUtil.showToast(mContext, "用户名过短，用户名为6-12个字母或数字");
                } else if (password.length() < 6) {
                    ToastUtil.showToast(mContext, "用户名或是密码错误");
                } else {

                    String accountloginSelectStr = SharePreferencesHelper.getInstance().getCommonPreferences(x.app(), Context.MODE_PRIVATE, "data", "accountloginSelect", "");

                    if (!StringUtil.isEmpty(accountloginSelectStr) && !"false".equals(accountloginSelectStr)) {

                        // DkmUserModel.login carries the request; this dialog is not dismissed
                        // here.
                        DkmUserModel.login((Activity) mContext, userName, password);
                    } else {
                        ToastUtil.showToast(mContext, "请先勾选协议!");
                    }
                }

            }
        });

        mAccountEditText.setOnClickListener(new View.OnClickListener() {
            // isCursorVisible needs API 16, hence the annotation and the AppInfo version check. On
            // older versions the clear icon is left unchanged.
            @TargetApi(16)
            @Override
            public void onClick(View v) {
                mAccountEditText.setCursorVisible(true);
                String userName = mAccountEditText.getText().toString().trim();
                if (AppInfo.SupportAndroidVersion()) {
                    // Shows the clear icon only when the trimmed name is non-empty; otherwise it
                    // is hidden but still takes its space.
                    if (!userName.equals("") && mAccountEditText.isCursorVisible()) {
                        iv_account_delete.setVisibility(View.VISIBLE);
                    } else {
                        iv_account_delete.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        account_btn_register.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!CheckDoubleClick.isFastDoubleClick()) {
                    // Opens the register dialog, dismisses this one, then switches the register
                    // dialog's shared instance to its register view.
                    DkmDialogManager.show(mContext, DkmDialogManager.MenuNewRegister);
                    DkmDialogManager.dismiss(DkmDialogManager.MenuNewLogin);
                    DkmNewRegister.getInstance(mContext).showRegister();
                }
            }
        });

        account_btn_fastlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CheckDoubleClick.isFastDoubleClick()) {
                    String accountloginSelectStr = SharePreferencesHelper.getInstance().getCommonPreferences(x.app(), Context.MODE_PRIVATE, "data", "accountloginSelect", "");
                    // Guest login from the account panel checks the account agreement key, not the
                    // phone one.
                    if (!StringUtil.isEmpty(accountloginSelectStr) && !"false".equals(accountloginSelectStr)) {
                        DkmUserModel.SdkGuestlogin((Activity) mContext);
                        DkmDialogManager.dismiss(DkmDialogManager.MenuNewLogin);
                        DkmUpdataEventCls.trackEvent("account_login_fastlogin_btn_click", null);
                    } else {
                        ToastUtil.showToast(mContext, "请先勾选协议!");
                    }
                }
            }
        });

        accountLicese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CheckDoubleClick.isFastDoubleClick()) {
                    DkmDialogManager.show(mContext, DkmDialogManager.MenuNewService);
                    DkmNewService.fromFlag = 3;
                    DkmDialogManager.dismiss(DkmDialogManager.MenuNewLogin);
                    DkmUpdataEventCls.trackEvent("account_login_service_btn_click", null);
                }
            }
        });

        dkm_account_select_service.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the account agreement as "true" or "false" under the key read by the
                // account login and guest buttons and by initView.
                SharePreferencesHelper.getInstance().setCommonPreferences(x.app(), Context.MODE_PRIVATE, "data", "accountloginSelect", "" + isChecked);
                if (!isChecked) {
                    ToastUtil.showToast(mContext, "请先勾选协议!");
                }
            }
        });

    }

    /**
     * Validates and then logs in by phone and SMS code. Phone numbers of 8 to 12 characters pass,
     * so a 13-character entry gets the format toast, and an empty code is rejected. The click
     * event is tracked before validation, so it is counted even for rejected input.
     */
    private void MobileLogin(String phone, String code) {
        DkmUpdataEventCls.trackEvent("mobile_login_btn_click", null);
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(mContext, "手机号码不能为空");
        } else if (phone.length() < 8) {
            ToastUtil.showToast(mContext, "手机号码不能小于8位");
        } else if (phone.length() > 12) {
            ToastUtil.showToast(mContext, "请输入正确格式的手机号码");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(mContext, "验证码不能为空");
        } else {
            // The progress dialog stays up until onComplete, the only place it is closed.
            final ProgressDialog dialog = ProgressDialog.createDialog(mContext);
            dialog.setMessage("加载中...");
            dialog.show();
            dkmHttp.SdkLoginV4(phone, code, new dkmHttp.HttpCallback() {
                @Override
                public void onSuccess(JSONObject json) {
                    // Records a success for a second attempt, then clears the login type and the
                    // second-attempt flag. The phone is saved as the last mobile login username.
                    if (DkmDialogManager.twiceOperationFlag) {
                        DkmUpdataEventCls.trackEvent("twice_operation_login_success", null);
                    }

                    DkmDialogManager.dkmLoginTypeFlag = 0;
                    DkmDialogManager.twiceOperationFlag = false;
                    SharePreferencesHelper.getInstance().setCommonPreferences(x.app(), Context.MODE_PRIVATE, "data",
                            "dkm_mobile_login_username", phone);

                    // The sdk_token from the response is passed along with the full JSON to
                    // saveTokenSuccessLoginInfo. reanlInfo gets the SDK's current activity rather
                    // than this dialog's context.
                    String sdk_token = json.optString("sdk_token");
                    DkmUserModel.reanlInfo(AkSDK.getInstance().getActivity(), json);
                    DkmUserModel.saveTokenSuccessLoginInfo(mContext, json, phone, sdk_token, true);
                    // If a logout came before this login, reports it with ext1 "2" and clears the
                    // flag so it is counted once.
                    if (DKMPlatform.sdkLogoutFlag) {
                        DkmUpdataEventCls.trackEventForParam("logout_twice_operation", "ext1", "2");
                        DKMPlatform.sdkLogoutFlag = false;
                    }

                    String user_id = json.optString("user_id");
                    // optInt gives 0 when "is_new" is missing, so a phone registration is reported
                    // only when the server sends 1.
                    int isNewUser = json.optInt("is_new");
                    if (1 == isNewUser) {
                        AKStatistics.getInstance().setRegisterWithAccountID(user_id, "phone");
                    }
                    AKLogUtil.d("SdkUserPhoneLogin user_id - isNewUser= " + user_id + "-" + isNewUser);
                }

                @Override
                public void onFail(JSONObject json) {
                    if (json != null) {
                        AKLogUtil.d("SdkMobileLogin json = " + json.toString());
                    }
                }

                @Override
                public void onMessage(String info) {
                    ToastUtil.showToast(mContext, info);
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
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    /**
     * Keeps saved users whose type is exactly "2", in list order; users with a null or empty type
     * are left out. mAllUsers must be non-null.
     */
    private ArrayList<UserData> getFilterMobileUserData() {
        ArrayList<UserData> filterUser = new ArrayList<>();
        for (UserData user : mAllUsers) {
            String userType = user.getUsertype();
            if (!StringUtil.isEmpty(userType) && "2".equals(userType)) {
                filterUser.add(user);
            }
        }
        return filterUser;
    }

    /**
     * Drops only type-"2" users with no saved password and keeps everyone else. A type-"2" user
     * with a password stays, and so does a user of type "1" or with no type.
     */
    private ArrayList<UserData> getFilterAccountUserData() {
        ArrayList<UserData> filterUser = new ArrayList<>();
        for (UserData user : mAllUsers) {
            String userType = user.getUsertype();
            String password = user.getPassword();
            if (!StringUtil.isEmpty(userType) && "2".equals(userType) && StringUtil.isEmpty(password)) {
                continue;
            } else {
                filterUser.add(user);
            }
        }
        return filterUser;
    }


    /**
     * Hides the drop-down and clear icons for a panel with no eligible users, then picks which
     * user prefills the account panel.
     */
    public void processLogic() {

        ArrayList<UserData> mobileData = getFilterMobileUserData();
        if (mobileData == null || (mobileData != null && mobileData.size() < 1)) {
            mobile_iv_more.setVisibility(View.GONE);
            mobile_iv_account_delete.setVisibility(View.INVISIBLE);
        }

        ArrayList<UserData> accountData = getFilterAccountUserData();
        if (accountData == null || (accountData != null && accountData.size() < 1)) {
            account_iv_more.setVisibility(View.GONE);
            iv_account_delete.setVisibility(View.INVISIBLE);
            iv_password_delete.setVisibility(View.INVISIBLE);
        }

        // Prefers the account-eligible user whose name matches the stored
        // "dkm_account_login_username"; the first match in list order wins.
        String lastLoginUserName = SharePreferencesHelper.getInstance().getCommonPreferences(x.app(), Context.MODE_PRIVATE, "data",
                "dkm_account_login_username", "");
        UserData userData = null;
        if (accountData != null && accountData.size() > 0 && !StringUtil.isEmpty(lastLoginUserName)) {
            for (int i = 0; i < accountData.size(); i++) {
                if (accountData.get(i).getUserName().equals(lastLoginUserName)) {
                    userData = accountData.get(i);
                    break;
                }
            }
        }

        // getFirstUserData applies the same filter as getFilterAccountUserData, so this fallback
        // is the first element of accountData, or null when it is empty.
        if (userData == null) {
            userData = getFirstUserData();
        }

        // With no eligible user at all, the account fields keep whatever they already hold.
        if (userData == null) {
            return;
        }
        if (userData.getUserName() != null) {
            setTextByUserData(userData);
        }
    }

    /**
     * 根据用户信息设置输入框里的文字
     *
     * @param userData
     */
    private void setTextByUserData(UserData userData) {
        // 取出上次登录的用户名和密码
        String lastLoginUserName = UserDateCacheUtil.getLastLoginUser(mContext); // 最后登陆用户名
        String passwordByUsername = UserDateCacheUtil.getPasswordByUsername(mContext, lastLoginUserName); // 最后登陆用户密码
        String user_type = SharePreferencesHelper.getInstance().getCommonPreferences(x.app(), Context.MODE_PRIVATE, "data", "user_type", "");

        user_type = "1";
        AKLogUtil.d("lastLoginUserName = " + lastLoginUserName);

        // user_type has just been set to "1", so the else branch fills the fields. The name field
        // gets the user's passport, not the user name checked above.
        if (!StringUtil.isEmpty(user_type)) {
            if ("5".equals(user_type)) {
                UserData firstData = getFirstUserData();
                if (firstData != null) {
                    String firstUserLoginName = firstData.getUserName();
                    String firstUserPassword = firstData.getPassword();

                    if (!TextUtils.isEmpty(firstUserLoginName)) {
                        mAccountEditText.setText(firstUserLoginName);
                        if (!TextUtils.isEmpty(firstUserPassword)) {
                            // A saved password longer than 12 characters is not put into the
                            // field: 13 characters leaves it empty, and 12 or fewer are shown as
                            // stored.
                            if (firstUserPassword.length() > 12) {
                                mPasswordEditText.setText("");
                            } else {
                                mPasswordEditText.setText(firstUserPassword);
                            }
                        }
                    }
                } else {
                    mAccountEditText.setText("");
                    mPasswordEditText.setText("");
                }
            } else {
                mAccountEditText.setText(userData.getPassport());
                // The password field is only touched when the passport is non-empty; it gets the
                // saved password, or is cleared when none is stored.
                if (!StringUtil.isEmpty(userData.getPassport())) {
                    if (!StringUtil.isEmpty(userData.getPassword()) && userData.getPassword().length() > 0) {
                        mPasswordEditText.setText(userData.getPassword());
                    } else {
                        mPasswordEditText.setText("");
                    }
                }
            }

        }
    }

    /**
     * Returns the first user in mAllUsers that passes the account filter, or null if none does.
     * The list built alongside it is local and is not returned.
     */
    private UserData getFirstUserData() {
        ArrayList<UserData> filterUser = new ArrayList<>();
        UserData firstData = null;
        for (UserData user : mAllUsers) {
            String userType = user.getUsertype();
            String password = user.getPassword();
            if (!StringUtil.isEmpty(userType) && "2".equals(userType) && StringUtil.isEmpty(password)) {
                continue;
            } else {
                if (firstData == null) {
                    firstData = user;
                }
                filterUser.add(user);
            }
        }
        return firstData;
    }
}

/*
 * Shows a dialog with two switchable panels: phone-number login with an SMS code, and
 * username/password registration, each with a guest-login button and a service-agreement checkbox.
 * onCreate inflates the layout and calls initView. initView loads saved users, binds widgets,
 * wires every listener through setListener, hides the phone dropdown controls when no phone users
 * exist, builds the phone dropdown popup, and restores both checkboxes from shared preferences.
 * Agreement state is kept in preferences under "registerSelect" and "mobileloginSelect_regPage",
 * and the action buttons read those keys rather than the checkboxes. One static instance is handed
 * out by getInstance and cleared only by DestoryInstance, and other screens are opened through
 * DkmDialogManager.
 */
package com.obbenex.sdk.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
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
import cc.sylerel.framework.util.dkmHttp;
import cc.sylerel.framework.utils.x;
import cc.sylerel.publicclass.dkm.crash.DkmBuriedPointConstant;
import cc.sylerel.publicclass.dkm.event.DkmUpdataEventCls;
import cc.sylerel.publicclass.publicutils.Utils;

import com.obbenex.sdk.DKMPlatform;
import com.obbenex.sdk.adapter.LoginAdapter;
import com.obbenex.sdk.adapter.MobileLoginAdapter;
import com.obbenex.sdk.model.DkmCommonModel;
import com.obbenex.sdk.model.DkmRegisterModel;
import com.obbenex.sdk.model.DkmUserModel;
import com.obbenex.sdk.view.ProgressDialog;

import java.util.ArrayList;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 新注册界面
 *
 */
public class DkmNewRegister extends DkmBaseDialogAct implements View.OnFocusChangeListener {

    private ImageView mHelp;
    private LinearLayout dkm_register_ll_username_out;//用户名的心layout布局
    private LinearLayout dkm_register_ll_password_out;//密码的新layout布局
    private Button btn_register;
    /**
     * Shared instance returned by getInstance. DismissInstance leaves it set, and only
     * DestoryInstance clears it.
     */
    private static DkmNewRegister sDialog = null;
    /**
     * Saved users, filled in initView before anything reads it. getFilterMobileUserData loops over
     * this list, so it must be set before that method is called.
     */
    private ArrayList<UserData> mAllUsers;
    private Button mMobileLoginBtn;
    private Button mSendCodeBtn;
    private EditText mPhoneEdit;
    private EditText mVerificationCodeEdit;

    private long mTimeOut = 2 * 1000;
    private long mMoretime = 0;
    private long mLastivmoreTime = 0;

    private EditText mAccountEditText;//账号
    private EditText mPasswordEditText;//密码 et_pwd
    private ImageView dkm_iv_account_delete;//显示,账号框的 删除按键。
    private ImageView iv_password_delete;//显示,密码框的 删除按键。
    private Button register_btn_login;
    private Button register_btn_fastlogin;
    private LinearLayout dkm_register_ll_password, dkm_register_ll_username;
    private TextView registerLicese;
    private LoginAdapter accountDropDownAdapter;
    private MobileLoginAdapter mobileDropDownAdapter;
    private LinearLayout dkm_mobile_login_ll_username_out, dkm_mobile_login_ll_veficode_out, m_ll_mobile, m_ll_veficode;
    private TextView mobileLicese;

    /**
     * mobilePopView is created in initPopView and handed to the phone field's shadow setup and to
     * the dropdown adapter.
     */
    private PopupWindow accountPopView, mobilePopView;

    private Button mobile_btn_fastlogin;

    private ImageView mobile_iv_account_delete;
    private ImageView mobile_iv_more;
    private CheckBox dkm_register_select_service;//注册服务协议
    private CheckBox dkm_mobile_select_service;//手机号服务协议

    private LinearLayout layout_mobile_login_module;
    private LinearLayout layout_account_register_module;

    private ImageView mobile_login_top_btn;
    private ImageView account_register_top_btn;

    private ImageView iv_logo;
    private String mPhonenum;

    public String getmPhonenum() {
        return mPhonenum;
    }

    public DkmNewRegister(Context context) {
        super(context);
    }

    public DkmNewRegister(Context context, int Style) {
        super(context, Style);
    }

    public void setmPhonenum(String mPhonenum) {
        this.mPhonenum = mPhonenum;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "AK_NOMARKED" config value picks the layout variant. "jimi" uses the same layout but
        // hides the logo. Every other value, including the empty default, shows the layout
        // unchanged.
        String type = PlatformConfig.getInstance().getData("AK_NOMARKED", "");
        switch (type) {
            case "jimi":
                setContentView(ResourcesUtil.getLayoutId(mContext, "dkmnew_newregister"));
                this.iv_logo = ((ImageView) findViewById(ResourcesUtil.getViewID(this.mContext, "iv_logo")));
                this.iv_logo.setVisibility(View.GONE);
                break;
            case "":
            case "0":
            default:
                setContentView(ResourcesUtil.getLayoutId(mContext, "dkmnew_newregister"));
                break;
        }
        // Must run after setContentView, because every findViewById in initView looks inside the
        // inflated layout.
        initView(); // 初始化控件
    }

    /**
     * Double-checked creation locked on DkmBaseDialog.class. A null context never creates a dialog
     * and returns whatever instance exists, possibly null. Once built, the dialog keeps its first
     * context, and later calls with another context get the same object.
     */
    public static DkmNewRegister getInstance(Context context) {
        if (sDialog == null && context != null) {
            synchronized (DkmBaseDialog.class) {
                if (sDialog == null) {
                    sDialog = new DkmNewRegister(context);
                }
            }
        }
        return sDialog;
    }

    /**
     * Only hides the dialog. The next getInstance returns the same object with its fields and
     * typed text intact.
     */
    public static void DismissInstance() {
        if (sDialog != null) {
            sDialog.dismiss();
        }
    }

    /**
     * Dismisses the dialog and drops the reference, so the next getInstance builds a fresh dialog
     * and runs onCreate again.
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
        // A null or empty list from the platform is replaced by the users read through
        // AppUtil.getAllUserData. For example, an empty platform list leads to a second read from
        // AppUtil.
        mAllUsers = DKMPlatform.getInstance().getmAllUsers();
        if (mAllUsers != null && mAllUsers.size() == 0) {
            mAllUsers = AppUtil.getAllUserData(mContext);
        }
        if (mAllUsers == null) {
            mAllUsers = AppUtil.getAllUserData(mContext);
        }
        layout_mobile_login_module = (LinearLayout) findViewById(ResourcesUtil.getViewID(mContext, "layout_mobile_login_module"));
        layout_account_register_module = (LinearLayout) findViewById(ResourcesUtil.getViewID(mContext, "layout_account_register_module"));
        mobile_login_top_btn = (ImageView) findViewById(ResourcesUtil.getViewID(mContext, "mobile_login_top_btn"));
        account_register_top_btn = (ImageView) findViewById(ResourcesUtil.getViewID(mContext, "account_register_top_btn"));
        mHelp = (ImageView) findViewById(ResourcesUtil.getViewID(mContext, "dkm_iv_help"));//放在注册页面上的帮助按钮。
        // 手机登录
        SharePreferencesHelper.getInstance().getCommonPreferences(x.app(), Context.MODE_PRIVATE, "data", "dkm_mobile_login_username", "");
        mPhoneEdit = (EditText) findViewById(ResourcesUtil.getViewID(mContext, "mPhoneEdit"));
        // The cursor stays hidden until the field is tapped; the click listener in setListener
        // turns it back on.
        mPhoneEdit.setCursorVisible(false); // 隐藏光标
        m_ll_mobile = (LinearLayout) findViewById(ResourcesUtil.getViewID(mContext, "dkm_mobile_login_ll_username"));
        m_ll_veficode = (LinearLayout) findViewById(ResourcesUtil.getViewID(mContext, "dkm_mobile_login_ll_veficode"));
        dkm_mobile_login_ll_username_out = (LinearLayout) findViewById(ResourcesUtil.getViewID(mContext, "dkm_mobile_login_ll_username_out"));
        dkm_mobile_login_ll_veficode_out = (LinearLayout) findViewById(ResourcesUtil.getViewID(mContext, "dkm_mobile_login_ll_veficode_out"));
        mMobileLoginBtn = (Button) findViewById(ResourcesUtil.getViewID(mContext, "btn_mobile_login"));
        mSendCodeBtn = (Button) findViewById(ResourcesUtil.getViewID(mContext, "dkm_get_veticode"));
        mVerificationCodeEdit = (EditText) findViewById(ResourcesUtil.getViewID(mContext, "dkm_edt_veficode"));
        mobile_iv_more = (ImageView) findViewById(ResourcesUtil.getViewID(mContext, "mobile_iv_more"));
        mobile_btn_fastlogin = (Button) findViewById(ResourcesUtil.getViewID(mContext, "mobile_btn_fastlogin"));
        mobile_iv_account_delete = (ImageView) findViewById(ResourcesUtil.getViewID(mContext, "mobile_iv_account_delete"));//手机登录 后面的叉叉
        dkm_mobile_select_service = (CheckBox) findViewById(ResourcesUtil.getViewID(mContext, "dkm_mobile_select_service"));//手机登录 服务协议
        mobileLicese = (TextView) findViewById(ResourcesUtil.getViewID(mContext, "mobileLicese"));
        // 密码登录
        mAccountEditText = (EditText) findViewById(ResourcesUtil.getViewID(mContext, "et_account"));
        //是否启用输入框 激活状态下光标功能设置
        mAccountEditText.setCursorVisible(false); // 隐藏光标
        dkm_register_ll_username = (LinearLayout) findViewById(ResourcesUtil.getViewID(mContext, "dkm_register_ll_username"));//注册页面 用户框和密码框 之外的大图。
        dkm_register_ll_password = (LinearLayout) findViewById(ResourcesUtil.getViewID(mContext, "dkm_register_ll_password"));//注册页面 用户框和密码框 之外的大图。
        dkm_register_ll_username_out = (LinearLayout) findViewById(ResourcesUtil.getViewID(mContext, "dkm_register_ll_username_out"));//用户名的新layout布局
        dkm_register_ll_password_out = (LinearLayout) findViewById(ResourcesUtil.getViewID(mContext, "dkm_register_ll_password_out"));//密码的新layout布局
        mPasswordEditText = (EditText) findViewById(ResourcesUtil.getViewID(mContext, "et_pwd"));
        dkm_iv_account_delete = (ImageView) findViewById(ResourcesUtil.getViewID(mContext, "dkm_iv_account_delete"));//用户框的清除叉叉
        iv_password_delete = (ImageView) findViewById(ResourcesUtil.getViewID(mContext, "dkm_iv_password_delete"));//密码框的清除叉叉
        btn_register = (Button) findViewById(ResourcesUtil.getViewID(mContext, "btn_register"));//注册按钮
        register_btn_login = (Button) findViewById(ResourcesUtil.getViewID(mContext, "register_btn_login"));//登陆按钮
        register_btn_fastlogin = (Button) findViewById(ResourcesUtil.getViewID(mContext, "register_btn_fastlogin"));//快速登录按钮
        dkm_register_select_service = (CheckBox) findViewById(ResourcesUtil.getViewID(mContext, "dkm_register_select_service"));//注册协议
        registerLicese = (TextView) findViewById(ResourcesUtil.getViewID(mContext, "registerLicese"));//注册协议
        mPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); // 明文显示

        //设置 手机号框的输入交互
        setEditTextWithDelete(this.mPhoneEdit, this.mobile_iv_account_delete);
        //设置 用户框的输入交互
        setEditTextWithDelete(this.mAccountEditText, this.dkm_iv_account_delete);
        //设置 密码框的输入交互
        setEditTextWithDelete(this.mPasswordEditText, this.iv_password_delete);

        // Reports to statistics that the registration screen was entered.
        AKStatistics.getInstance().onRegisterInter("");
        // Listeners are attached before the checkboxes are restored at the end of this method, so
        // restoring a checkbox can already trigger its change listener.
        setListener();//设置组件监听

        processLogic();//继续处理 手机登陆

        // Must run before the setEditTextWithShadow calls below, which receive mobilePopView. If
        // it ran later, they would get a null popup.
        initPopView();

        // 手机号为空时填入第一个手机登录用户
        if (getFilterMobileUserData() != null && getFilterMobileUserData().size() > 0 && mPhoneEdit != null
                && StringUtil.isEmpty(mPhoneEdit.getText().toString())) {
            // Fills in the first phone-login user, in stored order, only when the phone field is
            // still empty. A number already typed is left alone.
            mPhoneEdit.setText(getFilterMobileUserData().get(0).getUserName());
        }

        // Gives each input its focus styling. The last argument names its focused-state resource.
        // Only the phone field is given the dropdown arrow and popup; the other three fields pass
        // null for both.
        setEditTextWithShadow(this.mPhoneEdit, mobile_iv_more, mobilePopView, m_ll_mobile, getFilterMobileUserData(), mobile_iv_account_delete, dkm_mobile_login_ll_username_out, "mobile_login_phonenum_infocus");
        setEditTextWithShadow(this.mVerificationCodeEdit, null, null, m_ll_veficode, getFilterMobileUserData(), mobile_iv_account_delete, dkm_mobile_login_ll_veficode_out, "mobile_login_smscode_infocus");
        setEditTextWithShadow(this.mAccountEditText, null, null, dkm_register_ll_username, null, dkm_iv_account_delete, dkm_register_ll_username_out, "register_account_infocus");
        setEditTextWithShadow(this.mPasswordEditText, null, null, dkm_register_ll_password, null, dkm_iv_account_delete, dkm_register_ll_password_out, "register_password_infocus");

        DkmUpdataEventCls.trackEvent("open_user_win_success", null);
        // Sets a shared flag saying the register window has been opened.
        DkmBuriedPointConstant.DKM_OPEN_REGISTER_UI = true;
        AKLogUtil.d("DKM_OPEN_REGISTER_UI");

        // 获取保存注册协议的参数
        String registerSelectStr = SharePreferencesHelper.getInstance().getCommonPreferences(x.app(), Context.MODE_PRIVATE, "data", "registerSelect", "");
        //获取保存手机登陆的参数
        String mobileLoginSelectStr = SharePreferencesHelper.getInstance().getCommonPreferences(x.app(), Context.MODE_PRIVATE, "data", "mobileloginSelect_regPage", "");
        if (!StringUtil.isEmpty(registerSelectStr)) {
            try {
                // Boolean.parseBoolean returns true only for "true" (any case) and does not throw,
                // so any other stored text unchecks the box. If the restored value differs from
                // the checkbox's current state, the listener from setListener fires. It writes the
                // same value back and, for false, shows the reminder toast.
                boolean registerSelect = Boolean.parseBoolean(registerSelectStr);
                this.dkm_register_select_service.setChecked(registerSelect);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // An empty key means the agreement was never ticked on this page. On a first open,
            // both branches can toast, one after the other.
            ToastUtil.showToast(mContext, "请先勾选协议!");
        }

        if (!StringUtil.isEmpty(mobileLoginSelectStr)) {
            try {
                boolean mobileLoginSelect = Boolean.parseBoolean(mobileLoginSelectStr);
                this.dkm_mobile_select_service.setChecked(mobileLoginSelect);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToast(mContext, "请先勾选协议!");
        }

    }

    /**
     * Builds the phone-number dropdown. The adapter is created before the popup, because the
     * ListView needs the adapter first. At that moment mobilePopView still holds its previous
     * value, null on the first run, so the new popup is passed in afterwards through setPopView.
     */
    private void initPopView() {
        ArrayList<UserData> filterMobileUser = getFilterMobileUserData();

        mobileDropDownAdapter = new MobileLoginAdapter(null, "DkmMobileLoginActivity",
                mContext, filterMobileUser, mPhoneEdit, null, m_ll_mobile, m_ll_veficode, null, null, mobile_iv_more, mobilePopView);


        ListView listView = new ListView(mContext);
        listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        listView.setDividerHeight(1);
        listView.setFocusable(false);
        listView.setAdapter(mobileDropDownAdapter);
        // The popup is as wide as the phone row and twice its measured height. Focusable plus
        // outside-touchable lets a tap outside the popup close it.
        mobilePopView = new PopupWindow(listView, m_ll_mobile.getMeasuredWidth(), m_ll_mobile.getMeasuredHeight() * 2, true);
        mobilePopView.setFocusable(true); // 设置pop可获取焦点
        mobilePopView.setOutsideTouchable(true); // 设置pop可点击外部取消

        mobileDropDownAdapter.setPopView(mobilePopView);
        mobileDropDownAdapter.notifyDataSetChanged();
    }

    /**
     * Public way to switch to the phone panel. It does the same as tapping the phone tab, without
     * the tracking event. Exceptions are caught and printed, so a call before initView has bound
     * the widgets does not crash.
     */
    public void showMobileLogin() {
        try {


            this.layout_mobile_login_module.setVisibility(View.VISIBLE);
            this.layout_account_register_module.setVisibility(View.GONE);
            this.mobile_login_top_btn.setImageResource(ResourcesUtil.getDrawableId(this.mContext, "dkmnew_newlogin_mobile_select"));
            this.account_register_top_btn.setImageResource(ResourcesUtil.getDrawableId(this.mContext, "dkmnew_newregister_register_default"));


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Public way to switch to the register panel. It also calls DkmRegisterModel.getRegisterName
     * with both fields, but only when the account field is empty, so text the user already typed
     * is not replaced.
     */
    public void showRegister() {
        try {
            this.layout_mobile_login_module.setVisibility(View.GONE);
            this.layout_account_register_module.setVisibility(View.VISIBLE);
            this.mobile_login_top_btn.setImageResource(ResourcesUtil.getDrawableId(this.mContext, "dkmnew_newlogin_mobile_default"));
            this.account_register_top_btn.setImageResource(ResourcesUtil.getDrawableId(this.mContext, "dkmnew_newregister_register_select"));
            if (mAccountEditText.length() == 0) DkmRegisterModel.getRegisterName(mAccountEditText, mPasswordEditText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener() {

        // The two top tabs toggle panel visibility and swap the selected and default tab images.
        // Each also sends its own tracking event.
        mobile_login_top_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_mobile_login_module.setVisibility(View.VISIBLE);
                layout_account_register_module.setVisibility(View.GONE);
                mobile_login_top_btn.setImageResource(ResourcesUtil.getDrawableId(mContext, "dkmnew_newlogin_mobile_select"));
                account_register_top_btn.setImageResource(ResourcesUtil.getDrawableId(mContext, "dkmnew_newregister_register_default"));
                DkmUpdataEventCls.trackEvent("register_mobile_login_btn_click", null);
            }
        });
        account_register_top_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_mobile_login_module.setVisibility(View.GONE);
                layout_account_register_module.setVisibility(View.VISIBLE);
                mobile_login_top_btn.setImageResource(ResourcesUtil.getDrawableId(mContext, "dkmnew_newlogin_mobile_default"));
                account_register_top_btn.setImageResource(ResourcesUtil.getDrawableId(mContext, "dkmnew_newregister_register_select"));
                DkmUpdataEventCls.trackEvent("mobile_login_account_register_btn_click", null);

            }
        });
        // CheckDoubleClick drops rapid repeat taps. The next screen is shown first, and only then
        // is this register dialog dismissed.
        mHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止重复点击
                if (!CheckDoubleClick.isFastDoubleClick()) {
                    DkmDialogManager.show(mContext, DkmDialogManager.MenuForgetPwdCustom); //显示帮助界面
                    DkmDialogManager.dismiss(DkmDialogManager.MenuNewRegister);
                    DkmUpdataEventCls.trackEvent("new_register_customer_btn_click", null);
                }
            }
        });
        mobileLicese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止重复点击
                if (!CheckDoubleClick.isFastDoubleClick()) {
                    DkmDialogManager.show(mContext, DkmDialogManager.MenuNewService); //显示用户协议界面
                    // Records origin value 2 for the service screen; the register panel's
                    // agreement link records 4 instead.
                    DkmNewService.fromFlag = 2;
                    DkmDialogManager.dismiss(DkmDialogManager.MenuNewRegister);
                    DkmUpdataEventCls.trackEvent("mobile_login_service_btn_click", null);
                }

            }
        });
        //手机登陆界面的 服务协议监听
        this.dkm_mobile_select_service.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves the state as the string "true" or "false" under the key the phone login
                // and phone guest buttons check. Unticking also shows the reminder toast.
                SharePreferencesHelper.getInstance().setCommonPreferences(x.app(), Context.MODE_PRIVATE, "data", "mobileloginSelect_regPage", "" + isChecked);

                if (!isChecked) {
                    ToastUtil.showToast(mContext, "请先勾选协议!");
                }

            }
        });

        mobile_btn_fastlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止重复点击
                if (!CheckDoubleClick.isFastDoubleClick()) {
                    String mobileLoginSelectStr = SharePreferencesHelper.getInstance().getCommonPreferences(x.app(), Context.MODE_PRIVATE, "data", "mobileloginSelect_regPage", "");
                    // Blocks when the key was never written or holds "false"; any other stored
                    // text lets guest login go ahead. The register dialog is dismissed right after
                    // the guest-login call starts.
                    if (StringUtil.isEmpty(mobileLoginSelectStr) || "false".equals(mobileLoginSelectStr)) {
                        ToastUtil.showToast(mContext, "请先勾选协议!");
                    } else {
                        // The cast requires the dialog to have been created with an Activity
                        // context.
                        DkmUserModel.SdkGuestlogin((Activity) mContext); // 快速登录
                        DkmDialogManager.dismiss(DkmDialogManager.MenuNewRegister);
                        DkmUpdataEventCls.trackEvent("mobile_login_guest_login_btn_click", null);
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

        this.mPhoneEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhoneEdit.setCursorVisible(true);//启用输入框的光标显示
            }
        });
        this.mMobileLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the saved agreement state from preferences rather than the checkbox. It
                // lets the request through only when the stored text is neither empty nor "false".
                String mobileLoginSelectStr = SharePreferencesHelper.getInstance().getCommonPreferences(x.app(), Context.MODE_PRIVATE, "data", "mobileloginSelect_regPage", "");
                if (StringUtil.isEmpty(mobileLoginSelectStr) || "false".equals(mobileLoginSelectStr)) {
                    ToastUtil.showToast(mContext, "请先勾选协议!");
                } else {
                    String phone = mPhoneEdit.getText().toString().trim();
                    String code = mVerificationCodeEdit.getText().toString().trim();
                    MobileLogin(phone, code); // 手机号登陆
                }
            }
        });

        mSendCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mPhoneEdit.getText().toString().trim();
                mVerificationCodeEdit.getText().toString().trim();

                SortedMap<String, String> sdkParam = new TreeMap<String, String>();
                // Utils.getPhoneStatus picks the tracking event: -1 sends "empty_click" and 1
                // sends "code_click", each with the panel name and the typed number. 0 or any
                // other result sends nothing. Tracking happens before validation, so rejected taps
                // are counted too.
                switch (Utils.getPhoneStatus(phone)) {
                    case -1: {
                        sdkParam.put("ext1", "mobile_login");
                        sdkParam.put("ext2", phone);
                        DkmUpdataEventCls.trackEventForParam("empty_click", sdkParam);
                    }
                    break;
                    case 1: {
                        sdkParam.put("ext1", "mobile_login");
                        sdkParam.put("ext2", phone);
                        DkmUpdataEventCls.trackEventForParam("code_click", sdkParam);
                    }
                    break;
                    case 0:
                    default:
                        break;
                }
                // Only an empty number or one shorter than 8 characters is rejected here; no upper
                // limit is checked before sending. For example, "1234567" (7 characters) stops
                // with a toast, and "12345678" goes on to the request.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(mContext, "手机号码不能为空");
                    return;
                } else {
                    if (phone.length() < 8) {
                        ToastUtil.showToast(mContext, "手机号码不能小于8位");
                        return;
                    }
                }
                // Asks the server to send an SMS code, passing "general" and "mobile_login" with
                // the number. On success, a countdown starts on the send button through
                // DkmCommonModel.beginTimeTask and the click is tracked. onFail does nothing, and
                // server messages are shown as toasts.
                dkmHttp.SdkSmsCode(phone, "general", "mobile_login", new dkmHttp.HttpCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        ToastUtil.showToast(mContext, "验证码已发送");
                        DkmCommonModel.beginTimeTask((Activity) mContext,
                                mSendCodeBtn); // 请求发送成功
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
        });

        dkm_iv_account_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the account also clears the password.
                mAccountEditText.setText("");
                mPasswordEditText.setText("");
            }
        });

        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取保存服务协议的参数
                String registerSelectStr = SharePreferencesHelper.getInstance().getCommonPreferences(x.app(), Context.MODE_PRIVATE, "data", "registerSelect", "");
                // Uses the same check as the other buttons, against the "registerSelect" key. The
                // tracking event is sent only after the agreement check passes.
                if (StringUtil.isEmpty(registerSelectStr) || "false".equals(registerSelectStr)) {
                    ToastUtil.showToast(mContext, "请先勾选协议!");
                } else {
                    DkmUpdataEventCls.trackEvent("register_register_btn_click", null);
                    String userName = mAccountEditText.getText().toString().trim();
                    String password = mPasswordEditText.getText().toString().trim();
                    userNameRegister(userName, password); // 用户名注册
                }


            }
        });

        mAccountEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onClick(View v) {
                // 启用输入框的光标显示
                mAccountEditText.setCursorVisible(true);
                String userName = mAccountEditText.getText().toString().trim();
                if (AppInfo.SupportAndroidVersion()) {
                    // The cursor was made visible just above, so the delete icon depends only on
                    // whether the trimmed name is non-empty. The icon changes only when
                    // AppInfo.SupportAndroidVersion returns true.
                    if (!userName.equals("") && mAccountEditText.isCursorVisible()) {
                        dkm_iv_account_delete.setVisibility(View.VISIBLE);
                    } else {
                        dkm_iv_account_delete.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        this.register_btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止重复点击
                if (!CheckDoubleClick.isFastDoubleClick()) {
                    // Opens the login dialog, dismisses this one, then calls showLogin on the
                    // DkmNewLogin instance.
                    DkmDialogManager.show(mContext, DkmDialogManager.MenuNewLogin);//显示登陆界面
                    DkmDialogManager.dismiss(DkmDialogManager.MenuNewRegister);
                    DkmNewLogin.getInstance(mContext).showLogin();
                    DkmUpdataEventCls.trackEvent("register_account_login_btn_click", null);
                }
            }
        });
        this.register_btn_fastlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止重复点击
                if (!CheckDoubleClick.isFastDoubleClick()) {
                    String registerSelectStr = SharePreferencesHelper.getInstance().getCommonPreferences(x.app(), Context.MODE_PRIVATE, "data", "registerSelect", "");
                    // Same agreement gate as the phone guest button, but it reads the register
                    // page's "registerSelect" key.
                    if (StringUtil.isEmpty(registerSelectStr) || "false".equals(registerSelectStr)) {
                        ToastUtil.showToast(mContext, "请先勾选协议!");
                    } else {
                        DkmUserModel.SdkGuestlogin((Activity) mContext); // 快速登录
                        DkmDialogManager.dismiss(DkmDialogManager.MenuNewRegister);
                        DkmUpdataEventCls.trackEvent("register_fastlogin_btn_click", null);
                    }
                }
            }
        });
        this.registerLicese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止重复点击
                if (!CheckDoubleClick.isFastDoubleClick()) {
                    DkmDialogManager.show(mContext, DkmDialogManager.MenuNewService);//显示用户协议界面
                    DkmNewService.fromFlag = 4;
                    DkmDialogManager.dismiss(DkmDialogManager.MenuNewRegister);
                    DkmUpdataEventCls.trackEvent("register_service_click", null);
                }
            }
        });

        this.dkm_register_select_service.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores "true" or "false" under the key read by the register and register-page
                // guest buttons.
                SharePreferencesHelper.getInstance().setCommonPreferences(x.app(), Context.MODE_PRIVATE, "data", "registerSelect", "" + isChecked);
                if (!isChecked) {
                    ToastUtil.showToast(mContext, "请先勾选协议!");
                }
            }
        });
    }

    /**
     * Checks run in order: empty name, empty password, name length, then password length. Both
     * lengths must be from 6 to 12 characters after trimming. For example, "abc12" (5) is rejected
     * and "abc123" (6) passes. Only input that passes every check reaches the statistics call and
     * DkmRegisterModel.registerDKM, called with an empty third argument and false.
     */
    private void userNameRegister(String userName, String password) {
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showToast(mContext, "请输入用户名");
            return;
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(mContext, "请输入密码");
            return;
        } else {
            if (userName.length() < 6 || userName.length() > 12) {
                ToastUtil.showToast(mContext, "用户名过短,用户名为6-12个字母或数字");
                return;
            }
            if (password.length() < 6 || password.length() > 12) {
                ToastUtil.showToast(mContext, "密码过短,密码为6-12个字母或数字");
                return;
            }
        }

        AKStatistics.getInstance().onRegisterBtn("");
        DkmRegisterModel.registerDKM(userName, password, "", false);
    }

    private void MobileLogin(final String phone, String code) {
        // Tracked before validation, so every tap on the login button is counted, even one that is
        // then rejected.
        DkmUpdataEventCls.trackEvent("mobile_login_btn_click", null);
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(mContext, "手机号码不能为空");
            return;
        } else if (phone.length() < 8) {
            ToastUtil.showToast(mContext, "手机号码不能小于8位");
            return;
        } else if (phone.length() > 12) {
            ToastUtil.showToast(mContext, "请输入正确格式的手机号码");
            return;
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(mContext, "验证码不能为空");
            return;
        }

        // The progress dialog is closed only in onComplete below, not in onSuccess or onFail.
        final ProgressDialog dialog = ProgressDialog.createDialog(mContext); // 创建进度框
        dialog.setMessage("加载中...");
        dialog.show();
        dkmHttp.SdkLoginV4(phone, code, new dkmHttp.HttpCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // If twiceOperationFlag is set, a repeat-login event is tracked. The flag is then
                // reset to false, and the login type is set to 0.
                if (DkmDialogManager.twiceOperationFlag) { // 二次操作手机登录成功
                    DkmUpdataEventCls.trackEvent("twice_operation_login_success", null);
                }
                DkmDialogManager.dkmLoginTypeFlag = 0;//设置登录类型
                DkmDialogManager.twiceOperationFlag = false;
                // 手机登陆成功 保存手机登陆信息
                SharePreferencesHelper.getInstance().setCommonPreferences(x.app(), Context.MODE_PRIVATE, "data", "dkm_mobile_login_username", phone);

                // optString returns an empty string when the response has no "sdk_token".
                String sdk_token = json.optString("sdk_token");
                //解析用户信息
                DkmUserModel.reanlInfo(mContext, json);
                //保存用户信息
                DkmUserModel.saveTokenSuccessLoginInfo(mContext, json, phone, sdk_token, true);

                // Tracks a login made after logging out, then clears the flag so the event is sent
                // only once per logout.
                if (DKMPlatform.sdkLogoutFlag) {
                    //登出时候，用户二次操作登录埋点
                    DkmUpdataEventCls.trackEventForParam("logout_twice_operation", "ext1", "2");
                    DKMPlatform.sdkLogoutFlag = false;
                }

                String user_id = json.optString("user_id");
                // optInt returns 0 when "is_new" is missing, so such a response counts as an
                // existing user and is not reported as a registration.
                int isNewUser = json.optInt("is_new");
                // 1表新用户，统计新注册用户数据
                if (1 == isNewUser) {
                    AKStatistics.getInstance().setRegisterWithAccountID(user_id, "phone");
                }
                AKLogUtil.d("SdkUserPhoneLogin user_id isNewUser= " + user_id + "-" + isNewUser);

            }

            @Override
            public void onFail(JSONObject json) {
                // Failures are only logged; any message for the user arrives through onMessage.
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


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    /**
     * Always returns a new list, never null, holding only the users whose user type is exactly
     * "2", in stored order. It throws if mAllUsers is null, so initView sets that list first.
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
     * Hides the dropdown arrow and the delete icon when there are no phone-login users. When such
     * users exist, both icons keep whatever visibility the layout gave them.
     */
    public void processLogic() {

        ArrayList<UserData> filterMobileUser = getFilterMobileUserData();
        if (filterMobileUser == null || (filterMobileUser != null && filterMobileUser.size() < 1)) {
            mobile_iv_more.setVisibility(View.GONE);
            mobile_iv_account_delete.setVisibility(View.INVISIBLE);
        }
    }

}

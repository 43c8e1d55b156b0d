/*
 * Shows a real-name verification dialog that reads a name and an ID number. It sends them with the
 * logged-in user's id and SDK token through dkmHttp.SdkIdCheck, then records the result on the
 * login user info. One shared instance lives in a static field: getInstance creates it and
 * DestoryInstance drops it. Two DkmDialogManager flags decide whether the user may leave, and they
 * are read at view setup, on close click and on back press. On success the dialog is closed
 * through the manager and DkmAuthSureDialog is shown.
 */
package com.obbenex.sdk.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cc.sylerel.DkmUserInfo;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.StringUtil;
import cc.sylerel.framework.util.ToastUtil;
import cc.sylerel.framework.util.dkmHttp;
import cc.sylerel.publicclass.dkm.event.DkmUpdataEventCls;

import com.obbenex.sdk.model.DkmUserModel;

import org.json.JSONObject;

public class DkmAuth extends DkmBaseDialogAct {

    /**
     * Shared instance; stays null until getInstance receives a non-null context, and
     * DestoryInstance resets it.
     */
    private static DkmAuth sDialog = null;

    EditText ed_name , ed_idcard;

    Button btn_auth;

    TextView iv_logo;
    private ImageView mIvcloseBtn;

    /**
     * Minimum gap in milliseconds between two submitted checks; with 4000 the log message reports
     * 4 seconds.
     */
    private long mTimeOut = 4000;
    /**
     * Time of the last submitted check; the starting value of 0 lets the first submit pass.
     */
    private long mLastIdCheckTime = 0;

    public DkmAuth(Context context) {
        super(context);
    }

    public DkmAuth(Context context , int Style) {
        super(context, Style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourcesUtil.getLayoutId(mContext, "dkmnew_auth"));
        initView();
        setListener();
    }

    /**
     * Returns null when no instance exists and context is null; once built, later contexts are
     * ignored and the first one stays in use.
     */
    public static DkmAuth getInstance(Context context) {
        if (sDialog == null && context != null) {
            synchronized (DkmBaseDialog.class) {
                if (sDialog == null) {
                    sDialog = new DkmAuth(context);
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
     * Unlike DismissInstance, this clears the field, so the next getInstance builds a new dialog
     * with fresh views.
     */
    public static void DestoryInstance() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }

    protected void initView() {
        ed_name = (EditText) findViewById(ResourcesUtil.getViewID(mContext, "et_user_real_name"));
        ed_idcard = (EditText) findViewById(ResourcesUtil.getViewID(mContext, "et_user_real_code"));
        btn_auth = (Button) findViewById(ResourcesUtil.getViewID(mContext, "btn_auth"));
        mIvcloseBtn = (ImageView)  findViewById(ResourcesUtil.getViewID(mContext, "iv_close"));
        iv_logo = (TextView)  findViewById(ResourcesUtil.getViewID(mContext, "iv_logo"));
        iv_logo.getPaint().setFakeBoldText(true);

        // The close icon keeps the layout's visibility unless one of the manager flags allows
        // closing.
        if(DkmDialogManager.authDialogCanClose || DkmDialogManager.authDialogCanCloseRegister){
            mIvcloseBtn.setVisibility(View.VISIBLE);
        }

        String type = PlatformConfig.getInstance().getData("AK_NOMARKED","");

        // Only the "jimi" value swaps the submit button background; any other value, including the
        // empty default, keeps the layout's.
        switch(type){
            case "jimi":
                btn_auth.setBackgroundResource(ResourcesUtil.getDrawableId(mContext,"dkm_rect_green_blue_shadow_bg"));
                break;
            default:
                break;
        }
    }

    public void setListener() {
        mIvcloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags are read again at click time, so a flag changed after the dialog was
                // built still decides.
                if(DkmDialogManager.authDialogCanClose || DkmDialogManager.authDialogCanCloseRegister){
                    DkmUpdataEventCls.trackEvent("click_realname_return", null);
                    dismiss();
                }
            }
        });
        btn_auth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authentication();
            }
        });
    }

    private void authentication() {
        String str_name = ed_name.getText().toString().trim();
        String str_idcard = ed_idcard.getText().toString().trim();
        DkmUpdataEventCls.trackEvent("click_realname_sure", null);
        // Blank or whitespace-only fields end up here after trim; these cases show a toast and are
        // not throttled.
        if (str_name.equals("") ) {
            ToastUtil.showToast(mContext, "请输入完整的实名认证信息");
            DkmUpdataEventCls.trackEvent("click_realname_imformation", null);
        }else if(str_idcard.equals("")){
            ToastUtil.showToast(mContext, "请输入完整的实名认证信息");
            DkmUpdataEventCls.trackEvent("click_realname_imformation", null);
        }else{
            // Example: a submit at 10000 ms and another at 12500 ms gives 2500 < 4000, so the
            // second returns without a request or a toast.
            if (System.currentTimeMillis() - mLastIdCheckTime < mTimeOut) {
                AKLogUtil.d((mTimeOut / 1000) + "秒钟之内调用过该pay接口，无法继续调用");
                return;
            }
            // Stamped before the request, so a failing or slow request still blocks retries for
            // the full gap; it is also stamped when no user is logged in.
            mLastIdCheckTime = System.currentTimeMillis();
            DkmUserInfo userdata = DkmUserModel.getLoginUserInfo();
            // With no login user info, nothing is sent and nothing is shown to the user.
            if (userdata != null) {
                dkmHttp.SdkIdCheck(userdata.getUserId(), userdata.getSdkToken(), str_name, str_idcard, new dkmHttp.HttpCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // 认证成功
                        DkmDialogManager.dismiss(DkmDialogManager.MenuAuth);
                        // Marks the user as verified with 1; onFail and onMessage set 0 instead.
                        DkmUserModel.getLoginUserInfo().setIdCheck(1);
                        ToastUtil.showToast(mContext, "实名认证成功");
                        DkmUpdataEventCls.trackEvent("pass_realname_success", null);
                        DkmAuthSureDialog.getInstance(mContext).show();
                    }

                    @Override
                    public void onFail(JSONObject json) {
                        DkmUserModel.getLoginUserInfo().setIdCheck(0);
                        ToastUtil.showToast(mContext, "实名认证失败");
                        DkmUpdataEventCls.trackEvent("click_realname_fail", null);
                    }

                    @Override
                    public void onMessage(String info) {
                        // 认证失败
                        if (!StringUtil.isEmpty(info)) {
                            ToastUtil.showToast(mContext, info);
                        }
                        DkmUserModel.getLoginUserInfo().setIdCheck(0);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The super call runs first; the manager flags then decide whether the return event is
        // tracked and dismiss is called.
        if(DkmDialogManager.authDialogCanClose || DkmDialogManager.authDialogCanCloseRegister){
            DkmUpdataEventCls.trackEvent("click_realname_return", null);
            dismiss();
        }
    }
}

/*
 * Shows a non-cancelable real-name verification dialog that collects a name and an ID number and
 * submits them for the logged-in user through dkmHttp.SdkIdCheck. onCreate inflates the layout,
 * binds the views and picks the negative button image from type. onClick sends the positive button
 * to authentication() and the negative button to dismissal. authentication() checks the input and
 * throttles repeat submissions with mLastIdCheckTime and mTimeOut. Its callbacks write the result
 * to the logged-in user's id-check flag and show a toast. When type is "login", declining ends the
 * whole app instead of just closing the dialog.
 */
package com.obbenex.sdk.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cc.sylerel.DkmUserInfo;
import cc.sylerel.framework.recharge.AkBaseActivity;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.StringUtil;
import cc.sylerel.framework.util.ToastUtil;
import cc.sylerel.framework.util.dkmHttp;
import cc.sylerel.openapi.AkSDK;
import cc.sylerel.publicclass.dkm.event.DkmUpdataEventCls;

import com.obbenex.sdk.model.DkmUserModel;

import org.json.JSONObject;

public class DkmNewAuthDialog extends AkBaseActivity implements android.view.View.OnClickListener{
	View newAuthView;
    private TextView mDialogTitle;
    private TextView mDialogContent;
    EditText ed_name;
    EditText ed_idcard;
    private ImageView mDialogPositiveButton;
    private ImageView mDialogNegativeButton;
    private String mTitle, mContent;
    private int mPositiveButtonResId, mNegativeButtonResId;

    /**
     * 上一次请求实名认证信息的时间
     */
    private long mLastIdCheckTime;

    /**
     * 防止反复调用的间隔时间 默认值  5秒
     */
    private long mTimeOut = 5 * 1000;
    /**
     * Selects the mode: "login" makes the negative button an exit button that terminates the
     * process, and any other value makes it only dismiss the dialog.
     */
    private String type = "";

    /**
     * 构造参数
     * */
	public DkmNewAuthDialog(Context context,String type,String title, String content, int positiveButtonResId, int negativeButtonResId) {
		super(context, ResourcesUtil.getStyleId(context, "DkmNewPandaTipsDialog"));
		
        this.type = type;
        // Zero lets the very first submission pass the throttle, because the current time minus
        // zero is far above mTimeOut.
        mLastIdCheckTime = 0;
        
        mTitle = title;
        mContent = content;
        mPositiveButtonResId = positiveButtonResId;
        mNegativeButtonResId = negativeButtonResId;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int id = ResourcesUtil.getLayoutId(mContext, "dkm_new_auth_dialog");
		newAuthView = View.inflate(mContext, id, null);
        setContentView(newAuthView);
		
		findViews();
        setCancelable(false);

        mDialogTitle.setText(mTitle);
        mDialogContent.setMovementMethod(new ScrollingMovementMethod());
        mDialogContent.setText(mContent);
        
        mDialogPositiveButton.setImageResource(mPositiveButtonResId);
        mDialogNegativeButton.setImageResource(0);
        if("login".equals(type)) {
        	mDialogNegativeButton.setImageResource(ResourcesUtil.getDrawableId(mContext, "dkm_new_auth_btn_negative_exit"));
        }else {
        	mDialogNegativeButton.setImageResource(ResourcesUtil.getDrawableId(mContext, "dkm_new_auth_btn_negative"));
        }

        mDialogPositiveButton.setOnClickListener(this);
        mDialogNegativeButton.setOnClickListener(this);
	}
    @Override
    public void onClick(View v) {
        if (v.getId() == ResourcesUtil.getViewID(mContext, "btn_dialog_positive")) {
        	authentication();
        } else if (v.getId() == ResourcesUtil.getViewID(mContext, "btn_dialog_negative")) {
        	dismiss();
        	// In login mode, declining finishes the host activity held by AkSDK if there is one,
        	// then kills the process, so the user cannot go on without verifying.
        	if("login".equals(type)) {
        		if(AkSDK.getInstance().getActivity()!=null){
        			AkSDK.getInstance().getActivity().finish();
        		}
        		android.os.Process.killProcess(android.os.Process.myPid());    
        		System.exit(0);
        	}
            
        }
    }
    
    private void findViews() {
        mDialogTitle = (TextView) findViewById(ResourcesUtil.getViewID(mContext, "dialog_title"));
        mDialogContent = (TextView) findViewById(ResourcesUtil.getViewID(mContext, "dialog_content"));
        ed_name = (EditText) findViewById(ResourcesUtil.getViewID(mContext, "et_user_real_name"));
        ed_idcard = (EditText) findViewById(ResourcesUtil.getViewID(mContext, "et_user_real_code"));
        mDialogPositiveButton = (ImageView) findViewById(ResourcesUtil.getViewID(mContext, "btn_dialog_positive"));
        mDialogNegativeButton = (ImageView) findViewById(ResourcesUtil.getViewID(mContext, "btn_dialog_negative"));

        mDialogPositiveButton.setOnClickListener(this);
        mDialogNegativeButton.setOnClickListener(this);
    }

    
    private void authentication() {
    	String str_name = ed_name.getText().toString().trim();
    	String str_idcard = ed_idcard.getText().toString().trim();
    	// Both fields are trimmed first, so input made only of spaces counts as empty and shows
    	// the same incomplete-info toast.
    	if(str_name.equals("")){
    		ToastUtil.showToast(mContext, "请输入完整的实名认证信息");
    	}else if(str_idcard.equals("")){
    		ToastUtil.showToast(mContext, "请输入完整的实名认证信息");
    	}else if((System.currentTimeMillis()-mLastIdCheckTime)<mTimeOut) {
          //防止短时间内调用多次pay接口
          AKLogUtil.d((mTimeOut/1000)+"秒钟之内调用过该pay接口，无法继续调用");
      } else {
          //记录当前时间
        mLastIdCheckTime = System.currentTimeMillis();
        // The timestamp is recorded before the user lookup and the request, so a missing user or a
        // failed request still blocks another try for mTimeOut. For example, a tap 3000 ms after a
        // submit gives 3000 < 5000, so it is only logged.
        DkmUserInfo userdata = DkmUserModel.getLoginUserInfo();
        // With no logged-in user, nothing is sent and no message is shown.
        if(userdata != null) {
        	dkmHttp.SdkIdCheck(userdata.getUserId(), userdata.getSdkToken(), str_name, str_idcard, new dkmHttp.HttpCallback() {
				
				@Override
				public void onSuccess(JSONObject json) {
					// On success the dialog closes and the user's id-check flag becomes 1. On
					// failure or a server message the flag is set to 0 and the dialog stays open
					// for another try.
					DkmNewAuthDialog.this.dismiss();
                	DkmUserModel.getLoginUserInfo().setIdCheck(1);
                	ToastUtil.showToast(mContext, "实名认证成功");
                	DkmUpdataEventCls.trackEvent("pass_realname_success", null);
				}
				
				@Override
				public void onFail(JSONObject json) {
					DkmUserModel.getLoginUserInfo().setIdCheck(0);
					ToastUtil.showToast(mContext, "实名认证失败");
					DkmUpdataEventCls.trackEvent("click_realname_fail", null);
				}
				
				@Override
				public void onMessage(String serverMsg) {
					// A server message is shown only when it is non-empty, and the flag is reset
					// in either case.
					if(!StringUtil.isEmpty(serverMsg))ToastUtil.showToast(mContext, serverMsg);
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
    public void show() {
        // Skips the call when the dialog is already visible, so it is never shown twice.
        if (!isShowing()) {
            super.show();
        }
    }
}

/*
 * Provides one shared, non-cancelable dialog whose only button requests app permissions through
 * PermissionFragmentActivity and then dismisses the dialog. getInstance creates the dialog lazily;
 * DismissInstance hides the shared instance and DestoryInstance drops it.
 */
package com.obbenex.sdk.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cc.sylerel.framework.dialog.BaseDialog;
import cc.sylerel.framework.permissions.PermissionFragmentActivity;
import cc.sylerel.framework.util.ResourcesUtil;

public class DkmPermissionAsk extends BaseDialog {
	private static DkmPermissionAsk sDialog = null;
    /**
     * Static and overwritten on every getInstance call, so the layout and view lookups in onCreate
     * use the most recently passed context, not necessarily the one that built the dialog.
     */
    private static Context mContext;
    Button btn_sure_ask;
    public boolean mHasCallLoginMethod = false;

    public DkmPermissionAsk(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourcesUtil.getLayoutId(mContext, "dkmnew_permission_ask"));
        initView();
    	setListener();
    }

    /**
     * Returns null when no instance exists yet and context is null. Creation happens inside a lock
     * with a second null check, so concurrent first calls build a single dialog.
     */
    public static DkmPermissionAsk getInstance(Context context) {
    	mContext = context;
        if (sDialog == null) {
            if (context != null) {
                synchronized (DkmPermissionAsk.class) {
                    if (sDialog == null) {
                        sDialog = new DkmPermissionAsk(context);
                    }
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
    		// Only clears the reference and does not dismiss, so a showing dialog needs
    		// DismissInstance first. The next getInstance call then builds a new dialog.
    		sDialog = null;
    	}
    }

    protected void initView() {
    	setCanceledOnTouchOutside(false);
    	setCancelable(false);//只能点确定作答

    	btn_sure_ask = (Button) findViewById(ResourcesUtil.getViewID(mContext, "btn_sure_ask"));
    }

    public void setListener(){
    	btn_sure_ask.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				permissionAsk();
			}
		});
    }
    
    private void permissionAsk(){
    	// The permission request starts before the dialog is dismissed.
    	PermissionFragmentActivity.requestMyPermission();
    	DismissInstance();
    }

    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    }
}

/*
 * Confirmation dialog shown after a successful real-name check, kept as one static instance in the
 * same way as DkmAuth. Its single button closes the auth dialog through DkmDialogManager,
 * dismisses itself and clears the static field so the next getInstance builds a new one.
 */
package com.obbenex.sdk.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.util.ResourcesUtil;

public class DkmAuthSureDialog extends DkmBaseDialogAct {

    private static DkmAuthSureDialog sAuthSureDialog = null;

    Button btn_sure;

    public DkmAuthSureDialog(Context context) {
        super(context);
    }

    public DkmAuthSureDialog(Context context , int Style) {
        super(context, Style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = PlatformConfig.getInstance().getData("AK_NOMARKED","");
        // Every listed value falls through to default, so all configurations load the same layout.
        switch(type){
            case "0": //默认
            case "true":
            case "9130":

            default:
                setContentView(ResourcesUtil.getLayoutId(mContext, "raltato_auth_dialog"));
                break;
        }
        initView();
        setListener();
    }

    public static DkmAuthSureDialog getInstance(Context context) {
        if (sAuthSureDialog == null && context != null) {
            synchronized (DkmBaseDialog.class) {
                if (sAuthSureDialog == null) {
                    sAuthSureDialog = new DkmAuthSureDialog(context);
                }
            }
        }
        return sAuthSureDialog;
    }

    public static void DismissInstance() {
        if (sAuthSureDialog != null) {
            sAuthSureDialog.dismiss();
        }
    }

    /**
     * Only clears the field without dismissing; the button calls DismissInstance first, so a
     * showing dialog is closed before its reference is dropped.
     */
    public static void DestoryInstance() {
        if (sAuthSureDialog != null) {
            sAuthSureDialog = null;
        }
    }

    protected void initView() {
        // Must run after setContentView, as onCreate arranges, so the lookup searches the inflated
        // layout.
        btn_sure = (Button) findViewById(ResourcesUtil.getViewID(mContext, "btn_sure_ask"));
    }

    public void setListener() {
        try{
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DkmDialogManager.dismiss(DkmDialogManager.MenuAuth);
                    DkmAuthSureDialog.DismissInstance();
                    DkmAuthSureDialog.DestoryInstance();
                }
            });
        }catch(Exception ex) {
            ex.printStackTrace();
        }

    }


}

/*
 * Shows a non-cancelable tips dialog with a title, scrollable body text, an optional highlighted
 * line and two image buttons, and passes each button click to a caller-supplied
 * OnDialogOperateListener. The constructor only stores the texts, button drawables and listener.
 * onCreate inflates the layout, binds the views through findViews and applies the stored values.
 * The dialog never dismisses itself, so closing it is up to the listener.
 */
package com.obbenex.sdk.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.sylerel.framework.recharge.AkBaseActivity;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.StringUtil;
import cc.sylerel.openapi.AkSDK;

public class DkmNewPandaTipsDialog extends AkBaseActivity implements android.view.View.OnClickListener{
	View newPandaTipsView;
    private TextView mDialogTitle;
    private TextView mDialogContent;
    private TextView mDialogRedContent;

    private ImageView mDialogPositiveButton;
    private ImageView mDialogNegativeButton;
    private String mTitle, mContent, mRedContent;
    private int mPositiveButtonResId, mNegativeButtonResId;

    private OnDialogOperateListener mListener;
    
    /**
     * Each callback receives this dialog, so the implementer can dismiss it or act on it.
     */
    public interface OnDialogOperateListener {
        void onPositiveButtonClick(Dialog dialog);
        void onNegativeButtonClick(Dialog dialog);
    }
    
    /**
     * 构造参数
     * */
	public DkmNewPandaTipsDialog(Context context,String title,String content, String redContent, int positiveButtonResId, int negativeButtonResId, OnDialogOperateListener listener) {
		super(context, ResourcesUtil.getStyleId(context, "DkmNewPandaTipsDialog"));
		
        mTitle = title;
        mContent = content;
        mRedContent = redContent;
        mPositiveButtonResId = positiveButtonResId;
        mNegativeButtonResId = negativeButtonResId;
        mListener = listener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The context is replaced with the activity held by AkSDK before inflation, so the layout
		// and every later resource id lookup, including those in onClick, use that activity.
		mContext = AkSDK.getInstance().getActivity();
		int id = ResourcesUtil.getLayoutId(mContext, "dkm_new_panda_tips_dialog");
		newPandaTipsView = View.inflate(mContext, id, null);
        setContentView(newPandaTipsView);
		
		findViews();
        setCancelable(false);

        mDialogTitle.setText(mTitle);
        mDialogContent.setMovementMethod(new ScrollingMovementMethod());
        mDialogContent.setText(mContent);
        // An empty or null mRedContent hides the highlighted line. The null check lets the dialog
        // work with a layout that has no such view.
        if(!StringUtil.isEmpty(mRedContent)) {
        	mDialogRedContent.setText(mRedContent);
        }else {
        	if(mDialogRedContent!=null)mDialogRedContent.setVisibility(View.GONE);
        }
        mDialogPositiveButton.setImageResource(mPositiveButtonResId);
        mDialogNegativeButton.setImageResource(mNegativeButtonResId);
	}
    @Override
    public void onClick(View v) {
        if (v.getId() == ResourcesUtil.getViewID(mContext, "btn_dialog_positive")) {
            // Without a listener both buttons do nothing, and the back key cannot cancel the
            // dialog either.
            if (mListener != null) {
                mListener.onPositiveButtonClick(DkmNewPandaTipsDialog.this);
            }
        } else if (v.getId() == ResourcesUtil.getViewID(mContext, "btn_dialog_negative")) {
            if (mListener != null) {
                mListener.onNegativeButtonClick(DkmNewPandaTipsDialog.this);
            }
        }
    }
    
    private void findViews() {
        mDialogTitle = (TextView) findViewById(ResourcesUtil.getViewID(mContext, "dialog_title"));
        mDialogContent = (TextView) findViewById(ResourcesUtil.getViewID(mContext, "dialog_content"));
        mDialogRedContent = (TextView) findViewById(ResourcesUtil.getViewID(mContext, "dialog_content_red"));
        mDialogPositiveButton = (ImageView) findViewById(ResourcesUtil.getViewID(mContext, "btn_dialog_positive"));
        mDialogNegativeButton = (ImageView) findViewById(ResourcesUtil.getViewID(mContext, "btn_dialog_negative"));

        mDialogPositiveButton.setOnClickListener(this);
        mDialogNegativeButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        // Skips the call when the dialog is already visible.
        if (!isShowing()) {
            super.show();
        }
    }
}

/*
 * Two-button confirm dialog. The constructor applies the style and layout by resource name, then
 * fills in the title, the message and both button labels. Each click goes to the listener together
 * with this dialog, and dismissing the dialog is left to the listener.
 */
package com.obbenex.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cc.sylerel.framework.util.ResourcesUtil;

/**
 * 两个按钮的询问框。调用方先传确定按钮的文字（textA），要提供的操作放在取消按钮上（textB）
 */
public class TipsDialog extends Dialog {

	public interface OnDialogOperateListener {
		void onNegativeButtonClick(Dialog dialog);

		void onPositiveButtonClick(Dialog dialog);
	}

	public TipsDialog(Context context, String title, String msg, String textA, String textB,
			final OnDialogOperateListener listener) {
		super(context, ResourcesUtil.getStyleId(context, "DkmNewPandaTipsDialog"));
		setContentView(ResourcesUtil.getLayoutId(context, "dkm_dialog_frame"));
		// Back presses and outside taps do nothing, so the button callbacks are the only way out
		// and the listener has to dismiss the dialog.
		setCancelable(false);
		((TextView) findViewById(ResourcesUtil.getViewID(context, "dialog_title"))).setText(title);
		((TextView) findViewById(ResourcesUtil.getViewID(context, "dialog_message"))).setText(msg);
		Button positive = findViewById(ResourcesUtil.getViewID(context, "btn_dialog_positive"));
		Button negative = findViewById(ResourcesUtil.getViewID(context, "btn_dialog_negative"));
		// textA labels the positive button and textB the negative one, in the same order as the
		// class comment.
		positive.setText(textA);
		negative.setText(textB);
		positive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onPositiveButtonClick(TipsDialog.this);
			}
		});
		negative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onNegativeButtonClick(TipsDialog.this);
			}
		});
	}
}

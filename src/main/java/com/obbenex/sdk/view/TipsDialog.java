package com.obbenex.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cc.sylerel.framework.util.ResourcesUtil;

/**
 * A question with two buttons. The callers give the positive button's text first (textA) and put the
 * action they offer under the negative one (textB).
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
		setCancelable(false);
		((TextView) findViewById(ResourcesUtil.getViewID(context, "dialog_title"))).setText(title);
		((TextView) findViewById(ResourcesUtil.getViewID(context, "dialog_message"))).setText(msg);
		Button positive = findViewById(ResourcesUtil.getViewID(context, "btn_dialog_positive"));
		Button negative = findViewById(ResourcesUtil.getViewID(context, "btn_dialog_negative"));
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

/*
 * Runs a one-minute countdown on a send-code button, showing the seconds left and then restoring
 * the button.
 */
package com.obbenex.sdk.model;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

/** 发短信验证码的界面共用 */
public class DkmCommonModel {

	/** 验证码发出后按钮禁用60秒并倒计时 */
	public static void beginTimeTask(Activity activity, final Button button) {
		// Saved before the countdown overwrites the label, so onFinish can put the original text
		// back.
		final CharSequence text = button.getText();
		button.setEnabled(false);
		new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division truncates, so 59400 ms left shows "59s".
				button.setText(millisUntilFinished / 1000 + "s");
			}

			@Override
			public void onFinish() {
				button.setText(text);
				button.setEnabled(true);
			}
		}.start();
	}
}

package com.obbenex.sdk.model;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

/** Shared by the screens that send SMS codes. */
public class DkmCommonModel {

	/** After a code was sent: the button stays disabled for 60 s, counting down. */
	public static void beginTimeTask(Activity activity, final Button button) {
		final CharSequence text = button.getText();
		button.setEnabled(false);
		new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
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

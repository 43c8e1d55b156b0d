/*
 * Base dialog that keeps the system bars hidden. The themed constructor removes the title and
 * makes the dialog non-cancelable. onCreate posts mHideRunnable once, and posts it again whenever
 * system UI visibility changes, so bars that reappear are hidden again.
 */
package cc.sylerel.framework.recharge;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

public class AkBSBaseDialog extends Dialog {

	public AkBSBaseDialog(Context context) {
		super(context);
		// Only this plain constructor stretches the window to full width and height; the themed
		// one sets no layout size.
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
	}

	public AkBSBaseDialog(Context context, int theme) {
		super(context, theme);
		// Both this line and the next ask for the same no-title feature before any content is set.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
	}

	// Hide Navigator Listener
	private Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The handler is created here, on the thread running onCreate; it stays null until then,
		// and the visibility listener below posts to it.
		mHandler = new Handler();
		mHandler.post(mHideRunnable);

		View decorView = getWindow().getDecorView();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			decorView
					.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

						@Override
						public void onSystemUiVisibilityChange(int visibility) {
							mHandler.post(mHideRunnable);
						}
					});
		}
	}

	Runnable mHideRunnable = new Runnable() {

		@SuppressLint("NewApi")
		@Override
		public void run() {
			int flags;
			// From KitKat, sticky immersive flags hide both bars and lay content out behind them;
			// older versions only hide the navigation bar.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			}else {
				flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			}
			getWindow().getDecorView().setSystemUiVisibility(flags);
		}
	};
}

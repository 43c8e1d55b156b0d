package com.obbenex.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base activity that requests a window without a title bar and sets the fullscreen flag after
 * super.onCreate. Subclasses must call setContentView after this, because requestWindowFeature has
 * to come before any content is added.
 */
public class DkmBaseActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}

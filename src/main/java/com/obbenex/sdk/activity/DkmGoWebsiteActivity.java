/*
 * Activity that loads the page named by the "url" intent extra in a JavaScript-enabled WebView,
 * keeping links inside that view.
 */
package com.obbenex.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cc.sylerel.framework.util.ResourcesUtil;

/** 打开extra "url"的网页（客服等） */
public class DkmGoWebsiteActivity extends Activity {
	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourcesUtil.getLayoutId(this, "dkm_website"));
		mWebView = findViewById(ResourcesUtil.getViewID(this, "webview"));
		mWebView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient makes links load in this WebView instead of handing them to
		// another app.
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.loadUrl(getIntent().getStringExtra("url"));
		findViewById(ResourcesUtil.getViewID(this, "iv_close")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back steps through the page history first, and closes the activity only when there is no
		// history left.
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before the activity finishes tearing down, which releases its
		// resources.
		mWebView.destroy();
		super.onDestroy();
	}
}

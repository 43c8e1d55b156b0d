/*
 * Shows a payment web page in a full-screen screen built on AkBSBaseActivity. The caller sets the
 * pay parameters and the page URL, then calls show. show queues the order id with checkOrderId
 * before the screen appears, and onCreate loads the URL. Links whose URL does not start with http
 * are handed to the system as a VIEW intent, and the screen closes. Closing by back press or by
 * the back view dismisses the screen and then calls ImplPublicPayPlugin.checkPayReturn.
 */
package cc.sylerel.framework.recharge.wap;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.plugin.ImplPublicPayPlugin;
import cc.sylerel.framework.recharge.AkBSBaseActivity;
import cc.sylerel.framework.recharge.DkmRoundedWebView;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.ToastUtil;
import cc.sylerel.framework.util.checkOrderId;
import cc.sylerel.framework.utils.x;

/**
 * 收银台（网页支付）
 */
public class wapPaymentActivity extends AkBSBaseActivity implements View.OnClickListener {

	/**
	 * Must be set before show, which reads its order id.
	 */
	private AkPayParam mPayParam;
	/**
	 * Loaded in onCreate, so it has to be set before the screen is created.
	 */
	private String mWebUrl;

	public wapPaymentActivity(Activity activity) {
		super(activity);
	}

	public void setAkPayParam(AkPayParam payParam) {
		mPayParam = payParam;
	}

	public void setWebUrl(String url) {
		mWebUrl = url;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourcesUtil.getLayoutId(mContext, "sylerel_pay_website"));
		// Makes the window fill the screen in both directions instead of wrapping the layout.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		findViewById(ResourcesUtil.getViewID(mContext, "pay_back")).setOnClickListener(this);
		DkmRoundedWebView webView = (DkmRoundedWebView) findViewById(ResourcesUtil.getViewID(mContext, "sylerel_pay_webview"));
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				AKLogUtil.d("wapPaymentActivity: " + url);
				// Any URL starting with http, so both http and https, stays in the web view;
				// returning false lets the web view load it itself.
				if (url.startsWith("http")) {
					return false;
				}
				//weixin:// alipays:// 银联等交给支付应用，回到游戏时由ImplPublicPayPlugin查询订单
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					// NEW_TASK allows starting the intent from mContext even when that context is
					// not an Activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
					// Reached only after startActivity succeeds. If no app handles the scheme,
					// startActivity throws, so the screen stays open and the toast explains why.
					dismiss();
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showToast(mContext, "未安装支付应用，请选择其他支付方式");
				}
				// Returns true in both outcomes, so the web view never tries to load a non-http
				// URL itself.
				return true;
			}
		});
		webView.loadUrl(mWebUrl);
	}

	@Override
	public void show() {
		// The order id is queued before the screen is shown. addOrderId ignores an empty id, and a
		// repeated id is kept only once.
		checkOrderId.addOrderId(x.app(), mPayParam.getOrderID(), mPayParam);
		super.show();
	}

	@Override
	public void onClick(View v) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		//关闭收银台后查询订单
		dismiss();
		ImplPublicPayPlugin.checkPayReturn();
	}
}

/*
 * Shows the payment-success dialog, whose body is either a web page or a fallback image. The
 * constructor stores the button and title texts and builds the page URL from dkmHttp.SdkOpenUrl.
 * In onCreate, findViews binds the views and chooses the one-button or two-button layout from
 * hasGamePaySuccessAd. It then configures the WebView, attaches a JavaScript bridge that can open
 * links or apps, and loads the page. show reports result code 9 with the JSON set by
 * setSuccessJsonObj, and dismiss clears NativePayDialogController.sNowPayName.
 */
package cc.sylerel.framework.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.recharge.DkmRoundedWebView;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.StringUtil;
import cc.sylerel.framework.util.ToastUtil;
import cc.sylerel.framework.util.dkmHttp;
import cc.sylerel.framework.utils.ComUtil;
import cc.sylerel.openapi.AkSDK;
import cc.sylerel.publicclass.download.DownloadManagerProxy;

import org.json.JSONObject;

/**
 * Call setSuccessJsonObj before show, because show reports whatever mJsonObj holds at that moment,
 * which is null if it was never set.
 */
public class DkmPaySuccessDialog extends Dialog implements View.OnClickListener {

	/**
	 * Taken from AkSDK in onCreate rather than from the constructor's context; all resource
	 * lookups and activity launches below go through it.
	 */
	private Activity mAct = null; 

	private DkmRoundedWebView mWebView;

	private ImageView mImageView;

	/**
	 * Built once in the constructor from the current sUid and sSdkToken; an empty value makes
	 * onCreate show the fallback image instead of loading anything.
	 */
	private String loadUrl = "";

	private TextView mDialogPositiveButton;
	private TextView mDialogNegativeButton;
	// 标题文字提示
	private TextView mPaysuccessTitle;

	private LinearLayout layout_one_btn;
	private LinearLayout layout_two_btn;

	private TextView mDialogOkButton;

	/**
	 * Used by the bridge's type 3 branch to get the launch intent of an installed package.
	 */
	private PackageManager pm;

	/**
	 * Loading indicator, shown by onPageStarted and hidden by onPageFinished or when an .apk link
	 * is handed off.
	 */
	private ImageView iv;


	public interface OnDialogOperateListener {
		public void onPositiveButtonClick(Dialog dialog);

		public void onNegativeButtonClick(Dialog dialog);
	}

	private String mPositiveButtonText;
	private String mNegativeButtonText;
	private String mTitleButtonText;
	private OnDialogOperateListener mListener;
	/**
	 * true selects the two-button layout with the web view visible; false selects the one-button
	 * layout with the image.
	 */
	private boolean hasGamePaySuccessAd = false;
	private JSONObject mJsonObj = null;



	public DkmPaySuccessDialog(Context context, String positiveButtonText, String negativeButtonText, String titleText,
							   boolean hasGamePaySuccessAd, OnDialogOperateListener listener) {
		// The dialog style is resolved by name at runtime, like every resource in this class.
		super(context, ResourcesUtil.getStyleId(context, "dkmpask_pay_success_ActDialog"));
		loadUrl = dkmHttp.SdkOpenUrl(AkSDKConfig.sUid, AkSDKConfig.sSdkToken, "paysuccess");
		this.mListener = listener;
		this.mPositiveButtonText = positiveButtonText;
		this.mNegativeButtonText = negativeButtonText;
		this.mTitleButtonText = titleText;
		this.hasGamePaySuccessAd = hasGamePaySuccessAd;

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// findViews and the lookups that follow depend on mAct, so it must be assigned before
		// them.
		mAct = AkSDK.getInstance().getActivity();
		this.setContentView(ResourcesUtil.getLayoutId(mAct,"dkmsdk_pay_success_dialog_frame"));
		WindowManager.LayoutParams   lay = getWindow().getAttributes();
		lay.height = WindowManager.LayoutParams.MATCH_PARENT;
		lay.width = WindowManager.LayoutParams.MATCH_PARENT;
		pm = mAct.getPackageManager();
		// mWebView stays null until findViews runs, so this call must come before the WebSettings
		// setup below.
		findViews();
		setCancelable(true);
		WebSettings set = mWebView.getSettings();
		set.setSupportMultipleWindows(true);
		set.setJavaScriptEnabled(true);
		set.setJavaScriptCanOpenWindowsAutomatically(true);
		set.setAllowFileAccess(true);
		set.setAppCacheEnabled(false);

		set.setCacheMode(WebSettings.LOAD_NO_CACHE);
		set.setDomStorageEnabled(true);
		set.setDatabaseEnabled(true);
		set.setUseWideViewPort(false);
		set.setLoadWithOverviewMode(false);
		set.setRenderPriority(WebSettings.RenderPriority.HIGH);
		DisplayMetrics dm = mAct.getResources().getDisplayMetrics();
		int den = dm.densityDpi;
		WebSettings.ZoomDensity zoomDensity;
		// Maps screen density to a default zoom: low gives CLOSE, medium gives MEDIUM, and
		// anything else, including TV, high or a 480 dpi screen, falls to FAR.
		switch (den) {
			case DisplayMetrics.DENSITY_LOW:
				zoomDensity = WebSettings.ZoomDensity.CLOSE;
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				zoomDensity = WebSettings.ZoomDensity.MEDIUM;
				break;
			case DisplayMetrics.DENSITY_TV:
			case DisplayMetrics.DENSITY_HIGH:
			default:
				zoomDensity = WebSettings.ZoomDensity.FAR;
				break;
		}
		set.setDefaultZoom(zoomDensity);
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			set.setAllowContentAccess(true);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			set.setAllowFileAccessFromFileURLs(true);
		}
		set.setAppCacheEnabled(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			set.setLoadsImagesAutomatically(true);
		} else {
			set.setLoadsImagesAutomatically(false);
		}
		mWebView.setWebViewClient(new WebViewClientImpl());
		// Exposes the bridge to page scripts under the name webpaysuccessplugin; scripts call
		// forward(url, type, packageName).
		mWebView.addJavascriptInterface(new DkmSdkPaySuccessJsplugin() {
			@Override
			@JavascriptInterface
			public void forward(String url, int type, String packageName) {
				// Calls with an empty url are ignored, as are calls made while
				// mWebView.isSdkPage(mAct) is false.
				if (!StringUtil.isEmpty(url) && mWebView.isSdkPage(mAct)) {
					// Type 1 opens the url in an in-app activity, types 2 and any other value open
					// it with ACTION_VIEW as a new task, and type 3 launches or downloads an app.
					switch(type){
						case 1:{
							try {
								// The activity class is loaded by name; if it is absent, the
								// exception is caught and nothing opens.
								Class<?> cls = Class.forName("com.obbenex.sdk.activity.DkmGoWebsiteActivity");
								Intent intent = new Intent();
								intent.setClass(mAct, cls);
								intent.putExtra("url", url);
								mAct.startActivity(intent);
							} catch (Exception e1) {
								e1.printStackTrace();
							}
							break;
						}
						case 2:{
							try {
								Intent intent = new Intent(
										Intent.ACTION_VIEW, Uri.parse(url));
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								mAct.startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
						}
						case 3:{
							try {
								// The package is launched only when a name is given and that app
								// is installed; with no name or no installed app, a download of
								// url starts instead.
								if(!StringUtil.isEmpty(packageName)){
									if (ComUtil.isAppInstalled(mAct, packageName)) {
										Intent launchIntent = pm
												.getLaunchIntentForPackage(packageName);
										launchIntent
												.addCategory(Intent.CATEGORY_LAUNCHER);
										launchIntent
												.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
														| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
										mAct.startActivity(launchIntent);
									} else {
										ToastUtil.showToast(AkSDK.getInstance().getActivity(), "开始下载.....");
										DownloadManagerProxy.startDownload(url, true, 3, 0, "","");
									}
								}else{
									ToastUtil.showToast(AkSDK.getInstance().getActivity(), "开始下载.....");
									DownloadManagerProxy.startDownload(url, true, 3, 0, "","");
								}
							} catch (Exception e1) {
								e1.printStackTrace();
							}

							break;
						}
						default:{
							try {
								Intent intent = new Intent(
										Intent.ACTION_VIEW, Uri.parse(url));
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								mAct.startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
						}
					}

				}
			}

		}, DkmSdkPaySuccessJsplugin.ANDROIDJSPLUG);
		// With no URL, the web view is hidden and the fallback image shown, even in the two-button
		// layout.
		if(!StringUtil.isEmpty(loadUrl)){
			mWebView.loadUrl(loadUrl);
		}else{
			mWebView.setVisibility(View.GONE);
			mImageView.setVisibility(View.VISIBLE);
		}
		mDialogPositiveButton.setText(mPositiveButtonText);
		mDialogNegativeButton.setText(mNegativeButtonText);
		mPaysuccessTitle.setText(mTitleButtonText);


		// A null or empty button text hides that button, so the two-button layout can end up with
		// one or none.
		if (mPositiveButtonText == null || "".equals(mPositiveButtonText)) {
			mDialogPositiveButton.setVisibility(View.GONE);
		}
		if (mNegativeButtonText == null || "".equals(mNegativeButtonText)) {
			mDialogNegativeButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// View IDs are resolved by name on each click and compared with the clicked view's id.
		if (v.getId() == ResourcesUtil.getViewID(mAct, "btn_dialog_positive")) {
			if (mListener != null) {
				mListener.onPositiveButtonClick(this);
			}
		} else if (v.getId() == ResourcesUtil.getViewID(mAct, "btn_dialog_negative")) {
			if (mListener != null) {
				mListener.onNegativeButtonClick(this);
			}
		}else if(v.getId() == ResourcesUtil.getViewID(mAct,"btn_dialog_ok")){
			// The single ok button only dismisses; it never calls mListener.
			this.dismiss();
		}

	}

	/**
	 * Binds every view by resource name and wires the three buttons to onClick. It sets the
	 * loading drawable, then picks which button row and body view are visible.
	 */
	private void findViews() {
		mImageView = (ImageView)findViewById(ResourcesUtil.getViewID(mAct, "sylerel_pay_success_default_iv"));
		mWebView = (DkmRoundedWebView)findViewById(ResourcesUtil.getViewID(mAct, "sylerel_pay_success_webview"));

		mDialogPositiveButton = (TextView) findViewById(ResourcesUtil.getViewID(mAct,"btn_dialog_positive"));
		mDialogNegativeButton = (TextView) findViewById(ResourcesUtil.getViewID(mAct,"btn_dialog_negative"));

		mDialogOkButton = (TextView) findViewById(ResourcesUtil.getViewID(mAct,"btn_dialog_ok"));

		mPaysuccessTitle = (TextView) findViewById(ResourcesUtil.getViewID(mAct,"paysuccess_title_tv"));
		layout_one_btn = (LinearLayout) findViewById(ResourcesUtil.getViewID(mAct,"layout_one_btn"));
		layout_two_btn = (LinearLayout) findViewById(ResourcesUtil.getViewID(mAct,"layout_two_btn"));
		//设置标题加粗
		mPaysuccessTitle.getPaint().setFakeBoldText(true);

		mDialogPositiveButton.setOnClickListener(this);
		mDialogNegativeButton.setOnClickListener(this);
		mDialogOkButton.setOnClickListener(this);



		iv = (ImageView) findViewById(ResourcesUtil.getViewID(mAct, "raltato_pay_success_loading"));
		try {
			// The drawable is resolved by name; any failure is caught so the dialog still opens
			// without the animation.
			iv.setImageResource(mAct.getResources().getIdentifier("dkm_menu_web_ani_list_loading",
					"drawable", mAct.getPackageName()));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// When false, the web view is hidden here, although onCreate still loads the URL into it
		// when one exists.
		if(hasGamePaySuccessAd){//显示，两个按钮
			layout_two_btn.setVisibility(View.VISIBLE);
			layout_one_btn.setVisibility(View.GONE);
			mWebView.setVisibility(View.VISIBLE);
			mImageView.setVisibility(View.GONE);
		}else{//显示，一个按钮
			layout_two_btn.setVisibility(View.GONE);
			layout_one_btn.setVisibility(View.VISIBLE);


			mWebView.setVisibility(View.GONE);
			mImageView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A base type whose forward does nothing; the anonymous subclass in onCreate supplies the real
	 * behavior, and ANDROIDJSPLUG is the name scripts use to reach it.
	 */
	class DkmSdkPaySuccessJsplugin{
		public static final String ANDROIDJSPLUG = "webpaysuccessplugin";
		@JavascriptInterface
		public void forward(String url, int type, String packageName){

		}
	}


	/**
	 * Called on any load error to swap the web view for the fallback image.
	 */
	protected void showErrorPage() {
		try {
			mWebView.setVisibility(View.GONE);
			mImageView.setVisibility(View.VISIBLE);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void showLoadingDialog() {
		if(iv != null){
			iv.setVisibility(View.VISIBLE);
		}
	}

	private void closeLoadingDialog() {
		if(iv != null){
			iv.setVisibility(View.GONE);
		}
	}

	final class WebViewClientImpl extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean result = true;
			AKLogUtil.d("shouldOverrideUrlLoading : " + url);
			// For http(s) links ending in .apk, an external viewer is started and result stays
			// true, so the WebView does not load them. Other http(s) links fall back to the
			// default client. Any other scheme, such as tel:123, is opened with ACTION_VIEW as a
			// new task and is never loaded in place.
			if (url.startsWith("http") || url.startsWith("https")) {
				if ( url.endsWith(".apk") ) {
					closeLoadingDialog();//关闭loding动画
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					view.getContext().startActivity(intent);
				} else {
					result = super.shouldOverrideUrlLoading(view, url);
				}
			} else {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					view.getContext().startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return result;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			closeLoadingDialog();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			showLoadingDialog();
		}
		@Override
		public void onReceivedError(WebView view, int errorCode,
									String description, String failingUrl) {
			// Any load error, whatever its code, replaces the page with the image.
			showErrorPage();
		}
	}

	/**
	 * 设置在show()中通过结果回调返回的JSONObject
	 * @param jsonObj
	 */
	public void setSuccessJsonObj(JSONObject jsonObj){
		this.mJsonObj = jsonObj;
	}
	@Override
	public void show() {
		super.show();
		// Reports result code 9 each time the dialog is shown, with mJsonObj as it stands then.
		AkSDK.getInstance().getResultCallback().onResult(9, mJsonObj);
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		//重置当前显示中的支付名称
		NativePayDialogController.sNowPayName = "";
	}
}

/*
 * Hosts a game web page in a WebView and connects it to the native SDK. Construction turns off
 * scroll bars, applies WebSettings and registers a JavaScript object named "akopenapi", whose
 * methods pass page calls (login, pay, role events, ids, versions) to AkSDK.getInstance(). The
 * two-argument constructor also installs a WebViewClient and a WebChromeClient. The WebViewClient
 * drives a shared progress bar, sends non-http and .apk links to other apps, and puts a retry page
 * into the layout with id "dkmweb_act" when a load fails. The WebChromeClient shows alerts,
 * reports progress, may open pop-up windows, and sends prompts that start with "local_js_bridge::"
 * to bundles registered through addJavascriptBridge.
 */
package com.quanenex.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.bean.AkRoleParam;
import cc.sylerel.framework.callback.IShowLogoCallBack;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.AppInfo;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.utilsweb.SecurityJsBridgeBundle;
import cc.sylerel.framework.utilsweb.WebProgressBarUtil;
import cc.sylerel.framework.utilsweb.WebViewJavaScriptFunction;
import cc.sylerel.openapi.AkSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class DkmGameSystemWebView extends WebView {
	private Context mCtx = null;
	/**
	 * Inflated once by initErrorPage and then reused, so each error and each retry adds and
	 * removes the same view object.
	 */
	private View mErrorView;// 错误展示页面
	private boolean finishLoad = false;
	/**
	 * Static, so one value is shared by every instance; setSmallWebViewEnabled sets it and
	 * onCreateWindow reads it.
	 */
	private static boolean isSmallWebViewDisplayed = false;
	/**
	 * The same object as mCtx. It is used for startActivity, runOnUiThread and findViewById, so
	 * the context must be an Activity.
	 */
	private Activity mAct = null;

	/**
	 * Both constructors cast the context to Activity, so any other context type throws
	 * ClassCastException. This constructor does not install the two clients, so views built with
	 * it get no progress bar, error page or pop-up handling.
	 */
	public DkmGameSystemWebView(Context context) {
		super(context);
		mCtx = context;
		mAct = (Activity) context;
		initWebView(context);
	}

	public DkmGameSystemWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mCtx = context;
		mAct = (Activity) context;
		initWebView(context);
		// The client fields are set by instance initializers, which run after super() and before
		// this body, so they are non-null here.
		setWebViewClient(webViewClient);
		setWebChromeClient(chromeClient);
	}

	/**
	 * 修改读条显示的进度
	 * @param percent
	 */
	private void LoadingDialogChange(String percent) {
		// Joins the fixed loading text to the percent string. For example, onProgressChanged with
		// 45 passes "45%".
		WebProgressBarUtil.setProgressChange("正在进入"+percent);
	}

	/**
	 * 关闭加载条
	 */
	private void closeLoadingDialog() {
		// Hides the bar on the activity returned by AkSDK.getInstance().getActivity(), not on
		// mAct.
		WebProgressBarUtil.hideProgressBar(AkSDK.getInstance().getActivity());

	}

	private WebViewClient webViewClient = new WebViewClient() {
		// Set once the error view is inserted and cleared by the retry click, so a run of failures
		// inserts the view only once.
		boolean mIsErrorPage;

		protected void initErrorPage() {// 初始化自定义错误页面
			try {
				// The layout "akweb_neterror" and the retry area "dkm_online_error_retry" are
				// looked up by resource name at run time.
				if (mErrorView == null) {
					mErrorView = View.inflate(mCtx, ResourcesUtil.getLayoutId(mCtx, "akweb_neterror"), null);
					RelativeLayout mErrorPagerBackView = (RelativeLayout) mErrorView.findViewById(ResourcesUtil.getViewID(mCtx, "dkm_online_error_retry"));
					mErrorPagerBackView.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Reloads through DkmGameWebViewManager, then takes the error view out
							// of the container and clears the flag so the next failure can show it
							// again.
							DkmGameWebViewManager.getInstance().reload();
							LinearLayout layout = (LinearLayout) mAct.findViewById(ResourcesUtil.getViewID(mAct, "dkmweb_act"));
							layout.removeView(mErrorView);
							mIsErrorPage = false;
						}
					});
					// Setting a click listener, even a null one, makes the view clickable, so taps
					// on the error page are consumed and do not reach views behind it.
					mErrorView.setOnClickListener(null);
				}
			} catch (Exception e) {
				// A failed lookup or cast is printed and swallowed, and mErrorView may then stay
				// null.
				e.printStackTrace();
			}

		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// The bar is closed on every finish event, including ones that arrive before progress
			// reaches 100.
			closeLoadingDialog();
			// The countdown that hides the background starts only after a full load.
			if (view.getProgress() == 100) {
				Log.d("webview", System.currentTimeMillis() + "onPageFinished");
				final Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					// The first tick comes after 1000 ms and each later tick 1000 ms apart, and
					// each tick subtracts one. With a delay value of 3 the counter goes 2, 1, 0,
					// -1, so hideBg runs on the fourth tick, about four seconds after the load.
					int timeValue = DkmGameWebViewManager.DKM_WEB_HIDE_BG_DELAY_TIME;

					public void run() {
						timeValue--;
						// The timer runs on its own thread, so the check and the hideBg call are
						// posted to the UI thread.
						mAct.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (timeValue < 0) {
									// Cancelling stops any further ticks, so hideBg runs once for
									// each timer.
									timer.cancel();
									Log.d("webview", System.currentTimeMillis() + "hideBg");
									aksdkactivityweb.getInstance().hideBg();
								}
							}
						});
					}
				}, 1000, 1000);
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Each navigation shows the bar again and resets it to 0%.
			showLoadingDialog();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Any load error, whatever the code, replaces the page with the retry layout.
			showErrorPage();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Any URL starting with "http", https included, loads inside this view unless it ends
			// in ".apk".
			if (url.startsWith("http") || url.startsWith("https")) {
				// No page will load for an .apk link, so the bar is closed first and the link is
				// given to whichever app handles ACTION_VIEW.
				if (url.endsWith(".apk")) {
					closeLoadingDialog();
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					mAct.startActivity(intent);
				} else {
					// Loading the URL here and then returning true keeps navigation inside this
					// WebView.
					view.loadUrl(url);
				}
			} else {
				// Other schemes, for example "tel:", go to an external app in a new task. If no
				// app handles the scheme, the exception is printed and the link is ignored.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					view.getContext().startActivity(intent);
				} catch (ActivityNotFoundException e) {// 没有能打开该链接的应用
					e.printStackTrace();
				}
			}
			// Returns true for every URL, so all loading goes through the branches above.
			return true;
		}

		protected void showErrorPage() {
			try {
				if (!mIsErrorPage) {
					LinearLayout layout = (LinearLayout) mAct.findViewById(ResourcesUtil.getViewID(mAct, "dkmweb_act"));
					initErrorPage();

					// Removes children from the front until one is left, then inserts the error
					// view at index 0. For example, [A, B, C] becomes [C] and then [error, C]. A
					// retry removes only the error view, which leaves [C].
					while (layout.getChildCount() > 1) {
						layout.removeViewAt(0);
					}
					layout.addView(mErrorView, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
					mIsErrorPage = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	private WebChromeClient chromeClient = new WebChromeClient() {

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			final AlertDialog.Builder builder;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				// On API 11 and later the dialog uses the "myCorDialog" style, which is looked up
				// by name.
				builder = new AlertDialog.Builder(getContext(), ResourcesUtil.getStyleId(getContext(), "myCorDialog"));
			} else {
				builder = new AlertDialog.Builder(getContext());
			}

			builder.setTitle(AppInfo.getAppName());
			builder.setMessage(message);
			builder.setCancelable(true);
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.show();
			// Confirms right after show(), so the script goes on without waiting for the tap. The
			// button only closes the dialog.
			result.confirm();

			// Returning true tells the WebView the alert was handled, so its default dialog is not
			// shown.
			return true;
		}

		/**
		 * 处理JS桥接的prompt消息
		 */
		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
			if (isMsgPrompt(message)) {
				// The prompt's default value carries the block name and the message carries the
				// method, and the two are joined into the map key.
				boolean handled = DkmGameSystemWebView.this.onJsPrompt(message, defaultValue);
				if (handled) {
					result.confirm();// 通知网页prompt已处理，脚本继续执行
				}
				// If no bundle matches, this returns false without confirming, and the WebView
				// falls back to its own prompt handling.
				return handled;
			}
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}

		/**
		 * 当WebView进度改变时更新窗口进度
		 *
		 * @param webView
		 * @param newProgress
		 */
		@Override
		public void onProgressChanged(WebView webView, int newProgress) {
			// At 100 the bar closes. Any other value updates the label, for example 45 shows
			// "45%".
			if (newProgress == 100) {
				closeLoadingDialog();
			} else {
				LoadingDialogChange(newProgress + "%");
			}
			super.onProgressChanged(webView, newProgress);
		}

		/**
		 * 创建新窗口
		 * */
		@Override
		public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
			// While the flag is off, this still returns true but never sends resultMsg, so no
			// window is opened for the request.
			if (isSmallWebViewDisplayed) {
				WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
				WebView newWebView = new WebView(DkmGameSystemWebView.this.getContext()) {

					@Override
					protected void onDraw(Canvas canvas) {
						super.onDraw(canvas);

						// The child view draws its label text at (10, 10) on top of its page
						// content.
						Paint paint = new Paint();
						paint.setColor(0xff00ff00);
						paint.setTextSize(15);
						String text = "新建窗口";
						canvas.drawText(text, 10, 10, paint);
					}
				};
				// Links in the child window load inside the child window itself.
				newWebView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url);
						return true;
					}
				});
				// A fixed 400 by 600 pixel child view, centred, is added on top of this WebView.
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(400, 600);
				lp.gravity = Gravity.CENTER;
				DkmGameSystemWebView.this.addView(newWebView, lp);
				// The transport hands the new view to the opener, and sendToTarget must follow
				// setWebView to finish the request.
				transport.setWebView(newWebView);
				resultMsg.sendToTarget();
			}
			return true;
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		}

		@Override
		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
			return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
		}

		/**
		 * 视频处理部分
		 */
		private View myVideoView;
		private View myNormalView;
		private CustomViewCallback callback;

		@Override
		public void onHideCustomView() {
			// The callback is notified once and then set to null, so a second hide call does not
			// notify it again.
			if (callback != null) {
				callback.onCustomViewHidden();
				callback = null;
			}
			if (myVideoView != null) {
				// Puts myNormalView back in the parent in place of the video view.
				ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
				viewGroup.removeView(myVideoView);
				viewGroup.addView(myNormalView);
			}
		}

	};

	/**
	 * 初始化WebView设置
	 */
	private void initWebView(Context context) {
		this.setHorizontalScrollBarEnabled(false);// 水平不显示
		this.setVerticalScrollBarEnabled(false); // 垂直不显示
		initWebViewSettings(context);
		// Settings are applied first, and then the object is exposed to the page as "akopenapi".
		// On API 17 and later only methods marked @JavascriptInterface can be called from script.
		addJavascriptInterface(new WebViewJavaScriptFunction() {

			@JavascriptInterface
			public void checkupdatestart() {
				AkSDK.getInstance().CheckUpdateStart();
			}

			@JavascriptInterface
			public void checkupdatefinish() {
				AkSDK.getInstance().CheckUpdateFinish();
			}
			@JavascriptInterface
			public String getgameid() {
				// These getters return SDK values to the page as strings.
				return AkSDK.getInstance().getGameId();
			}

			@JavascriptInterface
			public String getchannelid() {
				return AkSDK.getInstance().getChannelId();
			}

			@JavascriptInterface
			public String getpkg() {
				return AkSDK.getInstance().getGamePkg();
			}

			@JavascriptInterface
			public String getsdkpartnerid() {
				return AkSDK.getInstance().getSdkPartnerid();
			}

			@JavascriptInterface
			public String getgamekey() {
				return AkSDK.getInstance().getGameKey();
			}

			/**
			 * 获取app version
			 * 
			 * @return
			 */
			@JavascriptInterface
			public String getappversion() {
				// Returns "1.0.0" if the package lookup fails. The lookup uses
				// aksdkactivityweb.getInstance() rather than mCtx.
				String versionName = "1.0.0";
				try {
					versionName = aksdkactivityweb.getInstance().getPackageManager().getPackageInfo(aksdkactivityweb.getInstance().getPackageName(), 0).versionName;
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				return versionName;
			}

			/**
			 * 获取build version
			 * 
			 * @return
			 */
			@JavascriptInterface
			public String getbuildversion() {
				String versionCode = "0";
				try {
					// The int versionCode becomes a string, and "0" is returned if the package is
					// not found.
					versionCode = aksdkactivityweb.getInstance().getPackageManager().getPackageInfo(aksdkactivityweb.getInstance().getPackageName(), 0).versionCode + "";
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				return versionCode;
			}

			/**
			 * 显示 logo
			 * 
			 * @param json
			 */

			@JavascriptInterface
			public void showlogo(String json) {
				// The empty callback means the page gets no signal when the logo finishes.
				AkSDK.getInstance().showLogo(aksdkactivityweb.getInstance(), json, 1000, new IShowLogoCallBack() {

					@Override
					public void onFinished(String state, int code) {

					}
				});
			}

			/**
			 * 登录
			 */
			@JavascriptInterface
			public void lgoin() {

				// Script must call this method by its exact name, lgoin.
				AkSDK.getInstance().login();
			}

			/**
			 * 退出
			 */
			@JavascriptInterface
			public void logout() {
				AkSDK.getInstance().logout();
				// After the SDK logout, setOpenUrl(false) is passed to aksdkactivityweb.
				aksdkactivityweb.getInstance().setOpenUrl(false);
			}

			/**
			 * 客服中心
			 */
			@JavascriptInterface
			public void opencustomerservicecenter() {
				AkSDK.getInstance().openCustomerserviceCenter();
			}

			/**
			 * 支付
			 */
			@JavascriptInterface
			public void pay(String json) {
				try {
					AKLogUtil.i("pay: ->" + json);
					// Bad JSON throws JSONException. The handler below logs it and pay() is never
					// called.
					JSONObject jsonObj = new JSONObject(json);
					String cpbill = jsonObj.has("cpbill") ? jsonObj.optString("cpbill") : "";
					String productid = jsonObj.has("productid") ? jsonObj.optString("productid") : "";
					String productname = jsonObj.has("productname") ? jsonObj.optString("productname") : "";
					String productdesc = jsonObj.has("productdesc") ? jsonObj.optString("productdesc") : "";
					String serverid = jsonObj.has("serverid") ? jsonObj.optString("serverid") : "";
					String servername = jsonObj.has("servername") ? jsonObj.optString("servername") : "";
					// A missing roleid becomes "1" and a missing rolelevel becomes 1.
					String roleid = jsonObj.has("roleid") ? jsonObj.optString("roleid") : "1";
					String rolename = jsonObj.has("rolename") ? jsonObj.optString("rolename") : "";
					int rolelevel = jsonObj.has("rolelevel") ? jsonObj.optInt("rolelevel") : 1;
					// getDouble accepts a number or a numeric string, for example "6" becomes
					// 6.0f. A non-numeric value throws, so no payment is made. A missing price
					// becomes 1.0.
					float price = (float) (jsonObj.has("price") ? jsonObj.getDouble("price") : 1.0);
					String extension = jsonObj.has("extension") ? jsonObj.optString("extension") : "";
					AkPayParam akPayParam = new AkPayParam();
					akPayParam.setCpBill(cpbill);
					akPayParam.setProductId(productid);
					akPayParam.setProductName(productname);
					akPayParam.setProductDesc(productdesc);
					akPayParam.setServerId(serverid);
					akPayParam.setServerName(servername);
					akPayParam.setRoleId(roleid);
					akPayParam.setRoleName(rolename);
					akPayParam.setRoleLevel(rolelevel);
					akPayParam.setPrice(price);
					akPayParam.setExtension(extension);
					AkSDK.getInstance().pay(akPayParam);
				} catch (JSONException e) {
					e.printStackTrace();
					AKLogUtil.d("支付订单出错!");
				}

			}

			/**
			 * 创建角色
			 */
			@JavascriptInterface
			public void createrole(String json) {
				try {
					// The same mapping as pay. A missing rolecreatetime becomes an empty string. A
					// parse error is logged without a stack trace.
					JSONObject jsonObj = new JSONObject(json);
					String serverid = jsonObj.has("serverid") ? jsonObj.optString("serverid") : "";
					String servername = jsonObj.has("servername") ? jsonObj.optString("servername") : "";
					String roleid = jsonObj.has("roleid") ? jsonObj.optString("roleid") : "1";
					String rolename = jsonObj.has("rolename") ? jsonObj.optString("rolename") : "";
					String rolecreatetime = jsonObj.has("rolecreatetime") ? jsonObj.optString("rolecreatetime") : "";
					int rolelevel = jsonObj.has("rolelevel") ? jsonObj.optInt("rolelevel") : 1;
					AkRoleParam akpr = new AkRoleParam();
					akpr.setRoleId(roleid);// 角色id
					akpr.setRoleName(rolename);
					akpr.setRoleLevel(rolelevel);
					akpr.setServerId(serverid);// 服务器id
					akpr.setRoleCreateTime(rolecreatetime);// 创建角色的时间
					akpr.setServerName(servername);// 服务器名称
					AkSDK.getInstance().createRole(akpr);
				} catch (JSONException e) {
					AKLogUtil.d("createRole出错!");
				}

			}

			/**
			 * 进入游戏
			 */
			@JavascriptInterface
			public void entergame(String json) {

				try {
					// entergame, createrole and roleuplevel read the same fields in the same way,
					// so a change to a key or default must be made in all three.
					JSONObject jsonObj = new JSONObject(json);
					String serverid = jsonObj.has("serverid") ? jsonObj.optString("serverid") : "";
					String servername = jsonObj.has("servername") ? jsonObj.optString("servername") : "";
					String roleid = jsonObj.has("roleid") ? jsonObj.optString("roleid") : "1";
					String rolename = jsonObj.has("rolename") ? jsonObj.optString("rolename") : "";
					String rolecreatetime = jsonObj.has("rolecreatetime") ? jsonObj.optString("rolecreatetime") : "";
					int rolelevel = jsonObj.has("rolelevel") ? jsonObj.optInt("rolelevel") : 1;
					AkRoleParam akpr = new AkRoleParam();
					akpr.setRoleId(roleid);// 角色id
					akpr.setRoleName(rolename);
					akpr.setRoleLevel(rolelevel);
					akpr.setServerId(serverid);// 服务器id
					akpr.setRoleCreateTime(rolecreatetime);// 创建角色的时间
					akpr.setServerName(servername);// 服务器名称
					AkSDK.getInstance().enterGame(akpr);
				} catch (JSONException e) {
					AKLogUtil.d("enterGame出错!");
				}
			}

			@JavascriptInterface
			public void clickentergamebutton() {
				AkSDK.getInstance().ClickEnterGameButton();
			}

			/*
			 * 角色升级
			 */

			@JavascriptInterface
			public void roleuplevel(String json) {

				try {
					// Builds the same AkRoleParam as createrole and passes it to roleUpLevel.
					JSONObject jsonObj = new JSONObject(json);
					String serverid = jsonObj.has("serverid") ? jsonObj.optString("serverid") : "";
					String servername = jsonObj.has("servername") ? jsonObj.optString("servername") : "";
					String roleid = jsonObj.has("roleid") ? jsonObj.optString("roleid") : "1";
					String rolename = jsonObj.has("rolename") ? jsonObj.optString("rolename") : "";
					String rolecreatetime = jsonObj.has("rolecreatetime") ? jsonObj.optString("rolecreatetime") : "";
					int rolelevel = jsonObj.has("rolelevel") ? jsonObj.optInt("rolelevel") : 1;
					AkRoleParam akpr = new AkRoleParam();
					akpr.setRoleId(roleid);// 角色id
					akpr.setRoleName(rolename);
					akpr.setRoleLevel(rolelevel);
					akpr.setServerId(serverid);// 服务器id
					akpr.setRoleCreateTime(rolecreatetime);// 创建角色的时间
					akpr.setServerName(servername);// 服务器名称
					AkSDK.getInstance().roleUpLevel(akpr);
				} catch (JSONException e) {
					AKLogUtil.d("roleUpLevel出错!");
				}

			}

			@Override
			public void onJsFunctionCalled(String tag) {

			}

		}, "akopenapi");

	}

	private void initWebViewSettings(Context context) {

		WebSettings settings = getSettings();

		// 设置WebView支持Javascript
		settings.setJavaScriptEnabled(true);

		// 支持通过JS打开新窗口
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// On API 16 and later, pages loaded from file URLs cannot read other files or content
			// from other origins.
			settings.setAllowFileAccessFromFileURLs(false);
			settings.setAllowUniversalAccessFromFileURLs(false);
		}
		// 设置布局算法
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		// A wide viewport with overview mode makes the page follow its viewport meta tag and scale
		// its width to fit the screen.
		settings.setUseWideViewPort(true); // 关键点
		settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		// The zoom-controls setting exists only from API 11, so the call is guarded. Zoom itself
		// is already off above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) { // API 11以上
			settings.setDisplayZoomControls(false);
		}

		this.setHorizontalScrollBarEnabled(false);// 水平不显示
		this.setVerticalScrollBarEnabled(false); // 垂直不显示

		settings.setSavePassword(false);// 不保存密码
		settings.setAppCacheEnabled(true);// 开启应用缓存
		settings.setDomStorageEnabled(true);// 开启DOM存储
		settings.setGeolocationEnabled(true);

		settings.setAppCacheMaxSize(Long.MAX_VALUE);// 应用缓存大小
		settings.setPluginState(WebSettings.PluginState.ON_DEMAND);// 插件按需加载

		// LOAD_DEFAULT uses the cache when the response headers allow it.
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);// 根据cache-control决定是否使用缓存
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		// Adds "akopenapi-1.0" to the end of the stock user agent, so pages can detect this host.
		settings.setUserAgentString(settings.getUserAgentString() + "akopenapi-1.0");
		// Over-scroll effects appear even when the content fits the view.
		setOverScrollMode(WebView.OVER_SCROLL_ALWAYS);

	}

	private boolean isMsgPrompt(String message) {
		// A null message returns false, so only messages with the bridge prefix take the bridge
		// path.
		return message != null && message.startsWith("local_js_bridge::");
	}

	private boolean onJsPrompt(String message, String data) {
		boolean result = false;
		// The key has the same form as in addJavascriptBridge, and the message includes its
		// prefix. For example, prompt("local_js_bridge::open", "pay") builds
		// "blockpay-methodlocal_js_bridge::open", which matches a bundle whose block name is "pay"
		// and whose method name is "local_js_bridge::open".
		String fun_name = "block" + data + "-method" + message;
		if (mJsBridges != null && mJsBridges.containsKey(fun_name)) {
			((SecurityJsBridgeBundle) mJsBridges.get(fun_name)).onCallMethod();
			result = true;
		}
		return result;
	}

	public static void setSmallWebViewEnabled(boolean isSmallWebViewDisplayed) {
		// The new value applies to every instance for later onCreateWindow calls.
		DkmGameSystemWebView.isSmallWebViewDisplayed = isSmallWebViewDisplayed;
	}

	private void showLoadingDialog(){
		WebProgressBarUtil.showProgressBar(AkSDK.getInstance().getActivity());
		WebProgressBarUtil.setProgressChange("正在进入" + 0 + "%");
	}

	/**
	 * Stays null until the first addJavascriptBridge call, and onJsPrompt checks for null before
	 * using it.
	 */
	private Map<String, Object> mJsBridges;

	public void addJavascriptBridge(SecurityJsBridgeBundle bundle) {
		if (mJsBridges == null) {
			mJsBridges = new HashMap<String, Object>(5);
		}
		if (bundle != null) {
			// A second bundle with the same block and method names replaces the first. A null
			// bundle still creates the map but adds nothing.
			String fun_name = "block" + bundle.getJsBlockName() + "-method" + bundle.getMethodName();
			mJsBridges.put(fun_name, bundle);
		}
	}

}

/*
 * Exit confirmation dialog that shows a title, two buttons and a web page. The constructor builds
 * the page URL from the stored uid and token with the "leave" key. onCreate inflates the layout,
 * finds the views, configures the WebView and registers a JavaScript bridge. It then either loads
 * that URL or, if the URL is empty, shows the fallback image. WebViewClientImpl shows the loading
 * image while a page loads and switches to the fallback image on error. Button taps go to
 * OnDialogOperateListener; the dialog never dismisses itself on a tap.
 */
package cc.sylerel.framework.recharge;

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
import android.widget.TextView;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.StringUtil;
import cc.sylerel.framework.util.ToastUtil;
import cc.sylerel.framework.util.dkmHttp;
import cc.sylerel.framework.utils.ComUtil;
import cc.sylerel.openapi.AkSDK;
import cc.sylerel.publicclass.download.DownloadManagerProxy;

public class DkmExitDialog extends Dialog implements View.OnClickListener {

    /**
     * Set in onCreate from the SDK's current activity, not from the constructor's context.
     * Resource lookups and launches all go through it.
     */
    private Activity mAct = null;
    /**
     * Used only by the JavaScript bridge, to get launch intents for installed packages.
     */
    private PackageManager pm;

    private TextView mTitleTextView;
    private DkmImageViewRoundOval mImageView;
    private DkmRoundedWebView mWebView;
    /**
     * Loading indicator, visible between page start and page finish.
     */
    private ImageView iv;
    /**
     * Replaced in the constructor. If it is still empty in onCreate, the WebView is hidden instead
     * of loaded.
     */
    private String loadUrl = "";

    private TextView mDialogPositiveButton;
    private TextView mDialogNegativeButton;


    private String mTitleText;
    private String mPositiveButtonText;
    private String mNegativeButtonText;

    /**
     * May be null; taps on either button then do nothing.
     */
    private OnDialogOperateListener mListener;


    /**
     * Both callbacks receive this dialog, so the caller decides whether and when to dismiss it.
     */
    public interface OnDialogOperateListener {
        void onPositiveButtonClick(Dialog dialog);

        void onNegativeButtonClick(Dialog dialog);
    }


    public DkmExitDialog(Context context, String title,
                         String positiveButtonText, String negativeButtonText,
                         OnDialogOperateListener listener) {
        super(context, ResourcesUtil.getStyleId(context, "dkmpask_exit_ActDialog"));
        // The URL is fixed at construction, so a uid or token stored later is not seen by this
        // instance.
        loadUrl = dkmHttp.SdkOpenUrl(AkSDKConfig.sUid,
                AkSDKConfig.sSdkToken, "leave");
        mListener = listener;
        mPositiveButtonText = positiveButtonText;
        mNegativeButtonText = negativeButtonText;
        mTitleText = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null activity here makes the getPackageManager call below throw.
        mAct = AkSDK.getInstance().getActivity();
        setContentView(ResourcesUtil.getLayoutId(mAct,
                "dkmsdk_exit_dialog_frame"));
        // Asks for a window that fills the screen in both directions.
        WindowManager.LayoutParams lay = this.getWindow().getAttributes();
        lay.height = WindowManager.LayoutParams.MATCH_PARENT;
        lay.width = WindowManager.LayoutParams.MATCH_PARENT;
        pm = mAct.getPackageManager();

        // Must run before the WebView settings below, which read mWebView.
        findViews();

        // Back cancels the dialog without calling either listener method.
        setCancelable(true);

        //webview的设置与显示值自动适应屏幕相关
        WebSettings settings = mWebView.getSettings();
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(false);

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(false);

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        int screenDensity = mAct.getResources().getDisplayMetrics().densityDpi;
        WebSettings.ZoomDensity zoomDensity;
        // A 120 dpi screen (DENSITY_LOW) gets CLOSE, a 160 dpi screen (DENSITY_MEDIUM) gets
        // MEDIUM, and any other density, such as 480, gets FAR.
        switch (screenDensity) {
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            default:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
        }
        settings.setDefaultZoom(zoomDensity);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // 允许从一个URL Context访问内容
            settings.setAllowContentAccess(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // 允许从一个URL Context访问"file:"协议的内容
            settings.setAllowFileAccessFromFileURLs(true);
        }
        settings.setAppCacheEnabled(false);
        // Images load automatically from KitKat on and not on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }

        mWebView.setWebViewClient(new WebViewClientImpl());
        // Exposed to page scripts under the name in ANDROIDJSPLUG; only forward is overridden.
        mWebView.addJavascriptInterface(new DkmSdkExitJsplugin() {
            @Override
            @JavascriptInterface
            public void forward(String url, int type,
                                String packageName) {
                // Calls with an empty URL, or from a page that mWebView.isSdkPage rejects, do
                // nothing.
                if (!StringUtil.isEmpty(url) && mWebView.isSdkPage(mAct)) {
                    switch (type) {
                        // Type 1 opens the URL in an activity class looked up by name; if that
                        // class is absent, the exception is only printed.
                        case 1:
                            try {
                                Class clazz = Class
                                        .forName("com.obbenex.sdk.activity.DkmGoWebsiteActivity");
                                Intent intent = new Intent();
                                intent.setClass(mAct, clazz);
                                intent.putExtra("url", url);
                                mAct.startActivity(intent);
                            } catch (Exception exc) {
                                exc.printStackTrace();
                            }
                            break;
                        // Type 2 and any unknown type hand the URL to the system as a VIEW intent
                        // in a new task.
                        case 2:
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(url));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mAct.startActivity(intent);
                            } catch (Exception exc) {
                                exc.printStackTrace();
                            }
                            break;
                        // Type 3 launches the named app if it is installed. With no package name,
                        // or an app that is not installed, it shows a toast and downloads the URL.
                        case 3:
                            try {
                                if (StringUtil.isEmpty(packageName)) {
                                    ToastUtil.showToast(AkSDK.getInstance()
                                                    .getActivity(),
                                            "开始下载.....");
                                    DownloadManagerProxy.startDownload(url, true, 3,
                                            0, "", "");
                                } else {
                                    if (ComUtil.isAppInstalled(mAct,
                                            packageName)) {
                                        Intent in = pm
                                                .getLaunchIntentForPackage(packageName);
                                        // If the package has no launch intent, the null result
                                        // throws here and the catch below only prints it, so
                                        // nothing opens.
                                        in.addCategory(Intent.CATEGORY_LAUNCHER);
                                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                        mAct.startActivity(in);
                                    } else {
                                        ToastUtil.showToast(AkSDK.getInstance()
                                                        .getActivity(),
                                                "开始下载.....");
                                        DownloadManagerProxy
                                                .startDownload(url, true, 3, 0, "",
                                                        "");
                                    }

                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            break;
                        default:
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(url));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mAct.startActivity(intent);
                            } catch (Exception exc) {
                                exc.printStackTrace();
                            }
                            break;
                    }
                }
            }
        }, DkmSdkExitJsplugin.ANDROIDJSPLUG);

        // An empty URL shows the fallback image instead of a page.
        if (!StringUtil.isEmpty(loadUrl)) {
            mWebView.loadUrl(loadUrl);
        } else {
            mWebView.setVisibility(View.GONE);
            mImageView.setVisibility(View.VISIBLE);
        }
        mDialogPositiveButton.setText(mPositiveButtonText);
        mDialogNegativeButton.setText(mNegativeButtonText);
        mTitleTextView.setText(mTitleText);


    }



    @Override
    public void onClick(View v) {
        // View ids are looked up by resource name on each tap and compared with the tapped view's
        // id.
        if (v.getId() == ResourcesUtil.getViewID(mAct, "btn_dialog_positive")) {
            if (mListener != null) {
                mListener.onPositiveButtonClick(this);
            }

        } else if (v.getId() == ResourcesUtil.getViewID(mAct, "btn_dialog_negative")) {
            if (mListener != null) {
                mListener.onNegativeButtonClick(this);
            }
        }

    }


    private void findViews() {
        mTitleTextView = (TextView) findViewById(ResourcesUtil.getViewID(mAct, "exit_title_tv"));
        // Fake bold draws the title bold without needing a bold typeface.
        mTitleTextView.getPaint().setFakeBoldText(true);
        mImageView = (DkmImageViewRoundOval) findViewById(ResourcesUtil.getViewID(mAct, "sylerel_exit_default_iv"));
        mWebView = (DkmRoundedWebView) findViewById(ResourcesUtil.getViewID(mAct, "sylerel_exit_webview"));
        mDialogPositiveButton = (TextView)findViewById(ResourcesUtil.getViewID(mAct, "btn_dialog_positive"));
        mDialogNegativeButton = (TextView)findViewById(ResourcesUtil.getViewID(mAct, "btn_dialog_negative"));
        mDialogPositiveButton.setOnClickListener(this);
        mDialogNegativeButton.setOnClickListener(this);
        // The loading drawable is found by name; any exception is printed and the view keeps
        // whatever the layout gave it.
        iv = (ImageView) findViewById(ResourcesUtil
                .getViewID(mAct, "raltato_exit_loading"));
        try {
            iv.setImageResource(mAct
                    .getResources()
                    .getIdentifier("dkm_menu_web_ani_list_loading",
                            "drawable", mAct.getPackageName()));
        } catch (Exception exe) {
            exe.printStackTrace();
        }
    }



    /**
     * Drives the loading indicator and the error fallback, and decides which URLs stay inside the
     * WebView.
     */
    final class WebViewClientImpl extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AKLogUtil.d("shouldOverrideUrlLoading : " + url);
            // Returning true means the WebView does not load the URL itself.
            boolean returnValue = true;
            if (url.startsWith("http") || url.startsWith("https")) {
                // http(s) links ending in ".apk" open through the system and hide the loading
                // image. Other http(s) links load in place, because the base WebViewClient returns
                // false.
                if (url.endsWith(".apk")) {
                    closeLoadingDialog();
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    view.getContext().startActivity(intent);
                } else {
                    returnValue = super.shouldOverrideUrlLoading(view, url);
                }
            } else {
                // Other schemes, such as "tel:" or "market:", go to the system. If no app handles
                // them, the exception is printed and the WebView still skips the URL.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return returnValue;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            closeLoadingDialog();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each page start shows the indicator; onPageFinished hides it again.
            showLoadingDialog();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Any load error replaces the WebView with the fallback image. Nothing here switches
            // back, and the loading indicator is left as it was.
            showErrorPage();
        }
    }

    /**
     * The catch means a call made before findViews, when the views are still null, only prints a
     * stack trace.
     */
    protected void showErrorPage() {
        try {
            mWebView.setVisibility(View.GONE);
            mImageView.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The null check covers calls made before findViews has set iv.
     */
    private void showLoadingDialog() {
        if (iv != null)
            iv.setVisibility(View.VISIBLE);
    }

    private void closeLoadingDialog() {
        if (iv != null)
            iv.setVisibility(View.GONE);
    }



    /**
     * Base bridge type whose forward does nothing, so all behavior comes from the subclass built
     * in onCreate. ANDROIDJSPLUG is the name scripts use.
     */
    class DkmSdkExitJsplugin {
        public static final String ANDROIDJSPLUG = "webplugin";
        @JavascriptInterface
        public void forward(String url, int type,
                            String packageName) {

        }

    }


}

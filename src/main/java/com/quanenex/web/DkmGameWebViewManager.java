/*
 * Holds one game web view and one loading dialog for the SDK, reached through a shared instance
 * created on first use. getWebView creates a DkmGameSystemWebView and stores it, and the other
 * view methods forward to that stored view. All of them except loadUrl call it without a null
 * check, so getWebView must be called first. createDialog and dismissDlg manage a single
 * ProgressDialog that is reused across calls.
 */
package com.quanenex.web;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cc.sylerel.framework.util.AKLogUtil;

/**
 * SDK默认的web环境管理类
 */
public class DkmGameWebViewManager {
	private ViewGroup mWebView;
	private static DkmGameWebViewManager instance;
	public  static int DKM_WEB_HIDE_BG_DELAY_TIME = 3;
	private ProgressDialog mLoadingDLg;
	private Activity mActivity;
	/**
	 * Nothing in this class sets this to true, so isX5Init returns false.
	 */
	private boolean isX5Init = false;

	/**
	 * 获取单例
	 * @return
	 */
	public static DkmGameWebViewManager getInstance() {
		// The instance is created on the first call and returned on every later call.
		if(instance == null){
			instance = new DkmGameWebViewManager();
		}
		return instance;
	}
    
	/**
	 * 清空 WebView 缓存相关函数
	 * @param includeDiskFiles
	 */
	 public void clearCache(boolean includeDiskFiles){
		 ((DkmGameSystemWebView) mWebView).clearCache(includeDiskFiles);
	 }
	 
	 /**
	  * 清空 WebView 历史记录相关函数
	  */
	 public void clearHistory(){
		 ((DkmGameSystemWebView) mWebView).clearHistory();
	 }
	 
	 /**
	  * 创建 WebView 对应 ProgressDialog
	  * @param activity
	  */
    public void createDialog(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A dialog is built when none exists or its owner is a different activity;
                // otherwise the existing one is reused.
                if (mLoadingDLg == null || mLoadingDLg.getOwnerActivity() != activity) {// 界面重建后旧窗口不可再用
                    mLoadingDLg = new ProgressDialog(activity,
                            ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
                    mLoadingDLg.setOwnerActivity(activity);
                    mLoadingDLg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    Window dialogWindow = mLoadingDLg.getWindow();
                    WindowManager.LayoutParams lp = null;
					if(dialogWindow != null){
						lp = dialogWindow.getAttributes();
					}
					if (lp != null) {
                    	// The dialog window is drawn at 0.9 alpha, and this is skipped when the
                    	// dialog has no window or attributes.
                    	lp.alpha = 0.9f;
					}
                    if (dialogWindow != null) {
						dialogWindow.setAttributes(lp);
					}

                    mLoadingDLg.setMessage("加载中，请等待...");
                    
                    mLoadingDLg.setCancelable(true);
                    // The back key cancels the dialog, but touches outside it do not.
                    mLoadingDLg.setCanceledOnTouchOutside(false);
                }

                // The dialog is shown only if it is not already showing, so repeated calls do not
                // show it twice.
                if (!mLoadingDLg.isShowing()) {
                    mLoadingDLg.show();
                }
            }
        });

    }

    /**
     * 销毁 WebView
     */
    public void destroy(){
    	((DkmGameSystemWebView) mWebView).destroy();
    }
    
    /**
     * 关闭加载提示窗口
     */
    public void dismissDlg() {
        // Unlike createDialog, dismiss runs directly on the caller's thread.
        if (mLoadingDLg != null) {
            mLoadingDLg.dismiss();
        }
    }
    
    /**
     * 创建 WebView
     * @param activity
     */
    public ViewGroup getWebView(final Activity activity) {
    	this.mActivity = activity;
    	AKLogUtil.i("start getWebView, isX5Init:"+isX5Init);
	    // Each call replaces the stored view; the previous view is not destroyed here.
	    mWebView = new DkmGameSystemWebView(this.mActivity, null);
		AKLogUtil.i("getWebView => GameSystemWebView");
		return mWebView;
    }
    
    public ViewGroup getWebview() {
        // Returns the stored view without creating one, and returns null before getWebView has
        // run.
        return mWebView;
    }
    
    /**
     * 返回 X5 是否正常加载，与本地 WebView 环境 返回结果恒为 false
     * @return
     */
    public boolean isX5Init() {
		return isX5Init;
	}
	/**
	 * 加载空白页面，传入的参数不使用
	 */
    public void loadDataWithBaseURL(Object baseUrl, String data, String mimeType,
    		String encoding, Object historyUrl) {
        ((DkmGameSystemWebView) mWebView).loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
    }
    
    /**
	 * 跳转到制定链接
	 */
    public void loadUrl(final String url) {
        // This is the only forwarding method that checks for null; the others throw
        // NullPointerException if called before getWebView.
        if (mWebView == null) {

            AKLogUtil.e("mWebView is NULL , load url failed!");
            return ;
        }
        AKLogUtil.i("getWebView => GameSystemWebView,"+ "start loadUrl");
        ((DkmGameSystemWebView) mWebView).loadUrl(url);
    }
    
    /**
     * 页面暂停
     */
    public void onPause() {
    	((DkmGameSystemWebView) mWebView).onPause();
    }
    
    /**
     * 页面恢复
     */
    public void onResume() {
    	((DkmGameSystemWebView) mWebView).onResume();
    }
    
    /**
     * Load the URL that is currently being displayed.
     */
    public void reload() {
    	((DkmGameSystemWebView) mWebView).reload();
    }
    
    /**
     * Stop the current load.
     */
    public void stopLoading() {
    	((DkmGameSystemWebView) mWebView).stopLoading();
    }
}

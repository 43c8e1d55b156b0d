/*
 * Callback for a page's calls into native code; the page passes one string tag to
 * onJsFunctionCalled.
 */
package cc.sylerel.framework.utilsweb;

/** 网页调用的JS桥对象（注册名"akopenapi"） */
public interface WebViewJavaScriptFunction {
	void onJsFunctionCalled(String tag);
}

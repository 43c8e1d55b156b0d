package cc.sylerel.framework.utilsweb;

/** The JS bridge object a page calls (registered as "akopenapi"). */
public interface WebViewJavaScriptFunction {
	void onJsFunctionCalled(String tag);
}

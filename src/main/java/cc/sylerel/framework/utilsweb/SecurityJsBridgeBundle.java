/*
 * Pairs a JS block name and a method name with the native action a page triggers by calling that
 * method. Subclasses supply onCallMethod, and the names are fixed at construction.
 */
package cc.sylerel.framework.utilsweb;

/** 网页可经prompt()桥（"local_js_bridge::"）调用的本地方法 */
public abstract class SecurityJsBridgeBundle {
	private final String mJsBlockName;
	private final String mMethodName;

	public SecurityJsBridgeBundle(String jsBlockName, String methodName) {
		mJsBlockName = jsBlockName;
		mMethodName = methodName;
	}

	public String getJsBlockName() {
		return mJsBlockName;
	}

	public String getMethodName() {
		return mMethodName;
	}

	public abstract void onCallMethod();
}

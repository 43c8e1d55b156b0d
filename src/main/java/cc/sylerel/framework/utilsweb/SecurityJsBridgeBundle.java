package cc.sylerel.framework.utilsweb;

/** A native method a page may call through the prompt() bridge ("local_js_bridge::"). */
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

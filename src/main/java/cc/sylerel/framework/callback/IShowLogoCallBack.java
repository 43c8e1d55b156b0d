/*
 * A single callback that fires when a logo display ends, carrying a state string and a code.
 */
package cc.sylerel.framework.callback;

public interface IShowLogoCallBack {
	void onFinished(String state, int code);
}

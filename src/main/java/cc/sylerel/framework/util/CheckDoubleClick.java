/*
 * isFastDoubleClick is true when this call came less than 500 ms after the previous one. Every
 * call updates the stored time. The first call compares against 0, so it is never fast.
 */
package cc.sylerel.framework.util;

public class CheckDoubleClick {
	private static long lastClickTime;

	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		boolean fast = time - lastClickTime < 500;
		lastClickTime = time;
		return fast;
	}
}

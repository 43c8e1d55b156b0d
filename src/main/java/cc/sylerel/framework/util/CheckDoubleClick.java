package cc.sylerel.framework.util;

public class CheckDoubleClick {
	private static long lastClickTime;

	/** True for a second click within half a second of the last one. */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		boolean fast = time - lastClickTime < 500;
		lastClickTime = time;
		return fast;
	}
}

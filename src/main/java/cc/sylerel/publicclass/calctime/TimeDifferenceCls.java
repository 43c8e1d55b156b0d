/*
 * Pairs an open call with a later close call for the same module name, keeps each start stamp in a
 * shared static map, and reports the elapsed time.
 */
package cc.sylerel.publicclass.calctime;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import cc.sylerel.publicclass.dkm.event.DkmUpdataEventCls;

/** 登录各窗口停留时长: 10000 窗口打开, 10001 窗口关闭 → 上报 "login_module_time" (ext1 窗口, ext2 毫秒). */
public class TimeDifferenceCls {
	private static final Map<String, Long> sShowTime = new HashMap<String, Long>();

	public static synchronized void calcLoginModuleTime(String module, int code) {
		if (code == 10000) {
			// A repeated open overwrites the earlier stamp, so timing runs from the latest open.
			sShowTime.put(module, System.currentTimeMillis());
		} else if (code == 10001) {
			// remove, not get, so a second close, or a close with no open, finds null and reports
			// nothing.
			Long start = sShowTime.remove(module);
			if (start != null) {
				SortedMap<String, String> sdkParam = new TreeMap<String, String>();
				sdkParam.put("ext1", module);
				sdkParam.put("ext2", (System.currentTimeMillis() - start) + "");
				DkmUpdataEventCls.trackEventForParam("login_module_time", sdkParam);
			}
		}
	}
}

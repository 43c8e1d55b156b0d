/*
 * Installs one process-wide uncaught-exception handler that records a crash event with the stack
 * trace and the SDK progress flags, waits briefly for the upload, then chains to the handler that
 * was installed before it. startCatchException must run before crashes are caught; later calls do
 * nothing.
 */
package cc.sylerel.publicclass.dkm.crash;

import android.content.Context;
import android.util.Log;

import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.publicclass.dkm.event.DkmUpdataEventCls;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * 全局异常捕获: 崩溃作为事件 "sdk_crash" 上报 (ext1 异常堆栈, ext2 SDK走到的步骤), 然后交给原来的处理器.
 */
public class CatchExceptionManager implements Thread.UncaughtExceptionHandler {
	private static final CatchExceptionManager INSTANCE = new CatchExceptionManager();
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private boolean mStarted;

	public static CatchExceptionManager getInstance() {
		return INSTANCE;
	}

	public synchronized void startCatchException(Context context) {
		if (!mStarted) {
			mStarted = true;
			// The mStarted guard matters here: a second call would save this object as its own
			// predecessor and the chain below would recurse.
			mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			SortedMap<String, String> sdkParam = new TreeMap<String, String>();
			sdkParam.put("ext1", Log.getStackTraceString(ex));
			sdkParam.put("ext2", "init=" + DkmBuriedPointConstant.DKM_INIT_SUCCESS
					+ ",open_register=" + DkmBuriedPointConstant.DKM_OPEN_REGISTER_UI
					+ ",register=" + DkmBuriedPointConstant.DKM_REGISTER_SUCCESS
					+ ",create_role=" + DkmBuriedPointConstant.DKM_CREATE_ROLE_SUCCESS
					+ ",enter_game=" + DkmBuriedPointConstant.DKM_ENTER_GAME_SUCCESS);
			// get blocks at most 3 seconds; a timeout, failure or null Future lands in the catch,
			// so the previous handler still runs.
			DkmUpdataEventCls.trackEventForParam("sdk_crash", sdkParam).get(3, TimeUnit.SECONDS);//进程结束前等上报发出
		} catch (Throwable e) {
			AKLogUtil.e("CatchExceptionManager: crash not recorded: " + e);
		}
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}

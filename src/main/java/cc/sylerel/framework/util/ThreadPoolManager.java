/*
 * Process-wide thread pool singleton: callers submit tasks through execute and can withdraw tasks
 * that are still queued through cancel. Failures are printed instead of thrown.
 */
package cc.sylerel.framework.util;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
	private ThreadPoolExecutor mExecutor;

	private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

	private ThreadPoolManager() {
		mExecutor = new ThreadPoolExecutor(15, // 核心线程数
		25, //线程池最大个数
		1, // 空闲线程最后存活时间, 超过该时常自动销毁
		TimeUnit.SECONDS, new LinkedBlockingQueue(),
				Executors.defaultThreadFactory(),
				new ThreadPoolExecutor.AbortPolicy());
	}
	public static ThreadPoolManager getInstance() {
		return INSTANCE;
	}

	/**
	 * 取消, 从等待队列中取消该任务
	 */
	public void cancel(Runnable runnable) {
		try {
			// This only removes a task still waiting in the queue; a task that is already running
			// keeps running.
			mExecutor.getQueue().remove(runnable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void execute(Runnable runnable) {
		try {
			// A rejected or null task raises an exception here, which is caught and printed, so
			// the caller sees no error.
			mExecutor.execute(runnable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

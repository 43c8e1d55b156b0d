/*
 * Builds a system DownloadManager request for the URL with optional notification, title and
 * description, and enqueues it through the application context; the download then proceeds in the
 * system service.
 */
package cc.sylerel.publicclass.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.StringUtil;
import cc.sylerel.framework.utils.x;

/**
 * 下载推广的安装包（交给系统下载管理器）
 */
public class DownloadManagerProxy {

	public static void startDownload(String url, boolean showNotification, int type, int flag, String title, String desc) {
		AKLogUtil.d("DownloadManagerProxy: " + url);
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		// Without this flag the request keeps the DownloadManager default notification behaviour.
		if (showNotification) {
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		}
		if (!StringUtil.isEmpty(title)) {
			request.setTitle(title);
		}
		if (!StringUtil.isEmpty(desc)) {
			request.setDescription(desc);
		}
		DownloadManager dm = (DownloadManager) x.app().getSystemService(Context.DOWNLOAD_SERVICE);
		dm.enqueue(request);
	}
}

/*
 * Removes a finished download's URL from the app's pending set, so startDownload accepts that URL
 * again.
 */
package com.norteren.bgt;

import com.norteren.bgt.pojo.DownloadInfoPOJO;

final class DownloadCleanupTask implements BackgroundTask {
	final DownloadInfoPOJO pojo;
	final JKApp app;
	DownloadCleanupTask(JKApp app, DownloadInfoPOJO pojo) {
		this.pojo = pojo;
		this.app = app;
	}
	public final void runFront() {		
	}
	public final void runBack() {
		// Locks the same set that startDownload checks and fills.
		synchronized (app.pendingUrls) {
			app.pendingUrls.remove(pojo.mURL);
		}
	}
};

/*
 * Checks for a newer version on a worker thread, passing the manual flag. On the main thread it
 * then broadcasts the result, which may be null, and opens UpdateActivity when a new version
 * exists.
 */
package com.norteren.bgt;

import android.content.Intent;

import com.norteren.bgt.activity.UpdateActivity;
import com.norteren.bgt.pojo.VersionInfo;

final class VersionCheckTask implements BackgroundTask {
	final JKApp app;
	final boolean manual;
	VersionInfo versionInfo;
	VersionCheckTask(JKApp app, boolean manual) {
		this.app = app;
		this.manual = manual;
	}
	public final void runFront() {	
		EventHandler.notifyEvent(Event.onVersionCheckedComplete, versionInfo);
		if (versionInfo != null && versionInfo.hasNewVersion()) {
			Intent ui = new Intent();
			ui.setClass(JKApp.instance, UpdateActivity.class);
			ui.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			JKApp.instance.startActivity(ui);
		}
	}
	public final void runBack() {
		versionInfo = VersionInfo.checkNewVersion(manual);
	}
};

/*
 * Submits one complaint on a worker thread, then opens SubmitResultActivity with the outcome. A
 * failed submit saves the complaint through ComplaintManager, starts the app's retry thread if
 * none exists yet, and wakes it.
 */
package com.norteren.bgt;

import android.content.Intent;

import com.norteren.bgt.activity.SubmitResultActivity;
import com.norteren.bgt.complaint.ComplaintManager;
import com.norteren.bgt.pojo.TouSuPOJO;

final class TouSuSubmitTask implements BackgroundTask {
	final JKApp app;
	boolean success;
	final TouSuPOJO pojo;
	TouSuSubmitTask(JKApp app, TouSuPOJO pojo) {
		this.app = app;
		this.pojo = pojo;
		// runBack overwrites this value, and runBack always finishes before runFront reads it.
		this.success = true;
	}
	public final void runFront() {
		try {
			Intent ui = new Intent();
			ui.setClass(JKApp.instance, SubmitResultActivity.class);
			ui.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ui.putExtra("submitStatus", success);
			JKApp.instance.startActivity(ui);
		}
		catch (Exception e) {
			// ignore
		}
	}
	public final void runBack() {
		success = TouSuSubmitThread.submit(pojo);
		if (!success) {
			ComplaintManager ctrl = ComplaintManager.getInstance();
			ctrl.save(pojo);
			if (app.reportThread == null) {
				app.reportThread = new TouSuSubmitThread();
				app.reportThread.start();
			}
			app.reportThread.wakeUp();
		}
	}
};

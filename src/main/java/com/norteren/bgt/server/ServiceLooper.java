/*
 * Background service that polls for the newest hot topic on a timer. onCreate makes the Timer,
 * onStart schedules a TopicPollTask on it, and onDestroy cancels it. lastTopicId, notification,
 * notificationManager and handler are package fields shared with the task and ServiceHandler.
 */
package com.norteren.bgt.server;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import java.util.Timer;

public class ServiceLooper extends Service {

	/**
	 * 60 * 60 * 2 * 1000 = 7,200,000 ms, two hours, used as both the first delay and the period.
	 */
	private final long pollInterval = 60 * 60 * 2 * 1000;


	private Timer timer;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {

		super.onCreate();
		timer = new Timer();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// Every start request adds another repeating task to the same timer.
		timer.schedule(new TopicPollTask(this), pollInterval, pollInterval);
	}

	@Override
	public void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * Written and compared by TopicPollTask on the timer thread.
	 */
	String lastTopicId = "";

	Notification notification;
	NotificationManager notificationManager;
	Handler handler = new ServiceHandler(this);


}

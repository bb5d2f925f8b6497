/*
 * Turns a hot topic handed over by the polling task into a status-bar notification. handleMessage
 * takes the topic from the message object and builds a custom-layout notification that shows its
 * title. It attaches an intent that opens HomeActivity with the topic's id and title. The
 * notification and manager are written into fields of the owning ServiceLooper, so each new topic
 * replaces what was stored there.
 */
package com.norteren.bgt.server;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.norteren.bgt.R;
import com.norteren.bgt.activity.HomeActivity;
import com.norteren.bgt.pojo.BGTEventItemPOJO;

final class ServiceHandler extends Handler {

	final ServiceLooper service;

	/**
	 * The no-argument Handler constructor binds to the looper of the constructing thread;
	 * ServiceLooper creates this handler as a field initializer, so messages sent from the timer
	 * thread are handled on the service's thread.
	 */
	ServiceHandler(ServiceLooper service) {
		super();
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		// The cast relies on msg.obj holding a BGTEventItemPOJO, which is what TopicPollTask puts
		// there.
		BGTEventItemPOJO topic = (BGTEventItemPOJO) msg.obj;

		service.notification = new Notification(R.drawable.ic_notification, topic.mTitle, System.currentTimeMillis());
		service.notification.contentView = new RemoteViews(service.getPackageName(), R.layout.notification);
		service.notification.contentView.setTextViewText(R.id.notification_content, topic.mTitle);

		Intent intent = new Intent(service, HomeActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("source", 1);
		bundle.putString("topicId", topic.mId);
		bundle.putString("title", topic.mTitle);
		intent.putExtras(bundle);

		// The one pending intent of request code 0 takes this topic's extras.
		PendingIntent contentIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		service.notification.contentIntent = contentIntent;
		service.notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posting with the fixed id 2 replaces any earlier notification from here rather than
		// adding another.
		service.notificationManager.notify(2, service.notification);
	}
}

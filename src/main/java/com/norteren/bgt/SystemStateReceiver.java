package com.norteren.bgt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.norteren.bgt.util.FileStore;

/**
 * Registered by JKApp: a connectivity change is passed on as Event.onConnChanged, and a change of
 * the sd card rebuilds the app's folders on it.
 */
final class SystemStateReceiver extends BroadcastReceiver {
	final JKApp app;

	SystemStateReceiver(JKApp app) {
		this.app = app;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Every other action this receiver gets is treated as an sd card change.
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()))
			EventHandler.notifyEvent(Event.onConnChanged);
		else
			FileStore.createDirectories();
	}
}

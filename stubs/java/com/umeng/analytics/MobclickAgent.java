// Stand-in for the Umeng analytics SDK, which can't be had here: it sends nothing and keeps what the
// app reports (settings, events, error reports) in memory, where a run or a test can read it.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MobclickAgent {
	public static final List<String> events = new ArrayList<String>();
	public static final List<String> errors = new ArrayList<String>();
	public static boolean debugMode;
	public static boolean autoLocation;
	public static long sessionContinueMillis;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void setAutoLocation(boolean auto) {
		autoLocation = auto;
	}

	public static void setSessionContinueMillis(long millis) {
		sessionContinueMillis = millis;
	}

	/**
	 * Does nothing here, while Umeng's own version fetches the app's online parameters from its
	 * servers.
	 */
	public static void updateOnlineConfig(Context context) {
	}

	public static synchronized void reportError(Context context, String error) {
		errors.add(error);
	}

	public static synchronized void onEvent(Context context, String id) {
		events.add(id);
	}

	public static synchronized void onEvent(Context context, String id, String label) {
		events.add(id + ":" + label);
	}

	public static synchronized void onEvent(Context context, String id, HashMap map) {
		events.add(id + ":" + map);
	}
}

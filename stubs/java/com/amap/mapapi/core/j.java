// Stand-in for an obfuscated helper of the AMap (AutoNavi) map SDK, which can't be had here. c(Context)
// tells whether the SDK's network location ("lbs") can be used, which needs a live network connection.
package com.amap.mapapi.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class j {
	public static boolean c(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}

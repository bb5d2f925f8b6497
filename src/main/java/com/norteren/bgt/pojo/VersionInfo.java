/*
 * Checks for and installs app updates. checkNewVersion fetches the update reply, parses it, and
 * stores the raw text and the check time in Prefs; get parses that stored text again later, so
 * both go through parse. hasNewVersion compares the parsed versionCode with the installed
 * package's versionCode. startDownload hands a file download to JKApp and opens the package
 * installer when the matching onDownloadOK event arrives.
 */
package com.norteren.bgt.pojo;

import android.content.Intent;
import android.net.Uri;

import com.norteren.bgt.ApiUrls;
import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.pojo.DownloadInfoPOJO.DownType;
import com.norteren.bgt.util.FileStore;
import com.norteren.bgt.util.HttpDownloader;
import com.norteren.bgt.util.Prefs;
import com.norteren.bgt.util.SettingKey;

import org.json.JSONObject;

import java.io.File;

/**
 * The newest version the server offers: {"code":"success","data":{"versionCode","versionName","desp","url"}}.
 */
public class VersionInfo {
	public int mVersionCode;
	public String mDesp;
	public String mUrl;

	/**
	 * Asks the server, keeps the answer and the time of the check; null when the check failed.
	 */
	public static VersionInfo checkNewVersion(boolean manual) {
		try {
			String text = HttpDownloader.getText(ApiUrls.UPDATE_URL);
			// parse runs before anything is stored, so a reply that fails to parse leaves the
			// earlier stored answer and check time in place and returns null.
			VersionInfo info = parse(text);
			Prefs.getInstance().putString(SettingKey.versionInfo, text);
			Prefs.getInstance().putLong(SettingKey.lastUpgradeTime, System.currentTimeMillis());
			return info;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The answer of the last check; one with no new version when there was none.
	 */
	public static VersionInfo get() {
		try {
			return parse(Prefs.getInstance().getString(SettingKey.versionInfo));
		} catch (Exception e) {
			// Any failure, a missing stored text included, gives mVersionCode 0, so hasNewVersion
			// is false for any installed versionCode of 0 or more.
			return new VersionInfo();
		}
	}

	static VersionInfo parse(String text) throws Exception {
		// "code" is not checked here; a missing data, versionCode or url throws, while a missing
		// desp becomes an empty string through optString.
		JSONObject data = new JSONObject(text).getJSONObject("data");
		VersionInfo info = new VersionInfo();
		info.mVersionCode = data.getInt("versionCode");
		info.mDesp = data.optString("desp");
		info.mUrl = data.getString("url");
		return info;
	}

	public boolean hasNewVersion() {
		try {
			// Example: server 12 against installed 11 gives true, equal codes give false, and a
			// failed package lookup gives false.
			return mVersionCode > JKApp.instance.getPackageManager().getPackageInfo(JKApp.instance.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Downloads the package to FileStore.getApkPath() and opens the installer when it is there.
	 */
	public void startDownload() {
		final DownloadInfoPOJO down = new DownloadInfoPOJO();
		down.mURL = mUrl;
		down.mFile = FileStore.getApkPath();
		down.mType = DownType.FILE;
		down.mNeedNotify = true;
		EventHandler.addEventHandler(new Event[] { Event.onDownloadOK }, new EventHandler() {
			@Override
			public void onDownloadOK(DownloadInfoPOJO info, Object data) {
				// Only this download's completion counts; the handler removes itself first so the
				// installer opens once.
				if (info == down) {
					EventHandler.removeEventHandler(new Event[] { Event.onDownloadOK }, this);
					Intent install = new Intent(Intent.ACTION_VIEW);
					install.setDataAndType(Uri.fromFile(new File(down.mFile)), "application/vnd.android.package-archive");
					// NEW_TASK is needed because the activity is started from the application
					// context, not from an activity.
					install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					JKApp.instance.startActivity(install);
				}
			}
		});
		JKApp.instance.startDownload(down);
	}
}

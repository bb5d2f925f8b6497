package com.norteren.bgt.pojo;

import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.FileStore;

import java.io.Serializable;

/**
 * The signed-in user, kept in the objects dir so that a restart stays signed in.
 */
public class UserInfoPOJO implements Serializable {
	static final String USER_KEY = "File_User";
	static UserInfoPOJO current;
	static boolean loaded;

	public String mNickName;
	public String mAvatarURL;
	// the session cookie, e.g. "JIKEPID=..."
	public String mCookie;

	/**
	 * The signed-in user, or null.
	 */
	public static synchronized UserInfoPOJO get() {
		// Read from disk once; loaded stays true even when nothing was stored, so a missing file
		// is not read again.
		if (!loaded) {
			current = (UserInfoPOJO) FileStore.loadObject(USER_KEY, UserInfoPOJO.class);
			loaded = true;
		}
		return current;
	}

	/**
	 * Makes this the signed-in user and tells the pages.
	 */
	public void save() {
		synchronized (UserInfoPOJO.class) {
			current = this;
			loaded = true;
			FileStore.saveObject(USER_KEY, this);
		}
		// The event is sent outside the lock, so listeners do not run while it is held.
		EventHandler.notifyEvent(Event.onUserLogin);
	}

	public static void clearUserInfo() {
		synchronized (UserInfoPOJO.class) {
			current = null;
			loaded = true;
			FileStore.deleteObject(USER_KEY);
		}
		EventHandler.notifyEvent(Event.onUserLogout);
	}

	public String getCookie() {
		return mCookie;
	}

	public String getAvatarPath() {
		// The file name is the md5 of the avatar URL, so each URL has its own file in the pic dir.
		return FileStore.getPicDir() + AppUtils.md5(mAvatarURL);
	}
}

// Stand-in for the sign-in kit (the vendor's own wrapper around the Sina Weibo, QQ, Kaixin001 and Douban
// SDKs), which can't be had here. Signing in through a platform is not possible here: login only says
// so and signs nobody in. parseLoginResponse reads the app server's reply to POST /api/login:
// {"code":"success","data":{"nickname":..,"userLogo":..}} signs the user in (stored with the session
// cookie, onUserLogin fired) and gives null; any other reply gives the message to show, which is the
// reply's "data" for {"code":"error","data":"<message>"}.
package com.norteren.app._3rd;

import android.app.Activity;
import android.widget.Toast;

import com.norteren.bgt.pojo.UserInfoPOJO;

import org.json.JSONObject;

public class OAuthHelper {
	private static final String LOGIN_FAILED = "Login failed";

	private final OAuthPlatform platform;

	public OAuthHelper(OAuthPlatform platform) {
		this.platform = platform;
	}

	public void login(Activity activity) {
		Toast.makeText(activity, "Signing in with " + platform + " is not available here", Toast.LENGTH_LONG).show();
	}

	public static String parseLoginResponse(String body, String cookie) {
		try {
			JSONObject json = new JSONObject(body);
			if (!"success".equals(json.optString("code"))) {
				return json.optString("data", LOGIN_FAILED);
			}
			JSONObject data = json.getJSONObject("data");
			UserInfoPOJO user = new UserInfoPOJO();
			user.mNickName = data.optString("nickname");
			user.mAvatarURL = data.optString("userLogo");
			user.mCookie = cookie;
			user.save();
			return null;
		} catch (Exception e) {
			return LOGIN_FAILED;
		}
	}
}

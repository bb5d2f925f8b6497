/*
 * Starts an OAuth login for OAuthPlatform.kaixin as soon as the activity is created, passing this
 * activity to OAuthHelper.login.
 */
package com.norteren.bgt.test;

import android.app.Activity;
import android.os.Bundle;

import com.norteren.app._3rd.OAuthHelper;
import com.norteren.app._3rd.OAuthPlatform;

public class TestSinaLogin extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		OAuthHelper oauth = new OAuthHelper(OAuthPlatform.kaixin);
		oauth.login(this);

	}

}

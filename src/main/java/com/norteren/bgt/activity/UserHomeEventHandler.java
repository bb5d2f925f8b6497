/*
 * Reacts to login changes on the user home page: a login on an initialized page with user info
 * pops the page, and any other login or a logout refreshes it.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.EventHandler;
import com.norteren.bgt.pojo.UserInfoPOJO;

final class UserHomeEventHandler extends EventHandler
{

	final UserHomePageView owner;

	UserHomeEventHandler(UserHomePageView userhomepageview)
	{
		super();
		owner = userhomepageview;
	}

	@Override
	public final void onUserLogin()
	{
		if(owner.initialized && UserInfoPOJO.get() != null)
			owner.container.popPage();
		else
			owner.refreshPage();
	}

	@Override
	public final void onUserLogout()
	{
		owner.refreshPage();
	}
}

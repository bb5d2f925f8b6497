/*
 * Chooses the first page at startup from stored flags. On the very first run it selects page -2
 * and records hasShowHello. Otherwise it selects page 2, and runs the upgrade check only once
 * hasShowHot is set.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.JKApp;
import com.norteren.bgt.util.Prefs;
import com.norteren.bgt.util.SettingKey;

final class HomeStartupRunnable
	implements Runnable
{

	HomeStartupRunnable(HomeActivity homeactivity)
	{
		owner = homeactivity;
	}

	@Override
	public final void run()
	{
		// the intro pages are shown only once
		if(!Prefs.getInstance().getBoolean(SettingKey.hasShowHello, false))
		{
			owner.selectPage(-2);
			Prefs.getInstance().putBoolean(SettingKey.hasShowHello, true);
			return;
		}
		owner.selectPage(2);
		if(Prefs.getInstance().getBoolean(SettingKey.hasShowHot, false))
			JKApp.instance.checkUpgrade(false);
	}

	final HomeActivity owner;
}

/*
 * Hides the home tip on a tab click and stores true under the SettingKey given at construction, so
 * each tab's listener writes only its own key.
 */
package com.norteren.bgt.activity;

import android.view.View;

import com.norteren.bgt.util.Prefs;
import com.norteren.bgt.util.SettingKey;

final class HomeTabClickListener
	implements android.view.View.OnClickListener
{

	HomeTabClickListener(HomeActivity homeactivity, SettingKey settingkey)
	{
		owner = homeactivity;
		category = settingkey;
	}

	@Override
	public final void onClick(View view)
	{
		owner.tipView.setVisibility(View.GONE);
		Prefs.getInstance().putBoolean(category, true);
	}

	final SettingKey category;
	final HomeActivity owner;
}

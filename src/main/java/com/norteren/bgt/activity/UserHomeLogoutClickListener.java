/*
 * Handles both buttons of the logout confirmation dialog: the dialog is always dismissed first,
 * and only the OK button clears the stored user info.
 */
package com.norteren.bgt.activity;

import android.view.View;

import com.norteren.bgt.R;
import com.norteren.bgt.pojo.UserInfoPOJO;
import com.norteren.bgt.ui.SureDialog;

final class UserHomeLogoutClickListener
	implements android.view.View.OnClickListener
{
	final SureDialog dialog;
	final UserHomePageView owner;

	UserHomeLogoutClickListener(UserHomePageView userhomepageview, SureDialog suredialog)
	{
		super();
		owner = userhomepageview;
		dialog = suredialog;
	}

	@Override
	public final void onClick(View view)
	{
		dialog.dismiss();
		if(R.id.btn_ok == view.getId())
			UserInfoPOJO.clearUserInfo();
	}
}

/*
 * Unfollows one item of the follow page. runBack sends the cancel request for the child at group
 * and position. runFront then reports the outcome on the UI thread and removes that row when the
 * request succeeds. The row is looked up by index twice, once when the request is built and once
 * when it is removed, so the list should not shift between the two.
 */
package com.norteren.bgt.activity;

import android.text.TextUtils;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.IDPOJO;
import com.norteren.bgt.pojo.IUserInfoType;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.HttpDownloader;

import java.util.List;

final class CancelAttentionTask
	implements BackgroundTask
{
	final UserInfoGuanZhuPageView page;
	String result;
	int group;
	int position;

	CancelAttentionTask(UserInfoGuanZhuPageView page, int group, int position)
	{
		this.page = page;
		this.group = group;
		this.position = position;
	}

	@Override
	public final void runBack()
	{
		try
		{
			// The child must be both an IUserInfoType and an IDPOJO. Its type and id fill the two
			// URL placeholders, so type 1 and id "42" give type=1&typeId=42.
			Object obj = page.adapter.getChild(group, position);
			IUserInfoType iuserinfotype = (IUserInfoType)obj;
			IDPOJO idpojo = (IDPOJO)obj;
			result = HttpDownloader.getText("http://service.example/api/cancelAttention?type=%type%&typeId=%typeId%".replace("%type%", "" + iuserinfotype.getType()).replace("%typeId%", idpojo.mId));
		}
		catch (Exception exception)
		{
			// an empty result is reported in runFront
		}
	}

	@Override
	public final void runFront()
	{
		if (page.contentView == null)
		{
			return;
		}
		((HomeActivity)page.contentView.getContext()).hideProgress();
		if (TextUtils.isEmpty(result))
		{
			AppUtils.showToastById(R.string.network_not_good);
			return;
		}
		AppUtils.parseResultCode(result);
		// Only result code 0 counts as success; any other code shows the failure toast.
		if (AppUtils.parseResultCode(result) == 0)
		{
			AppUtils.showToastById(R.string.unfollow_ok);
			List list = page.listsByGroup[group];
			// The bounds check stops a position that no longer fits the list from throwing; in
			// that case the toast still shows but no row is removed.
			if (position >= 0 && position < list.size())
			{
				list.remove(position);
				page.adapter.notifyDataSetChanged();
			}
		} else
		{
			AppUtils.showToastById(R.string.unfollow_failed);
		}
	}
}

/*
 * Sends an add-attention request for the owner page's topic in runBack and stores the raw response
 * in result. runFront then reads that result and picks a toast from it.
 */
package com.norteren.bgt.activity;

import android.text.TextUtils;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.R;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.HttpDownloader;

import java.io.IOException;

final class AddAttentionTask
	implements BackgroundTask
{

	AddAttentionTask(EventDetailPageView eventdetailpageview)
	{
		owner = eventdetailpageview;
	}

	@Override
	public final void runBack()
	{
		// Plain text replacement fills the placeholders: type gets the fixed value 1 and typeId
		// gets the owner's topicId.
		String s = "http://api.newsapp.example/api/addAttention?type=%type%&typeId=%typeId%".replace("%type%", "1").replace("%typeId%", owner.topicId);
		try
		{
			result = HttpDownloader.getText(s);
			return;
		}
		catch(IOException ioexception)
		{
			// On an IOException result is not assigned. TextUtils.isEmpty treats a null result as
			// empty, so runFront shows the network toast.
			ioexception.printStackTrace();
		}
	}

	@Override
	public final void runFront()
	{
		if(owner.contentView == null)
			return;
		if(TextUtils.isEmpty(result))
		{
			AppUtils.showToastById(R.string.network_not_good);
			return;
		}
		// Code 0 shows attention_ok and code 1 shows bgt_attention_flooded. Any other code shows
		// attention_cancelled.
		int i = AppUtils.parseResultCode(result);
		if(i == 0)
		{
			AppUtils.showToastById(R.string.attention_ok);
			return;
		}
		if(i == 1)
		{
			AppUtils.showToastById(R.string.bgt_attention_flooded);
			return;
		} else
		{
			AppUtils.showToastById(R.string.attention_cancelled);
			return;
		}
	}

	final EventDetailPageView owner;
	String result;
}

/*
 * Dispatches clicks on the event detail page by comparing the clicked view with the owner's
 * fields, one branch per view. Views that match no branch are ignored.
 */
package com.norteren.bgt.activity;

import android.app.Activity;
import android.view.View;

import com.norteren.bgt.util.AppUtils;

final class EventDetailClickListener
	implements android.view.View.OnClickListener
{

	EventDetailClickListener(EventDetailPageView eventdetailpageview)
	{
		owner = eventdetailpageview;
	}

	@Override
	public final void onClick(View view)
	{
		if(view == owner.backIcon)
		{
			// Casting the content view's context to Activity assumes the page was built with an
			// Activity context.
			AppUtils.hideSoftKeyboard((Activity)owner.contentView.getContext());
			owner.container.popPage();
		} else
		if(view == owner.commentIcon)
			owner.toggleComment();
		else
		if(view == owner.favoriteIcon)
			EventDetailPageView.addFavorite(owner);
		else
		// favoriteCount is the comment bar's send button, commentCount its cancel button.
		if(view == owner.favoriteCount)
			EventDetailPageView.sendComment(owner);
		else
		if(view == owner.commentCount)
		{
			// The click is ignored while locked is set by a running bar animation. Otherwise the
			// keyboard is hidden, the comment bar animates out and its text is cleared.
			if(!owner.locked)
			{
				AppUtils.hideSoftKeyboard((Activity)owner.contentView.getContext());
				owner.commentBar.startAnimation(owner.commentHideAnim);
				owner.commentInput.setText("");
			}
		} else
		if(view == owner.shareBar && !owner.locked)
		{
			AppUtils.hideSoftKeyboard((Activity)owner.contentView.getContext());
			// Only a favorite bar that is on screen is animated out.
			if(owner.favoriteBar.isShown())
				owner.favoriteBar.startAnimation(owner.slideOutAnim);
			return;
		}
	}

	final EventDetailPageView owner;
}

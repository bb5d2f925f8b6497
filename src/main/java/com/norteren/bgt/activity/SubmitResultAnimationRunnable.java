/*
 * Fades out the activity's delay view over one second when run and reports the animation's events
 * back to the activity. Nothing happens if the delay view is null.
 */
package com.norteren.bgt.activity;

import android.view.animation.AnimationUtils;
import com.norteren.bgt.R;

final class SubmitResultAnimationRunnable
	implements Runnable
{
	final SubmitResultActivity activity;

	SubmitResultAnimationRunnable(SubmitResultActivity submitresultactivity)
	{
		super();
		activity = submitresultactivity;
	}

	@Override
	public final void run()
	{
		if(activity.delayView != null)
		{
			android.view.animation.Animation animation = AnimationUtils.loadAnimation(activity, R.anim.alpha_out);
			animation.setDuration(1000L);
			activity.delayView.startAnimation(animation);
			animation.setAnimationListener(activity);
		}
	}
}

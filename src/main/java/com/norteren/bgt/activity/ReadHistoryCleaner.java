/*
 * Prunes the shared read-event list in ScreenInfo by timestamp and saves what remains through
 * FileStore. A null or empty list is left alone and not saved.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.ScreenInfo;
import com.norteren.bgt.pojo.BGTDataHasReadPOJO;
import com.norteren.bgt.util.FileStore;

final class ReadHistoryCleaner
	implements Runnable
{

	ReadHistoryCleaner(HomeActivity homeactivity)
	{
		owner = homeactivity;
	}

	@Override
	public final void run()
	{
		long l = System.currentTimeMillis();
		if(ScreenInfo.readEvents != null && ScreenInfo.readEvents.size() > 0)
		{
			// drop read marks older than one day, then persist the list
			for(int i = -1 + ScreenInfo.readEvents.size(); i >= 0; i--)
			{
				BGTDataHasReadPOJO bgtdatahasreadpojo = (BGTDataHasReadPOJO)ScreenInfo.readEvents.get(i);
				if(bgtdatahasreadpojo.mTimestamp < l - 0x5265c00L)
					ScreenInfo.readEvents.remove(bgtdatahasreadpojo);
			}

			FileStore.saveObject(FileStore.HAS_READ_KEY, ScreenInfo.readEvents);
		}
	}

	final HomeActivity owner;
}

/*
 * Starts the next page load of the event search results when run, by calling the owner's loadMore.
 */
package com.norteren.bgt.activity;

final class SearchEventRefreshRunnable
	implements Runnable
{
	final SearchResultPageView.SearchResultEventView owner;

	SearchEventRefreshRunnable(SearchResultPageView.SearchResultEventView searcheventview)
	{
		super();
		owner = searcheventview;
	}

	@Override
	public final void run()
	{
		owner.loadMore();
	}
}

/*
 * Wraps a call to loadMore on a search-result company view so it can be handed over and run later
 * as a Runnable.
 */
package com.norteren.bgt.activity;

 final class CompanyRefreshRunnable implements Runnable {
	
	 SearchResultPageView.SearchResultCompanyView companyView;
	 
	 CompanyRefreshRunnable(SearchResultPageView.SearchResultCompanyView companyView){
		 this.companyView = companyView;
	 }
	
	@Override
	public void run() {
		 companyView.loadMore();
	}
}

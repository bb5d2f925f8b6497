/*
 * Redraws the company search list when a downloaded picture belongs to one of its items.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.EventHandler;
import com.norteren.bgt.pojo.BGTCompanyPOJO;
import com.norteren.bgt.pojo.DownloadInfoPOJO;

import java.util.Iterator;
import java.util.List;

final class CompanySearchDownloadHandler extends EventHandler {
	
	 SearchResultPageView.SearchResultCompanyView companyView;
	 
	 CompanySearchDownloadHandler(SearchResultPageView.SearchResultCompanyView companyView){
		  this.companyView = companyView;
	 }
	
	@Override
	public void onDownloadOK(DownloadInfoPOJO download, Object obj) {
		List items = companyView.adapter.getItems();
		if (items != null)
			for (Iterator it = items.iterator(); it.hasNext();) {
				BGTCompanyPOJO item = (BGTCompanyPOJO) it.next();
				if (download.mURL.equals(item.mPicURL)) {
					companyView.adapter.notifyDataSetChanged();
					return;
				}
			}
	}
}

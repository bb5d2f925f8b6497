/*
 * Names the events EventHandler can dispatch. EventHandler binds a constant only when one of its
 * public methods has exactly the same name; that method receives the event's arguments.
 */
package com.norteren.bgt;

public enum Event {
	onDownloadProgress,
	onDownloadOK,
	onDownloadFailed,
	onConnChanged,
	onLocationChanged,
	onLocationProviderError,
	onUserLogin,
	onUserLogout,
	onGetIndustryList,
	onGetCityData,
	onGetProblemList,
	onViewSizeChanged,
	onSubmitTouSuProgress,
	onListEventHasReadChanged,
	onListDongtaiHasReadChanged,		// 曝光动态已读事件
	onVersionCheckedComplete,
	onToushuListChanged,		// 投诉条数发生改变
}

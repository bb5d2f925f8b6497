package com.norteren.bgt.util;

/**
 * 用于保存到SharedPreference的key
 */
public enum SettingKey {

	// App版本信息
	versionInfo,
	// 最后一次升级时间
	lastUpgradeTime,
	// 最后获取城市数据时间
	lastGetCityData,
	// 最后获取行业数据时间
	lastGetIndustryData,
	
	// 是否打开消息推送开关
	isPushMsgOpened,
	// WiFi以外的网络环境是否加载图片
	isLoadImageWhen2G,
	
	// 是否显示首页搜索框提示栏
	isShowSug,

	// 定制的城市
	customCity,
	
	// 是否显示首次进入程序详情介绍
	hasShowHello,
	// 首页热点是否显示过详情介绍
	hasShowHot,
	// 首页行业点评是否显示过详情介绍
	hasShowHangye,
	// 详情页动态是否显示过详情介绍
	hasShowDongtaiDetail,
	// 详情页活动/展会是否显示过详情介绍
	hasShowEventDetail,
	// 详情页最新资讯是否显示过详情介绍
	hasShowNewsDetail,
	
	// 热点列表最后一次刷新时间
	lastRefreshTimeHot,
	// 动态列表最后一次刷新时间
	lastRefreshTimeDongtai,
	// 行业点评列表最后一次刷新时间
	lastRefreshTimeHangye,
}

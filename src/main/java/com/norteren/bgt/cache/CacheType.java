package com.norteren.bgt.cache;

/**
 * 缓存类型
 */
public enum CacheType {
	// 热点
	hot,
	// 动态
	dongtai,
	// 行业点评
	hangye,
	// 搜索
	search
}

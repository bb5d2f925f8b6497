/*
 * Hands out one list cache per CacheType. The holder and each cache are created lazily on first
 * request and kept for the life of the process, and clearAll empties the items of every cache made
 * so far.
 */
package com.norteren.bgt.cache;

/**
 * 缓存管理类
 */
public final class CacheManager {

	private ItemListCache[] caches = new ItemListCache[CacheType.values().length];
	private static CacheManager instance;
	
	private CacheManager() {}
	
	public static ItemListCache getCache(CacheType cacheType) {
		if (instance == null) {
			instance = new CacheManager();
		}
		// The array has one slot per enum constant, so the ordinal indexes it directly.
		ItemListCache cache = instance.caches[cacheType.ordinal()];
		if (cache == null) {
			if (cacheType == CacheType.hot) {
				cache = new HotCache();
			} else if (cacheType == CacheType.dongtai) {
				cache = new DongtaiCache();
			} else if (cacheType == CacheType.hangye) {
				cache = new HangyeCache();
			} else if (cacheType == CacheType.search) {
				cache = new SearchCache();
			}
			instance.caches[cacheType.ordinal()] = cache;
		}
		return cache;
	}
	
	public static void clearAll() {
		// 尚未创建任何缓存
		if (instance == null) {
			return;
		}
		for (ItemListCache cache : instance.caches) {
			if (cache != null) {
				cache.clear();
			}
		}
	}
}

package com.norteren.bgt.cache;

/**
 * 搜索缓存
 */
final class SearchCache extends ItemListCache {
}

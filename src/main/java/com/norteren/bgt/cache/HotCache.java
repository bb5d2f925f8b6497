package com.norteren.bgt.cache;

/**
 * 热点缓存
 */
public final class HotCache extends ItemListCache {
}

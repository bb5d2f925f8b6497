package com.norteren.bgt.cache;

/**
 * 动态缓存
 */
final class DongtaiCache extends ItemListCache {
}

package com.norteren.bgt.cache;

/**
 * 行业点评缓存
 */
final class HangyeCache extends ItemListCache {
}

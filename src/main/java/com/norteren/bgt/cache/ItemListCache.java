/*
 * Holds one list of items plus a Bundle of extras. addNew merges new pages while skipping ids
 * already held, and clear drops the items but keeps the extras.
 */
package com.norteren.bgt.cache;

import android.os.Bundle;

import com.norteren.bgt.pojo.IDPOJO;

import java.util.List;

/**
 * 列表数据缓存
 */
public abstract class ItemListCache {

	private List items;
	private Bundle extras = new Bundle();

	ItemListCache() {}

	/**
	 * 向缓存增加新项目
	 * @param listItem 新项目
	 * @return 实际增加的项目数量
	 */
	public final int addNew(List listItem) {
		int count = 0;
		if (!hasItems()) {
			// An empty cache adopts the caller's list object itself, so later merges add into that
			// same list.
			items = listItem;
			count = (listItem != null) ? listItem.size() : 0;
		} else {
			for (IDPOJO item : (List<IDPOJO>) listItem) {
				boolean exist = false;
				// 先检查新项目在原先列表中是否存在，判断依据是否id相同
				for (IDPOJO holder : (List<IDPOJO>) items) {
					// Example: cached ids 1,2 and new ids 2,3 add only 3, and the call returns 1.
					if (item.mId.equals(holder.mId)) {
						exist = true;
						break;
					}
				}
				if (!exist) {
					items.add(item);
					++count;
				}
			}
		}
		return count;
	}

	public final void clear() {
		items = null;
	}

	public final List getItems() {
		return items;
	}

	public final int getCount() {
		return !hasItems() ? 0 : items.size();
	}

	public final boolean hasItems() {
		return items != null && items.size() > 0;
	}
	
	public final Bundle getExtras() {
		return extras;
	}
}

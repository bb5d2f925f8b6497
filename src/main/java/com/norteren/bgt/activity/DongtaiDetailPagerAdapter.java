/*
 * Supplies the detail ViewPager with one DongtaiDetailView per item in the page's dongtai list,
 * reusing views through a recycle pool. instantiateItem takes a recycled view if one exists, or
 * builds a new one. It then tags the view's content with its position and records it as active.
 * destroyItem moves the view back to the pool. Lookups by position go through that tag, so the
 * tags and the active list must stay in step.
 */
package com.norteren.bgt.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.norteren.bgt.pojo.BGTDongTaiPOJO;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * ViewPager绑定的adapter
 */
final class DongtaiDetailPagerAdapter extends PagerAdapter {
	ArrayList activeViews = new ArrayList();
	ArrayList recycledViews = new ArrayList();
	final DongtaiDetailPageView page;

	DongtaiDetailPagerAdapter(DongtaiDetailPageView page) {
		this.page = page;
	}

	@Override
	public final int getCount() {
		return page.dongtaiList == null ? 0 : page.dongtaiList.size();
	}

	public final DongtaiDetailView getCurrentView() {
		final int ind = page.viewPager.getCurrentItem();
		return findViewAt(ind);
	}

	/**
	 * Finds the content view tagged with this position, then returns the active wrapper that owns
	 * it, or null if none matches.
	 */
	private DongtaiDetailView findViewAt(int ind) {
		View contentView = page.viewPager.findViewWithTag(ind);
		for (Iterator iterator = activeViews.iterator(); iterator.hasNext();) {
			DongtaiDetailView info = (DongtaiDetailView) iterator.next();
			if (contentView == info.getContentView())
				return info;
		}
		return null;
	}

	@Override
	public final boolean isViewFromObject(View view, Object obj) {
		// instantiateItem returns the content view itself, so an identity check is enough here.
		return view == obj;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final Object instantiateItem(ViewGroup pager, int ind) {
		final Context ctx = page.contentView.getContext();
		DongtaiDetailView view;
		if (recycledViews.size() == 0)
			view = new DongtaiDetailView(ctx, page.container, page.viewPager, (BGTDongTaiPOJO) page.dongtaiList.get(ind));
		else {
			// Index 0 takes the oldest recycled view, and setDongtai rebinds it to the item at
			// this position.
			view = (DongtaiDetailView) recycledViews.remove(0);
			view.setDongtai((BGTDongTaiPOJO) page.dongtaiList.get(ind));
		}
		view.getContentView().setTag(ind);
		activeViews.add(view);
		pager.addView(view.getContentView());
		return view.getContentView();
	}

	@Override
	public final void destroyItem(ViewGroup pager, int ind, Object obj) {
		// Assumes the view at this position is still active; if none is found, onHide throws on
		// null.
		final DongtaiDetailView view = findViewAt(ind);
		// The view is hidden and cleared before it joins the pool, so it holds no old item when
		// setDongtai rebinds it later.
		view.onHide();
		view.clear();
		activeViews.remove(view);
		recycledViews.add(view);
		pager.removeView(pager.findViewWithTag(ind));
	}
}

/*
 * Keeps an ordered stack of pages, the last entry being the top, and attaches only the top page's
 * content view. Each public stack change runs the same sequence: tell the listener a change
 * starts, hide the current top, edit the list, then attach and show the new top, which tells the
 * listener again. Pages taken off the list get onDestroy(), except the page a switch puts straight
 * back. Back presses, activity results, saved state and resume go only to the top page.
 */
package com.norteren.bgt.ui;

import java.util.ArrayList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.norteren.bgt.R;

/**
 * The page stack of the home activity. Only the top page's view is attached. A page becoming top
 * gets onShow(), a page covered or removed gets onHide(), and a page
 * discarded also gets onDestroy().
 */
public class PageViewContainer extends FrameLayout {

	/**
	 * Both calls wrap each stack change that goes ahead; the second fires even when the stack ends
	 * empty.
	 */
	public interface OnPageViewChanged {
		void onPageViewChanging();

		void onPageViewChanged();
	}

	private final ArrayList<AbstractPageView> pages = new ArrayList<AbstractPageView>();
	private OnPageViewChanged listener;

	public PageViewContainer(Context context) {
		super(context);
	}

	public PageViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPageViewChangedListener(OnPageViewChanged l) {
		listener = l;
	}

	public AbstractPageView getCurrentPage() {
		return pages.isEmpty() ? null : pages.get(pages.size() - 1);
	}

	public int getDepth() {
		return pages.size();
	}

	/**
	 * Resource id 0 means no animation, so a caller can pass 0 for either direction of show() or
	 * switchPage().
	 */
	private Animation load(int animRes) {
		return animRes == 0 ? null : AnimationUtils.loadAnimation(getContext(), animRes);
	}

	private void changing() {
		if (listener != null)
			listener.onPageViewChanging();
	}

	private void changed() {
		if (listener != null)
			listener.onPageViewChanged();
	}

	// Takes the top page's view out. With an exit animation the view stays under the next page
	// while the animation runs and is removed when its time is up.
	private void hideTop(Animation exit) {
		AbstractPageView top = getCurrentPage();
		if (top == null)
			return;
		top.onHide();
		final View v = top.getContentView();
		if (v != null && v.getParent() == this) {
			if (exit == null) {
				v.clearAnimation();
				removeView(v);
				return;
			}
			v.startAnimation(exit);
			postDelayed(new Runnable() {
				@Override
				public void run() {
					AbstractPageView shown = getCurrentPage();
					// The same page may be switched in again before the delay ends, and showTop()
					// then re-adds this very view as the new top; this check leaves such a view in
					// place.
					if (v.getParent() == PageViewContainer.this && (shown == null || shown.getContentView() != v)) {
						v.clearAnimation();
						removeView(v);
					}
				}
			}, exit.getDuration());
		}
	}

	// The listener hears of the change before the new top page's onShow() runs.
	private void showTop(Animation enter) {
		changed();
		AbstractPageView top = getCurrentPage();
		if (top == null)
			return;
		View v = top.getContentView();
		if (v != null) {
			// A view still running an exit animation, or held by another parent, is stopped and
			// detached first, since addView() refuses a child that already has a parent.
			v.clearAnimation();
			if (v.getParent() != null)
				((ViewGroup) v.getParent()).removeView(v);
			addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			if (enter != null)
				v.startAnimation(enter);
		}
		top.onShow();
	}

	// Drops every page but keeps a page that comes back at once (the hot page is re-switched).
	private void clear(AbstractPageView keep) {
		for (int i = pages.size() - 1; i >= 0; i--) {
			AbstractPageView p = pages.remove(i);
			if (p != keep)
				p.onDestroy();
		}
	}

	public void switchPage(AbstractPageView page) {
		switchPage(page, load(R.anim.top_fade_in));
	}

	public void switchPage(AbstractPageView page, int enterAnim, int exitAnim) {
		switchPage(page, load(enterAnim), load(exitAnim));
	}

	public void switchPage(AbstractPageView page, Animation enterAnim) {
		switchPage(page, enterAnim, null);
	}

	private void switchPage(AbstractPageView page, Animation enter, Animation exit) {
		changing();
		hideTop(exit);
		// Runs after hideTop(), so the old top gets onHide() before onDestroy(); passing page
		// keeps it alive when it was already on the stack.
		clear(page);
		pages.add(page);
		showTop(enter);
	}

	public void show(AbstractPageView page, int enterAnim, int exitAnim) {
		switchPage(page, enterAnim, exitAnim);
	}

	public void setRootPage(AbstractPageView page) {
		switchPage(page, (Animation) null, null);
	}

	public void pushPage(AbstractPageView page) {
		pushPage(page, load(R.anim.page_enter));
	}

	public void pushPage(AbstractPageView page, Animation anim) {
		changing();
		// The covered page only loses its view and gets onHide(); it stays in the list without
		// onDestroy() and comes back through popPage().
		hideTop(null);
		pages.add(page);
		showTop(anim);
	}

	public void popPage() {
		if (pages.isEmpty())
			return;
		changing();
		AbstractPageView top = getCurrentPage();
		hideTop(null);
		pages.remove(pages.size() - 1);
		top.onDestroy();
		// When the popped page was the only one, showTop() finds no top and only notifies the
		// listener.
		showTop(load(R.anim.top_fade_in));
	}

	public void replacePage(AbstractPageView page) {
		changing();
		AbstractPageView top = getCurrentPage();
		hideTop(null);
		if (top != null) {
			pages.remove(pages.size() - 1);
			top.onDestroy();
		}
		pages.add(page);
		showTop(load(R.anim.page_enter));
	}

	/**
	 * At depth 0 or 1 nothing happens and the listener hears nothing; otherwise every page above
	 * the root is destroyed, newest first, and the root is shown again.
	 */
	public void showHome() {
		if (pages.size() <= 1)
			return;
		changing();
		hideTop(null);
		while (pages.size() > 1)
			pages.remove(pages.size() - 1).onDestroy();
		showTop(load(R.anim.top_fade_in));
	}

	public void reload() {
		AbstractPageView top = getCurrentPage();
		if (top == null)
			return;
		top.onHide();
		top.onShow();
	}

	/**
	 * The top page gets the first say; failing that a deeper stack pops, and false at the root
	 * leaves the back press to the caller.
	 */
	public boolean handleBack() {
		AbstractPageView top = getCurrentPage();
		if (top == null)
			return false;
		if (top.onBackPressed())
			return true;
		if (pages.size() > 1) {
			popPage();
			return true;
		}
		return false;
	}

	public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
		AbstractPageView top = getCurrentPage();
		if (top != null)
			top.onResult(requestCode, resultCode, data);
	}

	public void saveState(Bundle outState) {
		AbstractPageView top = getCurrentPage();
		if (top != null)
			top.onSaveState(outState);
	}

	public void restoreState(Bundle savedState) {
		AbstractPageView top = getCurrentPage();
		if (top != null)
			top.onRestoreState(savedState);
	}

	public void resume() {
		AbstractPageView top = getCurrentPage();
		if (top != null) {
			top.onStart();
			top.onResume();
		}
	}

	/**
	 * removeAllViews() also drops views still under an exit animation, so their delayed removal
	 * finds no parent and does nothing.
	 */
	public void destroy() {
		AbstractPageView top = getCurrentPage();
		if (top != null)
			top.onHide();
		clear(null);
		removeAllViews();
	}
}

/*
 * Runnable that, when run, makes the hot page the click listener of the given view, so the binding
 * can be deferred by posting it.
 */
package com.norteren.bgt.activity;

import android.view.View;

final class HotPageClickBinder implements Runnable {

	final PageViewHot hotPage;
	final View view;

	HotPageClickBinder(PageViewHot hotPage, View view) {
		this.hotPage = hotPage;
		this.view = view;
	}

	@Override
	public final void run() {
		this.view.setOnClickListener(this.hotPage);
	}
}

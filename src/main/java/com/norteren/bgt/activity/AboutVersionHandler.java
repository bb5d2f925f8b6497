/*
 * Forwards the version-check completion event to the about page so the page can react once the
 * check has finished; the VersionInfo passed in is not read here.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.EventHandler;
import com.norteren.bgt.pojo.VersionInfo;

/**
 * 关于模块的一个事件处理器。主要用于检查版本
 */
final class AboutVersionHandler extends EventHandler {
	final AboutPageView aboutPage;

	AboutVersionHandler(AboutPageView aboutPage) {
		this.aboutPage = aboutPage;
	}

	@Override
	public final void onVersionCheckedComplete(VersionInfo vi) {
		aboutPage.onVerCheckComplete();
	}
}

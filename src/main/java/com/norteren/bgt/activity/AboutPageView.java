/*
 * Builds the About page from its layout and routes taps on it. The two link rows push a web page,
 * the hello row pushes another page, the back button pops the container's stack, and the update
 * row starts an upgrade check. The checking flag keeps repeated taps from starting a second check
 * until onVerCheckComplete runs. The version-check event handler is registered only between onShow
 * and onHide.
 */
package com.norteren.bgt.activity;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.VersionInfo;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.PageViewContainer;
import com.norteren.bgt.util.Analytics;
import com.norteren.bgt.util.AppUtils;

class AboutPageView extends AbstractPageView implements View.OnClickListener {

	private TextView helloLink, bgtLink, weiboLink, updateView;

	private PageViewContainer container;
	private ImageView backButton;

	private Context context;
	/**
	 * Set when an upgrade check starts so repeated taps do not start another; onVerCheckComplete
	 * clears it.
	 */
	boolean checking;
	AboutPageView(final Context context, final PageViewContainer container) {
		this.context = context;
		this.container = container;
		
		// Inflated with no parent view, so layout params on the root of page_about are not applied
		// at this point.
		contentView = LayoutInflater.from(context).inflate(R.layout.page_about, null);

		backButton = (ImageView) contentView.findViewById(R.id.btn_title_left);
		backButton.setOnClickListener(this);
		
		helloLink = (TextView) contentView.findViewById(R.id.page_about_hello_link);
		updateView = (TextView) contentView.findViewById(R.id.page_about_update);
		bgtLink = (TextView) contentView.findViewById(R.id.page_about_split2);
		weiboLink = (TextView) contentView.findViewById(R.id.page_about_split3);
		
		// Both link labels are HTML string resources, which Html.fromHtml renders as styled text.
		bgtLink.setText(Html.fromHtml(context.getString(R.string.lbs_bgt_link)));
		weiboLink.setText(Html.fromHtml(context.getString(R.string.lbs_weibo_link)));
		
		helloLink.setOnClickListener(this);
		bgtLink.setOnClickListener(this);
		weiboLink.setOnClickListener(this);
		updateView.setOnClickListener(this);
		
		VersionInfo.get().hasNewVersion();
		
		TextView versionView = (TextView) contentView.findViewById(R.id.bgt_version);
		try {
			// The label is the installed package's versionName with a v in front, so a versionName
			// of 1.4 shows as v1.4.
			versionView.setText("v" + JKApp.instance.getPackageManager().getPackageInfo(JKApp.instance.getPackageName(), 0).versionName);
		} catch (Exception e) {
			// version name unavailable, keep the layout's text
		}
		
		((TextView) contentView.findViewById(R.id.page_about_slogan)).setText(Html.fromHtml(context.getString(R.string.app_slogon)));
	}

	/**
	 * Builds a new array on each call, so onShow and onHide pass arrays with the same single
	 * event.
	 */
	private static Event[] getEvents() {

		return new Event[] { Event.onVersionCheckedComplete, };
	}

	@Override
	public final void onShow() {

		super.onShow();

		// Registered when the page is tracked and removed in onHide, so the version-check event
		// only reaches this page while it is the visible one.
		EventHandler.addEventHandler(getEvents(), eventHandler);
	}

	@Override
	public final void onHide() {

		EventHandler.removeEventHandler(getEvents(), eventHandler);
	}

	/**
	 * One handler is created per page, so the object removed in onHide is the same one that onShow
	 * added.
	 */
	EventHandler eventHandler = new AboutVersionHandler(this);

	// the check has ended: another may start, and "up to date" is said when there is nothing new
	final void onVerCheckComplete() {
		checking = false;
		if (!VersionInfo.get().hasNewVersion())
			AppUtils.showToastById(R.string.no_update);
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		// The link rows are matched by resource id and the other views by reference. split2 opens
		// the home page URL and split3 the Weibo page, each in a new WebViewPageView pushed on the
		// container.
		if (R.id.page_about_split2 == id || R.id.page_about_split3 == id) {

			String url = R.id.page_about_split2 == id ? "http://home.example" : "http://e.weibo.com/u/1234567890";

			WebViewPageView webPage = new WebViewPageView(context, container, url);
			container.pushPage(webPage);
		} else if (v == helloLink) {
			HelloPageView pageView = new HelloPageView(context, container);
			container.pushPage(pageView);
		} else if (v == backButton) {
			container.popPage();
		} else if (v == updateView) {
			// The toast shows on every tap, but a check starts only when none is running.
			AppUtils.showToastById(R.string.checking_upgrade);
			if(!checking){
				checking = true;
				Analytics.onEvent("ClickCheckVersion");
				JKApp.instance.checkUpgrade(true);
			}
			
		}
	}
}

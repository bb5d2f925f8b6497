/*
 * Shows one company's profile as a header above a pull-to-refresh comment list, plus a slide-down
 * footer bar with follow and comment buttons and a separate comment input bar. The data comes from
 * a bundle, either as a company object, which is bound at once and then reloaded by its id, or as
 * a bare id, which is loaded. Loading, comment paging, following and comment sending run through
 * JKApp.runTask, using helper classes that each receive this page. Download events reach the page
 * only between onShow and onHide. The busy, refreshing and allLoaded flags decide which taps act
 * and whether loadMore fetches.
 */
package com.norteren.bgt.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTCompanyPOJO;
import com.norteren.bgt.pojo.BGTEventItemPOJO;
import com.norteren.bgt.pojo.UserInfoPOJO;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.AutoRecycleImageView;
import com.norteren.bgt.ui.PageViewContainer;
import com.norteren.bgt.ui.WidgetTemperature2;
import com.norteren.bgt.util.Analytics;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.BitmapUtils;
import com.norteren.bgt.util.ListBaseAdapter;
import com.norteren.bgt.util.StringUtils;

/**
 * 公司信息页面。
 */
class CompanyPageView extends AbstractPageView {
	// 显示的数据。
	BGTCompanyPOJO company;

	
	TextView descriptionView;
	TextView commentButton, followView;

	PullToRefreshListView listView;
	
	ImageView backButton, sendButton, cancelButton, toggleIcon;

	EditText commentInput;
	ViewGroup inputBackground, footerBar, inputBar;
	private ViewGroup webRow;
	PageViewContainer container;
	/**
	 * While busy is set, toggleInputBar, sendComment, followCompany and toggleCommentInput do
	 * nothing. refreshing starts true and loadCompany sets it again, so loadMore still fetches
	 * after allLoaded until loadMoreComments clears it.
	 */
	boolean busy, refreshing = true;
	// set by loadMoreComments once a page brings fewer than 10 comments
	boolean allLoaded;
	


	private View  headerView;
	View commentEmptyView;
	TextView expandButton;
	private ViewGroup phoneRow;
	private TextView levelView, headerNameView, phoneView, webView, titleView, topicCountView;
	TextView followerView;
	private AutoRecycleImageView logoView;
	private WidgetTemperature2 temperatureView;
	private TextView temperatureText;
	
	
	private LinearLayout eventsContainer;
	String companyId;
	/**
	 * Caps the events shown in the header, so a company with eight events lists only its first
	 * five.
	 */
	private final int maxEventCount = 5;
	
	@Override
	public final void onShow() {

		super.onShow();

		EventHandler.addEventHandler(getEvents(), eventHandler);

		// A company passed in the bundle is drawn at once from that data and then reloaded by its
		// id. With only an id, the header stays unbound until the load finishes.
		if (company != null) {
			bindCompany();
			loadCompany(company.mId);
		} else if (companyId != null) {
			loadCompany(companyId);
		}
		
		// The follow row is hidden again on every show, whatever the layout or an earlier bind
		// left there.
		contentView.findViewById(R.id.company_info_ll_follow).setVisibility(View.GONE);
	}

	@Override
	public final void onHide() {
		
		// Hiding all three bars means the page never comes back with the footer or the input still
		// open.
		inputBackground.setVisibility(View.GONE);
		footerBar.setVisibility(View.GONE);
		inputBar.setVisibility(View.GONE);

		// Pairs with the registration in onShow so download events stop reaching a page that is
		// no longer shown.
		EventHandler.removeEventHandler(getEvents(), CompanyPageView.this.eventHandler);
	}

	CompanyPageView(Context context, PageViewContainer container, Bundle bundle) {

		LayoutInflater infla = LayoutInflater.from(context);
		this.container = container;

		contentView = infla.inflate(R.layout.page_company_info, null);
		AppUtils.useSoftwareLayer(contentView);
		
		// Either value may be absent; onShow handles a null company by falling back to
		// companyId, and does nothing if both are null.
		company = (BGTCompanyPOJO) bundle.getSerializable("company");
		companyId = bundle.getString("companyId");

		titleView= (TextView) contentView.findViewById(R.id.btn_title_title);

		// comment
		inputBackground = (ViewGroup) contentView.findViewById(R.id.footer_bar_bg);
		footerBar = (ViewGroup) contentView.findViewById(R.id.footer_bar);
		inputBar = (ViewGroup) contentView.findViewById(R.id.footer_bar_input);

		commentInput = (EditText) contentView.findViewById(R.id.footer_bar_comment_input);

		// title buttons
		backButton = (ImageView) contentView.findViewById(R.id.btn_title_left);

		// footer buttons
		toggleIcon = (ImageView) contentView.findViewById(R.id.footer_bar_toggle_icon);

		sendButton = (ImageView) contentView.findViewById(R.id.footer_bar_send_button);
		cancelButton = (ImageView) contentView.findViewById(R.id.footer_bar_cancel_button);

		// follow company
		followView = (TextView) contentView.findViewById(R.id.company_info_tv_follow);
		// comment company
		commentButton = (TextView) contentView.findViewById(R.id.company_info_tv_comment);

		inputBackground.setOnClickListener(clickListener);

		// title bar
		backButton.setOnClickListener(clickListener);

		toggleIcon.setOnClickListener(clickListener);

		sendButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);

		// follow company
		followView.setOnClickListener(clickListener);
		// comment company
		commentButton.setOnClickListener(clickListener);

		
		listView = (PullToRefreshListView) contentView.findViewById(R.id.company_info_list_comment);
		// BOTH enables pulling at the top and at the bottom; both gestures go to refreshListener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(refreshListener);
		
		
		headerView = View.inflate(container.getContext(), R.layout.page_company_header_view, null);
		expandButton = (TextView)headerView.findViewById(R.id.company_info_ll_label_bt);
		webRow = (ViewGroup)headerView.findViewById(R.id.company_info_ll_web);
		phoneRow = (ViewGroup)headerView.findViewById(R.id.company_info_ll_phone);
		headerNameView = (TextView)headerView.findViewById(R.id.company_info_tv_name);
		followerView = (TextView)headerView.findViewById(R.id.company_info_tv_fans);
		levelView = (TextView) headerView.findViewById(R.id.tags_group_company_title_all_level);
		temperatureView = (WidgetTemperature2) headerView.findViewById(R.id.tags_group_company_title_item_temperature);
		temperatureText = (TextView) headerView.findViewById(R.id.tags_group_company_title_item_temperature_text);
		logoView = (AutoRecycleImageView) headerView.findViewById(R.id.company_info_company_logo);
		descriptionView = (TextView) headerView.findViewById(R.id.company_info_tv_info_content);
		webView = (TextView) headerView.findViewById(R.id.company_info_tv_web);
		phoneView = (TextView) headerView.findViewById(R.id.company_info_tv_phone);
		topicCountView = (TextView) headerView.findViewById(R.id.company_info_tv_topic_count);
		
		eventsContainer = (LinearLayout) headerView.findViewById(R.id.company_info_ll_events);
		commentEmptyView = headerView.findViewById(R.id.company_info_ll_comment_title);
		
		ListView lv = (ListView) listView.getRefreshableView();
		// The header is added before setAdapter because older Android versions throw if
		// addHeaderView is called after an adapter is set.
		lv.addHeaderView(headerView);
		// A cache color hint of 0 is transparent, so rows are not drawn over a solid color while
		// the list scrolls.
		lv.setCacheColorHint(0);
		lv.setScrollingCacheEnabled(false);
		listView.setAdapter(adapter);
		
		
		// The footer slides from one of its own heights above its place down into place over 600
		// ms, overshooting slightly. hideAnim reverses this in 350 ms.
		showAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		showAnim.setDuration(600);
		showAnim.setInterpolator(new OvershootInterpolator(0.8f));
		showAnim.setAnimationListener(new CompanyFooterShowListener(this));

		hideAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
		hideAnim.setDuration(350);
		hideAnim.setInterpolator(new AccelerateInterpolator(2.0f));
		hideAnim.setAnimationListener(new CompanyFooterHideListener(this));

		inputShowAnim = AnimationUtils.loadAnimation(contentView.getContext(), R.anim.footer_bar_show_up_anim);
		inputShowAnim.setDuration(600);
		inputShowAnim.setInterpolator(new DecelerateInterpolator(2.0f));
		inputShowAnim.setAnimationListener(new CompanyInputShowListener(this));

		inputHideAnim = AnimationUtils.loadAnimation(contentView.getContext(), R.anim.footer_bar_hide_down_anim);
		inputHideAnim.setInterpolator(new AccelerateInterpolator(2.0f));
		inputHideAnim.setAnimationListener(new CompanyInputHideListener(this));
		
		// The toggle icon turns from 0 to 405 degrees about its center, one full turn plus 45
		// degrees. fillAfter keeps it at 45 degrees until iconRotateOut turns it back to 0.
		iconRotateIn = new RotateAnimation(0, 360 + 45, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		iconRotateIn.setDuration(600);
		iconRotateIn.setInterpolator(new OvershootInterpolator(0.8f));
		iconRotateIn.setFillAfter(true);

		iconRotateOut = new RotateAnimation(360 + 45, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		iconRotateOut.setDuration(350);
		iconRotateOut.setInterpolator(new AccelerateInterpolator(2.0f));
		iconRotateOut.setFillAfter(true);
	}

	private static Event[] getEvents() {

		return new Event[] { Event.onDownloadOK, Event.onDownloadFailed, };
	}

	
	private EventHandler eventHandler = new CompanyDownloadHandler(this);

	ListBaseAdapter adapter = new CompanyCommentAdapter(this);
	
	private Animation showAnim;
	Animation hideAnim, inputShowAnim, inputHideAnim;

	private RotateAnimation iconRotateIn;
	RotateAnimation iconRotateOut;
	
	
	
	/**
	 * With the footer bar shown, back is consumed and nothing changes. With only the input bar
	 * shown, back starts its hide animation. With neither shown, the default handling runs.
	 */
	@Override
	public final boolean onBackPressed() {

		if (!footerBar.isShown()) {
			if (inputBar.isShown()) {
				inputBar.startAnimation(inputHideAnim);
				return true;
			}
			return super.onBackPressed();
		}
		return true;
	}


	PullToRefreshBase.OnRefreshListener2 refreshListener = new CompanyRefreshListener(this);
	View.OnClickListener clickListener = new CompanyPageClickListener(this);

	final void loadLogo() {

		// Needs a non-null company; bindCompany checks this before calling.
		BitmapUtils.loadBitmapInto(company.mPicURL, company.getPicPath(), logoView, true);
	}

	final void bindCompany() {

		if (company != null) {
			loadLogo();
			
			// 标题
			
			titleView.setText(company.mName);
			headerNameView.setText(company.mName);
			levelView.setText(contentView.getResources().getString(R.string.format_company_level, company.mLevel));
			// The number text is set only for temperatures above 0, so at 0 or below it keeps
			// whatever text it had. The widget always receives the value.
			if (company.mTemperature > 0) {
				temperatureText.setText(company.mTemperature + "");
			}
			temperatureView.setTemperature(company.mTemperature);

			
			// 描述信息
			String desc = StringUtils.normalize(company.mDescription);
			// A normalized description whose display length is above 100, for example 150, shows
			// only its first 100, and the expand button appears. Shorter text is shown in full and
			// the button is left as it was.
			if (StringUtils.getDisplayLength(desc) > 100) {
				descriptionView.setText(StringUtils.ellipsize(desc, 100));
				expandButton.setVisibility(View.VISIBLE);
				// true means the text is currently shortened; toggleDescription reads and flips
				// this tag.
				expandButton.setTag(true);
				expandButton.setOnClickListener(new CompanyTextClickListener(this, desc));
				descriptionView.setOnClickListener(new CompanyLabelClickListener(this, desc));
			} else {
				descriptionView.setText(desc);
			}

			//网址
			if(!TextUtils.isEmpty(company.mWeb)){
				webView.setText(company.mWeb);
				// setFlags replaces every paint flag with underline alone, which is why
				// antialiasing is turned back on afterwards.
				webView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // underline
				webView.getPaint().setAntiAlias(true);
				
				webView.setOnClickListener(new CompanyWebClickListener(this));
				webRow.setVisibility(View.VISIBLE);
			}else{
				webRow.setVisibility(View.GONE);
			}
			
			// 电话
			if(!TextUtils.isEmpty(company.mPhone)){
				
				phoneView.setText(company.mPhone);
				phoneView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // underline
				phoneView.getPaint().setAntiAlias(true);
				phoneView.setOnClickListener(new CompanyPhoneClickListener(this));
				
				phoneRow.setVisibility(View.VISIBLE);
			}else{
				phoneRow.setVisibility(View.GONE);
			}
			
			topicCountView.setText(company.mTopicCount+"");
			
			
			if(company.mlistEvent != null && company.mlistEvent.size() > 0 ){
				eventsContainer.setVisibility(View.VISIBLE);
				
				// Clearing first matters because bindCompany runs more than once, once from bundle
				// data and again after a reload, and without it the titles would be duplicated.
				// Each title's listener gets the event's index in mlistEvent.
				eventsContainer.removeAllViews();
				for(int i=0;  i< company.mlistEvent.size() && i< maxEventCount; i++){
					TextView eventTitle = new TextView(contentView.getContext());
					// The list is raw, so each entry is cast to BGTEventItemPOJO, and its title is
					// trimmed before display.
					eventTitle.setText(((BGTEventItemPOJO) company.mlistEvent.get(i)).mTitle.trim());
					eventTitle.setTextColor(contentView.getContext().getResources().getColor(R.color.company_info_blue_text));
					eventTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
					eventTitle.setPadding(0, 0, 0, 10);
					eventTitle.setOnClickListener(new CompanyEventClickListener(this, i));
					eventsContainer.addView(eventTitle);
				}
			}else{
				eventsContainer.setVisibility(View.GONE);
			}

		} 
	}
	

	private void loadCompany(String companyId) {

		refreshing = true;
		
		JKApp.runTask(new CompanyInfoLoader(this, companyId));
	}

	// shows or hides the comment input bar; asks for login first
	final void toggleInputBar() {

		// The checks run in order: with no company yet, a loading toast is shown; with no
		// logged-in user, the user page is pushed, sliding down; with the input hidden, it is
		// focused, the keyboard is raised and the bar slides in; otherwise the bar and its
		// backdrop are hidden at once, without animation.
		if (!busy) {
			footerBar.isShown();
			if (company == null) {
				AppUtils.showToastById(R.string.load_more_loading);
			} else if (UserInfoPOJO.get() == null) {
				UserHomePageView userPage = new UserHomePageView(contentView.getContext(), container, (byte) 0);
				container.pushPage(userPage, AnimationUtils.loadAnimation(contentView.getContext(), R.anim.push_in_down));
			} else if (!inputBar.isShown()) {
				commentInput.requestFocus();
				AppUtils.showSoftKeyboard(commentInput, (Activity) contentView.getContext());
				inputBar.setVisibility(View.VISIBLE);
				inputBackground.setVisibility(View.VISIBLE);
				inputBar.startAnimation(inputShowAnim);
				toggleIcon.startAnimation(iconRotateOut);
			} else {
				AppUtils.hideSoftKeyboard((Activity) contentView.getContext());
				inputBar.setVisibility(View.GONE);
				inputBackground.setVisibility(View.GONE);
			}
		}
	}

	final void sendComment() {

		if (!busy) {
			// The input bar starts hiding even when the text is empty, and in that case only a
			// toast follows. Non-empty text goes to a CommentSubmitTask.
			AppUtils.hideSoftKeyboard((Activity) contentView.getContext());
			inputBar.startAnimation(inputHideAnim);
			String comment = commentInput.getText().toString();
			if (TextUtils.isEmpty(comment)) {
				AppUtils.showToastById(R.string.hint_comment_empty);
			} else {
				AppUtils.showToastById(R.string.hint_comment_sending);
				JKApp.runTask(new CommentSubmitTask(this, comment));
			}
		}
	}

	// switches the description between full text and the shortened text
	final void toggleDescription(String desc) {

		// The tag is set only in bindCompany's long-description branch, and only then is the
		// expand button made visible.
		if ((Boolean) expandButton.getTag()) {
			descriptionView.setText(desc);
			expandButton.setTag(false);
			expandButton.setText(R.string.collapse);
		} else {
			descriptionView.setText(StringUtils.ellipsize(desc, 100));
			expandButton.setTag(true);
			expandButton.setText(R.string.expand);
		}
	}

	final void loadMore() {

		// allLoaded stops further fetches only when no full reload is pending. In that case the
		// pull indicator is ended and a no-more toast is shown instead of running a loader.
		if (!refreshing && allLoaded) {
			listView.onRefreshComplete();
			AppUtils.showToastById(R.string.no_more);
		} else {
			JKApp.runTask(new CompanyCommentLoader(this));
		}
	}

	/**
	 * Uses the same gates as toggleInputBar: no company gives a loading toast, and no user pushes
	 * the login page.
	 */
	final void followCompany() {

		if (!busy) {
			if (company == null) {
				AppUtils.showToastById(R.string.load_more_loading);
			} else if (UserInfoPOJO.get() == null) {
				UserHomePageView userPage = new UserHomePageView(contentView.getContext(), container, (byte) 0);
				container.pushPage(userPage, AnimationUtils.loadAnimation(contentView.getContext(), R.anim.push_in_down));
			} else {
				AppUtils.showToastById(R.string.hint_adding_favorite);
				Analytics.onEventLabel("ClickFavorite", "company");
				JKApp.runTask(new CompanyFollowTask(this));
			}
		}
	}

	// shows or hides the footer bar with the follow and comment buttons
	final void toggleCommentInput() {
		// Any open input bar is closed first, and then the footer bar is flipped. Showing it makes
		// the bar and its backdrop visible before the slide starts, and the icon turns in the
		// opposite direction to the footer's move.
		if (!busy) {
			AppUtils.hideSoftKeyboard((Activity) contentView.getContext());
			if (inputBar.isShown()) {
				inputBar.startAnimation(inputHideAnim);
			}
			if (footerBar.isShown()) {
				footerBar.startAnimation(hideAnim);
				toggleIcon.startAnimation(iconRotateOut);
			} else {
				inputBackground.setVisibility(View.VISIBLE);
				footerBar.setVisibility(View.VISIBLE);
				footerBar.startAnimation(showAnim);
				toggleIcon.startAnimation(iconRotateIn);
			}
		}
	}

	// a page of fewer than 10 comments: all comments are loaded
	static void loadMoreComments(CompanyPageView page) {
		// With refreshing cleared as well, the next loadMore reports no more comments instead of
		// fetching.
		page.allLoaded = true;
		page.refreshing = false;
	}
	

}

/*
 * Shows a list of items in a swipeable pager, starting at a given index, with the starting item's
 * title in the title bar. A footer bar with follow and comment buttons and a comment input bar
 * open and close with slide and rotate animations, all gated by the busy flag. Following and
 * sending a comment first require a logged-in user, pushing the user page otherwise. Both then run
 * a background task through JKApp.runTask that receives this page. The pager adapter is created on
 * the first valid show and reused on later shows.
 */
package com.norteren.bgt.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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
import android.widget.TextView;

import com.norteren.bgt.JKApp;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTDongTaiPOJO;
import com.norteren.bgt.pojo.UserInfoPOJO;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.CustomViewPager;
import com.norteren.bgt.ui.PageViewContainer;
import com.norteren.bgt.util.Analytics;
import com.norteren.bgt.util.AppUtils;

import java.util.List;

class DongtaiDetailPageView extends AbstractPageView {

	TextView titleView;
	/**
	 * A raw list whose entries are cast to BGTDongTaiPOJO when read.
	 */
	List dongtaiList;
	CustomViewPager viewPager;
	DongtaiDetailPagerAdapter pagerAdapter;

	int position;
	int currentPage;
	
	PageViewContainer container;
	
	RotateAnimation iconRotateOut;
	TranslateAnimation hideAnim; 
	Animation inputHideAnim; 

	ImageView backButton, sendButton, cancelButton, toggleIcon;
	
	EditText commentInput;
	ViewGroup inputBackground, inputBar;
	
	ViewGroup footerBar;
	TextView followView, commentButton;
	
	boolean busy;
	
	/**
	 * position is checked against the list only in onShow; out-of-range values leave the pager
	 * empty.
	 */
	DongtaiDetailPageView(Context context, PageViewContainer container, List dongtaiList, int position){
		
		this.container = container;
		
		contentView = View.inflate(context, R.layout.page_dongtai_detail, null);
		AppUtils.useSoftwareLayer(contentView);

		this.dongtaiList = dongtaiList;
		this.position = position;

		titleView = (TextView) contentView.findViewById(R.id.btn_title_title);
		backButton = (ImageView) contentView.findViewById(R.id.btn_title_left);

		// The toggle icon uses a detail-specific id, while the other footer views share their ids
		// with the company page layout.
		toggleIcon = (ImageView) contentView.findViewById(R.id.footer_bar_toggle_icon_for_detail);
		commentInput = (EditText) contentView.findViewById(R.id.footer_bar_comment_input);

		viewPager = (CustomViewPager)contentView.findViewById(R.id.dongtai_detail_vp_viewpager);
		
		inputBackground = (ViewGroup) contentView.findViewById(R.id.footer_bar_bg);
		footerBar = (ViewGroup) contentView.findViewById(R.id.footer_bar);
		inputBar = (ViewGroup) contentView.findViewById(R.id.footer_bar_input);

		followView = (TextView) contentView.findViewById(R.id.company_info_tv_follow);
		
		commentButton = (TextView) contentView.findViewById(R.id.company_info_tv_comment);
		
		sendButton = (ImageView) contentView.findViewById(R.id.footer_bar_send_button);
		cancelButton = (ImageView) contentView.findViewById(R.id.footer_bar_cancel_button);

		inputBackground.setOnClickListener(clickListener);

		backButton.setOnClickListener(clickListener);

		toggleIcon.setOnClickListener(clickListener);

		followView.setOnClickListener(clickListener);
		
		commentButton.setOnClickListener(clickListener);
		
		sendButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		
		// The footer slides down from one of its own heights above in 600 ms, and hideAnim slides
		// it back up in 350 ms.
		showAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		showAnim.setDuration(600);
		showAnim.setInterpolator(new OvershootInterpolator(0.8f));
		showAnim.setAnimationListener(new DongtaiDetailBusyAnimationListener(this));

		hideAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
		hideAnim.setDuration(350);
		hideAnim.setInterpolator(new AccelerateInterpolator(2.0f));
		hideAnim.setAnimationListener(new DongtaiDetailCommentHideListener(this));

		inputShowAnim = AnimationUtils.loadAnimation(contentView.getContext(), R.anim.footer_bar_show_up_anim);
		inputShowAnim.setDuration(600);
		inputShowAnim.setInterpolator(new DecelerateInterpolator(2.0f));
		inputShowAnim.setAnimationListener(new DongtaiDetailBusyResetListener(this));

		inputHideAnim = AnimationUtils.loadAnimation(contentView.getContext(), R.anim.footer_bar_hide_down_anim);
		inputHideAnim.setInterpolator(new AccelerateInterpolator(2.0f));
		inputHideAnim.setAnimationListener(new DongtaiDetailHeaderHideListener(this));
		
		// A 405-degree turn about the center; fillAfter leaves the icon at 45 degrees until
		// iconRotateOut returns it to 0.
		iconRotateIn = new RotateAnimation(0, 360 + 45, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		iconRotateIn.setDuration(600);
		iconRotateIn.setInterpolator(new OvershootInterpolator(0.8f));
		iconRotateIn.setFillAfter(true);

		iconRotateOut = new RotateAnimation(360 + 45, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		iconRotateOut.setDuration(350);
		iconRotateOut.setInterpolator(new AccelerateInterpolator(2.0f));
		iconRotateOut.setFillAfter(true);
	}
	
	private View.OnClickListener clickListener = new DongtaiDetailClickListener(this);
	
	@Override
	public final void onShow() {

		super.onShow();

		// With a list of three items, only positions 0 to 2 pass this check. Any other value, or a
		// null list, leaves the title and the pager untouched.
		if (dongtaiList != null && position >= 0 && position < dongtaiList.size()) {

			titleView.setText(((BGTDongTaiPOJO)dongtaiList.get(position)).mTitle);
			
			// Keeping the adapter means a page shown again reuses it instead of building a new
			// one.
			if(pagerAdapter == null){
				pagerAdapter = new DongtaiDetailPagerAdapter(this);
			}
			viewPager.setAdapter(pagerAdapter);
			viewPager.setCurrentItem(position);
			viewPager.setOnPageChangeListener(pageChangeListener);
			// Jumping to the first item fires no settled page change, so its view is tracked
			// directly here; later pages are tracked by the page change.
			pagerAdapter.getCurrentView().onShow();
		}
	}
	@Override
	public final void onHide() {

		// Running slides are stopped before the bars are set to GONE, so they end hidden at once
		// instead of finishing an animation.
		inputBar.clearAnimation();
		footerBar.clearAnimation();
		
		footerBar.setVisibility(View.GONE);
		inputBar.setVisibility(View.GONE);
		inputBackground.setVisibility(View.GONE);
	}
	/**
	 * Unlike the company page, an open footer bar is closed here through toggleCommentInput. That
	 * does nothing while busy, but the back press is consumed either way.
	 */
	@Override
	public final boolean onBackPressed() {

		if (footerBar.isShown()) {
			toggleCommentInput();
			return true;
		}

		if (inputBar.isShown()) {
			inputBar.startAnimation(inputHideAnim);
			return true;
		}

		return super.onBackPressed();
	}
	
	ViewPager.OnPageChangeListener pageChangeListener = new DongtaiDetailPageChangeListener(this);
	
	/**
	 * Any open input bar is closed first, and then the footer bar is flipped. Showing it makes the
	 * bar and its backdrop visible before the slide starts.
	 */
	final void toggleCommentInput() {
		if(!busy){
			AppUtils.hideSoftKeyboard((Activity)contentView.getContext());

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

	final void sendComment() {
		if (!busy) {
			AppUtils.hideSoftKeyboard((Activity) contentView.getContext());
			inputBar.startAnimation(inputHideAnim);
			String comment = commentInput.getText().toString();
			if (TextUtils.isEmpty(comment)) {
				AppUtils.showToastById(R.string.hint_comment_empty);
			} else {
				AppUtils.showToastById(R.string.hint_comment_sending);
				JKApp.runTask(new DongtaiCommentTask(this, comment));
			}
		}
	}

	// shows or hides the comment input bar; asks for login first
	final void toggleInputBar() {
		// An open footer bar is closed before the input bar is handled. Unlike the company page,
		// there is no check for missing data, only the login check.
		if (!busy) {
			if (footerBar.isShown()) {
				toggleCommentInput();
			}
			if (UserInfoPOJO.get() == null) {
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

	/**
	 * toggleCommentInput runs first and flips the footer bar, closing it if it is open, before the
	 * login check and the follow task.
	 */
	final void followDongtai() {
		if (!busy) {
			toggleCommentInput();
			if (UserInfoPOJO.get() == null) {
				UserHomePageView userPage = new UserHomePageView(contentView.getContext(), container, (byte) 0);
				container.pushPage(userPage, AnimationUtils.loadAnimation(contentView.getContext(), R.anim.push_in_down));
			} else {
				AppUtils.showToastById(R.string.hint_adding_favorite);
				Analytics.onEventLabel("ClickFavorite", "dongtai");
				JKApp.runTask(new DongtaiAttentionTask(this));
			}
		}
	}

	private TranslateAnimation showAnim;
	Animation inputShowAnim;
	private RotateAnimation iconRotateIn;
	
}

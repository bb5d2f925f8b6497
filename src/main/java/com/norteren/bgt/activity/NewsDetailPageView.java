/*
 * Full-screen reader for a list of news items passed in a Bundle; it shows one item at a time, and
 * pulling the item's scroll view down or up moves to the previous or next item. Three
 * NewsDetailView pages are made on the first onShow and reused in turn by showNews, which picks
 * one with a growing counter modulo three. The shared click listener leads to favoriteNews,
 * toggleCommentPanel and sendComment, and each of these ignores input while isAnimating is set.
 * With no logged-in user, favouriting or commenting opens the login page; otherwise the action
 * runs as a background task.
 */
package com.norteren.bgt.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTNewsPOJO;
import com.norteren.bgt.pojo.UserInfoPOJO;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.PageViewContainer;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.Prefs;
import com.norteren.bgt.util.SettingKey;
import com.norteren.bgt.util.Analytics;

import java.util.List;

public class NewsDetailPageView extends AbstractPageView {

	/**
	 * Read by the action methods; while true, taps on favourite, comment and send do nothing.
	 */
	boolean isAnimating;

	PageViewContainer container;

	/**
	 * Holds BGTNewsPOJO items (showNews casts each one), and position indexes into it.
	 */
	List newsList;
	private String title;
	int position;

	PageViewContainer detailContainer;

	private TextView titleView;

	ViewGroup overlay;
	ViewGroup bottomBar;
	ViewGroup inputPanel;
	EditText inputEdit;
	ImageView backButton;
	ImageView shareButton;
	ImageView favoriteButton;
	ImageView prevButton;
	ImageView nextButton;
	TextView commentButton;
	TextView sendButton;
	TextView closeInputButton;

	private Animation slideInAnim;
	Animation slideOutAnim;
	Animation fadeInAnim;
	Animation fadeOutAnim;
	private RotateAnimation rotateInAnim;
	RotateAnimation rotateOutAnim;

	/**
	 * Views, listeners and animations are only set up when the list has at least one item, and the
	 * other methods assume they exist.
	 */
	NewsDetailPageView(Context context, PageViewContainer container,
			Bundle args) {
		LayoutInflater inflater = LayoutInflater.from(context);

		this.container = container;
		contentView = inflater.inflate(R.layout.activity_news_detail, null);

		newsList = (List) args.getSerializable("listnews");
		title = args.getString("title");
		// Position defaults to 0, the first item, when the caller gives none.
		position = args.getInt("position", 0);

		if (newsList != null && newsList.size() != 0) {
			detailContainer = (PageViewContainer) contentView
					.findViewById(R.id.container);
			titleView = (TextView) contentView.findViewById(R.id.tv_title);
			titleView.setText(title);

			overlay = (ViewGroup) contentView.findViewById(R.id.overlay);
			bottomBar = (ViewGroup) contentView.findViewById(R.id.bottomBar);
			inputPanel = (ViewGroup) contentView.findViewById(R.id.inputPanel);
			inputEdit = (EditText) contentView.findViewById(R.id.inputEdit);
			backButton = (ImageView) contentView.findViewById(R.id.back);
			shareButton = (ImageView) contentView.findViewById(R.id.share);
			favoriteButton = (ImageView) contentView.findViewById(R.id.favorite);
			prevButton = (ImageView) contentView.findViewById(R.id.prev);
			nextButton = (ImageView) contentView.findViewById(R.id.next);
			commentButton = (TextView) contentView.findViewById(R.id.comment);
			sendButton = (TextView) contentView.findViewById(R.id.send);
			closeInputButton = (TextView) contentView.findViewById(R.id.cancel);

			overlay.setOnClickListener(clickListener);
			backButton.setOnClickListener(clickListener);
			shareButton.setOnClickListener(clickListener);
			favoriteButton.setOnClickListener(clickListener);
			prevButton.setOnClickListener(clickListener);
			nextButton.setOnClickListener(clickListener);
			commentButton.setOnClickListener(clickListener);
			sendButton.setOnClickListener(clickListener);
			closeInputButton.setOnClickListener(clickListener);

			// Slides the view from one full height above into place over 600 ms with a slight
			// overshoot; slideOutAnim below reverses this in 350 ms, speeding up.
			slideInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
					0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, -1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			slideInAnim.setDuration(600);
			slideInAnim.setInterpolator(new OvershootInterpolator(0.8f));
			slideInAnim
					.setAnimationListener(new NewsDetailAnimStartListener(this));

			slideOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
					0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, -1.0f);
			slideOutAnim.setDuration(350);
			slideOutAnim.setInterpolator(new AccelerateInterpolator(2.0f));
			slideOutAnim
					.setAnimationListener(new NewsDetailHideAnimListener(this));

			// The listeners built with this page get callbacks when the input panel's show and
			// hide animations start and end.
			fadeInAnim = AnimationUtils.loadAnimation(contentView.getContext(),
					R.anim.push_in_up);
			fadeInAnim.setDuration(600);
			fadeInAnim.setInterpolator(new DecelerateInterpolator(2.0f));
			fadeInAnim.setAnimationListener(new NewsDetailShowAnimListener(this));

			fadeOutAnim = AnimationUtils.loadAnimation(
					contentView.getContext(), R.anim.push_out_up);
			fadeOutAnim.setInterpolator(new AccelerateInterpolator(2.0f));
			fadeOutAnim.setAnimationListener(new NewsDetailAnimEndListener(this));

			// Turns the view through 405 degrees (a full turn plus 45) around its centre;
			// setFillAfter keeps the end angle after the animation finishes.
			rotateInAnim = new RotateAnimation(0.0f, 360.0f + 45.0f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			rotateInAnim.setDuration(600);
			rotateInAnim.setInterpolator(new OvershootInterpolator(0.8f));
			rotateInAnim.setFillAfter(true);

			// Undoes rotateInAnim by turning from 405 degrees back to 0; toggleCommentPanel plays
			// it on the favourite button.
			rotateOutAnim = new RotateAnimation(360.0f + 45.0f, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			rotateOutAnim.setDuration(350);
			rotateOutAnim.setInterpolator(new AccelerateInterpolator(2.0f));
			rotateOutAnim.setFillAfter(true);

		}
	}

	/**
	 * With no logged-in user, it pushes the login page with a downward animation instead of
	 * favouriting; otherwise it shows a hint, logs the click and adds the favourite off the UI
	 * thread.
	 */
	void favoriteNews() {
		if (!isAnimating) {
			if (UserInfoPOJO.get() == null) {
				UserHomePageView loginView = new UserHomePageView(
						contentView.getContext(), container, (byte) 0);
				container.pushPage(loginView, AnimationUtils
						.loadAnimation(contentView.getContext(), R.anim.push_in_down));
			} else {
				AppUtils.showToastById(R.string.hint_adding_favorite);
				Analytics.onEventLabel("ClickFavorite", "news");
				JKApp.runTask(new NewsDetailAttentionTask(this));
			}
		}
	}

	/**
	 * Opens the comment input if it is hidden and closes it if it is shown; a guest is sent to
	 * login first.
	 */
	void toggleCommentPanel() {
		if (!isAnimating) {
			bottomBar.isShown();
			if (UserInfoPOJO.get() == null) {
				UserHomePageView loginView = new UserHomePageView(
						contentView.getContext(), container, (byte) 0);
				container.pushPage(loginView, AnimationUtils
						.loadAnimation(contentView.getContext(), R.anim.push_in_down));
			} else if (!inputPanel.isShown()) {
				// Focus is given before the keyboard is requested so the keyboard types into the
				// edit box; the overlay is shown with the panel so a tap outside lands on its
				// click listener.
				inputEdit.requestFocus();
				AppUtils.showSoftKeyboard(inputEdit,
						(Activity) contentView.getContext());
				inputPanel.setVisibility(View.VISIBLE);
				overlay.setVisibility(View.VISIBLE);
				inputPanel.startAnimation(fadeInAnim);
				favoriteButton.startAnimation(rotateOutAnim);
			} else {
				// Closing hides the keyboard and both views at once, with no animation.
				AppUtils.hideSoftKeyboard((Activity) contentView.getContext());
				inputPanel.setVisibility(View.GONE);
				overlay.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The panel's fade-out starts even for an empty comment, and then the empty-text hint is shown
	 * and no task runs.
	 */
	void sendComment() {
		if (!isAnimating) {
			AppUtils.hideSoftKeyboard((Activity) contentView.getContext());
			inputPanel.startAnimation(fadeOutAnim);
			String comment = inputEdit.getText().toString();
			if (TextUtils.isEmpty(comment)) {
				AppUtils.showToastById(R.string.hint_comment_empty);
			} else {
				AppUtils.showToastById(R.string.hint_comment_sending);
				JKApp.runTask(new NewsDetailCommentTask(this, comment));
			}
		}
	}

	@Override
	public final void onShow() {
		super.onShow();
		// The one-time tip depends on a stored flag, and the cast means this page must live inside
		// HomeActivity.
		if (!Prefs.getInstance().getBoolean(SettingKey.hasShowNewsDetail, false)) {
			((HomeActivity) contentView.getContext())
					.showHomeTip(SettingKey.hasShowNewsDetail);
		}
		// The null check makes sure the three views are created and bound only on the first show,
		// not on each one; all three share one refresh listener.
		if (this.detailViews == null) {
			this.detailViews = new NewsDetailView[3];

			this.detailViews[0] = new NewsDetailView(contentView.getContext(),
					container);
			this.detailViews[0].refreshView.setOnRefreshListener(refreshListener);

			this.detailViews[1] = new NewsDetailView(contentView.getContext(),
					container);
			this.detailViews[1].refreshView.setOnRefreshListener(refreshListener);

			this.detailViews[2] = new NewsDetailView(contentView.getContext(),
					container);
			this.detailViews[2].refreshView.setOnRefreshListener(refreshListener);

			// The first bind shows the current position with no animation.
			this.showNews(true, 0);
			contentView.findViewById(R.id.tip).setVisibility(View.GONE);
		}

	}

	/**
	 * Hides the overlay, bars and panels and resets the three item views; it assumes onShow
	 * already created them.
	 */
	@Override
	public final void onHide() {
		overlay.setVisibility(View.GONE);
		this.detailViews[0].onHide();
		this.detailViews[1].onHide();
		this.detailViews[2].onHide();
		bottomBar.setVisibility(View.GONE);
		inputPanel.setVisibility(View.GONE);
	}

	@Override
	public final boolean onBackPressed() {
		// While the bottom bar is visible, back is used up and does nothing; while the input panel
		// is visible, back only starts its fade-out.
		if (this.bottomBar.isShown()) {
			return true;
		} else if (this.inputPanel.isShown()) {
			inputPanel.startAnimation(fadeOutAnim);
			return true;
		}
		return super.onBackPressed();
	}

	/**
	 * Pulling down goes to the previous item and pulling up to the next one. At either end the
	 * bounds check fails and the position stays the same; for example, pulling down at position 0
	 * checks -1 and does nothing.
	 */
	class NewsDetailRefreshListener implements OnRefreshListener2 {

		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase refreshView) {
			if (position - 1 >= 0
					&& position - 1 < newsList.size()) {
				position--;
				showNews(false, 0);
			}
			// Called in every case so the pull header resets even when there is nowhere to move.
			refreshView.onRefreshComplete();
		}

		@Override
		public void onPullUpToRefresh(
				PullToRefreshBase refreshView) {
			if (position + 1 >= 0
					&& position + 1 < newsList.size()) {
				position++;
				showNews(false, 1);
			}
			refreshView.onRefreshComplete();
		}

	}

	OnRefreshListener2 refreshListener = new NewsDetailRefreshListener();

	View.OnClickListener clickListener = new NewsDetailClickListener(this);

	/**
	 * The direction value for the next item; showNews compares against it to choose the slide
	 * animations.
	 */
	private final int firstValue = 1;
	private final int secondValue = 2;

	private NewsDetailView[] detailViews;
	/**
	 * Counts each bind; its value modulo three picks which reused page takes the next item.
	 */
	private int currentIndex;

	/**
	 * Binds newsList[position] into the next reused page and shows it, with its neighbours' titles
	 * used as the pull labels. An empty title marks the first or last item, and NewsDetailView
	 * then shows its end-of-list text.
	 */
	final void showNews(boolean isFirst, int direction) {

		if (position >= 0 && position < newsList.size()) {
			String prevText;
			int nextPosition = position - 1;
			if (nextPosition >= 0) {
				prevText = ((BGTNewsPOJO) newsList.get(nextPosition)).mTitle;
			} else {
				prevText = "";
			}
			nextPosition = position + 1;
			String nextText;
			if (nextPosition < newsList.size()) {
				nextText = ((BGTNewsPOJO) newsList.get(nextPosition)).mTitle;
			} else {
				nextText = "";
			}

			BGTNewsPOJO ni = ((BGTNewsPOJO) newsList.get(position));
			// The counter goes up before use, so the first call fills slot 1, then 2, 0, 1 and so
			// on; for example, a value of 4 gives slot 1. With three slots, the page coming in is
			// never the one going out.
			currentIndex++;
			detailViews[currentIndex % detailViews.length].bindNews(ni,
					prevText, nextText);

			if (isFirst) {
				detailContainer.show(
						detailViews[currentIndex % detailViews.length], 0, 0);
			} else {
				// Direction 1 (the next item) brings the new page in with push_in_down and the old
				// one out with push_out_up; any other value (the previous item) uses push_in_up
				// and push_out_down.
				if (direction == firstValue)
				{
					detailContainer.show(
							detailViews[currentIndex % detailViews.length],
							R.anim.push_in_down, R.anim.push_out_up);
				} else {
					detailContainer.show(
							detailViews[currentIndex % detailViews.length],
							R.anim.push_in_up, R.anim.push_out_down);
				}

			}

		}
	}

}

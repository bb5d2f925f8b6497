/*
 * Shows one topic's detail page, built from the "topicId" and "title" arguments, with a view pager
 * of info and comment views and popup favorite, comment and share bars. The constructor inflates
 * the layout, attaches one shared click listener to the bars and icons, and builds the slide, push
 * and rotate animations. The pager adapter is created only on the first onShow; later shows and
 * hides are forwarded to the child views. addFavorite, sendComment and toggleComment are the user
 * actions: each does nothing while locked is set, and the favorite and comment actions start
 * background work through JKApp.runTask.
 */
package com.norteren.bgt.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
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

import com.norteren.bgt.EventHandler;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.UserInfoPOJO;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.PageViewContainer;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.Analytics;
import com.norteren.bgt.util.Prefs;
import com.norteren.bgt.util.SettingKey;

class EventDetailPageView extends AbstractPageView {
    private String title;
    private EventHandler eventHandler;
    /**
     * One listener instance serves the share bar, the three icons, the back icon and both count
     * labels, so it has to tell the clicked view apart itself.
     */
    private View.OnClickListener clickListener;
    PageViewContainer container;
    View overlay;
    String topicId;
    ViewPager viewPager;
    /**
     * Stays null until the first onShow, and onShow uses that null to choose between building the
     * pager and forwarding onShow to the child views.
     */
    EventDetailPagerAdapter pagerAdapter;
    TextView titleView;
    /**
     * Set outside this class; onShow, onHide and addFavorite check it for null before use.
     */
    EventDetailInfoView infoView;
    EventDetailCommentView commentView;
    ViewGroup commentBar;
    EditText commentInput;
    ImageView commentIcon;
    ViewGroup favoriteBar;
    ImageView favoriteIcon;
    TextView favoriteCount;
    TextView commentCount;
    ViewGroup shareBar;
    ImageView shareIcon;
    ImageView backIcon;
    private Animation slideInAnim;
    Animation slideOutAnim;
    private Animation commentShowAnim;
    Animation commentHideAnim;
    private RotateAnimation rotateInAnim;
    private RotateAnimation rotateOutAnim;
    int tabWidth;
    /**
     * While true, addFavorite, sendComment and toggleComment return at once without any feedback
     * to the user.
     */
    boolean locked;
    int currentTab;

    /**
     * Checks run in a fixed order: locked or no info view ends silently, content not loaded shows
     * a loading hint, no signed-in user opens the user page, and only then is the favorite sent.
     */
    static void addFavorite(EventDetailPageView view) {
        if(view.locked || view.infoView == null)
            return;
        if(!view.infoView.hasEvent()) {
            AppUtils.showToastById(R.string.hint_loading);
        } else if(UserInfoPOJO.get() == null) {
            // No user info means nobody is signed in, so the user page slides down over this page
            // instead of the favorite being added.
            UserHomePageView page = new UserHomePageView(view.contentView.getContext(), view.container, (byte) 0);
            view.container.pushPage(page, AnimationUtils.loadAnimation(view.contentView.getContext(), R.anim.push_in_down));
        } else {
            AppUtils.showToastById(R.string.hint_adding_favorite);
            Analytics.onEventLabel("ClickFavorite", "event");
            JKApp.runTask(new AddAttentionTask(view));
        }
    }

    /**
     * The keyboard is hidden and the comment bar's hide animation starts before the text is
     * checked, so the bar closes even when the comment turns out to be empty.
     */
    static void sendComment(EventDetailPageView view) {
        if(view.locked)
            return;
        AppUtils.hideSoftKeyboard((Activity) view.contentView.getContext());
        view.commentBar.startAnimation(view.commentHideAnim);
        String text = view.commentInput.getText().toString();
        // TextUtils.isEmpty rejects only null or zero length, so a comment made only of spaces is
        // still sent.
        if(TextUtils.isEmpty(text)) {
            AppUtils.showToastById(R.string.hint_comment_empty);
        } else {
            AppUtils.showToastById(R.string.hint_comment_sending);
            JKApp.runTask(new AddCommentTask(view, text));
        }
    }

    /**
     * args must carry "title", which is parsed as HTML for the title view; "topicId" identifies
     * the topic for the read mark and the pager.
     */
    EventDetailPageView(Context context, PageViewContainer container, Bundle args) {
        eventHandler = new EventDetailSizeListener(this);
        clickListener = new EventDetailClickListener(this);
        LayoutInflater inflater = LayoutInflater.from(context);
        this.container = container;
        contentView = inflater.inflate(R.layout.eventdetail, null);
        AppUtils.useSoftwareLayer(contentView);
        topicId = args.getString("topicId");
        title = args.getString("title");
        viewPager = (ViewPager) contentView.findViewById(R.id.viewpager);
        overlay = contentView.findViewById(R.id.overlay);
        titleView = (TextView) contentView.findViewById(R.id.title);
        titleView.setText(Html.fromHtml(title));
        // Posted to the view's queue so the focus request runs later on the UI thread rather than
        // during construction.
        titleView.post(new FocusRequestRunnable(this));
        shareBar = (ViewGroup) contentView.findViewById(R.id.sharebar);
        favoriteBar = (ViewGroup) contentView.findViewById(R.id.favoritebar);
        commentBar = (ViewGroup) contentView.findViewById(R.id.commentbar);
        commentInput = (EditText) contentView.findViewById(R.id.commentinput);
        favoriteIcon = (ImageView) contentView.findViewById(R.id.favorite_icon);
        commentIcon = (ImageView) contentView.findViewById(R.id.comment_icon);
        shareIcon = (ImageView) contentView.findViewById(R.id.share_icon);
        backIcon = (ImageView) contentView.findViewById(R.id.eventdetail_back);
        favoriteCount = (TextView) contentView.findViewById(R.id.favorite_count);
        commentCount = (TextView) contentView.findViewById(R.id.comment_count);
        shareBar.setOnClickListener(clickListener);
        favoriteIcon.setOnClickListener(clickListener);
        commentIcon.setOnClickListener(clickListener);
        shareIcon.setOnClickListener(clickListener);
        backIcon.setOnClickListener(clickListener);
        favoriteCount.setOnClickListener(clickListener);
        commentCount.setOnClickListener(clickListener);
        // Starts one full own height above (-1) and ends in place (0), so the view drops down over
        // 600 ms with a slight overshoot.
        slideInAnim = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F,
            Animation.RELATIVE_TO_SELF, -1F, Animation.RELATIVE_TO_SELF, 0F);
        slideInAnim.setDuration(600);
        slideInAnim.setInterpolator(new OvershootInterpolator(0.8f));
        slideInAnim.setAnimationListener(new EventDetailInfoAnimationListener(this));
        // Reverse of slideInAnim: moves up by its own height in 350 ms, speeding up as it goes.
        slideOutAnim = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F,
            Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, -1F);
        slideOutAnim.setDuration(350);
        slideOutAnim.setInterpolator(new AccelerateInterpolator(2f));
        slideOutAnim.setAnimationListener(new EventDetailTitleAnimationListener(this));
        // Loaded from a resource, but its duration is replaced with 600 ms; commentHideAnim below
        // keeps the duration from its resource.
        commentShowAnim = AnimationUtils.loadAnimation(contentView.getContext(), R.anim.push_in_up);
        commentShowAnim.setDuration(600);
        commentShowAnim.setInterpolator(new DecelerateInterpolator(2));
        commentShowAnim.setAnimationListener(new EventDetailBarAnimationListener(this));
        commentHideAnim = AnimationUtils.loadAnimation(contentView.getContext(), R.anim.push_out_up);
        commentHideAnim.setInterpolator(new AccelerateInterpolator(2));
        commentHideAnim.setAnimationListener(new EventDetailToolbarAnimationListener(this));
        // 0 to 405 degrees around the view's centre is one full turn plus 45, and fillAfter keeps
        // the icon at that final angle after the animation ends.
        rotateInAnim = new RotateAnimation(0F, 360F + 45F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateInAnim.setDuration(600);
        rotateInAnim.setInterpolator(new OvershootInterpolator(0.8f));
        rotateInAnim.setFillAfter(true);
        // Runs the same turn backwards, 405 back to 0 degrees, so the icon ends upright.
        rotateOutAnim = new RotateAnimation(360F + 45F, 0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateOutAnim.setDuration(350);
        rotateOutAnim.setInterpolator(new AccelerateInterpolator(2f));
        rotateOutAnim.setFillAfter(true);
        // The topic is marked read as soon as the page is built, before any content has loaded.
        AppUtils.markTopicRead(topicId);
    }

    @Override
    public final void onShow() {
        super.onShow();
        // Shows the detail tip once; the context must be a HomeActivity for the cast to succeed.
        if(!Prefs.getInstance().getBoolean(SettingKey.hasShowEventDetail, false))
            ((HomeActivity) contentView.getContext()).showHomeTip(SettingKey.hasShowEventDetail);
        if(pagerAdapter == null) {
            pagerAdapter = new EventDetailPagerAdapter(this);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOnPageChangeListener(new EventDetailPageChangeListener(this));
            // Posted so the updater runs after the current UI pass, once the pager has had a
            // chance to be laid out.
            viewPager.post(new TabIndicatorWidthUpdater(this));
        } else {
            if(infoView != null)
                infoView.onShow();
            if(commentView != null)
                commentView.onShow();
        }
    }

    @Override
    public final void onHide() {
        // All three bars are closed on hide, so none of them is still open when the page returns.
        shareBar.setVisibility(View.GONE);
        favoriteBar.setVisibility(View.GONE);
        commentBar.setVisibility(View.GONE);
        if(infoView != null)
            infoView.onHide();
        if(commentView != null)
            commentView.onHide();
    }

    @Override
    public final boolean onBackPressed() {
        // An open favorite bar swallows the back press without closing it.
        if(favoriteBar.isShown())
            return true;
        // An open comment bar is closed with its hide animation, and the press is consumed instead
        // of leaving the page.
        if(commentBar.isShown()) {
            commentBar.startAnimation(commentHideAnim);
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Unlike addFavorite, infoView is used here without a null check, so it must already be set
     * when the comment icon is tapped.
     */
    public final void toggleComment() {
        if(locked)
            return;
        favoriteBar.isShown();
        if(!infoView.hasEvent()) {
            AppUtils.showToastById(R.string.hint_loading);
            return;
        }
        UserInfoPOJO userInfo = UserInfoPOJO.get();
        if(userInfo == null) {
            UserHomePageView page = new UserHomePageView(contentView.getContext(), container, (byte) 0);
            container.pushPage(page, AnimationUtils.loadAnimation(contentView.getContext(), R.anim.push_in_down));
            return;
        }
        // Opening puts focus in the input and raises the keyboard, shows the comment and share
        // bars, and spins the comment icon back from 405 to 0 degrees.
        if(!commentBar.isShown()) {
            commentInput.requestFocus();
            AppUtils.showSoftKeyboard(commentInput, (Activity) contentView.getContext());
            commentBar.setVisibility(View.VISIBLE);
            shareBar.setVisibility(View.VISIBLE);
            commentBar.startAnimation(commentShowAnim);
            commentIcon.startAnimation(rotateOutAnim);
        } else {
            // Closing sets both bars to GONE at once, without the hide animation that sendComment
            // and onBackPressed use.
            AppUtils.hideSoftKeyboard((Activity) contentView.getContext());
            commentBar.setVisibility(View.GONE);
            shareBar.setVisibility(View.GONE);
        }
    }
}

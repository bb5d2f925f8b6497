/*
 * Builds the profile screen: avatar and nickname at the top, and a ViewPager with three tab pages
 * for followed items, own complaints and messages. selectTab is the single place that hides the
 * old tab page, shows the new one and swaps the tab icons. currentIndex records which page is
 * shown, with -1 meaning none. The screen's own onShow and onHide forward to the current tab page
 * and manage an avatar handler for download events.
 */
package com.norteren.bgt.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.R;
import com.norteren.bgt.ScreenInfo;
import com.norteren.bgt.pojo.UserInfoPOJO;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.PageViewContainer;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.BitmapUtils;

/************************************************** 用户信息页面 *****************************************************/
class UserInfoPageView extends AbstractPageView implements OnClickListener {
	/** 上下文 **/
	private PageViewContainer container;
	/** 页面元素 **/
	private ImageView avatarView; // 头像
	private ViewPager viewPager; // ViewPager
	AbstractPageView[] pages; // Tab子页
	private ImageView[] tabIcons; // Tab图标

	/**
	 * Starts at -1, so the first selectTab call shows a page without hiding one.
	 */
	private int currentIndex = -1;
	private PagerAdapter pagerAdapter = new UserInfoPagerAdapter(this);
	private OnPageChangeListener pageChangeListener = new UserInfoPageChangeListener(this);
	private EventHandler eventHandler = new UserInfoAvatarHandler(this);

	/** constructor **/
	UserInfoPageView(Context ctx, PageViewContainer _container) {
		LayoutInflater inflater = LayoutInflater.from(ctx);
		container = _container;
		contentView = inflater.inflate(R.layout.profile_tab, null);

		// 头像
		avatarView = (ImageView) contentView.findViewById(R.id.pro_head_image);

		// 用户名
		UserInfoPOJO user = UserInfoPOJO.get();
		TextView name = (TextView) contentView.findViewById(R.id.pro_user_name);
		name.setText(user.mNickName);

		// ViewPager
		viewPager = (ViewPager) contentView.findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
		// The array order must match the pager positions and tab indexes: 0 followed, 1
		// complaints, 2 messages.
		pages = new AbstractPageView[] { 
				// 关注的人
				new UserInfoGuanZhuPageView(ctx, container),
				// 我报关的
				new UserInfoBaoGuanPageView(ctx, container),
				// 我的消息
				new UserInfoMyMessageView(ctx) };

		// tab
		tabIcons = new ImageView[3];
		// tabIcons is filled in this id order, so index i here is tab i in selectTab and in the
		// ON_IDS and OFF_IDS arrays.
		int[] ids = new int[] { R.id.tab_gz, R.id.tab_bg, R.id.tab_xx };
		int i = 0;
		for (int id : ids) {
			tabIcons[i] = (ImageView) contentView.findViewById(id);
			tabIcons[i].setOnClickListener(this);
			i++;
		}
	}

	/**
	 * 单击Tab。我关注的人、我报关的、我的消息
	 */
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (R.id.tab_bg == id) {
			// The pager only moves when another tab is current. selectTab runs either way and does
			// nothing if the index is unchanged.
			if (currentIndex != 1)
				viewPager.setCurrentItem(1, true);
			selectTab(1);
		} else if (R.id.tab_gz == id) {
			if (currentIndex != 0)
				viewPager.setCurrentItem(0, true);
			selectTab(0);
		} else if (R.id.tab_xx == id) {
			if (currentIndex != 2)
				viewPager.setCurrentItem(2, true);
			selectTab(2);
		}
	}

	void selectTab(int index) {
		// For example, switching from 0 to 2 hides page 0 and shows page 2. Icon 2 gets its
		// selected drawable, and icons 0 and 1 get their unselected ones.
		if (index != currentIndex) {
			if (currentIndex >= 0)
				pages[currentIndex].onHide();
			currentIndex = index;
			pages[currentIndex].onShow();

			// tab图标,切换时选中下面的图标
			int[] ON_IDS = new int[] { R.drawable.pro_sel_tab_follow, R.drawable.pro_sel_tab_attention, R.drawable.pro_sel_tab_msg };
			int[] OFF_IDS = new int[] { R.drawable.pro_tab_follow, R.drawable.pro_tab_attention, R.drawable.pro_tab_msg };
			for (int i = 0; i < tabIcons.length; i++)
				tabIcons[i].setImageResource(index == i ? ON_IDS[i] : OFF_IDS[i]);
		}
	}

	@Override
	public final void onHide() {
		// Resetting to -1 makes the next onShow call selectTab again, which shows the pager's
		// current page.
		if (currentIndex >= 0) {
			pages[currentIndex].onHide();
			currentIndex = -1;
		}
		EventHandler.removeEventHandler(getEventTypes(), eventHandler);
	}

	/**
	 * 页面显示：注册下载的事件通知，刷新用户头像
	 */
	@Override
	public final void onShow() {
		super.onShow();
		EventHandler.addEventHandler(getEventTypes(), eventHandler);
		// After onHide has reset the index to -1, selectTab picks the pager's current item, which
		// also refreshes the icons. Otherwise the current tab page is simply shown again.
		if (currentIndex >= 0)
			pages[currentIndex].onShow();
		else
			selectTab(viewPager.getCurrentItem());

		// Posted to the view's message queue, so the adjuster runs later on the UI thread, after
		// onShow returns.
		contentView.post(new UserInfoHeightAdjuster(this));

		updateAvatar();
		AppUtils.hideSoftKeyboard((Activity) contentView.getContext());
	}

	/**
	 * 显示用户头像
	 */
	final void updateAvatar() {
		UserInfoPOJO user = UserInfoPOJO.get();
		if (user != null) {
			String avatarUrl = user.getAvatarPath();
			// The bitmap is scaled to a quarter of the screen width; a 1080-pixel-wide screen
			// gives 270. A null result falls back to the default head image.
			final Bitmap bmp = BitmapUtils.scaleBitmap(BitmapUtils.loadBitmap(user.mAvatarURL, avatarUrl), ScreenInfo.screenWidth / 4);
			if (bmp == null)
				avatarView.setImageResource(R.drawable.default_head_image);
			else
				avatarView.setImageBitmap(bmp);
		}
	}

	/**
	 * 通知下载头像
	 */
	private static Event[] getEventTypes() {
		return new Event[] { Event.onDownloadOK };
	}
}

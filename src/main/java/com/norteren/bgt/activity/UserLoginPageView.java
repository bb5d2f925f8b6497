/*
 * Login page with a username/password form plus buttons for four third-party OAuth platforms, all
 * handled by this view's onClick. Form login checks the field lengths, shows a progress indicator,
 * hides the keyboard and runs a LoginTask in the background. Each platform button hands the
 * activity to an OAuthHelper for that platform. A touch listener is attached only between onShow
 * and onHide.
 */
package com.norteren.bgt.activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.norteren.app._3rd.OAuthHelper;
import com.norteren.app._3rd.OAuthPlatform;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.R;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.PageViewContainer;
import com.norteren.bgt.util.AppUtils;

/**
 * 用户登录界面
 */
class UserLoginPageView extends AbstractPageView implements OnClickListener {

	/** 上下文 */
	private PageViewContainer container;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param _container
	 *            上下文
	 */
	UserLoginPageView(Context context, PageViewContainer _container) {
		LayoutInflater inflater = LayoutInflater.from(context);
		container = _container;

		contentView = inflater.inflate(R.layout.user_login, null);
		AppUtils.useSoftwareLayer(contentView);

		// 登陆相关控件的监听
		int[] ids = new int[] { R.id.user_login_but, R.id.kx_but, R.id.douban_but, R.id.sina_but, R.id.qq_but };
		// Each id must exist in the inflated layout, because the findViewById result is used
		// directly.
		for (int id : ids) {
			contentView.findViewById(id).setOnClickListener(this);
		}

		// Posted to the view's queue, so the sizer runs after the constructor has returned.
		contentView.post(new UserLoginImageSizer(this));
	}

	/**
	 * 页面销毁
	 */
	@Override
	public final void onHide() {
		// The touch listener is added in onShow and removed here, so it is only active while
		// the page is shown.
		contentView.setOnTouchListener(null);

		// 隐藏键盘
		AppUtils.hideSoftKeyboard((Activity) contentView.getContext());
	}

	/**
	 * 页面显示 屏幕点击监听
	 */
	@Override
	public final void onShow() {
		super.onShow();
		contentView.setOnTouchListener(new UserLoginTouchListener(this));
	}

	/**
	 * 触发点击事件（点击触发登陆）
	 * 
	 * @param v
	 *            被点击的view
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();

		// 用户登录
		if (R.id.user_login_but == id) {

			// 获取用户名和密码
			final String userName = ((TextView) contentView.findViewById(R.id.user_name_edit)).getText().toString().trim();
			final String userPsw = ((TextView) contentView.findViewById(R.id.user_psw_edit)).getText().toString().trim();

			// 验证格式
			if (userName.length() < 4 || userPsw.length() < 2) {
				// Both values are trimmed first, so the name needs at least 4 and the password at
				// least 2 characters without surrounding spaces. For example, "abc" fails and
				// "abcd" passes.
				AppUtils.showToastById(R.string.user_login_info_hint_wrong);
				return;
			}

			// 登陆
			final HomeActivity ctx = (HomeActivity) contentView.getContext();
			// This progress indicator is left open here; closing it is up to the code that handles
			// the login task's result.
			ctx.showDefaultProgress();
			// 隐藏键盘
			AppUtils.hideSoftKeyboard(ctx);
			// 独立线程登陆
			JKApp.instance.runTask(new LoginTask(this, ctx, userName, userPsw));
		}

		// 新浪登陆
		else if (R.id.sina_but == id) {
			// A new OAuthHelper is created on every click, bound to the chosen platform and given
			// the hosting activity.
			new OAuthHelper(OAuthPlatform.sina).login((Activity) contentView.getContext());
		}

		// qq登陆
		else if (R.id.qq_but == id) {
			new OAuthHelper(OAuthPlatform.qq).login((Activity) contentView.getContext());
		}

		// 开心登陆
		else if (R.id.kx_but == id) {
			new OAuthHelper(OAuthPlatform.kaixin).login((Activity) contentView.getContext());
		}

		// 豆瓣登陆
		else if (R.id.douban_but == id) {
			new OAuthHelper(OAuthPlatform.douban).login((Activity) contentView.getContext());
		}
	}
}

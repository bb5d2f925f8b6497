/*
 * Account page that swaps its inner area between a login page and a user info page, depending on
 * whether UserInfoPOJO.get() returns a user. refreshPage hides the host activity's progress, picks
 * the page, hides the old one and shows the new one, and shows the logout button only when logged
 * in. Show and hide on this page are passed to the current inner page, and login and logout events
 * are listened for only while it is shown. Refresh reloads the container, and logout first asks
 * for confirmation in a dialog.
 */
package com.norteren.bgt.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.UserInfoPOJO;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.PageViewContainer;
import com.norteren.bgt.ui.SureDialog;
import com.norteren.bgt.ui.WidgetTip;
import com.norteren.bgt.util.AppUtils;

/**
 * 用户主页
 *
 */
public class UserHomePageView extends AbstractPageView implements View.OnClickListener {
	
	/**
	 * Starts true and stays true with the three-argument constructor; the two-argument constructor
	 * sets it to false.
	 */
	boolean initialized = true;

	private View logoutButton;
	
	private ViewGroup contentContainer;
	
	private AbstractPageView currentPage;
	
	PageViewContainer container;
	
	private EventHandler eventHandler = new UserHomeEventHandler(this);
		
	UserHomePageView(Context context, PageViewContainer container) {
		initialized = false;
		
		init(context, container);
	}
	
	/**
	 * The byte argument is ignored; it only tells this constructor apart, and it leaves
	 * initialized true.
	 */
	UserHomePageView(Context context, PageViewContainer container, byte dummy) {
		init(context, container);
	}
	
	private void init(Context context, PageViewContainer container) {
		this.container = container;
		
		LayoutInflater inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.activity_user_home, null);
		AppUtils.useSoftwareLayer(contentView);
		contentContainer = (ViewGroup)contentView.findViewById(R.id.layout_content);
		
		logoutButton = contentView.findViewById(R.id.button_logout);
		
		View refreshButton = contentView.findViewById(R.id.button_refresh);
		refreshButton.setOnClickListener(this);
		
		WidgetTip tip = new WidgetTip(context);
		tip.show(8);
		contentContainer.addView(tip);
		
		refreshPage();
		
	}
	
	final void refreshPage() {
		// The content view's context must be a HomeActivity, or this cast fails.
		HomeActivity activity = (HomeActivity)contentView.getContext();
		activity.hideProgress();
		
		AbstractPageView newPage;
		if(UserInfoPOJO.get() == null) {
			// Already on the login page while logged out: nothing is rebuilt and no callbacks run.
			if(currentPage != null && currentPage instanceof UserLoginPageView) {
				return;
			}
			newPage = new UserLoginPageView(contentView.getContext(), this.container);
			// Logged out, the logout button is hidden and loses its click listener, so it cannot
			// open the dialog.
			logoutButton.setVisibility(View.INVISIBLE);
			logoutButton.setOnClickListener(null);
		} else {
			newPage = new UserInfoPageView(contentView.getContext(), this.container);
			logoutButton.setVisibility(View.VISIBLE);
			logoutButton.setOnClickListener(this);
		}
		
		// Order: old views removed, old page hidden, then the new page shown before its view is
		// added.
		contentContainer.removeAllViews();
		if(currentPage != null) {
			currentPage.onHide();
		}
		currentPage = newPage;
		currentPage.onShow();
		contentContainer.addView(currentPage.getContentView());
		
	}

	@Override
	public final void onHide() {
		if(currentPage != null) {
			currentPage.onHide();
		}
		EventHandler.removeEventHandler(getEvents(), eventHandler);
	}
	
	@Override
	public final void onShow() {
		super.onShow();
		if(currentPage != null) {
			currentPage.onShow();
		}
		EventHandler.addEventHandler(getEvents(), eventHandler);
	}

	/**
	 * A new array per call, holding the login and logout events; add and remove get equal arrays.
	 */
	private static Event[] getEvents() {
		return new Event[] {Event.onUserLogin, Event.onUserLogout};
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if(R.id.button_refresh == id) {
			// Refresh is handed to the container's reload.
			container.reload();
		} else if(R.id.button_logout == id) {
			SureDialog dialog = new SureDialog(contentView.getContext());
			dialog.setMessage(R.string.msg_confirm_logout);
			// The listener receives the dialog as well as this page.
			dialog.setButtonClickListener(new UserHomeLogoutClickListener(this, dialog));
			dialog.show();
		}
	}

}

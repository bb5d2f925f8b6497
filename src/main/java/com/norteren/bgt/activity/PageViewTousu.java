/*
 * A two-step complaint form page whose draft lives in the static currentTousu, shared by every
 * instance of the class. refreshForm copies the draft into the views, and saveFormData copies the
 * views back into the draft. onHide and voice input call saveFormData, and onSaveState stores the
 * draft in a Bundle. One onClick method handles the step buttons, voice input, photo capture, the
 * area selector and final submission. It also handles the rows of the lazily built industry and
 * problem panels, which it tells apart by the type of each row's tag. After a successful submit
 * the draft goes to JKApp and is replaced by a fresh one that keeps the chosen area.
 */
package com.norteren.bgt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.Logger;
import com.norteren.bgt.R;
import com.norteren.bgt.ScreenInfo;
import com.norteren.bgt.pojo.BGTIndustryPOJO;
import com.norteren.bgt.pojo.BGTLocationPOJO;
import com.norteren.bgt.pojo.TouSuPOJO;
import com.norteren.bgt.pojo.UserInfoPOJO;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.HorizontalListView;
import com.norteren.bgt.ui.PageViewContainer;
import com.norteren.bgt.ui.SureDialog;
import com.norteren.bgt.ui.TousuScrollView;
import com.norteren.bgt.ui.VoiceDialog;
import com.norteren.bgt.ui.VoiceDialog.OnVoice;
import com.norteren.bgt.ui.WidgetSelectedCity;
import com.norteren.bgt.ui.WidgetSelectedCity.OnCityChangedListener;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.FileStore;
import com.norteren.bgt.util.ImageUtils;
import com.norteren.bgt.util.Analytics;
import com.norteren.bgt.util.ListBaseAdapter;
import com.norteren.bgt.util.Pair2;

import java.util.ArrayList;
import java.util.List;

// 新投诉发布页面
class PageViewTousu extends AbstractPageView implements View.OnClickListener, AdapterView.OnItemClickListener, OnVoice, OnCityChangedListener {

	/**
	 * Used to push the user home page for the back button and for submits made before login.
	 */
	private PageViewContainer container;

	private ViewGroup cityPanel;
	private TextView areaView;

	HorizontalListView picList;

	TextView titleView, companyView, productView, contentTextView;
	private TextView industryView, typeView, contactView;

	/**
	 * Id of the voice button that opened the current dialog, or -1 when none is pending;
	 * onVoiceResult reads it to pick the target field and then resets it.
	 */
	private int voiceTargetId = -1;

	private View stepOneView;
	TousuScrollView scrollView;
	private ViewGroup industryPanel, problemPanel;

	/**
	 * Output path handed to the camera; onResult needs it to resolve a captured photo, and
	 * onSaveState keeps it so a recreated page can still find that photo.
	 */
	private String tmpPicPath = null;

	/**
	 * Static, so the draft outlives this page instance; it is replaced after a submit and by
	 * onRestoreState.
	 */
	static TouSuPOJO currentTousu = new TouSuPOJO();

	private VoiceDialog voiceDialog;

	/**
	 * Displays currentTousu.mPicList; every change to that list is followed by setItems so the
	 * strip stays in step.
	 */
	ListBaseAdapter picAdapter = new TousuPicAdapter(this);

	private WidgetSelectedCity citySelector;

	private EventHandler eventHandler = new TousuEventHandler(this);

	/**
	 * Text fields are trimmed before storing. The industry id changes only when industryView
	 * carries a tag, so a missing tag leaves the old id in place. The area is always rewritten
	 * from the selector.
	 */
	private void saveFormData() {

		if (currentTousu != null) {
			currentTousu.mContent = contentTextView.getText().toString().trim();
			currentTousu.mProduct = productView.getText().toString().trim();
			currentTousu.mTitle = titleView.getText().toString().trim();
			currentTousu.mCompany = companyView.getText().toString().trim();
			currentTousu.mContact = contactView.getText().toString().trim();

			BGTIndustryPOJO industry = (BGTIndustryPOJO) industryView.getTag();
			if (industry != null) {
				currentTousu.mIndustryId = industry.mId;
			}

			this.saveArea();
		}
	}

	private void saveArea() {
		final BGTLocationPOJO province = this.citySelector.getSelectedProvince();
		final BGTLocationPOJO city = this.citySelector.getSelectedCity();

		// Both ids are needed; with province id p1 and city id c1 the stored area is "p1\nc1", and
		// if either is missing the area becomes null.
		if (province == null || province.mId == null || city == null || city.mId == null) {
			currentTousu.mArea = null;
		} else {
			currentTousu.mArea = province.mId + "\n" + city.mId;
		}
	}

	private void restoreArea() {
		// Reverses saveArea. Anything other than exactly two parts (null, no newline, extra
		// newlines) clears the label instead of moving the selector.
		String[] location = currentTousu.mArea == null ? null : currentTousu.mArea.split("\n");

		if (location == null || location.length != 2) {
			this.areaView.setText(null);
		} else {
			this.citySelector.setSelection(location[0], location[1]);
		}
	}

	final void refreshIndustry() {
		// The tag set here is what saveFormData and the submit check read, so the tag must stay in
		// sync with the text.
		final BGTIndustryPOJO industry = BGTIndustryPOJO.findById(currentTousu.mIndustryId);

		if (industry == null) {
			industryView.setTag(null);
			industryView.setText(null);
		} else {
			industryView.setTag(industry);
			industryView.setText(industry.mName);
		}
	}

	private void refreshForm() {
		picAdapter.setItems(currentTousu.mPicList);

		companyView.setText(currentTousu.mCompany);
		contentTextView.setText(currentTousu.mContent);
		productView.setText(currentTousu.mProduct);
		titleView.setText(currentTousu.mTitle);

		if (currentTousu.mType != null) {
			// mType is a pair whose second element is the display text; the pair itself is kept as
			// the tag.
			typeView.setText((String) currentTousu.mType.second);
		} else {
			typeView.setText(null);
		}

		typeView.setTag(currentTousu.mType);

		contactView.setText(currentTousu.mContact);

		// 刷新行业
		this.refreshIndustry();
		// 恢复地区
		this.restoreArea();

	}

	/**
	 * Step 2 is reopened only if the draft was on it and title and content are still filled;
	 * validateRequired(false) moves focus but shows no toast.
	 */
	private void refreshStep() {

		this.refreshForm();

		if (currentTousu.mCurStep == 2 && validateRequired(false)) {
			this.switchStep(2);
		} else {
			this.switchStep(1);
		}
	}

	PageViewTousu(Context ctx, PageViewContainer container) {
		this.container = container;
		contentView = LayoutInflater.from(ctx).inflate(R.layout.tousu_publish, null);

		contentView.findViewById(R.id.topback).setOnClickListener(this);

		// 点击事件
		int[] onClickViews = { R.id.step_one_btn, R.id.step_two_btn, R.id.btn_submit, R.id.btn_submit_two, R.id.voice_name, R.id.voice_title, R.id.voice_product,
				R.id.voice_company, R.id.voice_contact, R.id.tousu_add_img_album, R.id.tousu_add_img, R.id.industry_selector, R.id.problem_selector, R.id.area_selector };

		// Each id must exist in the inflated layout, or findViewById returns null and this call
		// fails.
		for (int viewId : onClickViews) {
			contentView.findViewById(viewId).setOnClickListener(this);
		}

		titleView = (TextView) contentView.findViewById(R.id.title);
		industryView = (TextView) contentView.findViewById(R.id.industry);
		typeView = (TextView) this.contentView.findViewById(R.id.ps_type);

		// 公司名称
		companyView = (TextView) contentView.findViewById(R.id.company);

		// 产品名称
		productView = (TextView) contentView.findViewById(R.id.product);

		// 当地地区
		this.areaView = (TextView) contentView.findViewById(R.id.area);

		// 图片投诉内容
		contentTextView = (TextView) contentView.findViewById(R.id.pstext);

		// 联系方式
		contactView = (TextView) contentView.findViewById(R.id.contact);

		picList = (HorizontalListView) this.contentView.findViewById(R.id.lv_imagepros);
		picList.setAdapter(picAdapter);

		picList.setOnItemClickListener(this);

		picList.setHorizontalFadingEdgeEnabled(false);

		cityPanel = (ViewGroup) this.contentView.findViewById(R.id.city_selector_panel);

		citySelector = (WidgetSelectedCity) cityPanel.findViewById(R.id.city_selector);
		citySelector.findViewById(R.id.provinceWheel).setBackgroundColor(0xffe8e8e8);
		citySelector.findViewById(R.id.cityWheel).setBackgroundColor(0xffb50505);
		citySelector.setItemColor(R.color.item_text_green);

		citySelector.setOnCityChangedListener(this);

		scrollView = (TousuScrollView) this.contentView.findViewById(R.id.fill_tsold);
		stepOneView = this.contentView.findViewById(R.id.tousu_choose_type);

		industryPanel = (ViewGroup) this.contentView.findViewById(R.id.industry_selector_panel);
		problemPanel = (ViewGroup) this.contentView.findViewById(R.id.problem_selector_panel);

		industryPanel.setVisibility(View.GONE);
		problemPanel.setVisibility(View.GONE);

		TousuHintFocusListener tfcl = new TousuHintFocusListener(this);

		// 输入框的提示与焦点监听
		TextView[] textViews = { titleView, companyView, productView, contentTextView, contactView };

		for (TextView tv : textViews) {
			// Each field's hint text comes from the tag set on that view in the layout; one focus
			// listener serves all five fields.
			tv.setHint((String) tv.getTag());
			tv.setOnFocusChangeListener(tfcl);
		}

		// 按屏幕宽度设置尺寸
		ViewGroup.LayoutParams lp = contentView.findViewById(R.id.tousu_steptitle).getLayoutParams();

		// Half the screen width scaled by 51/342 with integer division, e.g. a 1080 px screen
		// gives 540 * 51 / 342 = 80 px.
		lp.height = ((ScreenInfo.screenWidth / 2) * 51) / 342;
		lp.width = ScreenInfo.screenWidth;

		for (int btnId : new int[] { R.id.btn_submit, R.id.btn_submit_two }) {
			// Screen width minus 20dp scaled by 59/598; for example, if 20dp were 60 px on a 1080
			// px screen, the result would be 1020 * 59 / 598 = 100 px.
			contentView.findViewById(btnId).getLayoutParams().height = ((ScreenInfo.screenWidth - AppUtils.dpToPx(20)) * 59) / 598;
		}

		TextView tempTextView = (TextView) contentView.findViewById(R.id.title_lable);
		// Labels are parsed with Html.fromHtml so their string resources can carry markup.
		tempTextView.setText(Html.fromHtml(ctx.getString(R.string.ps_title_lable)));

		tempTextView = (TextView) contentView.findViewById(R.id.company_lable);
		tempTextView.setText(Html.fromHtml(ctx.getString(R.string.ps_company_lable)));

		tempTextView = (TextView) contentView.findViewById(R.id.product_lable);
		tempTextView.setText(Html.fromHtml(ctx.getString(R.string.ps_product_lable)));

		tempTextView = (TextView) contentView.findViewById(R.id.area_lable);
		tempTextView.setText(Html.fromHtml(ctx.getString(R.string.ps_area_lable)));

		tempTextView = (TextView) contentView.findViewById(R.id.pstext_header);
		tempTextView.setText(Html.fromHtml(ctx.getString(R.string.ps_pstext_lable)));

		tempTextView = (TextView) contentView.findViewById(R.id.contact_lable);
		tempTextView.setText(Html.fromHtml(ctx.getString(R.string.ps_contact_lable)));

		// Runs last because refreshForm and switchStep touch views that are only assigned above.
		this.refreshStep();
	}

	@Override
	public final void onShow() {
		super.onShow();

		// The handler is registered only while the page is shown, and onHide removes it. These
		// two calls must stay paired, or events reach a hidden page.
		EventHandler.addEventHandler(PageViewTousu.getEventTypes(), eventHandler);
		this.refreshStep();
	}

	@Override
	public final void onHide() {
		// Removing the handler first mirrors onShow, so no event reaches the page after it is
		// hidden.
		EventHandler.removeEventHandler(PageViewTousu.getEventTypes(), eventHandler);

		// Saves the draft when the page is left, so coming back through onShow shows the same
		// input.
		this.saveFormData();
		
		((HomeActivity) this.contentView.getContext()).getBackButton().setVisibility(View.VISIBLE);
	}

	/**
	 * Returns early when the panel is already in the requested state. Opening the panel fills it
	 * once from AppUtils.getIndustryList and hides the problem panel.
	 */
	private void toggleIndustryPanel(boolean show) {

		if (show && this.industryPanel.getVisibility() == View.VISIBLE) {
			return;
		}

		if (!show && this.industryPanel.getVisibility() != View.VISIBLE) {
			return;
		}

		if (show && this.industryPanel.getChildCount() <= 0) {
			ArrayList<BGTIndustryPOJO> industryList = AppUtils.getIndustryList();

			// While the industry list is not loaded, only a progress indicator is shown and the
			// panel stays closed.
			if (industryList == null) {
				((HomeActivity) this.contentView.getContext()).showDefaultProgress();
				return;
			}

			LayoutInflater inflater = LayoutInflater.from(this.contentView.getContext());

			int i = 0;
			for (BGTIndustryPOJO industry : industryList) {
				View itemView = inflater.inflate(R.layout.widget_selected_list_item, null);

				TextView tvTextView = (TextView) itemView.findViewById(R.id.item_txt);
				tvTextView.setText(industry.mName);
				tvTextView.setOnClickListener(this);
				// The industry object is the row's tag; onClick tells industry rows from problem
				// rows by this tag's type.
				tvTextView.setTag(industry);

				// The last row drops its dotted divider, e.g. with 3 industries only the row at
				// index 2 hides it.
				if (i == industryList.size() - 1) {
					itemView.findViewById(R.id.item_dot_line).setVisibility(View.GONE);
				}

				industryPanel.addView(itemView);

				i++;
			}

			this.industryPanel.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		this.problemPanel.setVisibility(View.GONE);
		this.industryPanel.setVisibility(show ? View.VISIBLE : View.GONE);

		ImageView arrow = (ImageView) contentView.findViewById(R.id.industry_arrow);

		arrow.setImageResource(show ? R.drawable.tousu_arrow_up : R.drawable.tousu_arrow_down);
	}

	final void displayIndustry() {
		this.toggleIndustryPanel(true);
	}

	final void displayProblem() {
		this.toggleProblemPanel(true);
	}

	/**
	 * Same open and close rules as the industry panel, but it needs an industry first. The toast
	 * appears only when opening.
	 */
	private void toggleProblemPanel(boolean show) {
		if (show && this.problemPanel.getVisibility() == View.VISIBLE) {
			return;
		}

		if (!show && this.problemPanel.getVisibility() != View.VISIBLE) {
			return;
		}

		if (currentTousu.mIndustryId == null) {
			// 请先选择行业
			if (show) {
				AppUtils.showToastById(R.string.error_select_industry_first);
			}

			return;
		}

		// Rows come from the problems of the industry held in industryView's tag. onClick empties
		// this panel when the industry changes, so it is rebuilt for the new industry.
		if (show && this.problemPanel.getChildCount() <= 0) {
			BGTIndustryPOJO industry = (BGTIndustryPOJO) this.industryView.getTag();
			if (industry == null) {
				// 请先选择行业
				AppUtils.showToastById(R.string.error_select_industry_first);
				return;
			}

			List<Pair2<String, String>> problemList = industry.mListProblems;

			LayoutInflater inflater = LayoutInflater.from(this.contentView.getContext());

			int i = 0;
			for (Pair2<String, String> ptPair : problemList) {
				View itemView = inflater.inflate(R.layout.widget_selected_list_item, null);

				TextView tvTextView = (TextView) itemView.findViewById(R.id.item_txt);
				tvTextView.setText(ptPair.second);
				tvTextView.setOnClickListener(this);
				tvTextView.setTag(ptPair);

				if (i == problemList.size() - 1) {
					itemView.findViewById(R.id.item_dot_line).setVisibility(View.GONE);
				}

				this.problemPanel.addView(itemView);

				i++;
			}

			this.problemPanel.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		this.industryPanel.setVisibility(View.GONE);
		this.problemPanel.setVisibility(show ? View.VISIBLE : View.GONE);

		ImageView arrow = (ImageView) contentView.findViewById(R.id.problem_arrow);
		arrow.setImageResource(show ? R.drawable.tousu_arrow_up : R.drawable.tousu_arrow_down);
	}

	private static Event[] getEventTypes() {
		return new Event[] { Event.onViewSizeChanged, Event.onGetIndustryList, Event.onGetProblemList };
	}

	/**
	 * Opening with no saved area first saves and then restores the selector's current choice, so
	 * the draft and label reflect it. Closing turns scrolling back on and re-enables the title,
	 * company, product and content fields.
	 */
	private void toggleCityPanel() {

		if (cityPanel.getVisibility() == View.GONE) {
			cityPanel.setVisibility(View.VISIBLE);
			// 恢复地区
			if (TextUtils.isEmpty(currentTousu.mArea)) {
				this.saveArea();
				this.restoreArea();
			}

			this.scrollView.postDelayed(new LockFormRunnable(this), 330);

			ImageView tvTextView = ((ImageView) contentView.findViewById(R.id.area_arrow));
			tvTextView.setImageResource(R.drawable.tousu_arrow_up);
		} else {
			cityPanel.setVisibility(View.GONE);
			scrollView.setCanTouch(true);
			this.contentTextView.setEnabled(true);
			this.productView.setEnabled(true);
			this.companyView.setEnabled(true);
			this.titleView.setEnabled(true);
			ImageView tvTextView = ((ImageView) contentView.findViewById(R.id.area_arrow));
			tvTextView.setImageResource(R.drawable.tousu_arrow_down);
		}
	}

	/**
	 * Returns true, and shows a toast, when the draft already holds five or more pictures; callers
	 * treat true as a reason to stop adding.
	 */
	private static boolean checkPicLimit() {
		if (currentTousu != null && currentTousu.mPicList != null && currentTousu.mPicList.size() >= 5) {
			AppUtils.showToastById(R.string.error_pic_limit);
			return true;
		}

		return false;
	}

	/**
	 * Title is checked before content, and focus goes to the first empty one; returns true only
	 * when both have text after trimming.
	 */
	private boolean validateRequired(boolean flagShowToast) {

		if (this.titleView.getText().toString().trim().length() == 0) {// 校验投诉标题空
			this.titleView.requestFocus();
		} else if (this.contentTextView.getText().toString().trim().length() == 0) {// 校验投诉内容空
			this.contentTextView.requestFocus();
		} else {
			return true;
		}

		if (flagShowToast) {
			AppUtils.showToastById(R.string.error_validate_form);
		}

		return false;
	}

	/**
	 * Only 1 and 2 change anything: each shows one view, swaps the header images, records mCurStep
	 * for refreshStep and moves the touch listener to the visible view. The keyboard is hidden in
	 * every case.
	 */
	private void switchStep(final int step) {

		final View stepSwitcher = contentView.findViewById(R.id.tousu_steptitle);

		final View stepOneButton = stepSwitcher.findViewById(R.id.step_one_btn);
		final View stepTwoButton = stepSwitcher.findViewById(R.id.step_two_btn);

		final ImageView aIView = (ImageView) stepSwitcher.findViewById(R.id.step_one_icon);
		final ImageView bIVIew = (ImageView) stepSwitcher.findViewById(R.id.step_two_icon);

		if (step == 1) {
			stepOneView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);

			stepOneButton.setBackgroundResource(R.drawable.step_one_selected);
			stepTwoButton.setBackgroundResource(R.drawable.step_two_default);

			aIView.setImageResource(R.drawable.tousu_step2);
			bIVIew.setImageResource(R.drawable.tousu_step2);
			currentTousu.mCurStep = 1;

			stepOneView.setOnTouchListener(new TousuKeyboardTouchListener(this));
			scrollView.setOnTouchListener(null);

		} else if (step == 2) {
			stepOneView.setVisibility(View.GONE);
			scrollView.setVisibility(View.VISIBLE);

			stepOneButton.setBackgroundResource(R.drawable.step_choosed);
			stepTwoButton.setBackgroundResource(R.drawable.step_two_selected);

			aIView.setImageResource(R.drawable.tousu_step1);
			bIVIew.setImageResource(R.drawable.tousu_step2);

			currentTousu.mCurStep = 2;
			scrollView.setOnTouchListener(new TousuRootTouchListener(this));

			stepOneView.setOnTouchListener(null);

		}

		AppUtils.hideSoftKeyboard((Activity) this.contentView.getContext());
	}

	@Override
	public void onClick(final View v) {

		final int vId = v.getId();

		final Activity activity = (Activity) this.contentView.getContext();

		if (vId == R.id.step_one_btn) {
			// Ignored unless step 2 is showing.
			if (scrollView.getVisibility() != View.VISIBLE) {
				return;
			}

			this.switchStep(1);

		} else if (vId == R.id.step_two_btn || vId == R.id.btn_submit) {

			// Ignored while step 2 is already showing; going forward needs title and content.
			if (scrollView.getVisibility() == View.VISIBLE) {
				return;
			}

			if (validateRequired(true)) {
				this.switchStep(2);
			}

		} else if (vId == R.id.voice_title || vId == R.id.voice_name || vId == R.id.voice_product || vId == R.id.voice_contact || vId == R.id.voice_company) {

			final Context ctx = this.contentView.getContext();

			AppUtils.hideSoftKeyboard((Activity) ctx);

			// A new dialog for each press; voiceTargetId records which field the result should
			// fill.
			voiceDialog = new VoiceDialog(ctx, this);
			voiceTargetId = vId;

			voiceDialog.show();

		} else if (R.id.topback == vId) {

			// Pushes a new user home page instead of popping this one.
			final UserHomePageView homePageView = new UserHomePageView(contentView.getContext(), container);
			container.pushPage(homePageView, AnimationUtils.loadAnimation(activity, R.anim.page_enter));
		} else if (R.id.tousu_add_img_album == vId) {// 选择本地图片

			Analytics.onEvent("ClickLocalPic");

			if (checkPicLimit()) {
				return;
			}

			ImageUtils.pickFromAlbum((Activity) contentView.getContext());

		} else if (R.id.tousu_add_img == vId) { // 拍照

			Analytics.onEvent("ClickTakePic");

			AppUtils.hideSoftKeyboard(activity);

			String picDir = FileStore.getPicDir();

			if (picDir == null) {
				AppUtils.showToastById(R.string.error_sd_unavaliable);
				return;
			}

			if (checkPicLimit()) {
				return;
			}

			// The timestamp makes the file name unique. The path is kept so onResult can find the
			// photo and onSaveState can save it across recreation.
			tmpPicPath = picDir + System.currentTimeMillis() + ".jpg";

			ImageUtils.takePhoto((Activity) contentView.getContext(), tmpPicPath);

		} else if (R.id.industry_selector == vId) {
			AppUtils.hideSoftKeyboard(activity);

			if (industryPanel.getVisibility() == View.VISIBLE) {
				this.toggleIndustryPanel(false);
			} else {
				this.toggleIndustryPanel(true);
			}

		} else if (R.id.problem_selector == vId) {
			AppUtils.hideSoftKeyboard(activity);

			if (problemPanel.getVisibility() == View.VISIBLE) {
				this.toggleProblemPanel(false);
			} else {
				this.toggleProblemPanel(true);
			}

		} else if (R.id.btn_submit_two == vId) {

			AppUtils.hideSoftKeyboard(activity);

			final UserInfoPOJO userInfo = UserInfoPOJO.get();

			boolean bool = true;

			// Without a logged-in user, nothing is validated and the login flow opens instead.
			if (userInfo == null) {
				// 用户没有登陆

				final UserHomePageView homePageView = new UserHomePageView(contentView.getContext(), container, (byte) 0);
				container.pushPage(homePageView, AnimationUtils.loadAnimation(activity, R.anim.page_enter));

			} else {

				// Required fields are checked in this order: title, content, product, company,
				// contact, industry. The problem type is not required.
				bool = validateRequired(false);

				if (bool) {
					if (productView.getText().toString().trim().length() == 0) {// 校验产品名称空
						productView.requestFocus();
						bool = false;
					} else if (companyView.getText().toString().trim().length() == 0) {// 校验公司名称空
						companyView.requestFocus();
						bool = false;
					} else if (contactView.getText().toString().trim().length() == 0) {// 校验联系方式空
						contactView.requestFocus();
						bool = false;
					} else if (industryView.getTag() == null) {// 校验行业
						bool = false;
					}
				}

				if (!bool) {
					// 请填写完整
					AppUtils.showToastById(R.string.error_validate_form);
				}

				if (bool) {
					// Allows an optional 3 or 4 digit prefix with an optional hyphen, then 7 or 8
					// digits, e.g. "010-12345678" and "12345678" pass but "123456" fails.
					if (!contactView.getText().toString().trim().matches("^(\\d{3,4}-?)?\\d{7,8}$")) {
						// 联系方式格式错误
						contactView.requestFocus();
						AppUtils.showToastById(R.string.error_contact_format);
						return;
					}

					// Views are copied into the draft before it is stamped and handed off.
					saveFormData();

					currentTousu.mTimestamp = System.currentTimeMillis();

					TouSuPOJO tousu = currentTousu;

					JKApp.instance.submitTouSu(tousu);
					// The page stops referencing the submitted object. The new draft keeps only
					// the area, so the next complaint starts in the same region.
					currentTousu = new TouSuPOJO();
					currentTousu.mArea = tousu.mArea;

					refreshForm();
					switchStep(1);
				}
			}

		} else if (R.id.area_selector == vId) { // 地区
			AppUtils.hideSoftKeyboard(activity);
			this.toggleCityPanel();
		} else if (R.id.item_txt == vId) { // 切换行业问题
			AppUtils.hideSoftKeyboard(activity);

			// The tag's type shows which panel the row came from; rows without a tag do nothing.
			Object tag = v.getTag();

			if (tag != null) {

				if (tag instanceof BGTIndustryPOJO) {
					BGTIndustryPOJO newChoosedIndustry = (BGTIndustryPOJO) tag;

					this.industryView.setTag(newChoosedIndustry);
					this.industryView.setText(newChoosedIndustry.mName);
					currentTousu.mIndustryId = newChoosedIndustry.mId;

					// A new industry invalidates the chosen problem type, so both the type and the
					// problem rows are cleared.
					currentTousu.mType = null;
					typeView.setText(null);
					typeView.setTag(null);

					this.industryPanel.setVisibility(View.GONE);
					this.problemPanel.removeAllViews();
					((ImageView) contentView.findViewById(R.id.industry_arrow)).setImageResource(R.drawable.tousu_arrow_down);
				} else if (tag instanceof Pair2<?, ?>) {
					@SuppressWarnings("unchecked")
					Pair2<String, String> pair = (Pair2<String, String>) tag;

					typeView.setText(pair.second);
					currentTousu.mType = pair;

					this.problemPanel.setVisibility(View.GONE);
					((ImageView) contentView.findViewById(R.id.problem_arrow)).setImageResource(R.drawable.tousu_arrow_down);
				}
			}

		} else if (R.id.widget_touch_contact == vId) {
			try {
				String phNumber = (String) v.getTag();
				// ACTION_DIAL opens the dialer with the number filled in but does not place the
				// call; if startActivity throws, a toast is shown instead.
				Intent dialIntent = new Intent();
				dialIntent.setAction(Intent.ACTION_DIAL);
				dialIntent.setData(Uri.parse("tel:" + phNumber));
				activity.startActivity(dialIntent);
			} catch (Exception e) {
				AppUtils.showToastById(R.string.error_start_call);
			}

		}
	}

	@Override
	public final void onResult(int requestCode, int resultCode, Intent data) {

		Logger.debug("result");

		// Resolves the path for either source, album or camera, using tmpPicPath for camera
		// results; an empty result adds nothing.
		String picPath = ImageUtils.getResultPath(data, requestCode, resultCode, (Activity) contentView.getContext(), this.tmpPicPath);

		if (!AppUtils.isEmptyString(picPath)) {

			// 判断投诉里面的图片是否有重复
			if (currentTousu.mPicList.contains(picPath)) {
				// 图片已经存在
				AppUtils.showToastById(R.string.error_pic_repeat);
				return;
			}

			currentTousu.mPicList.add(picPath);

			picAdapter.setItems(currentTousu.mPicList);
		}
	}

	@Override
	public final void onSaveState(final Bundle outState) {
		// The keys "curTousu" and "tmpPic" must match the ones read in onRestoreState.
		outState.putSerializable("curTousu", currentTousu);
		if (this.tmpPicPath != null) {
			outState.putString("tmpPic", this.tmpPicPath);
		}
	}

	@Override
	public final void onRestoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Replaces the static draft and refreshes the fields. The step is reapplied later,
			// when onShow calls refreshStep.
			currentTousu = (TouSuPOJO) savedInstanceState.getSerializable("curTousu");

			this.tmpPicPath = savedInstanceState.getString("tmpPic");

			refreshForm();
		}
	}

	@Override
	public void onItemClick(final AdapterView parent, final View v, final int position, final long id) {
		// Asks for confirmation before removing the picture at the tapped position; the delete
		// listener gets the dialog and that position.
		SureDialog dialog = new SureDialog(this.contentView.getContext());

		dialog.setMessage(R.string.hint_delete_img);
		dialog.setButtonClickListener(new TousuPicDeleteListener(this, dialog, position));

		dialog.show();
	}

	@Override
	public final void onVoiceResult(final String result) {

		// Results that arrive without an open dialog are dropped.
		if (voiceDialog == null) {
			return;
		}

		final int targetId = voiceTargetId;

		voiceTargetId = -1;

		if (!TextUtils.isEmpty(result)) {

			// Strips full-width and ASCII commas and full stops from the dictated text, e.g.
			// "Acme, Inc." becomes "Acme Inc".
			final String resultStr = result.replace("，", "").replace("。", "").replace(",", "").replace(".", "");

			voiceDialog = null;

			TextView dstView = null;

			if (R.id.voice_company == targetId) {
				dstView = companyView;
			} else if (R.id.voice_product == targetId) {
				dstView = productView;
			} else if (R.id.voice_title == targetId) {
				dstView = titleView;
			} else if (R.id.voice_contact == targetId) {
				dstView = contactView;
			} else if (R.id.voice_name == targetId) {
				dstView = contentTextView;
			}

			if (dstView != null) {
				dstView.setText(resultStr);
				// Saves right away so the dictated text is in the draft even if the page is hidden
				// next.
				this.saveFormData();
			}
		}
	}

	@Override
	public final void onCityChanged(BGTLocationPOJO province, BGTLocationPOJO city) {
		// The label is updated only when both ids are present and neither is "-1"; otherwise it
		// keeps its old text. The draft's area is written later by saveArea.
		if (province != null && city != null && province.mId != null && city.mId != null) {
			if (!"-1".equals(city.mId) && !"-1".equals(province.mId)) {
				this.areaView.setText(String.format("%s - %s", province.mName, city.mName));
			}
		}
	}

	@Override
	public final boolean onBackPressed() {

		// Each press closes one open panel, checked in the order industry, problem, city. It
		// returns false when none is open, so the press is handled elsewhere.
		if (this.industryPanel.getVisibility() == View.VISIBLE) {
			this.toggleIndustryPanel(false);
		} else if (this.problemPanel.getVisibility() == View.VISIBLE) {
			this.toggleProblemPanel(false);
		} else if (this.cityPanel.getVisibility() == View.VISIBLE) {
			this.toggleCityPanel();
		} else {
			return false;
		}

		return true;
	}

}

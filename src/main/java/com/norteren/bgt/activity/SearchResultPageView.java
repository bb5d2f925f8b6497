package com.norteren.bgt.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.norteren.bgt.R;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.PageViewContainer;
import com.norteren.bgt.util.AppUtils;

/**
 * Search results split into event and company tabs inside a ViewPager, titled with the keyword.
 */
class SearchResultPageView extends AbstractPageView {

	ImageView backButton;
	
	Context context;
	PageViewContainer container;
	
	String keyword;
	
	private TextView titleText;
	TextView companyTab;
	TextView eventTab;
	View slider;
	ViewPager viewPager;
	ViewGroup tabLayout;
	private SearchResultPagerAdapter pagerAdapter;
	SearchResultEventView eventView;
	SearchResultCompanyView companyView;
	
	private ViewPager.OnPageChangeListener pageChangeListener = new TabPageChangeListener(this);
	
	View.OnTouchListener touchListener = new SearchTouchListener2(this);
	
	private View.OnClickListener clickListener = new TabClickListener(this);
	
	SearchResultPageView(Context context, PageViewContainer container, String keyword) {
		this.context = context;
		this.container = container;
		this.keyword = keyword;
		
		LayoutInflater inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.activity_list, null);
		AppUtils.useSoftwareLayer(contentView);
		
		backButton = (ImageView)contentView.findViewById(R.id.button_back);
		backButton.setOnClickListener(clickListener);
		
		titleText = (TextView)contentView.findViewById(R.id.text_title);
		String text = this.context.getString(R.string.title_search_result, keyword);
		titleText.setText(text);
		
		viewPager = (ViewPager)contentView.findViewById(R.id.pager);
		tabLayout = (ViewGroup)contentView.findViewById(R.id.layout_tab);
		
		slider = contentView.findViewById(R.id.line_slider);

		eventTab = (TextView)contentView.findViewById(R.id.text_tab1);
		eventTab.setOnClickListener(clickListener);
		
		companyTab = (TextView)contentView.findViewById(R.id.text_tab2);
		companyTab.setOnClickListener(clickListener);
		
		// Posted so the tab indicator is adjusted after the tab row has been measured.
		tabLayout.post(new TabIndicatorPaddingRunnable(this));

	}

	@Override
	public final void initViews() {
	}
	
	@Override
	public final void trackPage() {
		// The pager adapter is created on the first track only; later tracks refresh the visible
		// child page.
		if(pagerAdapter == null) {
			pagerAdapter = new SearchResultPagerAdapter(this);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setOnPageChangeListener(pageChangeListener);
			eventTab.setSelected(true);
		} else {
			if(viewPager.getCurrentItem() == 0) {
				if(eventView != null) {
					eventView.trackPage();
				}
			} else {
				// Moves the slider one full width of itself to the right so it sits under the
				// second tab, and fillAfter keeps it there after the animation ends.
				TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
				anim.setFillAfter(true);
				slider.startAnimation(anim);
				if(companyView != null) {
					companyView.trackPage();
				}
			}
		}
	}

}

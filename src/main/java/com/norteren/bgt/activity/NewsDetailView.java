/*
 * One reusable article page that NewsDetailPageView fills with different items in turn. bindNews
 * stores an item and sets up the pull header and footer to preview the previous and next titles,
 * or to show fixed end-of-list text when there is none. onShow then copies the stored item's time,
 * source, title and summary into the text views, so bindNews has to come before the page is shown.
 * The owner attaches the refresh listener to refreshView.
 */
package com.norteren.bgt.activity;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTNewsPOJO;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.PageViewContainer;
import com.norteren.bgt.util.StringUtils;

class NewsDetailView extends AbstractPageView {

	private Context context;
	private PageViewContainer container;
	public PullToRefreshScrollView refreshView;
	private TextView timeView;
	private TextView sourceView;
	private TextView titleView;
	private TextView summaryView;

	private BGTNewsPOJO news;

	NewsDetailView(Context context, PageViewContainer container) {
		this.context = context;
		this.container = container;

		contentView = LayoutInflater.from(context).inflate(
				R.layout.news_detail, null);

		refreshView = (PullToRefreshScrollView) contentView
				.findViewById(R.id.news_detail_ScrollView);
		// BOTH allows pulling from the top and the bottom, which the owner uses to move to the
		// previous and next items.
		refreshView.setMode(Mode.BOTH);
		timeView = (TextView) contentView.findViewById(R.id.time);
		sourceView = (TextView) contentView.findViewById(R.id.source);
		titleView = (TextView) contentView.findViewById(R.id.title);
		summaryView = (TextView) contentView.findViewById(R.id.summary);
	}

	@Override
	public final void onHide() {

	}

	@Override
	public final void onShow() {
		super.onShow();
		// With no bound item, the text views keep whatever they held before.
		if (news != null) {
			timeView.setText(news.mTime);

			// An empty source clears the label, which may hold an earlier item's source in this
			// reused view.
			if (!TextUtils.isEmpty(news.mSource))
				sourceView.setText(context.getResources().getString(
						R.string.template_i_source, news.mSource));
			else
				sourceView.setText(null);
			// The title is treated as HTML, and a null title clears the label instead of keeping a
			// stale one.
			if (news.mTitle == null) {
				titleView.setText(null);
			} else {
				titleView.setText(Html.fromHtml(news.mTitle));
			}
			// An empty summary shows the built-in placeholder text; otherwise the text goes
			// through StringUtils.formatText with the flags false and true before display.
			if (TextUtils.isEmpty(news.mSummary)) {
				summaryView.setText(R.string.no_summary);
			} else {
				String text = StringUtils.formatText(news.mSummary, false, true);
				summaryView.setText(text);
			}
		}
	}

	/**
	 * Only stores the item and sets up the pull labels; the text views are filled later in
	 * onShow. Resets scrolling to the top because the view is reused for different items.
	 */
	public final void bindNews(BGTNewsPOJO news, String prevTitle, String nextTitle) {
		this.news = news;
		((ScrollView) refreshView.getRefreshableView()).scrollTo(0, 0);

		// getLoadingLayoutProxy(true, false) targets the top (header) layout and (false, true) the
		// bottom (footer) layout, so the previous title goes in the header and the next title in
		// the footer.
		Resources r = this.contentView.getContext().getResources();
		String text = contentView
				.getContext()
				.getResources()
				.getString(R.string.newsdetail_headerlayout_pullup_fistText);
		// With no previous item there is no arrow, the pull, release and refreshing labels all use
		// the same fixed text, and the subtitle is cleared, so pulling shows a fixed message.
		// NewsDetailPageView's bounds check keeps the position from changing.
		if (TextUtils.isEmpty(prevTitle)) {
			refreshView
					.getLoadingLayoutProxy(true, false)
					.setLoadingDrawable(
							null);
			refreshView.getLoadingLayoutProxy(true, false).setPullLabel(text);
			refreshView.getLoadingLayoutProxy(true, false).setReleaseLabel(text);
			refreshView.getLoadingLayoutProxy(true, false).setRefreshingLabel(text);
			refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(null);

		} else {
			// When there is a previous item, the header shows the arrow, the release text is
			// reused as the refreshing label, and the previous title appears as HTML in the
			// subtitle line.
			refreshView
					.getLoadingLayoutProxy(true, false)
					.setLoadingDrawable(
							contentView.getContext().getResources()
									.getDrawable(R.drawable.news_detail_arrow));

			String txtPull = r
					.getString(R.string.newsdetail_headerlayout_pullup_text);
			refreshView.getLoadingLayoutProxy(true, false).setPullLabel(txtPull);

			String txtRelease = r
					.getString(R.string.newsdetail_headerlayout_pulldown_text);
			refreshView.getLoadingLayoutProxy(true, false)
					.setReleaseLabel(txtRelease);
			 refreshView.getLoadingLayoutProxy(true, false).setRefreshingLabel(txtRelease);

			refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(
					Html.fromHtml(prevTitle));
		}

		text = contentView
				.getContext()
				.getResources()
				.getString(R.string.newsdetail_headerlayout_pulldown_fistText);
		// The footer follows the same rules for the next item, using its own fixed text and pull
		// labels.
		if (TextUtils.isEmpty(nextTitle)) {
			refreshView
					.getLoadingLayoutProxy(false, true)
					.setLoadingDrawable(
							null);
			refreshView.getLoadingLayoutProxy(false, true).setPullLabel(text);
			refreshView.getLoadingLayoutProxy(false, true).setReleaseLabel(text);
			refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel(text);
			refreshView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel(null);

		} else {
			refreshView
					.getLoadingLayoutProxy(false, true)
					.setLoadingDrawable(
							contentView.getContext().getResources()
									.getDrawable(R.drawable.news_detail_arrow));

			String txtPull = r
					.getString(R.string.news_footer_pull_label);
			refreshView.getLoadingLayoutProxy(false, true).setPullLabel(txtPull);

			String txtRelease = r
					.getString(R.string.news_footer_release_label);
			refreshView.getLoadingLayoutProxy(false, true)
					.setReleaseLabel(txtRelease);
			 refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel(txtRelease);

			refreshView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel(
					Html.fromHtml(nextTitle));
		}

	}

}

/*
 * Shows an event's detail header, made of a summary and up to six company tiles, above a
 * pull-to-refresh list of news items. onShow registers the download handler; if no event is loaded
 * yet it calls refresh, which starts EventInfoLoadTask, otherwise it rebinds the company logos
 * into the rows already built. showEventDetail fills the adapter and header from the event, and
 * toggleSummary switches the summary between full and truncated text, using the toggle button's
 * Boolean tag as the state.
 */
package com.norteren.bgt.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.Logger;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTCompanyPOJO;
import com.norteren.bgt.pojo.BGTEventDetailPOJO;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.PageViewContainer;
import com.norteren.bgt.ui.WidgetTip;
import com.norteren.bgt.ui.WidgetTip.OnButtonClickListener;
import com.norteren.bgt.util.BitmapUtils;
import com.norteren.bgt.util.ListBaseAdapter;
import com.norteren.bgt.util.StringUtils;

import java.util.ArrayList;

/**
 * Helper listeners and tasks receive this view and reach its package-private fields directly.
 */
class EventDetailInfoView extends AbstractPageView {
    private final long cacheDuration = 24 * 60 * 60 * 1000;
    private ArrayList companies;
    /**
     * Null until a load sets it; onShow and hasEvent both treat null as "not loaded yet".
     */
    BGTEventDetailPOJO event;
    Context context;
    PullToRefreshListView listView = null;
    WidgetTip tip;
    private EventHandler eventHandler = new EventInfoDownloadHandler(this);
    private View headerView;
    ListBaseAdapter adapter = new NewsListAdapter(this);
    private AdapterView.OnItemClickListener itemClickListener = new NewsListItemClickListener(this);
    private OnButtonClickListener buttonListener = new EventDetailButtonListener(this);
    PageViewContainer pageContainer;
    String eventId;

    TextView summaryText;
    TextView toggleButton;
    ViewGroup companyGroup;
    ViewGroup companyContainer;

    EventDetailInfoView(Context context, PageViewContainer pageContainer, String eventId) {
        this.context = context;
        this.pageContainer = pageContainer;
        LayoutInflater inflater = LayoutInflater.from(context);
        this.eventId = eventId;
        contentView = inflater.inflate(R.layout.fragment_event_detail, null);
        tip = (WidgetTip) contentView.findViewById(R.id.page_tip);
        tip.setOnButtonClickListener(buttonListener);

        listView = (PullToRefreshListView) contentView.findViewById(R.id.event_list);
        listView.setMode(Mode.BOTH);

        headerView = inflater.inflate(R.layout.event_detail_info, null);
        summaryText = (TextView) headerView.findViewById(R.id.event_info_summary);

        toggleButton = (TextView) headerView.findViewById(R.id.event_info_summary_toggle);
        companyGroup = (ViewGroup) headerView.findViewById(R.id.event_company_group);
        companyContainer = (ViewGroup) headerView.findViewById(R.id.event_company_container);

        ListView refreshableView = listView.getRefreshableView();
        // The header goes in before setAdapter so it shows on older platform ListViews.
        refreshableView.addHeaderView(headerView);
        refreshableView.setCacheColorHint(Color.TRANSPARENT);
        refreshableView.setScrollingCacheEnabled(false);
        listView.setAdapter(adapter);

        companies = new ArrayList();
    }

    @Override
    public final void onShow() {
        super.onShow();
        //注册事件
        EventHandler.addEventHandler(getEventTypes(), eventHandler);

        //如果不需要刷新数据
        if (event != null) {
            // The loop is bounded by the child count, which showEventDetail caps at six, so index
            // i matches the same entry in mListCompany.
            for (int i = 0; i < companyContainer.getChildCount(); i++) {
                BGTCompanyPOJO company = (BGTCompanyPOJO) event.mListCompany.get(i);
                ImageView imageView = (ImageView) companyContainer.getChildAt(i).findViewById(R.id.image);
                // Reloads each logo into the ImageView already in its row; the rows are kept and
                // not rebuilt.
                loadImage(company.mPicURL, company.getPicPath(), imageView);
            }

        } else {
            refresh();
        }
    }

    @Override
    public final void onHide() {
        EventHandler.removeEventHandler(getEventTypes(), eventHandler);
    }

    private static Event[] getEventTypes() {
        return new Event[] { Event.onDownloadOK };
    }

    public final boolean hasEvent() {
        return event != null;
    }

    /**
     * Hands the URL and the local path to BitmapUtils, which binds the image to iv; the returned
     * bitmap is used only for the debug log.
     */
    static void loadImage(final String id, final String picPath, final ImageView iv) {
        final Bitmap bmp = BitmapUtils.loadBitmapInto(id, picPath, iv, true);
        Logger.debug("get bmp: " + (bmp != null));
    }

    final void refresh() {
        // The tip state depends on whether an event is already on screen; the load task starts in
        // both cases.
        if (event == null) {
            tip.setState(8);
        } else {
            tip.show();
        }

        JKApp.runTask(new EventInfoLoadTask(this));
    }

    /**
     * Opens a link of the event text in the in-app web page.
     */
    final void doLinkClick(String url) {
        // Each link pushes a new WebViewPageView onto the container stack.
        pageContainer.pushPage(new WebViewPageView(context, pageContainer, url));
    }

    /*
     * 在完整摘要和截断摘要之间切换
     */
    static void toggleSummary(EventDetailInfoView view, String summary) {
        // A true tag means the text is truncated, so a click shows the full text and stores false;
        // the tag must be set first, since unboxing a null tag throws.
        if ((Boolean) view.toggleButton.getTag()) {
            view.summaryText.setText(summary);
            view.toggleButton.setTag(Boolean.valueOf(false));
            view.toggleButton.setText(R.string.collapse);
        } else {
            // Truncates to 100 display units, the same limit showEventDetail uses.
            view.summaryText.setText(StringUtils.ellipsize(summary, Integer.valueOf(100)));
            view.toggleButton.setTag(Boolean.valueOf(true));
            view.toggleButton.setText(R.string.expand);
        }
    }

    /*
     * 显示活动详情：新闻列表、摘要和最多6个公司
     */
    static void showEventDetail(EventDetailInfoView view) {
        view.adapter.setItems(view.event.mListNews);
        if (!TextUtils.isEmpty(view.event.mSummary)) {
            view.summaryText.setVisibility(View.VISIBLE);
            // HTML markup is stripped through Html.fromHtml before formatting, so the length check
            // below counts plain text.
            String summary = StringUtils.formatText(Html.fromHtml(view.event.mSummary).toString(), false, false);
            // Only summaries longer than 100 get truncation and a toggle; for example, length 150
            // shows ellipsized text with the expand label, while length 80 shows in full and the
            // toggle is left untouched.
            if (StringUtils.getDisplayLength(summary) > 100) {
                view.summaryText.setText(StringUtils.ellipsize(summary, Integer.valueOf(100)));
                view.toggleButton.setVisibility(View.VISIBLE);
                view.toggleButton.setTag(Boolean.valueOf(true));
                // The button and the summary text each get their own listener carrying the full
                // summary, so tapping either one toggles it.
                view.toggleButton.setOnClickListener(new SummaryToggleClickListener(view, summary));
                view.summaryText.setOnClickListener(new SummaryToggleClickListener(view, summary));
            } else {
                view.summaryText.setText(summary);
            }
        }
        // Expects mListCompany to be non-null; an empty list hides the whole company group.
        if (view.event.mListCompany.size() == 0) {
            view.companyGroup.setVisibility(View.GONE);
        } else {
            view.companyGroup.setVisibility(View.VISIBLE);
            // Clears old rows so that calling this again does not duplicate tiles.
            view.companyContainer.removeAllViews();
            // At most six tiles; for example, nine companies show only the first six.
            for (int i = 0; i < view.event.mListCompany.size() && i < 6; i++) {
                BGTCompanyPOJO company = (BGTCompanyPOJO) view.event.mListCompany.get(i);
                View item = View.inflate(view.context, R.layout.widget_item_company, null);
                ((TextView) item.findViewById(R.id.tv_event_detail_info_header_company_name)).setText(company.mName);
                ImageView imageView = (ImageView) item.findViewById(R.id.image);
                loadImage(company.mPicURL, company.getPicPath(), imageView);
                item.setOnClickListener(new EventInfoCompanyClickListener(view, company));
                view.companyContainer.addView(item);
            }
        }
    }

}

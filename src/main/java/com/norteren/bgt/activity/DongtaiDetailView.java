/*
 * Shows one BGTDongTaiPOJO as a header above a pull-to-refresh comment list. The constructor
 * inflates the page and header and wires helper adapters and listeners, each of which receives
 * this view. onShow marks the item read and registers eventHandler for onDownloadOK. When
 * cachedRect is null it also fills the header, starts DongtaiDetailLoadTask and loads the first
 * comment page; when cachedRect is set it only restores that region on the pager. onHide removes
 * the handler, and clear() plus setDongtai prepare the same instance for another item.
 */
package com.norteren.bgt.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.R;
import com.norteren.bgt.ScreenInfo;
import com.norteren.bgt.pojo.BGTDongTaiCommentPOJO;
import com.norteren.bgt.pojo.BGTDongTaiPOJO;
import com.norteren.bgt.pojo.BGTIndustryPOJO;
import com.norteren.bgt.pojo.BGTLocationPOJO;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.CustomViewPager;
import com.norteren.bgt.ui.HorizontalListView;
import com.norteren.bgt.ui.PageViewContainer;
import com.norteren.bgt.ui.WidgetTip;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.FileStore;
import com.norteren.bgt.util.ListBaseAdapter;
import com.norteren.bgt.util.Prefs;
import com.norteren.bgt.util.SettingKey;
import com.norteren.bgt.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情
 */
@SuppressWarnings("unchecked")
class DongtaiDetailView extends AbstractPageView {
    /**
     * The item on screen; when null, onShow skips the header fill but still starts both load tasks
     * with a null item.
     */
    BGTDongTaiPOJO dongtai;

    /**
     * While non-null, onShow skips rebuilding and reloading and only hands this region back to the
     * pager; clear() is the shown code that resets it.
     */
    Rect cachedRect;
    View headerView;
    /**
     * One shared instance, so the removal in onHide matches the registration made in onShow.
     */
    private EventHandler eventHandler = new DongtaiDownloadHandler(this);
    PullToRefreshListView listView;
    private TextView companyText;
    private TextView nameText;
    private TextView timeText;
    private TextView locationText;
    private View locationRow;
    private TextView industryText;
    private View industryRow;
    private TextView contentText;
    private TextView countText;
    private View divider;
    /**
     * Starts hidden in the constructor and is package-private so helper classes can change it
     * after data arrives.
     */
    View hiddenRow;
    HorizontalListView picList;
    Dialog imageDialog;

    /**
     * 评论列表是否可以加载
     */
    boolean loadEnabled = true;

    /**
     * These helpers are built during field initialization, which runs before the constructor body,
     * so the views they reach through this page are still null at that moment.
     */
    ListBaseAdapter commentAdapter = new DongtaiCommentAdapter(this);
    ListBaseAdapter picAdapter = new DongtaiPhotoAdapter(this);
    View.OnClickListener clickListener = new DongtaiHeaderClickListener(this);
    private AbsListView.OnScrollListener scrollListener = new DongtaiScrollListener(this);
    private PageViewContainer pageContainer;
    CustomViewPager pager;
    WidgetTip tip;

    DongtaiDetailView(Context context, PageViewContainer pageContainer, CustomViewPager pager, BGTDongTaiPOJO dongtai) {
        this.pageContainer = pageContainer;
        this.pager = pager;

        // contentView is the inherited root that the page container displays; the header is
        // inflated separately and attached to the list below.
        contentView = View.inflate(context, R.layout.dongtai_detail_page, null);
        AppUtils.useSoftwareLayer(contentView);

        this.dongtai = dongtai;

        headerView = View.inflate(context, R.layout.dongtai_detail, null);
        // The top bar shares clickListener with the other header actions handled by
        // DongtaiHeaderClickListener.
        headerView.findViewById(R.id.teach_detail_top_bar).setOnClickListener(clickListener);

        listView = (PullToRefreshListView) contentView.findViewById(R.id.listView);
        // Both pull directions are enabled; DongtaiRefreshListener decides what each one does.
        listView.setMode(Mode.BOTH);
        listView.setOnRefreshListener(new DongtaiRefreshListener(this));
        ListView refreshableView = listView.getRefreshableView();
        // The header is added before setAdapter, which older platform ListViews require for
        // headers to appear.
        refreshableView.addHeaderView(headerView);
        refreshableView.setCacheColorHint(Color.TRANSPARENT);
        refreshableView.setScrollingCacheEnabled(false);
        refreshableView.setOnScrollListener(scrollListener);
        listView.setAdapter(commentAdapter);
        // getLoadingLayoutProxy(true, false) selects only the start-side layout, so the top pull
        // shows no drawable or labels while the end-side loading view keeps its defaults.
        listView.getLoadingLayoutProxy(true, false).setLoadingDrawable(null);
        listView.getLoadingLayoutProxy(true, false).setPullLabel(null);
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel(null);
        listView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(null);
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel(null);

        locationText = (TextView) headerView.findViewById(R.id.teach_detail_sk_location);
        locationRow = headerView.findViewById(R.id.teach_detail_sk_location_row);

        industryText = (TextView) headerView.findViewById(R.id.teach_detail_sk_industry);
        industryRow = headerView.findViewById(R.id.teach_detail_sk_industry_row);

        nameText = (TextView) headerView.findViewById(R.id.teach_detail_people_name);
        timeText = (TextView) headerView.findViewById(R.id.teach_detail_created_time);
        companyText = (TextView) headerView.findViewById(R.id.teach_detail_sk_company);
        contentText = (TextView) headerView.findViewById(R.id.teach_detail_content);
        countText = (TextView) headerView.findViewById(R.id.teach_detail_comment_count);
        divider = headerView.findViewById(R.id.teach_detail_divider);
        hiddenRow = headerView.findViewById(R.id.teach_detail_hidden_view);
        picList = (HorizontalListView) headerView.findViewById(R.id.teach_detail_picture_list);
        // The picture strip and hidden row stay GONE until loaded data shows them.
        picList.setVisibility(View.GONE);
        hiddenRow.setVisibility(View.GONE);
        picList.setAdapter(picAdapter);
        picList.setOnItemClickListener(new DongtaiItemClickListener(this));

        tip = (WidgetTip) contentView.findViewById(R.id.page_tip);
        // clear() puts the tip back into this same state.
        tip.setState(8);
    }

    @Override
    public final void onShow() {
        super.onShow();
        if (dongtai != null) {
            // Marks the item read, then writes the whole ScreenInfo.readDongtai collection through
            // FileStore so the read marks are stored, not only held in memory.
            AppUtils.markDongtaiRead(dongtai.mId);
            FileStore.saveObject(FileStore.BAOGUANG_HAS_READ_KEY, ScreenInfo.readDongtai);
        }
        //显示提示,仅一次
        if (!Prefs.getInstance().getBoolean(SettingKey.hasShowDongtaiDetail, false)) {
            ((HomeActivity) contentView.getContext()).showHomeTip(SettingKey.hasShowDongtaiDetail);
        }

        //注册事件
        EventHandler.addEventHandler(getEventTypes(), eventHandler);
        // A null cachedRect means the first show after construction or after clear(), so the page
        // is built from scratch.
        if (cachedRect == null) {
            // Clears any pager region left by a previous show before the header is rebuilt.
            pager.setRect(null);

            //先初始化视图
            if (dongtai != null) {
                tip.show();
                String content = StringUtils.formatText(dongtai.mContent, false, true);
                contentText.setText(content);
                nameText.setText(dongtai.mUserName);
                // String concatenation turns a null company or product name into the text "null".
                companyText.setText(dongtai.mCompanyName + " - " + dongtai.mProductName);
                timeText.setText(AppUtils.formatDate(dongtai.mTimestamp));
                divider.setVisibility(View.GONE);
                // The location row needs both ids non-empty and both lookups found; for example, a
                // province found but a city missing still hides the row.
                if (!TextUtils.isEmpty(dongtai.mProvId) && !TextUtils.isEmpty(dongtai.mCityId)) {
                    //有地区信息,显示地区信息
                    BGTLocationPOJO prov = AppUtils.findLocationById(dongtai.mProvId, false);
                    BGTLocationPOJO city = AppUtils.findLocationById(dongtai.mCityId, true);
                    if (prov == null || city == null) {
                        locationRow.setVisibility(View.GONE);
                    } else {
                        locationRow.setVisibility(View.VISIBLE);
                        locationText.setText(prov.mName + " - " + city.mName);
                    }
                } else {
                    locationRow.setVisibility(View.GONE);
                }

                // Same pattern as location: the industry row is shown only for a non-empty id that
                // findIndustryById resolves.
                if (TextUtils.isEmpty(dongtai.mIndustryId)) {
                    industryRow.setVisibility(View.GONE);
                } else {
                    BGTIndustryPOJO industry = AppUtils.findIndustryById(dongtai.mIndustryId);
                    if (industry == null) {
                        industryRow.setVisibility(View.GONE);
                    } else {
                        industryRow.setVisibility(View.VISIBLE);
                        industryText.setText(industry.mName);
                    }
                }
            }
            // Runs even when dongtai is null, since the null check above guards only the header
            // fill.
            JKApp.runTask(new DongtaiDetailLoadTask(this, dongtai));

            // load comment
            loadEnabled = true;
            // loadEnabled is reset just before, so an earlier disable cannot block this first-page
            // load.
            loadData(false);
        } else {
            // A cached show reuses the existing header and comments without starting any task.
            pager.setRect(cachedRect);
        }
    }

    /**
     * Unregisters the download handler added in onShow, so the two calls must stay paired or
     * the handler piles up.
     */
    @Override
    public final void onHide() {
        EventHandler.removeEventHandler(getEventTypes(), eventHandler);
    }

    /**
     * Builds a new array on each call; onShow and onHide pass the same event list, so registration
     * and removal match.
     */
    private static Event[] getEventTypes() {
        return new Event[] { Event.onDownloadOK };
    }

    /**
     * Only replaces the field; the header is refilled at the next onShow only if cachedRect is
     * null, so clear() normally comes first.
     */
    public final void setDongtai(BGTDongTaiPOJO dongtai) {
        this.dongtai = dongtai;
    }

    /**
     * Resets the page for reuse: dropping cachedRect makes the next onShow rebuild the header
     * and reload comments instead of restoring the cached pager region.
     */
    public final void clear() {
        dongtai = null;
        // A null item list is allowed here because addComment creates a list when the adapter has
        // none.
        commentAdapter.setItems(null);
        cachedRect = null;
        picList.setVisibility(View.GONE);
        tip.setState(8);
    }

    /**
     * 向列表中添加评论
     */
    public final void addComment(BGTDongTaiCommentPOJO comment) {
        // The new comment is inserted at index 0 so the newest is first; the list may be the
        // adapter's own, changed in place, then set back and notified so the view redraws.
        List<BGTDongTaiCommentPOJO> items = commentAdapter.getItems();
        if (items == null) {
            items = new ArrayList<BGTDongTaiCommentPOJO>();
        }
        items.add(0, comment);
        commentAdapter.setItems(items);
        commentAdapter.notifyDataSetChanged();
    }

    /*
     * 加载评论数据。
     * isAppend表示是否是加载更多评论。
     */
    private void loadData(boolean isAppend) {
        // When loadEnabled is false no task starts, and the pull indicator is not completed here.
        if (loadEnabled) {
            JKApp.runTask(new DongtaiCommentLoadTask(this, dongtai, isAppend));
        }
    }

    /*
     * 全屏显示图片，从position开始
     */
    static void showImageDialog(DongtaiDetailView view, int position) {
        // Each call builds a new ViewPager and Dialog and replaces the imageDialog reference from
        // any earlier call.
        Context context = view.contentView.getContext();
        ViewPager imagePager = new ViewPager(context);
        imagePager.setId(R.id.view_pager);
        view.imageDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar);
        view.imageDialog.setContentView(imagePager);
        imagePager.setAdapter(new DongtaiImageAdapter(view));
        // The position is set after the adapter, so the index refers to DongtaiImageAdapter's
        // pages.
        imagePager.setCurrentItem(position);
        view.imageDialog.show();
    }

    /**
     * Static entry point for helpers to request the next comment page, which goes through the same
     * loadEnabled gate.
     */
    static void loadMoreComments(DongtaiDetailView view) {
        view.loadData(true);
    }
}

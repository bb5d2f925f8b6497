/*
 * Shows what the user follows as a four-group pull-to-refresh expandable list: events, companies,
 * news and a personal feed. Each group owns a list plus loading, loaded and expanded flags at the
 * same index. loadGroup starts a GuanZhuLoadTask for one group, and parseList turns the returned
 * JSON into that group's item type. onShow loads every empty flagged group, then registers for
 * download events until onHide. Clicks either expand a group or start a task that cancels
 * following an item, with a progress dialog shown on the home activity.
 */
package com.norteren.bgt.activity;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTCompanyPOJO;
import com.norteren.bgt.pojo.BGTDongTaiPOJO;
import com.norteren.bgt.pojo.BGTEventItemPOJO;
import com.norteren.bgt.pojo.BGTNewsPOJO;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.PageViewContainer;
import com.norteren.bgt.util.UrlUtils;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

/**
 * 我关注的人 -第一页
 */
class UserInfoGuanZhuPageView extends AbstractPageView implements OnClickListener {
    /**
     * 回调
     */
	PageViewContainer container;

    /**
     * 页面显示的元素
     */
    private PullToRefreshExpandableListView listView;
    BaseExpandableListAdapter adapter;

    private EventHandler eventHandler;

    /**
     * 数据
     */
    private List companyList = new LinkedList();; // 公司动态
    private List newsList = new LinkedList();; // 百事直播
    private List eventList = new LinkedList();; // 活动
    private List dongtaiList = new LinkedList();; // 个人动态
    /**
     * Order here is the group order: 0 events, 1 company, 2 news, 3 personal feed. buildUrl and
     * the flag arrays are indexed the same way.
     */
    List[] listsByGroup; // 所有数据
    boolean[] loadingFlags = new boolean[4]; // 各组true为正在加载
    boolean[] loadedFlags = new boolean[4]; // 各组数据是否为首次加载
    boolean[] expandedFlags = new boolean[4]; // 各组loading完是否展开

    /**
     * 构造方法
     */
    UserInfoGuanZhuPageView(Context context, PageViewContainer _container) {
        adapter = new GuanZhuExpandableAdapter(this);
        eventHandler = new GuanZhuDownloadListener(this);
        container = _container;
        // The array holds the same list objects as the fields, so anything added to a field list
        // is seen through listsByGroup, including the sizes buildUrl reads.
        listsByGroup = new List[] { eventList, companyList, newsList, dongtaiList };
        // 构造函数，完成初始化
        LayoutInflater inflater = LayoutInflater.from(context);

        // 构造列表，默认全部折叠
        listView = (PullToRefreshExpandableListView) inflater.inflate(R.layout.introwork_list, null);
        listView.setMode(Mode.BOTH);
        ExpandableListView list = listView.getRefreshableView();
        list.setAdapter(adapter);
        list.setSelector(R.drawable.bg_trans);
        list.setGroupIndicator(null);
        list.setDividerHeight(0); // 去掉折叠时的两条线

        // All four groups start collapsed, idle and not expanded. loadedFlags starts true, which
        // lets the first onShow load every group.
        for (int i = 0; i < 4; i++) {
            list.collapseGroup(i);
            loadingFlags[i] = false;
            expandedFlags[i] = false;
            loadedFlags[i] = true; // 各组初始未加载过
        }
        list.setScrollingCacheEnabled(false);
        list.setFadingEdgeLength(0);

        list.setOnChildClickListener(new GuanZhuChildClickListener(this));

        contentView = listView;
    }

    /**
     * 按类型解析数据
     */
    static List parseList(int type, String json) throws JSONException {
        // The type is the group index: 1 company, 0 events, 2 news, any other value personal
        // feed.
        return 1 == type ? BGTCompanyPOJO.parseForUserInfo(json)
                : type == 0 ? BGTEventItemPOJO.parseForUserInfo(json)
                : 2 == type ? BGTNewsPOJO.parseForUserInfo(json) : BGTDongTaiPOJO.parseForUserInfo(json);
    }

    /**
     * 生成某组下一页数据的请求地址
     */
    final String buildUrl(int group) {
        // Maps the group index to the request type: group 0 sends 1, group 1 sends 3, group 2
        // sends 2 and group 3 sends 0. The start offset is the group's current size and the page
        // size is 10, so a group holding 20 items asks for items starting at 20.
        int type = (new int[] { 1, 3, 2, 0 })[group];
        int start = listsByGroup[group].size();
        return UrlUtils.build(String.format("http://app.example/api/userAttention?type=%d&start=%d&limit=%d",
                Integer.valueOf(type), Integer.valueOf(start), Integer.valueOf(10)));
    }

    /**
     * 加载数据
     * 
     * @param group
     * @param refresh
     */
    final void loadGroup(int group, boolean refresh) {
        // Each group has its own flag, so different groups can load at the same time but one group
        // never runs two tasks. The adapter is notified after the task is queued.
        if (!loadingFlags[group]) {
            loadingFlags[group] = true;
            JKApp.instance.runTask(new GuanZhuLoadTask(this, group, refresh));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 整个界面 显示 事件注册
     */
    @Override
    public final void onShow() {
        super.onShow();
        // Only groups that are both empty and still flagged load here, so returning to the page
        // does not refetch groups that already have items.
        for (int i = 0; i < listsByGroup.length; i++) {
            if (loadedFlags[i] && listsByGroup[i].size() == 0)
                loadGroup(i, false);
        }
        adapter.notifyDataSetChanged();
        // Registration happens after the load requests, and onHide removes the same single event
        // type.
        EventHandler.addEventHandler(getEventTypes(), eventHandler);
    }

    /**
     * 整个界面 隐藏 事件注销
     */
    @Override
    public final void onHide() {
        EventHandler.removeEventHandler(getEventTypes(), eventHandler);
    }

    private static Event[] getEventTypes() {
        return new Event[] { Event.onDownloadOK };
    }

    /**
     * 点击事件：展开/收起分组，或取消关注
     */
	@Override
	public void onClick(View v) {
		int id = v.getId();
        if (R.id.iv_title_btn == id) {
            int group = (Integer) v.getTag();
            // If the group is already expanded, only its flag flips and the list is left as it is.
            // Otherwise the group is expanded and its flag set to true.
            ExpandableListView list = listView.getRefreshableView();
            if (list.isGroupExpanded(group))
                expandedFlags[group] = !expandedFlags[group];
            else {
                list.expandGroup(group);
                expandedFlags[group] = true;
            }
            adapter.notifyDataSetChanged();
        } else if (R.id.iv_btn == id) { // 取消关注
            Pair pos = getTagPosition(v);
            int group = (Integer) pos.first;
            int child = (Integer) pos.second;
            // The context is cast to HomeActivity to show the progress dialog. The cancel task
            // gets group and child from the row tag; both are -1 when the tag is missing or of
            // another type.
            HomeActivity an = (HomeActivity) contentView.getContext();
            an.showProgress(an.getResources().getString(R.string.cancel_follow));
            JKApp.instance.runTask(new CancelAttentionTask(this, group, child));
        }
	}
	
    /**
     * Reads the positions from a News or Company view holder tag. Any other non-null tag also
     * yields (-1, -1), the same pair the null check returns early.
     */
    static Pair getTagPosition(View v) {
        int group = -1;
        int child = -1;
        Object tag = v.getTag();
        if (tag == null)
            return new Pair(-1, -1);

        Pair pos;
        if (tag instanceof NewsViewHolder) {
            NewsViewHolder c = (NewsViewHolder) tag;
            group = c.groupPosition;
            child = c.childPosition;
        } else if (tag instanceof CompanyViewHolder) {
            CompanyViewHolder gt = (CompanyViewHolder) tag;
            group = gt.groupPosition;
            child = gt.childPosition;
        }
        pos = new Pair(group, child);

        return pos;
    }


}

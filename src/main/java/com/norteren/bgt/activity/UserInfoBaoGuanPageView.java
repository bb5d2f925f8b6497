/*
 * Shows the user's own complaints in a pull-to-refresh expandable list with two groups, and tracks
 * which child rows are selected in each group. The data comes from ComplaintManager's list.
 * loadData starts a background BaoGuanLoadTask guarded by the loading flag, and hideLoading clears
 * that flag and ends the refresh indicator when the task is done. onShow registers the handler for
 * download and complaint-list events, and onHide removes the same types. Clicking a status icon
 * opens a status dialog, and clicking a row button toggles that row's selection.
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
import com.norteren.bgt.complaint.ComplaintManager;
import com.norteren.bgt.pojo.BGTDongTaiPOJO;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.PageViewContainer;
import com.norteren.bgt.util.BaoGuangStatusDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 个人中心我报关的投诉
 */
class UserInfoBaoGuanPageView extends AbstractPageView implements OnClickListener {
    /**
     * 回调
     */
	PageViewContainer container;

    /**
     * 界面元素
     */
    View footerView;
    PullToRefreshExpandableListView mylistView;
    BaseExpandableListAdapter adapter;
    /**
     * Holds one set per group, containing the selected child positions as Integer values. Indexes
     * 0 and 1 match the two groups the constructor collapses.
     */
    Set[] selectedChildren = new HashSet[2];

    /**
     * 数据
     */
    List unusedList = null;
    List dongTaiList = null;
    boolean loading = false;
    boolean firstLoad = true;

    private EventHandler eventHandler;

    /**
     * 构造函数
     */
    UserInfoBaoGuanPageView(Context context, PageViewContainer _container) {
        adapter = new UserInfoBaoGuanAdapter(this);
        eventHandler = new BaoGuanToushuListener(this);
        container = _container;

        LayoutInflater inflater = LayoutInflater.from(context);
        mylistView = (PullToRefreshExpandableListView) inflater.inflate(R.layout.introwork_list, null);
        mylistView.setMode(Mode.BOTH);
        ExpandableListView list = mylistView.getRefreshableView();
        list.setAdapter(adapter);
        list.setSelector(R.drawable.bg_trans);
        list.setGroupIndicator(null);
        list.setDividerHeight(0);
        list.setScrollingCacheEnabled(false);
        list.setFadingEdgeLength(0);
        // The loop count of 2 must match the length of selectedChildren. Each set is created here,
        // so onClick can rely on it being non-null.
        for (int i = 0; i < 2; i++) {
            list.collapseGroup(i);
            selectedChildren[i] = new HashSet();
        }
        list.setOnChildClickListener(new BaoGuanChildClickListener(this));
        contentView = mylistView;
    }

    /**
     * 重新加载数据到listview
     */
    final void reloadData() {
        // 数据
        dongTaiList = ComplaintManager.getInstance().getList();
        adapter.notifyDataSetChanged();
    }

    /**
     * 加载数据
     * 
     * @param refresh
     */
    void loadData(boolean refresh) {
        if (!loading) {
            loading = true;
            // A second call while loading is true is ignored, so at most one load task runs at a
            // time.
            adapter.notifyDataSetChanged();
            JKApp.instance.runTask(new BaoGuanLoadTask(this, refresh));
        }
    }

    /**
     * Takes the page explicitly. It must run after a load task finishes; otherwise loading stays
     * true and every later loadData call does nothing.
     */
    static void hideLoading(UserInfoBaoGuanPageView page) {
        page.loading = false;
        page.mylistView.onRefreshComplete();
    }

    /**
     * 页面销毁
     */
    @Override
    public final void onHide() {
        // Called when the page is hidden; it removes the same event types onShow registered, so
        // no handler is left behind.
        EventHandler.removeEventHandler(getEventTypes(), eventHandler);
    }

    /**
     * 页面显示 注册事件，加载投诉
     */
    @Override
    public final void onShow() {
        super.onShow();
        // Handlers are registered first. A load then starts only when group 0 holds at most one
        // child: 0 or 1 children triggers loadData(false), while 2 skips it. reloadData then reads
        // the manager's current list either way.
        EventHandler.addEventHandler(getEventTypes(), eventHandler);

        // 如有必要，加载数据
        if (adapter.getChildrenCount(0) <= 1)
            loadData(false);
        // 重新加载数据
        reloadData();
    }

    private static Event[] getEventTypes() {
        // A fresh array with the same two events is built for both add and remove, so registering
        // and unregistering cover the same types.
        return new Event[] { Event.onDownloadOK, Event.onToushuListChanged };
    }

    // 状态按钮点击：显示状态说明，或切换条目的选中状态
	@Override
	public void onClick(View v) {
		int id = v.getId();
        if (R.id.iv_handle_rate == id) {
            // Status icons carry their item as the tag. The dialog only opens when both the item
            // and its status are non-null.
            BGTDongTaiPOJO pojo = (BGTDongTaiPOJO) v.getTag();
            if (pojo != null) {
                if (pojo.mStatus != null)
                    BaoGuangStatusDialog.show(pojo.mStatus, contentView.getContext());
            }
        } else if (R.id.iv_btn == id || R.id.title_container == id) {
            // Row buttons carry a Pair of group and child positions. The child is autoboxed again
            // as the set key, so Integer equality decides membership.
            Pair pos = (Pair) v.getTag();
            int group = (Integer) pos.first;
            int child = (Integer) pos.second;

            if (selectedChildren[group].contains(child))
                selectedChildren[group].remove(child);
            else
                selectedChildren[group].add(child);

            adapter.notifyDataSetChanged();
        }	
	}
	

}

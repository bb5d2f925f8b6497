/*
 * Lists the user's messages in a pull-to-refresh list with a white header row, fed by
 * MyMessageAdapter. loadMessages shows the refresh indicator and starts a MyMessageLoadTask unless
 * one is already running, and hideLoading later clears the flag and stops the indicator. onShow
 * only loads when the adapter has no items, and onHide does nothing.
 */
package com.norteren.bgt.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.R;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.util.ListBaseAdapter;

import java.util.List;

/**
 * 个人中心——我的消息
 */
class UserInfoMyMessageView extends AbstractPageView {
    /**
     * 页面元素
     */
    View headerView;
    PullToRefreshListView listView;
    View placeholderView;
    ListBaseAdapter messageAdapter = new MyMessageAdapter(this);

    /**
     * 数据
     */
    List messages; // 底层数据
    boolean loading = false; // 数据加载中
    boolean firstLoad = true; // 是否初次加载

    /**
     * 构造函数
     */
    UserInfoMyMessageView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        listView = (PullToRefreshListView) inflater.inflate(R.layout.profile_mymessage, null);
        listView.setMode(Mode.BOTH);
        // These three calls target only the end (pull-up) loading layout, removing its pull label,
        // last-updated label and loading drawable.
        listView.getLoadingLayoutProxy(false, true).setPullLabel(null);
        listView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel(null);
        listView.getLoadingLayoutProxy(false, true).setLoadingDrawable(null);
        ListView list = listView.getRefreshableView();
        list.setSelector(R.drawable.bg_trans);
        list.setDividerHeight(1);
        list.setDivider(context.getResources().getDrawable(R.drawable.list_divider));
        list.setScrollingCacheEnabled(false);
        list.setFadingEdgeLength(0);
        headerView = inflater.inflate(R.layout.listadapter_background, null);
        headerView.setBackgroundColor(0xffffffff);
        // The header is added before setAdapter, as ListView required on older platform versions.
        list.addHeaderView(headerView);
        list.setAdapter(messageAdapter);
        list.setOnItemClickListener(new MyMessageItemClickListener(this));

        contentView = listView;
    }

    /**
     * 界面显示
     */
    @Override
    public final void onShow() {
        super.onShow();
        if (!messageAdapter.hasItems())
            loadMessages(false);
    }

    /**
     * 加载消息
     * 
     * @param refresh
     */
    void loadMessages(boolean refresh) {
        if (!loading) {
            loading = true;
            // setRefreshing shows the indicator from code, so a load started by onShow looks the
            // same as a pulled refresh.
            listView.setRefreshing();
            messageAdapter.notifyDataSetChanged();
            JKApp.instance.runTask(new MyMessageLoadTask(this, refresh));
        }
    }

    static void hideLoading(UserInfoMyMessageView page) {
        page.loading = false;
        page.listView.onRefreshComplete();
    }

    /**
     * 界面隐藏
     */
    @Override
    public final void onHide() {

    }
}

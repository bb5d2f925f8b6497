/*
 * Lays out adapter items as a vertical staggered grid. Each new item goes to the currently
 * shortest column, so columns of items with different heights grow unevenly. Only items that cross
 * the visible area keep an attached child view. A full layout pass places items from the top until
 * every column reaches the bottom of the viewport. It stores each item's rect, in content
 * coordinates, in itemInfos and its position in that column's row list. Touch moves and a Scroller
 * fling drive scrolling; onScrollChanged then recycles views that left the viewport into a stack
 * cache and attaches newly exposed ones through appendItem (downward) or fillTopItems (upward),
 * while per-column Range values track which rows are attached. A gesture detector hit-tests the
 * stored rects for taps and long presses and sets the rect the selector paints under the children.
 * Adapter data changes only flag a reset, so the next layout pass rebuilds the grid from position
 * 0.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import com.norteren.bgt.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

public class CascadeView extends AdapterView {


    /**
     * Only gates the log line written for each item appended while scrolling down.
     */
    private boolean debugEnabled = false;
    public static final int PULL_NONE = 0;
    public static final int PULL_DOWN_REFRESH = 1;
    public static final int PULL_UP_REFRESH = 2;
    public static final int PULL_REFRESHING = 3;
    public static final int PULL_NOT_READY = 4;
    /**
     * Used as the unset value for the position, column and row of a new ItemInfo.
     */
    public static final int INVALID_POSITION = -1;
    private Adapter adapter = null;
    /**
     * Measured height of the header view, taken in onMeasure; the full layout pass starts every
     * column below it.
     */
    private int headerHeight = 0;
    private int columnCount = 0;
    /**
     * Gap in pixels between columns and also between each outer column and the padding; half of it
     * widens the pressed rect on each side.
     */
    int marginBetweenColumns = 0;
    int marginBetweenRows = 0;
    /**
     * Bottom edge, in content coordinates, of the lowest item placed in each column;
     * findShortestColumn reads it to choose where the next item goes.
     */
    private int[] columnBottoms = null;
    /**
     * Width of each column, recomputed in onLayout and used as the exact width spec for every item
     * view.
     */
    private int columnWidth = 0;
    /**
     * Adapter count read in onMeasure and updated by the data set observer; the full layout pass
     * never places positions at or beyond it.
     */
    int itemCount = 0;
    int previousItemCount = 0;
    /**
     * -2 means not computed yet; updateScrollBounds sets it to 0 or more, and every clamp against
     * it first checks for -2.
     */
    private int maxScrollY = -2;
    /**
     * Also -2 until computed, in which case computeVerticalScrollRange reports the view height;
     * updateScrollBounds only ever raises it until clearItemViews sets it back to -2.
     */
    private int scrollRange = -2;
    /**
     * Set while the scroller animates back to maxScrollY after an overshoot or a release past the
     * end, so computeScroll does not clamp that animation and refills the top rows when it ends.
     */
    private boolean bounceBack = false;
    private CachedView viewCache = new CachedView();
    private boolean sortSupported = false;
    private GestureDetector gestureDetector = null;
    Scroller scroller = null;

    /**
     * -1 until a full layout pass has placed items; onScrollChanged and fillTopItems do nothing
     * while it is -1.
     */
    private int firstVisiblePosition = -1;
    /**
     * Per column, the first and last row index, into that column's list in columnItems, whose view
     * is attached; -1 after a reset.
     */
    private Range[] ranges;
    /**
     * Per column, a LinkedList of the attached item views in top-to-bottom order, so recycling
     * works on its two ends.
     */
    private List columnViews = null;
    /**
     * Per column, an ArrayList of adapter positions in row order; an item's row is its index here.
     * It keeps every placed item, attached or not.
     */
    private List columnItems = null;
    /**
     * Placement of every item placed since the last reset, keyed by adapter position; an attached
     * view finds its entry through LayoutParams.position.
     */
    private LongSparseArray itemInfos = null;
    /**
     * Maps item rects to items for hit-testing touches. onLayout clears and refills it and every
     * attach adds an entry; Rect compares by value, so a re-attached item overwrites its own key.
     */
    HashMap rectToItem = null;
    private View headerView;
    private final int reservedZero = 0;
    private final int reservedOne = 1;
    private int reservedCount = 0;
    float touchDownX;
    /**
     * Last y of the pointer; each move scrolls by the difference from it and then replaces it.
     */
    float touchY;
    private OnRefreshListener refreshListener;
    private boolean enablePullUp = true;
    /**
     * Set by the data set observer; the next onLayout clears all item views so the grid is rebuilt
     * from position 0.
     */
    boolean needsReset = false;

    private CascadeDataSetObserver dataSetObserver = null;

    /**
     * -1 or one of the SCROLL_STATE values. Taps and long presses are handled only in
     * SCROLL_STATE_NORMAL, and only SCROLL_STATE_FLING enables the end clamp in computeScroll and
     * the bounce in onScrollChanged.
     */
    int scrollState = -1;

    private final static int SCROLL_STATE_NORMAL     = 0;
    private final static int SCROLL_STATE_SCROLL     = 3;
    private final static int SCROLL_STATE_FLING      = 4;

    /**
     * Both follow focus in onFocusChanged; while false, clicks and long clicks are not delivered
     * and the selector is not painted.
     */
    boolean itemClickEnabled = true;
    boolean selectorVisible = true;
    Drawable selector;

    private final int touchSlop;
    private final int tapTimeout;
    private final int longPressTimeout;

    ItemInfo pressedItem;
    boolean clickSuppressed;

    /**
     * Turns raw touches into press feedback, taps, long presses and flings; onTouchEvent feeds it
     * every event before doing its own scrolling.
     */
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            boolean result = false;

            // A touch during a fling only stops the fling and does not highlight an item.
            if(scrollState == SCROLL_STATE_FLING) {
                scroller.forceFinished(true);
            } else {
                ItemInfo item = null;
                // Touch y is shifted by the scroll offset because the item rects are in content
                // coordinates.
                for(Object o: rectToItem.keySet()) {
                    Rect rect = (Rect)o;
                    if(rect.contains((int)e.getX(), (int)e.getY() + getScrollY())) {
                        item = (ItemInfo)rectToItem.get(rect);
                        break;
                    }
                }
                if(item != null) {
                    // The pressed rect grows by half of each margin on every side so the selector
                    // also covers the gaps. Example: margins 10 and 8 turn rect (10,108,355,308)
                    // into (5,104,360,312).
                    pressedRect.set(item.rect.left - marginBetweenColumns / 2, item.rect.top - marginBetweenRows / 2, item.rect.right + marginBetweenColumns / 2, item.rect.bottom + marginBetweenRows / 2);
                }
                invalidate();
            }

            // Reset after every down, so a later confirmed tap or long press is only handled if no
            // scroll or fling started since.
            scrollState = SCROLL_STATE_NORMAL;
            return result;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            boolean result = false;
            // Any drag cancels the press highlight.
            scrollState = SCROLL_STATE_SCROLL;

            pressedRect.setEmpty();
            invalidate();

            return result;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            scrollState = SCROLL_STATE_FLING;
            pressedRect.setEmpty();

            startFling(velocityY);
            return result;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A tap that ends a scroll or fling only clears the highlight.
            if(scrollState != SCROLL_STATE_NORMAL) {

                pressedRect.setEmpty();
                invalidate();

                return false;
            }

            ItemInfo item = null;
            for(Object o: rectToItem.keySet()) {
                Rect rect = (Rect)o;
                if(rect.contains((int)e.getX(), (int)e.getY() + getScrollY())) {
                    item = (ItemInfo)rectToItem.get(rect);
                    break;
                }
            }

            if(item != null) {
                pressedRect.set(item.rect.left - marginBetweenColumns / 2, item.rect.top - marginBetweenRows / 2, item.rect.right + marginBetweenColumns / 2, item.rect.bottom + marginBetweenRows / 2);
            }

            // pressedItem is null for a tap outside every item; performPressedItemClick then does
            // nothing.
            pressedItem = item;
            performPressedItemClick();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // A long press that follows a drag is ignored.
            if(scrollState != SCROLL_STATE_NORMAL) return;

            ItemInfo item = null;
            for(Object o: rectToItem.keySet()) {
                Rect rect = (Rect)o;
                if(rect.contains((int)e.getX(), (int)e.getY() + getScrollY())) {
                    item = (ItemInfo)rectToItem.get(rect);
                    break;
                }
            }

            pressedItem = item;

            if(getOnItemLongClickListener() != null && pressedItem != null && itemClickEnabled) {
                // The listener gets no view and receives the adapter position both as position and
                // as id.
                getOnItemLongClickListener().onItemLongClick(CascadeView.this, null, pressedItem.position, pressedItem.position);
            }
        }
    };

    /**
     * Area of the pressed item, drawn with the selector.
     */
    Rect pressedRect;

    /**
     * Fires the item click listener for pressedItem only when a listener is set, an item was hit,
     * clicks are not suppressed and focus has left clicking enabled.
     */
    private void performPressedItemClick() {
        if(getOnItemClickListener() != null && pressedItem != null && !clickSuppressed && itemClickEnabled) {
            getOnItemClickListener().onItemClick(CascadeView.this, null, pressedItem.position, pressedItem.position);
        }
    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what){

            }
        }
    };

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {

    }

    /**
     * Wrapping the default params gives every child the position field this class reads back.
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    public CascadeView(Context context) {
        super(context);
        // Touch slop and the timeouts come from the system configuration; the tap timeout is
        // halved.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        tapTimeout = ViewConfiguration.getTapTimeout() / 2;
        longPressTimeout = ViewConfiguration.getLongPressTimeout();
        pressedRect = new Rect();
        initialize();
    }

    public CascadeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        tapTimeout = ViewConfiguration.getTapTimeout() / 2;
        longPressTimeout = ViewConfiguration.getLongPressTimeout();
        pressedRect = new Rect();
        initialize();
    }

    public CascadeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        tapTimeout = ViewConfiguration.getTapTimeout() / 2;
        longPressTimeout = ViewConfiguration.getLongPressTimeout();
        pressedRect = new Rect();
        initialize();
    }


    /**
     * Creates the gesture detector, scroller and bookkeeping collections that every layout, scroll
     * and touch path reads, so it must run before any measure or layout; all three constructors
     * call it.
     */
    private void initialize() {
        Context context = getContext();
        gestureDetector =
                new GestureDetector(context, gestureListener);
        scroller = new Scroller(context);

        itemInfos = new LongSparseArray();
        rectToItem = new HashMap();
        columnItems = new ArrayList();
        columnViews = new ArrayList();

        // Reads the scrollbar attributes from the theme through the CascadeView styleable and
        // releases the TypedArray right after.
        TypedArray a = context.getTheme().obtainStyledAttributes(R.styleable.CascadeView);
        initializeScrollbars(a);
        a.recycle();
        setVerticalScrollBarEnabled(true);
        // Clears the will-not-draw flag so the full draw pass runs for this group, which is where
        // the scrollbars are drawn.
        setWillNotDraw(false);
        // Two columns by default; setColumnCount also allocates columnBottoms and ranges, which
        // onLayout indexes.
        setColumnCount(2);

        // Falls back to the platform list selector when none is set.
        if(selector == null)
            selector = getResources().getDrawable(android.R.drawable.list_selector_background);
    }

    @Override
    protected int computeVerticalScrollRange() {
        // Reporting the view height when no range is known makes the scrollbar thumb fill the
        // whole track.
        return scrollRange == -2 ? getHeight() : scrollRange;
    }


    /**
     * A count of 0 or less clears the column arrays. The items shown are cleared and laid out
     * again in the new columns.
     */
    public void setColumnCount(int count) {
        // Clears with the old column count first, because clearItemViews indexes columnBottoms and
        // ranges by columnCount.
        clearItemViews();
        this.columnCount = count;
        if(this.columnCount <= 0) {
            this.columnCount = 0;
            this.columnBottoms = null;
            this.ranges = null;
        } else {
            this.columnBottoms = new int[count];
            this.ranges = new Range[count];
        }

        columnItems.clear();
        columnViews.clear();

        // Runs zero times when count is 0 or less, so the null ranges array is never indexed.
        for(int i = 0; i < count; i++) {
            columnItems.add(new ArrayList());
            columnViews.add(new LinkedList());
            ranges[i] = new Range();
        }
        requestLayout();
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setEnablePullUp(boolean enable) {
        this.enablePullUp = enable;
    }

    @Override
    public int getFirstVisiblePosition() {
        return firstVisiblePosition;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setMarginBetweenColumns(int marginBetweenColumns) {
        this.marginBetweenColumns = marginBetweenColumns;
    }

    public int getMarginBetweenColumns() {
        return marginBetweenColumns;
    }

    public void setMarginBetweenRows(int marginBetweenRows) {
        this.marginBetweenRows = marginBetweenRows;
    }

    public int getMarginBetweenRows() {
        return marginBetweenRows;
    }

    public void setSupportSort(boolean supported) {
        this.sortSupported = supported;
    }

    public boolean isSortSupport() {
        return this.sortSupported;
    }


    /**
     * Drops every placed item and attached view and asks for a layout, which rebuilds from
     * position 0 at the current scroll offset.
     */
    public void resetItemViews() {
        clearItemViews();
        requestLayout();
    }

    /**
     * Only stores the view; onMeasure measures it, the full layout pass attaches it, and it is
     * kept out of the view cache.
     */
    public void addHeaderView(View headerView) {
        this.headerView = headerView;
    }

    /**
     * Forgets all placements and recycles the attached item views, leaving the next onLayout to
     * start from an empty grid.
     */
    private void clearItemViews() {
        // Detaches every child, header included, without requesting a layout; the item views are
        // still listed in columnViews and are recycled below.
        removeAllViewsInLayout();

        itemInfos.clear();
        columnItems.clear();
        for(int i = 0; i < columnCount; i++) {
            columnItems.add(new ArrayList());
            columnBottoms[i] = 0;
            ranges[i].reset();
        }

        for(int i = 0; i < columnCount; i++) {
            LinkedList views = (LinkedList)columnViews.get(i);
            Iterator iterator = views.iterator();
            while(iterator.hasNext()) {
                View child = (View)iterator.next();
                if(child != headerView)
                    viewCache.putView(child);
            }

            views.clear();
        }

        // Returning firstVisiblePosition to -1 switches off scroll handling until the next full
        // layout pass, and the -2 values mark the scroll bounds as unknown.
        firstVisiblePosition = -1;
        maxScrollY = -2;
        scrollRange = -2;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // One observer is created on first use and reused across adapters, so it can be
        // unregistered from the old adapter before the new one is registered.
        if(dataSetObserver == null) {
            dataSetObserver = new CascadeDataSetObserver(this);
        }

        if(this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;

        if(this.adapter != null) {
            this.adapter.registerDataSetObserver(dataSetObserver);
        }

        resetItemViews();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    /**
     * Takes an exact or at-most size as given; for an unspecified dimension it measures item 0 and
     * sizes the view to hold one row of such items across all columns. The header is measured
     * afterwards only to learn its height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int selfWidth = getPaddingLeft() + getPaddingRight();
        int selfHeight = getPaddingTop() + getPaddingBottom();

        int columnPaddingTotal = (columnCount -1) * marginBetweenColumns;
        // Refreshes itemCount from the adapter; the full layout pass relies on it.
        itemCount = adapter == null?0:adapter.getCount();

        int columnWidth = 0;
        int columnHeight = 0;

        // measure the first item to estimate the size when a dimension is unspecified
        if(itemCount > 0 && (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED)) {

            View child = sortSupported?adapter.getView(0, viewCache.get(), this):getItemView(0);

            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidthSpec;
            int childHeightSpec;

            childWidthSpec = widthMeasureSpec;
            int parentWidthMode = MeasureSpec.getMode(childWidthSpec);
            int parentWidthSize = MeasureSpec.getSize(childWidthSpec);

            if(lp == null) {
                lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                child.setLayoutParams(lp);
            }

            if(parentWidthMode == MeasureSpec.AT_MOST || parentWidthMode == MeasureSpec.EXACTLY) {
                // Same column width formula as onLayout: the outer margins count once each beside
                // the padding and the gaps once each. Example: width 720, no padding, margin 10
                // and 2 columns give (720 - 10 - 10 - 10) / 2 = 345.
                int childWidth = (parentWidthSize - (getPaddingLeft() + marginBetweenColumns) - (getPaddingRight() + marginBetweenColumns) - marginBetweenColumns * (columnCount -1))/columnCount;
                childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, parentWidthMode);
            }
            // getChildMeasureSpec then applies an exact width from the item's own LayoutParams.
            childWidthSpec = ViewGroup.getChildMeasureSpec(childWidthSpec, 0, lp.width);

            // Height is unconstrained unless the item asks for a fixed positive height.
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            if (lp.height > 0) {
                childHeightSpec = MeasureSpec
                        .makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            }

            child.measure(childWidthSpec, childHeightSpec);
            int cHeight = child.getMeasuredHeight();
            int cWidth = child.getMeasuredWidth();

            columnWidth = cWidth;
            columnHeight = cHeight;

            // The measured view goes back to the cache so the layout pass can reuse it.
            if(child != headerView) viewCache.putView(child);
        }

        if(widthMode == MeasureSpec.UNSPECIFIED) {
            // Example: columns 345 wide, 2 columns and margin 10 give 700 plus padding and the
            // scrollbar width.
            selfWidth += columnWidth * columnCount + columnPaddingTotal + getVerticalScrollbarWidth();
        } else {
            selfWidth = widthSize;
        }

        if(heightMode == MeasureSpec.UNSPECIFIED) {
            // One item's height plus room for a fading edge at top and bottom.
            selfHeight += columnHeight + getVerticalFadingEdgeLength() * 2;
        } else {
            selfHeight = heightSize;
        }

        setMeasuredDimension(selfWidth, selfHeight);
        if(headerView != null) {
            // The header gets the same specs this view received.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    /**
     * Fixes the width to the column width and lets the item choose its height, which then becomes
     * the height of its rect.
     */
    private void measureItemView(View view) {
        view.measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    /**
     * With no children it runs a full pass, placing items from position 0 and attaching those in
     * the visible band; with children it only re-lays the attached item views at their stored
     * rects.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);


        // Nothing can be placed without an adapter, and with zero columns columnBottoms and ranges
        // are null.
        if (adapter == null || columnCount == 0)
            return;

        int width = right - left;
        int height = bottom - top;
        rectToItem.clear();

        int listPadding = getPaddingLeft() + marginBetweenColumns + (getPaddingRight() + marginBetweenColumns);
        int columnPadding = (columnCount - 1) * marginBetweenColumns;
        columnWidth = (width - listPadding - columnPadding) / columnCount;

        // A pending data change removes every child here, so the full pass below runs.
        if (needsReset) {
            clearItemViews();
            needsReset = false;
        }

        if (getChildCount() <= 0) {
            if(headerView != null) {
                ViewGroup.LayoutParams lp = headerView.getLayoutParams();
                lp = lp == null?new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT):lp;
                // The header is attached first and spans the width between the paddings at the
                // top.
                addViewInLayout(headerView, -1, lp, true);

                headerView.layout(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), getPaddingTop() + headerHeight);
            }

            int itemCount = this.itemCount;
            top = getPaddingTop();
            height = height - top - getPaddingBottom();

            for (int i = 0; i < columnCount; i++) {
                // Every column starts below the header and one row margin, so the first row needs
                // no extra gap. Example: top padding 0, row margin 8 and header 100 give 108 for
                // every column.
                columnBottoms[i] = top + marginBetweenRows + headerHeight;
                ranges[i].reset();
            }

            int scrollY = getScrollY();
            // The visible band is shifted by the current scroll offset, so a rebuild at a scrolled
            // position attaches the rows now on screen while rows above are only recorded.
            top = top + marginBetweenRows + scrollY;
            height = height + scrollY;
            // Stops when items run out or when bottomMost, the shortest column's bottom, passes
            // the bottom of the visible band, so every column reaches the bottom of the screen.
            for (int i = 0, bottomMost = 0; i < itemCount && bottomMost < height; i++, bottomMost = columnBottoms[ findShortestColumn( columnBottoms )]) {
                View child;
                ItemInfo item;
                int column;
                int row;

                column = findShortestColumn(columnBottoms);
                child = getItemView(i);
                item = new ItemInfo();
                item.position = i;
                item.column = column;
                // The row is the item's index in its column's position list.
                item.row = ((ArrayList)columnItems.get(column)).size();
                measureItemView(child);

                int childHeight = child.getMeasuredHeight();
                int itemLeftPadding = getPaddingLeft() + marginBetweenColumns;
                // Example with column width 345 and margin 10: column 0 spans 10 to 355 and column
                // 1 spans 365 to 710.
                item.rect.left = (itemLeftPadding + (columnWidth + marginBetweenColumns) * column);
                item.rect.right = item.rect.left + columnWidth;
                item.rect.top = columnBottoms[column];
                // Rows after the first add the row margin. Example: a 200 px item at 108 ends at
                // 308; the next item in that column starts at 316.
                item.rect.top += (item.row != 0)?marginBetweenRows:0;
                item.rect.bottom = childHeight + item.rect.top;

                ViewGroup.LayoutParams childLp = child.getLayoutParams();
                LayoutParams lp;
                // Missing or foreign params are replaced so the child can carry its adapter
                // position.
                if (childLp == null) {
                    lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                } else if (!(childLp instanceof LayoutParams)) {
                    lp = new LayoutParams(childLp);
                } else {
                    lp = (LayoutParams) childLp;
                }

                lp.position = i;
                // Placement is recorded for every item the loop reaches, visible or not.
                itemInfos.put(i,item);

                ((ArrayList)columnItems.get(column)).add(i);
                columnBottoms[column] = item.rect.bottom;

                // Only items crossing the visible band get their view attached and listed; the
                // others are only recorded.
                if (item.rect.top < height && item.rect.bottom > top) {

                    // The first attached row of a column sets start; every attached row moves end.
                    if (ranges[column].start == -1)
                        ranges[column].start = item.row;
                    ranges[column].end = item.row;
                    addViewInLayout(child, -1, lp, true);
                    child.layout(item.rect.left, item.rect.top, item.rect.right, item.rect.bottom);

                    ((LinkedList)columnViews.get(column)).add(child);
                    rectToItem.put(item.rect, item);
                }
            }

            // A non-negative value switches on scroll handling in onScrollChanged.
            firstVisiblePosition = 0;

            updateScrollBounds();
        } else {
            // Existing children are re-measured and put back at their stored rects, and the
            // hit-test map is rebuilt from them; the header is not in columnViews and keeps its
            // earlier position.
            for(int i = 0; i < this.columnCount; i++) {
                int size = ((LinkedList)columnViews.get(i)).size();
                for(int j = 0; j < size; j++) {
                    View child = (View) ((LinkedList)columnViews.get(i)).get(j);
                    LayoutParams lp = (LayoutParams)child.getLayoutParams();
                    ItemInfo item = (ItemInfo)itemInfos.get(lp.position);
                    measureItemView(child);

                    Rect rect = item.rect;
                    child.layout(rect.left, rect.top, rect.right, rect.bottom);

                    rectToItem.put(rect, item);
                }
            }
        }

    }

    /**
     * Recomputes the maximum scroll offset from the tallest column.
     */
    private void updateScrollBounds() {
        int[] columnBottoms = this.columnBottoms;
        int bottomMost = 0;

        for (int i = 1; i < columnBottoms.length; i++) {
            if (columnBottoms[i] > columnBottoms[bottomMost])
                bottomMost = i;
        }

        // Example: tallest column bottom 2000, height 800 and no bottom padding give 1200; content
        // shorter than the view gives 0.
        maxScrollY = this.columnBottoms[bottomMost] - getHeight() + getPaddingBottom();
        if (maxScrollY < 0)
            maxScrollY = 0;

        // The range only grows here, so it tracks the largest bound since the last reset.
        if (scrollRange < maxScrollY)
            scrollRange = maxScrollY;
    }

    /**
     * Attaches the view of an item below its column; an item not placed yet goes to the shortest column.
     */
    private void appendItem(int position) {
        ItemInfo item = (ItemInfo)itemInfos.get(position);
        int itemLeftPadding = getPaddingLeft() + marginBetweenColumns;

        // A view is fetched and measured even for an already placed item, which then keeps its
        // stored rect.
        View child = getItemView(position);
        measureItemView(child);
        int childHeight = child.getMeasuredHeight();
        if (item == null) {
            int column = findShortestColumn(columnBottoms);
            item = new ItemInfo();
            item.position = position;
            item.column = column;
            item.row = ((ArrayList)columnItems.get(column)).size();
            item.rect.left = (itemLeftPadding + (columnWidth + marginBetweenColumns) * column);
            item.rect.right = item.rect.left + columnWidth;
            item.rect.top = columnBottoms[column];
            item.rect.top += (item.row != 0)?marginBetweenRows:0;

            item.rect.bottom = item.rect.top + childHeight;
            ((ArrayList)columnItems.get(column)).add(position);

            columnBottoms[column] = item.rect.bottom;
            // A new item can lengthen the tallest column, so the scroll bounds are refreshed.
            updateScrollBounds();
        }

        itemInfos.put(position, item);

        ViewGroup.LayoutParams childLp = child.getLayoutParams();
        LayoutParams lp;
        if (childLp == null) {
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
        } else if (!(childLp instanceof LayoutParams)) {
            lp = new LayoutParams(childLp);
        } else {
            lp = (LayoutParams) childLp;
        }

        lp.position = position;

        // The view goes to the end of its column's list, keeping that list in top-to-bottom order
        // as items arrive in increasing position.
        LinkedList<View> views = (LinkedList<View>)columnViews.get(item.column);
        views.add(child);

        rectToItem.put(item.rect, item);
        child.layout(item.rect.left, item.rect.top, item.rect.right, item.rect.bottom);

        child.setLayoutParams(lp);
        addViewInLayout(child, -1, lp, true);
        // Only end moves; start still names the first attached row.
        ranges[item.column].end = item.row;
    }

    /**
     * Ties go to the lowest index because only a strictly smaller bottom replaces the pick.
     * Example: bottoms {300, 250, 250} give 1.
     */
    private static int findShortestColumn(int[] columns) {
        int colIndex = 0;
        for (int col = 1; col < columns.length; col++) {
            if (columns[col] < columns[colIndex])
                colIndex = col;
        }

        return colIndex;
    }

    /**
     * Keeps the attached views in step with the scroll offset t: moving down recycles views from
     * the top of each column and appends items below, moving up recycles from the bottom and
     * re-attaches rows above.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Nothing is tracked before the first full layout pass or after a reset.
        if(firstVisiblePosition == -1) return;

        if(t > oldt) { // scrolled towards the end: recycle views above, add views below
            boolean removeItems = false;
            int firstVisibleItem = Integer.MAX_VALUE;

            for (int i = 0; i < columnCount; i++) {

                LinkedList<View> views = (LinkedList)columnViews.get(i);

                // Always inspects the head of the list; the size only bounds the loop, which ends
                // at the first visible view.
                for (int j = 0,size = views.size(); j < size; j++) {

                    View view = (View) views.getFirst();
                    LayoutParams lp = (LayoutParams)view.getLayoutParams();
                    ItemInfo item = (ItemInfo)itemInfos.get(lp.position);

                    if (!isItemVisible(item)) {
                        views.removeFirst();
                        removeViewInLayout(view);
                        if(view != headerView) viewCache.putView(view);

                        removeItems = true;
                        // Each view removed from the top moves the first attached row down by one.
                        ranges[i].start++;
                    } else {
                        // The first visible view of each column is its topmost one, so the minimum
                        // over columns is the first visible position.
                        firstVisibleItem = (item.position < firstVisibleItem)?item.position:firstVisibleItem;
                        break;
                    }
                }
            }

            // Left unchanged when nothing was recycled.
            if (removeItems) {
                firstVisiblePosition = firstVisibleItem;
            }

            if(firstVisiblePosition != -1) {
                int bottomItem = 0;
                for (int i = 0; i < columnCount; i++) {

                    // Reads the position at each column's last attached row; the largest of these
                    // is the highest position that has a view.
                    int index = ((Integer)((ArrayList)columnItems.get(i)).get(ranges[i].end)).intValue();

                    if (index > bottomItem)
                        bottomItem = index;
                }

                if(bottomItem != itemCount) {
                    int layoutBounds = getHeight() - getPaddingBottom();
                    int minBottom = getMinBottom();

                    // Appends the following positions while the shortest column's last attached
                    // bottom, moved to screen coordinates by t, is still within the view. Example:
                    // minBottom 1500, t 800 and bounds 800 give 700, so another item is appended.
                    for(int i = bottomItem + 1; minBottom - t <= layoutBounds && i < itemCount; i++) {

                        String log = "item will add " + i;
                        if(debugEnabled)  Log.d("CascadeView", log);
                        // An item placed earlier and recycled on the way up is re-attached at its
                        // stored rect.
                        appendItem(i);

                        minBottom = getMinBottom();
                    }
                }
            }



            // A fling that reaches maxScrollY is replaced by a 500 ms scroll back to maxScrollY;
            // clearing scrollState and setting bounceBack keep computeScroll from clamping that
            // animation.
            if(maxScrollY != -2 && scrollState == SCROLL_STATE_FLING && t >= maxScrollY) {
                scrollState = -1;
                bounceBack = true;
                scroller.forceFinished(true);
                scroller.startScroll(0, t, 0, maxScrollY - t, 500);
            }
        } else if(t < oldt) { // scrolled towards the start: recycle views below, add views above
            // Views below are dropped before rows above are added, using the new offset.
            removeBottomViews();

            if(firstVisiblePosition != -1) {
                fillTopItems(t);
            }
        }
    }

    /**
     * Recycles the views at the bottom of each column that are no longer visible.
     */
    private void removeBottomViews() {
        for (int i = 0; i < columnCount; i++) {

            LinkedList<View> views = (LinkedList)columnViews.get(i);
            int count = views.size();
            // Walks from the tail; the first visible view ends the walk for that column.
            for (int j = count - 1; j >= 0; j--) {
                View view = (View) views.getLast();
                LayoutParams lp = (LayoutParams) view.getLayoutParams();
                ItemInfo item = (ItemInfo)itemInfos.get(lp.position);
                if (isItemVisible(item))
                    break;

                // end drops with each removal so it keeps naming the last attached row.
                ranges[i].end--;
                views.removeLast();
                removeViewInLayout(view);
                if(view != headerView) viewCache.putView(view);
            }
        }
    }

    /**
     * Smallest bottom edge among the last attached items of all columns.
     */
    private int getMinBottom() {
        int minBottom = Integer.MAX_VALUE;
        for (int i = 0; i < columnCount; i++) {
            // Uses ranges[i].end, so each column needs an attached row when this runs.
            int index = ((Integer)((ArrayList)columnItems.get(i)).get(ranges[i].end)).intValue();
            ItemInfo item = (ItemInfo)itemInfos.get(index);
            if (item.rect.bottom < minBottom)
                minBottom = item.rect.bottom;
        }

        return minBottom;
    }

    /**
     * Re-attaches the already placed items above the attached views that scrolled back into view.
     */
    @SuppressWarnings("unchecked")
    private boolean fillTopItems(int t) {
        boolean topItemsFilled = false;
        if(firstVisiblePosition == -1) return false;
        // Nothing is filled while the offset is negative.
        if(t < 0) return false;

        int top = getPaddingTop();
        int layoutBounds = getHeight() - getPaddingBottom();
        int firstVisibleItem = Integer.MAX_VALUE;
        for (int i = 0; i < columnCount; i++) {

            ItemInfo item;

            LinkedList views = (LinkedList)columnViews.get(i);
            int index = 0;
            // Starts one row above the column's topmost attached view, or one row above ranges
            // start when the column has no attached view.
            if (views.size() > 0) {
                View view = (View)views.getFirst();
                LayoutParams lp = (LayoutParams) view.getLayoutParams();
                item = (ItemInfo) itemInfos.get(lp.position);
                index = item.row - 1;
            } else {
                index = ranges[i].start - 1;
            }


            for (int j = index; j >= 0; j--) {

                if(((ArrayList)columnItems.get(i)).size() <= j) {
                    Log.d("CascadeView", "Error!!!!");
                }

                int which = ((Integer)((ArrayList)columnItems.get(i)).get(j)).intValue();

                item = (ItemInfo) itemInfos.get(which);
                // Rows are visited upward, so once a row ends above the top padding in screen
                // coordinates every higher row does too. Example: t 500 and a row ending at 480
                // give -20, which stops the column.
                if (item.rect.bottom - t <= top)
                    break;

                // A row still below the view is skipped and the walk continues upward.
                if (item.rect.top - t >= layoutBounds)
                    continue;

                int position = item.position;
                ItemInfo info = (ItemInfo)itemInfos.get(position);
                if(info == null)
                    throw new NullPointerException("Current Item have not been added: " + position);

                View child = getItemView(position);

                ViewGroup.LayoutParams lp = child.getLayoutParams();
                if (lp == null) {
                    lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                } else if (!(lp instanceof LayoutParams)) {
                    lp = new LayoutParams(lp);
                }

                // The stored rect height is used as an exact spec so the re-created view matches
                // the placement made when the item was first added.
                child.measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(info.rect.bottom - info.rect.top, MeasureSpec.EXACTLY));

                ((LayoutParams)lp).position = position;

                rectToItem.put(info.rect, info);
                ((LinkedList)columnViews.get(info.column)).addFirst(child);
                child.layout(info.rect.left, info.rect.top, info.rect.right, info.rect.bottom);
                child.setLayoutParams(lp);
                addViewInLayout(child, 0, lp, true);
                // Each re-attached row moves start up to it.
                ranges[info.column].start = info.row;
                firstVisibleItem = (item.position < firstVisibleItem)?item.position:firstVisibleItem;
                topItemsFilled = true;
            }
        }

        if(topItemsFilled) {
            // Only updated when a row was re-attached, since firstVisibleItem stays at
            // Integer.MAX_VALUE otherwise.
            firstVisiblePosition = firstVisibleItem;
        }

        return topItemsFilled;
    }

    /**
     * Works in content coordinates: with the rect shifted by the scroll offset, an item is visible
     * when it overlaps the band between the top padding and the height minus the bottom padding.
     * Null gives false.
     */
    public boolean isItemVisible(ItemInfo item) {
        boolean isVisible = false;

        if(item == null) return isVisible;
        int top = getScrollY();

        if (item.rect.top - top < getHeight() - getPaddingBottom()
                && item.rect.bottom - top > getPaddingTop())
            isVisible = true;

        return isVisible;
    }

    /**
     * Hands the adapter the most recently recycled view, or null when the cache is empty so the
     * adapter creates a new one.
     */
    private View getItemView(int position) {
        View view = viewCache.get();
        return adapter.getView(position, view, this);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Only this class's LayoutParams are accepted as they are, since every path reads their
     * position.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /**
     * Every event goes to the gesture detector first; moves then scroll the view directly within 0
     * to maxScrollY, and release pulls the offset back inside that range.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchY = event.getY();

                // A new touch stops any running fling or bounce.
                scroller.forceFinished(true);
                scrollState = SCROLL_STATE_NORMAL;

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                pressedRect.setEmpty();
                invalidate();

                // Release past either end snaps back; at the bottom bounceBack makes the next
                // computeScroll refill the top rows.
                int sy = getScrollY();
                if(sy <= 0) {
                    scroller.forceFinished(true);
                    scrollTo(0, 0);
                } else if(maxScrollY != -2 && sy >= maxScrollY) {
                    bounceBack = true;
                    scroller.forceFinished(true);
                    scrollTo(0, maxScrollY);
                }

                postInvalidate();
                break;
            case MotionEvent.ACTION_MOVE:

                // A finger moving up gives a positive delta, which scrolls the content up.
                int deltaY = (int)(touchY - event.getY());

                int scrollY = getScrollY();

                if(scrollY > 0 && maxScrollY != -2) {
                    final int max = maxScrollY;
                }

                // keep the scroll offset between 0 and maxScrollY
                if(deltaY < 0) {
                    // At the top, a downward drag is not consumed.
                    if(scrollY <= 0) return false;
                    // Example: scrollY 30 and delta -50 become -30, landing on 0.
                    if(scrollY + deltaY < 0) {
                        deltaY = -scrollY;
                    }
                } else  if(maxScrollY != -2) {
                    if(scrollY >= maxScrollY) return false;

                    // Example: scrollY 1150, maxScrollY 1200 and delta 80 become 50.
                    if(scrollY + deltaY > maxScrollY)
                        deltaY = maxScrollY - scrollY;
                }

                scrollBy(0, deltaY);
                touchY = event.getY();

                return true;
            default:
                break;
        }

        return true;
    }

    /**
     * False until the scroll bounds are known.
     */
    public boolean isAtBottom() {
        return maxScrollY != -2 && getScrollY() >= maxScrollY;
    }

    /**
     * Caps the speed at 6000 px/s in either direction and negates it, since a downward finger
     * fling scrolls toward the top. The Integer.MAX_VALUE limit leaves the end clamp to
     * computeScroll and onScrollChanged.
     */
    private void startFling(float velocityY) {
        if (Math.abs(velocityY) > 6000) {
            velocityY = (velocityY < 0) ? -6000 : 6000;
        }

        scroller.fling(0, getScrollY(), 0, (int) (-velocityY), 0, 0, 0, Integer.MAX_VALUE);
    }

    /**
     * Never intercepts, so a child that consumes a touch keeps it, and this view scrolls only on
     * touches its children leave.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }


    /**
     * Advances the scroller each frame; a plain fling stops at 0 or maxScrollY, and once a bounce
     * ends at maxScrollY the top rows are refilled.
     */
    @Override
    public void computeScroll() {
        if(scroller.computeScrollOffset()) {
            int offY = scroller.getCurrY();
            scrollTo(0, offY);
            if(scrollState == SCROLL_STATE_FLING && !bounceBack) {

                if(maxScrollY != -2 && offY >= maxScrollY) {
                    scroller.forceFinished(true);
                    scrollTo(0, this.maxScrollY);
                } else if(offY <= 0) {
                    scroller.forceFinished(true);
                    scrollTo(0, 0);
                }
            }

            // Requests another frame while the scroller runs.
            postInvalidate();
        } else {
            if(scrollState == SCROLL_STATE_FLING) scrollState = -1;
            if(bounceBack) {
                bounceBack = false;
                if(maxScrollY != -2 && getScrollY() == maxScrollY) {
                    fillTopItems(getScrollY());
                }

            }
        }
    }

    public void setSelector(int resId) {
        setSelector(getResources().getDrawable(resId));
    }
    public void setSelector(Drawable selector) {
        this.selector = selector;
    }

    public Drawable getSelector() {
        return selector;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The selector is painted before the children so it shows behind them and in the gaps, at
        // pressedRect, which holds content coordinates like the item rects.
        int saveCount = 0;
        saveCount = canvas.save();

        if(selectorVisible && pressedRect != null && !pressedRect.isEmpty()) {
            Drawable selectorDrawable = this.selector;

            selectorDrawable.setState(new int[]{android.R.attr.state_pressed, android.R.attr.state_focused});
            selectorDrawable.setBounds(pressedRect);
            selectorDrawable.draw(canvas);
        }

        super.dispatchDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Keeps the selector's state in step with this view's drawable state.
        if(selector != null) selector.setState(getDrawableState());
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // Losing focus stops clicks and hides the selector; regaining it restores both.
        itemClickEnabled = gainFocus;
        selectorVisible = gainFocus;
        invalidate();

        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    public interface OnRefreshListener {
        public void onPullDownToRefresh(final CascadeView refreshView);
        public void onPullUpToRefresh(final CascadeView refreshView);

    }

    /**
     * start and end are row indexes into a column's list in columnItems.
     */
    static class Range {

        public final static int INVALID = -1;

        public int start;
        public int end;

        public Range() {
            reset();
        }

        public void reset() {
            // 0xffffffff is -1 as an int, matching INVALID, which onLayout tests before setting
            // start.
            start = 0xffffffff;
            end = 0xffffffff;
        }
    }

    /**
     * Placement of one item: its rect in content coordinates, its column, its row index within
     * that column and its adapter position.
     */
    static class ItemInfo {
        public Rect rect;
        public int column;
        public int row;
        int position = INVALID_POSITION;

        public ItemInfo( ) {
            rect = new Rect();
            column = INVALID_POSITION;
            row = INVALID_POSITION;
        }
    }

    /**
     * Stack of detached item views kept for reuse by the adapter.
     */
    static class CachedView {

        /**
         * Last in, first out: the most recently recycled view is handed out first.
         */
        private Stack viewStack = new Stack();

        private CachedView() {
        }

        public void putView(View view) {
            viewStack.push(view);
        }

        public View get() {
            return viewStack.isEmpty()?null:(View)viewStack.pop();
        }
    }

    /**
     * Does not touch views itself; it flags needsReset and requests a layout, so the rebuild
     * happens in the next onLayout.
     */
    static class CascadeDataSetObserver extends DataSetObserver {

        final CascadeView cascadeView;
        private Parcelable savedState = null;

        CascadeDataSetObserver(CascadeView cascadeView) {
            super();

            this.cascadeView = cascadeView;
        }

        @Override
        public void onChanged() {

            cascadeView.needsReset = true;
            cascadeView.previousItemCount = cascadeView.itemCount;
            // The new count limits the rebuild that the next layout pass performs.
            cascadeView.itemCount = cascadeView.getAdapter().getCount();
            cascadeView.requestLayout();
        }

        @Override
        public void onInvalidated() {
            cascadeView.needsReset = true;
            cascadeView.previousItemCount = cascadeView.itemCount;
            // An invalidated data set is treated as empty until the next change.
            cascadeView.itemCount = 0;
            cascadeView.requestLayout();
        }

        public void clearSavedState() {
            savedState = null;
        }
    }

    /**
     * position ties an attached child to its ItemInfo in itemInfos; every constructor starts it at
     * INVALID_POSITION until a layout path sets it.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {

        public int position;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);

            position = android.widget.AdapterView.INVALID_POSITION;
        }

        public LayoutParams(int width, int height) {
            super(width, height);

            position = android.widget.AdapterView.INVALID_POSITION;
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);

            position = android.widget.AdapterView.INVALID_POSITION;
        }

    }

    /**
     * Only invalidates cascadeView when run, so that field must be set first.
     */
    static class PerformSelect implements Runnable{

        CascadeView cascadeView;
        @Override
        public void run() {
            cascadeView.invalidate();
        }
    }
}

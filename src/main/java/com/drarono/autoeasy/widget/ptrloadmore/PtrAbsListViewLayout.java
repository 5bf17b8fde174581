/*
 * Wraps a ListView child in a pull-to-refresh frame and adds load-more at the list bottom through
 * a footer view. Subclasses supply the header and footer views. onFinishInflate installs them,
 * sets the pull behaviour, routes pull-down refreshes to the listeners and attaches its own scroll
 * listener, which calls onReachBottom when scrolling stops near the end. Load-more then either
 * fires onPullUpToRefresh at once (auto mode) or turns the footer into a button whose click fires
 * it. mIsLoading blocks repeat requests until the caller reports completion through
 * loadMoreComplete, onRefreshComplete or onRefreshCompleteWithoutRemoveFooter.
 */
package com.drarono.autoeasy.widget.ptrloadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import in.srain.cube.views.ptr.PtrFrameLayout;
import com.drarono.ycbaselib.widgets.ptr.PtrHFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * 类说明：配合{@link PtrFrameLayout}实现上下拉刷新、以及滑到底加载更多功能的布局文件
 */
@NBSInstrumented
public abstract class PtrAbsListViewLayout extends PtrHFrameLayout implements View.OnClickListener {
    private static String TAG = "PtrAbsListViewLayout";

    /**
     * Footer from getPtrFooterView; setLoadMoreEnable adds it to the list and removes it.
     */
    private View mFooterView;

    private PtrMillisecondUIHandler mPtrMillisecondUIHandler;

    private PtrLoadMoreUIHandler mLoadMoreUIHandler;

    private OnRefreshListener mOnRefreshListener;

    /**
     * True while a load-more request is outstanding; set before onPullUpToRefresh is called and
     * cleared only by the completion methods, so each request fires once.
     */
    private boolean mIsLoading = false;

    /**
     * Chooses between firing load-more on reaching the bottom (true) and showing a click-to-load
     * footer (false); it is read when the footer state is set, so set it before
     * setLoadMoreEnable(true).
     */
    private boolean mAutoLoadMore = true;

    /**
     * Caller's scroll listener; the list's single listener slot holds the internal one, which
     * forwards every event here first, so callers must use this layout's setOnScrollListener
     * rather than the ListView's.
     */
    private AbsListView.OnScrollListener mOnScrollListener;

    private boolean mLoadMoreEnable = false;

    private InitiativeRefreshListener mInitiativeRefreshListener;

    /**
     * Tracks whether the footer is in the list, so addFooterView and removeFooterView each run
     * only once per state change.
     */
    private boolean mHasFooter = false;

    /**
     * Callbacks for the two refresh directions, each given the wrapped ListView.
     */
    public interface OnRefreshListener {
        // loadmore
        void onPullUpToRefresh(ListView listView);

        // refresh
        void onPullDownToRefresh(ListView listView);
    }

    /**
     * Called after onPullDownToRefresh, with a flag telling whether the refresh was started by
     * autoRefresh rather than by a pull.
     */
    public interface InitiativeRefreshListener {
        void initiativeRefresh(boolean isAutoRefresh);
    }

    /**
     * Header handler that also receives the last refresh time in milliseconds through
     * setRefreshTime.
     */
    public interface PtrMillisecondUIHandler extends PtrUIHandler {
        void onUIRefreshCompleteMilliseconds(long milliseconds);
    }

    public interface OnUpdateVideoViewPositionListener {
        void updateVideoViewPosition();
    }

    public PtrAbsListViewLayout(Context context) {
        super(context);
    }

    public PtrAbsListViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrAbsListViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The content child must be a ListView; every later cast of mContent relies on this check.
        if (mContent == null || !(mContent instanceof ListView)) {
            throw new IllegalStateException("PtrLoadMoreFrameLayout must have ListView");
        }


        View headerView = getPtrHeaderView();
        setHeaderView(headerView);
        // The header view must also implement PtrMillisecondUIHandler or this cast fails;
        // registering it makes it both the receiver of refresh times and a frame UI handler.
        addPtrMillisecondUIHandler((PtrMillisecondUIHandler) headerView);

        setResistance(2.0f);// 阻尼系数：用于实现下拉橡皮筋效果
        setRatioOfHeaderHeightToRefresh(1.2f);// 触发刷新时移动的比例
        setDurationToClose(200);// 回弹到刷新位置的时长
        setDurationToCloseHeader(325);// 关闭header的时长
        // false makes the refresh start when the finger is released past the threshold, not while
        // still pulling.
        setPullToRefresh(false);
        setKeepHeaderWhenRefresh(true);// 刷新的时候是否继续显示Head部分

        setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onPullDownToRefresh((ListView) mContent);
                }
                if (mInitiativeRefreshListener != null) {
                    // Both listeners are told; the second one learns whether this refresh came
                    // from autoRefresh.
                    mInitiativeRefreshListener.initiativeRefresh(isAutoRefresh());
                }
            }
        });

        ((ListView)mContent).setOnScrollListener(new AbsListView.OnScrollListener() {
            // Set by onScroll and read when scrolling stops, so load-more fires only once the list
            // comes to rest near its end.
            private boolean mIsEnd = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChanged(view, scrollState);
                }

                if (scrollState == SCROLL_STATE_IDLE && mIsEnd) {
                    onReachBottom();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }

                // Counts as the end once the visible range reaches the second-to-last item: first
                // 10, visible 5, total 16 gives 15 >= 15, so true.
                if (firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
                    mIsEnd = true;
                } else {
                    mIsEnd = false;
                }
            }
        });

        mFooterView = getPtrFooterView();
        // The footer view must implement PtrLoadMoreUIHandler or this cast fails.
        mLoadMoreUIHandler = (PtrLoadMoreUIHandler) mFooterView;
        // Must come after both assignments above, since it adds mFooterView to the list and sets
        // its state through mLoadMoreUIHandler.
        setLoadMoreEnable(true);
    }

    // 触屏时，修改列表播放控件的位置
    public OnUpdateVideoViewPositionListener updateVideoViewPositionListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs for every touch event reaching this layout, before normal dispatch, so the listener
        // can reposition a video view as the list moves.
        if (updateVideoViewPositionListener != null) {
            updateVideoViewPositionListener.updateVideoViewPosition();
        }
        return super.dispatchTouchEvent(event);
    }

    private void onReachBottom() {
        // Ignored while load-more is disabled or while a request is pending.
        if (mLoadMoreEnable && !mIsLoading) {
            if (mAutoLoadMore) {
                if (mOnRefreshListener != null) {
                    // The flag is set before the callback so that a completion call made inside it
                    // clears the flag; with no listener nothing is flagged, and the next stop at
                    // the end tries again.
                    mIsLoading = true;
                    mOnRefreshListener.onPullUpToRefresh((ListView) mContent);
                }
            } else {
                // Manual mode: the footer shows the click prompt with this layout as its click
                // listener, handled in onClick.
                mLoadMoreUIHandler.onUIClick(this, this);
            }
        }
    }

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;

        if (enable) {
            // Guard against adding the same footer twice.
            if (!mHasFooter) {
                ((ListView) mContent).addFooterView(mFooterView);
                mHasFooter = true;
            }
            if (mAutoLoadMore) {
                mLoadMoreUIHandler.onUILoading(this);
            } else {
                mLoadMoreUIHandler.onUIClick(this, this);
            }
        } else {
            if (mHasFooter) {
                ((ListView) mContent).removeFooterView(mFooterView);
                mHasFooter = false;
            }
        }
    }

    public void loadMoreComplete() {
        // Disabling also removes the footer, so further loading needs setLoadMoreEnable(true)
        // again.
        setLoadMoreEnable(false);

        mIsLoading = false;
    }

    public void onRefreshComplete() {
        loadMoreComplete();
        // The frame's refreshComplete closes the header after the pull-down refresh.
        refreshComplete();
    }

    public void onRefreshCompleteWithoutRemoveFooter() {
        // Only clears the pending flag: the footer stays, so reaching the bottom again can start
        // another load, and the header is not closed.
        mIsLoading = false;
    }

    public abstract View getPtrHeaderView();

    public abstract View getPtrFooterView();

    @Override
    public void autoRefresh() {
        // After a 150 ms delay the list jumps to its first item and the frame starts a refresh,
        // which reaches the listeners through the handler set in onFinishInflate.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ListView) mContent).setSelection(0);
                autoRefresh(true);
            }
        }, 150);
    }

    public void setRefreshTime(long time) {
        // No effect until onFinishInflate has registered the header handler.
        if (mPtrMillisecondUIHandler != null) {
            mPtrMillisecondUIHandler.onUIRefreshCompleteMilliseconds(time);
        }
    }
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        mOnScrollListener = l;
    }

    @Override
    public void onClick(View view) {
        // The trace engine's enter and exit calls bracket the click handling.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Only footer clicks start a load.
        if (view == mFooterView) {
            mIsLoading = true;

            // With PtrLoadMoreFooterView this also clears the footer's click listener, so repeated
            // taps do not fire again.
            mLoadMoreUIHandler.onUILoading(this);

            mOnRefreshListener.onPullUpToRefresh((ListView) mContent);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public ListView getRefreshableView() {
        return (ListView) mContent;
    }

    public void addPtrMillisecondUIHandler(PtrMillisecondUIHandler handler){
        // Only the most recent handler receives refresh times, while every added handler stays
        // registered with the frame for the other callbacks.
        mPtrMillisecondUIHandler = handler;
        addPtrUIHandler(handler);
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        mOnRefreshListener = refreshListener;
    }

    public void setInitiativeRefresh(InitiativeRefreshListener refreshListener) {
        mInitiativeRefreshListener = refreshListener;
    }

    public void setOnUpdateVideoViewPositionListener(OnUpdateVideoViewPositionListener listener) {
        this.updateVideoViewPositionListener = listener;
    }
}

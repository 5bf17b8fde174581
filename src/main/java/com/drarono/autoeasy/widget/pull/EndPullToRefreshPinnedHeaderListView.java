/*
 * Pinned-header pull-to-refresh list that loads the next page when the last item becomes visible.
 * The request goes to its own OnPullUpToRefreshListener, not to the refresh listener's
 * onPullUpToRefresh. The gate still requires a refresh listener to be set, paging to be on and no
 * request to be pending. onEndLoadCompeleted ends paging and removes the footer.
 * onEndLoadCompeletedWithoutMoveFooter only clears the pending flag, which keeps paging and the
 * footer for the next page. The pull-up listener must be set before paging is turned on.
 */
package com.drarono.autoeasy.widget.pull;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tool.LogUtil;

public class EndPullToRefreshPinnedHeaderListView extends PullToRefreshPinnedHeaderListView implements PullToRefreshBase.OnLastItemVisibleListener {

    private boolean mIsLoadNextPage;

    private View mfooter;
    /**
     * Tracks whether mfooter is in the list, so it is added and removed at most once each.
     */
    private boolean mHasFooter;
    public static final String TAG = EndPullToRefreshPinnedHeaderListView.class.getSimpleName();

    /**
     * Pending-request flag, set in onLastItemVisible and cleared by either completion method.
     */
    private boolean mIsReFreshing;

    public EndPullToRefreshPinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EndPullToRefreshPinnedHeaderListView(Context context) {
        super(context);
        init();
    }

    private void init() {
        mfooter = View.inflate(getContext(), R.layout.footer_endless, null);
        mfooter.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnLastItemVisibleListener(this);
    }

    @Override
    public void onLastItemVisible() {
        if (getOnRefreshListener() != null && mIsLoadNextPage && !mIsReFreshing) {
            LogUtil.debug(TAG, "onLastItemVisible callback onPullUpToRefresh");
            mIsReFreshing = true;

            if (mIsLoadNextPage) {
                // The footer is added, if absent, before the listener starts loading, so the
                // loading row is visible during the request.
                setEndLoadEnable(true);
                mOnPullUpToRefreshListener.onEndPullUpToRefresh();
            }
        }
    }

    /**
     * Receives the end-of-list page request; it is called without a null check.
     */
    private OnPullUpToRefreshListener mOnPullUpToRefreshListener;

    public void setOnPullUpToRefreshListener(OnPullUpToRefreshListener onPullUpToRefreshListener) {
        mOnPullUpToRefreshListener = onPullUpToRefreshListener;
    }

    public interface OnPullUpToRefreshListener {
        void onEndPullUpToRefresh();
    }

    /**
     * 加载完成:关闭加载更多并移除底部布局
     */
    public void onEndLoadCompeleted() {
        // Removes the footer and turns paging off; loading resumes only after
        // setEndLoadEnable(true) or setmIsLoadNextPage(true).
        setEndLoadEnable(false);
        mIsReFreshing = false;
    }
    
    /**
     * Keeps paging and the footer as they are, so the next end-of-list event can ask for another
     * page at once.
     */
    public void onEndLoadCompeletedWithoutMoveFooter() {
        mIsReFreshing = false;
    }

    @Override
    public void onRefreshComplete() {
        // Any finished refresh, pull-down included, first ends paging and removes the footer.
        onEndLoadCompeleted();
        super.onRefreshComplete();
    }

    /**
     * 手动刷新
     */
    @Override
    public void autoRefresh() {
        // Delays setRefreshing by about 100 ms on the UI thread instead of running it during the
        // caller's own call.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing();
            }
        }, 100);
    }

    /**
     * Sets the paging flag and the footer together; compare setmIsLoadNextPage, which changes only
     * the flag.
     */
    public void setEndLoadEnable(boolean enable) {
        mIsLoadNextPage = enable;
        if (enable) {
            if (!mHasFooter) {
                getRefreshableView().addFooterView(mfooter);
                mHasFooter = true;
            }
        } else {
            if (mHasFooter) {
                getRefreshableView().removeFooterView(mfooter);
                mHasFooter = false;
            }
        }
        // Logs the requested state, whether the footer is present and the current time, for
        // tracing the order of enable and disable calls.
        LogUtil.debug(TAG, "setPullLoadEnable = " + enable + ",hasFooter = " + mHasFooter + "\n" + System.currentTimeMillis());
    }

    /**
     * Changes only the paging flag; the footer is neither added nor removed here.
     */
    public void setmIsLoadNextPage(boolean mIsLoadNextPage) {
        this.mIsLoadNextPage = mIsLoadNextPage;
    }

    public void setRefreshTime(long millisecond) {
        getHeaderLayout().setLastUpdatedMilliseconds(millisecond);
    }

    @Override
    public void setRefreshTime(String millisecond) {
        getHeaderLayout().setLastUpdatedMilliseconds(millisecond);
    }

    /**
     * 设置列表背景色
     */
    public void updateUIByTheme(Resources.Theme theme) {
        getRefreshableView().setBackgroundResource(R.color.cp_bg_01);
    }
}

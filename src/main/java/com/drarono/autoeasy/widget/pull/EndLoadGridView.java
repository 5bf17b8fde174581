/*
 * Pull-to-refresh grid that requests the next page when its last item becomes visible. The request
 * is gated by the caller-set mIsLoadNextPage and by mIsReFreshing, which stays true while a
 * request is pending. onRefreshComplete clears only the pending flag and leaves paging on. The
 * caller stops paging with setmIsLoadNextPage(false) once no pages remain.
 */
package com.drarono.autoeasy.widget.pull;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.drarono.autoeasy.R;

public class EndLoadGridView extends PullToRefreshGridView implements PullToRefreshBase.OnLastItemVisibleListener {

    private boolean mIsLoadNextPage;
    /**
     * Set when a page request is sent and cleared only by onRefreshComplete.
     */
    private boolean mIsReFreshing;

    public static final String TAG = EndLoadGridView.class.getSimpleName();

    public EndLoadGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnLastItemVisibleListener(this);
    }


    @Override
    public void onLastItemVisible() {
        // Each time the last item becomes visible while mIsLoadNextPage is true and no
        // pull-up request is still loading, a pull-up request is sent.
        if (getOnRefreshListener() != null && mIsLoadNextPage && !mIsReFreshing) {
            mIsReFreshing = true;
            getOnRefreshListener().onPullUpToRefresh(this);
        }
    }

    @Override
    public void onRefreshComplete() {
        // Cleared before the library finishes, so the next end-of-grid event can send a new
        // request.
        mIsReFreshing = false;
        super.onRefreshComplete();
    }

    /**
     * 手动刷新
     */
    public void autoRefresh() {
        // Runs setRefreshing on the UI thread about 100 ms after the call instead of at once.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing();
            }
        }, 100);
    }

    public void setmIsLoadNextPage(boolean mIsLoadNextPage) {
        this.mIsLoadNextPage = mIsLoadNextPage;
    }

    public void setRefreshTime(long millisecond) {
        getHeaderLayout().setLastUpdatedMilliseconds(millisecond);
    }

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

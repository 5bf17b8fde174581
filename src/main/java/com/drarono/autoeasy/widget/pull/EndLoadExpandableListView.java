/*
 * Pull-to-refresh expandable list that asks for the next page when its last item becomes visible.
 * The caller turns paging on with setIsLoadNextPage(true). isRefreshing then blocks repeat
 * requests until onEndLoadCompeleted clears it and turns paging off again. onRefreshComplete
 * leaves both flags alone, so after each page the caller must call onEndLoadCompeleted and, if
 * more pages exist, setIsLoadNextPage(true).
 */
package com.drarono.autoeasy.widget.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tool.LogUtil;

public class EndLoadExpandableListView extends PullToRefreshExpandableListView implements PullToRefreshBase.OnLastItemVisibleListener {

    /**
     * Paging switch set by the caller; while false, reaching the end sends no request.
     */
    private boolean mIsLoadNextPage;

    private View mfooter;
    private final static String TAG = "EndLoadExpandableListView";

    /**
     * True from the moment a page request is sent until onEndLoadCompeleted runs.
     */
    private boolean isRefreshing;

    public EndLoadExpandableListView(Context context) {
        super(context);
        init();
    }

    public EndLoadExpandableListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
        init();
    }


    public EndLoadExpandableListView(Context context, Mode mode) {
        super(context, mode);
        init();
    }


    public EndLoadExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {

        LoadingLayout loadingLayout = getHeaderLayout();
        // The header's pull, release and refreshing texts come from the app's string resources
        // instead of the library's own.
        loadingLayout.setPullLabel(getContext().getString(R.string.pull_to_refresh_pull_label));
        loadingLayout.setReleaseLabel(getContext().getString(R.string.pull_to_refresh_release_label));
        loadingLayout.setRefreshingLabel(getContext().getString(R.string.pull_to_refresh_refreshing_label));

        mfooter = View.inflate(getContext(), R.layout.footer_endless, null);
        mfooter.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnLastItemVisibleListener(this);
    }

    /**
     * 手动刷新
     */
    public void autoRefresh() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing();
            }
        }, 100);
    }

    @Override
    public void onLastItemVisible() {
        // All three checks must pass. With a listener set, paging on and no request pending, one
        // request goes out; further end-of-list events are ignored until the flag is cleared.
        if (getOnRefreshListener() != null && mIsLoadNextPage && !isRefreshing) {
            LogUtil.debug(TAG, "onLastItemVisible callback onPullUpToRefresh");
            isRefreshing = true;
            getOnRefreshListener().onPullUpToRefresh(this);
        }

    }

    /**
     * 加载完成:不再加载下一页
     */
    public void onEndLoadCompeleted() {
        // Clears both flags together, so no further page is requested until
        // setIsLoadNextPage(true) is called again.
        setIsLoadNextPage(false);
        isRefreshing = false;
    }

    @Override
    public void onRefreshComplete() {

        // Only finishes the library's refresh; the page-loading flags are not touched here.
        super.onRefreshComplete();
    }

    public void setRefreshTime(long millisecond) {
        getHeaderLayout().setLastUpdatedMilliseconds(millisecond);
    }

    public void setRefreshTime(String millisecond) {
        getHeaderLayout().setLastUpdatedMilliseconds(millisecond);
    }

    public void setIsLoadNextPage(boolean isLoadNextPage) {
        this.mIsLoadNextPage = isLoadNextPage;
    }

}

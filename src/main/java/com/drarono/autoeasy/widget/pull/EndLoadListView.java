/*
 * Pull-to-refresh list that requests the next page when its last item becomes visible. A "loading"
 * footer sits at the bottom while paging is enabled. setEndLoadEnable turns paging and the footer
 * on or off together. onRefreshComplete turns both off and clears the pending flag, so the caller
 * re-enables paging after each page that has a successor. Pull-down position changes are also
 * forwarded to an optional listener for a video view.
 */
package com.drarono.autoeasy.widget.pull;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.drarono.autoeasy.R;

public class EndLoadListView extends PullToRefreshListView implements PullToRefreshBase.OnLastItemVisibleListener {

    /**
     * Paging switch; only setEndLoadEnable writes it.
     */
    private boolean isLoadNextPage;

    /**
     * True while a page request sent from onLastItemVisible has not been completed.
     */
    private boolean isRefreshing;
    /**
     * Tracks whether mFooter is currently in the list, so add and remove calls stay paired.
     */
    private boolean hasFooter;

    private View mFooter;
    private static final String TAG = EndLoadListView.class.getSimpleName();

    /**
     * 下拉位置变化时回调，用于同步更新视频控件位置
     */
    public interface OnUpdateVideoViewPositionListener {
        void updateVideoViewPosition();
    }

    /**
     * May be null; the position callbacks check for that before each call.
     */
    public OnUpdateVideoViewPositionListener updateVideoViewPositionListener;

    public void setOnUpdateVideoViewPositionListener(OnUpdateVideoViewPositionListener listener) {
        this.updateVideoViewPositionListener = listener;
    }

    public EndLoadListView(Context context) {
        super(context);
        init();
    }

    public EndLoadListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
        init();
    }

    public EndLoadListView(Context context, Mode mode) {
        super(context, mode);
        init();
    }

    public EndLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

        LoadingLayout loadingLayout = getHeaderLayout();
        loadingLayout.setPullLabel(getContext().getString(R.string.pull_to_refresh_pull_label));
        loadingLayout.setReleaseLabel(getContext().getString(R.string.pull_to_refresh_release_label));
        loadingLayout.setRefreshingLabel(getContext().getString(R.string.pull_to_refresh_refreshing_label));

        mFooter = View.inflate(getContext(), R.layout.footer_endless, null);
        mFooter.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Registers this view as its own end-of-list listener, which drives paging through
        // onLastItemVisible.
        setOnLastItemVisibleListener(this);
    }

    /**
     * 手动刷新
     */
    public void autoRefresh() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any Throwable from setRefreshing is printed instead of escaping the posted
                // runnable.
                try {
                    setRefreshing();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }, 100);
    }

    /**
     * Repeated calls with the same value do nothing extra, because hasFooter blocks double adding
     * or removing.
     */
    public void setEndLoadEnable(boolean enable) {
        isLoadNextPage = enable;
        if (enable) {
            if (!hasFooter) {
                getRefreshableView().addFooterView(mFooter);
                hasFooter = true;
            }
        } else {// 取消激活加载更多时，把“加载中”底部布局也一并移除
            if (hasFooter) {
                getRefreshableView().removeFooterView(mFooter);
                hasFooter = false;
            }
        }
    }

    /**
     * Removes only the footer and leaves isLoadNextPage as it is, so end-of-list loading can go on
     * without a visible footer.
     */
    public void removeLoadingFooter() {
        if (hasFooter) {
            getRefreshableView().removeFooterView(mFooter);
            hasFooter = false;
        }
    }

    /**
     * 加载完成:关闭加载更多并移除底部布局
     */
    public void onEndLoadCompeleted() {
        // Turns paging off and removes the footer; the list then stays still at its end until
        // setEndLoadEnable(true) is called.
        setEndLoadEnable(false);
        isRefreshing = false;
    }

    @Override
    public void onRefreshComplete() {
        // Any completed refresh, pull-down included, ends paging first, then the library finishes
        // its own state.
        onEndLoadCompeleted();
        super.onRefreshComplete();
    }

    @Override
    public void onLastItemVisible() {
        // One request per round: isRefreshing stays true until onEndLoadCompeleted or
        // onRefreshComplete.
        if (getOnRefreshListener() != null && isLoadNextPage && !isRefreshing) {
            isRefreshing = true;
            getOnRefreshListener().onPullUpToRefresh(this);
        }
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

    public void setSubTextAppearance(int value) {
        getHeaderLayout().setSubTextAppearance(value);
    }

    public void setHeaderTextAppearance(int value) {
        getHeaderLayout().setHeaderTextAppearance(value);
    }

    @Override
    public void updatePositionByPullDown() {
        // The superclass runs first, so the listener is called after the library has handled the
        // pull-down position change.
        super.updatePositionByPullDown();
        if (null != updateVideoViewPositionListener) {
            updateVideoViewPositionListener.updateVideoViewPosition();
        }
    }

    @Override
    public void updateoverScrollBy() {
        // Same order as above: the library updates first, then the listener is told.
        super.updateoverScrollBy();
        if (null != updateVideoViewPositionListener) {
            updateVideoViewPositionListener.updateVideoViewPosition();
        }
    }
}

/*
 * Serves as the base for lazily loaded footprint lists shown in a pull-to-refresh list view.
 * initViews finds the list and pauses image loading while it scrolls. It enables pull-from-start
 * only, then hands the inner ListView to the subclass's setupAdapter. Pull-down calls
 * loadFirstPage and pull-up calls loadNextPage. Subclasses also implement lazyLoad, whose int
 * result is annotated with AbsMyFootprintsRepository.TYPE. setEmptyViewShown switches between the
 * list and its empty view.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseLazyFragment;
import com.drarono.autoeasy.module.user.datasource.AbsMyFootprintsRepository;
import com.drarono.autoeasy.widget.pull.LoadMoreListView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

public abstract class AbsMyFootprintsFragment extends BaseLazyFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    protected LoadMoreListView listView;

    private ListView refreshableListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return 2130968972;
    }

    @Override
    protected void initViews() {
        listView = (LoadMoreListView) findViewById(R.id.my_footprints_list);
        // The two true flags pause image loading both during scrolling and during flings.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader2.getInstance().getImageLoader(), true, true));
        refreshableListView = listView.getRefreshableView();
        // Only the pull from the top of the list is enabled here.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(this);
        refreshableListView.setDividerHeight(0);
        // The adapter is attached last, after the list has been fully configured.
        setupAdapter(refreshableListView);
    }

    // 处理空白页
    public void setEmptyViewShown(boolean isShown){
        // On the first show with no empty view yet, ResourceUtils.showEmptyView creates one. After
        // that, calls swap visibility between the empty view and the list. A hide request with no
        // empty view does nothing.
        View mListViewEmpty = refreshableListView.getEmptyView();
        if (isShown) {
            if(mListViewEmpty == null) {
                ResourceUtils.showEmptyView(refreshableListView, getString(2131363047));
            } else {
                mListViewEmpty.setVisibility(View.VISIBLE);
                refreshableListView.setVisibility(View.GONE);
            }
        } else if (mListViewEmpty != null) {
            mListViewEmpty.setVisibility(View.GONE);
            refreshableListView.setVisibility(View.VISIBLE);
        }
    }

    protected abstract void setupAdapter(ListView mRefreshListView);

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadFirstPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadNextPage();
    }

    protected abstract void loadFirstPage();

    protected abstract void loadNextPage();

    /**
     * The annotation limits the returned int to the values declared by
     * AbsMyFootprintsRepository.TYPE.
     */
    @AbsMyFootprintsRepository.TYPE
    protected abstract int lazyLoad();
}

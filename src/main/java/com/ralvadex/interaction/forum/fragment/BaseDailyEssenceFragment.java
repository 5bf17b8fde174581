/*
 * Abstract base for fragments that load data through fetchData the first time and through
 * refreshData afterwards, gated by view creation and user visibility. With lazy loading, which is
 * the default, onViewCreated loads only if the fragment is already visible, and setUserVisibleHint
 * loads once the view exists. A flag set through setLoading drives hasMore, isEmpty and
 * refreshIfSelected.
 */
package com.ralvadex.interaction.forum.fragment;

import presenter.ForumPostView;
import presenter.BasePresenter5;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;

public abstract class BaseDailyEssenceFragment<T extends BasePresenter5> extends BaseInteractionFragment<T> implements ForumPostView {
    private boolean viewCreated;
    protected boolean loaded;

    private boolean visibleToUser;
    private String keyword = "";
    private boolean lazyLoad = true;
    private boolean selected = false;
    private boolean forceVisible = false;


    @Override
    public boolean isLoading() {
        String s = getCurrentTag();
        if (!TextUtils.isEmpty(s)) {
            // True only when getCurrentTag() is non-empty and equals, ignoring case, the keyword
            // last passed to setTitle.
            return s.equalsIgnoreCase(keyword);
        } else {
            return false;
        }
    }

    /**
     * 初始化数据
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Set after initViews, so loadIfCreated does nothing for visibility hints that arrive
        // before the views exist.
        viewCreated = true;
        if (isLazyLoad()) {
            if (visibleToUser) {
                loadOnce();
            }
        } else {
            loadOnce();
        }
    }

    protected void loadIfCreated() {
        if (viewCreated) {
            loadOnce();
        }
    }

    // First call fetches, later calls refresh
    protected void loadOnce() {
        // onDestroyView does not clear loaded, so a recreated view calls refreshData rather than
        // fetchData.
        if (loaded) {
            refreshData();
        } else {
            loaded = true;
            fetchData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hints arriving before the next onViewCreated now only record visibleToUser, and
        // onViewCreated performs the load.
        viewCreated = false;
    }

    protected abstract void initViews();

    protected abstract void fetchData();

    protected abstract void refreshData();

    private boolean hasSelection() {
        return forceVisible;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isLazyLoad()) {
            // Fragment对用户可见
            if (getUserVisibleHint()) {
                visibleToUser = true;
                // With a created view, the first visible hint calls fetchData and each later
                // visible hint calls refreshData.
                loadIfCreated();
                refreshIfSelected();
            } else {
                visibleToUser = false;
            }
        } else {
            // Without lazy loading, onViewCreated has already loaded, so a hint only records
            // visibility and may refresh.
            if (getUserVisibleHint()) {
                visibleToUser = true;
                refreshIfSelected();
            } else {
                visibleToUser = false;
            }
        }

    }

    private void setLazyLoad(boolean lazyLoad) {
        this.lazyLoad = lazyLoad;
    }

    public void setForceVisible(boolean forceVisible) {
        this.forceVisible = forceVisible;
    }

    public boolean isLazyLoad() {
        return lazyLoad;
    }

    @Override
    public void setTitle(String title) {
        keyword = title;
    }

    @Override
    public void setLoading(boolean loading) {
        // Read by hasMore, isEmpty and refreshIfSelected; isLoading compares against keyword
        // instead.
        selected = loading;
    }

    @Override
    public boolean hasMore() {
        return selected;
    }

    @Override
    public boolean isEmpty() {
        return hasMore();
    }

    @Override
    public void showToast(String msg) {
        // msg is not used; the call only runs refreshIfSelected.
        refreshIfSelected();
    }

    @Override
    public synchronized void onPageStart() {

    }


    public void refreshIfSelected() {
        if (isEmpty()) {
            // Runs only when the last setLoading call passed true.
            refresh();
        }
    }
}

/*
 * Shows a user's activity feed as a paged list in the user home tabs. Pull-down loads page 1 and
 * replaces the items; load-more advances the page and appends. Both paths write into the shared
 * mediaItems list, which feeds the media adapter wrapped by the adapter on the recycler view. The
 * first refresh that returns data or an empty result also passes the user info, share data and tab
 * list to an optional callback. That callback fires at most once per fragment instance.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.GeneralModel;
import com.drarono.autoeasy.module.news.adapter.YCMeidaAdapterPositionManager;
import com.drarono.autoeasy.module.news.view.ycmediaitemview.IYCMeidaType;
import com.drarono.autoeasy.module.user.adapter.ArticleRecyclerAdapter;
import com.drarono.autoeasy.module.user.adapter.MediaAdapter;
import com.drarono.autoeasy.module.user.datasource.UserDynamicSource;
import com.drarono.autoeasy.parsemodel.UserHomeDynamic;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 个人中心动态
 */
public class DynamicTabFragment extends UserTabBaseFragment implements OnLoadmoreListener, OnRefreshListener {


    private ArticleRecyclerAdapter tabAdapter;
    private MediaAdapter mediaAdapter;

    /**
     * Set only through the two-argument newInstance; it may be null.
     */
    private UserHomePageFragment2.UserHomeDataCallback listener;

    /**
     * Number of the last page requested; refresh resets it to 1.
     */
    private int page = 1;

    public static DynamicTabFragment newInstance(int userID) {
        Bundle args = new Bundle();
        args.putInt("userid", userID);
        DynamicTabFragment fragment = new DynamicTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static DynamicTabFragment newInstance(int userID, UserHomePageFragment2.UserHomeDataCallback listener) {
        DynamicTabFragment fragment = newInstance(userID);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The media adapter holds the items and the article adapter wraps it. The wrapper is what
        // the recycler view shows, so changes are announced on tabAdapter.
        mediaAdapter = new MediaAdapter<IYCMeidaType>(YCMeidaAdapterPositionManager.POSITION_USER_HOME);
        tabAdapter = new ArticleRecyclerAdapter(mediaAdapter);
        return tabAdapter;
    }


    @Override
    public void lazyToRestore() {
        super.lazyToRestore();
        // With nothing loaded yet, an empty-state message is shown, chosen by hasNoMoreData,
        // before the adapter is reattached.
        if (mediaItems.isEmpty()) {
            if (hasNoMoreData()) {
                showEmpty(ResourceUtils.getString(R.string.loadstate_loading));
            } else {
                showEmpty(ResourceUtils.getString(R.string.ugcloadstate_nothing));
            }
        }
        recyclerView.setAdapter(tabAdapter);
    }

    /**
     * Shared by refresh and load-more: refresh clears it and load-more appends to it.
     */
    private final List<IYCMeidaType> mediaItems = new ArrayList<>();
    /**
     * Lets notifyListener reach the callback only once, however many refreshes follow.
     */
    private AtomicBoolean loaded =  new AtomicBoolean(false);

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // With no items there is nothing to continue. Load-more is closed and auto load-more
        // switched off instead of requesting page 2.
        if (mediaItems.isEmpty()) {
            smartRefreshLayout.finishLoadmore();
            smartRefreshLayout.setEnableAutoLoadmore(false);
            return;
        }
        // Advanced before the request. For example, page 1 becomes 2, and onError steps it back to
        // 1 so the next try asks for 2 again.
        page++;
        UserDynamicSource.loadDynamics(userId, page, new UserDynamicSource.UserDynamicCallback() {
            @Override
            public void onDataLoaded(List<GeneralModel> datas, UserMsg userMsg, UserHomeDynamic.ShareData shareData,
                          List<UserHomeDynamic.UserHomeTabs> tabList) {
                if (isAvailable()) {
                    mediaItems.addAll(datas);
                    // The same list object is handed over each time, then the change is announced
                    // through the wrapper.
                    mediaAdapter.setList(mediaItems);
                    tabAdapter.notifyDataSetChanged();
                    finishLoad(true);
                }
            }

            @Override
            public void onNoData(UserMsg userMsg, UserHomeDynamic.ShareData shareData, List<UserHomeDynamic.UserHomeTabs> tabList) {
                if (isAvailable()) {
                    // No further pages exist; the items already shown stay as they are.
                    finishLoadNoMore();
                }
            }

            @Override
            public void onError(Throwable t) {
                page--;
                if (isAvailable()) {
                    finishLoadWithMore();
                }
            }


        });
    }


    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Reset before the request, so a later load-more continues with page 2.
        page = 1;
        UserDynamicSource.loadDynamics(userId, page, new UserDynamicSource.UserDynamicCallback() {
            @Override
            public void onDataLoaded(List<GeneralModel> datas, UserMsg userMsg, UserHomeDynamic.ShareData shareData,
                          List<UserHomeDynamic.UserHomeTabs> tabList) {
                if (isAvailable()) {
                    // The header data is handed on before the list is updated, but only on the
                    // first call.
                    notifyListener(userMsg, shareData, tabList);
                    markLoaded();
                    // Cleared only on success, so a failed refresh keeps the items already shown.
                    mediaItems.clear();
                    mediaItems.addAll(datas);
                    mediaAdapter.setList(mediaItems);
                    tabAdapter.notifyDataSetChanged();
                    finishLoad(true);
                }
            }

            @Override
            public void onNoData(UserMsg userMsg, UserHomeDynamic.ShareData shareData, List<UserHomeDynamic.UserHomeTabs> tabList) {
                if (isAvailable()) {
                    notifyListener(userMsg, shareData, tabList);
                    markLoaded();
                    showEmpty(ResourceUtils.getString(R.string.ugcloadstate_nothing));
                    finishLoadNoMore();
                }
            }

            @Override
            public void onError(Throwable t) {
                if (isAvailable()) {
                    // On error, load-more is left enabled while an empty-state message is shown.
                    updateNoMoreState();
                    showEmpty(ResourceUtils.getString(R.string.loadstate_loading));
                    finishLoadWithMore();
                }
            }


        });
    }

    /**
     * Does nothing without a listener. Otherwise compareAndSet turns loaded from false to true
     * once, so only the first call reaches onUserDataLoaded.
     */
    private void notifyListener(UserMsg userMsg, UserHomeDynamic.ShareData shareData, List<UserHomeDynamic.UserHomeTabs> tabList) {
        if (listener != null) {
            if(loaded.compareAndSet(false, true)){
                listener.onUserDataLoaded(userMsg, shareData, tabList);
            }
        }
    }

    private void setListener(UserHomePageFragment2.UserHomeDataCallback listener) {
        this.listener = listener;
    }

}

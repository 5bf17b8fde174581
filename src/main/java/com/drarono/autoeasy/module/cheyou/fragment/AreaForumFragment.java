/*
 * Shows a paged list of forums loaded from AreaRemoteDataSource. A tap either opens the forum's
 * home screen or, when the "type" argument is 1, returns the chosen forum to the calling activity.
 * The fragment and its adapter share one forumItems list: pull-down clears it and refills it from
 * page 1, pull-up appends the next page, and every change is followed by notifyDataSetChanged.
 * Loading starts right away when the host is ForumListActivity. Otherwise it starts when
 * LazyInitHelper, which receives the fragment's lifecycle and visibility events, calls
 * lazyInitData.
 */
package com.drarono.autoeasy.module.cheyou.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.autoeasy.commonview.NewBaseListFragment;
import com.drarono.autoeasy.module.cheyou.CheyouForumHomeActivity;
import com.drarono.autoeasy.module.cheyou.ForumListActivity;
import com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.AreaDataSource;
import com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.remote.AreaRemoteDataSource;
import com.drarono.autoeasy.module.user.domain.LazyInitHelper;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.item.CommunityItemView;
import com.drarono.ycbaselib.datebase.model.AllForumItem;
import com.drarono.ycbaselib.datebase.model.CheyouCommunityKeysModel;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class AreaForumFragment extends NewBaseListFragment {
    private int forumType;
    /**
     * The adapter is given this same instance, so the list must be changed in place with clear and
     * addAll, never reassigned.
     */
    private List<AllForumItem> forumItems = new ArrayList<>();
    private AreaForumAdapter forumAdapter;
    /**
     * lazyInitData starts the first load by calling autoRefresh, and restoreData does nothing.
     * Keep this field above lazyLoadHelper: field initializers run top to bottom, so a helper
     * declared first would be built with null.
     */
    private LazyInitHelper.LazyInitCallback lazyLoadListener = new LazyInitHelper.LazyInitCallback() {
        @Override
        public void lazyInitData() {
            autoRefresh();
        }

        @Override
        public void restoreData(int currentIndex) {
        }
    };
    /**
     * The 1-based page number of the last request; pull-down resets it to 1 and pull-up advances
     * it.
     */
    private int pageIndex = 1;
    private AreaRemoteDataSource remoteDataSource;
    private LazyInitHelper lazyLoadHelper = new LazyInitHelper(lazyLoadListener);

    public static AreaForumFragment newInstance() {
        return newInstance(0);
    }
    /**
     * Stores the type in the arguments bundle, where initData reads it back; newInstance() passes
     * 0.
     */
    public static AreaForumFragment newInstance(int type) {
        AreaForumFragment fragment = new AreaForumFragment();
        Bundle arg = new Bundle();
        arg.putInt("type", type);
        fragment.setArguments(arg);
        return fragment;
    }
    @Override
    protected void initData() {
        // A value of 1 selects picker behaviour in onItemClick and hides the focus button in every
        // adapter row.
        forumType = getArguments().getInt("type", 0);
        remoteDataSource = new AreaRemoteDataSource();
        forumAdapter = new AreaForumAdapter(forumItems, forumType);
        setAdapter(forumAdapter);
        setCommonNoDataView();
        showCommonEmpty("加载中...");
        // Under ForumListActivity the list loads at once; under other hosts loading waits for the
        // lazy helper's lazyInitData call.
        if (mActivity instanceof ForumListActivity) autoRefresh();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility flag goes only to the helper, which decides when lazyInitData fires.
        lazyLoadHelper.setUserVisibleHint(isVisibleToUser);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        lazyLoadHelper.onCreateView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lazyLoadHelper.onDestroyView();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoadHelper.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Every return path must pair this enter with onItemClickExit, which is why exit is also
        // called before the early return below.
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        super.onItemClick(adapterView, view, i, l);
        AllForumItem item = (AllForumItem) adapterView.getItemAtPosition(i);
        if (item == null) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // In picker mode the forum's id, name, type and postable flag, plus a
        // CheyouCommunityKeysModel, go into the result intent, and the hosting activity then
        // finishes.
        if (forumType == 1) {
            Intent intent = new Intent();
            intent.putExtra("key_forum_id", item.getForumId());
            intent.putExtra("key_forum_name", item.getForumName());
            intent.putExtra("key_forum_type", item.getForumType());
            intent.putExtra("key_is_postable", item.isPostable);
            intent.putExtra("arg_forum_bean", new CheyouCommunityKeysModel(item.getForumName(), item.getForumId()));
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        } else {
            AnalyticsLogger.AnalyticsTracker.onForumItemClick();
            CheyouForumHomeActivity.start(mActivity, item.getForumId(), item.getForumName(), item.getForumType());
        }
        NBSEventTraceEngine.onItemClickExit();
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A refresh always restarts from page 1 and replaces the whole list.
        pageIndex = 1;
        remoteDataSource.getAreaForums(pageIndex, new AreaDataSource.AreaCallback() {
            @Override
            public void onSuccess(List<AllForumItem> items) {
                // Responses that arrive after the fragment is no longer active are dropped, so
                // neither the views nor the adapter are touched then.
                if (!isActive()) return;
                onRefreshComplete();
                forumItems.clear();
                forumItems.addAll(items);
                forumAdapter.notifyDataSetChanged();
                // A full page of 20 items selects setModeBoth; a shorter page, for example 7
                // items, selects setModeStart.
                if (items.size() < 20) {
                    setModeStart();
                } else {
                    setModeBoth();
                }
            }

            @Override
            public void onFailure(String message, Throwable e) {
                if (!isActive()) return;
                onRefreshComplete();
                showCommonEmpty("网络异常，请稍候重试");
            }
        });
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page number advances before the request, and onFailure below steps it back.
        pageIndex++;
        remoteDataSource.getAreaForums(pageIndex, new AreaDataSource.AreaCallback() {
            @Override
            public void onSuccess(List<AllForumItem> items) {
                if (!isActive()) return;
                onRefreshComplete();
                // New items are appended without clearing, so earlier pages keep their positions.
                forumItems.addAll(items);
                forumAdapter.notifyDataSetChanged();
                if (items.size() < 20) {
                    setModeStart();
                } else {
                    setModeBoth();
                }
            }

            @Override
            public void onFailure(String message, Throwable e) {
                if (!isActive()) return;
                onRefreshComplete();
                // Undoing the increment makes the next pull-up ask for the same page: a failed
                // load of page 2 leaves pageIndex at 1, and the retry requests page 2 again.
                pageIndex--;
                showCommonEmpty("网络异常，请稍候重试");
            }
        });
    }
    /**
     * Being static, the adapter holds no fragment reference; it reads only the list it was given,
     * which the fragment keeps changing.
     */
    public static final class AreaForumAdapter extends BaseAdapter {
        int forumType;
        private List<AllForumItem> forums;
        public AreaForumAdapter(List<AllForumItem> data, int forumType) {
            forums = data;
            this.forumType = forumType;
        }

        /**
         * This swaps the list reference, so afterwards the adapter no longer sees changes the
         * fragment makes to forumItems.
         */
        public void setForums(List<AllForumItem> forums) {
            this.forums = forums;
        }

        @Override
        public int getCount() {
            return CollectionUtils.isEmpty(forums) ? 0 : forums.size();
        }

        @Override
        public Object getItem(int position) {
            return getForumItem(position);
        }

        public AllForumItem getForumItem(int position) {
            // Returns null when the list is empty or null; otherwise the position must be in
            // range.
            return CollectionUtils.isEmpty(forums) ? null : forums.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommunityItemView view;
            if (convertView == null) {
                view = new CommunityItemView(parent.getContext());
                // The statistics source is set only on newly created views, and recycled views
                // keep it.
                view.setFocusEventStatisticsSource(9);
            } else {
                view = (CommunityItemView) convertView;
            }
            view.setData(getForumItem(position), position, true);
            // Rows are recycled across positions, so the focus button's visibility is set on every
            // bind rather than only once.
            view.mButton_focus.setVisibility(forumType==1?View.GONE:View.VISIBLE);
            return view;
        }
    }
}

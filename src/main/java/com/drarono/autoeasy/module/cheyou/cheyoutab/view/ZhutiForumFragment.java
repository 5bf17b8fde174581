/*
 * Shows a paged list of forums loaded from a remote source into one list that the nested adapter
 * reads directly. initData reads the "type" argument, builds the adapter over mIntersetList and
 * shows a loading placeholder. It refreshes at once only when hosted by ForumListActivity; under
 * any other host the lazy-init helper calls autoRefresh once the fragment becomes visible.
 * Pull-down reloads page 1 and replaces the list, while pull-up fetches the next page and appends
 * it. Tapping an item in type 1 returns the forum to the calling activity as a result; any other
 * type opens that forum's home page.
 */
package com.drarono.autoeasy.module.cheyou.cheyoutab.view;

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
import com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.ForumDataSource;
import com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.local.LocalZhutiDataSource;
import com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.remote.ZhuTiForumRemoteDataSource;
import com.drarono.autoeasy.module.user.domain.LazyInitHelper;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.item.CommunityItemView;
import com.drarono.ycbaselib.datebase.model.AllForumItem;
import com.drarono.ycbaselib.datebase.model.CheyouCommunityKeysModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 论坛列表页
 * type 为 1 时，点击条目将所选论坛作为结果返回
 */
@NBSInstrumented
public class ZhutiForumFragment extends NewBaseListFragment {



    public static ZhutiForumFragment newInstance() {
        return newInstance(0);
    }

    /**
     * Type 1 is picker mode: item clicks return a result and the adapter hides each row's follow
     * button; newInstance() uses 0.
     */
    public static ZhutiForumFragment newInstance(int type) {
        ZhutiForumFragment fragment = new ZhutiForumFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private LocalZhutiDataSource mLocalDataSource;
    private ZhuTiForumRemoteDataSource mRemoteDataSource;
    private int mType;

    @Override
    protected void initData() {
        // A missing "type" key falls back to 0, the browsing behaviour.
        mType = getArguments().getInt("type", 0);
        mLocalDataSource = new LocalZhutiDataSource();
        mRemoteDataSource = new ZhuTiForumRemoteDataSource();
        // The adapter holds a reference to mIntersetList rather than a copy, so the refresh
        // callbacks change that list in place and then call notifyDataSetChanged.
        mAdapter = new HotForumAdapter(mIntersetList, mType);
        setAdapter(mAdapter);
        setCommonNoDataView();
        showCommonEmpty("加载中...");
        // Under other hosts, loading waits for mCallBack.lazyInitData.
        if (mActivity instanceof ForumListActivity) {
            autoRefresh();
        }
    }

    private final List<AllForumItem> mIntersetList = new ArrayList<>();
    /**
     * Last page loaded successfully; pull-down resets it to 1 and pull-up advances it only after a
     * page arrives.
     */
    private int mPage = 1;
    private HotForumAdapter mAdapter;

    /**
     * The helper calls lazyInitData to start the first load; restoreData does nothing here.
     */
    private LazyInitHelper.LazyInitCallback mCallBack = new LazyInitHelper.LazyInitCallback() {
        @Override
        public void lazyInitData() {
            autoRefresh();
        }

        @Override
        public void restoreData(int i) {

        }
    };
    private LazyInitHelper mLazyInitHelper = new LazyInitHelper(mCallBack);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility changes go to the helper, which decides when lazyInitData runs.
        mLazyInitHelper.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mLazyInitHelper.onCreateView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLazyInitHelper.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mLazyInitHelper.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        super.onItemClick(parent, view, position, id);
        // The adapter returns null when its list is empty, and such a click ends without
        // navigation.
        AllForumItem bean = (AllForumItem) parent.getItemAtPosition(position);
        if (bean == null) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // In picker mode the chosen forum goes back as id, name, type, postable flag and a keys
        // model, and the host activity is finished.
        if (mType == 1) {
            Intent intent = new Intent();
            intent.putExtra("key_forum_id", bean.getForumId());
            intent.putExtra("key_forum_name", bean.getForumName());
            intent.putExtra("key_forum_type", bean.getForumType());
            intent.putExtra("key_is_postable", bean.isPostable);
            intent.putExtra("arg_forum_bean", new CheyouCommunityKeysModel(bean.getForumName(), bean.getForumId()));
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        } else {
            AnalyticsLogger.AnalyticsTracker.onForumClick();
            CheyouForumHomeActivity.start(mActivity, bean.getForumId(), bean.getForumName(), bean.getForumType());
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
        // The page is reset before the request, so a pull-up after this refresh asks for page 2.
        mPage = 1;
        mRemoteDataSource.getZhutiForums(mPage, new ForumDataSource.ForumDataCallback() {
            @Override
            public void onAllDataGet(List<AllForumItem> banner) {
                // Results arriving after the fragment is no longer active are dropped, so detached
                // views are not touched.
                if (!isActive()) {
                    return;
                }
                onRefreshComplete();
                mIntersetList.clear();
                mIntersetList.addAll(banner);
                mAdapter.notifyDataSetChanged();

                // A full page of 20 items selects setModeBoth; a shorter page, for example 12
                // items, selects setModeStart.
                if (banner.size() < 20) {
                    setModeStart();
                } else {
                    setModeBoth();
                }
            }

            @Override
            public void onAllDataNotAvailable(String errorMsg, Throwable throwable) {
                if (!isActive()) {
                    return;
                }
                onRefreshComplete();
                // On failure the current list contents are left in place and the network-error
                // placeholder text is shown.
                showCommonEmpty("网络异常，请稍候重试");
            }
        });
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // mPage is not changed before the request, so a failed pull-up requests the same page
        // again next time.
        mRemoteDataSource.getZhutiForums(mPage + 1, new ForumDataSource.ForumDataCallback() {
            @Override
            public void onAllDataGet(List<AllForumItem> banner) {
                if (!isActive()) {
                    return;
                }
                onRefreshComplete();
                // For example, after page 1, a successful load of page 2 sets mPage to 2 and
                // appends its rows after the existing ones.
                mPage++;
                mIntersetList.addAll(banner);
                mAdapter.notifyDataSetChanged();

                if (banner.size() < 20) {
                    setModeStart();
                } else {
                    setModeBoth();
                }
            }

            @Override
            public void onAllDataNotAvailable(String errorMsg, Throwable throwable) {
                if (!isActive()) {
                    return;
                }
                onRefreshComplete();
                showCommonEmpty("网络异常，请稍候重试");
            }
        });
    }


    /**
     * Rows are CommunityItemView instances filled from mData; in type 1 each row's follow button
     * is hidden.
     */
    public static final class HotForumAdapter extends BaseAdapter {
        private List<AllForumItem> mData;

        int mType;

        public HotForumAdapter(List<AllForumItem> data, int type) {
            mData = data;
            mType = type;
        }

        public void setData(List<AllForumItem> data) {
            mData = data;
        }

        @Override
        public int getCount() {
            // A null or empty list counts as 0 rows; the raw Collection cast matches the parameter
            // type of CollectionUtils.isEmpty.
            return CollectionUtils.isEmpty((Collection) mData) ? 0 : mData.size();
        }

        @Override
        public AllForumItem getItem(int position) {
            return CollectionUtils.isEmpty((Collection) mData) ? null : mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommunityItemView view = null;
            // Recycled rows are reused as they are; only newly created rows get the focus
            // statistics source set.
            if (convertView == null) {
                view = new CommunityItemView(parent.getContext());
                view.setFocusEventStatisticsSource(8);
            } else {
                view = (CommunityItemView) convertView;
            }

            view.setData(getItem(position), position, true);
            // Visibility is set on every bind so that a recycled row shows the state matching this
            // adapter's type.
            view.mButton_focus.setVisibility(mType == 1 ? View.GONE : View.VISIBLE);
            return view;
        }
    }
}

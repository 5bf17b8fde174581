/*
 * Shows a paged list of hot forums in which a tap either opens the forum or, when the fragment is
 * created with type 1, returns the chosen forum to the calling activity as a result. Pull-down
 * reloads the first page through HotForumRefreshUseCase and replaces mHotList, while pull-up
 * fetches the next page from RecommendHotForumRemoteDataSource and appends it. HotForumAdapter
 * reads the same list instance, so every change is followed by notifyDataSetChanged. The first
 * load starts at once inside ForumListActivity and otherwise waits for LazyInitHelper's
 * lazyInitData callback. When the host intent carries a content string and the match switch allows
 * it, matching forums are requested and shown over the list.
 */
package com.drarono.autoeasy.module.cheyou.cheyoutab.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.drarono.autoeasy.asyncontroller.CheyouController;
import com.drarono.autoeasy.commonview.NewBaseListFragment;
import com.drarono.autoeasy.module.cheyou.CheyouForumHomeActivity;
import com.drarono.autoeasy.module.cheyou.ForumListActivity;
import com.drarono.autoeasy.module.cheyou.cheyoutab.usecase.HotForumRefreshUseCase;
import com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.local.HotForumLocalDataSource;
import com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.HotForumDataSource;
import com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.remote.RecommendHotForumRemoteDataSource;
import com.drarono.autoeasy.module.user.domain.LazyInitHelper;
import com.drarono.autoeasy.tool.ConfigTool;
import com.drarono.autoeasy.tool.ForumMatchTool;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.item.CommunityItemView;
import com.drarono.ycbaselib.datebase.model.AllForumItem;
import com.drarono.ycbaselib.datebase.model.CheyouCommunityKeysModel;
import com.drarono.ycbaselib.net.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class HotForumFragment extends NewBaseListFragment {

    /**
     * Shared by reference with mAdapter, so it is cleared and appended in place rather than
     * replaced.
     */
    private List<AllForumItem> mHotList = new ArrayList();
    private HotForumAdapter mAdapter;
    private HotForumLocalDataSource mLocalDataSource;
    private RecommendHotForumRemoteDataSource mRemoteDataSource;
    /**
     * Page last requested by pull-up; pull-down resets it to 1, so the first pull-up after a
     * refresh asks for page 2.
     */
    private int mPage = 1;
    private int mType;//0 社区列表 1 选择社区

    public static final String KEY_CONTENT = "key_content";
    // 意图识别开关， 2为关。 1为开
    private static final String CLOSE_MATCH = "2";
    private static final String OPEN_MATCH = "1";

    public static HotForumFragment newInstance() {
        return newInstance(0);
    }

    /**
     * The type is read back in initData; 1 hides the focus button in each row and makes a row
     * click return the forum instead of opening it.
     */
    public static HotForumFragment newInstance(int type) {
        HotForumFragment fragment = new HotForumFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only lazyInitData does work, starting the first refresh; restoreData is empty, so the page
     * number is not restored.
     */
    private LazyInitHelper.Callback mCallBack = new LazyInitHelper.Callback() {
        @Override
        public void restoreData(int currentPage) {

        }

        @Override
        public void lazyInitData() {
            autoRefresh();
        }
    };

    private LazyInitHelper mLazyInitHelper = new LazyInitHelper(mCallBack);

    /**
     * Visibility, view creation, view destruction and activity creation are each forwarded to
     * mLazyInitHelper, whose lazyInitData callback starts the first refresh; setUserVisibleHint
     * does not call the superclass.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        mLazyInitHelper.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
    protected void initData() {
        // Assumes the fragment was built by newInstance, since getArguments() would otherwise be
        // null; type defaults to 0, which opens the forum on click.
        mType = getArguments().getInt("type", 0);
        mLocalDataSource = new HotForumLocalDataSource();
        mRemoteDataSource = new RecommendHotForumRemoteDataSource();
        // The match text comes from the host activity's intent, not from the fragment arguments.
        String matchContent = mActivity.getIntent().getStringExtra(KEY_CONTENT);
        getMatchForums(matchContent);

        mAdapter = new HotForumAdapter(mHotList, mType);
        setAdapter(mAdapter);
        setCommonNoDataView();
        // The empty view shows a loading text until the first refresh responds.
        showCommonEmpty("加载中...");
        // Inside ForumListActivity the list loads immediately; other hosts wait for the lazy-init
        // callback.
        if (mActivity instanceof ForumListActivity) {
            autoRefresh();
        }
    }

    private void getMatchForums(String matchContent) {
        // The switch defaults to CLOSE_MATCH when unset, and any value other than CLOSE_MATCH, not
        // only OPEN_MATCH, enables the request as long as the content is non-empty.
        String show_node = ConfigTool.getString("community_intelligence_match_switch_841", CLOSE_MATCH);
        // 开启意图识别并且数据不为空。调用实现方法
        if (!TextUtils.isEmpty(matchContent) && !TextUtils.equals(show_node, CLOSE_MATCH)) {
            CheyouController.matchForumFromContent(matchContent, new ResponseCallback<List<CheyouCommunityKeysModel>>() {
                @Override
                public void onSuccess(List<CheyouCommunityKeysModel> cheyouCommunityKeysModels) {
                    super.onSuccess(cheyouCommunityKeysModels);
                    // Only a non-empty match list is shown, attached to the inner ListView.
                    if (!CollectionUtils.isEmpty(cheyouCommunityKeysModels)) {
                        ForumMatchTool.showMatchForums(mActivity, mListView.getRefreshableView(), cheyouCommunityKeysModels);
                    }
                }
            });
        }
    }

    /**
     * Every path, including the early return for a null item, pairs onItemClickEnter with
     * onItemClickExit.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        super.onItemClick(parent, view, position, id);
        final AllForumItem item = (AllForumItem) parent.getItemAtPosition(position);
        if (item == null) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // Selection mode: the forum id, name, type, postable flag and a CheyouCommunityKeysModel
        // are returned with RESULT_OK, and the host activity finishes.
        if (mType == 1) {
            Intent intent = new Intent();
            intent.putExtra("key_forum_id", item.getForumId());
            intent.putExtra("key_forum_name", item.getForumName());
            intent.putExtra("key_forum_type", item.getForumType());
            intent.putExtra("key_is_postable", item.isPostable);
            intent.putExtra("arg_forum_bean", new CheyouCommunityKeysModel(item.getForumName(), item.getForumId()));
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        } else {
            CheyouForumHomeActivity.start(mActivity, item.getForumId(), item.getForumName(), item.getForumType());
            AnalyticsLogger.forumEvent.report();
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    private HotForumRefreshUseCase mRefreshUseCase = new HotForumRefreshUseCase();

    /**
     * Refresh goes through the use case rather than mRemoteDataSource, and its results replace
     * mHotList. A page of fewer than 20 items, e.g. 12, is taken as the last page and setModeStart
     * is chosen; 20 or more keeps setModeBoth so that pull-up can load page 2.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        mPage = 1;
        mRefreshUseCase.execute(new HotForumRefreshUseCase.Callback() {
            @Override
            public void onGetData(ArrayList<AllForumItem> msg) {
                // Each callback acts only while isActive() is true; otherwise the response is
                // dropped.
                if (isActive()) {
                    onRefreshComplete();
                    mHotList.clear();
                    mHotList.addAll(msg);
                    if (msg.size() < 20) {
                        setModeStart();
                    } else {
                        setModeBoth();
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onGetEmptyData() {
                // An empty result shows the no-data text but leaves mHotList as it was.
                if (isActive()) {
                    onRefreshComplete();
                    showCommonEmpty("暂无热门社区");
                }
            }

            @Override
            public void omFailed(Throwable error) {
                if (isActive()) {
                    onRefreshComplete();
                    showCommonEmpty("网络异常，请稍候重试");
                }
            }
        });

    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Incremented before the request and undone in onDataNotAvailable, so if page 3 fails
        // mPage returns to 2 and the next pull-up asks for page 3 again.
        mPage++;
        mRemoteDataSource.getRecommendHotForums(mPage, new HotForumDataSource.HotForumsCallback() {
            @Override
            public void onGetHotForumList(List<AllForumItem> results) {
                if (isActive()) {
                    onRefreshComplete();
                    // Appended to the existing rows; the same 20-item threshold decides between
                    // setModeStart and setModeBoth.
                    mHotList.addAll(results);
                    if (results.size() < 20) {
                        setModeStart();
                    } else {
                        setModeBoth();
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onGetEmptyData() {
                // An empty page keeps mPage at its new value and switches to setModeStart, as a
                // short page does.
                if (isActive()) {
                    onRefreshComplete();
                    setModeStart();
                }
            }

            @Override
            public void onDataNotAvailable(String memo, Throwable error) {
                if (isActive()) {
                    mPage--;
                    onRefreshComplete();
                    showCommonEmpty("网络异常，请稍候重试");
                }
            }
        });
    }

    /**
     * 热门社区Adapter
     */
    public static final class HotForumAdapter extends BaseAdapter {
        /**
         * Same list instance as the fragment's mHotList; setData swaps the reference without
         * calling notifyDataSetChanged.
         */
        List<AllForumItem> mData;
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
            return CollectionUtils.isEmpty(mData) ? 0 : mData.size();
        }

        @Override
        public AllForumItem getItem(int i) {
            // Returns null for a null or empty list; otherwise the index goes straight to
            // List.get.
            return CollectionUtils.isEmpty(mData) ? null : mData.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommunityItemView itemView;
            if (convertView == null) {
                itemView = new CommunityItemView(parent.getContext());
                //设置事件统计来源
                itemView.setFocusEventStatisticsSource(6);
            } else {
                itemView = (CommunityItemView) convertView;
            }
            itemView.setData(getItem(position), position, true);
            // The focus button is hidden in selection mode (type 1) and shown otherwise.
            itemView.mButton_focus.setVisibility(mType == 1 ? View.GONE : View.VISIBLE);
            return itemView;
        }
    }
}

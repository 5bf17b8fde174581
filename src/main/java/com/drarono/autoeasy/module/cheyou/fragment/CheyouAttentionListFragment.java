/*
 * Shows a list of forum posts for the type passed in the arguments. initData first fills the list
 * from a cached response and then triggers a network refresh. Pull-down loads the first page
 * through CheyouForumhomeController with orderId 0 and replaces the list. Pull-up passes the last
 * item's orderId to fetch the next page and append it. Every batch goes through removeInvalidPosts
 * and per-item content processing before it reaches items. The fragment, the inner adapter and
 * CheyouTabDataLoader all share items, and each data change, including the loader's callback, ends
 * in an adapter notification posted to the UI thread.
 */
package com.drarono.autoeasy.module.cheyou.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouForumhomeController;
import com.drarono.autoeasy.commonview.NewBaseListFragment;
import com.drarono.autoeasy.model.CheyouForumhome;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.module.cheyou.cheyoutab.listener.CheyouTabListeners;
import com.drarono.autoeasy.module.cheyou.cheyoutab.helper.CheyouContentProcessor;
import com.drarono.autoeasy.module.cheyou.cheyoutab.loader.CheyouTabDataLoader;
import com.drarono.autoeasy.module.cheyou.cheyoutab.presenter.ForumItemPresenter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.item.ForumItemBaseMVP;
import com.drarono.autoeasy.widget.item.ForumItemBaseWithShareNews;
import com.drarono.autoeasy.widget.item.ForumItemBaseWithVote;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 关注的帖子列表
 */
@NBSInstrumented
public class CheyouAttentionListFragment extends NewBaseListFragment {
    private static final String ARG_TYPE = "type";
    private final int pageSize = 20;
    /**
     * The list is final and changed only in place, because the adapter reads this instance and
     * CheyouTabDataLoader is given it.
     */
    private final List<CheyouList> items;

    private String type = "";
    private CheyouTabDataLoader presenter;
    /**
     * Set once a refresh has run while the network was available; onResume uses it to refresh once
     * more when the network was missing earlier.
     */
    private boolean autoRefreshed = false;
    private CheyouAttentionAdapter adapter;
    private ForumItemBaseMVP.ForumItemEventStatistics eventStatistics;

    /**
     * The list and the adapter are built here, so both exist before initData uses them.
     */
    public CheyouAttentionListFragment() {
        items = new ArrayList<>();
        adapter = new CheyouAttentionAdapter();
    }

    public static CheyouAttentionListFragment newInstance(String type) {
        CheyouAttentionListFragment fragment = new CheyouAttentionListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return (fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments the type stays an empty string.
            type = getArguments().getString(ARG_TYPE);
        }
    }

    @Override
    public void initData() {
        setModeStart();

        // The cached list is loaded before the adapter is attached; attaching it afterwards shows
        // whatever items already holds.
        loadFollowedTopics();

        setAdapter(adapter);
        setCommonNoDataView();
        showCommonEmpty("加载中...");
        // clickComment is routed through goDetail, so a detail visit and a comment click report
        // the same analytics event.
        eventStatistics = new ForumItemBaseMVP.ForumItemEventStatistics(mActivity) {
            @Override
            public void goDetail(int pos, int topicType) {
                AnalyticsLogger.ForumTopicEvents.onGoDetail(8, pos, topicType);
            }

            @Override
            public void clickComment(int pos, int itemType, int topicType) {
                goDetail(pos, topicType);
            }
        };
        // The loader receives the shared items list, and its changes reach the screen through
        // notifyAdapterChanged.
        presenter = new CheyouTabDataLoader(items, new CheyouTabListeners.DataChangeListener() {
            @Override
            public void onDataChanged() {
                notifyAdapterChanged();
            }
        });
        presenter.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the loader started in initData, so initData must have run before this point.
        presenter.stop();
    }

    /**
     * 加载关注的话题
     */
    private void loadFollowedTopics() {
        // Reads the cached response of the followed-topic list for the current type.
        String response = HttpRequester.getCache(mActivity,
                "http://api.example/cheyou/followedtopiclist/?TYPE=" + type);
        if (!TextUtils.isEmpty(response)) {
            try {
                // Only the body's data field is parsed into CheyouForumhome.
                CheyouForumhome cheyouForumhome = JSON.parseObject(
                        NBSJSONObjectInstrumentation.init(response).get("data").toString(), CheyouForumhome.class);
                // With no cached posts the list is left as it is and only a refresh runs.
                // autoRefreshed stays false on this path, so onResume may refresh once more.
                if (cheyouForumhome == null || CollectionUtils.isEmpty(cheyouForumhome.list)) {
                    // 加载数据为空，直接来一次下拉刷新
                    mListView.autoRefresh();
                    setModeStart();
                    return;
                }
                List<CheyouList> list = cheyouForumhome.list;
                CheyouHotPostListFragment.removeInvalidPosts(list);
                int size = list.size();
                for (int i = 0; i < size; ++i) {
                    CheyouList item = list.get(i);
                    // Each item is processed in its own try, so a failing item keeps its previous
                    // processedContent while the other items are still shown.
                    try {
                        item.processedContent = CheyouContentProcessor.processContent(item, 2452);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The check counts only the posts left after removal: more than 10 selects
                // setModeBoth, 10 or fewer selects setModeStart. For example, 12 fetched posts
                // with 3 removed leave 9, which selects setModeStart.
                if (list.size() > 10) {
                    setModeBoth();
                } else {
                    setModeStart();
                }
                replaceItems(list);
                notifyAdapterChanged();
            } catch (JSONException e) {
                e.printStackTrace();
                mListView.autoRefresh();
                return;
            }
        }
        // Reached both when cached posts are already shown and when there is no cache, so a
        // refresh follows in either case.
        mListView.autoRefresh();
        // When offline the flag stays false, so onResume retries once the network is back.
        if (ResourceUtils.isNetworkAvailable()) {
            autoRefreshed = true;
        }
    }

    /**
     * The notification is posted to the UI thread, so the loader callback and the network
     * callbacks can call this from any thread.
     */
    private void notifyAdapterChanged() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Passing null just clears the list; loadRecommendations does this for an empty reply.
     */
    private void replaceItems(List<CheyouList> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the trace enter/exit pair runs here; a row tap starts nothing else in this method.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadRecommendations();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The paging cursor is the last item's orderId, so nothing is requested while the list is
        // empty.
        if (!items.isEmpty()) {
            CheyouForumhomeController.getForumInRecommendPosition(mActivity, new NetCallback<CheyouForumhome>(this) {
                public void onSuccess(CheyouForumhome forumhome) {
                    super.onSuccess(forumhome);
                    onRefreshComplete();
                    mListView.setRefreshTime(System.currentTimeMillis());
                    // An empty page leaves items untouched and switches to setModeStart.
                    if (forumhome == null || CollectionUtils.isEmpty(forumhome.list)) {
                        setModeStart();
                        return;
                    }
                    List<CheyouList> list = forumhome.list;
                    CheyouHotPostListFragment.removeInvalidPosts(list);
                    if (list.size() > 10) {
                        setModeBoth();
                    } else {
                        setModeStart();
                    }
                    int size = list.size();
                    for (int i = 0; i < size; ++i) {
                        CheyouList item = list.get(i);
                        try {
                            item.processedContent = CheyouContentProcessor.processContent(item, 2452);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    appendItems(list);
                    notifyAdapterChanged();
                }

                @Override
                public void onError(Throwable e) {
                    // On error only the refresh indicator is ended, and the loaded items are kept.
                    onRefreshComplete();
                }
            }, type, items.get(items.size() - 1).orderId);
        }
    }

    private void appendItems(List<CheyouList> list) {
        if (list != null) {
            items.addAll(list);
        }
    }

    /**
     * 加载推荐的贴子
     */
    private void loadRecommendations() {
        // orderId 0 requests the first page, and its result replaces the whole list.
        CheyouForumhomeController.getForumInRecommendPosition(mActivity, new NetCallback<CheyouForumhome>(this) {
            public void onSuccess(CheyouForumhome forumhome) {
                super.onSuccess(forumhome);
                onRefreshComplete();
                mListView.setRefreshTime(System.currentTimeMillis());
                // An empty reply shows the empty message and clears items, so old posts do not
                // stay on screen under it.
                if (forumhome == null || CollectionUtils.isEmpty(forumhome.list)) {
                    showCommonEmpty(ResourceUtils.getString(R.string.cheyou_attention_empty));
                    setModeStart();
                    replaceItems(null);
                    notifyAdapterChanged();
                    return;
                }
                List<CheyouList> list = forumhome.list;
                CheyouHotPostListFragment.removeInvalidPosts(list);
                if (list.size() > 10) {
                    setModeBoth();
                } else {
                    setModeStart();
                }
                int size = list.size();
                for (int i = 0; i < size; ++i) {
                    CheyouList item = list.get(i);
                    try {
                        item.processedContent = CheyouContentProcessor.processContent(item, 2452);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                replaceItems(list);
                notifyAdapterChanged();
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the empty case, an error keeps the current items and only shows the
                // server-error text.
                onRefreshComplete();
                showCommonEmpty("服务器异常...");
            }
        }, type, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs at most once per fragment instance. It covers the cases where the network was down
        // during loadFollowedTopics, or where the cache was empty or unreadable.
        if (!autoRefreshed && ResourceUtils.isNetworkAvailable()) {
            mListView.autoRefresh();
            autoRefreshed = true;
        }
    }

    /**
     * An inner class, so it reads the fragment's items, mSelf and eventStatistics directly.
     */
    public class CheyouAttentionAdapter extends BaseAdapter {
        public static final int TYPE_FORUM = 0;
        public static final int TYPE_VOTE = 1;
        public static final int TYPE_NEWS = 2;

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * An out-of-range position is caught and gives null instead of throwing.
         */
        public CheyouList getItemAt(int position) {
            CheyouList item = null;
            try {
                item = items.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return item;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            switch (getItemViewType(position)) {
                case TYPE_VOTE: {
                    ForumItemBaseWithVote view;
                    if (convertView == null) {
                        // Each new row gets a ForumItemPresenter built with the view. The
                        // presenter object is not kept here; getPresenter below is what returns it
                        // for binding.
                        view = new ForumItemBaseWithVote(parent.getContext(), mSelf, eventStatistics);
                        new ForumItemPresenter(view, 33);
                        convertView = view;
                    } else {
                        // The cast holds because ListView only hands back a convertView of the
                        // same view type that getItemViewType gives for this position.
                        view = (ForumItemBaseWithVote) convertView;
                    }
                    view.getPresenter().bindData(getItemAt(position), position);
                    break;
                }
                case TYPE_NEWS: {
                    ForumItemBaseWithShareNews view;
                    if (convertView == null) {
                        view = new ForumItemBaseWithShareNews(parent.getContext(), mSelf, eventStatistics);
                        new ForumItemPresenter(view, 33);
                        convertView = view;
                    } else {
                        view = (ForumItemBaseWithShareNews) convertView;
                    }
                    view.getPresenter().bindData(getItemAt(position), position);
                    break;
                }
                case TYPE_FORUM: {
                    ForumItemBaseMVP view;
                    if (convertView == null) {
                        view = new ForumItemBaseMVP(parent.getContext(), mSelf, eventStatistics);
                        new ForumItemPresenter(view, 33);
                        convertView = view;
                    } else {
                        view = (ForumItemBaseMVP) convertView;
                    }
                    view.getPresenter().bindData(getItemAt(position), position);
                    break;
                }
                default:
                    break;
            }

            return convertView;
        }

        @Override
        public int getViewTypeCount() {
            // Declares 5 view types, while getItemViewType returns only 0, 1 or 2.
            return 5;
        }

        @Override
        public int getItemViewType(int position) {
            CheyouList item = getItemAt(position);
            // A vote takes precedence over share info: an item with both a vote and shareInfo is
            // drawn as TYPE_VOTE, and an item with neither is TYPE_FORUM.
            return item.vote != null ? TYPE_VOTE : item.shareInfo != null ? TYPE_NEWS : TYPE_FORUM;
        }
    }
}

/*
 * Shows a paged list of hot topics and opens a topic's list screen when a row is tapped. On view
 * creation it first fills the list from the cached response of the hot-topic request. It pulls
 * down for fresh data when there is no usable cache or the cache is older than five minutes.
 * Pull-down and pull-up both go through CheyouController.getHotTopicList with a new TopicCallback,
 * which advances page and hands each non-empty page to updateList.
 */
package com.drarono.autoeasy.module.cheyou.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.model.CheyouTopicModel;
import com.drarono.autoeasy.module.cheyou.TopicListActivity;
import com.drarono.autoeasy.module.cheyou.adapter.TopicAdapter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;

import java.util.List;

/**
 * 热门话题的Fragment
 */
@NBSInstrumented
public class HotTopicListFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    private EndLoadListView listView;
    private ListView refreshableView;
    /**
     * Next page to request. A pull-down or a cache load sets it to 1, and TopicCallback advances
     * it on each non-empty page.
     */
    private int page;
    /**
     * The last batch received or the cached list, not the accumulated rows.
     */
    private List<CheyouTopicModel> topicList;
    private TopicAdapter adapter;
    private int source;


    /**
     * The origin is passed as the "from" argument and read back into source in onViewCreated.
     */
    public static HotTopicListFragment newInstance(int from) {
        HotTopicListFragment f = new HotTopicListFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        f.setArguments(args);
        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2130968965, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            source = args.getInt("from");
        }
        initView();
    }

    private void initView() {
        listView = (EndLoadListView) findViewById(R.id.topic_list);
        refreshableView = listView.getRefreshableView();
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(this);
        refreshableView.setDivider(SkinManager.getInstance().getDrawable(2131624600));
        refreshableView.setDividerHeight(1);
        adapter = new TopicAdapter(mActivity);
        refreshableView.setOnItemClickListener(this);
        refreshableView.setAdapter(adapter);

        // Cached body of the hot-topic request; an empty cache triggers a network load straight
        // away.
        String data = HttpRequester.getCache(mActivity, "http://cheyouapi.ycapp.drarono.com/talk/gettalklistforpage");
        if (TextUtils.isEmpty(data)) {
            listView.autoRefresh();
        } else {
            topicList = CheyouController.getHotTopicListLocal(data);
            if (!CollectionUtils.isEmpty(topicList)) {
                // A usable cache is shown at once. 5 * 60 * 1000L is 300000 ms, so a cache older
                // than five minutes is refreshed from the network on top of it. A cache that
                // parses to nothing falls back to a network load.
                updateList(true);
                if (HttpRequester.isExpired(mActivity, "http://cheyouapi.ycapp.drarono.com/talk/gettalklistforpage", 5 * 60 * 1000L)) {
                    listView.autoRefresh();
                }
            } else {
                listView.autoRefresh();
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        Object item = parent.getAdapter().getItem(position);
        if (item != null) {
            CheyouTopicModel topic = (CheyouTopicModel) item;
            // Positions 1 and 2 each send their own tracking event before the topic opens; the
            // topic id is passed as a string.
            if (position == 1) {
                EventTracker.onEvent(mActivity, "shequ-tjhuati1-click");
            }
            if (position == 2) {
                EventTracker.onEvent(mActivity, "shequ-tjhuati2-click");
            }
            TopicListActivity.open(mActivity, topic.id + "", topic.name);
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to 1 makes the reply land as the first page in updateList.
        page = 1;
        CheyouController.getHotTopicList(new TopicCallback(), page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        CheyouController.getHotTopicList(new TopicCallback(), page);
    }


    /**
     * Runs after TopicCallback has advanced page, so page 2 means the first network page: it
     * replaces the rows, and later pages append. For example, a pull-down sets page to 1, the
     * reply moves it to 2 and the rows are replaced; the next pull-up fetches page 2, moves it to
     * 3 and appends. isClear, used for the cache, resets page to 1 and replaces the rows.
     */
    private void updateList(boolean isClear) {
        if (!isClear) {
            if (page == 2) {
                if (!CollectionUtils.isEmpty(topicList)) {
                    adapter.setList(topicList);
                }
            } else {
                adapter.updateMoreDataList(topicList);
            }
        } else {
            page = 1;
            adapter.setList(topicList);
        }
        // End loading stays on whenever the last batch had any topics.
        listView.setEndLoadEnable(hasListData(topicList));
    }

    private boolean hasListData(List<CheyouTopicModel> tempList) {
        return !CollectionUtils.isEmpty(tempList);
    }


    /**
     * A new instance is made per request, and it completes the pull on both success and failure.
     */
    class TopicCallback extends NetCallback<List<CheyouTopicModel>> {
        @Override
        public void onSuccess(List<CheyouTopicModel> cheyouTopics) {
            handleTopics(cheyouTopics);
        }

        public void handleTopics(List<CheyouTopicModel> container) {
            listView.onRefreshComplete();
            // An empty reply leaves page and the rows untouched, and shows the empty hint only
            // when nothing is listed.
            if (!CollectionUtils.isEmpty(container)) {
                page++;
                topicList = container;
                updateList(false);
            } else {
                if (adapter.isEmpty()) {
                    ResourceUtils.showEmptyView(refreshableView, "暂无数据");
                }
            }
        }

        @Override
        public void onError(Throwable ex) {
            super.onError(ex);
            // A failure keeps any rows shown; the empty hint appears only over an empty list.
            if (adapter.isEmpty()) {
                ResourceUtils.showEmptyView(refreshableView, "暂无数据");
            }
            listView.onRefreshComplete();
        }
    }


}

/*
 * Shows the newest forum topics, with topics the user published locally, read from the database,
 * merged in front of the server's items. onActivityCreated builds the presenter, the adapter and a
 * loader that shares the adapter's list, and registers for EventBus events. initData then adds a
 * footer, shows the cached response, and sets up the publish menu; loadCachedList uses the
 * adapter, so it needs onActivityCreated to have run first. Pull-down and pull-up ask the
 * presenter for a page by cursor, and results return through onListLoaded, onMoreListLoaded or
 * onLoadError. PublishTopicEvents insert, update or remove the user's in-progress topic at the top
 * of the list.
 */
package com.drarono.autoeasy.module.cheyou.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.commonview.NewBaseListFragment;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.CheyouPublishModel;
import com.drarono.autoeasy.module.cartype.PublishReputationActivity;
import com.drarono.autoeasy.module.cheyou.CheyouPublishActivity;
import com.drarono.autoeasy.module.cheyou.contract.CheyouLatestContract;
import com.drarono.autoeasy.module.cheyou.adapter.CheyouLatestAdapter;
import com.drarono.autoeasy.module.cheyou.presenter.CheyouLatestPresenter;
import com.drarono.autoeasy.module.cheyou.cheyoutab.presenter.CheyouListPresenter;
import com.drarono.autoeasy.module.cheyou.source.LocalPublishSource;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.autoeasy.tool.StorageUtil;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.tool.DataVersionUtils;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.publishmenu.PublishMenus;
import com.drarono.ycbaselib.datebase.dao.DatabaseManager;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.net.netwrok.ParsedResult;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;

@NBSInstrumented
public class CheyouLatestFragment extends NewBaseListFragment implements CheyouLatestContract.CheyouListView {

    private static final String TAG = CheyouLatestFragment.class.getSimpleName();

    public static CheyouLatestFragment newInstance() {
        return new CheyouLatestFragment();
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    private CheyouLatestPresenter presenter;

    private CheyouLatestAdapter adapter;
    /**
     * Holds the LoginUtils.getUserId() value recorded at the last successful load. It starts at 0
     * and is written only in onListLoaded.
     */
    public int lastRefreshDate;
    /**
     * Time in milliseconds of the last load, taken either from the cache date or from the clock;
     * autoRefreshIfStale compares against it.
     */
    private long lastRefreshTime;

    private CheyouListPresenter listLoader;

    private PublishMenus publishMenus;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        presenter = new CheyouLatestPresenter(this, new LocalPublishSource());
        adapter = new CheyouLatestAdapter(getContext(), this);
        mListView.setAdapter(adapter);

        // The loader works on the adapter's own data list. Every item is passed through its focus
        // filter, because isFocusFilter always returns false.
        listLoader = new CheyouListPresenter(adapter.getData(), new CheyouListPresenter.ListPresenterCallback() {
            @Override
            public boolean isFocusFilter(CheyouList item) {
                return false;
            }

            @Override
            public void onDataChanged() {
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }
        });
        listLoader.start();

        // The guard is there because EventBus refuses to register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        logWarnMsg("CheyouLatestFragment initData called");

        // Inflated with the refreshable view as parent but not attached (false), so addFooterView
        // can attach it with correct layout params.
        View mLoadMoreView = LayoutInflater.from(mActivity).inflate(R.layout.pull_to_refresh_listview_footer, mListView.getRefreshableView(), false);
        mListView.getRefreshableView().addFooterView(mLoadMoreView);

        setModeStart();

        loadCachedList();

        publishMenus = new PublishMenus();
        publishMenus.init(mActivity);
        publishMenus.setEventAgentSource("8");
        publishMenus.setOnMenuClickListener(new PublishMenus.OnMenuClickListener() {
            @Override
            public void onMenuClick(int itemId) {
                // Menu ids 1 to 3 log an event and open a publishing screen; id 4 only logs an
                // event.
                switch (itemId) {
                    case 1: {
                        EventTracker.onEvent(mActivity, "shequ-tiche-buttun-click");
                        PublishReputationActivity.start(mActivity);
                        break;
                    }
                    case 2: {
                        EventTracker.onEvent(mActivity, "shequ-shouye-fabiao-zhuti-click");
                        CheyouPublishActivity.start(mActivity, 0, 8, false);
                        break;
                    }
                    case 3: {
                        EventTracker.onEvent(mActivity, "shequ-shouye-fabiao-tiwen-click");
                        CheyouPublishActivity.start(mActivity, 2, 8, false);
                        break;
                    }
                    case 4: {
                        EventTracker.onEvent(mActivity,"shequ-shouye-fabiao-rukou-click");
                        break;
                    }
                }
            }
        });
    }

    /**
     * EventBus delivers to methods with this name on the main thread, so the adapter can be
     * changed directly.
     */
    public void onEventMainThread(CheyouEvent.PublishTopicEvent event) {
        upsertPublishedTopic(event.mPublish);
    }

    /**
     * Shows the publish state of a topic in the list, keyed by id. Content over 140 characters is
     * cut to its first 140 and flagged viewMore: a 200-character topic keeps 140. A failed topic,
     * state 4, is removed if listed and never added. Any other state replaces the matching item in
     * place or, if none matches, is inserted at position 0.
     */
    protected void upsertPublishedTopic(CheyouPublishModel model) {
        if (model == null)
            return;

        CheyouList publishTopic = CheyouList.model2CheyouList(model);
        publishTopic.uploadPercent = model.uploadPercent;

        if (publishTopic.getContent().length() > 140) {
            publishTopic.content = publishTopic.getContent().substring(0, 140);
            publishTopic.viewMore = true;
        }

        boolean itemExist = false;
        int listSize = adapter.getData().size();
        int matchPosition = -1;
        for (int i = 0; i < listSize; i++) {
            CheyouList topicItem = adapter.getData().get(i);
            // Items with a null id never match, so a published topic can only update an item that
            // has an id.
            if (topicItem.getId() != null && topicItem.getId().equals(publishTopic.getId())) {
                itemExist = true;
                matchPosition = i;
                break;
            }
        }

        final boolean fail = publishTopic.state == 4;

        if (fail) {
            if (itemExist) {
                adapter.getData().remove(matchPosition);
                notifyAdapterChanged();
            }
            return;
        }

        if (itemExist) {
            adapter.getData().set(matchPosition, publishTopic);
        } else {
            adapter.getData().add(0, publishTopic);
        }

        notifyAdapterChanged();
    }

    public void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }

    private List<CheyouList> loadLocalPublishes() {
        // Reads every saved publish model and converts it into a list item, so local topics appear
        // again after each load.
        List<CheyouPublishModel> list = DatabaseManager.getInstance().queryAll(CheyouPublishModel.class);
        return CheyouList.modelList2CheyouListList(list);
    }

    private void loadCachedList() {
        String source = HttpRequester.getCache(mActivity, buildListUrl());
        if (!TextUtils.isEmpty(source)) {
            ParsedResult<CheyouParseModel.ParseShequList> ppr = ParsedResult.parse(source, new TypeReference<CheyouParseModel.ParseShequList>() {
            });
            // An unparsable cache entry shows nothing and asks the list to refresh instead.
            if (!ppr.isSuccess()) {
                mListView.autoRefresh();
                return;
            }
            List<CheyouList> cachedList = ppr.result.data.list;
            Iterator<CheyouList> it;
            for (it = cachedList.iterator(); it.hasNext(); ) {
                CheyouList item = it.next();
                // Every cached item is marked isZuiXin = 1; unsupported items are dropped and the
                // rest have their content processed.
                item.isZuiXin = 1;
                if (DataVersionUtils.isUnsupported(item.dataVersion))
                    it.remove();
                else
                    item.processContent();
            }
            if (!CollectionUtils.isEmpty(adapter.getData())) {
                adapter.getData().clear();
            }

            // Goes through onMoreListLoaded to append, with local publishes placed first, into the
            // adapter that was just cleared. That call also ends the refresh indicator and sets
            // the paging mode.
            onMoreListLoaded(mergeLists(loadLocalPublishes(), cachedList));
            long cacheTime = HttpRequester.getCacheTime(mActivity, buildListUrl());
            mListView.setRefreshTime(cacheTime);

            // Replaces the refresh time set just above with one parsed from the cache date, and
            // records it for the staleness check.
            lastRefreshTime = StorageUtil.parseTime(HttpRequester.getCacheDate(mActivity, buildListUrl()));
            mListView.setRefreshTime(lastRefreshTime);

            List<CheyouList> list = getAdapterList();
            // Counts the list after merging, so local publishes help reach the threshold of 10
            // that allows paging.
            if (list.size() >= 10)
                setModeBoth();
            autoRefreshIfStale();
        } else {
            mListView.autoRefresh();
        }
    }

    /**
     * 距上一次更新超过5分钟，或者lastRefreshDate与当前值不同时，自动刷新。
     */
    protected void autoRefreshIfStale() {
        // 5 * 60 * 1000 is 300000 ms. Because lastRefreshDate is only set in onListLoaded, a new
        // instance shown from cache always refreshes whenever getUserId() returns a nonzero id.
        if (TimeFormatter.isExpired(lastRefreshTime, 5 * 60 * 1000) || lastRefreshDate != LoginUtils.getUserId()) {
            mListView.autoRefresh();
        }
    }

    private String buildListUrl() {
        // The URL contains the user id and device query parameters, so each user reads and writes
        // a separate cache entry.
        return "http://api.example/cheyou/NewestTopicList/" + LoginUtils.getUserId() + DeviceInfo.getInstance().getQueryParams();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Cursor 0 asks the presenter for the first page.
        presenter.loadList(0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Uses the orderId of the adapter's last item as the paging cursor.
        presenter.loadList(adapter.getDataItem(adapter.getCount() - 1).orderId);
    }

    public List<CheyouList> getAdapterList() {
        return adapter.getData();
    }

    /**
     * Replaces the list with a first page. It stamps the current time and user id, which resets
     * the staleness check.
     */
    @Override
    public void onListLoaded(List<CheyouList> data) {
        onRefreshComplete();
        lastRefreshTime = System.currentTimeMillis();
        lastRefreshDate = LoginUtils.getUserId();
        mListView.setRefreshTime(lastRefreshTime);
        // The empty state is shown only when the server returned nothing and there are no local
        // publishes either.
        if (CollectionUtils.isEmpty(data) && CollectionUtils.isEmpty(loadLocalPublishes())) {
            adapter.getData().clear();
            notifyAdapterChanged();
            setModeStart();
            showEmptyView();
        } else {
            // Fewer than 10 items, or null, means no further page is offered; 10 or more enables
            // paging.
            if (data == null || data.size() < 10)
                setModeStart();
            else
                setModeBoth();

            DatabaseManager.getInstance().clearCache();
            if (!CollectionUtils.isEmpty(data)) {
                // Each kept server item is marked isZuiXin = 1, as in the cached path; unsupported
                // ones are removed from the received list.
                Iterator<CheyouList> it = data.iterator();
                while (it.hasNext()) {
                    CheyouList cyl = it.next();
                    cyl.isZuiXin = 1;
                    if (DataVersionUtils.isUnsupported(cyl.dataVersion))
                        it.remove();
                }
            }
            // With null or empty server data and at least one local publish, mergeLists returns
            // the local list itself as the new data.
            adapter.setData(mergeLists(loadLocalPublishes(), data));
            if (CollectionUtils.isEmpty(adapter.getData()))
                showEmptyView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onActivityCreated created the loader.
        EventBus.getDefault().unregister(this);
        if(listLoader != null){
            listLoader.stop();
        }
    }

    /**
     * 将本地发布的帖子合并到网络数据的前面
     *
     * @return 合并后的列表
     */
    public List<CheyouList> mergeLists(List<CheyouList> publishList, List<CheyouList> netDateList) {

        // Changes netDateList in place by inserting the publishes at index 0. For example, local
        // [A] and server [B, C] become [A, B, C] in the server list. If the server list is empty
        // or null, the publish list itself is returned.
        if (!CollectionUtils.isEmpty(publishList)) {
            if (CollectionUtils.isEmpty(netDateList)) {
                netDateList = publishList;
            } else {
                netDateList.addAll(0, publishList);
            }
        }
        return netDateList;
    }

    @Override
    public void onMoreListLoaded(List<CheyouList> data) {
        onRefreshComplete();
        // Paging stays enabled only while a page brings at least 10 items.
        if (data != null && data.size() >= 10)
            setModeBoth();
        else
            setModeStart();
        // Unsupported items are removed before appending; null data appends nothing.
        if (data != null) {
            DatabaseManager.getInstance().clearCache();
            Iterator<CheyouList> it = data.iterator();
            while (it.hasNext()) {
                CheyouList cyl = it.next();
                if (DataVersionUtils.isUnsupported(cyl.dataVersion))
                    it.remove();
            }
            adapter.appendData(data);
        }
    }

    @Override
    public void onLoadError(String message, Throwable e) {
        // Shows the empty-view text, but items already in the adapter are not cleared here.
        onRefreshComplete();
        showEmptyView();
    }

    private void showEmptyView() {
        setCommonNoDataView();
        showCommonEmpty("暂无信息~");
    }

}

/*
 * Shows a pull-to-refresh list of community Q&A posts that the user switches between an answered
 * mode and an unanswered mode with two radio buttons in the list header. On setup it fills
 * dataList from the HTTP cache when one is usable, and otherwise it starts a refresh. Pull-down
 * asks CheyouHomeController for the first page and replaces the list, while pull-up passes the
 * last item's orderId and appends. Every load flags items as Q&A and drops those with an
 * unsupported data version, and in unanswered mode the refresh and cache paths put locally stored
 * publish records first. QuestionAdapter draws dataList with one of three item views, and
 * CheyouListPresenter, started in initData and stopped in onDestroy, can insert a new post or
 * force a switch to unanswered mode.
 */
package com.drarono.autoeasy.module.cheyou.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouHomeController;
import com.drarono.autoeasy.commonview.NewBaseListFragment;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.CheyouPublishModel;
import com.drarono.autoeasy.module.cheyou.CheyouPublishActivity;
import com.drarono.autoeasy.module.cheyou.cheyoutab.presenter.CheyouListPresenter;
import com.drarono.autoeasy.module.cheyou.cheyoutab.helper.CheyouContentProcessor;
import com.drarono.autoeasy.module.cheyou.cheyoutab.presenter.ForumItemPresenter;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.autoeasy.tool.StorageUtil;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.tool.DataVersionUtils;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.MRadioButton;
import com.drarono.autoeasy.widget.item.ForumItemBaseMVP;
import com.drarono.autoeasy.widget.item.ForumItemBaseWithShareNews;
import com.drarono.autoeasy.widget.item.ForumItemBaseWithVote;
import com.drarono.autoeasy.widget.publishmenu.PublishMenus;
import com.drarono.ycbaselib.datebase.dao.DatabaseManager;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.net.netwrok.ParsedResult;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class QuestionFragment extends NewBaseListFragment {

    /**
     * The single backing list, read by the adapter and changed by both network callbacks, the
     * cache loader and the presenter callback; a change reaches the screen only after
     * adapter.notifyDataSetChanged().
     */
    private final List<CheyouList> dataList = new ArrayList<>();
    private View headerView;
    private MRadioButton answeredRadio, unansweredRadio;
    private QuestionAdapter adapter = new QuestionAdapter();
    private ForumItemBaseMVP.ForumItemEventStatistics eventStatistics;
    private PublishMenus publishMenus;
    private CheyouListPresenter presenter;
    /**
     * Mode values are passed unchanged to CheyouHomeController.getQAList on every pull-down and
     * pull-up request.
     */
    public static final int MODE_UNANSWERED = 3;   //未回答模式
    public static final int MODE_ANSWERED = 4;     //已回答模式
    /**
     * Starts as answered, to agree with the answered radio that initHeader checks; afterwards only
     * switchMode assigns it.
     */
    private int mode = MODE_ANSWERED;

    /**
     * The bundle is empty, and nothing here reads arguments.
     */
    public static QuestionFragment newInstance() {
        QuestionFragment fragment = new QuestionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Time shown in the list's refresh label: the current time after a successful pull-down, or
     * the parsed cache date.
     */
    private long refreshTime;
    /**
     * Holds the user id from LoginUtils after a successful pull-down; buildUrl appends it to the
     * cache key, so it stays 0 until then.
     */
    private int timestamp;



    @Override
    protected void initData() {
        logMessage("QuestionFragment-->initData");
        initHeader();
        // The footer is added before setAdapter, and eventStatistics is created before any item
        // view can be built in getView, because getView passes it to each new item view.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_hints_pullup_loading, mListView.getRefreshableView(), false);
        mListView.getRefreshableView().addFooterView(view);
        mListView.setAdapter(adapter);
        eventStatistics = new WenDaEvent(mActivity);

        // Begins with pull-down only; a later load of 10 or more items switches to both
        // directions.
        setModeStart();
        loadCachedData();

        //发布
        publishMenus = new PublishMenus();
        publishMenus.init(mActivity);
        publishMenus.setOnButtonClickListener(new PublishMenus.OnButtonClickListener() {
            @Override
            public void onClick() {
                // The event's source 7 and posttype 2 are the same two numbers passed to
                // CheyouPublishActivity.start.
                CheyouPublishActivity.start(mActivity, 2, 7, false);
                Map<String, Object> map = new HashMap<>();
                map.put("source", "7");
                map.put("posttype", 2);
                AnalyticsTracker.trackEvent("community_post_type", map);
            }
        });

        presenter = new CheyouListPresenter(dataList, new CheyouListPresenter.ListPresenterCallback() {
            @Override
            public boolean isFocusFilter(CheyouList model) {
                if (mode == MODE_UNANSWERED) {
                    dataList.add(0, model);
                } else if (mode == MODE_ANSWERED) {
                    switchMode(MODE_UNANSWERED, false);
                }
                return true;
            }

            @Override
            public void onDataChanged() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        presenter.start();
    }



    @Override
    public void onDestroy() {
        // Relies on initData having run, because presenter is only assigned there.
        super.onDestroy();
        // This pairs with start() in initData.
        presenter.stop();
    }


    private void logMessage(String message) {
    }


    /**
     * 用来统计页面路径的。
     * */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen logs community_qa again.
        trackPageEvent();
    }

    private void initHeader() {
        headerView = LayoutInflater.from(mActivity).inflate(R.layout.header_qa, mListView.getRefreshableView(), false);
        answeredRadio = (MRadioButton) headerView.findViewById(R.id.answeredRadio);
        unansweredRadio = (MRadioButton) headerView.findViewById(R.id.unansweredRadio);
        // Answered is checked first to match the initial mode, and both radios send their taps to
        // this fragment's onClick.
        answeredRadio.setChecked(true);
        answeredRadio.setOnClickListener(this);
        unansweredRadio.setOnClickListener(this);
        addHeadView(headerView);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        // Each branch fires only when the tapped radio differs from the current mode, so tapping
        // the selected one does nothing beyond super.onClick; the answered branch passes true so
        // switchMode checks the answered radio.
        if (view == answeredRadio && mode == MODE_UNANSWERED) {
            switchMode(MODE_ANSWERED, true);
            trackNavigation(true);
            EventTracker.onEvent(mActivity,"shequ-wenda-yi-buttun-click");
        } else if (view == unansweredRadio && mode == MODE_ANSWERED) {
            switchMode(MODE_UNANSWERED, false);
            trackNavigation(false);
            EventTracker.onEvent(mActivity,"shequ-wenda-wei-buttun-click");
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    private void trackNavigation(boolean isAnswed) {
        HashMap<String, Object> map = new HashMap<>();
        // isAnswed picks which of two string resources becomes the name value of the event.
        map.put("name", isAnswed ? ResourceUtils.getString(R.string.bang_xian_name) : ResourceUtils.getString(R.string.wei_da_name));
        AnalyticsTracker.trackEvent("community_qa_navigation", map);
    }


    /**
     * Callers pair MODE_ANSWERED with true and MODE_UNANSWERED with false, which sets the two
     * radios opposite each other. The list is emptied before autoRefresh, so an empty response
     * that follows shows the no-data view rather than old items.
     */
    private void switchMode(int status, boolean isAnsweredMode) {
        mode = status;
        answeredRadio.setChecked(isAnsweredMode);
        unansweredRadio.setChecked(!isAnsweredMode);
        dataList.clear();
        mListView.autoRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only the trace enter and exit hooks run; a list-item tap triggers nothing else here.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * Reads dataList directly instead of holding a copy, so it shows whatever the fragment last
     * stored once notified.
     */
    public class QuestionAdapter extends BaseAdapter {

        public static final int VIEW_TYPE_VOTE = 1;
        public static final int VIEW_TYPE_SHARE = 2;

        public static final int MODE_ANSWERED_TYPE = 0;

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public int getCount() {
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * Returns null instead of throwing when index is outside dataList, for example index 5 on
         * a list of 5 items; the exception is printed and swallowed.
         */
        public CheyouList getItemAt(int index) {
            CheyouList model = null;
            try {
                model = dataList.get(index);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return model;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Reports 5 types although getItemViewType returns only 0, 1 or 2; ListView requires
            // each returned type to be below this count.
            return 5;
        }

        @Override
        public int getItemViewType(int position) {
            // Vote is tested before share, so an item with both vote and shareInfo renders as a
            // vote item, and anything else uses type 0, the plain forum item.
            CheyouList item = getItemAt(position);
            int type;
            if (item.vote != null) {
                type = VIEW_TYPE_VOTE;
            } else if (item.shareInfo != null) {   // 分享资讯
                type = VIEW_TYPE_SHARE;
            } else {
                type = MODE_ANSWERED_TYPE;
            }
            return type;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            switch (getItemViewType(position)) {
                case MODE_ANSWERED_TYPE:
                    ForumItemBaseMVP mvp;
                    if (convertView == null) {
                        mvp = new ForumItemBaseMVP(parent.getContext(), mSelf, eventStatistics);
                        new ForumItemPresenter(mvp, 34);
                        view = mvp;
                    } else {
                        mvp = (ForumItemBaseMVP) convertView;
                        view = convertView;
                    }
                    mvp.getPresenter().bindData(getItemAt(position), position);
                    break;
                case VIEW_TYPE_VOTE:
                    ForumItemBaseWithVote forumItemBaseMVPWithVote;
                    if (convertView == null) {
                        forumItemBaseMVPWithVote = new ForumItemBaseWithVote(parent.getContext(), mSelf, eventStatistics);
                        new ForumItemPresenter(forumItemBaseMVPWithVote, 34);
                        view = forumItemBaseMVPWithVote;
                    } else {
                        forumItemBaseMVPWithVote = (ForumItemBaseWithVote) convertView;
                        view = convertView;
                    }
                    forumItemBaseMVPWithVote.getPresenter().bindData(getItemAt(position), position);
                    break;

                case VIEW_TYPE_SHARE:
                    ForumItemBaseWithShareNews forumItemBaseMVPWithShareNews;
                    if ((convertView == null)) {
                        forumItemBaseMVPWithShareNews = new ForumItemBaseWithShareNews(parent.getContext(), mSelf, eventStatistics);
                        new ForumItemPresenter(forumItemBaseMVPWithShareNews, 34);
                        view = forumItemBaseMVPWithShareNews;
                    } else {
                        forumItemBaseMVPWithShareNews = (ForumItemBaseWithShareNews) convertView;
                        view = convertView;
                    }
                    forumItemBaseMVPWithShareNews.getPresenter().bindData(getItemAt(position), position);
                    break;
            }
            return view;
        }
    }

    /**
     * Statistics hook given to every item view: opening a detail and tapping comment both log a
     * ForumTopicEvents entry with 5 as the first argument, and clickComment does not use
     * newTopicId.
     */
    public static @Keep
    class WenDaEvent extends ForumItemBaseMVP.ForumItemEventStatistics {

        public WenDaEvent(Context context) {
            super(context);
        }

        @Override
        public void goDetail(int itemId, int sourceIfRequired) {
            AnalyticsLogger.ForumTopicEvents.log(5, itemId, sourceIfRequired);
        }

        @Override
        public void clickComment(int topicId, int newTopicId, int sourceIfRequired) {
            AnalyticsLogger.ForumTopicEvents.log(5, topicId, sourceIfRequired);
        }
    }


    /**
     * HttpRequest请求相关事宜。
     * */
    private NetCallback<CheyouParseModel.ParseShequList> qaCallback = new NetCallback<CheyouParseModel.ParseShequList>(this) {
        @Override
        public void onSuccess(CheyouParseModel.ParseShequList response) {
            handleResponse(response);
        }

        // Handles a first-page response: it ends the refresh, stamps refreshTime with the current
        // time and stores the user id for later cache keys. A null response.list counts as empty.
        public void handleResponse(CheyouParseModel.ParseShequList response) {
            onRefreshComplete();
            refreshTime = System.currentTimeMillis();
            timestamp = LoginUtils.getUserId();
            mListView.setRefreshTime(refreshTime);
            List<CheyouList> responseList = response.list != null ? response.list : new ArrayList<CheyouList>();

            // The no-data view appears only when the response and dataList are both empty; an
            // empty response while dataList still has items takes the else branch, which replaces
            // them with the empty response.
            if (CollectionUtils.isEmpty(responseList) && CollectionUtils.isEmpty(dataList)) {

                setModeStart();
                setCommonNoDataView();
                showCommonEmpty("暂无信息~");
            } else {
                // A short page ends paging: 8 items keep pull-down only, while 10 or more also
                // enable pull-up.
                if (responseList.size() < 10) {
                    setModeStart();
                } else {
                    setModeBoth();
                }
                DatabaseManager.getInstance().refresh();
                dataList.clear();
                // Removing through the iterator edits responseList in place without skipping the
                // next element; every item is flagged isWenDa = 1, including those then removed.
                for (Iterator<CheyouList> iterator = responseList.iterator(); iterator.hasNext(); ) {
                    CheyouList cheyouList = iterator.next();
                    cheyouList.isWenDa = 1;
                    if (DataVersionUtils.isUnsupported(cheyouList.dataVersion)) {
                        iterator.remove();
                    }
                }

                dataList.addAll(responseList);
                // Local publish records from the database go in front of the server items, in the
                // order getLocalPublishList returns them.
                if (mode == MODE_UNANSWERED) { //同步列表
                    List<CheyouList> publishList = getLocalPublishList();
                    if (publishList != null) {
                        dataList.addAll(0, publishList);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(Throwable ex) {
            // A failed refresh leaves the current items on screen; the empty view appears only if
            // nothing is loaded.
            onRefreshComplete();
            if (CollectionUtils.isEmpty(dataList)) {
                setCommonNoDataView();
                showCommonEmpty("暂无信息~");
            }
        }
    };


    /**
     * HttpRequest-url创建
     * */
    private String buildUrl() {
        // The key CheyouHomeController.getQAList saves the answered list under.
        String url = "http://forum-api.example/cheyou/AskTopicList";
        // Until a response sets it, timestamp is 0, so the first cache lookup uses a key ending in
        // 0 plus the app version.
        url += timestamp;
        // Timestamp and app version are appended with no separator, so user id 12 gives the base
        // text, then 12, then the version.
        url += DeviceInfo.getInstance().getAppVersion();
        return url;
    }

    /**
     * 解析从HTTPREQUEST获得的缓存数据；
     * */
    private void loadCachedData() {
        //0.网络请求对应的url；
        String url = buildUrl();
        //1.先读取缓存数据
        String cachedData = HttpRequester.getCache(mActivity, url);
        //2.如果数据为空就需要手动请求数据
        if (TextUtils.isEmpty(cachedData)) {
            // With no cached text there is nothing to show, so a refresh fetches the first page
            // and the rest is skipped.
            mListView.autoRefresh();
            return;
        }

        ParsedResult<CheyouParseModel.ParseShequList> result = ParsedResult.parse(cachedData, new TypeReference<CheyouParseModel.ParseShequList>() {
        });
        // A cache that fails to parse falls back to a network refresh, the same as an empty cache.
        if (!result.isSuccess()) {
            mListView.autoRefresh();
            return;
        }
        List<CheyouList> cacheList = result.response.data.list;
        // continue skips content processing for removed items, so only kept items are processed.
        for (Iterator<CheyouList> iterator = cacheList.iterator(); iterator.hasNext(); ) {
            CheyouList cheyouList = iterator.next();
            cheyouList.isWenDa = 1;
            if (DataVersionUtils.isUnsupported(cheyouList.dataVersion)) {
                iterator.remove();
                continue;
            }
            try {
                // Only cached items are run through CheyouContentProcessor here, with 2451; a
                // failure on one item is printed and leaves its processedContent as it was while
                // the loop goes on.
                cheyouList.processedContent = CheyouContentProcessor.process(cheyouList, 2451);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With a usable cache no request is made here; fresh data waits for a pull-down or a mode
        // switch.
        dataList.clear();
        dataList.addAll(cacheList);
        if (mode == MODE_UNANSWERED) {  //同步列表
            List<CheyouList> publishList = getLocalPublishList();
            if (publishList != null) {
                dataList.addAll(0, publishList);
            }
        }
        adapter.notifyDataSetChanged();

        //3.显示缓存数据的时间
        long lastRefreshTime = HttpRequester.getCacheTime(mActivity, url);
        // The refresh label is set twice, first from the stored cache time and then from the
        // parsed cache date, so the second value is the one that stays.
        mListView.setRefreshTime(lastRefreshTime);
        // Ten or more cached items enable pull-up; fewer keep the pull-down-only mode set in
        // initData.
        if (dataList.size() >= 10) {
            setModeBoth();
        }

        // 初始化刷新时间
        String responseResult = HttpRequester.getCacheDate(mActivity, url);
        refreshTime = StorageUtil.parseTime(responseResult);
        mListView.setRefreshTime(refreshTime);
    }

    private List<CheyouList> getLocalPublishList() {
        // Reads every stored CheyouPublishModel row and converts the rows to list items; both
        // callers check the result for null before inserting it.
        List<CheyouPublishModel> dbPublishList = DatabaseManager.getInstance().queryAll(CheyouPublishModel.class);
        return CheyouList.modelList2CheyouListList(dbPublishList);
    }




    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always passes 0 as the paging value, with the current mode, and qaCallback
        // then replaces dataList.
        CheyouHomeController.getQAList(0, qaCallback, mode);
    }

    /**
     * 上拉加载API请求：
     * */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // An empty list has no orderId to page from, so the pull-up just ends.
        if (getLastItem() == null) {
            onRefreshComplete();
        } else {
            // The last item's orderId tells the request where to continue, and the results are
            // appended without re-adding local publish records.
            CheyouHomeController.getQAList(getLastItem().orderId, new NetCallback<CheyouParseModel.ParseShequList>(this) {
                @Override
                public void onSuccess(CheyouParseModel.ParseShequList response) {
                    handleResponse(response);
                }

                public void handleResponse(CheyouParseModel.ParseShequList response) {
                    onRefreshComplete();
                    List<CheyouList> responseList = response.list;
                    // Pull-up uses a page size of 20 rather than the 10 used after pull-down, so
                    // 15 items stop further pull-up and 20 keep it; the mode is set before the
                    // empty check, so an empty page also stops pull-up.
                    if (responseList == null || responseList.size() < 20) {
                        setModeStart();
                    } else {
                        setModeBoth();
                    }
                    if (CollectionUtils.isEmpty(responseList)) {
                        return;
                    }
                    for (Iterator<CheyouList> iterator = responseList.iterator(); iterator.hasNext(); ) {
                        CheyouList cheyouList = iterator.next();
                        cheyouList.isWenDa = 1;
                        if (DataVersionUtils.isUnsupported(cheyouList.dataVersion)) {
                            iterator.remove();
                        }
                    }
                    dataList.addAll(responseList);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable ex) {
                    // A failure only ends the loading state, and the items already loaded stay.
                    onRefreshComplete();
                }
            }, mode);
        }
    }

    private CheyouList getLastItem() {
        // Returns null on an empty list, which onPullUpToRefresh checks before reading orderId.
        return !dataList.isEmpty() ? dataList.get(dataList.size() - 1) : null;
    }

    private void trackPageEvent() {
        AnalyticsTracker.onEvent("community_qa");
    }

}

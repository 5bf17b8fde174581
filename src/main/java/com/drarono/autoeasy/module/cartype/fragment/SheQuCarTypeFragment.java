/*
 * Shows a pull-to-refresh list of forum topics for one car serial, with four tabs that each fetch
 * a different topic feed, a header strip of pinned entries and a floating publish menu. On first
 * visibility the list is filled from a cached topic-list response, and a network refresh follows
 * when that cache is older than five minutes. Tab switches and pull-down call one of four loaders
 * chosen by currentMode, while pull-up asks for the next page using the last row's orderId. All
 * loaders write into the shared dataList, which the inner adapter renders and which is copied per
 * tab so that a failed refresh can fall back to the copy. In the MODE_ZUIXIN tab, locally stored
 * topics and reputations are merged in, and EventBus events insert, replace or remove newly
 * published rows.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouForumhomeController;
import com.drarono.autoeasy.commonview.NewBaseListFragment;
import com.drarono.autoeasy.event.CarTypeEvent;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.model.CheyouForumhome;
import com.drarono.autoeasy.model.CheyouForumhomeForum;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.CheyouPublishModel;
import com.drarono.autoeasy.model.RecommendTopic;
import com.drarono.autoeasy.model.SheQuTop;
import com.drarono.autoeasy.module.cartype.BrandActivity;
import com.drarono.autoeasy.module.cartype.PublishReputationActivity;
import com.drarono.autoeasy.module.cheyou.CheyouPublishActivity;
import com.drarono.autoeasy.module.cheyou.cheyoutab.listener.CheyouTabListeners;
import com.drarono.autoeasy.module.cheyou.cheyoutab.helper.CheyouContentProcessor;
import com.drarono.autoeasy.module.cheyou.cheyoutab.loader.CheyouTabDataLoader;
import com.drarono.autoeasy.module.cheyou.cheyoutab.presenter.ForumItemPresenter;
import com.drarono.autoeasy.module.cheyou.cheyoutab.view.StickView;
import com.drarono.autoeasy.tool.DataVersionUtils;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.KouBeiDetailCache;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.StorageUtil;
import com.drarono.autoeasy.widget.item.ForumItemBaseMVP;
import com.drarono.autoeasy.widget.item.ForumItemBaseWithShareNews;
import com.drarono.autoeasy.widget.item.ForumItemBaseWithVote;
import com.drarono.autoeasy.widget.item.RecommendTopicView;
import com.drarono.autoeasy.widget.publishmenu.PublishMenus;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.datebase.dao.DatabaseManager;
import com.drarono.ycbaselib.datebase.dao.PublishReputationDao;
import com.drarono.ycbaselib.datebase.model.PublishReputationModel;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The fragment itself handles tab changes, clicks in the pinned strip and skin reapplication, so
 * no separate listener objects are kept.
 */
@NBSInstrumented
public class SheQuCarTypeFragment extends NewBaseListFragment implements RadioGroup.OnCheckedChangeListener, StickView.ActivityAreaClickListener ,SkinApplyImp{

    /**
     * MODE_JINGHUA (1) and MODE_TIWEN (6) are also passed as the last argument of the shared feed
     * request. MODE_ZUIXIN and MODE_WENDA have their own request methods, so their values only
     * pick a branch in the switches.
     */
    public static final int MODE_ZUIXIN = 0;
    public static final int MODE_JINGHUA = 1;
    public static final int MODE_TIWEN = 6;
    public static final int MODE_WENDA = 5;
    /**
     * Stays -1 until a response carrying a forum object assigns it. Local database queries and
     * event matching read it, so anything that runs before then uses -1.
     */
    private int forumId = -1;
    private String serialName;
    private static final String TAG = SheQuCarTypeFragment.class.getSimpleName();
    /**
     * The single list the adapter reads. setData, appendData and the event handlers change it in
     * place, and the data loader gets this same reference in initData, so the field is never
     * reassigned.
     */
    private List<CheyouList> dataList = new ArrayList<CheyouList>();
    private CheyouTabDataLoader presenter;
    private SheQuListAdapter adapter;
    private View footerView;
    private int serialId = -1;
    private int currentMode = MODE_ZUIXIN;
    private StickView stickView;
    private LinearLayout headerLayout;
    /**
     * Per-tab copies of dataList, written by cacheCurrentMode when the user leaves a tab and read
     * only by onLoadFailed. Each one stays null until its tab has been left once.
     */
    private List<CheyouList> zuixinCache;
    private List<CheyouList> jingxuanCache;
    private List<CheyouList> tiwenCache;
    private List<CheyouList> wendaCache;
    /**
     * Each tab's list mode starts at 1. It is saved together with that tab's copy and passed back
     * to setListMode when the user returns to the tab.
     */
    private int zuixinListMode = 1;
    private int jingxuanListMode = 1;
    private int tiwenListMode = 1;
    private int wendaListMode = 1;
    private PublishMenus publishMenus;
    /**
     * Set by the first forum response whether or not the forum is postable, so initPublishMenu
     * builds the menu at most once.
     */
    private boolean publishMenuInitialized;
    private RadioGroup radioGroup;
    private static final String SERIAL_ID_ARG = "serialid";
    private static final String SERIAL_NAME_ARG = "serialName";
    /**
     * Filled in initView in tab order. updateTabTypeface walks all four slots, so each slot must
     * be set before the first tab change.
     */
    private RadioButton[] tabButtons = new RadioButton[4];
    /**
     * False until the first time the fragment becomes visible. It separates the first load from
     * the cache from later staleness checks.
     */
    private boolean dataLoaded = false;
    /**
     * Shared by every forum row view the adapter creates. Both callbacks log with the same first
     * argument, 6: opening a detail logs the topic id, and clicking a comment logs the comment id.
     */
    private ForumItemBaseMVP.ForumItemEventStatistics eventStatistics = new ForumItemBaseMVP.ForumItemEventStatistics(mActivity) {
        @Override
        public void goDetail(int position, int topicId) {
            AnalyticsLogger.ForumTopicEvents.logEvent(6, position, topicId);
        }

        @Override
        public void clickComment(int position, int topicId, int commentId) {
            AnalyticsLogger.ForumTopicEvents.logEvent(6,
                    position, commentId);
        }
    };

    /**
     * Builds the list headers and the empty-state footer once. Data is filled in later by initData
     * and the loaders.
     */
    @Override
    protected void initView() {
        super.initView();
        // The background follows the current skin colour. apply() repeats the same two lines so
        // that the colour also changes on a skin change.
        int forumcolor = SkinManager.getInstance().getColor(R.color.forum_bg);
        getContainer().setBackgroundColor(forumcolor);

        // The host activity is cast to ISkinChangedListener, so any activity hosting this fragment
        // must implement it or this line throws ClassCastException.
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) getActivity(),this);

        headerLayout = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.item_shequ_header, null);
        // The pinned header is added with isSelectable false, so a tap on it does not count as a
        // list item click. The StickView reports its own clicks through this fragment's
        // onItemClick(SheQuTop, int).
        mListView.getRefreshableView().addHeaderView(headerLayout, null, false);
        stickView = new StickView(mActivity,this);
        headerLayout.addView(stickView);
        // Inflating against the list with attachToRoot false gives the view the list's layout
        // params without attaching it. It is added as a second header at 143, so the tabs appear
        // below the pinned strip.
        View innerHeader = LayoutInflater.from(mActivity).inflate(R.layout.shequ_car_type_header, mListView.getRefreshableView(), false);
        radioGroup = (RadioGroup) innerHeader.findViewById(R.id.rg_type);
        radioGroup.setOnCheckedChangeListener(this);
        tabButtons[0] = (RadioButton) innerHeader.findViewById(R.id.rb_zuixin);
        tabButtons[1] = (RadioButton) innerHeader.findViewById(R.id.rb_jinghua);
        tabButtons[2] = (RadioButton) innerHeader.findViewById(R.id.rb_tiwen);
        tabButtons[3] = (RadioButton) innerHeader.findViewById(R.id.rb_wenda);
        mListView.getRefreshableView().addHeaderView(innerHeader);
        // Inflated with no parent and held for reuse. Only showFooterEmpty attaches it, and the
        // loaders remove it whenever rows arrive.
        footerView = LayoutInflater.from(mActivity).inflate(R.layout.lo_search_result_empty, null);
    }

    /**
     * Called from every successful first-page response, but builds the menu only on the first
     * call.
     */
    private void initPublishMenu(CheyouForumhomeForum cforum) {
        LogUtil.info(TAG,"SheQuCarTypeFragment.initPublishMenu---->"+cforum.isPostable+"---isInitialize---"+this.publishMenuInitialized);
        if (!this.publishMenuInitialized) {
            // A non-postable forum marks the menu as done without creating one. publishMenus then
            // stays null, so isMenuOpen, closeMenu and the FAB visibility toggle do nothing, and a
            // later postable response does not create a menu.
            if(!cforum.isPostable){
                this.publishMenuInitialized = true;
                return;
            }
            publishMenus = new PublishMenus();
            publishMenus.init(mActivity);
            publishMenus.setEventAgentSource("2");
            publishMenus.setOnMenuClickListener(new PublishMenus.OnMenuClickListener() {
                @Override
                public void onMenuClick(int id) {
                    switch (id) {
                        case 1:
                            EventTracker.onEvent(mActivity, "shequ-liebiao-tiche-click");
                            // The reputation screen gets serialName with the shequ_fatie resource
                            // text removed, or an empty string when serialName is empty.
                            String serialNme = "";
                            if(!TextUtils.isEmpty(serialName)){
                                serialNme = serialName.replace(ResourceUtils.getString(R.string.shequ_fatie),"");
                            }
                            PublishReputationActivity.start(mActivity, serialId, serialNme);
                            break;
                        case 2:
                            EventTracker.onEvent(mActivity, "shequ-liebiao-fabiao-zhuti-click");
                            // Only this case updates serialName from a BrandActivity host before
                            // opening. Case 3 uses whatever value serialName holds at that moment.
                            syncSerialNameFromBrand();
                            CheyouPublishActivity.open(mActivity, forumId, serialName, 0, 2, false);
                            break;
                        case 3:
                            EventTracker.onEvent(mActivity, "shequ-liebiao-fabiao-tiwen-click");
                            CheyouPublishActivity.open(mActivity, forumId, serialName, 2, 2, false);
                            break;
                        // Case 4 only records the event and opens nothing.
                        case 4:
                            EventTracker.onEvent(mActivity, "shequ-liebiao-fabiao-rukou-click");
                            break;
                    }
                }
            });
            // Set after the listener is attached, so later forum responses skip the whole block.
            this.publishMenuInitialized = true;
        }
    }

    /**
     * Replaces serialName only when the host is a BrandActivity and it returns a non-empty name.
     * Otherwise the value read from the arguments stays.
     */
    private void syncSerialNameFromBrand() {
        String brandName = "";
        if (mActivity instanceof BrandActivity) {
            brandName = ((BrandActivity) mActivity).getSerialName();
        }
        if (!TextUtils.isEmpty(brandName)) {
            serialName = brandName;
        }
    }

    /**
     * presenter is created in initData, and this destroys it. The EventBus unregistration matches
     * the registration made there.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sets up the adapter, event registration, serial arguments and data loader. Loading itself
     * waits for setUserVisibleHint.
     */
    @Override
    public void initData() {
        adapter = new SheQuListAdapter();
        setAdapter(adapter);
        // With both flags true, the image loader pauses while the list scrolls or flings and
        // resumes when the list settles.
        mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader2.getInstance().getImageLoader(), true, true));
        // The guard matters because EventBus throws if the same subscriber registers twice, which
        // could happen if initData runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The arguments Bundle must be present. The serial id arrives as a string and the name as
        // plain text.
        Bundle bundle = getArguments();
        String serialIdArg = bundle.getString(SERIAL_ID_ARG);
        serialName = bundle.getString(SERIAL_NAME_ARG);
        LogUtil.debug(TAG, "initData-" + serialIdArg + "-" + serialName);
        // A missing or unparsable id throws inside the try block, which leaves serialId at -1.
        // That -1 then goes into cache keys, local queries and requests.
        try {
            serialId = Integer.parseInt(serialIdArg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setModeStart();

        // The publish button is hidden, but its click listener is still set, and onClick handles
        // it.
        TextView publishBtn = (TextView) findViewById(R.id.iv_publish);
        publishBtn.setVisibility(View.GONE);
        publishBtn.setOnClickListener(this);

        // The loader is built once around the same dataList reference, with a callback that
        // refreshes the adapter. If one already exists, it is only started again.
        if (presenter == null) {
            presenter = new CheyouTabDataLoader(dataList, new CheyouTabListeners.DataChangeListener() {
                @Override
                public void onDataChanged() {
                    adapter.notifyDataSetChanged();
                }
            });
            presenter.start();
        } else {
            presenter.start();
        }

        AnalyticsTracker.trackPage(48, 1);
    }


    /**
     * Fills the list from the stored response of the topic-list request instead of the network.
     * Whenever the cache is missing, unusable or empty, it falls back to autoRefresh.
     */
    private void loadForumTopics() {
        // The cache key is the topic-list endpoint with serialId appended. The same key is used
        // for the file timestamp and the expiry checks below and in refreshIfStale.
        String cache = HttpRequester.getCache(mActivity, "http://api.example/forum/ForumTopicList" + serialId);
        if (!TextUtils.isEmpty(cache)) {
            try {
                // The cached text is a JSON object, and only its "data" member is parsed with
                // fastjson into the forum-home model.
                Object dataObject = NBSJSONObjectInstrumentation.init(cache).get("data");
                CheyouForumhome forumhomeModel = JSON.parseObject(dataObject.toString(), CheyouForumhome.class);
                // The list is cleared before any branch runs, so rows from an earlier state never
                // stay next to cached data.
                setData(null);
                // A null model means nothing usable is cached, so a network refresh is started and
                // the base list mode is reset.
                if (forumhomeModel == null) {
                    mListView.autoRefresh();
                    setModeStart();
                    return;
                }
                if (forumhomeModel.forum == null) {
                    setData(null);
                    showFooterEmpty();
                    return;
                }

                // forumId must be set before mergeLocalPublishes runs at 272, because both local
                // database queries filter on it.
                initPublishMenu(forumhomeModel.forum);
                forumId = forumhomeModel.forum.forumId;

                updateTopView(forumhomeModel.pins);
                // Paging is decided on the raw cached list, before unsupported items are removed.
                // For example, 20 items of which 2 are unsupported still count as a full page.
                mListView.setEndLoadEnable(hasMorePages(forumhomeModel.list));
                // Here the server list is filtered before local items are merged in. The network
                // loaders filter the merged list instead.
                List<CheyouList> listTopic = removeInvalidItems(forumhomeModel.list);
                setData(mergeLocalPublishes(listTopic));
                // If nothing usable is left, the network is asked, and the method returns before
                // the timestamp and expiry code.
                if (CollectionUtils.isEmpty(listTopic)) {
                    mListView.autoRefresh();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                mListView.autoRefresh();
                return;
            }
        } else {
            mListView.autoRefresh();
            return;
        }
        // This point is reached only when the cache produced rows. The cache file's modification
        // time is shown as the last refresh time.
        File file = HttpRequester.getCacheFile(mActivity, "http://api.example/forum/ForumTopicList" + serialId);
        mListView.setRefreshTime(StorageUtil.getLastModified(file));
        // 5 * 60 * 1000 is 300000 ms. A cache older than five minutes triggers a refresh even
        // though the cached rows are already on screen.
        boolean needRefresh = HttpRequester.isExpired(mActivity,
                "http://api.example/forum/ForumTopicList" + serialId, 5 * 60 * 1000L);
        if (needRefresh) {
            mListView.autoRefresh();
        }

    }

    /**
     * Removing the footer before adding it keeps a single copy however often this runs. Pull-up
     * paging is also switched off while the list is empty.
     */
    public void showFooterEmpty() {
        mListView.getRefreshableView().removeFooterView(footerView);
        mListView.getRefreshableView().addFooterView(footerView);
        mListView.setEndLoadEnable(false);
    }

    // In the newest tab, locally stored topics and reputations are merged in and sorted.
    private List<CheyouList> mergeLocalPublishes(List<CheyouList> listTopic) {
        // Other tabs get the input list back unchanged. In MODE_ZUIXIN a new list is built from
        // the server items, then local topics found by forumId, then reputation records found by
        // forumId and serialId. It is sorted by CheyouList's natural ordering, so the input list
        // itself is not reordered.
        if (currentMode == MODE_ZUIXIN) {
            // The database manager is initialised before every query, so this method does not
            // depend on earlier setup.
            DatabaseManager.getInstance().init();
            List<CheyouPublishModel> list = DatabaseManager.getInstance().queryByForumId(forumId, CheyouPublishModel.class);
            List<PublishReputationModel> list1 = PublishReputationDao.getInstance().queryList(forumId, serialId);
            List<CheyouList> listlist = new ArrayList<CheyouList>();
            for (PublishReputationModel model : list1) {
                listlist.add(KouBeiDetailCache.getInstance().toCheyouList(model));
            }

            List<CheyouList> listTopic1 = CheyouList.modelList2CheyouListList(list);
            List<CheyouList> clist = new ArrayList<CheyouList>();
            // The empty-list branch only leaves out the server items. Local topics and reputations
            // are still added in the same order.
            if (CollectionUtils.isEmpty(listTopic)) {
                clist.addAll(listTopic1);
                clist.addAll(listlist);
            } else {
                clist.addAll(listTopic);
                clist.addAll(listTopic1);
                clist.addAll(listlist);
            }
            Collections.sort(clist);
            listTopic = clist;
        }
        return listTopic;
    }

    /**
     * Only records the trace-engine enter and exit hooks around a row click. It takes no other
     * action.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * Every refresh trigger, whether a tab switch, the expiry check or a cache miss through
     * autoRefresh, reaches the loader of the tab selected at that moment.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        switch (currentMode) {
            case MODE_ZUIXIN:
                loadZuixinTopics();
                break;
            case MODE_JINGHUA:
                loadJingxuanTopics();
                break;
            case MODE_WENDA:
                loadWendaTopics();
                break;
            case MODE_TIWEN:
                loadTiwenTopics();
                break;
        }
    }

    /**
     * The parameter hides the field. onCheckedChanged passes the tab being left before changing
     * currentMode. The elements are copied into a reused list, so a later dataList.clear() does
     * not empty the copy.
     */
    public void cacheCurrentMode(int currentMode) {
        switch (currentMode) {
            case MODE_ZUIXIN:
                if (zuixinCache == null) {
                    zuixinCache = new ArrayList<CheyouList>();
                } else {
                    zuixinCache.clear();
                }
                if (!CollectionUtils.isEmpty(dataList)) {
                    zuixinCache.addAll(dataList);
                }
                // The base list's current mode is saved with the rows, so that returning to this
                // tab restores both.
                zuixinListMode = getCurrentListMode();
                break;
            case MODE_JINGHUA:
                if (jingxuanCache == null) {
                    jingxuanCache = new ArrayList<CheyouList>();
                } else {
                    jingxuanCache.clear();
                }
                if (!CollectionUtils.isEmpty(dataList)) {
                    jingxuanCache.addAll(dataList);
                }
                jingxuanListMode = getCurrentListMode();
                break;
            case MODE_WENDA:
                if (wendaCache == null) {
                    wendaCache = new ArrayList<CheyouList>();
                } else {
                    wendaCache.clear();
                }
                if (!CollectionUtils.isEmpty(dataList)) {
                    wendaCache.addAll(dataList);
                }
                wendaListMode = getCurrentListMode();
                break;
            case MODE_TIWEN:
                if (tiwenCache == null) {
                    tiwenCache = new ArrayList<CheyouList>();
                } else {
                    tiwenCache.clear();
                }
                if (!CollectionUtils.isEmpty(dataList)) {
                    tiwenCache.addAll(dataList);
                }
                tiwenListMode = getCurrentListMode();
                break;
        }

    }

    /**
     * Asks for the first page of the MODE_JINGHUA feed: serialId, start value 0 (where pull-up
     * passes the last orderId) and type 1.
     */
    private void loadJingxuanTopics() {
        CheyouForumhomeController.getForumInJingXuanCarType(new NetCallback(this) {
            @Override
            public void onSuccess(Object obj) {
                CheyouForumhome parserModel = (CheyouForumhome) obj;
                // After the base handling, the refresh animation ends and the current time is
                // shown as the refresh time.
                super.onSuccess(parserModel);
                mListView.onRefreshComplete();
                mListView.setRefreshTime(System.currentTimeMillis());
                // The list is cleared before the response is checked. A null response leaves it
                // empty and shows the empty footer.
                setData(null);
                if (parserModel == null) {
                    if(CollectionUtils.isEmpty(dataList)){
                        showFooterEmpty();
                    }
                    return;
                }
                // A response without a forum object shows the empty footer and leaves forumId, the
                // menu and the pinned strip as they were.
                if (parserModel.forum == null) {
                    showFooterEmpty();
                    return;
                }

                initPublishMenu(parserModel.forum);
                // The empty footer is removed before new rows are set. It is added again below if
                // no rows remain after filtering.
                mListView.getRefreshableView().removeFooterView(footerView);
                forumId = parserModel.forum.forumId;
                mListView.setEndLoadEnable(hasMorePages(parserModel.list));
                // mergeLocalPublishes checks currentMode when the callback runs, not when the
                // request was sent. In this tab it normally returns the server list unchanged.
                List<CheyouList> listTopic = removeInvalidItems(mergeLocalPublishes(parserModel.list));
                setData(listTopic);
                if(CollectionUtils.isEmpty(dataList)){
                    showFooterEmpty();
                }
                updateTopView(parserModel.pins);
            }

            // Marks every parsed item with isShouYe 1 (pull-up pages use 0) and computes
            // processedContent with the fixed argument 2449. If one item fails, the error is
            // printed and that item is kept with its previous processedContent.
            @Override
            public void onAfterParseResponse(NetResponse response) {
                super.onAfterParseResponse(response);
                if(response.result!=null&&!CollectionUtils.isEmpty(((CheyouForumhome)response.result).list)){
                    for(CheyouList item:((CheyouForumhome)response.result).list){
                        item.isShouYe=1;
                        try {
                            item.processedContent = CheyouContentProcessor.process(
                                    item, 2449);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }

            // A failed first-page load falls back to the copy saved for this tab.
            @Override
            public void onError(Throwable t) {
                onLoadFailed();
            }
        }, serialId, 0, 1);
    }

    /**
     * Same request method and handling as MODE_JINGHUA, but with type 6, so the two tabs differ
     * only in this argument.
     */
    private void loadTiwenTopics() {
        CheyouForumhomeController.getForumInJingXuanCarType(new NetCallback(this) {
            @Override
            public void onSuccess(Object obj) {
                CheyouForumhome parserModel = (CheyouForumhome) obj;
                super.onSuccess(parserModel);
                mListView.onRefreshComplete();
                mListView.setRefreshTime(System.currentTimeMillis());
                setData(null);
                if (parserModel == null) {
                    if(CollectionUtils.isEmpty(dataList)){
                        showFooterEmpty();
                    }
                    return;
                }
                if (parserModel.forum == null) {
                    showFooterEmpty();
                    return;
                }

                initPublishMenu(parserModel.forum);
                mListView.getRefreshableView().removeFooterView(footerView);
                forumId = parserModel.forum.forumId;
                mListView.setEndLoadEnable(hasMorePages(parserModel.list));
                List<CheyouList> listTopic = removeInvalidItems(mergeLocalPublishes(parserModel.list));
                setData(listTopic);
                if(CollectionUtils.isEmpty(dataList)){
                    showFooterEmpty();
                }
                updateTopView(parserModel.pins);
            }

            @Override
            public void onAfterParseResponse(NetResponse response) {
                super.onAfterParseResponse(response);
                if(response.result!=null&&!CollectionUtils.isEmpty(((CheyouForumhome)response.result).list)){
                    for(CheyouList item:((CheyouForumhome)response.result).list){
                        item.isShouYe=1;
                        try {
                            item.processedContent = CheyouContentProcessor.process(
                                    item, 2449);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                onLoadFailed();
            }
        }, serialId, 0, 6);
    }

    /**
     * Asks for the first page of the MODE_ZUIXIN feed from its own request method, starting at 0,
     * and merges local publishes into the result.
     */
    private void loadZuixinTopics() {
        CheyouForumhomeController.getForumInZuiXinCarType(new NetCallback(this) {
            @Override
            public void onSuccess(Object obj) {
                CheyouForumhome parserModel = (CheyouForumhome) obj;
                super.onSuccess(parserModel);
                mListView.onRefreshComplete();
                mListView.setRefreshTime(System.currentTimeMillis());
                setData(null);
                if (parserModel == null) {
                    if (CollectionUtils.isEmpty(dataList)) {
                        showFooterEmpty();
                    }
                    return;
                }
                if (parserModel.forum == null) {
                    showFooterEmpty();
                    return;
                }

                initPublishMenu(parserModel.forum);
                mListView.getRefreshableView().removeFooterView(footerView);


                // clearTopFlags sets isTop to 0 on the server items in place and returns the same
                // list. The merged list below therefore holds those same cleared items.
                List<CheyouList> listTopic = clearTopFlags(parserModel.list);
                forumId = parserModel.forum.forumId;
                // Paging is judged only on the server items. Local topics and reputations added by
                // the merge do not count toward the page size.
                mListView.setEndLoadEnable(hasMorePages(listTopic));
                listTopic = removeInvalidItems(mergeLocalPublishes(parserModel.list));
                setData(listTopic);
                if (CollectionUtils.isEmpty(dataList)) {
                    showFooterEmpty();
                }
                updateTopView(parserModel.pins);
            }

            @Override
            public void onAfterParseResponse(NetResponse response) {
                super.onAfterParseResponse(response);
                if(response.result!=null&&!CollectionUtils.isEmpty(((CheyouForumhome)response.result).list)){
                    for(CheyouList item:((CheyouForumhome)response.result).list){
                        item.isShouYe=1;
                        try {
                            item.processedContent = CheyouContentProcessor.process(
                                    item, 2449);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                onLoadFailed();
            }
        }, serialId, 0);
    }

    /**
     * Asks for the first page of the MODE_WENDA feed from its own request method. Like
     * MODE_ZUIXIN, it clears the server top flags before merging.
     */
    private void loadWendaTopics() {
        CheyouForumhomeController.getForumInWenDaCarType(new NetCallback(this) {

            @Override
            public void onSuccess(Object obj) {
                CheyouForumhome parserModel = (CheyouForumhome) obj;
                super.onSuccess(parserModel);
                mListView.onRefreshComplete();
                mListView.setRefreshTime(System.currentTimeMillis());
                setData(null);
                if (parserModel == null) {
                    if(CollectionUtils.isEmpty(dataList)) {
                        showFooterEmpty();
                    }
                    return;
                }
                if (parserModel.forum == null) {
                    showFooterEmpty();
                    return;
                }
                initPublishMenu(parserModel.forum);
                mListView.getRefreshableView().removeFooterView(footerView);
                List<CheyouList> listTopic = clearTopFlags(parserModel.list);
                forumId = parserModel.forum.forumId;
                mListView.setEndLoadEnable(hasMorePages(listTopic));
                listTopic = removeInvalidItems(mergeLocalPublishes(parserModel.list));
                setData(listTopic);
                if(CollectionUtils.isEmpty(dataList)) {
                    showFooterEmpty();
                }
                updateTopView(parserModel.pins);
            }

            @Override
            public void onAfterParseResponse(NetResponse response) {
                super.onAfterParseResponse(response);
                if(response.result!=null&&!CollectionUtils.isEmpty(((CheyouForumhome)response.result).list)){
                    for(CheyouList item:((CheyouForumhome)response.result).list){
                        item.isShouYe=1;
                        try {
                            item.processedContent = CheyouContentProcessor.process(
                                    item, 2449);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                onLoadFailed();
            }
        }, serialId, 0);
    }

    // Restores the cached list of the current tab after a failed refresh.
    private void onLoadFailed() {
        // Called when a first-page request fails. It replaces the rows with the copy saved for the
        // current tab.
        onRefreshComplete();
        dataList.clear();
        switch (currentMode) {
            case MODE_ZUIXIN:
                // For MODE_ZUIXIN, the copy goes into a new list before merging and filtering, so
                // the saved copy stays intact. Local publishes are looked up again, so items
                // published since the copy was taken also appear.
                List<CheyouList> clist = new ArrayList<CheyouList>();
                if (zuixinCache != null) {
                    clist.addAll(zuixinCache);
                }
                clist = removeInvalidItems(mergeLocalPublishes(clist));
                dataList.addAll(clist);
                adapter.notifyDataSetChanged();
                break;
            // The other tabs get their saved copy back as it is, without merging or filtering.
            case MODE_JINGHUA:
                if (jingxuanCache != null) {
                    dataList.addAll(jingxuanCache);
                }
                break;
            case MODE_WENDA:
                if (wendaCache != null) {
                    dataList.addAll(wendaCache);
                }
                break;
            case MODE_TIWEN:
                if (tiwenCache != null) {
                    dataList.addAll(tiwenCache);
                }
                break;
        }

        // With nothing to show, the empty footer appears and the base list mode is reset.
        // Otherwise any empty footer is removed.
        if (CollectionUtils.isEmpty(dataList)) {
            showFooterEmpty();
            setModeStart();
        } else {
            mListView.getRefreshableView().removeFooterView(footerView);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * With pins, the header strip is shown with 10dp of top padding and filled. Without pins, it
     * is hidden and its padding set to zero, so it takes no space.
     */
    private void updateTopView(List<SheQuTop> list) {
        if (!CollectionUtils.isEmpty(list)) {
            headerLayout.setVisibility(View.VISIBLE);
            headerLayout.setPadding(0, ResourceUtils.dp2px(10.0f), 0, 0);
            stickView.setData(list);
        } else {
            headerLayout.setVisibility(View.GONE);
            headerLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Sets isTop to 0 on each item in place and returns the same list reference, not a copy.
     */
    private List<CheyouList> clearTopFlags(List<CheyouList> lists) {
        for (CheyouList list : lists) {
            list.setIsTop(0);
        }
        return lists;
    }

    /**
     * The next page is requested using the orderId of the last row shown, whatever its source. An
     * empty list returns early because it has no last row to use.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (dataList.isEmpty()) {
            return;
        }
        switch (currentMode) {
            case MODE_ZUIXIN:
                CheyouForumhomeController.getForumInZuiXinCarType(new NetCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        CheyouForumhome parserModel = (CheyouForumhome) obj;
                        super.onSuccess(parserModel);
                        mListView.onRefreshComplete();
                        mListView.setRefreshTime(System.currentTimeMillis());
                        // Only server items are appended. Local publishes are merged on first-page
                        // loads only, not on later pages.
                        if (parserModel != null) {
                            List<CheyouList> list = clearTopFlags(parserModel.list);
                            mListView.setEndLoadEnable(hasMorePages(list));
                            list = removeInvalidItems(list);
                            appendData(list);
                        }
                    }

                    @Override
                    public void onAfterParseResponse(NetResponse response) {
                        super.onAfterParseResponse(response);
                        if(response.result!=null&&!CollectionUtils.isEmpty(((CheyouForumhome)response.result).list)){
                            for(CheyouList item:((CheyouForumhome)response.result).list){
                                // Items from later pages get isShouYe 0, while first-page loads
                                // set 1.
                                item.isShouYe=0;
                                try {
                                    item.processedContent = CheyouContentProcessor.process(
                                            item, 2449);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    // MODE_ZUIXIN and MODE_WENDA run the base error handling before ending the
                    // refresh, while MODE_JINGHUA and MODE_TIWEN only end it. Paging failures
                    // never restore a saved copy, so the rows already shown stay.
                    public void onError(Throwable t) {
                        super.onError(t);
                        mListView.onRefreshComplete();
                    }
                }, serialId, dataList.get(dataList.size() - 1).orderId);
                break;
            case MODE_JINGHUA:
                CheyouForumhomeController.getForumInJingXuanCarType(new NetCallback(this) {
                    @Override
                    public void onSuccess(Object obj) {
                        CheyouForumhome parserModel = (CheyouForumhome) obj;
                        super.onSuccess(parserModel);
                        mListView.onRefreshComplete();
                        mListView.setRefreshTime(System.currentTimeMillis());
                        if (parserModel != null) {
                            mListView.setEndLoadEnable(hasMorePages(parserModel.list));
                            List<CheyouList> listTopic = removeInvalidItems(parserModel.list);
                            appendData(listTopic);
                        }
                    }

                    @Override
                    public void onAfterParseResponse(NetResponse response) {
                        super.onAfterParseResponse(response);
                        if(response.result!=null&&!CollectionUtils.isEmpty(((CheyouForumhome)response.result).list)){
                            for(CheyouList item:((CheyouForumhome)response.result).list){
                                item.isShouYe=0;
                                try {
                                    item.processedContent = CheyouContentProcessor.process(
                                            item, 2449);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    public void onError(Throwable t) {
                        mListView.onRefreshComplete();
                    }
                }, serialId, dataList.get(dataList.size() - 1).orderId, 1);
                break;
            case MODE_WENDA:
                CheyouForumhomeController.getForumInWenDaCarType(new NetCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        CheyouForumhome parserModel = (CheyouForumhome) obj;
                        super.onSuccess(parserModel);
                        mListView.onRefreshComplete();
                        mListView.setRefreshTime(System.currentTimeMillis());
                        if (parserModel != null) {
                            List<CheyouList> list = clearTopFlags(parserModel.list);
                            mListView.setEndLoadEnable(hasMorePages(list));
                            list = removeInvalidItems(list);
                            appendData(list);
                        }
                    }

                    @Override
                    public void onAfterParseResponse(NetResponse response) {
                        super.onAfterParseResponse(response);
                        if(response.result!=null&&!CollectionUtils.isEmpty(((CheyouForumhome)response.result).list)){
                            for(CheyouList item:((CheyouForumhome)response.result).list){
                                item.isShouYe=0;
                                try {
                                    item.processedContent = CheyouContentProcessor.process(
                                            item, 2449);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    public void onError(Throwable t) {
                        super.onError(t);
                        mListView.onRefreshComplete();
                    }
                }, serialId, dataList.get(dataList.size() - 1).orderId);
                break;
            case MODE_TIWEN:
                // MODE_TIWEN pages through the same request method as MODE_JINGHUA, with type 6 as
                // the last argument.
                CheyouForumhomeController.getForumInJingXuanCarType(new NetCallback(this) {
                    @Override
                    public void onSuccess(Object obj) {
                        CheyouForumhome parserModel = (CheyouForumhome) obj;
                        super.onSuccess(parserModel);
                        mListView.onRefreshComplete();
                        mListView.setRefreshTime(System.currentTimeMillis());
                        if (parserModel != null) {
                            mListView.setEndLoadEnable(hasMorePages(parserModel.list));
                            List<CheyouList> listTopic = removeInvalidItems(parserModel.list);
                            appendData(listTopic);
                        }
                    }

                    @Override
                    public void onAfterParseResponse(NetResponse response) {
                        super.onAfterParseResponse(response);
                        if(response.result!=null&&!CollectionUtils.isEmpty(((CheyouForumhome)response.result).list)){
                            for(CheyouList item:((CheyouForumhome)response.result).list){
                                item.isShouYe=0;
                                try {
                                    item.processedContent = CheyouContentProcessor.process(
                                            item, 2449);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    public void onError(Throwable t) {
                        mListView.onRefreshComplete();
                    }
                }, serialId, dataList.get(dataList.size() - 1).orderId, 6);
                break;
        }
    }

    /**
     * True when the page is empty or holds exactly 20 items. For example, 20 gives true, 13 gives
     * false, and 0 gives true.
     */
    private boolean hasMorePages(List<CheyouList> list) {
        return CollectionUtils.isEmpty(list) || list.size() == 20;
    }

    /**
     * Only the publish button is handled. It opens topic publishing with the same arguments as
     * menu case 2, but without first updating serialName from the host activity.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_publish:
                EventTracker.onEvent(mActivity, "zhaoche-shequ-fabu-click");
                CheyouPublishActivity.open(mActivity, forumId, serialName, 0, 2, false);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Removes unsupported items in place through the iterator. The caller's list therefore
     * changes, must allow removal, and is returned as the same reference.
     */
    private List<CheyouList> removeInvalidItems(List<CheyouList> list) {
        Iterator<CheyouList> it = list.iterator();
        while (it.hasNext()) {
            Integer dataversion = it.next().dataVersion;
            if (DataVersionUtils.isUnsupported(dataversion)) {
                it.remove();
            }
        }
        return list;
    }

    /**
     * Refreshes only when the cached topic list is over five minutes old, the list view exists and
     * no refresh is already running.
     */
    public void refreshIfStale() {
        boolean needRefresh = HttpRequester.isExpired(mActivity,
                "http://api.example/forum/ForumTopicList" + serialId, 5 * 60 * 1000L);
        if (needRefresh && mListView != null && !mListView.isRefreshing()) {
            mListView.autoRefresh();
        }

    }

    /**
     * The first block checks dataLoaded before the second one sets it. This order keeps the first
     * showing from running both the cache load and the staleness check.
     */
    @Override
    public void setUserVisibleHint(boolean ifVisibleToUser) {
        super.setUserVisibleHint(ifVisibleToUser);
        if (ifVisibleToUser && dataLoaded) {
            refreshIfStale();
        }
        if (ifVisibleToUser && !dataLoaded) {
            loadForumTopics();
            dataLoaded = true;
        }
        // The floating publish button shows only while this fragment is visible, and only if a
        // menu was built.
        if (publishMenus != null) {
            publishMenus.setFabVisibility(ifVisibleToUser ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The tab being left is copied first, while currentMode still names it. Then the mode changes,
     * the saved list mode is restored and a refresh loads the new tab. Only the first two tabs log
     * click events.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        cacheCurrentMode(currentMode);
        switch (checkedId) {
            case R.id.rb_zuixin:
                EventTracker.onEvent(mActivity,  "shequ-liebiao-zuixin-buttun-click");
                currentMode = MODE_ZUIXIN;
                setListMode(zuixinListMode);
                mListView.autoRefresh();
                break;
            case R.id.rb_jinghua:
                EventTracker.onEvent(mActivity, "shequ-liebiao-jinghua-buttun-click");
                currentMode = MODE_JINGHUA;
                setListMode(jingxuanListMode);
                mListView.autoRefresh();
                break;
            case R.id.rb_tiwen:
                currentMode = MODE_TIWEN;
                setListMode(tiwenListMode);
                mListView.autoRefresh();
                break;
            case R.id.rb_wenda:
                currentMode = MODE_WENDA;
                setListMode(wendaListMode);
                mListView.autoRefresh();
                break;
        }
        // Runs for every check change, so the bold text always follows the selected tab.
        updateTabTypeface(checkedId);
    }

    /**
     * Gives the checked tab a bold typeface and the other three the default one.
     */
    private void updateTabTypeface(int checkedId) {
        for (int i = 0; i < tabButtons.length; i++) {
            RadioButton rb = tabButtons[i];
            Typeface typeFace = Typeface.DEFAULT;
            if (rb.getId() == checkedId) {
                typeFace = Typeface.DEFAULT_BOLD;
            }
            rb.setTypeface(typeFace);
        }
    }

    /**
     * Shows or removes the empty footer to match dataList. The adapter is not notified here.
     */
    protected void refreshFooter(){
        LogUtil.debug(TAG, "notifyDataSetChanged");
        if (CollectionUtils.isEmpty(dataList)) {
            showFooterEmpty();
        } else {
            mListView.getRefreshableView().removeFooterView(footerView);
        }
    }

    /**
     * Called on a skin change. It reapplies the skin background colour set in initView.
     */
    @Override
    public void apply() {
        int forumcolor = SkinManager.getInstance().getColor(R.color.forum_bg);
        getContainer().setBackgroundColor(forumcolor);
    }

    /**
     * The type constants 0 to 4 match the count of 5 returned by getViewTypeCount, which ListView
     * needs for recycling rows by type.
     */
    private class SheQuListAdapter extends BaseAdapter {
        private static final int TYPE_RECOMMEND = 0;
        public static final int TYPE_DEFAULT = 1;
        public static final int TYPE_FORUM = 2;
        public static final int TYPE_VOTE = 3;
        public static final int TYPE_SHARE_NEWS = 4;

        public Object getItem(int position) {
            return getCheyouItem(position);
        }

        /**
         * Reads the shared dataList directly, so its size always matches the fragment's current
         * rows.
         */
        public int getCount() {
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * A position outside the list prints the exception and returns null instead of throwing.
         */
        public CheyouList getCheyouItem(int position) {
            CheyouList item = null;
            try {
                item = dataList.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return item;
        }

        /**
         * The row id is simply its position, so ids are not stable across data changes.
         */
        public long getItemId(int position) {
            return position;
        }

        /**
         * A recycled convertView is cast without checks. This works because ListView only hands
         * back views made for the same view type.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            switch (type) {
                case TYPE_RECOMMEND:
                    RecommendTopicView recommendView;
                    if (convertView == null) {
                        convertView = recommendView = new RecommendTopicView(parent.getContext());
                    } else {
                        recommendView = (RecommendTopicView) convertView;
                    }
                    recommendView.setData((RecommendTopic) getCheyouItem(position));
                    break;
                case TYPE_DEFAULT:
                    // dataType 2 rows show an empty placeholder View with nothing bound to it.
                    if (convertView == null) {
                        convertView = new View(parent.getContext());
                    }
                    break;
                case TYPE_FORUM:
                    ForumItemBaseMVP forumitem;
                    if (convertView == null) {
                        // The presenter is built from the new view and the value 33, and no
                        // reference to it is kept here. Binding later goes through the view's
                        // getPresenter().
                        forumitem = new ForumItemBaseMVP(parent.getContext(), SheQuCarTypeFragment.this,eventStatistics);
                        new ForumItemPresenter(forumitem, 33);
                        convertView = forumitem;
                    } else {
                        forumitem = (ForumItemBaseMVP) convertView;
                    }
                    forumitem.getPresenter().bindData(getCheyouItem(position), position);
                    break;
                case TYPE_VOTE:
                    ForumItemBaseWithVote itemBaseWithVote;
                    if (convertView == null) {
                        itemBaseWithVote = new ForumItemBaseWithVote(parent.getContext(), SheQuCarTypeFragment.this,eventStatistics);
                        new ForumItemPresenter(itemBaseWithVote, 33);
                        convertView = itemBaseWithVote;
                    } else {
                        itemBaseWithVote = (ForumItemBaseWithVote) convertView;
                    }
                    itemBaseWithVote.getPresenter().bindData(getCheyouItem(position), position);
                    break;
                case TYPE_SHARE_NEWS:
                    ForumItemBaseWithShareNews itemBaseWithShareNews;
                    if (convertView == null) {
                        itemBaseWithShareNews = new ForumItemBaseWithShareNews(parent.getContext(), SheQuCarTypeFragment.this,eventStatistics);
                        new ForumItemPresenter(itemBaseWithShareNews, 33);
                        convertView = itemBaseWithShareNews;
                    } else {
                        itemBaseWithShareNews = (ForumItemBaseWithShareNews) convertView;
                    }
                    itemBaseWithShareNews.getPresenter().bindData(getCheyouItem(position), position);
                    break;
            }
            return convertView;
        }

        @Override
        public int getViewTypeCount() {
            return 5;
        }

        /**
         * dataType 1 gives TYPE_RECOMMEND, so those items must be RecommendTopic instances for the
         * cast in getView. dataType 2 gives TYPE_DEFAULT. Any other item uses vote before
         * shareInfo: an item with both counts as TYPE_VOTE, and one with neither as TYPE_FORUM.
         */
        @Override
        public int getItemViewType(int position) {
            CheyouList item = getCheyouItem(position);
            int type = TYPE_DEFAULT;
            if (item.dataType == 1) {
                type = TYPE_RECOMMEND;
            } else if (item.dataType == 2) {
                type = TYPE_DEFAULT;
            } else {
                if (item.vote != null) {
                    type = TYPE_VOTE;
                } else if (item.shareInfo != null){
                    type = TYPE_SHARE_NEWS;
                }else {
                    type = TYPE_FORUM;
                }
            }
            return type;
        }
    }

    /**
     * Without a built menu, this reports closed.
     */
    public boolean isMenuOpen() {
        if (publishMenus != null) {
            return publishMenus.isOpen();
        }
        return false;
    }

    /**
     * Does nothing when no menu was built.
     */
    public void closeMenu() {
        if (publishMenus != null) {
            publishMenus.closeMenu();
        }
    }

    /**
     * Matches on either forumId or serialId. RadioGroup.check does nothing when the newest tab is
     * already checked, so the switch and refresh happen only from another tab.
     */
    public void onEventMainThread(CheyouEvent.CheckNewTabEvent event) {
        if (event != null) {
            LogUtil.info(TAG,"SheQuCarTypeFragment.onEventMainThread--event.forum-->"+event.forumId+"--mforumid--"+forumId);
            if (event.forumId == forumId||event.serialId==serialId) {
                radioGroup.check(R.id.rb_zuixin);
            }
        }
    }

    /**
     * Matches on either forumId or serialId and is ignored outside MODE_ZUIXIN. The record is
     * converted to a row and its content processed with the same fixed argument as server items.
     */
    public void onEventMainThread(CarTypeEvent.PublishReputationEvent event) {
        PublishReputationModel mModel = event.mModel;
        LogUtil.info(TAG,"SheQuCarTypeFragment.onEventMainThread--model-->"+mModel.forumId+"---mforumid-->"+forumId);
        if (mModel.forumId == forumId||mModel.serialId==serialId) {
            if (currentMode != MODE_ZUIXIN) {
                return;
            }
            CheyouList topic = KouBeiDetailCache.getInstance().toCheyouList(mModel);
            try {
                topic.processedContent = CheyouContentProcessor.process(
                        topic, 2449);
            }catch (Exception e){
                e.printStackTrace();
            }
            updateItemInList(mModel, topic);
        }
    }

    /**
     * Places one converted reputation row into dataList: it replaces a row with the same id,
     * removes that row when the row's state is 4, or inserts it as new.
     */
    private void updateItemInList(PublishReputationModel mModel, CheyouList topic) {
        if (mModel == null) {
            return;
        }
        // Content over 140 characters is cut and marked for "view more". For example, 200
        // characters become the first 140, with viewMore set to true.
        if (topic.getContent().length() > 140) {
            topic.content = topic.getContent().substring(0, 140);
            topic.viewMore = true;
        }

        if (!dataList.isEmpty()) {
            boolean exist = false;
            boolean top = false;
            boolean isDeleted = topic.state == 4;
            int existIndex = -1;
            // The scan stops at the first row with an equal id and replaces that row. top records
            // any pinned row seen before then. With no match, the whole list is scanned.
            for (int i = 0, size = dataList.size(); i < size; ++i) {
                CheyouList listTopic = dataList.get(i);
                if (listTopic.getId() != null && listTopic.getId().equals(topic.getId())) {
                    exist = true;
                    existIndex = i;
                    dataList.set(existIndex, topic);
                    break;
                }
                if (listTopic.getIsTop() == 1) {
                    top = true;
                }
            }
            // State 4 deletes the matching row just replaced and never inserts a new one.
            if (isDeleted) {
                if (exist) {
                    dataList.remove(existIndex);
                }
            } else {
                if (!exist) {
                    // A new row goes to index 1 when any pinned row exists, or otherwise to the
                    // top. For example, [pinned A, B] becomes [A, new, B].
                    if (top) {
                        dataList.add(1, topic);
                    } else {
                        dataList.add(0, topic);
                    }
                }
            }
            // Only the footer state is updated here.
            refreshFooter();
        } else {
            // An empty list takes the row as its only entry, drops the empty footer and resets the
            // base list mode.
            mListView.getRefreshableView().removeFooterView(footerView);
            dataList.add(topic);
            setModeStart();
            refreshFooter();
        }
    }

    /**
     * Handles only MODE_ZUIXIN. serialName is compared after the shequ_fatie resource text is
     * removed, as for the reputation menu entry.
     */
    public void onEventMainThread(CheyouEvent.PublishTopicEvent event) {
        CheyouPublishModel model = event.mPublish;
        String mSerialName = "";
        if (!TextUtils.isEmpty(serialName)) {
            mSerialName = serialName.replace(ResourceUtils.getString(R.string.shequ_fatie), "");
        }
        if (currentMode == SheQuCarTypeFragment.MODE_ZUIXIN) {
            // A topic with topicMode 5 is added only when its chosen car's serial name equals this
            // fragment's stripped serial name. Other topics are always added.
            boolean isSelectCar = event != null && (event.mPublish != null)
                    && (event.mPublish.topicMode == 5);
            if (isSelectCar) {
                if (TextUtils.equals(model.pickCar1thStep.carModelInfo.serialName, mSerialName)) {
                    addPublishedModel(model);
                }
            } else {
                addPublishedModel(model);
            }
        }
    }

    /**
     * Handles a tap in the pinned strip: it logs the pin, then opens its url if one is set.
     */
    @Override
    public void onItemClick(SheQuTop data, int position) {
        if (data != null) {
            try {
                // A pinId that is not a number only loses the tracking call. Opening the url still
                // happens.
                AnalyticsTracker.trackTopicClick(
                        "schema", Integer.parseInt(data.pinId),
                        true, false, -1);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(data.url)) {
                try {
                    LogUtil.debug(TAG, "post.url-" + data.url);
                    // The url is handed to any app that can view it, and a failure to start that
                    // app is caught.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Follows the same replace, delete or insert rules as updateItemInList, but notifies the
     * adapter instead of updating the footer.
     */
    protected void addPublishedModel(CheyouPublishModel model) {
        if (model != null) {
            CheyouList newItem = CheyouList.model2CheyouList(model);
            // The upload progress is copied from the model onto the converted row.
            newItem.uploadPercent = model.uploadPercent;
            if (newItem.getContent().length() > 140) {
                newItem.content = newItem.getContent().substring(0, 140);
                newItem.viewMore = true;
            }
            if (!dataList.isEmpty()) {
                boolean exist = false;
                boolean top = false;
                boolean isDeleted = newItem.state == 4;
                int existIndex = -1;
                for (int i = 0, size = dataList.size(); i < size; ++i) {
                    CheyouList item = dataList.get(i);
                    if (item.getId() != null && item.getId().equals(newItem.getId())) {
                        exist = true;
                        existIndex = i;
                        dataList.set(existIndex, newItem);
                        break;
                    }
                    if (item.getIsTop() == 1) {
                        top = true;
                    }
                }
                if (isDeleted) {
                    if (exist) {
                        dataList.remove(existIndex);
                    }
                } else {
                    if (!exist) {
                        if (top) {
                            dataList.add(1, newItem);
                        } else {
                            dataList.add(0, newItem);
                        }
                    }
                }
                notifyAdapter();
            } else {
                dataList.add(newItem);
                setModeStart();
                notifyAdapter();
            }
        }
    }

    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears dataList and copies the given rows in, keeping the same list object that the adapter
     * and loader hold. Passing null just clears it.
     */
    protected void setData(List<CheyouList> list) {
        setData(list, true);
    }

    /**
     * Setting notify to false leaves the adapter out of date until the caller notifies it.
     */
    protected void setData(List<CheyouList> list, boolean notify) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        if (notify) {
            adapter.notifyDataSetChanged();
        }
    }

    protected void appendData(List<CheyouList> list) {
        appendData(list, true);
    }

    /**
     * A null list is ignored, and no notification is sent in that case.
     */
    protected void appendData(List<CheyouList> list, boolean notify) {
        if (list != null) {
            dataList.addAll(list);
            if (notify) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}

/*
 * Runs the search screen, which switches between a hot-word and history list, a live suggestion
 * list, and a tabbed pager of result fragments, tracked by displayMode. Launch extras fill the
 * @IntentParam fields. initSearchParams then picks the starting tab and the hint word,
 * restoreSearchState fills the input box and picks the mode, and requestData starts presenter
 * requests whose replies come back by tag through onRequestSuccess. Every search goes through
 * doSearch: it records searchKey and searchType, switches to mode 3 and calls onTabSelected, which
 * hands the key to the fragment of the selected tab. searchPending is shared with the text
 * watcher, so text set by code does not re-open suggestions.
 */
package com.ralvadex.search;

import presenter.SearchApi2;
import presenter.SearchHistory;
import presenter.SearchSuggestPresenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.BPBaseDataFragment;
import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.navigation.OnTabSelectedListener;
import com.ralvadex.libcommon.widgets.recyclerview.HeaderAndFooterWrapper;
import com.ralvadex.search.adapter.RankSalesAdapter;
import com.ralvadex.search.adapter.SearchFragmentPageAdapter;
import com.ralvadex.search.adapter.SearchThinkWordAdapter;
import com.ralvadex.search.bean.BpAdBean;
import com.ralvadex.search.bean.SaleRankBean;
import com.ralvadex.search.bean.SearchThinkBean;
import com.ralvadex.search.bean.TopicTopBean;
import com.ralvadex.search.common.BasePresenter;
import com.ralvadex.search.common.BaseSearchActivity;
import com.ralvadex.search.common.FragmentExposureManager;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.fragment.SearchAllFragment;
import com.ralvadex.search.fragment.SearchArticleFragment;
import com.ralvadex.search.fragment.SearchCarFragment;
import com.ralvadex.search.fragment.SearchForumFragment;
import com.ralvadex.search.fragment.SearchPicFragment;
import com.ralvadex.search.fragment.SearchQaFragment;
import com.ralvadex.search.fragment.SearchUserFragment;
import com.ralvadex.search.fragment.SearchVideoFragment;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchEventBus;
import com.ralvadex.search.utils.GsonProvider;
import com.ralvadex.search.utils.KeyboardUtils;
import com.ralvadex.search.utils.TimeLogger;
import com.ralvadex.search.utils.SearchRouter;
import com.ralvadex.search.utils.SearchFragmentEvent;
import com.ralvadex.search.view.NewHotWordView;
import com.ralvadex.search.view.SearchHistoryWordView;
import com.ralvadex.search.view.SearchTabHeaderView;
import com.ralvadex.search.widget.NoLastDividerDecoration;
import com.ralvadex.search.widget.searchWidget.SearchWidgetManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.router.Router;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
@ActivityRouter(path = "application.search", desc = "")
public class SearchTabActivity extends BaseSearchActivity implements SearchHistory.HistoryCallback, TextWatcher,
        OnTabSelectedListener, SearchAllFragment.OnSearchAllInteractionListener,
        SearchHistoryWordView.HistoryListener {

    /**
     * Both indices must match the order built in createFragments: index 4 is the forum fragment
     * and index 7 is the used-car fragment.
     */
    private static final int TAB_FORUM = 4;
    private static final int TAB_USED_CAR = 7;

    //推词
    @BindView(R2.id.search_think)
    RecyclerView mSearchThink;
    //热搜
    @BindView(R2.id.rv)
    RecyclerView mRecyclerView;
    //输入框
    @BindView(R2.id.search_main_et)
    EditText mSearchEditText;
    //清除输入内容，跳转到ocr
    @BindView(R2.id.search_iv_clear)
    ImageView mSearchIvClear;
    //tab
    @BindView(R2.id.search_tab)
    BpTabIndicator mSearchTab;
    //viewpager内容区域
    @BindView(R2.id.search_vp)
    ViewPager mSearchViewPager;
    @BindView(R2.id.vRight)
    View rightView;

    /**
     * These are filled from Intent extras by the generated injector, and launch always writes all
     * six keys.
     */
    @IntentParam(key = "key")
    String searchKey;
    @IntentParam(key = "searchWord")
    String searchWord;
    @IntentParam(key = "forumId")
    String forumId;
    @IntentParam(key = "forumName")
    String forumName;
    @IntentParam(key = "usedCarKey")
    boolean usedCarKey;
    @IntentParam(key = "carouseWord")
    String carouselWord;
    public NBSTraceUnit traceUnit;

    private NewHotWordView hotWordView;
    private SearchTabHeaderView headerView;
    private String[] tabTitles;
    private RankSalesAdapter rankSalesAdapter;
    private SearchThinkWordAdapter thinkWordAdapter;
    private SearchFragmentPageAdapter pageAdapter;
    private AdBean adBean;
    /**
     * Index of the pager tab to load. It is set by initSearchParams, by onTabSelected and by the
     * posted selection in initViewPager.
     */
    private int selectedTab;
    /*当前展示的Fragment*/
    private BPBaseDataFragment currentFragment;
    /*搜索进行中，忽略输入框文字变化*/
    private boolean searchPending;
    /**
     * Holds the last mode given to setDisplayMode: 1 is the hot list, 2 is suggestions, 3 is
     * results, and any other value shows the hot list without tabs. onResume reads it again.
     */
    private int displayMode;
    private boolean skipNextSelect;
    private HeaderAndFooterWrapper headerFooterWrapper;
    /**
     * Starts as true and is set to false by the first doSearch. It is passed only to the used-car
     * search.
     */
    private boolean keepHistory = true;

    private List<TopicTopBean> topicTopBeans;
    private List<SaleRankBean.CarSerial> carSerials;

    /**
     * Builds a new SearchSuggestPresenter bound to this activity. getPresenter builds another one
     * on each call.
     */
    @Override
    public BasePresenter createPresenter() {
        return createSearchPresenter();
    }

    @Override
    public Object getPresenter() {
        return createSearchPresenter();
    }

    public SearchSuggestPresenter createSearchPresenter() {
        return new SearchSuggestPresenter(this);
    }

    /**
     * Order matters here. Views are bound before any of them are touched. The adapters and
     * hotWordView exist before initSearchParams uses them. The text watcher is attached before
     * restoreSearchState sets text. initSearchParams supplies tabTitles and selectedTab before
     * initViewPager reads them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        TimeLogger.start(getClass());
        super.onCreate(savedInstanceState);
        // Registration pairs with the unregister call in onDestroy. It lets onEventMainThread
        // receive tab-switch events.
        EventBus.getDefault().register(this);
        setPageTitle("sousuorukouye");
        setContentView(R.layout.search_tab);
        getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);
        // When launched with a key onto the All tab, the first tab selection (posted from
        // initViewPager) is swallowed by onTabSelected. The All fragment gets the key through
        // newInstance instead.
        skipNextSelect = !TextUtils.isEmpty(searchKey) && !usedCarKey && forumId == null;

        FragmentExposureManager.getInstance().registerCallbacks(this);

        initAdapters();
        setupListeners();
        initSearchParams();
        restoreSearchState();
        requestData();
        initViewPager(savedInstanceState);
        // Posting the end call defers it until the current main-thread work is done, so the logged
        // time covers the first layout pass.
        mSearchIvClear.post(() -> TimeLogger.end(getClass()));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so that injectParams reads the new extras rather than the old
        // ones.
        setIntent(intent);
        Router.injectParams(this);
        initSearchParams();
        restoreSearchState();
        // Move the pager to the tab chosen by initSearchParams. The listener is off, so this
        // move does not load the tab; the search below does.
        mSearchTab.setOnTabSelectedListener(null);
        mSearchTab.setSelection(selectedTab);
        mSearchTab.setOnTabSelectedListener(this);
        // With an empty key, the activity stays in the mode that restoreSearchState chose (1) and
        // no search is run.
        if (!TextUtils.isEmpty(searchKey)) {
            searchAndShow(1);
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Coming back to results restarts exposure recording for the visible fragment. Any other
        // mode stops it through onModeChanged.
        if (displayMode == 3) {
            showCurrentFragment();
        } else {
            onModeChanged(displayMode);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void setupListeners() {
        // Any scroll-state change on either list hides the soft keyboard, so it does not cover the
        // list the user is scrolling.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hideKeyboard();
            }
        });
        mSearchThink.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //滚动状态变化时隐藏键盘
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hideKeyboard();
            }
        });
        mSearchEditText.addTextChangedListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved fragments are given back to the adapter in initViewPager when the activity is
        // recreated, so the tabs are not rebuilt from scratch.
        pageAdapter.saveFragments(outState);
    }

    //绘制viewpager
    private void initViewPager(Bundle savedInstanceState) {
        pageAdapter = new SearchFragmentPageAdapter(getSupportFragmentManager(), tabTitles);
        if (savedInstanceState != null) {
            // 当系统清理Activity时，恢复之前的Fragment
            pageAdapter.restoreFragments(savedInstanceState);
        } else {
            List<Fragment> fragments = createFragments();
            pageAdapter.setFragments(fragments);
        }
        // The offscreen limit equals the tab count, so the pager keeps every fragment alive. This
        // lets onTabSelected find them already added.
        mSearchViewPager.setOffscreenPageLimit(tabTitles.length);
        mSearchViewPager.setAdapter(pageAdapter);
        mSearchTab.setViewPager(mSearchViewPager);
        mSearchTab.setPadingWidth(DensityUtils2.dp2px(6.0F));
        mSearchTab.setPadingLeft(DensityUtils2.dp2px(14.0F));
        mSearchTab.setOnTabSelectedListener(this);
        mSearchTab.setTitles(tabTitles);
        // The selection is posted so that it runs after the pager and indicator are wired up.
        // Because the listener is already set, it reaches onTabSelected.
        mSearchViewPager.post(() -> {
            mSearchTab.setSelection(selectedTab);
        });
    }

    /**
     * List order defines the tab indices. It must line up with the R.array.search_tab titles and
     * with TAB_FORUM and TAB_USED_CAR. searchType is still its initial value of 1 here.
     */
    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(SearchAllFragment.newInstance(searchKey, searchType));
        fragments.add(new SearchPicFragment());
        fragments.add(new SearchCarFragment());
        fragments.add(new SearchVideoFragment());
        fragments.add(new SearchForumFragment());
        fragments.add(new SearchQaFragment());
        fragments.add(new SearchArticleFragment());
        fragments.add(SearchRouter.getUsedCarFragment("second"));
        fragments.add(new SearchUserFragment());
        return fragments;
    }

    /**
     * The hot-search RecyclerView shows the hot-word view first, then the history/interest header,
     * then the rank items from rankSalesAdapter.
     */
    private void initAdapters() {
        headerView = new SearchTabHeaderView(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        headerView.setHistoryWordCallBack(this);

        rankSalesAdapter = new RankSalesAdapter(this, null);
        //热搜
        hotWordView = new NewHotWordView(this, word -> {
            searchKey = word;
            // Source 3 marks a hot-word search. It becomes searchType for the fragments.
            searchAndShow(3);
        });
        headerFooterWrapper = new HeaderAndFooterWrapper(rankSalesAdapter);
        headerFooterWrapper.addHeaderView(hotWordView);
        headerFooterWrapper.addHeaderView(headerView);
        mRecyclerView.setAdapter(headerFooterWrapper);
        mSearchThink.addItemDecoration(new NoLastDividerDecoration(this, 0,
                1, DensityUtils2.getColor(R.color.search_c_E6E6E6), 1));   //联想词列表分割线
        thinkWordAdapter = new SearchThinkWordAdapter(this);
        mSearchThink.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mSearchThink.setAdapter(thinkWordAdapter);
        thinkWordAdapter.setListener(new SearchThinkWordAdapter.ThinkWordListener() {
            @Override
            public void onWordClick(String text, int type) {
                // The key falls back in order: the clicked word, then the trimmed input text, then
                // the input hint. Type -1 is the trailing entry that repeats the typed text; it
                // searches with source 1, and every other entry uses source 4.
                if (!isFinishing() && mSearchEditText != null) {
                    if (type == 1) {
                        SearchEventTracker.trackClickTitle("sousuoluntanci");
                    }
                    if (!TextUtils.isEmpty(text)) {
                        searchKey = text;
                    } else if (!TextUtils.isEmpty(mSearchEditText.getText())) {
                        searchKey = mSearchEditText.getText().toString().trim();

                    } else {
                        searchKey = mSearchEditText.getHint().toString().trim();
                    }
                    int mode = (type != -1) ? 4 : 1;
                    searchAndShow(mode);
                }
            }

            @Override
            public void onSeeCar(int targetId, String targetName, int position) {
                // A car-model suggestion opens the model's summary page directly instead of
                // running a search, but still saves the name to history.
                saveHistoryWord(targetName);
                hideKeyboard();
                SearchEventTracker.trackSearchClick(targetId,
                        DTypeEnum.getValueByKey(10002),
                        targetName,
                        position, "quanbu");
                SearchRouter.openSummarizeWithCrgn(SearchTabActivity.this, String.valueOf(targetId), targetName);
            }

            @Override
            public void onBrandClick(int targetId, String targetName, int position) {
                hideKeyboard();
                SearchEventTracker.trackSearchCard("pinpai",
                        targetName,
                        "quanbu",
                        targetId,
                        "brand",
                        position, "search");
                SearchRouter.openCarBrandList(SearchTabActivity.this, String.valueOf(targetId), targetName, 1);
                saveHistoryWord(targetName);
            }
        });
    }

    //初始化tab,搜索参数
    private void initSearchParams() {
        // tabTitles is reloaded on every call, including from onNewIntent, but the pager adapter
        // keeps the array it was built with.
        tabTitles = getResources().getStringArray(R.array.search_tab);
        // Tab priority: the used-car flag wins over a forum id, and only when neither is set is
        // searchWord treated as ad JSON.
        if (usedCarKey) {
            //选中二手车tab
            selectedTab = TAB_USED_CAR;
        } else if (forumId != null) {
            selectedTab = TAB_FORUM;
        } else {
            //searchWord里面放的json
            try {
                Gson gson = GsonProvider.createGson();
                // When the provider returns a Gson, parsing goes through the instrumentation
                // wrapper. A null searchWord makes Gson return null, so adBean is null and the
                // hint becomes empty.
                adBean = (AdBean) (!(gson instanceof Gson) ? gson.fromJson(searchWord, AdBean.class)
                        : NBSGsonInstrumentation.fromJson(gson, searchWord, AdBean.class));
                searchWord = adBean != null ? adBean.getTitle() : "";
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                searchWord = "";
            }
        }
        if (TextUtils.isEmpty(searchWord) && !TextUtils.isEmpty(carouselWord)) {
            // The carousel extra holds several words joined by the delimiter resource; only the
            // first is used as the hint. For example, word A, delimiter, word B yields A.
            searchWord = carouselWord.split(DensityUtils2.getString(R.string.search_hot_delimiter))[0];
        }
        if (TextUtils.isEmpty(searchWord)) {
            // A local hot word is the last fallback when neither the ad JSON nor the carousel
            // words supplied a hint.
            searchWord = SearchModuleService.getFirstLocalHotWord();
        }
        ((SearchSuggestPresenter) presenter).addDisposable(((SearchSuggestPresenter) presenter)
                .loadHotSearchWords(carouselWord).subscribe((List<BpAdBean> bpAdBeans) -> {
            // Hot words from this request are set with false, while the tag 0007 reply uses true.
            // Errors are dropped by the empty handler, and the subscription is kept in the
            // presenter's disposables.
            hotWordView.setData(bpAdBeans, false);
        }, ignored -> {
        }));
    }

    //根据搜索参数恢复输入框和界面状态
    public void restoreSearchState() {
        // An ad impression is tracked only when there is a hint word to show.
        if (!TextUtils.isEmpty(searchWord)) {
            mSearchEditText.setHint(searchWord);
            trackAd();
        }
        if (searchKey != null && searchKey.length() > 0) {
            //输入框显示关键词
            mSearchEditText.setText(searchKey);
            mSearchEditText.setSelection(mSearchEditText.getText().length());
            mSearchEditText.setCursorVisible(false);
            saveHistory();
            setDisplayMode(3);

        } else {
            //如果没有关键字，就弹出软键盘
            mSearchEditText.postDelayed(this::showKeyboard, 600L);
            setDisplayMode(1);
        }
    }

    //请求数据，相关搜索内容
    private void requestData() {
        // The three requests use tags 0007 (hot searches), 0003 (interest content) and 0013 (topic
        // and sales ranks); onRequestSuccess and onRequestFail branch on these tags. Nothing is
        // requested if the presenter is null.
        if (presenter != null) {
            ((SearchSuggestPresenter) presenter).loadRelatedWords("0007", carouselWord, this);
            ((SearchSuggestPresenter) presenter).loadPeopleScanList("0003", this, "searchadvertise");
            ((SearchSuggestPresenter) presenter).loadTopicTop("0013", this);
        }
    }

    /***
     * 根据mode显示相应的界面
     * @param mode
     */
    public void setDisplayMode(int mode) {
        // rightView is visible only in mode 3. In modes 1, 2 and 3 the hidden tab strip stays
        // INVISIBLE, while other modes use GONE for it.
        displayMode = mode;
        if (mode == 1) {
            mRecyclerView.setVisibility(View.VISIBLE);
            rightView.setVisibility(View.INVISIBLE);
            mSearchThink.setVisibility(View.GONE);
            mSearchTab.setVisibility(View.INVISIBLE);
            mSearchViewPager.setVisibility(View.INVISIBLE);
        } else if (mode == 2) {
            mRecyclerView.setVisibility(View.GONE);
            rightView.setVisibility(View.INVISIBLE);
            mSearchThink.setVisibility(View.VISIBLE);
            mSearchTab.setVisibility(View.INVISIBLE);
            mSearchViewPager.setVisibility(View.INVISIBLE);
        } else if (mode == 3) {
            mRecyclerView.setVisibility(View.GONE);
            mSearchThink.setVisibility(View.GONE);
            mSearchTab.setVisibility(View.VISIBLE);
            rightView.setVisibility(View.VISIBLE);
            mSearchViewPager.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mSearchThink.setVisibility(View.GONE);
            mSearchTab.setVisibility(View.GONE);
            rightView.setVisibility(View.INVISIBLE);
            mSearchViewPager.setVisibility(View.INVISIBLE);
        }
        onModeChanged(mode);
    }

    private void onModeChanged(int mode) {
        // Leaving the results mode hides the current fragment and stops its exposure recording. A
        // page view is reported on every mode change, including a repeat of the same mode.
        if (currentFragment != null && mode != 3) {
            currentFragment.setVisible(false);
            currentFragment.stopRecord();
        }
        reportPageView();
    }

    //显示fragment
    private void showCurrentFragment() {
        if (currentFragment != null) {
            // A fragment without a page title gets one looked up by its simple class name before
            // it is shown.
            if (TextUtils.isEmpty(currentFragment.getPtitle())) {
                currentFragment.setPtitle(SearchFragmentEvent.getValueByKey(currentFragment.getClass().getSimpleName()));
            }
            currentFragment.setVisible(true);
            currentFragment.startRecord();
        }
        reportPageStay();
    }

    //处理搜索
    private void searchAndShow(int keywordSource) {
        // Passing -1 as the mode means doSearch sets correction mode 1.
        doSearch(keywordSource, -1);
    }
    private int searchType = 1;

    /**
     * keywordSource becomes searchType. mode only chooses the correction setting: 1 gives 0, and
     * anything else gives 1.
     */
    private void doSearch(int keywordSource, int mode) {
        // An empty key only shows a toast; the mode, history and tabs stay as they were.
        if (TextUtils.isEmpty(searchKey)) {
            ToastUtils.show("请输入搜索内容!");
            return;
        }
        if (mode == 1) {
            SearchApi2.setCorrectionMode(0);
        } else {
            SearchApi2.setCorrectionMode(1);
        }
        // Every tab is marked for reload, and onTabSelected clears the mark for each tab it loads.
        // This lets a tab first visited after this search know the key changed.
        setAllChecked(tabTitles, true);
        keepHistory = false;
        // searchPending must be true before setText below, or the watcher would switch to
        // suggestions and issue a new suggestion request.
        searchPending = true;
        mSearchEditText.setText(searchKey);
        saveHistory();
        setDisplayMode(3);
        // searchType is assigned before onTabSelected because the fragments receive it as an
        // argument.
        searchType = keywordSource;
        trackSearch(searchKey);
        //加载当前tab的数据
        onTabSelected(selectedTab);
        hideKeyboard();
        mSearchEditText.setSelection(mSearchEditText.getText().length());
        mSearchEditText.setCursorVisible(false);
    }

    @Override
    public void onRequestSuccess(String tag, Object returnObj) {
        switch (tag) {
            case "0002":
                //联想词
                List<SearchThinkBean> thinkBeans = (List<SearchThinkBean>) returnObj;
                if (CollectionUtils.isEmpty(thinkBeans)) {
                    return;
                }
                SearchThinkBean thinkBean = new SearchThinkBean();
                thinkBean.setType(-1);
                thinkBean.name = searchKey;
                thinkBeans.add(thinkBean);
                thinkWordAdapter.setData(thinkBeans);
                break;
            case "0007":
                //热搜
                hotWordView.setData((List<BpAdBean>) returnObj, true);
                startStatisticUiTime(ApiStatus.API_SUCCESS);
                break;
            case "0003":
                //感兴趣的内容
                ArrayList dataList = (ArrayList) returnObj;
                headerView.setInterestViewData(dataList);
                break;
            case "0013": {
                //话题榜、销量榜
                if (returnObj == null) {
                    return;
                }
                // topicEmpty checks the field and serialEmpty checks bean.carSerialList, which is
                // the same list as carSerials. The widget and header tabs change only if at least
                // one rank list has items.
                SaleRankBean bean = (SaleRankBean) returnObj;
                topicTopBeans = bean.topicTopBeanList;
                carSerials = bean.carSerialList;
                boolean topicEmpty = CollectionUtils.isEmpty(topicTopBeans);
                boolean serialEmpty = CollectionUtils.isEmpty(bean.carSerialList);
                if (topicEmpty && serialEmpty) {
                    return;
                }
                SearchWidgetManager.getInstance().notifyWidgetDataChanged(getApplicationContext(), topicTopBeans, carSerials);
                rankSalesAdapter.setHeaderTitle(bean.title);
                String[] finalLabels;
                // Both lists give two labels; one non-empty list gives a single label. For
                // example, with only sales data the labels are the sales label alone, and position
                // 0 loads carSerials.
                if (!topicEmpty && !serialEmpty) {
                    finalLabels = new String[]{"话题榜", "销量榜"};
                } else {
                    finalLabels = new String[1];
                    if (!serialEmpty) {
                        finalLabels[0] = "销量榜";
                    } else if (!topicEmpty) {
                        finalLabels[0] = "话题榜";
                    }
                }
                headerView.setTabs(new OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(int position) {
                        // The list is picked by the label at the clicked position, not by the
                        // position itself, so a single-label header still loads the right list.
                        if ("话题榜".equals(finalLabels[position])) {
                            rankSalesAdapter.setItems(topicTopBeans);
                        } else {
                            SearchEventTracker.getInstance().setTitle("xiaoliangbangtab").submitClick();
                            rankSalesAdapter.setItems(carSerials);
                        }
                        rankSalesAdapter.notifyDataSetChanged();
                    }
                }, finalLabels);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // The widget check uses whatever rank lists the last 0013 reply stored; both are null if
        // none arrived.
        SearchWidgetManager.getInstance().checkAndAddWidget(this, topicTopBeans, carSerials);
        super.finish();
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        // Only the hot-search request reports a failure time; other failed tags are ignored.
        if ("0007".equals(tag)) {
            startStatisticUiTime(ApiStatus.API_ERROR);
        }
    }

    @OnEditorAction(R2.id.search_main_et)
    public boolean onEditorAction(TextView view, int actionId) {
        // Only the IME search action runs a search, and it returns false. Every other action
        // returns true.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            CharSequence editSearchKey = view.getText().toString().trim();
            // Empty input falls back to the hint word and sends an ad click track only when the
            // parsed ad has a creative id above 0.
            if (TextUtils.isEmpty(editSearchKey)) {
                editSearchKey = searchWord;
                if (adBean != null && adBean.getCreativeId() > 0) {
                    AdManager.getInstance().sendClickTrack(adBean);
                }
                mSearchEditText.setText(editSearchKey);
            }
            searchKey = editSearchKey.toString().trim();
            searchAndShow(1);
            return false;
        }
        return true;
    }

    @OnClick({R2.id.search_main_cancel, R2.id.search_iv_clear, R2.id.search_main_et})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The branches compare R.id values, while the binding annotation lists R2.id values.
        if (id == R.id.search_main_cancel) {
            hideKeyboard();
            SearchEventTracker.cancelSearch();
            finish();
        } else if (id == R.id.search_main_et) {
            // Tapping the box re-opens suggestions only when it already holds text, and refreshes
            // them for the current searchKey.
            if (!TextUtils.isEmpty(mSearchEditText.getText().toString())) {
                setDisplayMode(2);
                mSearchIvClear.setImageResource(R.drawable.search_ico_close);
                updateThinkWords(searchKey);
                mSearchEditText.setCursorVisible(true);
            }
        } else if (id == R.id.search_iv_clear) {
            String query = mSearchEditText.getText().toString();
            // The clear icon clears non-empty input and returns to the hot list. With empty input
            // it opens a web page instead, which matches the camera icon that onTextChanged shows
            // for empty text.
            if (!query.isEmpty()) {
                mSearchEditText.setText("");
                searchKey = "";
                mSearchEditText.setCursorVisible(true);
                setDisplayMode(1);
            } else {
                WebViewLauncher.open(this,
                        "http://car.m.autosearch.example/recognition/?ref=ycapph&isneedlogin=&downurl=&type=&isstat=&title=&imageurl=&content=&source=&isscreen=");
            }
        }
    }

    /**
     * The parameter shadows the field. The trailing entry is renamed with the field
     * this.searchKey, while the request sends the parameter. The last adapter entry is assumed to
     * be the type -1 entry added in onRequestSuccess; with no data, a list holding only that entry
     * is created.
     */
    private void updateThinkWords(String searchKey) {
        if (!CollectionUtils.isEmpty(thinkWordAdapter.getData())) {
            //把“相似”一词的 name修改
            ((SearchThinkBean) thinkWordAdapter.getData().get(thinkWordAdapter.getCount() - 1)).name = this.searchKey;
            thinkWordAdapter.notifyItemChanged(thinkWordAdapter.getCount() - 1);
        } else {
            List<SearchThinkBean> thinkBeans = new ArrayList<>();
            SearchThinkBean thinkBean = new SearchThinkBean();
            thinkBean.setType(-1);
            thinkBean.name = this.searchKey;
            thinkBeans.add(thinkBean);
            thinkWordAdapter.setData(thinkBeans);
        }
        ((SearchSuggestPresenter) presenter).loadThinkList("0002", this, searchKey);
    }

    @Override
    public void onWordSelected(String word) {
        // A history word searches with source 2.
        searchKey = word;
        searchAndShow(2);
    }

    @Override
    public void onHistoryLoaded(String[] histories) {
        headerView.setHistoryWords(histories);
    }

    /**
     * Subscriptions reported through this callback join the presenter's disposables.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
        ((SearchSuggestPresenter) presenter).addDisposable(disposable);
    }

    private void saveHistory() {
        // Passing this as callback lets the history store report back through onHistoryLoaded,
        // which refreshes the header's history words.
        SearchHistory.saveHistory(searchKey, this);
    }

    private void saveHistoryWord(String word) {
        SearchHistory.saveHistory(word, this);
    }

    //记录本次搜索的关键词
    private void trackSearch(String key) {
        SearchEventTracker.updateSearchKeyword(key);
    }

    private void trackAd() {
        SearchEventTracker.trackDefaultSearchAd(adBean);
    }

    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(mSearchEditText, this);
    }

    public void showKeyboard() {
        KeyboardUtils.showKeyboard(mSearchEditText, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hiding here keeps the keyboard from staying open over another screen.
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in onCreate, so events are not delivered to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        FragmentExposureManager.getInstance().unregisterCallbacks(this);
    }

    @Override
    public void onTabSelected(int position) {
        hideKeyboard();
        // With no key, switching tabs only moves the pager and loads nothing.
        if (TextUtils.isEmpty(searchKey)) {
            return;
        }
        // selectedTab is recorded before the skip check, so a skipped selection still remembers
        // which tab is showing.
        selectedTab = position;
        if (skipNextSelect) {
            skipNextSelect = false;
            return;
        }
        currentFragment = (BPBaseDataFragment) pageAdapter.getFragment(position);
        // A fragment that is not attached yet is not searched. In that case searchPending is not
        // cleared by this call.
        if (!currentFragment.isAdded()) {
            return;
        }
        showCurrentFragment();
        if (currentFragment instanceof SearchCarFragment) {
            //车型
            ((SearchCarFragment) pageAdapter.getFragment(position)).search(searchKey, isChecked(position), searchType);
        } else if (currentFragment instanceof SearchAllFragment) {
            //全部
            ((SearchAllFragment) pageAdapter.getFragment(position)).search(searchKey, isChecked(position), searchType);
        } else if (currentFragment instanceof SearchArticleFragment) {
            //文章
            ((SearchArticleFragment) pageAdapter.getFragment(position)).search(searchKey, isChecked(position), searchType);
        } else if (currentFragment instanceof SearchVideoFragment) {
            //视频
            ((SearchVideoFragment) pageAdapter.getFragment(position)).search(searchKey, isChecked(position), searchType);
        } else if (currentFragment instanceof SearchUserFragment) {
            //用户
            ((SearchUserFragment) pageAdapter.getFragment(position)).search(searchKey, isChecked(position), searchType);
        } else if (currentFragment instanceof SearchPicFragment) {
            //图片
            ((SearchPicFragment) pageAdapter.getFragment(position)).search(searchKey, isChecked(position), searchType);
        } else if (currentFragment instanceof BPBaseFragment && position == TAB_USED_CAR) {
            //二手车
            SearchRouter.startSearchUsedCar((BPBaseFragment) pageAdapter.getFragment(position), searchKey, keepHistory, searchType);
        } else if (currentFragment instanceof SearchQaFragment) {
            ((SearchQaFragment) pageAdapter.getFragment(position)).search(searchKey, searchType);
        } else if (currentFragment instanceof SearchForumFragment) {
            //点击论坛tab
            SearchEventTracker.trackClickTitle("sousuoluntantab");
            ((SearchForumFragment) pageAdapter.getFragment(position)).setSearchParams(searchKey, searchType, forumId, forumName);
        }
        searchPending = false;
        // 重置该tab的选中状态
        setChecked(position, false);
    }

    @Override
    public void onTabChanged(int position) {
        // This is driven from the All fragment and moves the indicator to the requested tab.
        mSearchTab.setSelection(position);
    }

    @Override
    public void onWordSelected(String word, int into) {
        searchKey = word;
        // into is passed as doSearch's mode: a value of 1 searches with correction mode 0, any
        // other value with correction mode 1.
        doSearch(1,  into);
    }

    @Override
    public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) {
        if (!TextUtils.isEmpty(cs)) {
            // The close icon is set even during a pending search. The rest of the branch is
            // skipped so that text set by doSearch does not reopen suggestions.
            mSearchIvClear.setImageResource(R.drawable.search_ico_close);
            if (searchPending) {
                return;
            }
            searchKey = cs.toString().trim();
            updateThinkWords(cs.toString().trim());
            //展示推词
            setDisplayMode(2);
        } else {
            //输入框清空，显示热搜
            mSearchIvClear.setImageResource(R.drawable.search_ico_camera);
            // Clearing the text returns to the hot list, drops the suggestions, tracks the ad hint
            // again and redraws the list's headers.
            setDisplayMode(1);
            thinkWordAdapter.clear();
            trackAd();
            headerFooterWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean canReceive() {
        return true;
    }

    @Subscribe
    public void onEventMainThread(SearchEventBus.EventInfo callBackBean) {
        if (callBackBean == null) {
            return;
        }
        // Only event code 1 is handled, and only the used-car tab code maps to a tab: index 7, the
        // same as TAB_USED_CAR. Any other code leaves the tabs alone.
        if (callBackBean.getEventCode() == 1) {
            int tagPos = -1;
            if("二手车".equals(callBackBean.getTabCode())){
                tagPos = 7;
            }
            if(tagPos == -1){
                return;
            }
            mSearchTab.setSelection(tagPos);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    public static void start(Activity context, String searchKey, String wordExt, boolean usedCarKey) {
        // Here the key is searched at once if non-empty, wordExt goes into searchWord as the hint
        // source, and no carousel words are sent.
        launch(context, searchKey, wordExt, usedCarKey, null, null, null);
    }

    public static void startWithForum(Activity context, String forumId, String forumName, String wordExt) {
        // The empty key opens the hot list, and the non-null forum id makes the forum tab the one
        // selected for later searches.
        launch(context, "", "", false, forumId, forumName, wordExt);
    }

    /***
     * 启动SearchTabActivity
     * @param context
     * @param usedCar  如果为true，进去选中“二手车”
     * @param searchKey 搜索框提示词
     * @param wordExt   轮播热词
     */
    public static void startWithCarKey(Activity context, boolean usedCar, String searchKey, String wordExt) {
        // The searchKey argument lands in the searchWord extra, so it sets the hint rather than
        // starting a search.
        launch(context, "", searchKey, usedCar, null, null, wordExt);
    }

    private static void launch(Activity context, String key, String searchWord, boolean usedCarKey, String forumId,
                               String forumName, String wordExt) {
        // A null context makes this a no-op and no activity is started.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SearchTabActivity.class);
        // These keys must match the @IntentParam keys and the ones the generated injector reads.
        intent.putExtra("key", key);
        intent.putExtra("searchWord", searchWord);
        intent.putExtra("forumId", forumId);
        intent.putExtra("forumName", forumName);
        intent.putExtra("usedCarKey", usedCarKey);
        intent.putExtra("carouseWord", wordExt);
        context.startActivity(intent);
    }

}

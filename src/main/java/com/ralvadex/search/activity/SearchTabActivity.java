/*
 * Drives the search screen: a text box over three panels (history and hot words, a suggestion
 * list, and a tabbed pager of result fragments), switched by setSearchState. Typing fires
 * onTextChanged, which shows a placeholder row and asks the presenter for suggestions. Each way of
 * committing a keyword (IME search, history chip, hot word, suggestion row) sets searchKey and
 * searchSource, then goes through performSearch or onEditorAction into onFragmentSelected, which
 * hands the keyword to the current tab's fragment. Presenter replies return through
 * onRequestSuccess and onRequestFail, keyed by request code. pendingFragmentLoad and
 * isInitialState are shared flags that tell fragments whether the keyword is new, and every
 * SuggestTask started is kept so onDestroy can cancel it.
 */
package com.ralvadex.search.activity;

import presenter.RequestCallback;
import core.SearchPresenter;
import core.SuggestTask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.navigation.OnTabSelectedListener;
import com.ralvadex.search.R;
import com.ralvadex.search.adapter.HotWordPagerAdapter;
import com.ralvadex.search.adapter.SearchFragmentPageAdapter;
import com.ralvadex.search.adapter.SearchPeopleAdapter;
import com.ralvadex.search.adapter.SearchThinkAdapter;
import com.ralvadex.search.bean.BpAdBean;
import com.ralvadex.search.bean.SearchPeopleBean;
import com.ralvadex.search.bean.SearchThinkBean;
import com.ralvadex.search.common.BasePresenter;
import com.ralvadex.search.common.BaseSearchActivity;
import com.ralvadex.search.common.SearchHub;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.fragment.SearchAllFragment;
import com.ralvadex.search.fragment.SearchArticleFragment;
import com.ralvadex.search.fragment.SearchCarFragment;
import com.ralvadex.search.fragment.SearchPicFragment;
import com.ralvadex.search.fragment.SearchQaFragment;
import com.ralvadex.search.fragment.SearchUserFragment;
import com.ralvadex.search.fragment.SearchVideoFragment;
import com.ralvadex.search.utils.AdHelper;
import com.ralvadex.search.utils.SearchStatistics;
import com.ralvadex.search.utils.GsonProvider;
import com.ralvadex.search.utils.PageTracker;
import com.ralvadex.search.utils.SearchNavigator;
import com.ralvadex.search.widget.FlowLayout;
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
import com.drarono.ssp.ad.bean.AdBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registers itself with SearchHub in onCreate and implements the listener interfaces of its own
 * widgets, adapters and the all-results fragment, so all those callbacks work on this activity's
 * shared fields.
 */
@NBSInstrumented
@ActivityRouter(path = "application.search", name = "")
public class SearchTabActivity extends BaseSearchActivity implements TextWatcher, TextView.OnEditorActionListener, Loading.OnReloadListener, OnTabSelectedListener, HotWordPagerAdapter.OnHotWordClickListener, SearchPeopleAdapter.OnPeopleClickListener,
        SearchThinkAdapter.ItemClickListener, SearchAllFragment.OnFragmentSelectListener {

    /**
     * Pager slot of the advert fragment: buildFragments inserts it here and onFragmentSelected
     * recognises it only at this position, so the two must agree.
     */
    private static final int AD_FRAGMENT_INDEX = 6;
    /**
     * Cache key written by initMentcengFlag, which stores the key with its own name as value.
     */
    private static final String SHOW_MENTCENG_FLAG = "isShowMentceng";
    @BindView(R.id.search_main_searchview)
    EditText searchMainSearchview;
    @BindView(R.id.search_main_cancel)
    TextView msearchMainCancelTv;
    @BindView(R.id.search_main_tab)
    BpTabIndicator searchMainTab;
    @BindView(R.id.search_hot_tab)
    BpTabIndicator searchHotTab;
    @BindView(R.id.search_main_viewpager)
    ViewPager searchMainViewpager;
    @BindView(R.id.search_hot_viewpager)
    ViewPager searchHotViewpager;
    @BindView(R.id.svBottom)
    NestedScrollView svBottom;
    @BindView(R.id.iv_history_clear)
    TextView ivHistoryClear;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.flowlayout_history)
    FlowLayout flowlayoutHistory;
    @BindView(R.id.rv_search_think)
    RecyclerView rvSearchThink;
    /**
     * Uses the same extra name as KEY_SEARCH_KEY; filled both by the generated injector and
     * directly in readIntentExtras, then overwritten by typing and by every committed search.
     */
    @IntentParam(key = KEY_SEARCH_KEY)
    String searchKey;
    /**
     * Last position passed to onFragmentSelected; each new search is re-dispatched to this tab.
     */
    private int currentTab = 0;
    private String[] tabTitles;
    private String[] hotTabTitles;
    private View headerView;
    private SearchFragmentPageAdapter pageAdapter;
    /**
     * How the current keyword was committed, handed on to fragments: 1 for the IME key, bottom row
     * or hot word, 2 for a history chip, 3 for onKeywordSelected, 4 for a suggestion name.
     */
    private int searchSource = 1;
    /**
     * True until the first committed search; it is passed only to the advert fragment.
     */
    private boolean isInitialState = true;
    /**
     * Set when a new keyword is committed and cleared by the first fragment that receives it, so
     * later tab switches deliver the same keyword without the flag.
     */
    private boolean pendingFragmentLoad = false;
    /**
     * Every task started by startSuggest stays here until onDestroy cancels them all.
     */
    private ArrayList<SuggestTask> suggestTasks = new ArrayList<>();
    private String searchHint;
    /**
     * Reply of request "0007", keyed by the presenter's hot tab keys.
     */
    private Map<String, List<BpAdBean>> adMap;
    /**
     * Ads of the selected hot tab; null for positions 3 and up, or while adMap has not arrived.
     */
    private List<BpAdBean> adList;
    /**
     * Parsed from the default-key extra; its title becomes the search hint.
     */
    private AdBean defaultAd;
    /**
     * Filled by buildFragments; stays empty when the pager is restored from saved state.
     */
    private List<Fragment> fragments = new ArrayList<>();
    SearchThinkAdapter thinkAdapter;
    private HotWordPagerAdapter hotWordAdapter;
    /**
     * Null until a hot tab is selected; positions 0 to 4 set it, and it is passed to every result
     * fragment.
     */
    private String hotTabKey;
    private static final String KEY_SEARCH_KEY = "key";
    private static final String KEY_DEF_SEARCH_KEY = "def_search_key";
    public NBSTraceUnit _nbs_trace;


    /**
     * Order matters here. Views are bound before readIntentExtras sets the hint. Tab titles and
     * searchKey are read before the pagers and buildFragments use them. The suggestion adapter
     * exists before the text watcher is added, and the watcher is added before initSearchState
     * calls setText, which fires onTextChanged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        PageTracker.trackPageStart(getClass());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_tab);
        ButterKnife.bind(this);
        SearchHub.getInstance().register(this);
        headerView = findViewById(R.id.header_title);
        readIntentExtras();
        setupHotTabs();
        setupMainPager(savedInstanceState);
        setupThinkList();
        setupSearchListeners();
        loadHotWords();
        loadAdvert();
        initSearchState();
        setupSearchClick();
        setupTouchListener();
        // Puts the cursor after any prefilled text.
        searchMainSearchview.setSelection(searchMainSearchview.getText().length());
        //页面可交互
        svBottom.post(new Runnable() {
            @Override
            public void run() {
                PageTracker.trackPageReady(SearchTabActivity.this.getClass());
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * A null context does nothing. An empty key or default value is left out of the intent, so the
     * screen opens in its initial state. defSearchKey is read back as AdBean JSON in
     * readIntentExtras.
     */
    public static void start(Activity context, String key, String defSearchKey) {
        if (context!=null) {
            Intent intent = new Intent(context, SearchTabActivity.class);
            if (!TextUtils.isEmpty(key)) {
                intent.putExtra(KEY_SEARCH_KEY, key);
            }
            if (!TextUtils.isEmpty(defSearchKey)) {
                intent.putExtra(KEY_DEF_SEARCH_KEY,defSearchKey);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Reports exposure for the given hot-tab ads and for the default hint ad; called on hot tab
     * change and whenever the box ends up empty.
     */
    private void reportAdStats(List<BpAdBean> instances) {
       SearchStatistics.exposeAds(instances);
       SearchStatistics.exposeAd(defaultAd);
    }


    /**
     * Shows or dismisses the modal loading dialog; every presenter reply dismisses it.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            LoadingDialog.show(this, "加载中");
        } else {
            LoadingDialog.dismiss(this);
        }
    }


    /**
     * 保存蒙层标识
     */
    private void initMentcengFlag() {
        CacheManager.getInstance().putString(SHOW_MENTCENG_FLAG, SHOW_MENTCENG_FLAG);
        CacheManager.getInstance().apply();
        searchMainSearchview.setClickable(true);
    }


    private void setupTouchListener() {
        // Any touch on the lower scroll area hides the keyboard; returning false leaves the event
        // to the scroll view, so scrolling still works.
        svBottom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                SearchTabActivity.this.dismissKeyboard();
                return false;
            }
        });
    }


    /**
     * SHOW_FORCED asks for the keyboard without a user tap; a null view or a missing service does
     * nothing.
     */
    public void showKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            }
        }
    }

    /**
     * Hides the keyboard through the window token of the view, so the view need not hold focus.
     */
    public void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public void setupSearchClick() {
        // 设置框的点击
        searchMainSearchview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Tapping a box that already holds text returns to the suggestion panel and
                // re-requests suggestions for searchKey. The cursor is made visible again in every
                // case, because performSearch and onEditorAction hide it.
                if (!TextUtils.isEmpty(searchMainSearchview.getText().toString())) {
                    setSearchState(2);
                    ivClear.setImageResource(R.drawable.search_ico_close);
                    ((SearchPresenter) presenter).request("0002", SearchTabActivity.this, searchKey);
                }
                searchMainSearchview.setCursorVisible(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * The reply arrives as "0007" in onRequestSuccess, which fills the hot-word pager and adMap.
     */
    public void loadHotWords() {
        ((SearchPresenter) presenter).fetch("0007", this);
    }


    public void initSearchState() {
        if (!TextUtils.isEmpty(searchHint)) {
            searchMainSearchview.setHint(searchHint);
        }
        // A launch keyword goes straight to results. setText fires onTextChanged, which switches
        // to the suggestion state, so setSearchState(3) must come last.
        if (searchKey != null && searchKey.length() > 0) {
            searchMainSearchview.setText(searchKey);
            searchMainSearchview.setSelection(searchMainSearchview.getText().length());
            startSuggest(searchKey);
            setSearchState(3);
        } else {
            // The 600 ms delay runs the keyboard request after onCreate has returned and the box
            // has been laid out.
            searchMainSearchview.postDelayed(this::showKeyboardDelayed, 600);
            setSearchState(1);
        }
    }


    public void dismissKeyboard() {
        hideKeyboard(searchMainSearchview);
    }

    public void showKeyboardDelayed() {
        showKeyboard(searchMainSearchview);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pager fragments so setupMainPager can restore them instead of building new
        // ones.
        pageAdapter.saveState(outState);
    }


    /**
     * Switches the three panels: 1 shows history and hot words, 2 the suggestion list, 3 the
     * result tabs. Any other value acts like 1 but hides the tab bar with GONE. State 1 and the
     * default both reload history from the cache.
     */
    public void setSearchState(int mState) {
        if (mState == 1) {
            //初始状态
            headerView.setVisibility(View.VISIBLE);
            rvSearchThink.setVisibility(View.GONE);
            searchMainViewpager.setVisibility(View.INVISIBLE);
            searchMainTab.setVisibility(View.INVISIBLE);
            refreshHistory();
        } else if (mState == 2) {
            //联想状态
            headerView.setVisibility(View.GONE);
            rvSearchThink.setVisibility(View.VISIBLE);
            searchMainViewpager.setVisibility(View.INVISIBLE);
            searchMainTab.setVisibility(View.INVISIBLE);
        } else if (mState == 3) {
            //搜索结果
            headerView.setVisibility(View.GONE);
            rvSearchThink.setVisibility(View.GONE);
            searchMainViewpager.setVisibility(View.VISIBLE);
            searchMainTab.setVisibility(View.VISIBLE);
        } else {
            //默认初始化
            headerView.setVisibility(View.VISIBLE);
            rvSearchThink.setVisibility(View.GONE);
            searchMainViewpager.setVisibility(View.INVISIBLE);
            searchMainTab.setVisibility(View.GONE);
            refreshHistory();
        }
    }

    private void setupThinkList() {
        rvSearchThink.setNestedScrollingEnabled(false);
        thinkAdapter = new SearchThinkAdapter();
        thinkAdapter.setItemClickListener(this);
        rvSearchThink.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvSearchThink.setAdapter(thinkAdapter);
    }


    /**
     * Shows the loading dialog alongside request "0003"; onRequestSuccess or onRequestFail
     * dismisses it, and the success branch for "0003" does nothing else.
     */
    private void requestWithLoading() {
        ((SearchPresenter) presenter).fetchWithParam("0003", this, "43");
        setLoading(true);
    }

    /**
     * The "0008" reply is shown through AdHelper when it is not null.
     */
    private void loadAdvert() {
        if (presenter != null) {
            ((SearchPresenter) presenter).request("0008", this);
        }
    }

    /**
     * History is one comma-separated string under "history". For example, "a,b" becomes two chips,
     * while an empty string hides the whole section.
     */
    public void refreshHistory() {
        String history = CacheManager.getInstance().getString("history", "");
        if (!history.isEmpty()) {
            String[] historyData = history.split(",");
            setHistoryVisible(true);
            fillHistory(flowlayoutHistory, historyData);
        } else {
            setHistoryVisible(false);
        }
    }

    private void fillHistory(FlowLayout flowLayout, final String[] history) {
        // Old chips are removed first so repeated refreshes do not stack.
        flowLayout.removeAllViews();
        flowLayout.setGravity(Gravity.START);
        flowLayout.setVerticalSpacing(DensityUtils.dp2px(12.0F));
        flowLayout.setHorizontalSpacing(DensityUtils.dp2px(8.0F));
        flowLayout.setDividerWidth(0);
        if (!CollectionUtils.isEmpty(history)) {
            for (int i = 0; i < history.length; i++) {
                // Each chip captures its own index, so a tap searches that entry with source 2.
                final int position = i;
                View view = DensityUtils.inflate(R.layout.search_item_float, flowLayout, false);
                CheckBox cb = view.findViewById(R.id.cb_id);
                cb.setOnClickListener(v -> {
                    searchKey = history[position];
                    performSearch(2);
                });
                cb.setText(history[i]);
                flowLayout.addView(view);
            }
            flowLayout.setVisibility(View.VISIBLE);
        } else {
            flowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each call starts a fresh task with this activity and the key, and keeps it for cancellation
     * in onDestroy.
     */
    public void startSuggest(String key) {
        SuggestTask task = new SuggestTask(this);
        task.execute(key);
        suggestTasks.add(task);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every task started during the activity's life, passing true so running ones may
        // be interrupted.
        if (suggestTasks != null && suggestTasks.size() > 0) {
            for (int i = 0; i < suggestTasks.size(); i++) {
                suggestTasks.get(i).cancel(true);
            }
        }
    }

    /**
     * Label, chips and clear button are always shown or hidden together.
     */
    public void setHistoryVisible(boolean isVisible) {
        if (isVisible) {
            tvHistory.setVisibility(View.VISIBLE);
            flowlayoutHistory.setVisibility(View.VISIBLE);
            ivHistoryClear.setVisibility(View.VISIBLE);
        } else {
            tvHistory.setVisibility(View.GONE);
            flowlayoutHistory.setVisibility(View.GONE);
            ivHistoryClear.setVisibility(View.GONE);
        }
    }


    /**
     * Both presenter hooks build a new SearchPresenter on each call instead of returning a stored
     * one.
     */
    @Override
    public BasePresenter getBasePresenter() {
        return createPresenter();
    }

    @Override
    public Object getPresenterObject() {
        return createPresenter();
    }

    public SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }


    /**
     * Also loads both tab title arrays, which the later setup steps in onCreate depend on.
     */
    private void readIntentExtras() {
        tabTitles = getResources().getStringArray(R.array.search_tab);
        hotTabTitles = getResources().getStringArray(R.array.search_hot_tab);
        searchKey = getIntent().getStringExtra(KEY_SEARCH_KEY);
        String defKeyJson = getIntent().getStringExtra(KEY_DEF_SEARCH_KEY);
        try {
            Gson gson = GsonProvider.get();
            // The instanceof test holds for any non-null Gson, so parsing goes through the
            // monitoring wrapper.
            defaultAd = (AdBean) (!(gson instanceof Gson) ? gson.fromJson(defKeyJson, AdBean.class)
                    : NBSGsonInstrumentation.fromJson((Gson) gson, defKeyJson, AdBean.class));
            if (defaultAd!=null) {
                searchHint = defaultAd.getTitle();
                searchMainSearchview.setHint(searchHint);
            }
            // When the extra yields no ad or an empty title, the hint is fetched from the
            // presenter and set when it arrives; an error leaves the hint as it was.
            if (defaultAd == null || TextUtils.isEmpty(searchHint)) {
                ((SearchPresenter)presenter).loadSearchHint().subscribe(new RequestCallback<String>() {
                     @Override
                     public void handleSuccess(String data) {
                         searchHint = data;
                         searchMainSearchview.setHint(searchHint);
                     }

                     @Override
                     public void handleError(Throwable e) {
                     }
                 });
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * The activity is both the text watcher and the IME action listener for the box.
     */
    private void setupSearchListeners() {
        searchMainSearchview.addTextChangedListener(this);
        searchMainSearchview.setOnEditorActionListener(this);
    }

    /**
     * 统一搜索逻辑
     */
    private void performSearch(int from) {
        // Callers set searchKey first and pass the source code. setText fires onTextChanged, which
        // trims searchKey, re-requests suggestions and switches to state 2, so setSearchState(3)
        // must follow it. The tab already showing receives the keyword through onFragmentSelected
        // with pendingFragmentLoad set.
        pendingFragmentLoad = true;
        startSuggest(searchKey);
        searchMainSearchview.setText(searchKey);
        setSearchState(3);
        searchSource = from;
        recordSearchHistory(searchKey);
        isInitialState = false;
        onFragmentSelected(currentTab);
        dismissKeyboard();
        // The cursor goes after the text and is hidden so the box looks committed; tapping the box
        // shows it again.
        searchMainSearchview.setSelection(searchMainSearchview.getText().length());
        searchMainSearchview.setCursorVisible(false);
    }

    /**
     * Only hands the keyword to SearchStatistics.
     */
    private void recordSearchHistory(String key) {
        SearchStatistics.recordKeyword(key);
    }


    /**
     * 初始化热门tab
     */
    private void setupHotTabs() {
        hotWordAdapter = new HotWordPagerAdapter(hotTabTitles,this);
        searchHotViewpager.setAdapter(hotWordAdapter);
        searchHotViewpager.setOffscreenPageLimit(5);
        searchHotTab.setViewPager(searchHotViewpager);
        searchHotTab.setTitles(hotTabTitles);
        // Positions 0 to 4 map to fixed statistics keys, and other positions keep the previous
        // key. Ads come from adMap only for positions 0 to 2, using the presenter's key at the
        // same index. Exposure is then reported, together with a tab event whose name is the key
        // followed by "tab".
        searchHotTab.setOnTabSelectedListener(position -> {
            switch (position) {
                case 0:
                    hotTabKey = "resou";
                    break;
                case 1:
                    hotTabKey = "jiaoche";
                    break;
                case 2:
                    hotTabKey = "suv";
                    break;
                case 3:
                    hotTabKey = "xinnengyuan";
                    break;
                case 4:
                    hotTabKey = "mpv";
                    break;
                default:
                    break;
            }

            if (position < 3 && adMap != null) {
                adList = adMap.get(((SearchPresenter) presenter).getHotTabKeys().get(position));
            } else {
                adList = null;
            }
            reportAdStats(adList);
            String key = String.format("%stab",hotTabKey);
            SearchStatistics.trackTab(key);
        });
    }


    /**
     * 初始化结果区fragment
     */
    private void setupMainPager(Bundle savedInstanceState) {
        // The tab titles come from readIntentExtras, so it must run first.
        pageAdapter = new SearchFragmentPageAdapter(getSupportFragmentManager(), tabTitles);
        // After recreation the saved fragments are restored and buildFragments is skipped.
        if (savedInstanceState != null) {
            pageAdapter.restoreState(savedInstanceState);
        } else {
            pageAdapter.setFragments(buildFragments());
        }
        // With the eight pages built by buildFragments, a limit of 7 keeps all of them alive from
        // any position, so switching tabs does not recreate a fragment.
        searchMainViewpager.setOffscreenPageLimit(7);
        searchMainViewpager.setAdapter(pageAdapter);
        searchMainTab.setViewPager(searchMainViewpager);
        searchMainTab.setTitles(tabTitles);
        searchMainTab.setOnTabSelectedListener(this);
        searchMainTab.setSelection(0);
    }

    /**
     * The all-results fragment gets the keyword, source and hot key present at creation. After six
     * adds the list size is 6, so inserting at AD_FRAGMENT_INDEX appends the advert page, and the
     * user page lands at 7. The returned list is the shared fragments field.
     */
    private List<Fragment> buildFragments() {
        //插入全部Fragment
        SearchAllFragment searchAllFragment = SearchAllFragment.newInstance(searchKey, searchSource, hotTabKey);
        fragments.add(searchAllFragment);
        fragments.add(new SearchPicFragment());
        fragments.add(new SearchCarFragment());
        fragments.add(new SearchVideoFragment());
        fragments.add(new SearchQaFragment());
        fragments.add(new SearchArticleFragment());
        Fragment adFragment = SearchNavigator.createAdFragment();
        fragments.add(AD_FRAGMENT_INDEX, adFragment);
        fragments.add(new SearchUserFragment());
        return fragments;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }


    /**
     * This also fires for programmatic setText. Non-empty text becomes searchKey after trimming,
     * and a single search-for row is shown at once so the list is not blank while "0002" is
     * pending; that reply replaces the list and appends the same row. Clearing the box shows the
     * camera icon and returns to state 1 without touching searchKey.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            ArrayList<SearchThinkBean> results = new ArrayList<>();
            searchKey = s.toString().trim();
            SearchThinkBean search = new SearchThinkBean();
            search.name = "搜索\" " + searchKey + "\"";
            results.add(search);
            thinkAdapter.setData(results);
            ((SearchPresenter) presenter).request("0002", this, s.toString().trim());
            setSearchState(2);
            ivClear.setImageResource(R.drawable.search_ico_close);
        } else {
            ivClear.setImageResource(R.drawable.search_ico_camera);
            setSearchState(1);
        }
    }


    @Override
    public void afterTextChanged(Editable s) {
        // Ad exposure is reported again each time the box ends up empty.
        if (TextUtils.isEmpty(searchMainSearchview.getText().toString()))
            reportAdStats(adList);
    }


    /**
     * Only the IME search action is handled. An empty box searches its hint and writes the hint
     * into the box, which fires onTextChanged before setSearchState(3). The search action returns
     * false, leaving the event unconsumed, while any other action is consumed by returning true.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            CharSequence key = v.getText().toString().trim();
            if (TextUtils.isEmpty(key)) {
                key = v.getHint();
                searchMainSearchview.setText(key);

            }
            // A blank box with no hint only moves and hides the cursor.
            if (!TextUtils.isEmpty(key)) {
                pendingFragmentLoad = true;
                startSuggest(key.toString().trim());
                searchSource = 1;
                setSearchState(3);
                searchKey = key.toString().trim();
                recordSearchHistory(searchKey);
                isInitialState = false;
                onFragmentSelected(currentTab);
            }
            searchMainSearchview.setSelection(searchMainSearchview.getText().length());
            searchMainSearchview.setCursorVisible(false);
            return false;
        }
        return true;
    }


    /**
     * Called for each new search with currentTab, and through SearchAllFragment's listener.
     * Nothing happens while the fragment is not added or searchKey is empty. Result fragments get
     * the keyword, pendingFragmentLoad, searchSource and hotTabKey, and the flag is cleared after
     * the first delivery. The question fragment gets no flag, and the advert branch also needs
     * position AD_FRAGMENT_INDEX, passing isInitialState through SearchNavigator.
     */
    @Override
    public void onFragmentSelected(int position) {
        dismissKeyboard();
        currentTab = position;
        Fragment fragment = pageAdapter.getFragment(position);
        if (fragment.isAdded()) {
            if (fragment instanceof SearchCarFragment) {
                SearchCarFragment carFragment = (SearchCarFragment) pageAdapter.getFragment(position);
                if (!TextUtils.isEmpty(searchKey)) {
                    carFragment.search(searchKey, pendingFragmentLoad, searchSource, hotTabKey);
                    pendingFragmentLoad = false;
                }
            } else if (fragment instanceof SearchAllFragment) {
                SearchAllFragment searchAllFragment = (SearchAllFragment) pageAdapter.getFragment(position);
                if (!TextUtils.isEmpty(searchKey)) {
                    searchAllFragment.search(searchKey, pendingFragmentLoad, searchSource, hotTabKey);
                    pendingFragmentLoad = false;
                }
            } else if (fragment instanceof SearchArticleFragment) {
                SearchArticleFragment searchArticleFragment = (SearchArticleFragment) pageAdapter.getFragment(position);
                if (!TextUtils.isEmpty(searchKey)) {
                    searchArticleFragment.search(searchKey, pendingFragmentLoad, searchSource, hotTabKey);
                    pendingFragmentLoad = false;
                }
            } else if (fragment instanceof SearchVideoFragment) {
                SearchVideoFragment searchVideoFragment = (SearchVideoFragment) pageAdapter.getFragment(position);
                if (!TextUtils.isEmpty(searchKey)) {
                    searchVideoFragment.search(searchKey, pendingFragmentLoad, searchSource, hotTabKey);
                    pendingFragmentLoad = false;
                }
            } else if (fragment instanceof SearchUserFragment) {
                SearchUserFragment searchPeopleFragment = (SearchUserFragment) pageAdapter.getFragment(position);
                if (!TextUtils.isEmpty(searchKey)) {
                    searchPeopleFragment.search(searchKey, pendingFragmentLoad, searchSource, hotTabKey);
                    pendingFragmentLoad = false;
                }
            } else if (fragment instanceof SearchPicFragment) {
                SearchPicFragment searchPicFragment = (SearchPicFragment) pageAdapter.getFragment(position);
                if (!TextUtils.isEmpty(searchKey)) {
                    searchPicFragment.search(searchKey, pendingFragmentLoad, searchSource, hotTabKey);
                    pendingFragmentLoad = false;
                }
            } else if (fragment instanceof BPBaseFragment && position == AD_FRAGMENT_INDEX) {
                BPBaseFragment peopleFragment = (BPBaseFragment) pageAdapter.getFragment(position);
                if (!TextUtils.isEmpty(searchKey)) {
                    SearchNavigator.searchIn(peopleFragment, searchKey, isInitialState);
                    pendingFragmentLoad = false;
                }
            } else if (fragment instanceof SearchQaFragment) {
                SearchQaFragment qaFragment = (SearchQaFragment) pageAdapter.getFragment(position);
                if (!TextUtils.isEmpty(searchKey)) {
                    qaFragment.search(searchKey, searchSource, hotTabKey);
                    pendingFragmentLoad = false;
                }
            }
        }
    }

    @Override
    public void onRequestStart(String apiPath) {

    }

    /**
     * Every reply dismisses the loading dialog first. "0002" is cast to a list of suggestion beans
     * and gets the search-for row for the current searchKey appended. "0007" stores the ad map,
     * selects the first hot tab and hands keys and ads to the pager. "0008" shows a non-null ad,
     * and "0003" does nothing more.
     */
    @Override
    public void onRequestSuccess(String apiPath, Object result) {
        setLoading(false);
        switch (apiPath) {
            case "0002":
                ArrayList<SearchThinkBean> results = (ArrayList<SearchThinkBean>) result;
                SearchThinkBean search = new SearchThinkBean();
                search.name = "搜索\" " + searchKey + "\"";
                results.add(search);
                thinkAdapter.setData(results);
                break;
            case "0003":
                break;
            case "0008":
                AdBean bean = (AdBean) result;
                if (bean != null) {
                    AdHelper.showAd(bean);
                }
                break;
            case "0007":
                adMap = (Map<String, List<BpAdBean>>) result;
                searchHotTab.setSelection(0);
                hotWordAdapter.setData(((SearchPresenter) presenter).getHotTabKeys(), adMap);
                // Ends the UI timing with success; onRequestFail ends it with an error status for
                // the same request.
                startStatisticUiTime(ApiStatus.API_SUCCESS);
                break;
        }
    }

    @Override
    public void onRequestFail(String apiPath, Throwable e) {
        setLoading(false);
        if("0007".equals(apiPath)){
            startStatisticUiTime(ApiStatus.API_ERROR);
        }
    }

    @Override
    public boolean canReceive() {
        return true;
    }

    /**
     * Cancel hides the keyboard, flushes statistics and closes the screen. The clear icon empties
     * a non-empty box, and otherwise acts as the camera button, opening a fixed page in the in-app
     * web view. The history button needs two taps: the first only changes its label, and the
     * second clears stored history, restores the label and refreshes.
     */
    @OnClick({R.id.search_main_cancel, R.id.iv_clear, R.id.iv_history_clear})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.search_main_cancel) {
            dismissKeyboard();
            SearchStatistics.flush();
            finish();
        } else if (id == R.id.iv_clear) {
            if (!searchMainSearchview.getText().toString().isEmpty()) {
                searchMainSearchview.setText("");
                // The watcher leaves searchKey untouched on empty text, so it is reset here.
                searchKey = "";
                ivClear.setImageResource(R.drawable.search_ico_camera);
                searchMainSearchview.setCursorVisible(true);
                setSearchState(1);
            } else {
                String url = "https://car.m.autoapp.example/recognition/?ref=ycapph&isneedlogin=&downurl=&type=&isstat=&title=&imageurl=&content=&source=&isscreen=";
                WebViewLauncher.open(this, url);
            }
        } else if (id == R.id.iv_history_clear) {
            if (ivHistoryClear.getText().toString().equals("清空")) {
                ivHistoryClear.setText("清空全部");
            } else {
                CacheManager.getInstance().putString("history", "");
                CacheManager.getInstance().apply();
                ivHistoryClear.setText("清空");
                refreshHistory();
            }
        }
    }

    /**
     * Opens the result page for the row's id, titled with showname, or with name when showname is
     * empty. The click is logged with the typed keyword and the row position, and the search state
     * is not changed.
     */
    @Override
    public void onSeeCarClick(SearchThinkBean bean, int position) {
        startSuggest(bean.name);
        dismissKeyboard();
        SearchNavigator.openResult(this, String.valueOf(bean.id), TextUtils.isEmpty(bean.showname) ? bean.name : bean.showname);
        SearchStatistics.trackClick(bean.id,DTypeEnum.getValueByKey(10002),searchKey,position,"quanbu");
    }
    /**
     * Searches what is typed, or the hint when the box is blank, with source 1; skipped while the
     * activity is finishing.
     */
    @Override
    public void onBottomClick(SearchThinkBean bean) {
        if (!isFinishing() && searchMainSearchview != null) {
            if (searchMainSearchview.getText() == null) {
                searchKey = searchMainSearchview.getHint().toString();
            } else if (TextUtils.isEmpty(searchMainSearchview.getText().toString().trim())) {
                searchKey = searchMainSearchview.getHint().toString();
            } else {
                searchKey = searchMainSearchview.getText().toString().trim();
            }
            performSearch(1);
        }
    }

    /**
     * Picks showname, then name, then the box hint, and searches with source 4. showname is stored
     * untrimmed, but onTextChanged trims searchKey when performSearch sets the text.
     */
    @Override
    public void onNameClick(SearchThinkBean bean) {
        if (!TextUtils.isEmpty(bean.showname.trim())) {
            searchKey = bean.showname;
            performSearch(4);
        } else {
            if (TextUtils.isEmpty(bean.name.trim())) {
                searchKey = searchMainSearchview.getHint().toString();
            } else {
                searchKey = bean.name;
            }
            performSearch(4);
        }

    }


    /**
     * Follows the item's url scheme through Router2 after hiding the keyboard.
     */
    @Override
    public void onPeopleClick(SearchPeopleBean item) {
        dismissKeyboard();
        Router2.build(item.urlschema).go(this);
    }



    /**
     * Only moves the result indicator to the chosen tab.
     */
    @Override
    public void onTabSelected(int position) {
        searchMainTab.setSelection(position);
    }

    /**
     * Searches the tapped hot word with source 1.
     */
    @Override
    public void onHotWordClick(String name) {
        searchKey = name;
        performSearch(1);
    }

    @Override
    public void reload(Loading.Status status) {
    }



    /**
     * Hides the keyboard whenever the activity pauses.
     */
    @Override
    protected void onPause() {
        super.onPause();
        dismissKeyboard();
    }

    /**
     * A keyword chosen inside a fragment is searched with source 3.
     */
    @Override
    public void onKeywordSelected(String keyword) {
        searchKey = keyword;
        performSearch(3);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the monitoring agent before normal handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end marks bracket the super call so the agent can time the restart.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        // Begin and end marks bracket the super call so the agent can time the resume.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The start is reported to the agent before super runs, and the end mark after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The stop is reported to the agent before super runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }


}

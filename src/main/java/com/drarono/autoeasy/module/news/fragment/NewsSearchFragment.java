/*
 * Drives a news search screen where the text field switches the display between the stored search
 * history, car-series suggestions fetched while the user types, and a result list filled by a
 * search presenter. Typing non-empty text in normal mode sends a suggestion request tagged with a
 * nanosecond timestamp. Only a callback whose timestamp is not older than lastRequestTime is
 * applied. Submitting text, tapping a suggestion or tapping a history entry all go through
 * performSearch, which starts the presenter search and records the term in the history table. The
 * presenter reports back through onSearchSuccess and onSearchFailure, which fill the headline
 * rows, an optional ad row, and the car and user cards in the list header. searchMode is shared by
 * the click handlers and the text watcher, so text set by code does not send a new suggestion
 * request.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarono.analytics.Analytics2;
import com.drarono.analytics.Analytics2.AnalyticsEvent;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.ControllerCallback;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.asyncontroller.SearchController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.model.SearchCarSeriesModelSimple;
import com.drarono.autoeasy.model.TabListModle;
import com.drarono.autoeasy.module.cartype.BrandActivity;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.module.cartype.adapter.SearchHistoryAdapter;
import com.drarono.autoeasy.module.cartype.adapter.SuggestAdapter;
import com.drarono.autoeasy.module.news.adapter.NewsSearchAdapter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.DataVersionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.NewsSearchPresenter;
import com.drarono.autoeasy.tool.SearchEmptyState;
import com.drarono.autoeasy.tool.SearchPresenter;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.input.InputHelper;
import com.drarono.autoeasy.widget.SearchDraroNoHaoItemView;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ycbaselib.datebase.dao.FavStateDbManager;
import com.drarono.ycbaselib.datebase.dao.SearchNewsHistoryDao;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.datebase.model.SearchNewsHistoryModel;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 新闻搜索页面
 * <p/>
 * 用户进入页面时显示历史记录， 输入内容后，取消显示历史记录，开始联想，清空输入框重现历史记录
 */
public class NewsSearchFragment extends BaseFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>,
        SearchPresenter.Callback<NewsController.NewsSearchModel> {
    private static final String TAG = NewsSearchFragment.class.getSimpleName();
    private static final String KEY_WORD = "key_word";
    private EditText searchEditText;
    private static int MODE_NORMAL = 0;                             // 正常输入
    private static int MODE_CAR_SELECTED = 1;    // 点击车系
    private static int MODE_TEXT_RESTORED = 2; // 恢复等以前内容
    private static int MODE_ARG_KEYWORD = 4;  // 外部传递的搜索关键词
    private static int MODE_HISTORY = 8;        // 历史搜索
    /**
     * Holds one mode at a time. The text watcher reads it once per change and then returns it to
     * MODE_NORMAL, so any code that calls setText must set the mode just before that call.
     */
    private int searchMode = MODE_NORMAL;
    private View emptyView;
    private List<HeadNews> headlines = new ArrayList<>(); // 该数组跟resultAdapter中的使用同样的引用
    private NewsSearchAdapter resultAdapter;
    private SearchPresenter<NewsController.NewsSearchModel> searchPresenter;
    private ListView suggestionListView;
    private SuggestAdapter suggestionAdapter;
    private ListView historyListView;
    private SearchHistoryAdapter historyAdapter;
    private EndLoadListView resultListView;
    private LinearLayout carContainer;
    private List<SearchNewsHistoryModel> historyList;
    private FrameLayout contentContainer;
    private View carTitleView, resultFooterView;
    /**
     * Start time of the newest suggestion request or search. Both the text watcher and
     * performSearch update it, and SuggestionCallback compares its own start time against it.
     */
    private long lastRequestTime;
    TabListModle.SearchAds searchAds;// 外部传入的搜索广告
    /**
     * The term last passed to performSearch. onSearchSuccess inserts the ad row only when this
     * term equals the ad summary.
     */
    private String searchKeyword;
    /**
     * Cards built from the last first-page user list. They are kept so that onEventMainThread can
     * forward focus events to them.
     */
    private ArrayList<SearchDraroNoHaoItemView> userViews;

    /**
     * Stores the keyword and the search ad in the fragment arguments. initData reads both back, so
     * a preset keyword or ad only takes effect when the fragment is created through this method.
     */
    public static NewsSearchFragment newInstance(String keyWord, TabListModle.SearchAds searchAds) {
        NewsSearchFragment fragment = new NewsSearchFragment();
        Bundle args = new Bundle();
        args.putString(KEY_WORD, keyWord);
        args.putSerializable("searchad", searchAds);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.news_search, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run before initData, because initData fills the adapters and list views
        // created there and may call setText, which fires the watcher registered there. The
        // isRegistered check keeps a repeated call from registering twice.
        initViews();
        initData();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onActivityCreated, so focus events stop reaching user
        // cards whose layout has been torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * 初始化控件
     */
    private void initViews() {
        findViewById(R.id.ib_title_back).setOnClickListener(this);
        searchEditText = (EditText) findViewById(R.id.et_key_word);
        // Treats a touch released over the right compound drawable as a request to clear the text.
        // Index 2 of getCompoundDrawables is the right drawable, which the watcher sets only while
        // the text is non-empty. For example, with width 600, right padding 20, drawable width 40
        // and drawable padding 10, a release at any x from 530 to 600 clears the field.
        searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Drawable drawable = searchEditText.getCompoundDrawables()[2];
                    // 如果右边没有图片，不再处理
                    if (drawable == null)
                        return false;
                    // 如果按下的是清除键的位置
                    if (event.getX() >= searchEditText.getWidth()
                            - searchEditText.getPaddingRight()
                            - drawable.getBounds().width()
                            - searchEditText.getCompoundDrawablePadding()
                            && event.getX() <= searchEditText.getWidth()) {
                        searchEditText.setText("");
                    }
                }
                // Returning false leaves the event to the EditText, so cursor placement and focus
                // still work after a clear.
                return false;
            }
        });
        searchEditText
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        // The text is trimmed, so input made only of spaces counts as blank in the
                        // checks below.
                        String searchText = v.getText().toString().trim();
                        switch (actionId) {
                            case EditorInfo.IME_ACTION_UNSPECIFIED:
                            case EditorInfo.IME_ACTION_GO:
                            case EditorInfo.IME_ACTION_SEARCH:
                            case EditorInfo.IME_ACTION_SEND:
                            case EditorInfo.IME_ACTION_DONE:
                                // Text accepted by InputHelper.matches is handed to the helper
                                // instead of being searched, and no history entry is written for
                                // it.
                                if (InputHelper.matches(searchText)) {
                                    InputHelper.getInstance().handle(NewsSearchFragment.this.mActivity);
                                } else {
                                    // A blank submit falls back to the ad summary when an ad with
                                    // a summary was passed in; initData shows that same summary as
                                    // the hint. Without such an ad, only a toast is shown.
                                    if (ResourceUtils.isBlank(searchText)) {
                                        if (searchAds != null && !TextUtils.isEmpty(searchAds.summary)) {// 使用广告词搜索
                                            performSearch(searchAds.summary);
                                            historyListView.setVisibility(View.GONE);
                                        } else {// 常规提示提示
                                            ToastUtil.show(R.string.news_search_input_empty);
                                        }
                                    } else {
                                        performSearch(searchText);
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("content", searchText);// 搜索内容
                                        AnalyticsTracker.trackEvent("headline_news_search_submit", map);
                                        //搜索提交
                                        new AnalyticsEvent().action("search")
                                                .desc("头条搜索搜索提交")
                                                .page("headline_search_guide")
                                                .eventId(251)
                                                .send();
                                    }
                                }
                                // Returning true consumes the five listed actions. Any other
                                // action id returns false and keeps its default handling.
                                return true;
                        }
                        return false;
                    }
                });

        // Both drawables are fetched once from the skin manager and reused on every text change.
        final Drawable searchDrawable = SkinManager.getInstance().getDrawable(R.drawable.search_boutique);
        final Drawable clearDrawable = SkinManager.getInstance().getDrawable(R.drawable.home_icon_clear_normal);
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The tag holds the text seen on the previous change. If the new text equals it,
                // for example when the same string is set again by code, the change counts as a
                // restore and no suggestion request is sent.
                if (null != searchEditText.getTag()
                        && TextUtils.equals(s, searchEditText.getTag()
                        .toString())) {
                    searchMode = MODE_TEXT_RESTORED;
                }
                searchEditText.setTag(null == s ? "" : s.toString());
                cancel();
                // Empty text, or a mode that code set just before calling setText, clears the
                // suggestions without a request and returns the mode to MODE_NORMAL. Only the next
                // typed change then goes to the network.
                if (TextUtils.isEmpty(s) || searchMode == MODE_HISTORY || searchMode == MODE_ARG_KEYWORD || searchMode == MODE_CAR_SELECTED) {// 不联网获取suggestion条目
                    searchMode = MODE_NORMAL;// 无论以前是什么，此时归位为正常输入
                    suggestionAdapter.clear();
                    suggestionListView.setVisibility(View.INVISIBLE);
                } else {// 开始联想，并网络获取相关车系
                    if (searchMode == MODE_NORMAL) {
                        // Each request carries its own start time and also updates
                        // lastRequestTime. A late response for an earlier keystroke then fails the
                        // check in SuggestionCallback and is dropped.
                        lastRequestTime = System.nanoTime();
                        SearchController.searchCarSeriesSimple(s.toString(), new SuggestionCallback(lastRequestTime));
                    } else if (searchMode == MODE_TEXT_RESTORED) {
                        searchMode = MODE_NORMAL;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 改变文字时，马上取消显示上次结果页面
                resultListView.setVisibility(View.GONE);

                // Emptying the field shows only the search icon, resets the presenter, and brings
                // back the history list, or the empty view when there is no history. The ad
                // exposure is sent again every time the field becomes empty.
                if (TextUtils.isEmpty(s)) {
                    searchEditText.setCompoundDrawablesWithIntrinsicBounds(
                            searchDrawable, null, null, null);
                    searchPresenter.reset();
                    if (CollectionUtils.isEmpty(historyList)) {
                        historyListView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        searchEditText.requestFocus();
                    } else {
                        historyAdapter.notifyDataSetChanged();
                        historyListView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                    if (searchAds != null) {
                        if (searchAds.adBean != null) {
                            AdManager.getInstance().sendExposure(searchAds.adBean);
                        }
                    }
                } else {
                    // Non-empty text adds the clear icon on the right, which the touch listener
                    // above hit-tests.
                    searchEditText.setCompoundDrawablesWithIntrinsicBounds(
                            searchDrawable, null, clearDrawable, null);
                    historyListView.setVisibility(View.GONE);
                }
            }
        });

        // 内容显示区域
        contentContainer = (FrameLayout) findViewById(R.id.fl_content);
        // This header area is shown whenever there are no history, suggestion or result rows to
        // display.
        emptyView = findViewById(R.id.rl_ad_header);

        resultListView = (EndLoadListView) this
                .findViewById(R.id.lv_car_type_search_result);
        // Pull gestures are disabled. onSearchSuccess turns loading at the end of the list on or
        // off through setEndLoadEnable.
        resultListView.setMode(PullToRefreshBase.Mode.DISABLED);
        resultListView.setOnRefreshListener(this);
        resultListView.setOnItemClickListener(this);
        resultListView.getRefreshableView()
                .setItemsCanFocus(true);

        // resultListView上需要设置HeaderView
        View headView = LayoutInflater.from(mActivity).inflate(R.layout.layout_search_header, null);
        carContainer = (LinearLayout) headView.findViewById(R.id.ll_result_header);
        carTitleView = headView.findViewById(R.id.v_divider);
        carTitleView.setVisibility(View.GONE);
        // The header holds the car and user cards. Because it is added as not selectable, it takes
        // no item clicks, but it still counts in the positions that onItemClick receives.
        resultListView.getRefreshableView().addHeaderView(
                headView, null, false);
        resultFooterView = LayoutInflater.from(mActivity).inflate(R.layout.searcher_item_normal_footer, null);
        resultListView.getRefreshableView().addFooterView(resultFooterView, null, false);
        // The footer's progress view starts hidden. onSearchSuccess and onSearchFailure show it
        // when a page ends the list, and onPullUpToRefresh hides it again.
        resultFooterView.findViewById(R.id.progress).setVisibility(View.GONE);// 去掉滚动条
        resultAdapter = new NewsSearchAdapter(mActivity, "23");
        resultAdapter.setList(headlines);
        resultListView.setAdapter(resultAdapter);

        // 联想文字区域
        suggestionListView = (ListView) findViewById(R.id.suggestion_list);
        suggestionAdapter = new SuggestAdapter(ResourceUtils.getInflater());
        // Starts with an empty list, so later clear and setList calls always have a list to work
        // on.
        suggestionAdapter.setList(new ArrayList<SearchCarSeriesModelSimple.Item>(0));
        suggestionListView.setAdapter(suggestionAdapter);
        suggestionListView.setOnItemClickListener(this);

        historyListView = (ListView) findViewById(R.id.lv_history_search);
        View footer = ResourceUtils.getInflater().inflate(R.layout.item_history_search_footer, null);
        // Deletes every stored entry and empties the in-memory list the adapter shows. It then
        // swaps the history list for the empty view, which is the same state initData sets when no
        // history exists.
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent(mActivity, "toutiao-clearsearchhistory-click");
                SearchNewsHistoryDao.getInstance().clearAll();
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                historyListView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                searchEditText.requestFocus();
            }
        });
        historyListView.addFooterView(footer);
        historyListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 去除键盘 不然会挡着没法点击
                InputMethodManager imm = (InputMethodManager) mActivity
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                // Any change of scroll state hides the keyboard, including the return to idle.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * 打开专题页面
     *
     * @param filePath
     */
    protected void openMobileSite(final String filePath) {
        // An empty path is ignored. getContext is cast to Activity, so this relies on the fragment
        // being attached to an activity.
        if (!TextUtils.isEmpty(filePath)) {
            MobileSiteActivity.openUrl((Activity) getContext(), filePath);
        }
    }

    private void openAdLink() {
        // Opens the ad's file path with a generic view intent. A missing ad or an empty path does
        // nothing, and any exception from parsing the path or starting the activity is printed and
        // swallowed.
        try {
            if (searchAds != null && !TextUtils.isEmpty(searchAds.filePath)) {
                Uri uri = Uri.parse(searchAds.filePath.toString());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mActivity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化数据，默认显示历史记录，如果有关键词处理关键词搜索
     */
    private void initData() {
        // 历史记录
        {
            // History is read from the database once here. After that, performSearch re-queries it
            // and the footer clears it, and each of them hands the new list to the adapter.
            historyList = SearchNewsHistoryDao.getInstance().queryAll();
            historyAdapter = new SearchHistoryAdapter();
            historyAdapter.setList(historyList);
            historyListView.setAdapter(historyAdapter);
            historyListView.setOnItemClickListener(this);
            if (CollectionUtils.isEmpty(historyList)) {
                emptyView.setVisibility(View.VISIBLE);
                historyListView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                historyListView.setVisibility(View.VISIBLE);
            }
        }

        // 搜索结果
        searchPresenter = new NewsSearchPresenter(mActivity, contentContainer);
        searchPresenter.setCallback(this);

        Bundle args = getArguments();
        if (args != null) {
            String defaultWords = args.getString(KEY_WORD);
            searchAds = (TabListModle.SearchAds) args.getSerializable("searchad");
            // For an argument keyword, MODE_ARG_KEYWORD is set before setText so the watcher skips
            // the suggestion request. The search then runs directly and the soft keyboard is kept
            // hidden.
            if (!TextUtils.isEmpty(defaultWords)) {
                getView().setFocusable(true);
                getView().setFocusableInTouchMode(true);
                searchMode = MODE_ARG_KEYWORD;
                searchEditText.setText(defaultWords);
                performSearch(defaultWords);
                mActivity.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            } else if (searchAds != null && !TextUtils.isEmpty(searchAds.filePath) && !TextUtils.isEmpty(searchAds.summary)) {
                searchEditText.setHint(searchAds.summary);
                searchEditText.requestFocus();
                if (searchAds.adBean != null) {
                    AdManager.getInstance().sendExposure(searchAds.adBean);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_title_back:// 关闭搜索模块
                new AnalyticsEvent().action("click")
                        .page("headline_search_guide")
                        .eventId(253)
                        .desc("头条搜索联想页取消次数")
                        .send();
                mActivity.finish();
                break;
            case R.id.ll_car_container:
                // The card's tag is the CarSeries set in onSearchSuccess. A view without that tag
                // is ignored.
                NewsController.NewsSearchModel.CarSeries carSeries = (NewsController.NewsSearchModel.CarSeries) v.getTag();
                if (carSeries == null) {
                    return;
                }
                BrandActivity.start(mActivity, carSeries.serialID, carSeries.serialName);
                // 车型卡片点击(254)
                new AnalyticsEvent().action("click")
                        .page("headline_search_result")
                        .eventId(254)
                        .desc("头条搜索结果页车型卡片点击").send();
                break;
            default:
                break;
        }
    }

    // ===================================================
    // SearchPresenter methods
    // ---------------------------------------------------

    private void performSearch(String searchText) {
        // Updating lastRequestTime makes any suggestion response still in flight stale, so it
        // cannot reopen the suggestion list over the results.
        searchKeyword = searchText;
        lastRequestTime = System.nanoTime();
        suggestionAdapter.clear();
        suggestionListView.setVisibility(View.INVISIBLE);
        // While the presenter is still searching, the new term is dropped: it is neither searched
        // nor recorded in history. The suggestion list has still been hidden and searchKeyword has
        // still changed.
        if (searchPresenter.isSearching()) {
            return;
        }
        EventTracker.onEvent(mActivity, "toutiao-searchpage-view"); // 统计页面的搜索量
        searchPresenter.search(searchText);
        // 搜索后，添加新的历史记录
        SearchNewsHistoryModel modle = new SearchNewsHistoryModel();
        modle.setName(searchText);
        SearchNewsHistoryDao.getInstance().insert(modle);
        // 更新历史记录
        historyList = SearchNewsHistoryDao.getInstance().queryAll();
        historyAdapter.setList(historyList);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchStart() {
    }

    @Override
    public void onSearchSuccess(NewsController.NewsSearchModel searchResult, boolean isRefresh) {
        suggestionAdapter.clear();
        suggestionListView.setVisibility(View.INVISIBLE);
        resultListView.onRefreshComplete();
        resultListView.setVisibility(View.VISIBLE);
        // A result is ignored when it is null, or when the field is empty and no ad was passed in,
        // such as when the text was cleared while the request ran. In both cases loading at the
        // end of the list is switched off.
        if (searchResult == null || (TextUtils.isEmpty(searchEditText.getText().toString()) && searchAds == null)) {// 根据搜索词判断是否返回
            resultListView.setEndLoadEnable(false);
            return;
        }
        emptyView.setVisibility(View.GONE);
        resultAdapter.setKeywords(searchResult.words);
        // A first page (isRefresh false) replaces everything: the headlines, which the adapter
        // also shows, and the cards in the header. A later page appends to them instead.
        if (!isRefresh) {
            headlines.clear();
            // 重置车型缓存数组
            carContainer.removeAllViews();
            carTitleView.setVisibility(View.GONE);
        }
        // 头条列表判断
        if (!CollectionUtils.isEmpty(searchResult.list)) {
            // A page of 20 or more items allows loading another page. With 12 items, for example,
            // end loading is switched off and the footer progress view is shown instead.
            resultListView.setEndLoadEnable(searchResult.list.size() >= 20);
            if (searchResult.list.size() < 20) {// 禁止滚动
                resultFooterView.findViewById(R.id.progress).setVisibility(View.VISIBLE);
            }
            // 异常数据源处理
            Iterator<HeadNews> headlinesIter = searchResult.list.iterator();
            while (headlinesIter.hasNext()) {
                HeadNews headNews = headlinesIter.next();
                if (DataVersionUtils.isUnsupported(headNews.getDataVersion())) {
                    headlinesIter.remove();
                }
            }
            // The ad becomes the second row only on the first page of a search whose term equals
            // the ad summary. Its fields are copied into a HeadNews, so the adapter and
            // onItemClick treat it like a news row. If filtering left the list empty, index 1 is
            // out of range; the exception is caught and that page shows no ad.
            if (searchAds != null && TextUtils.equals(searchKeyword, searchAds.summary)) {// 在头条内容中添加该频道广告信息
                if (!isRefresh) {// 如果不是在上拉加载中，则添加广告
                    try {
                        HeadNews ads = new HeadNews();
                        ads.setTitle(searchAds.title);
                        ads.setPicCover(searchAds.picCover);
                        ads.setType(searchAds.type + "");
                        ads.setFilePath(searchAds.filePath);
                        ads.resourceId = searchAds.resourceId;
                        ads.adBean = searchAds.adBean;
                        searchResult.list.add(1, ads);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }// 完成广告信息插入
            }
            headlines.addAll(searchResult.list);
            resultAdapter.notifyDataSetChanged();
        } else {
            resultListView.setEndLoadEnable(false);
        }
        if (!isRefresh) {
            // Only a first page scrolls back to the top; an appended page keeps the current scroll
            // position.
            resultListView.getRefreshableView().setSelection(0);
        }
        // With five or fewer headlines in total the loading footer is removed, for example after a
        // first page of 3 items.
        if (headlines.size() <= 5) {
            resultListView.removeLoadingFooter();
        }
        // 车型列表判断
        boolean carNum = !isRefresh && !CollectionUtils.isEmpty(searchResult.carList);
        if (carNum) {
            // 有车型搜索结果，显示出来
            carContainer.setVisibility(View.VISIBLE);
            carTitleView.setVisibility(View.VISIBLE);
            for (NewsController.NewsSearchModel.CarSeries car : searchResult.carList) {
                if (car == null) {
                    continue;
                }
                // 添加到该容器中
                View item = LayoutInflater.from(mActivity).inflate(R.layout.search_car_item, carContainer, false)
                        .findViewById(R.id.ll_car_container);
                item.setOnClickListener(this);
                item.setTag(car);
                ImageView iv = (ImageView) item.findViewById(R.id.iv_logo);
                TextView tv_car_title = (TextView) item.findViewById(R.id.tv_car_title);
                TextView tv_car_desc = (TextView) item.findViewById(R.id.tv_car_desc);
                if (!TextUtils.isEmpty(car.Picture)) {
                    // The {0} placeholder in the picture address is replaced before the image is
                    // loaded. Cards without a picture keep their default image.
                    String picUrl = car.Picture.replace("{0}", "3");
                    ImageLoader2.getInstance().displayImage(picUrl, iv);
                }
                tv_car_title.setText(car.serialName);
                tv_car_desc.setText(car.dealerPrice);
                carContainer.addView(item);
            }
            // 移除最后一项的边框竖条
            if (carContainer.getChildCount() == searchResult.carList.size()) {
                View lastItem = carContainer.getChildAt(searchResult.carList.size() - 1);
                lastItem.findViewById(R.id.v_divider).setVisibility(View.GONE);
            }
        }// 处理完车型显示
        // 意车号处理
        boolean userNum = !isRefresh && !CollectionUtils.isEmpty(searchResult.userList);
        // User cards follow the car cards in the same header. The first user card gets a top line
        // only when car cards come before it, and the last user card drops its bottom line.
        if (userNum) {
            carContainer.setVisibility(View.VISIBLE);
            carTitleView.setVisibility(View.VISIBLE);
            if (userViews == null) {
                userViews = new ArrayList<>();
            }
            userViews.clear();
            for (UserMsg userMsg : searchResult.userList) {
                SearchDraroNoHaoItemView item = new SearchDraroNoHaoItemView(mActivity);
                item.setItemData(userMsg);
                carContainer.addView(item);
                userViews.add(item);
            }
            if (!CollectionUtils.isEmpty(searchResult.carList)) {
                userViews.get(0).showTopLine();
            }
            userViews.get(userViews.size() - 1).hideBottomLine();
        }
        resultAdapter.notifyDataSetChanged();
        // When there are neither header cards nor list rows, for example when every item was
        // filtered out, the page is handled as a failed first-page search and the empty state is
        // shown.
        if (carContainer.getChildCount() == 0 && resultAdapter.getCount() == 0) {
            onSearchFailure(false);
        }
    }

    @Override
    public void onSearchFailure(boolean loadMore) {
        // A failed first page clears the result rows and lets the presenter show its empty tip and
        // icon. A failed next page keeps the rows and only shows the footer progress view, the
        // same as when a short page ends the list.
        resultListView.onRefreshComplete();
        emptyView.setVisibility(View.GONE);
        if (!loadMore) {
            resultAdapter.clear();
            searchPresenter.showEmpty(SearchEmptyState.TIP, SearchEmptyState.ICON);
        } else {
            resultFooterView.findViewById(R.id.progress).setVisibility(View.VISIBLE);
        }
    }

    // ===================================================

    // ===================================================
    // PullToRefreshBase.OnRefreshListener2 methods
    // ---------------------------------------------------
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Hides the footer progress view before asking the presenter for the next page. The result
        // then arrives through onSearchSuccess with isRefresh true, or through onSearchFailure
        // with loadMore true.
        resultFooterView.findViewById(R.id.progress).setVisibility(View.GONE);
        searchPresenter.loadMore();
    }

    // ===================================================

    // ===================================================
    // AdapterView.OnItemClickListener methods
    // ---------------------------------------------------
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Result rows, suggestions and history entries share this listener, and each is recognized
        // by its parent list.
        if (parent == resultListView.getRefreshableView()) {
            HeadNews headNews = (HeadNews) parent.getItemAtPosition(position);
            if (headNews == null) {
                return;
            }
            if (view.getTag() instanceof NewsSearchAdapter.TextHolder) {
                ((NewsSearchAdapter.TextHolder) view.getTag()).title.setSelected(true);
            } else if (view.getTag() instanceof NewsSearchAdapter.PictureHolder) {
                ((NewsSearchAdapter.PictureHolder) view.getTag()).title.setSelected(true);
            } else if (view.getTag() instanceof NewsSearchAdapter.TopicHolder) {
                ((NewsSearchAdapter.TopicHolder) view.getTag()).title.setSelected(true);
            }
            // The row is marked read and saved to the state table before navigating, so both
            // happen even if opening the item fails in the try below.
            resultAdapter.markRead(headNews.getNewsId(), headNews.getType());
            FavStateDbManager.getInstance().save(headNews.getNewsId(), headNews.getType(), "23");
            try {
                // Types 101 and 102 open their file path in the in-app site page, and ad rows also
                // send a click track. Any other type opens as a view intent on the file path with
                // two query parameters appended. Any failure, such as no activity matching the
                // intent, is printed and does not stop the analytics below.
                if (TextUtils.equals("101", headNews.getType()) || TextUtils.equals("102", headNews.getType())) {
                    openMobileSite(headNews.getFilePath());
                    if (headNews.adBean != null) {
                        com.drarono.ssp.ad.AdManager.getInstance().sendClickTrack(headNews.adBean);
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(headNews.getFilePath() + "&news_urlschem_tag=10&fuilter_news_newstype=" + headNews.getType()));
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // position counts header views, so the event position subtracts them and starts at 1.
            // With one header, the first news row arrives as position 1 and is reported as 1.
            // trackNewsClick receives the raw position.
            int offset = resultListView.getRefreshableView()
                    .getHeaderViewsCount();// 外部+内部的headview个数
            Analytics2.trackNewsClick(headNews.getNewsId(), position, headNews.getType(), 10);
            // 点击(259)
            new AnalyticsEvent().action("click")
                    .page("headline_search_result")
                    .eventId(259)
                    .desc("头条搜索点击")
                    .newsType(headNews.getType())
                    .newsId(headNews.getNewsId())
                    .setPosition(position - offset + 1)
                    .title(resultAdapter.getPlainTitle(headNews.getTitle()))
                    .send();
        } else if (parent == suggestionListView) {
            SearchCarSeriesModelSimple.Item suggestionWords = (SearchCarSeriesModelSimple.Item) parent
                    .getItemAtPosition(position);
            if (suggestionWords != null) {
                // The display name is used when present, otherwise the plain name.
                // MODE_CAR_SELECTED is set before setText so the watcher does not request
                // suggestions for the chosen word.
                String words = suggestionWords.showname;
                if (TextUtils.isEmpty(words)) {
                    words = suggestionWords.name;
                }
                searchMode = MODE_CAR_SELECTED;
                searchEditText.setText(words);
                performSearch(words);
            }
        } else if (parent == historyListView) {// 点击历史记录
            EventTracker.onEvent(mActivity, "toutiao-searchhistory-click");
            new AnalyticsEvent().action("click")
                    .page("headline_search_guide")
                    .eventId(252)
                    .desc("头条搜索联想页搜索历史点击")
                    .send();
            // MODE_HISTORY is set before setText so that no suggestion request is sent. The cursor
            // moves to the end of the restored term, and the history list is hidden while results
            // load.
            searchMode = MODE_HISTORY;
            SearchNewsHistoryModel modle = (SearchNewsHistoryModel) parent.getItemAtPosition(position);
            if (modle != null) {
                searchEditText.setText(modle.getName());
                searchEditText.setSelection(modle.getName().length());
                performSearch(modle.getName());
                historyListView.setVisibility(View.GONE);
            }
        }
    }

    // ===================================================


    private class SuggestionCallback extends ControllerCallback {

        /**
         * The value of lastRequestTime when this request started. Comparing it with the current
         * value identifies the newest request, since any later keystroke or search raises
         * lastRequestTime.
         */
        private long requestTime;


        public SuggestionCallback(long requestTime) {
            this.requestTime = requestTime;
        }

        @Override
        protected void onSuccess(int statusCode, Object content) {
            // The content is cast to a map, and handleSuggestions parses the JSON text stored
            // under its content key.
            handleSuggestions(statusCode, (Map<String, String>) content);
        }

        @Override
        protected void onFailure(Throwable error) {
            // A failure of the newest request hides the suggestion list. Failures of older
            // requests are ignored.
            if (requestTime >= lastRequestTime) {
                suggestionAdapter.clear();
                suggestionListView.setVisibility(View.INVISIBLE);
            }
        }

        protected void handleSuggestions(int statusCode,
                                         Map<String, String> response) {
            // 只处理最新一次请求的结果
            if (requestTime >= lastRequestTime) {
                // A non-empty suggestion list is shown in place of the empty view and resets the
                // presenter. A response without suggestions hides the suggestion list.
                SearchCarSeriesModelSimple car = JSON.parseObject(response.get("content"), SearchCarSeriesModelSimple.class);
                if (car != null && !CollectionUtils.isEmpty(car.suglist)) {
                    suggestionAdapter.setList(car.suglist);
                    suggestionListView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    searchPresenter.reset();
                } else {
                    suggestionAdapter.clear();
                    suggestionListView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Called by the event bus on the main thread for each focus event posted while this fragment
     * is registered. It passes the event to every user card from the last first-page result and
     * does nothing before any user cards exist.
     */
    public void onEventMainThread(CheyouEvent.FocusEvent event) {
        LogUtil.debug(TAG, "NewsSearchFragment.onEventMainThread---->");
        if (event != null && !CollectionUtils.isEmpty(userViews)) {
            for (SearchDraroNoHaoItemView item : userViews) {
                item.notifyFocusEvent(event);
            }
        }

    }
}

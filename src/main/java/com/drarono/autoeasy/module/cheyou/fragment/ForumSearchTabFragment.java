/*
 * A search screen with an input box, a saved-history list and a three-tab pager of result lists.
 * Submitting a keyword from the keyboard or by tapping a history row saves it through the history
 * DAO. It then sends a first-page request for the tab that was current when the keyword was
 * submitted. isSearching blocks further requests until onSearchResult or onSearchFailed clears it.
 * Either of these passes the keyword to all three tab fragments. On success, restoreState hands
 * the fetched page to the tab that asked for it. Emptying the input reloads the history list from
 * the DAO.
 */
package com.drarono.autoeasy.module.cheyou.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.CarRankPagerAdapter;
import com.drarono.autoeasy.asyncontroller.CheyouHomeController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.module.cheyou.adapter.SearchHistoryAdapter;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.autoeasy.tool.input.InputHelper;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.autoeasy.widget.SimpleIndicator1;
import com.drarono.autoeasy.widget.TabHostViewPager;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.datebase.dao.CheyouSearchHistoryDao;
import com.drarono.ycbaselib.datebase.model.CheyouSearchHistoryModel;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车友-社区搜索
 */

@NBSInstrumented
public class ForumSearchTabFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Size of the first page requested here, equal to the list fragments' page size.
     */
    private static final int PAGE_SIZE = 20;
    private TabHostViewPager viewPager;
    private LinearLayout historyFooter;
    private SimpleIndicator1 tabIndicator;
    /**
     * TAB_COUNT is a static constant, so its value is already known when this array is created.
     */
    private Button[] tabButtons = new Button[TAB_COUNT];
    private ForumSearchThemeListFragment themeFragment;
    private ForumSearchCommunityListFragment communityFragment;
    private ForumSearchUserListFragment userFragment;
    private ArrayList<BaseFragment> fragments;
    private static final int TAB_COUNT = 3;
    /**
     * currentTab follows the tab buttons. searchTab records the tab that was current when a search
     * was submitted, so the result goes to that tab even if the user switches tabs meanwhile.
     */
    private int currentTab, searchTab;
    /**
     * The last submitted keyword; it is not overwritten while a search is running.
     */
    private String keyword = "";
    private boolean hasResult = false;

    private ListView historyList;
    private List<CheyouSearchHistoryModel> historyModels;
    private SearchHistoryAdapter historyAdapter;
    private View resultEmptyView;
    private View backButton, clearButton;
    private EditText searchInput;
    private View loadingView;
    /**
     * True from the moment a request is sent until onSearchResult or onSearchFailed runs.
     */
    private boolean isSearching = false;

    private final int defaultType = ForumSearchListFragment.TAB_SHEQU;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cheyou_search_tab, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        historyList = (ListView) findViewById(R.id.history_list);
        loadingView = findViewById(R.id.loading_view);
        loadingView.setVisibility(View.GONE);
        clearButton = findViewById(R.id.clear);
        // Hidden until the input has text; afterTextChanged then keeps it in step with the input.
        clearButton.setVisibility(View.INVISIBLE);
        historyFooter = (LinearLayout) findViewById(R.id.history_footer);
        backButton = findViewById(R.id.back_button);
        searchInput = (EditText) findViewById(R.id.search_input);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                String text = v.getText().toString().trim();
                boolean b = false;
                // The hardware Enter key (IME_NULL) and several keyboard actions all count as
                // submit.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                    case EditorInfo.IME_NULL:
                    case EditorInfo.IME_ACTION_SEARCH:
                    case EditorInfo.IME_ACTION_SEND:
                    case EditorInfo.IME_ACTION_GO: {

                        // Text that InputHelper recognises is handed to InputHelper instead of
                        // being searched, and returning true marks the action as handled. A search
                        // returns false, which leaves default handling of the action in place.
                        if (InputHelper.matches(text)) {
                            InputHelper.getInstance().handle(mActivity);
                            b = true;
                        } else if (!ResourceUtils.isEmpty(text)) {
                            // While a request is running, keyword and searchTab keep their values;
                            // search() still saves the text to history but returns before sending
                            // a request.
                            if (!isSearching) {
                                keyword = text;
                                searchTab = viewPager.getCurrentItem();
                            }
                            search(text, searchTab);
                        }
                    }

                }
                return b;
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    clearButton.setVisibility(View.INVISIBLE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
                // When the input is emptied, history is queried again. With entries,
                // setHistoryVisible(false) shows the list and hides the empty view, the footer is
                // hidden and the keyboard is shown; without entries, the empty view is shown.
                if (TextUtils.isEmpty(s)) {
                    historyModels = CheyouSearchHistoryDao.getInstance().queryAll();
                    if (!CollectionUtils.isEmpty(historyModels)) {
                        setHistoryVisible(false);
                        historyAdapter.setHistoryList(historyModels);
                        historyAdapter.notifyDataSetChanged();
                        setFooterVisible(false);
                        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(searchInput, 0);
                    } else {
                        setHistoryVisible(true);
                    }
                }
            }
        });
        clearButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        historyList.setOnItemClickListener(this);

        // initTabs also builds historyAdapter, which the text watcher above uses only once text
        // changes.
        initTabs();
    }

    private void initTabs() {
        tabButtons[0] = (Button) findViewById(R.id.tab1);
        tabButtons[0].setOnClickListener(clickListener);
        tabButtons[1] = (Button) findViewById(R.id.tab2);
        tabButtons[1].setOnClickListener(clickListener);
        tabButtons[2] = (Button) findViewById(R.id.tab3);
        tabButtons[2].setOnClickListener(clickListener);
        tabIndicator = (SimpleIndicator1) findViewById(R.id.tab_indicator);
        // The indicator is sized to the three buttons and starts on tab 0.
        tabIndicator.setTabCount(tabButtons.length);
        tabIndicator.setTextViewArray(tabButtons);
        tabIndicator.changeLoc(0);

        viewPager = (TabHostViewPager) findViewById(R.id.pager);
        // An offscreen limit equal to the tab count keeps every page's fragment attached while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(TAB_COUNT);
        fragments = new ArrayList<>();
        themeFragment = ForumSearchThemeListFragment.newInstance();
        communityFragment = ForumSearchCommunityListFragment.newInstance();
        userFragment = ForumSearchUserListFragment.newInstance();
        // The order of adds must match TAB_THEME, TAB_SHEQU and TAB_USER, because searchTab comes
        // from getCurrentItem and is compared with those constants.
        fragments.add(themeFragment);
        fragments.add(communityFragment);
        fragments.add(userFragment);

        // Swiping is turned off, so pages change only through the tab buttons.
        viewPager.setCanScroll(false);
        viewPager.setAdapter(new CarRankPagerAdapter(getChildFragmentManager(), fragments));
        viewPager.setOnPageChangeListener(this);
        resultEmptyView = findViewById(R.id.result_empty_view);

        // currentTab is 0 here, so the screen opens on the theme tab.
        selectTab(currentTab);

        setFooterVisible(false);

        historyModels = new ArrayList<>();
        // This replaces the empty list from the line above with the stored history.
        historyModels = CheyouSearchHistoryDao.getInstance().queryAll();
        historyAdapter = new SearchHistoryAdapter(historyModels);
        // The footer is added before setAdapter, which older ListView versions require.
        addHistoryFooter();
        historyList.setAdapter(historyAdapter);
        if (!CollectionUtils.isEmpty(historyModels)) {
            setHistoryVisible(false);
        } else {
            setHistoryVisible(true);
        }

        // Any change in scroll state hides the soft keyboard.
        historyList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                InputMethodManager im = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void addHistoryFooter() {
        View v = ResourceUtils.getInflater().inflate(R.layout.view_select_car_history_footer, null);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Clears the stored history and the shown list, then shows the empty view and
                // hides the footer.
                CheyouSearchHistoryDao.getInstance().clearAll();
                historyModels.clear();
                historyAdapter.notifyDataSetChanged();
                setHistoryVisible(true);
                setFooterVisible(false);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        historyList.addFooterView(v);
    }

    private void search(String keyword, int searchTab) {

        // History is saved before the isSearching check, so a keyword submitted during a running
        // search is still recorded but sends no request.
        CheyouSearchHistoryModel historyModel = new CheyouSearchHistoryModel();
        historyModel.setHistory(keyword);
        CheyouSearchHistoryDao.getInstance().insert(historyModel);
        if (isSearching) {
            return;
        }
        EventTracker.onEvent(mActivity, "shequ-searchpage-view");
        EasyProgressDialog.showProgress(mActivity, ResourceUtils.getString(R.string.alert_dialog_message));
        // The theme tab uses the shared searchCallback; the community and user requests build a
        // callback for each call.
        switch (searchTab) {
            case ForumSearchListFragment.TAB_THEME:
                EventTracker.onEvent(mActivity, "shequ-searchzhuti-click");
                CheyouHomeController.forumSerch(keyword, 1, searchCallback);
                break;
            case ForumSearchListFragment.TAB_SHEQU:
                EventTracker.onEvent(mActivity, "shequ-searchshequ-click");
                searchForum(keyword);
                break;
            case ForumSearchListFragment.TAB_USER:
                EventTracker.onEvent(mActivity, "shequ-searchyonghu-click");
                searchUser(keyword);
                break;
        }
        // Cleared only by onSearchResult or onSearchFailed.
        isSearching = true;
    }

    private void setHistoryMode(boolean isHistory) {
        // true shows historyFooter and hides both the empty view and the history list; false does
        // the reverse.
        if (isHistory) {
            setFooterVisible(true);
            setResultVisible(false);
        } else {
            setFooterVisible(false);
            setResultVisible(true);
        }
    }

    private void setResultVisible(boolean b) {
        resultEmptyView.setVisibility(b ? View.VISIBLE : View.GONE);
        // Both views share the same visibility here, whereas setHistoryVisible sets them opposite
        // to each other.
        historyList.setVisibility(b ?  View.VISIBLE : View.GONE);
    }

    private void setHistoryVisible(boolean b){
        resultEmptyView.setVisibility(b ? View.VISIBLE : View.GONE);
        // Passing true shows the empty view and hides the list; false shows the list.
        historyList.setVisibility(b ?  View.GONE : View.VISIBLE);
    }

    private void setFooterVisible(boolean b) {
        historyFooter.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // Button clicks also call selectTab, so a page change made by a click runs selectTab a
        // second time with the same position.
        selectTab(position);
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void selectTab(int position) {
        // The pager moves with animation first, then the buttons are restyled.
        moveToPage(position);
        updateTabButtons(position);

    }

    private void moveToPage(int position) {
        viewPager.setCurrentItem(position, true);
    }

    /**
     * 更新tab按钮的选中状态
     *
     * @param position 当前Item的索引
     */
    private void updateTabButtons(int position) {
        for (int i = 0; i < TAB_COUNT; i++) {
            // Exactly one button, the one at position, is marked selected and gets the checked
            // colour from the skin manager; the rest get the normal colour.
            tabButtons[i].setSelected(i == position);
            if (i == position) {
                tabButtons[i].setTextColor(SkinManager.getInstance().getColor(R.color.main_title_bar_tab_text_checked_color));
            } else {//未选中

                tabButtons[i].setTextColor(SkinManager.getInstance().getColor(R.color.main_title_bar_tab_text_normal_color));
            }
        }
    }


    public static ForumSearchTabFragment newInstance() {
        return new ForumSearchTabFragment();
    }

    private void searchForum(String keyword) {
        // Only page 1 is requested here; later pages are loaded by the community tab itself.
        CheyouHomeController.getSearchForumList(keyword, 1, PAGE_SIZE, new NetCallback(this) {
            @Override
            public void onSuccess(Object o) {
                handleSearch((CheyouHomeController.ShequParseCommunitySearch) o);
            }

            public void handleSearch(CheyouHomeController.ShequParseCommunitySearch search) {
                super.onSuccess(search);
                // A null parse result counts as a failure.
                if (search != null) {
                    // Passed in the community slot, so onSearchResult routes it by searchTab.
                    onSearchResult(null, search, null);
                } else {
                    onSearchFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                onSearchFailed();
            }
        });
    }

    private void searchUser(String keyword) {
        CheyouHomeController.getSearchUserList(keyword, 1, PAGE_SIZE, new NetCallback(this) {
            @Override
            public void onSuccess(Object o) {
                handleSearch((CheyouHomeController.ShequParseUserSearch) o);
            }

            public void handleSearch(CheyouHomeController.ShequParseUserSearch search) {
                super.onSuccess(search);
                if (search != null) {
                    // Passed in the user slot of onSearchResult.
                    onSearchResult(null, null, search);
                } else {
                    onSearchFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                onSearchFailed();
            }
        });
    }

    public void onSearchResult(CheyouParseModel.ParseShequSearch search, CheyouHomeController.ShequParseCommunitySearch communitySearch,
            CheyouHomeController.ShequParseUserSearch userSearch) {
        EasyProgressDialog.dismiss(this.mActivity);
        // The flag is cleared first, so a new search can be submitted even while the results are
        // being handed to the tabs.
        isSearching = false;
        // Every tab gets the keyword. A tab that compares it with its adapter's keyword, as the
        // community tab does, then loads by itself when shown.
        themeFragment.setKeyword(keyword);
        communityFragment.setKeyword(keyword);
        userFragment.setKeyword(keyword);
        hasResult = true;
        // All three are null only when the theme callback receives a null object; the chosen tab
        // then gets no pending page and a null list.
        if (search == null && communitySearch == null && userSearch == null) {
            if (searchTab == 0) {
                themeFragment.restoreState(keyword, search, null);
            } else if (searchTab == 1) {
                communityFragment.restoreState(keyword, communitySearch, null);
            } else if (searchTab == 2) {
                userFragment.restoreState(keyword, userSearch, null);
            }
        } else {
            if (searchTab == 0) {
                // Safe to dereference because the result's kind matches searchTab: search() picked
                // the request using the same searchTab.
                themeFragment.restoreState(keyword, search, search.list);
            } else if (searchTab == 1) {
                communityFragment.restoreState(keyword, communitySearch, communitySearch.list);
            } else if (searchTab == 2) {
                userFragment.restoreState(keyword, userSearch, userSearch.list);
            }
        }
        // Shows the history footer and hides the empty view and the history list.
        setHistoryMode(true);
    }

    public void onSearchFailed() {
        EasyProgressDialog.dismiss(this.mActivity);
        // Failure clears the flag and passes the keyword on, so a tab that compares keywords still
        // starts its own request when it becomes visible.
        isSearching = false;
        ToastUtil.show(ResourceUtils.getString(R.string.em_ucenter_net_exception));
        themeFragment.setKeyword(keyword);
        communityFragment.setKeyword(keyword);
        userFragment.setKeyword(keyword);
        setHistoryMode(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        EventTracker.onEvent( mActivity , "shequ-shouye-sshistory-click");
        CheyouSearchHistoryModel model = (CheyouSearchHistoryModel) historyAdapter.getItem(position);
        if (model != null) {
            if (!isSearching) {
                // As in the editor action, the tab and keyword are captured only when no search is
                // running.
                searchTab = viewPager.getCurrentItem();
                keyword = model.getHistory();
            }
            searchInput.setText(model.getHistory());
            // Puts the cursor at the end of the text. setText fires afterTextChanged, which for
            // non-empty text only shows the clear button.
            searchInput.setSelection(model.getHistory().length());
            search(model.getHistory(), searchTab);
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * Shared callback for theme searches; a null result is passed on as the all-null case of
     * onSearchResult.
     */
    private NetCallback<CheyouParseModel.ParseShequSearch> searchCallback = new NetCallback<CheyouParseModel.ParseShequSearch>() {
        @Override
        public void onSuccess(final CheyouParseModel.ParseShequSearch obj) {
            handleSearch(obj);
        }

        public void handleSearch(CheyouParseModel.ParseShequSearch obj) {
            onSearchResult(obj, null, null);
        }

        @Override
        public void onError(Throwable e) {
            // The base error handling runs before the search state is reset.
            super.onError(e);
            onSearchFailed();
        }
    };

    /**
     * Back closes the screen. Clear empties the input, which makes the text watcher reload
     * history. Each tab button records currentTab and selects its page.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            switch (v.getId()) {
                case R.id.back_button:
                    finish();
                    break;
                case R.id.clear:
                    searchInput.setText("");
                    break;
                case R.id.tab1: {
                    // The indicator moves only when the tab actually changes, but selectTab runs
                    // on every click.
                    if (currentTab != 0) {
                        currentTab = 0;
                        tabIndicator.changeLoc(currentTab);
                    }
                    selectTab(currentTab);
                }
                break;
                case R.id.tab2: {
                    if (currentTab != 1) {
                        currentTab = 1;
                        tabIndicator.changeLoc(currentTab);
                    }
                    selectTab(currentTab);
                }
                break;
                case R.id.tab3: {
                    if (currentTab != 2) {
                        currentTab = 2;
                        tabIndicator.changeLoc(currentTab);
                    }
                    selectTab(currentTab);
                }
                break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };


}

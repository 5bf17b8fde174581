/*
 * Builds the tab entries for the car model introduce pager; each entry pairs a type key and a
 * title with a fragment made through that fragment's newInstance. Switch methods match string keys
 * from IntroduceConstants, and an unknown key gives null. The list builders drop null entries
 * through addIfValid, so each list keeps its fixed order minus any entries that failed. Introduce
 * tabs start with their fragment marked not user visible until showTabFragment marks the chosen
 * one, while dealer and style sort tabs start visible. Two small index helpers clamp scroll
 * offsets.
 */
package com.ralvadex.carmodel.widget.introduce;

import presenter.StringUtils2;

import android.text.TextUtils;

import com.ralvadex.carmodel.bean.CarModelIntroduceHeadBean;
import com.ralvadex.carmodel.bean.summarize.SummarizeHeadSerialInfoBean;
import com.ralvadex.carmodel.view.fragment.CarDealerItemListFragment;
import com.ralvadex.carmodel.view.fragment.CarModelIntroduceBaseFragment;
import com.ralvadex.carmodel.view.fragment.CarModelIntroduceEvaluationFragment;
import com.ralvadex.carmodel.view.fragment.CarModelIntroduceQAFragment;
import com.ralvadex.carmodel.view.fragment.CarModelIntroduceReduceFragment;
import com.ralvadex.carmodel.view.fragment.CarModelIntroduceTabVideoFragment;
import com.ralvadex.carmodel.view.fragment.CarModelNewsIntroduceBookFragment;
import com.ralvadex.carmodel.view.fragment.CarModelPlatFormFragment;
import com.ralvadex.carmodel.view.fragment.CarModelSalesFragment;
import com.ralvadex.carmodel.view.fragment.CarModelShortVideoFragment;
import com.ralvadex.carmodel.view.fragment.CarModelSummarizeFragment;
import com.ralvadex.carmodel.view.fragment.CarStyleItemListFragment;
import com.ralvadex.carmodel.view.fragment.CarmodelIntroduceBuyFragment;
import com.ralvadex.carmodel.view.fragment.CarmodelIntroduceNewsTabFragment;

import java.util.ArrayList;
import java.util.List;

public class IntroduceTabBuilder {

    public static int DEFAULT_MAX_TABS = 30;

    /**
     * Takes the tab type from the label's id and the title from its title. The label must not be
     * null, and the result is null when the id matches no known tab type.
     */
    public IntroduceTabItem buildTabFromLabel(CarModelIntroduceHeadBean.TableBean.PageLabelsBean label, String serialId, SummarizeHeadSerialInfoBean serialInfo, String selectedType, boolean isVisible) {
        return buildTabByType(label.getId(), label.getTitle(), serialId, serialInfo, selectedType, isVisible);
    }

    /**
     * Runs the type through StringUtils2.safeString, matches it against the TAB_ keys and builds
     * that tab's fragment from serialId or serialInfo. Each result goes through createHiddenTab
     * with the given title, or a built-in default when the title is empty. Unknown types return
     * null. Example: type CarModel_Dealer with title "" gives a tab titled 经销商 holding a buy
     * fragment for serialId.
     */
    public IntroduceTabItem buildTabByType(String type, String title, String serialId, SummarizeHeadSerialInfoBean serialInfo, String selectedType, boolean isVisible) {
        switch (StringUtils2.safeString(type)) {
            case IntroduceConstants.TAB_SUMMARIZE:
                // serialInfo may be null in this case; each field then becomes an empty string
                // instead of being read.
                CarModelSummarizeFragment summarizeFragment = CarModelSummarizeFragment.newInstance(serialId,
                        serialInfo == null ? "" : StringUtils2.safeString(serialInfo.getMasterId() + ""),
                        serialInfo == null ? "" : StringUtils2.safeString(serialInfo.getSerialName()),
                        serialInfo == null ? "" : StringUtils2.safeString(serialInfo.getWhiteImg()));
                return createHiddenTab(type, textOrDefault(title, "综述"), summarizeFragment);

            case IntroduceConstants.TAB_DEALER:
                return createHiddenTab(type, textOrDefault(title, "经销商"), CarmodelIntroduceBuyFragment.newInstance(serialId));

            case IntroduceConstants.TAB_REDUCE_PRICE:
                CarModelIntroduceReduceFragment carModelIntroduceReduceFragment = CarModelIntroduceReduceFragment.newInstance(serialId,
                        serialInfo == null ? "" : StringUtils2.safeString(serialInfo.getSerialName()));
                return createHiddenTab(type, textOrDefault(title, "降价"), carModelIntroduceReduceFragment);

            case IntroduceConstants.TAB_SALES:
                return createHiddenTab(type, textOrDefault(title, "销售"), CarModelSalesFragment.newInstance(serialId));

            case IntroduceConstants.TAB_VIDEO:
                // The video, appraise and news detail cases, and the four cases below, pass
                // resolveTabFlag's result to newInstance. The summarize, dealer, reduce price and
                // sales cases take no such flag.
                CarModelIntroduceTabVideoFragment videoFragment = CarModelIntroduceTabVideoFragment.newInstance(serialId, resolveTabFlag(selectedType, type, isVisible));
                return createHiddenTab(type, textOrDefault(title, "视频"), videoFragment);

            case IntroduceConstants.TAB_APPRAISE:
                CarModelIntroduceEvaluationFragment evaluationFragment = CarModelIntroduceEvaluationFragment.newInstance(serialId,
                        serialInfo == null ? "" : StringUtils2.safeString(serialInfo.getSerialName()),
                        resolveTabFlag(selectedType, type, isVisible));
                return createHiddenTab(type, textOrDefault(title, "点评"), evaluationFragment);

            case IntroduceConstants.TAB_NEWS_DETAIL:
                CarmodelIntroduceNewsTabFragment newsTabFragment = CarmodelIntroduceNewsTabFragment.newInstance(serialId, resolveTabFlag(selectedType, type, isVisible));
                return createHiddenTab(type, textOrDefault(title, "详解"), newsTabFragment);

            case IntroduceConstants.TAB_QUESTION:
                // From here on the serial id comes from serialInfo, not the serialId argument, and
                // serialInfo is read without a null check. These four types therefore need a
                // non-null serialInfo.
                String serialIdStr = serialInfo.getSerialId() + "";
                CarModelIntroduceQAFragment carModelIntroduceQAFragment = CarModelIntroduceQAFragment.newInstance(serialIdStr, resolveTabFlag(selectedType, type, isVisible));
                return createHiddenTab(type, textOrDefault(title, "问答"), carModelIntroduceQAFragment);

            case IntroduceConstants.TAB_VIDEO_INSTRUCTION:
                CarModelNewsIntroduceBookFragment bookFragment = CarModelNewsIntroduceBookFragment.newInstance(serialInfo.getSerialId() + "", 0, resolveTabFlag(selectedType, type, isVisible));
                return createHiddenTab(type, textOrDefault(title, "视频说明书"), bookFragment);

            case IntroduceConstants.TAB_FORUM:
                CarModelPlatFormFragment platFormFragment = CarModelPlatFormFragment.newInstance(serialInfo.getSerialId() + "", resolveTabFlag(selectedType, type, isVisible));
                return createHiddenTab(type, textOrDefault(title, "论坛"), platFormFragment);

            case IntroduceConstants.TAB_SHORT_VIDEO:
                CarModelShortVideoFragment carModelShortVideoFragment = CarModelShortVideoFragment.newInstance(serialInfo.getSerialId() + "", resolveTabFlag(selectedType, type, isVisible));
                return createHiddenTab(type, textOrDefault(title, "小视频"), carModelShortVideoFragment);

            default:
                return null;
        }
    }

    // the currently selected tab never gets the flag; other tabs take isVisible
    private boolean resolveTabFlag(String selectedType, String tabType, boolean isVisible) {
        // equalsIgnoreCase returns false for a null selectedType, so in that case only isVisible
        // counts. Example: with selected "carmodel_video" and isVisible true, tab CarModel_Video
        // gives false, while tab CarModel_Appraise gives true.
        return !tabType.equalsIgnoreCase(selectedType) && isVisible;
    }

    /**
     * Passes an empty title, so every tab takes its default title. It also passes isVisible false,
     * so resolveTabFlag yields false for every type, whatever selectedType is.
     */
    public IntroduceTabItem buildTabForSerial(String type, String serialId, SummarizeHeadSerialInfoBean serialInfo, String selectedType) {
        return buildTabByType(type, "", serialId, serialInfo, selectedType, false);
    }

    /**
     * Builds up to five tabs in this fixed order: summarize, news detail, appraise, dealer, reduce
     * price. None of these five cases reads serialInfo without a null check, so a null serialInfo
     * is accepted here.
     */
    public List<IntroduceTabItem> buildSummarizeTabs(String serialId, SummarizeHeadSerialInfoBean serialInfo) {
        List<IntroduceTabItem> tabs = new ArrayList<>();
        addIfValid(buildTabForSerial(IntroduceConstants.TAB_SUMMARIZE, serialId, serialInfo, IntroduceConstants.TAB_SUMMARIZE), tabs);
        addIfValid(buildTabForSerial(IntroduceConstants.TAB_NEWS_DETAIL, serialId, serialInfo, IntroduceConstants.TAB_SUMMARIZE), tabs);
        addIfValid(buildTabForSerial(IntroduceConstants.TAB_APPRAISE, serialId, serialInfo, IntroduceConstants.TAB_SUMMARIZE), tabs);
        addIfValid(buildTabForSerial(IntroduceConstants.TAB_DEALER, serialId, serialInfo, IntroduceConstants.TAB_SUMMARIZE), tabs);
        addIfValid(buildTabForSerial(IntroduceConstants.TAB_REDUCE_PRICE, serialId, serialInfo, IntroduceConstants.TAB_SUMMARIZE), tabs);
        return tabs;
    }

    /**
     * Skips a null item or one without a fragment. Kept items are appended in call order, so
     * skipped tabs leave no gaps in the list.
     */
    private void addIfValid(IntroduceTabItem tabItem, List<IntroduceTabItem> tabs) {
        if (tabItem != null && tabItem.getFragment() != null) {
            tabs.add(tabItem);
        }
    }

    /**
     * Used by every introduce tab. The fragment is marked not user visible before it is stored; a
     * null fragment is stored as is, and addIfValid later rejects it.
     */
    private IntroduceTabItem createHiddenTab(String type, String title, CarModelIntroduceBaseFragment fragment) {
        IntroduceTabItem tabItem = new IntroduceTabItem();
        if (fragment != null) {
            fragment.setUserVisible(false);
        }
        tabItem.setFragment(fragment);
        tabItem.setType(type);
        tabItem.setTitle(title);
        return tabItem;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. A blank string such as " " is not empty,
     * so it is kept.
     */
    private String textOrDefault(String text, String defaultText) {
        return TextUtils.isEmpty(text) ? defaultText : text;
    }

    /**
     * Three dealer list tabs, in the order recommend, reduce price, nearest. The titles passed
     * here are non-empty, so buildSortTab's own defaults 价格最低 and 距离最近 appear only when it is
     * called directly with an empty title.
     */
    public List<IntroduceTabItem> buildSortTabs(String serialId, String carId, String cityName) {
        List<IntroduceTabItem> tabs = new ArrayList<>();
        addIfValid(buildSortTab(IntroduceConstants.SORT_RECOMMEND, "推荐", serialId, carId, cityName), tabs);
        addIfValid(buildSortTab(IntroduceConstants.SORT_REDUCE_PRICE, "降价最多", serialId, carId, cityName), tabs);
        addIfValid(buildSortTab(IntroduceConstants.SORT_NEAREST, "附近", serialId, carId, cityName), tabs);
        return tabs;
    }

    /**
     * Every known sort type builds a CarDealerItemListFragment with the type itself as the first
     * argument; only the default title differs. Unknown types return null.
     */
    public IntroduceTabItem buildSortTab(String type, String title, String serialId, String carId, String cityName) {
        switch (StringUtils2.safeString(type)) {
            case IntroduceConstants.SORT_RECOMMEND:
                CarDealerItemListFragment recommendFragment = CarDealerItemListFragment.newInstance(type, serialId, carId, cityName);
                return createVisibleTab(type, textOrDefault(title, "推荐"), recommendFragment);
            case IntroduceConstants.SORT_REDUCE_PRICE:
                CarDealerItemListFragment reduceFragment = CarDealerItemListFragment.newInstance(type, serialId, carId, cityName);
                return createVisibleTab(type, textOrDefault(title, "价格最低"), reduceFragment);
            case IntroduceConstants.SORT_NEAREST:
                CarDealerItemListFragment nearestFragment = CarDealerItemListFragment.newInstance(type, serialId, carId, cityName);
                return createVisibleTab(type, textOrDefault(title, "距离最近"), nearestFragment);
            default:
                return null;
        }
    }

    /**
     * Same as createHiddenTab, except the fragment is marked user visible at once, so every sort
     * tab starts visible.
     */
    private IntroduceTabItem createVisibleTab(String type, String title, CarModelIntroduceBaseFragment fragment) {
        IntroduceTabItem tabItem = new IntroduceTabItem();
        if (fragment != null) {
            fragment.setUserVisible(true);
        }
        tabItem.setFragment(fragment);
        tabItem.setType(type);
        tabItem.setTitle(title);
        return tabItem;
    }

    /**
     * Only the recommend tab gets the OnFirstDealerListener. The other two are built with null,
     * and buildStyleTab ignores the listener for those types anyway.
     */
    public List<IntroduceTabItem> buildStyleTabs(String serialId, String carId, int from, CarStyleItemListFragment.OnFirstDealerListener listener) {
        List<IntroduceTabItem> tabs = new ArrayList<>();
        addIfValid(buildStyleTab(IntroduceConstants.SORT_RECOMMEND, "推荐", serialId, carId, from, listener), tabs);
        addIfValid(buildStyleTab(IntroduceConstants.SORT_REDUCE_PRICE, "降价最多", serialId, carId, from, null), tabs);
        addIfValid(buildStyleTab(IntroduceConstants.SORT_NEAREST, "附近", serialId, carId, from, null), tabs);
        return tabs;
    }

    public IntroduceTabItem buildStyleTab(String type, String title, String serialId, String carId, int from, CarStyleItemListFragment.OnFirstDealerListener listener) {
        switch (StringUtils2.safeString(type)) {
            case IntroduceConstants.SORT_RECOMMEND:
                CarStyleItemListFragment recommendFragment = CarStyleItemListFragment.newInstance(type, serialId, carId, from);
                // setListener is called on the recommend fragment even when listener is null.
                recommendFragment.setListener(listener);
                return createStyleTab(type, textOrDefault(title, "推荐"), recommendFragment);
            case IntroduceConstants.SORT_REDUCE_PRICE:
                CarStyleItemListFragment reduceFragment = CarStyleItemListFragment.newInstance(type, serialId, carId, from);
                return createStyleTab(type, textOrDefault(title, "价格最低"), reduceFragment);
            case IntroduceConstants.SORT_NEAREST:
                CarStyleItemListFragment nearestFragment = CarStyleItemListFragment.newInstance(type, serialId, carId, from);
                return createStyleTab(type, textOrDefault(title, "距离最近"), nearestFragment);
            default:
                return null;
        }
    }

    /**
     * Same steps as createVisibleTab: the style fragment starts user visible.
     */
    private IntroduceTabItem createStyleTab(String type, String title, CarModelIntroduceBaseFragment fragment) {
        IntroduceTabItem tabItem = new IntroduceTabItem();
        if (fragment != null) {
            fragment.setUserVisible(true);
        }
        tabItem.setFragment(fragment);
        tabItem.setType(type);
        tabItem.setTitle(title);
        return tabItem;
    }

    /**
     * Returns titles in tab order, one per entry, so index i of the result names tabs.get(i). tabs
     * must not be null.
     */
    public List<String> collectTitles(List<IntroduceTabItem> tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            titles.add(tabs.get(i).getTitle());
        }
        return titles;
    }

    /**
     * Marks only the fragment at position as user visible; it never clears the flag on other tabs.
     * Null or empty lists, and a position at or past the end, are ignored. position must not be
     * negative.
     */
    public void showTabFragment(int position, List<IntroduceTabItem> tabs) {
        if (tabs == null || tabs.size() <= 0 || tabs.size() <= position) {
            return;
        }
        IntroduceTabItem tabItem = tabs.get(position);
        CarModelIntroduceBaseFragment fragment = tabItem.getFragment();
        if (fragment != null) {
            fragment.setUserVisible(true);
        }
    }

    // selectedIndex minus the positive part of dy, never below 0
    public int subtractOffset(int dy, int selectedIndex) {
        // Example: dy 3 with index 5 gives 2; dy -4 counts as 0 and gives 5; dy 7 gives -2, which
        // is clamped to 0.
        int safeDy = dy > 0 ? dy : 0;
        int result = selectedIndex - safeDy;
        return result > 0 ? result : 0;
    }

    // selectedIndex plus the positive part of safeDy plus one, capped at firstIndex
    public int clampIndex(int safeDy, int selectedIndex, int firstIndex) {
        // Example: safeDy 2 with selectedIndex 3 gives 6. With firstIndex 10 it stays 6; with
        // firstIndex 5 it becomes 5; with firstIndex 6 it stays 6, because the test is strictly
        // greater.
        int result = selectedIndex + (safeDy > 0 ? safeDy : 0);
        result = result + 1;
        return result - firstIndex > 0 ? firstIndex : result;
    }
}

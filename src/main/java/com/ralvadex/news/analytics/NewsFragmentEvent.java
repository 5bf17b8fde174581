package com.ralvadex.news.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * The analytics names of the home page's tab fragments, looked up by the fragment's simple class
 * name: getTabValueByKey gives the tab's name, getValueByKey the page title (ptitle). A fragment
 * with no entry gives "", and the callers then use their own fallback.
 */
public class NewsFragmentEvent {

    private static final Map<String, String> TAB_NAMES = new HashMap<>();
    private static final Map<String, String> PAGE_NAMES = new HashMap<>();

    static {
        TAB_NAMES.put("TabRecommendFragment", AnalyticsEventKeys.recommendTab);
        TAB_NAMES.put("TabVideoFragment", AnalyticsEventKeys.videoTab);
        TAB_NAMES.put("TabNewCarFragment", AnalyticsEventKeys.newCarTab);
        TAB_NAMES.put("TabOriginalFragment", AnalyticsEventKeys.originalTab);
        TAB_NAMES.put("TabDraroNoFragment", AnalyticsEventKeys.draronoHaoTab);
        TAB_NAMES.put("TabNewEnergyFragment", AnalyticsEventKeys.newEnergyTab);
        TAB_NAMES.put("AutoShowFragment", AnalyticsEventKeys.stationTab);
        TAB_NAMES.put("TabCityFragment", AnalyticsEventKeys.homeRegionTab);
        TAB_NAMES.put("TabFocusFragment", AnalyticsEventKeys.homeFollowTab);
        TAB_NAMES.put("TabBusinessFragment", AnalyticsEventKeys.homeTargetTab);
        TAB_NAMES.put("TabQualityArticleFragment", "shouyejingpintab");

        PAGE_NAMES.put("TabNewCarFragment", AnalyticsEventKeys.newCarPage);
        PAGE_NAMES.put("TabCityFragment", AnalyticsEventKeys.homeRegionPage);
        PAGE_NAMES.put("TabBusinessFragment", AnalyticsEventKeys.homeTargetPage);
        PAGE_NAMES.put("TabFocusFragment", "shouyeguanzhuye");
        PAGE_NAMES.put("TabQualityArticleFragment", "shouyejingpinye");
        PAGE_NAMES.put("NewsWebViewFragment", "shouyechezhanye");
        PAGE_NAMES.put("TabNewListAutoShowFragment", "xinchezhanzhuantiye");
    }

    public static String getTabValueByKey(String key) {
        String value = key == null ? null : TAB_NAMES.get(key);
        return value == null ? "" : value;
    }

    public static String getValueByKey(String key) {
        String value = key == null ? null : PAGE_NAMES.get(key);
        return value == null ? "" : value;
    }
}

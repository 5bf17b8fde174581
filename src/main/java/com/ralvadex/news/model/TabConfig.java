package com.ralvadex.news.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvadex.libcommon.tools.AppUtils;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.untils.NewsPageState;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import presenter.CityLocator;
import presenter.HomePresenter;
import presenter.NewsPrefs;

/**
 * The rules for the news home page's tabs: the locally kept layout, the city tab (id 10), which
 * shows only for the cities the server lists, and how a new server list is combined with the
 * user's own order. An instance carries a tab layout as one Serializable extra (newHometabs).
 */
public class TabConfig implements Serializable {

    private static final String KEY_LOCAL_TABS = "news_index_local_tabs";
    private static final String KEY_VERSION_FIRST = "news_index_tabs_version";
    private static final int CITY_TAB_ID = 10;

    public HomeTabs newHometabs;

    /**
     * The tab layout kept on the device; never null (empty lists when nothing is kept).
     */
    public static HomeTabs getLocalCacheTab() {
        HomeTabs homeTabs = null;
        try {
            String json = NewsPrefs.getString(KEY_LOCAL_TABS, "");
            if (!TextUtils.isEmpty(json)) {
                homeTabs = new Gson().fromJson(json, HomeTabs.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (homeTabs == null) {
            homeTabs = new HomeTabs();
        }
        if (homeTabs.tabs == null) {
            homeTabs.tabs = new ArrayList<>();
        }
        if (homeTabs.otherTabs == null) {
            homeTabs.otherTabs = new ArrayList<>();
        }
        return homeTabs;
    }

    public static void setLocalCacheTab(HomeTabs homeTabs) {
        if (homeTabs == null) {
            return;
        }
        try {
            NewsPrefs.putString(KEY_LOCAL_TABS, new Gson().toJson(homeTabs));
            NewsPrefs.clearAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps these lists as the local layout, without tabs repeated between them.
     */
    public static void mergeTabList(HomeTabs homeTabs) {
        if (homeTabs == null) {
            return;
        }
        List<TabBean> tabs = homeTabs.tabs == null ? new ArrayList<TabBean>() : new ArrayList<>(homeTabs.tabs);
        List<TabBean> otherTabs = homeTabs.otherTabs == null ? new ArrayList<TabBean>() : new ArrayList<>(homeTabs.otherTabs);
        removeDuplicates(tabs, otherTabs);
        setLocalCacheTab(new HomeTabs(tabs, otherTabs, homeTabs.cityIds, homeTabs.cover));
    }

    /**
     * The cities that have a city tab, as saved by HomePresenter.saveCityIds.
     */
    public static List<String> getCacheCityIds() {
        List<String> cityIds = null;
        try {
            String json = NewsPrefs.getString(HomePresenter.KEY_NEWS_INDEX_CITY_IDS, "");
            if (!TextUtils.isEmpty(json)) {
                cityIds = new Gson().fromJson(json, new TypeToken<List<String>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cityIds == null ? new ArrayList<String>() : cityIds;
    }

    /**
     * Remembers where the city tab stands: its index among the shown tabs, or among the other
     * tabs. When neither list holds it, the last position is kept so the tab can come back there.
     */
    public static void saveCityPos(List<TabBean> tabs, List<TabBean> otherTabs) {
        int index = indexOfCity(tabs);
        if (index > -1) {
            NewsPageState.getInstance().setScrollState(true, index);
            return;
        }
        index = indexOfCity(otherTabs);
        if (index > -1) {
            NewsPageState.getInstance().setScrollState(false, index);
        }
    }

    /**
     * The city tab stays, named after the chosen city, only when that city is one of cityIds;
     * otherwise it is removed.
     */
    public static void processCity(List<TabBean> tabs, List<String> cityIds) {
        if (tabs == null) {
            return;
        }
        String cityId = CityLocator.getCityId();
        boolean hasCity = cityIds != null && cityId != null && cityIds.contains(cityId);
        for (Iterator<TabBean> iterator = tabs.iterator(); iterator.hasNext(); ) {
            TabBean tab = iterator.next();
            if (tab == null) {
                iterator.remove();
            } else if (tab.getId() == CITY_TAB_ID) {
                if (hasCity) {
                    tab.name = CityLocator.getCityName();
                } else {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Removes repeats: a tab appears once in tabs, and not at all in otherTabs when tabs has it.
     */
    public static void removeDuplicates(List<TabBean> tabs, List<TabBean> otherTabs) {
        List<TabBean> seen = new ArrayList<>();
        removeSeen(tabs, seen);
        removeSeen(otherTabs, seen);
    }

    private static void removeSeen(List<TabBean> list, List<TabBean> seen) {
        if (list == null) {
            return;
        }
        for (Iterator<TabBean> iterator = list.iterator(); iterator.hasNext(); ) {
            TabBean tab = iterator.next();
            if (tab == null || seen.contains(tab)) {
                iterator.remove();
            } else {
                seen.add(tab);
            }
        }
    }

    /**
     * Higher weights first; tabs of the same weight keep their order.
     */
    public static void sortWithWeight(List<TabBean> tabs) {
        if (CollectionUtils.isEmpty(tabs)) {
            return;
        }
        Collections.sort(tabs, new Comparator<TabBean>() {
            @Override
            public int compare(TabBean o1, TabBean o2) {
                return weightOf(o2) - weightOf(o1);
            }
        });
    }

    private static int weightOf(TabBean tab) {
        try {
            return tab.weight == null ? 0 : Integer.parseInt(tab.weight.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * True when the server's lists, after the city rule, are the shown lists in the same order.
     */
    public static boolean isTabOrderEqualsWithProcessCity(List<TabBean> tabs, List<TabBean> otherTabs, HomeTabs newTabs) {
        List<TabBean> newList = processedCopy(newTabs.tabs, newTabs.cityIds);
        List<TabBean> newOther = processedCopy(newTabs.otherTabs, newTabs.cityIds);
        return sameOrder(tabs, newList) && sameOrder(otherTabs, newOther);
    }

    /**
     * True when the server offers, after the city rule, the same tabs as are known now, whatever
     * their order and side.
     */
    public static boolean isTabEqualsWithProcessCity(List<TabBean> tabs, List<TabBean> otherTabs, HomeTabs newTabs) {
        List<TabBean> known = new ArrayList<>();
        addAll(known, tabs);
        addAll(known, otherTabs);
        List<TabBean> offered = processedCopy(newTabs.tabs, newTabs.cityIds);
        addAll(offered, processedCopy(newTabs.otherTabs, newTabs.cityIds));
        return known.size() == offered.size() && known.containsAll(offered) && offered.containsAll(known);
    }

    /**
     * Combines the server's lists with the user's: the user's tabs that the server still offers
     * keep their order and side (with the server's data); tabs new to the user go where the
     * server puts them, after the kept ones.
     */
    public static HomeTabs filterData(List<TabBean> tabs, List<TabBean> otherTabs, HomeTabs newTabs) {
        List<TabBean> offered = new ArrayList<>();
        addAll(offered, newTabs.tabs);
        addAll(offered, newTabs.otherTabs);
        List<TabBean> resultTabs = new ArrayList<>();
        List<TabBean> resultOther = new ArrayList<>();
        keepOffered(tabs, offered, resultTabs);
        keepOffered(otherTabs, offered, resultOther);
        if (newTabs.tabs != null) {
            for (TabBean tab : newTabs.tabs) {
                if (tab != null && !resultTabs.contains(tab) && !resultOther.contains(tab)) {
                    resultTabs.add(tab);
                }
            }
        }
        if (newTabs.otherTabs != null) {
            for (TabBean tab : newTabs.otherTabs) {
                if (tab != null && !resultTabs.contains(tab) && !resultOther.contains(tab)) {
                    resultOther.add(tab);
                }
            }
        }
        return new HomeTabs(resultTabs, resultOther, newTabs.cityIds, newTabs.cover);
    }

    private static void keepOffered(List<TabBean> current, List<TabBean> offered, List<TabBean> result) {
        if (current == null) {
            return;
        }
        for (TabBean tab : current) {
            int index = offered.indexOf(tab);
            if (index > -1) {
                result.add(offered.get(index));
            } else if (tab != null && tab.getId() == CITY_TAB_ID) {
                result.add(tab);
            }
        }
    }

    /**
     * True the first time this app version shows the tabs (until setCurrentVersionFirst).
     */
    public static boolean isCurrentVersionFirst(Context context) {
        return NewsPrefs.getInt(KEY_VERSION_FIRST, 0) != AppUtils.getVersionCode(context);
    }

    public static void setCurrentVersionFirst(Context context) {
        NewsPrefs.putInt(KEY_VERSION_FIRST, AppUtils.getVersionCode(context));
        NewsPrefs.clearAll();
    }

    /**
     * A copy made by serialization, so later changes to the tabs do not reach it.
     */
    @SuppressWarnings("unchecked")
    public static List<TabBean> deepCopy(List<TabBean> tabs) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(new ArrayList<>(tabs));
        out.close();
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        return (List<TabBean>) in.readObject();
    }

    private static List<TabBean> processedCopy(List<TabBean> tabs, List<String> cityIds) {
        List<TabBean> copy = new ArrayList<>();
        addAll(copy, tabs);
        processCity(copy, cityIds);
        return copy;
    }

    private static void addAll(List<TabBean> target, List<TabBean> tabs) {
        if (tabs != null) {
            target.addAll(tabs);
        }
    }

    private static boolean sameOrder(List<TabBean> a, List<TabBean> b) {
        int sizeA = a == null ? 0 : a.size();
        int sizeB = b == null ? 0 : b.size();
        if (sizeA != sizeB) {
            return false;
        }
        for (int i = 0; i < sizeA; i++) {
            TabBean x = a.get(i);
            TabBean y = b.get(i);
            if (x == null ? y != null : !x.equals(y) || !TextUtils.equals(x.name, y.name)) {
                return false;
            }
        }
        return true;
    }

    private static int indexOfCity(List<TabBean> tabs) {
        if (tabs != null) {
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i) != null && tabs.get(i).getId() == CITY_TAB_ID) {
                    return i;
                }
            }
        }
        return -1;
    }
}

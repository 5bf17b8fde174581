package com.ralvadex.news.untils;

import android.util.SparseArray;

import com.drarono.ssp.ad.bean.AdBean;
import com.ralvadex.news.net.AdSDKManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad positions of a page and the ads that came for them. A page registers its positions (all
 * together, or in groups by a type of its own), requests them in one call, and splits the ads it
 * gets back by position group. insertAds and fillPositions put each ad into a list at its
 * position's index (AdSDKManager.Position.getIndex, counted from 1), wrapped in an item of the
 * list's class whose public "adBean" field holds the ad.
 */
public class AdPositionManager {

    private final List<AdSDKManager.Position> positions = new ArrayList<>();
    private final SparseArray<AdSDKManager.Position[]> typedPositions = new SparseArray<>();
    private List<AdBean> ads = new ArrayList<>();

    public void addPositions(AdSDKManager.Position... added) {
        if (added != null) {
            Collections.addAll(positions, added);
        }
    }

    public AdSDKManager.Position[] getPositions() {
        return positions.toArray(new AdSDKManager.Position[0]);
    }

    /** Registers a group of positions under a type; the positions are added to all as well. */
    public void putPositions(int type, AdSDKManager.Position... group) {
        typedPositions.put(type, group);
        addPositions(group);
    }

    public AdSDKManager.Position[] getAllPositions() {
        return getPositions();
    }

    public void setAds(List<AdBean> ads) {
        this.ads = ads == null ? new ArrayList<AdBean>() : ads;
    }

    /** The stored ads of the positions of one type. */
    public List<AdBean> getAds(int type) {
        return filterAds(typedPositions.get(type), ads);
    }

    /** Each position's pid mapped to its index in its list (counted from 1). */
    public Map<Integer, Integer> getPidToIndexMap(AdSDKManager.Position... group) {
        Map<Integer, Integer> map = new HashMap<>();
        if (group != null) {
            for (AdSDKManager.Position position : group) {
                map.put(position.getPid(), position.getIndex());
            }
        }
        return map;
    }

    /** The ads whose pid is one of the positions', in the order of the positions. */
    public List<AdBean> filterAds(AdSDKManager.Position[] group, List<AdBean> adList) {
        List<AdBean> result = new ArrayList<>();
        if (group == null || adList == null) {
            return result;
        }
        for (AdSDKManager.Position position : group) {
            AdBean ad = findAd(adList, position);
            if (ad != null) {
                result.add(ad);
            }
        }
        return result;
    }

    /**
     * Inserts each position's ad at the position's index; an ad whose index lies beyond the list's
     * end is left out, so no ad lands at the tail.
     */
    public static <T> void insertAds(List<AdBean> adList, List list, Class<T> itemClass, AdSDKManager.Position... group) {
        put(adList, list, itemClass, group, false);
    }

    /**
     * As insertAds, but an ad whose index lies beyond the list's end is added at the end.
     */
    public static <T> void fillPositions(List<AdBean> adList, List list, Class<T> itemClass, AdSDKManager.Position... group) {
        put(adList, list, itemClass, group, true);
    }

    @SuppressWarnings("unchecked")
    private static <T> void put(List<AdBean> adList, List list, Class<T> itemClass, AdSDKManager.Position[] group, boolean append) {
        if (adList == null || adList.isEmpty() || list == null || group == null) {
            return;
        }
        for (AdSDKManager.Position position : group) {
            AdBean ad = findAd(adList, position);
            if (ad == null) {
                continue;
            }
            int index = Math.max(0, position.getIndex() - 1);
            if (index >= list.size()) {
                if (!append) {
                    continue;
                }
                index = list.size();
            }
            T item = wrap(ad, itemClass);
            if (item != null) {
                list.add(index, item);
            }
        }
    }

    private static AdBean findAd(List<AdBean> adList, AdSDKManager.Position position) {
        if (position == null) {
            return null;
        }
        for (AdBean ad : adList) {
            if (ad != null && ad.getPid() == position.getPid()) {
                return ad;
            }
        }
        return null;
    }

    private static <T> T wrap(AdBean ad, Class<T> itemClass) {
        try {
            T item = itemClass.newInstance();
            Field field = itemClass.getField("adBean");
            field.set(item, ad);
            return item;
        } catch (Exception e) {
            return null;
        }
    }
}

/*
 * Builds a new news list with ad placeholder items inserted at configured indexes, and leaves the
 * input list unchanged. Each ad of an allowed type is matched by pid against every position entry.
 * Each match inserts a News whose only field set here is adBean. The two methods differ only in
 * the position type they accept and in how they check that it is empty.
 */
package com.ralvadex.news.untils;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.News;
import com.ralvadex.news.net.AdSDKManager;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.ArrayList;
import java.util.List;

public class NewsAdInserter {
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_50 = 50;
    /**
     * Ads whose type is not in this list are dropped without being inserted.
     */
    private static final int[] ALLOWED_TYPES = {TYPE_0, TYPE_1, TYPE_2, TYPE_3, TYPE_50};

    private static boolean isAllowedType(int type) {
        for (int allowedType : ALLOWED_TYPES) {
            if (allowedType == type) {
                return true;
            }
        }
        return false;
    }

    public static List<News> insertAdsByModel(List<News> newsList,
            List<AdBean> adBeans, AdSDKManager.PositionModel[] positions) {
        // The copy means callers keep their original list, and the inserts can shift items without
        // touching it.
        List<News> results = new ArrayList<>(newsList);
        if (CollectionUtils.isEmpty(adBeans) || positions == null) {
            return results;
        }
        for (AdBean adBean : adBeans) {
            if (isAllowedType(adBean.getType())) {
                for (AdSDKManager.PositionModel position : positions) {
                    // Every position entry with a matching pid causes an insert, so one ad can
                    // appear at several indexes.
                    if (position.getPid() == adBean.getPid()) {
                        int index = position.getIndex();
                        // The bound is checked against the list as it grows, and index must be
                        // less than the size, so an ad can never be appended at the end. Earlier
                        // inserts shift later ones. For example, with five news items, an ad at
                        // index 2 and then one at index 4 give n0 n1 A n2 B n3 n4.
                        if (results.size() > index && index >= 0) {
                            News news = new News();
                            news.adBean = adBean;
                            results.add(index, news);
                        }
                    }
                }
            }
        }
        return results;
    }

    public static List<News> insertAdsByPosition(List<News> newsList, List<AdBean> adBeans,
            AdSDKManager.Position[] positions) {
        List<News> results = new ArrayList<>(newsList);
        // Returns the unchanged copy when there are no ads or the position array is null or empty.
        if (CollectionUtils.isEmpty(adBeans) || CollectionUtils.isEmpty(positions)) {
            return results;
        }
        for (AdBean adBean : adBeans) {
            if (isAllowedType(adBean.getType())) {
                for (AdSDKManager.Position position : positions) {
                    if (position.getPid() == adBean.getPid()) {
                        int index = position.getIndex();
                        if (results.size() > index && index >= 0) {
                            News news = new News();
                            news.adBean = adBean;
                            results.add(index, news);
                        }
                    }
                }
            }
        }
        return results;
    }
}

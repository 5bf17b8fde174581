/*
 * Keeps a per-user history of viewed used cars, persisted as JSON in CacheManager under
 * FOOTPRINT_KEY plus the user id. The history is loaded lazily into footprints on the first add or
 * read and reused until clear() drops it. The next call then reloads from the cache for whichever
 * user id AccountRouter reports at that moment.
 */
package com.ralvadex.taoche.utils;

import android.text.TextUtils;

import com.ralvadex.libcommon.tools.CacheManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;

import java.lang.reflect.Type;
import java.util.LinkedList;

@NBSInstrumented
public class FootprintManager {
    private static final String FOOTPRINT_KEY_NAME = "FOOTPRINT_KEY";

    private FootprintManager() {
    }

    /**
     * Holder-class idiom: the JVM creates INSTANCE on the first getInstance() call, and class
     * initialization guards against creating it twice.
     */
    private static class InstanceHolder {
        private static final FootprintManager INSTANCE = new FootprintManager();
    }

    public static FootprintManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Null until loadIfNeeded runs and again after clear(), so every reader must go through
     * loadIfNeeded first.
     */
    BoundedHistory<TaoCheUsedCarListBean> footprints;

    public void addFootprint(String ucarId, String carName, String displayPrice, String coverUrl, String source) {
        // Views made while logged out are dropped, and the four display fields are mandatory; only
        // source may be null, and it goes through orEmpty.
        if (!AccountRouter.isLoggedIn()) {
            return;
        }

        if (TextUtils.isEmpty(ucarId)) {
            return;
        }

        if (TextUtils.isEmpty(carName)) {
            return;
        }
        if (TextUtils.isEmpty(displayPrice)) {
            return;
        }
        if (TextUtils.isEmpty(coverUrl)) {
            return;
        }
        TaoCheUsedCarListBean page = new TaoCheUsedCarListBean();
        page.uCarId = ucarId;
        page.carName = carName;
        page.displayPrice = displayPrice;
        page.coverUrl = coverUrl;
        page.source = TextUtil.orEmpty(source);
        loadIfNeeded();
        // An entry that contains() matches is removed before add, so a revisited car is
        // re-inserted rather than stored twice; the whole history is then rewritten to the cache
        // on every successful call.
        if (footprints.contains(page)) {
            footprints.remove(page);
        }
        footprints.add(page);
    
        Gson gson = new Gson();
        CacheManager.getInstance().putString(FOOTPRINT_KEY_NAME + AccountRouter.getUserId(),
                NBSGsonInstrumentation.toJson(gson, footprints));
    }

    public LinkedList<TaoCheUsedCarListBean> getFootprints() {
        loadIfNeeded();
        return footprints.getItems();
    }

    public String getLatestCarId() {
        LinkedList<TaoCheUsedCarListBean> footprints = getFootprints();
        // Takes element 0 of the list and returns "" when the history is empty or that element is
        // null.
        if (footprints != null && footprints.size() > 0) {
            TaoCheUsedCarListBean footprint = footprints.get(0);
            if (footprint != null) {
                return TextUtil.orEmpty(footprint.uCarId);
            }
        }
        return "";
    }

    public void clear() {
        footprints = null;
    }

    private void loadIfNeeded() {
        if (footprints == null) {
            String page = CacheManager.getInstance().getString(FOOTPRINT_KEY_NAME + AccountRouter.getUserId(), "");
            Gson gson = new Gson();
            Type listType = new TypeToken<BoundedHistory<TaoCheUsedCarListBean>>() {
            }.getType();
            footprints = NBSGsonInstrumentation.fromJson(gson, page, listType);
            // When the parse yields null, as when nothing has been cached for this user, a new
            // BoundedHistory constructed with 40 is used instead.
            if (footprints == null) {
                footprints = new BoundedHistory<>(40);
            }
        }
    }
}

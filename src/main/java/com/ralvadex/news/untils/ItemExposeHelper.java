/*
 * Reports ad exposures for items shown in a RecyclerView, at most once each time an item enters
 * the visible range. The exposedPositions map records, for each adapter position, whether its
 * exposure has already been sent while it stayed in view. exposeVisibleAds handles News items that
 * carry an ad, and playCarModelAnimations hands car model item views their own exposure tracking;
 * both mark positions they handle, then set the flag to false for positions that left the visible
 * range, so an item that scrolls back in is reported again. reportExposedAds and
 * resumeCarModelAnimations re-send for recorded positions that are still visible, and reset tells
 * the views to clear their records before emptying the map. Each public method catches and prints
 * any exception rather than passing it to the caller.
 */
package com.ralvadex.news.untils;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.adapter.BaseNewsAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.NewsCarModelData;
import com.ralvadex.news.net.AdSDKManager;
import com.ralvadex.news.widget.item.ItemViewTempCarModel;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ItemExposeHelper {

    /**
     * Chooses which analytics event reportAdExpose sends alongside the ad exposure.
     */
    public enum ExposeType {
        NEWS, CAR_MODEL
    }

    private RecyclerView recyclerView;
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Boolean> exposedPositions = new HashMap<>();
    private ExposeType exposeType;

    public ItemExposeHelper(RecyclerView recyclerView, ExposeType exposeType) {
        this.recyclerView = recyclerView;
        this.exposeType = exposeType;
    }

    public void exposeVisibleAds(List newsList) {
        try {
            if (recyclerView == null) {
                return;
            }
            // The returned array holds the first and last visible positions, and the loop treats
            // the range as inclusive.
            int[] visiblePositions = RecyclerViewPositions
                    .getVisiblePositions(recyclerView.getLayoutManager());
            int startPosition = visiblePositions[0];
            int endPosition = visiblePositions[1];
            for (int i = startPosition; i <= endPosition; i++) {
                // Positions outside the given list are skipped, so a visible range that runs past
                // the data does no harm.
                if (CollectionUtils.isEmpty(newsList) || i < 0 || i >= newsList.size()) {
                    continue;
                }
                Object item = newsList.get(i);
                if (item instanceof INewsData) {
                    INewsData tmp = (INewsData) item;
                    if (tmp instanceof News) {
                        News news = (News) tmp;
                        if (news.adBean != null) {
                            // Reports only when the position is new or was marked off-screen. For
                            // example, position 3 is reported and marked true; the next call skips
                            // it while it stays visible; once it scrolls away it becomes false,
                            // and it is reported again when it returns.
                            if (!exposedPositions.containsKey(i)
                                    || !exposedPositions.get(i)) {
                                reportAdExpose(news.adBean);
                                exposedPositions.put(i, true);
                            }
                        }
                    }
                }
            }
            // Setting a new value for a key that already exists is not a structural change, so
            // updating the map while iterating its keySet does not throw
            // ConcurrentModificationException.
            for (Integer position : exposedPositions.keySet()) {
                if (!isPositionVisible(position)) {
                    exposedPositions.put(position, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both modes send the exposure through AdManager and then an analytics event with the ad's
     * creative id and ad info; the car model event also sets a page and module. If exposeType is
     * null, nothing is sent.
     */
    private void reportAdExpose(AdBean adBean) {
        if (exposeType == ExposeType.NEWS) {
            AdManager.getInstance().sendExposure(adBean);
            AnalyticsTracker.getInstance()
                    .setCreativeId(adBean == null ? "" : adBean.getCreativeId())
                    .setEventId("ad_xinxiliu")
                    .setLabel("ad_xinxiliu").setExtra(AdSDKManager.getAdInfo(adBean)).send();
        } else if (exposeType == ExposeType.CAR_MODEL) {
            AdManager.getInstance().sendExposure(adBean);
            AnalyticsTracker.getInstance()
                    .setPage("chexing1")
                    .setModule("car_model")
                    .setCreativeId(adBean == null ? "" : adBean.getCreativeId())
                    .setEventId("ad_chexing")
                    .setLabel("ad_chexing")
                    .setExtra(AdSDKManager.getAdInfo(adBean))
                    .send();
        }
    }

    /**
     * A position is marked only when its view had an unexposed ad and started tracking, so
     * positions whose views are not laid out yet, or have nothing to expose, are tried again on
     * the next call.
     */
    public void playCarModelAnimations(List newsList) {
        try {
            if (recyclerView == null) {
                return;
            }
            int[] visiblePositions = RecyclerViewPositions
                    .getVisiblePositions(recyclerView.getLayoutManager());
            int startPosition = visiblePositions[0];
            int endPosition = visiblePositions[1];
            for (int i = startPosition; i <= endPosition; i++) {
                if (CollectionUtils.isEmpty(newsList) || i < 0 || i >= newsList.size()) {
                    continue;
                }
                Object item = newsList.get(i);
                if (item instanceof INewsData) {
                    INewsData tmp = (INewsData) item;
                    if (tmp instanceof NewsCarModelData) {
                        if (!exposedPositions.containsKey(i)
                                || !exposedPositions.get(i)) {
                            if (recyclerView != null) {
                                RecyclerView.ViewHolder viewHolder = recyclerView
                                        .findViewHolderForAdapterPosition(i);
                                if (viewHolder == null) {
                                    // Skips only this position; the off-screen flag reset below
                                    // still runs.
                                    continue;
                                }
                                View view = viewHolder.itemView;
                                if (view instanceof ItemViewTempCarModel) {
                                    if (((ItemViewTempCarModel) view).hasUnexposedAd()) {
                                        ((ItemViewTempCarModel) view)
                                                .trackAdExposure(false);
                                        exposedPositions.put(i, true);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            for (Integer position : exposedPositions.keySet()) {
                if (!isPositionVisible(position)) {
                    exposedPositions.put(position, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells car model views at every recorded position still in view to resume tracking, whatever
     * their flag value. The map is not changed. Items are read from the adapter, not from a list
     * passed in by the caller.
     */
    public void resumeCarModelAnimations() {
        try {
            if (recyclerView == null) {
                return;
            }
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (recyclerView.getAdapter() == null
                    || !(adapter instanceof BaseNewsAdapter)) {
                return;
            }
            BaseNewsAdapter baseNewsAdapter = (BaseNewsAdapter) adapter;
            for (Integer position : exposedPositions.keySet()) {
                if (isPositionVisible(position)) {
                    List newsList = baseNewsAdapter.getItems();
                    if (CollectionUtils.isEmpty(newsList)
                            || position >= newsList.size()) {
                        continue;
                    }
                    Object item = newsList.get(position);
                    if (item instanceof INewsData) {
                        INewsData tmp = (INewsData) item;
                        if (tmp instanceof NewsCarModelData) {
                            if (recyclerView != null) {
                                RecyclerView.ViewHolder viewHolder = recyclerView
                                        .findViewHolderForAdapterPosition(position);
                                if (viewHolder == null) {
                                    continue;
                                }
                                View view = viewHolder.itemView;
                                if (view instanceof ItemViewTempCarModel) {
                                    ((ItemViewTempCarModel) view)
                                            .trackAdExposure(true);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the ad exposure again for every recorded, still-visible News item that carries an ad,
     * whatever its flag, without changing the map.
     */
    public void reportExposedAds() {
        try {
            if (recyclerView == null) {
                return;
            }

            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (recyclerView.getAdapter() == null
                    || !(adapter instanceof BaseNewsAdapter)) {
                return;
            }
            BaseNewsAdapter baseNewsAdapter = (BaseNewsAdapter) adapter;
            for (Integer position : exposedPositions.keySet()) {
                if (isPositionVisible(position)) {
                    List newsList = baseNewsAdapter.getItems();
                    if (CollectionUtils.isEmpty(newsList)
                            || position >= newsList.size()) {
                        continue;
                    }
                    Object item = newsList.get(position);
                    if (item instanceof INewsData) {
                        INewsData tmp = (INewsData) item;
                        if (tmp instanceof News) {
                            News news = (News) tmp;
                            if (news.adBean != null) {
                                reportAdExpose(news.adBean);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when position lies within the inclusive visible range. It queries the layout
     * manager on every call, and it depends on recyclerView being non-null, which every caller
     * checks first.
     */
    private boolean isPositionVisible(int position) {
        int[] visiblePositions = RecyclerViewPositions
                .getVisiblePositions(recyclerView.getLayoutManager());
        int startPosition = visiblePositions[0];
        int endPosition = visiblePositions[1];
        for (int i = startPosition; i <= endPosition; i++) {
            if (i == position) {
                return true;
            }
        }
        return false;
    }

    public void reset() {
        if (exposedPositions != null) {
            // This must run before clear, because stopCarModelAnimations finds the views to stop
            // through the recorded positions.
            stopCarModelAnimations();
            exposedPositions.clear();
        }
    }

    /**
     * Asks each car model view still bound at a recorded position to clear its exposure records;
     * positions without a view holder are skipped. Unlike the other methods, it catches any
     * Throwable.
     */
    private void stopCarModelAnimations() {
        try {
            if (exposedPositions.size() > 0) {
                if (recyclerView == null) {
                    return;
                }
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (recyclerView.getAdapter() == null || !(adapter instanceof BaseNewsAdapter)) {
                    return;
                }
                BaseNewsAdapter baseNewsAdapter = (BaseNewsAdapter) adapter;
                Set<Integer> positions = exposedPositions.keySet();
                List newsList = baseNewsAdapter.getItems();
                for (Integer position : positions) {
                    if (CollectionUtils.isEmpty(newsList) || position >= newsList.size()) {
                        continue;
                    }
                    Object item = newsList.get(position);
                    if (item instanceof INewsData) {
                        INewsData tmp = (INewsData) item;
                        if (tmp instanceof NewsCarModelData) {

                            if (recyclerView != null) {
                                RecyclerView.ViewHolder viewHolder = recyclerView
                                        .findViewHolderForAdapterPosition(position);
                                if (viewHolder == null) {
                                    continue;
                                }
                                View view = viewHolder.itemView;
                                if (view instanceof ItemViewTempCarModel) {
                                    ((ItemViewTempCarModel) view).clearExposureRecords();
                                }
                            }
                        }
                    }
                }
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}

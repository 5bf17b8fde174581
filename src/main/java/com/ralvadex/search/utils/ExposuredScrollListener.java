/*
 * Reports item exposures for one main RecyclerView, and for any number of attached nested
 * RecyclerViews, once scrolling stops. For the main list, reportExposure reads the first and last
 * visible positions from the stored layout manager and shifts them by headerCount into data-list
 * indices. It then notifies the PositionCallback for visible header rows and passes each index to
 * reportItem. Attached views are checked on a posted runnable for on-screen visibility and report
 * their own adapter's range without any header shift. reportItem turns each ExposureItem into
 * either an ad event or an ExposureData record, using the channel and source current at report
 * time.
 */
package com.ralvadex.search.utils;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.search.bean.ExposureItem;
import com.ralvadex.search.finals.DTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class ExposuredScrollListener extends RecyclerView.OnScrollListener {
    private final static String logTag = ExposuredScrollListener.class.getSimpleName();

    /**
     * Layout manager of the main list; the main list's positions are read from it, not from the
     * RecyclerView passed to the callbacks.
     */
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Holds data-list indices after headerCount is subtracted, so the value goes negative while
     * header rows are on screen.
     */
    private int firstVisiblePos;
    private int lastVisiblePos;
    private ExposureAdapter adapter;
    private PositionCallback callback;
    private String channel;
    private String source;

    /**
     * Tracking record for one regular item, in which position is the 1-based data index.
     */
    public static class ExposureData {
        public String type;
        public int position;
        public long id;
        public String title;
        public String channel;
        public String source;
    }

    public interface PositionCallback {
        void onPositionVisible(int position);
    }

    public ExposuredScrollListener(ExposureAdapter adapter,
                                   RecyclerView.LayoutManager layoutManager, String channel, String source) {
        // GridLayoutManager extends LinearLayoutManager, so any LinearLayoutManager type passes
        // this check, while any other type, or null, throws here at construction.
        if (!(layoutManager instanceof LinearLayoutManager) && !(layoutManager instanceof GridLayoutManager)) {
            throw new RuntimeException("we need the layoutManager is LinearLayoutManager or GridLayoutManager");
        }

        this.adapter = adapter;
        this.layoutManager = layoutManager;
        this.channel = channel;
        this.source = source;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // While the adapter is missing or its list is empty, nothing is reported, and that
        // includes the attached views.
        if (adapter == null || CollectionUtils.isEmpty(adapter.getDataList())) {
            return;
        }

        // 0 is RecyclerView's idle state, so exposures are counted when a scroll settles rather
        // than on every scroll step.
        if (newState == 0) {
            reportExposure();
            reportAttachedViews();
        }
    }

    private void updateVisiblePositions(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            firstVisiblePos = getFirstVisible((LinearLayoutManager) layoutManager);
            lastVisiblePos = getLastVisible((LinearLayoutManager) layoutManager);
        }

        if (layoutManager instanceof GridLayoutManager) {
            firstVisiblePos = getFirstVisible((GridLayoutManager) layoutManager);
            lastVisiblePos = getLastVisible((GridLayoutManager) layoutManager);
        }

        // Example: with headerCount 2 and raw visible positions 1 to 5, the range becomes -1 to 3,
        // and data indices 0 to 3 are then reported.
        firstVisiblePos -= headerCount;
        lastVisiblePos -= headerCount;
    }

    private int getFirstVisible(GridLayoutManager layoutManager) {
        return layoutManager.findFirstVisibleItemPosition();
    }

    private int getFirstVisible(LinearLayoutManager layoutManager) {
        return layoutManager.findFirstVisibleItemPosition();
    }

    public void refresh() {
        // setRecyclerView must be called first; without it, refresh does nothing, not even for the
        // attached views.
        if (recyclerView == null) {
            return;
        }

        // reportExposure is posted so that it runs after the pending layout pass, when the visible
        // positions reflect fresh data, while the attached views post their own runnables.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                reportExposure();
            }
        });

        reportAttachedViews();
    }

    private void reportAttachedViews() {
        for (RecyclerView recyclerView : recyclerViews) {
            reportViewExposure(recyclerView);
        }
    }

    private void reportViewExposure(RecyclerView recyclerView) {
        if (!(recyclerView.getAdapter() instanceof ExposureAdapter)) {
            return;
        }

        final RecyclerView view = recyclerView;
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                Rect frame = new Rect();
                // Skips a view that is not on screen, or whose visible top is at or above the
                // window's top edge.
                if (!view.getGlobalVisibleRect(frame) || frame.top <= 0) {
                    return;
                }

                final List list = ((ExposureAdapter) view.getAdapter()).getDataList();
                // If the layout manager is neither type, both stay -1, and reportItem then drops
                // index -1.
                int first = -1;
                int last = -1;
                if (view.getLayoutManager() instanceof LinearLayoutManager) {
                    first = getFirstVisible((LinearLayoutManager) view.getLayoutManager());
                    last = getLastVisible((LinearLayoutManager) view.getLayoutManager());
                }

                if (view.getLayoutManager() instanceof GridLayoutManager) {
                    first = getFirstVisible((GridLayoutManager) view.getLayoutManager());
                    last = getLastVisible((GridLayoutManager) view.getLayoutManager());
                }

                if (first > last) {
                    return;
                }

                // Raw adapter positions are used directly as list indices here, with no header
                // adjustment.
                for (int i = first; i < last + 1; i++) {
                    reportItem(i, list);
                }
            }
        });
    }

    private int getLastVisible(GridLayoutManager layoutManager) {
        return layoutManager.findLastVisibleItemPosition();
    }

    private int getLastVisible(LinearLayoutManager layoutManager) {
        return layoutManager.findLastVisibleItemPosition();

    }

    private void reportExposure() {
        updateVisiblePositions(layoutManager);
        Logger.log(logTag, "exposure firstVisiablePos = " + firstVisiblePos + " :: lastVisiablePos = " + lastVisiblePos);
        // Example: with headerCount 2 and a raw first visible position of 1, i is 1 and header
        // position 1 is reported; a raw position of 0 gives i 0 and no callback.
        if (callback != null && headerCount > 0) {
            int i = firstVisiblePos + headerCount;
            if (i > 0 && i < headerCount) {
                for (; i < headerCount; i++) {
                    callback.onPositionVisible(i);
                }
            }
        }

        if (firstVisiblePos > lastVisiblePos) {
            return;
        }

        // report item position exposure
        for (int i = firstVisiblePos; i < lastVisiblePos + 1; i++) {
            // Header-shifted indices below 0 fall out through the bounds check in reportItem.
            reportItem(i, adapter.getDataList());
        }
    }

    private void reportItem(int position, List list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        // Out-of-range indices are ignored, which covers negative header indices and lists that
        // shrank after layout.
        if (list.size() <= position || position < 0) {
            return;
        }

        // Every list element must be an ExposureItem, otherwise this cast throws
        // ClassCastException.
        ExposureItem exposureItem = (ExposureItem) list.get(position);
        ExposureData exposureData = new ExposureData();

        // Items of type 10006 are never reported.
        if (exposureItem.getItemtype() == 10006) {
            return;
        }

        // An item with an ad bean is tracked only through trackAdContent, and only for types 10010
        // and 10011; ad items of any other type send nothing.
        if (exposureItem.getAdBean() != null) {
            if (exposureItem.getItemtype() == 10010) {
                SearchEventTracker.trackAdContent(exposureItem.getAdBean(),
                        "ad_zutu", 4, "search", channel, source, 10010);
            } else if (exposureItem.getItemtype() == 10011) {
                SearchEventTracker.trackAdContent(exposureItem.getAdBean(),
                        "ad_shipin", 4, "search", channel, source, 10011);
            }
            return;
        }

        exposureData.id = exposureItem.getId();
        exposureData.title = exposureItem.getTitle();
        // Stored as a 1-based value, so data index 0 is reported as 1.
        exposureData.position = position + 1;
        exposureData.type = DTypeEnum.getValueByKey(exposureItem.getItemtype());
        exposureData.channel = channel;
        exposureData.source = source;

        SearchEventTracker.trackExposureInfo(exposureData);
    }

    /**
     * Used only as the target for the runnable that refresh posts.
     */
    private RecyclerView recyclerView;

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Views stay in this list for the listener's lifetime and duplicates are kept, so a view
     * attached twice is reported twice on each refresh.
     */
    private List<RecyclerView> recyclerViews = new ArrayList<>();

    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerViews.add(recyclerView);
        // Removes every scroll listener already on that view, including ones added elsewhere,
        // before the idle-state reporter is added.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == 0) {
                    reportViewExposure(recyclerView);
                }
            }
        });
    }

    /**
     * Number of leading adapter rows that are not in the data list; it defaults to 0, which means
     * no shift and no header callbacks.
     */
    private int headerCount;

    public void setCallback(PositionCallback callback) {
        this.callback = callback;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    /**
     * 设置页面信息
     */
    public void setPageInfo(String channel, String source) {
        // Only later reports use the new values, and nothing already reported is sent again.
        this.channel = channel;
        this.source = source;
    }
}

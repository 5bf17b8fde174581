/*
 * Reports which adapter positions of a RecyclerView are on screen once scrolling stops, for
 * exposure tracking. One shared instance holds the offset, layout flags and listeners, so these
 * settings apply to every list it is attached to, and attaching again replaces the item listener
 * for all of them. reportVisibleItems takes a first and last position from the layout manager,
 * subtracts offset from the last, and calls onItemVisible for each position between
 * onExposureStart and onExposureEnd.
 */
package presenter;

import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class RecyclerExposureTracker {

    /**
     * Created lazily on the first getInstance call, with no synchronization.
     */
    private static RecyclerExposureTracker instance;
    /**
     * Subtracted from the last visible position; for example, a last position of 10 with offset 2
     * reports items only up to 8.
     */
    private int offset;
    private boolean reverseLayout;
    private boolean stackFromEnd;

    private ItemVisibleListener visibleListener;
    private ExposureListener exposureListener;

    private RecyclerExposureTracker() {}

    public static RecyclerExposureTracker getInstance() {
        if (instance == null) {
            instance = new RecyclerExposureTracker();
        }
        return instance;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * These flags are read here rather than from the layout manager, so they must match the list's
     * real layout to choose the right find methods.
     */
    public void setLayoutFlags(boolean reverseLayout, boolean stackFromEnd) {
        this.reverseLayout = reverseLayout;
        this.stackFromEnd = stackFromEnd;
    }

    /**
     * Each call adds another scroll listener, so attaching the same RecyclerView twice makes it
     * report twice on every stop.
     */
    public void attachTo(RecyclerView recyclerView, ItemVisibleListener listener) {
        if (recyclerView == null || listener == null) {
            return;
        }
        visibleListener = listener;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Reporting happens only once scrolling has fully stopped, not on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems(recyclerView);
                }
            }
        });
    }

    public void reportVisibleItems(RecyclerView recyclerView) {
        if (recyclerView == null || recyclerView.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] positions = getVisiblePositions(recyclerView);
        if (positions == null) {
            return;
        }
        if (exposureListener != null) {
            exposureListener.onExposureStart();
        }
        // The range is inclusive; for example, [3, 7] reports 3, 4, 5, 6 and 7. With no item
        // listener the method returns inside the loop, after onExposureStart but before
        // onExposureEnd. With an empty adapter both ends are RecyclerView.NO_POSITION (-1), so
        // with offset 0 position -1 is reported once.
        for (int i = positions[0]; i < positions[1] + 1; i++) {
            if (visibleListener != null) {
                visibleListener.onItemVisible(i);
            } else {
                return;
            }
        }
        if (exposureListener != null) {
            exposureListener.onExposureEnd();
        }
    }

    @Nullable
    private int[] getVisiblePositions(RecyclerView recyclerView) {
        if (recyclerView == null || recyclerView.getVisibility() != View.VISIBLE) {
            return null;
        }
        Rect rect = new Rect();
        // false means no part of the view is visible on screen, in which case nothing is reported.
        boolean visible = recyclerView.getGlobalVisibleRect(rect);
        if (!visible) {
            return null;
        }
        int[] positions = new int[2];
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager and takes this branch. Any other manager
        // keeps the zero-filled array, so item 0 alone is reported.
        if (layoutManager instanceof LinearLayoutManager) {
            positions = getLinearPositions((LinearLayoutManager) layoutManager);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            positions = getStaggeredPositions((StaggeredGridLayoutManager) layoutManager);
        }
        if (positions.length < 2) {
            return null;
        }
        return positions;
    }

    private int[] getLinearPositions(LinearLayoutManager layoutManager) {
        int[] positions = new int[2];
        // This first value is always overwritten by the branch below.
        positions[0] = layoutManager.findFirstVisibleItemPosition();
        if (reverseLayout) {
            positions[0] = layoutManager.findFirstCompletelyVisibleItemPosition();
        } else {
            positions[0] = layoutManager.findFirstVisibleItemPosition();
        }
        if (stackFromEnd) {
            positions[1] = layoutManager.findLastCompletelyVisibleItemPosition() - offset;
        } else {
            positions[1] = layoutManager.findLastVisibleItemPosition() - offset;
        }
        return positions;
    }

    private int[] getStaggeredPositions(StaggeredGridLayoutManager layoutManager) {
        // One slot per span, filled by the two find calls.
        int[] firstPositions = new int[layoutManager.getSpanCount()];
        int[] lastPositions = new int[layoutManager.getSpanCount()];
        layoutManager.findFirstVisibleItemPositions(firstPositions);
        layoutManager.findLastVisibleItemPositions(lastPositions);
        return mergeStaggeredPositions(firstPositions, lastPositions);
    }

    /**
     * Takes the smallest first position and the largest last position across spans; for example,
     * firsts {4, 3} and lasts {9, 10} with offset 1 give [3, 9].
     */
    private int[] mergeStaggeredPositions(int[] firstPositions, int[] lastPositions) {
        int firstVisibleItem = firstPositions[0];
        int lastVisibleItem = lastPositions[0];
        for (int i = 1; i < firstPositions.length; i++) {
            if (firstVisibleItem > firstPositions[i]) {
                firstVisibleItem = firstPositions[i];
            }
        }
        for (int i = 1; i < lastPositions.length; i++) {
            if (lastVisibleItem < lastPositions[i]) {
                lastVisibleItem = lastPositions[i];
            }
        }
        return new int[]{firstVisibleItem, lastVisibleItem - offset};
    }

    public void setExposureListener(ExposureListener listener) {
        exposureListener = listener;
    }

    public interface ItemVisibleListener {
        void onItemVisible(int itemPosition);
    }

    public interface ExposureListener {
        void onExposureStart();
        void onExposureEnd();
    }
}

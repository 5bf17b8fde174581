/*
 * Reports the first and last visible adapter positions of a RecyclerView as a two-element array.
 * It handles LinearLayoutManager (subclasses included) and StaggeredGridLayoutManager. Linear
 * managers give one position each way; staggered ones give one per span, which mergePositions
 * reduces to the smallest first and the largest last. A missing side reads -1 for first and -2 for
 * last, so an empty range has last below first. A null view, a null manager or any other manager
 * type yields {-1, -2}.
 */
package presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.LayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class RecyclerViewPositions {


    public static int[] getVisiblePositions(final RecyclerView recyclerView) {
        LayoutManager layoutManager = null;

        if (recyclerView != null) {
            layoutManager = recyclerView.getLayoutManager();
        }

        return getVisiblePositions(layoutManager);
    }

    public static int[] getVisiblePositions(final LayoutManager layoutManager) {
        // instanceof is false for null, so a null manager or an unhandled type returns these
        // defaults unchanged.
        int[] positions = {-1, -2};

        if (layoutManager instanceof LinearLayoutManager) {
            positions = getVisibleLinear((LinearLayoutManager) layoutManager);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            positions = getVisibleStaggered((StaggeredGridLayoutManager) layoutManager);
        }

        return positions;
    }

    /**
     * Same pair shape as getVisiblePositions, but read through getFirstAndLastCompletelyVisible
     * and getStaggeredCompletelyVisible, which call different layout manager methods.
     */
    public static int[] getCompletelyVisiblePositions(final LayoutManager layoutManager) {
        int firstVisiblePosition = -1;
        int lastVisiblePosition = -2;

        if (layoutManager instanceof LinearLayoutManager) {
            int[] ints = getFirstAndLastCompletelyVisible((LinearLayoutManager) layoutManager);

            // Only non-negative values are copied, so the result keeps the -1/-2 defaults for a
            // side with no completely visible item.
            if (ints[0] > -1) {
                firstVisiblePosition = ints[0];
            }
            if (ints[1] > -1) {
                lastVisiblePosition = ints[1];
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;

            // Staggered results are used as they are, because mergePositions already maps an empty
            // side to -1 or -2.
            int[] ints = getStaggeredCompletelyVisible(staggeredGridLayoutManager);
            firstVisiblePosition = ints[0];
            lastVisiblePosition = ints[1];

        }

        return new int[]{firstVisiblePosition, lastVisiblePosition};
    }

    private static int[] getFirstAndLastCompletelyVisible(LinearLayoutManager linearLayoutManager) {
        int firstVisiblePosition = -1;
        int lastVisiblePosition = -2;

        // Values of -1 or below from findFirstCompletelyVisibleItemPosition and
        // findLastCompletelyVisibleItemPosition are replaced by the defaults, so a missing side
        // always reads -1 or -2.
        final int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        final int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();

        if (firstCompletelyVisibleItemPosition > -1) {
            firstVisiblePosition = firstCompletelyVisibleItemPosition;
        }
        if (lastCompletelyVisibleItemPosition > -1) {
            lastVisiblePosition = lastCompletelyVisibleItemPosition;
        }

        return new int[]{firstVisiblePosition, lastVisiblePosition};
    }

    private static int[] getStaggeredCompletelyVisible(StaggeredGridLayoutManager staggeredGridLayoutManager) {
        // Both arrays are sized by getSpanCount() and filled in place by the next two calls.
        final int[] firstCompletelyVisibleItemPositions = new int[staggeredGridLayoutManager.getSpanCount()];
        final int[] lastCompletelyVisibleItemPositions = new int[staggeredGridLayoutManager.getSpanCount()];

        staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(firstCompletelyVisibleItemPositions);
        staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(lastCompletelyVisibleItemPositions);

        return mergePositions(firstCompletelyVisibleItemPositions, lastCompletelyVisibleItemPositions);
    }

    private static int[] getVisibleLinear(LinearLayoutManager linearLayoutManager) {
        int firstVisiblePosition = -1;
        int lastVisiblePosition = -2;

        // Both finders return RecyclerView.NO_POSITION (-1) when no item is laid out; the checks
        // below turn that into -1 and -2.
        final int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        final int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

        if (firstVisibleItemPosition > -1) {
            firstVisiblePosition = firstVisibleItemPosition;
        }
        if (lastVisibleItemPosition > -1) {
            lastVisiblePosition = lastVisibleItemPosition;
        }

        return new int[]{firstVisiblePosition, lastVisiblePosition};
    }

    private static int[] getVisibleStaggered(StaggeredGridLayoutManager staggeredGridLayoutManager) {
        // Same per-span pattern as getStaggeredCompletelyVisible, but with the partly visible
        // finders.
        final int[] firstVisibleItemPositions = new int[staggeredGridLayoutManager.getSpanCount()];
        final int[] lastVisibleItemPositions = new int[staggeredGridLayoutManager.getSpanCount()];

        staggeredGridLayoutManager.findFirstVisibleItemPositions(firstVisibleItemPositions);
        staggeredGridLayoutManager.findLastVisibleItemPositions(lastVisibleItemPositions);

        return mergePositions(firstVisibleItemPositions, lastVisibleItemPositions);
    }

    /**
     * Negative per-span entries are ignored; first takes the minimum and last the maximum.
     * Example: first {3, -1, 5} and last {8, -1, 6} give {3, 8}, while all entries -1 give {-1,
     * -2}.
     */
    private static int[] mergePositions(final int[] first, final int[] last) {
        int firstCompletelyVisibleItemPosition = Integer.MAX_VALUE;
        for (int i = 0; i < first.length; i++) {
            if (first[i] > -1 && first[i] < firstCompletelyVisibleItemPosition) {
                firstCompletelyVisibleItemPosition = first[i];
            }
        }
        // MAX_VALUE still present means no span reported a position, so first falls back to -1.
        if (firstCompletelyVisibleItemPosition >= Integer.MAX_VALUE) {
            firstCompletelyVisibleItemPosition = -1;
        }

        // Starting at -2 leaves the empty marker in place when no span has a position.
        int lastCompletelyVisibleItemPosition = -2;
        for (int i = 0; i < last.length; i++) {
            if (last[i] > -1 && lastCompletelyVisibleItemPosition < last[i]) {
                lastCompletelyVisibleItemPosition = last[i];
            }
        }

        return new int[]{firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition};
    }

}

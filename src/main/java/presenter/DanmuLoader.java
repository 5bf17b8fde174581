/*
 * Wraps an abstract fetchSegment with bookkeeping so one time window is not fetched twice and an
 * event is not delivered twice. load starts a fetch only when none is running and isRangeLoaded
 * returns true; the wrapping callback records a range beginning at end, filters events through
 * seenItems, passes the new ones on and clears the loading flag. reset clears all of this state.
 */
package presenter;

import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class DanmuLoader implements DanmuSource {

    private boolean loading;
    /**
     * Each entry is {from, to}: from is the end of a requested window, to is Integer.MAX_VALUE or
     * the last event's timestamp.
     */
    private List<int[]> loadedRanges;
    /**
     * Duplicate detection across fetches depends on the events' equals and hashCode.
     */
    private Set<TimestampedEvent> seenItems;

    public DanmuLoader() {
        loadedRanges = new ArrayList<>();
        seenItems = new HashSet<>();
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean isRangeLoaded(int start, int end) {
        for (int[] range : loadedRanges) {
            if (range[0] <= end && end <= range[1]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void load(final int start, final int end, final DanmuCallback callback) {
        if (!isLoading() && isRangeLoaded(start, end)) {
            // loading is assigned from fetchSegment's return value after the call returns, so an
            // implementation that calls back before returning leaves loading equal to what it
            // returns.
            loading = fetchSegment(start, end, new DanmuCallback() {
                @Override
                public void onDanmuLoaded(List<TimestampedEvent> danmuItems, boolean hasMore) {
                    if (danmuItems == null || danmuItems.size() == 0) {
                        // A null or empty result records end to Integer.MAX_VALUE and does not
                        // notify the caller.
                        int[] range = new int[]{end, Integer.MAX_VALUE};
                        loadedRanges.add(range);
                        loading = false;
                        return;
                    }
                    int timestamp = danmuItems.get(danmuItems.size() - 1).getTimeStamp();
                    // With more pending the range stays open-ended; otherwise it closes at the
                    // last item's timestamp, e.g. end 60 with a last item at 90 records {60, 90}.
                    int[] range = new int[]{end, hasMore ? Integer.MAX_VALUE : timestamp};
                    loadedRanges.add(range);
                    List<TimestampedEvent> newItems = new ArrayList<>();
                    for (TimestampedEvent item : danmuItems) {
                        // Set.add returns false for an item already delivered, so only first
                        // sightings reach the caller.
                        if (seenItems.add(item)) {
                            newItems.add(item);
                        }
                    }
                    callback.onDanmuLoaded(newItems, hasMore);
                    // Cleared after the callback, so a load issued from inside onDanmuLoaded still
                    // sees loading true and is skipped.
                    loading = false;
                }

                @Override
                public void onDanmuFailed() {
                    callback.onDanmuFailed();
                    loading = false;
                }
            });
        }
    }

    @Override
    public void reset() {
        seenItems.clear();
        loadedRanges.clear();
        loading = false;
    }

    @Override
    public void setModel(YCPlayerModel ycPlayerModel) {

    }

    public abstract boolean fetchSegment(int start, int end, DanmuCallback callback);
}

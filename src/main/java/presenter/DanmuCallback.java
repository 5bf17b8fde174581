/*
 * Result callback for a danmaku fetch: the loaded events with a has-more flag, or a failure.
 */
package presenter;

import java.util.List;

public interface DanmuCallback {
    void onDanmuLoaded(List<TimestampedEvent> list, boolean more);

    void onDanmuFailed();
}

package presenter;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Gets the current user's own danmaku ready before DanmuStufferProxy draws it.
 */
public interface DanmuStuffer {
    void prepare(BaseDanmaku danmaku, boolean fromWorkerThread);
}

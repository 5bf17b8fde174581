/*
 * Cache-stuffer proxy that, before drawing, forwards non-guest danmaku whose firstShownFlag is 0
 * to the DanmuStuffer's prepare with true.
 */
package presenter;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;

public class DanmuStufferProxy extends BaseCacheStuffer.Proxy {

    private DanmuStuffer callback;

    public DanmuStufferProxy(DanmuStuffer callback) {
        this.callback = callback;
    }

    @Override
    public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {
        if (!danmaku.isGuest) //from current user
        {
            // Only flag 0 is forwarded; other values, including the -1 that CustomDanmuStuffer
            // styles, pass through untouched here.
            if (danmaku.firstShownFlag == 0)
            {
                callback.prepare(danmaku, true);
            }
        }
    }

    @Override
    public void releaseResource(BaseDanmaku danmaku) {
    }
}

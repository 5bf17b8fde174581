/* Stand-in for the Tencent LiteAV player SDK (not served; native): players keep their view, URL and state and decode nothing. */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}

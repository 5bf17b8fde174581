/* Stand-in for the Tencent LiteAV player SDK (not served; native): players keep their view, URL and state and decode nothing. */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}

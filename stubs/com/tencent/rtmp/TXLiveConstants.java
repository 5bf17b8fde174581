/* Stand-in for the Tencent LiteAV player SDK (not served; native): players keep their view, URL and state and decode nothing. */
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final int PLAY_EVT_PLAY_END = 2006;
    public static final int PLAY_EVT_GET_MESSAGE = 2012;
    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
}

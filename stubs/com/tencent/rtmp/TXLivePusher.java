/* Stand-in for the Tencent LiteAV push SDK (not served; native): nothing is captured or pushed. */
package com.tencent.rtmp;

public class TXLivePusher {
    public boolean setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        return false;
    }
}

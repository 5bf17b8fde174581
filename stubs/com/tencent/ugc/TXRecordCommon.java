/* Stand-in for the Tencent UGC short-video SDK (not served; native): no camera, recording, editing or joining happens; results report failure. */
package com.tencent.ugc;

import android.os.Bundle;

public class TXRecordCommon {
    public static final class TXRecordResult {
        public int retCode;
        public String descMsg;
        public String videoPath;
        public String coverPath;
    }

    public static final class TXUGCSimpleConfig {
        public int videoQuality;
        public boolean isFront = true;
        public boolean touchFocus = true;
        public int minDuration;
        public int maxDuration;
        public boolean needEdit = true;
    }

    public static final class TXUGCCustomConfig {
        public int videoResolution;
        public int videoFps;
        public int videoBitrate;
        public int videoGop;
        public boolean isFront = true;
        public boolean touchFocus = true;
        public int minDuration;
        public int maxDuration;
        public boolean needEdit = true;
    }

    public interface ITXVideoRecordListener {
        void onRecordEvent(int event, Bundle param);

        void onRecordProgress(long milliSecond);

        void onRecordComplete(TXRecordResult result);
    }

    public interface ITXBGMNotify {
        void onBGMStart();

        void onBGMProgress(long progress, long duration);

        void onBGMComplete(int err);
    }
}

/* Stand-in for the Tencent UGC short-video SDK (not served; native): no camera, recording, editing or joining happens; results report failure. */
package com.tencent.ugc;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

public class TXVideoEditConstants {
    public static final int GENERATE_RESULT_OK = 0;
    /** The SDK's result code for a failed process/generate/join. */
    public static final int GENERATE_RESULT_FAILED = -1;

    public static final class TXGenerateResult {
        public int retCode;
        public String descMsg;
    }

    public static final class TXJoinerResult {
        public int retCode;
        public String descMsg;
    }

    public static final class TXVideoInfo {
        public Bitmap coverImage;
        public long duration;
        public int width;
        public int height;
    }

    public static final class TXPreviewParam {
        public FrameLayout videoView;
        public int renderMode;
    }

    public static final class TXThumbnail {
        public int count;
        public int width;
        public int height;
    }

    public static final class TXRepeat {
        public long startTime;
        public long endTime;
        public int repeatTimes;
    }

    public static final class TXSpeed {
        public int speedLevel;
        public long startTime;
        public long endTime;
    }
}

/* Stand-in for the Tencent LiteAV UGC upload SDK (not served; native): the types of a publish request, its listener and its result. */
package com.tencent.ugc.videoupload;

public class TXUGCPublishTypeDef {

    public static final int PUBLISH_RESULT_OK = 0;
    /** The stand-in's answer: the upload service is not there. */
    public static final int PUBLISH_RESULT_UPLOAD_NOT_AVAILABLE = 1015;

    public static class TXPublishParam {
        public String signature;
        public String videoPath;
        public String coverPath;
    }

    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}

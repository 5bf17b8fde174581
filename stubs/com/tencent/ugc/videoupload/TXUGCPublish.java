/* Stand-in for the Tencent LiteAV UGC upload SDK (not served; native): publishVideo starts no upload and answers that the upload service is not available; no callback follows. */
package com.tencent.ugc.videoupload;

import android.content.Context;

public class TXUGCPublish {
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;

    public TXUGCPublish(Context context, String customKey) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        return TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_NOT_AVAILABLE;
    }

    public void canclePublish() {
    }
}

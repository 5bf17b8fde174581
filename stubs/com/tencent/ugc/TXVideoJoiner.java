/* Stand-in for the Tencent UGC short-video SDK (not served; native): no camera, recording, editing or joining happens; results report failure. */
package com.tencent.ugc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/** Joins nothing: joinVideo reports GENERATE_RESULT_FAILED to its listener. */
public class TXVideoJoiner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private List<String> videoPathList;
    private TXVideoPreviewListener previewListener;
    private TXVideoJoinerListener joinerListener;

    public TXVideoJoiner(Context context) {
        this.context = context;
    }

    public int setVideoPathList(List<String> videoPathList) {
        this.videoPathList = videoPathList;
        return 0;
    }

    public void setTXVideoPreviewListener(TXVideoPreviewListener listener) {
        previewListener = listener;
    }

    public void setVideoJoinerListener(TXVideoJoinerListener listener) {
        joinerListener = listener;
    }

    public void initWithPreview(TXVideoEditConstants.TXPreviewParam param) {
    }

    public void joinVideo(int videoCompressed, String videoOutputPath) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (joinerListener != null) {
                    TXVideoEditConstants.TXJoinerResult result = new TXVideoEditConstants.TXJoinerResult();
                    result.retCode = TXVideoEditConstants.GENERATE_RESULT_FAILED;
                    result.descMsg = "video joining not available";
                    joinerListener.onJoinComplete(result);
                }
            }
        });
    }

    public void cancel() {
    }

    public interface TXVideoPreviewListener {
        void onPreviewProgress(int timeMs);

        void onPreviewFinished();
    }

    public interface TXVideoJoinerListener {
        void onJoinProgress(float progress);

        void onJoinComplete(TXVideoEditConstants.TXJoinerResult result);
    }
}

package presenter;

import android.content.Context;

import com.tencent.ugc.videoupload.TXUGCPublish;
import com.tencent.ugc.videoupload.TXUGCPublishTypeDef;

/**
 * A VideoUploader over the UGC upload SDK. A start the SDK refuses is reported as the result
 * too, so that the publisher keeps the draft.
 */
public class UploadTask implements VideoUploader {
    private final TXUGCPublish publish;
    private UploadListener listener;

    public UploadTask(Context context) {
        publish = new TXUGCPublish(context.getApplicationContext(), "");
    }

    @Override
    public void setListener(UploadListener listener) {
        this.listener = listener;
        publish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                if (UploadTask.this.listener != null) {
                    UploadTask.this.listener.onProgress(uploadBytes, totalBytes);
                }
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                if (UploadTask.this.listener != null) {
                    UploadTask.this.listener.onResult(toResult(result.retCode, result.descMsg, result));
                }
            }
        });
    }

    @Override
    public void start(UploadRequest request) {
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = request.uploadSignature;
        param.videoPath = request.videoPath;
        param.coverPath = request.coverPath;
        int code = publish.publishVideo(param);
        if (listener == null) {
            return;
        }
        listener.onError(String.valueOf(code), code == TXUGCPublishTypeDef.PUBLISH_RESULT_OK ? "" : "upload not started");
        if (code != TXUGCPublishTypeDef.PUBLISH_RESULT_OK) {
            listener.onResult(toResult(code, "upload not started", null));
        }
    }

    @Override
    public void cancel() {
        publish.canclePublish();
    }

    private static UploadResult toResult(int code, String message, TXUGCPublishTypeDef.TXPublishResult result) {
        UploadResult uploadResult = new UploadResult();
        uploadResult.code = code;
        uploadResult.message = message;
        if (result != null) {
            uploadResult.videoId = result.videoId;
            uploadResult.videoUrl = result.videoURL;
            uploadResult.coverUrl = result.coverURL;
        }
        return uploadResult;
    }
}

package presenter;

/**
 * Uploads a short video and its cover to the video cloud (UploadTask does it through the UGC
 * upload SDK). onError hears the code the upload started with; onResult the upload's outcome.
 */
public interface VideoUploader {

    void setListener(UploadListener listener);

    void start(UploadRequest request);

    void cancel();

    interface UploadListener {
        void onProgress(long uploadBytes, long totalBytes);

        void onResult(UploadResult result);

        void onError(String code, String msg);
    }

    class UploadRequest {
        public String uploadSignature;
        public String videoPath;
        public String coverPath;
    }

    /** code 0 is a finished upload, with the cloud's video id and addresses. */
    class UploadResult {
        public int code;
        public String message;
        public String videoId;
        public String videoUrl;
        public String coverUrl;
    }
}

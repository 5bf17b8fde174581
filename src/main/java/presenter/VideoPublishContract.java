package presenter;

/**
 * Publishing an uploaded short video: its metadata goes to the server.
 */
public interface VideoPublishContract {

    interface Presenter {
        void publishVideo(boolean isFromDraft, String videoPath, String videoId, String name, int videoHeight, int videoWidth, String title, String imagePath, String modelId, String longitude, String latitude, String cityId, long topicId, int sourceType, int type, int audioPartnerId);
    }
}

/*
 * Declares the publish page's view and presenter. The presenter uploads images, publishes zones
 * with or without images and edits a zone's images. The view gets progress signals, errors and the
 * published or edited zone.
 */
package presenter;

import com.ralvadex.interactionbase.model.InteractionBaseImageModel;
import com.ralvadex.libinteraction_zone.model.AddZoneResultModel;
import com.ralvadex.libinteraction_zone.model.UploadPicModel;
import com.ralvadex.libinteraction_zone.model.ZoneDetailBean;

import java.util.List;

public interface ZonePublishContract {
    interface ZonePublishView extends BaseContract.BaseView<ZonePublishPresenter> {
        void onPublishStart(String tag);

        void onUploadFinished();

        void onPublishFinished();

        void hideProgress();

        void showUploadError(String tag, Throwable throwable);

        void showPublishError(String tag, Throwable throwable);

        void showPublishResult(String tag, AddZoneResultModel data);
        void showEditedZone(String tag, ZoneDetailBean data);
    }

    interface ZonePublishPresenter extends BaseContract.BasePresenter {
        /**
         * final on interface method parameters does not bind implementations. uploadImages is the
         * only presenter method here without a tag.
         */
        void publishZone(String tag, final String content);

        void uploadImages(final String userId, final String content, final List<UploadPicModel> images);

        void publishZoneWithImages(String tag, final String trendId, final List<UploadPicModel> data, String topicName, String emoticonsCode);

        void editZoneImages(String tag, List<InteractionBaseImageModel> newImageList);
    }
}

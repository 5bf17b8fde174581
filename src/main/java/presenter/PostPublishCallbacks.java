/*
 * Declares the post publishing contract: the presenter submits a publish parameter map and uploads
 * photos by path, by path with an index, or as a TopicPhotoModel. The view receives callbacks for
 * the publish lifecycle, photo uploads, photo count, and loaded topic photos and post types.
 */
package presenter;

import com.ralvadex.interaction.forum.model.ModulesAndRoleBean;
import com.ralvadex.interaction.forum.model.PublicPostTypeModel;
import com.ralvadex.interaction.forum.model.TopicPhotoModel;

import java.util.List;
import java.util.Map;

public interface PostPublishCallbacks {
    interface PostPublishPresenter extends BaseContract.BasePresenter {
        void submitPublishParams(Map<String, Object> data);

        void uploadPhotoByPath(String photoPath);

        void uploadPhotoByIndex(String photoPath, int index);

        void uploadTopicPhoto(TopicPhotoModel topicPhotoModel);
    }

    interface PostPublishView extends BaseContract.BaseView<PostPublishPresenter> {
        void onPublishError(Throwable throwable);

        /**
         * Adds a handled flag to the plain onPublishError callback.
         */
        void onPublishErrorHandled(Throwable throwable, boolean handled);

        void onTopicPhotosLoaded(List<TopicPhotoModel> topicPhotos, int topicType);

        void onPostTypesLoaded(List<PublicPostTypeModel> postTypes, boolean isNewTopic);

        void onPhotoCountChanged(int totalPhotos);

        void onPhotoUploaded(String photoPath);

        void onPublishStarted();

        void onPhotoUploadFailed(String photoPath);

        void onPublishFinished();

        void onPublishSucceeded(String photoPath);

        void onPublishCancelled();

        void onPhotoListCleared();

        /**
         * The only view member that returns a value instead of receiving one.
         */
        List<TopicPhotoModel> getSelectedTopicPhotos();

        void onPublishReset();

        void onPublishPermissionLoaded(String position, ModulesAndRoleBean modulesAndRoleBean);

        void onPublishFailed(String position, Throwable throwable);
    }
}

/*
 * Pairs a review-publishing view with its presenter. The presenter loads conditions, topics,
 * prompt text and tags, uploads the chosen LocalMedia images, and publishes or appends reviews.
 * Almost every success callback on the view has a matching error callback taking a tag and a
 * Throwable. showUserBlack and showMessage are the exceptions, and showUserBlack alone takes no
 * tag.
 */
package presenter;

import android.content.Context;

import com.ralvadex.carmodel.model.AddKobeiBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ConditionBeen;
import com.ralvadex.carmodel.bean.KobeiText;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.PictureUrlBeen;
import com.ralvadex.carmodel.bean.kobei.PubCheckBean;
import com.ralvadex.carmodel.bean.TagListBean;
import com.ralvadex.carmodel.bean.TopicInfoListBean;
import com.ralvadex.interaction_evaluation.bean.UserBlackBean;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public interface KobeiPublishContract {
    interface PublishView extends BaseContract.BaseView<PublishPresenter> {
        void showCondition(String tag, ConditionBeen bean);

        void showKobeiText(String tag, KobeiText bean);

        void showPictureUrl(String tag, PictureUrlBeen data);

        void showTagList(String tag, TagListBean data);

        void showPublishResult(String tag, AddKobeiBeen data);

        /**
         * Edit results arrive separately from showPublishResult, though both carry an
         * AddKobeiBeen.
         */
        void showEditResult(String tag, AddKobeiBeen data);

        void showPubCheck(String tag, PubCheckBean data);

        void showUserBlack(UserBlackBean data);

        void showMessage(String tag, String msg);

        /**
         * Edit conditions have their own success and error pair, apart from showCondition and
         * showConditionError.
         */
        void showEditCondition(String tag, ConditionBeen bean);

        void showError(String tag, Throwable e);

        void showUserBlackError(String tag, Throwable e);

        void showKobeiTextError(String tag, Throwable e);

        void showPictureError(String tag, Throwable e);

        void showTagListError(String tag, Throwable e);

        void showConditionError(String tag, Throwable e);

        void showPublishError(String tag, Throwable e);

        void showEditError(String tag, Throwable e);

        void showPubCheckError(String tag, Throwable e);

        void showEditConditionError(String tag, Throwable e);

    }

    interface PublishPresenter extends BaseContract.BasePresenter {
        void refresh();

        void loadCondition(String tag);

        /**
         * Its parameters, other than the tag, match KobeiApi.appendKobeiToTopic without the video
         * argument.
         */
        void publishWithTopic(String tag, long trimId, String content, String picList, ArrayList<TopicInfoListBean> tagInfoList);

        /**
         * Its parameters, other than the tag, match KobeiApi.appendKobeiWithRef without the video
         * argument.
         */
        void publishTopicKobei(String tag, long topicId, long addTopicId, String content, String picList, String guid, ArrayList<TopicInfoListBean> tagInfoList);

        void loadTopicInfo(String tag, long topicId);

        /**
         * The only publish method here that takes a video URL.
         */
        void publishKobei(String tag, int trimId, String content, String picList, String videoUrl);

        void submitKobei(String tag, String content, String picList);

        /**
         * The Context is passed along with the selected media.
         */
        void uploadPictures(String tag, Context context, List<LocalMedia> selectImages);

        void loadTopic(String tag);

    }
}

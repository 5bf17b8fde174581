/*
 * Topic contract: the presenter loads topics, topic tags and topic posts, and each call is keyed
 * by a status string. The view receives each result or error under that same status. It also gets
 * follow and collect errors, the followed state, and forum info, all status-tagged.
 */
package presenter;

import com.ralvadex.interaction.forum.model.FormListTopickBean;
import com.ralvadex.interaction.forum.model.ForumInfoBean;
import com.ralvadex.interaction.forum.model.TagBean;
import com.ralvadex.interactionbase.model.PostDetail;

import java.util.List;

public interface ForumTopicContract {

    interface TopicPresenter extends BaseContract.BasePresenter {

        /**
         * 加载话题列表
         */
        void loadTopics(String status, int imeiType, int topics);

        /**
         * Tags are requested with a cut value and the imeiType; the result returns through
         * showTopicTags or showTopicTagError.
         */
        void loadTopicTags(String status, int cut, int imeiType);

        /**
         * The posts request carries nine parameters, passed in this exact order; the status string
         * returns in showTopicPosts so the view can match the reply.
         */
        void loadTopicPosts(String status, int loadCount, int cut, int authorId, int type, int button, int category, String from, String source);

    }

    interface TopicView extends BaseContract.BaseView<TopicPresenter> {

        void showTopicList(String status, FormListTopickBean data);

        void showTopicLoadError(String status, Throwable e);

        void showTopicTags(String status, List<TagBean> data);

        void showTopicTagError(String status, Throwable e);

        /**
         * Besides the posts, this callback carries imeiType, topics, productId and an extra string
         * for the view to use.
         */
        void showTopicPosts(String status, List<PostDetail> data, int imeiType, int topics, int productId, String extra);

        void showTopicFollowError(String status, Throwable e);

        void showTopicCollectError(String status, Throwable e);

        /**
         * Reports the followed state as a boolean; a failed follow goes to showTopicFollowError
         * instead.
         */
        void setTopicFollowed(String status, boolean data);

        void showTopicForumInfo(String status, ForumInfoBean data);

    }

}

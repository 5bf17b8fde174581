/*
 * Declares the topic contract: the presenter requests a topic, a page of it by uuid and size, or a
 * submission with a bbsid and an error type. The view receives the loaded data, list and page
 * results, plus separate failures for loading, requests and submission, each taking the topic
 * string first.
 */
package presenter;

import com.ralvadex.interaction.forum.model.PostTopicData;
import com.ralvadex.interaction.forum.model.PostTopicDataList;

import java.util.List;

public interface TopicCallbacks {
    interface TopicPresenter extends BaseContract.BasePresenter {

        void requestTopic(String topic);

        void requestTopicPage(String topic, int uuid, int size);

        void requestTopicSubmit(String bbsid, String topic, String errorType);
    }

    interface TopicView extends BaseContract.BaseView<TopicPresenter> {

        void onTopicLoaded(String topic, String topic1);

        void onTopicLoadFailed(String topic, Throwable throwable);

        void onTopicDataListLoaded(String topic, PostTopicDataList postTopicDataList);

        void onTopicListLoaded(String topic, List<PostTopicData> postTopicDatas);

        void onTopicRequestFailed(String topic, Throwable throwable);

        void onTopicSubmitFailed(String topic, Throwable throwable);
    }
}

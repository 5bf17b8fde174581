/*
 * Declares the topic page's view and presenter. The presenter loads the topic list or searches by
 * keyword, and the view gets each result or error with the request's tag.
 */
package presenter;

import com.ralvadex.libinteraction_zone.model.TopicData;
import com.ralvadex.libinteraction_zone.model.TopicDataList;

import java.util.List;

public interface TopicListContract {
    interface TopicListView extends BaseContract.BaseView<TopicListPresenter> {
        void showTopicList(String tag, TopicDataList data);

        void showTopicListError(String tag, Throwable e);

        void showSearchResults(String tag, List<TopicData> data);

        void showSearchError(String tag, Throwable e);
    }

    interface TopicListPresenter extends BaseContract.BasePresenter {
        void loadTopicList(String tag);

        void searchTopics(String tag, String word, String searchId);
    }
}

/*
 * A topic screen's contract: the presenter loads a topic by id and releases, and the view either
 * shows the whole detail in one call, with its news, group list and group title model, or shows an
 * error.
 */
package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.TopicDetailModel;
import com.ralvadex.news.model.TopicGroupBean;
import com.ralvadex.news.model.TopicGroupModel;

import java.util.ArrayList;

public interface TopicContract {
    interface TopicView extends BaseView<TopicPresenter> {

        void showTopicDetail(TopicDetailModel topicDetailModel, ArrayList<INewsData> newsDataList,
                             ArrayList<TopicGroupBean> mGroupList, TopicGroupModel title);

        void showError();

    }

    interface TopicPresenter extends OnActionListener {

        void loadTopicDetail(String topicId);

        void release();

    }
}

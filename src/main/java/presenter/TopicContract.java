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

        /**
         * Takes concrete ArrayLists plus the detail and title models, all delivered in one call.
         */
        void showTopic(TopicDetailModel topicDetailModel, ArrayList<INewsData> newsDataList,
                       ArrayList<TopicGroupBean> mGroupList, TopicGroupModel title);

        void showLoading();

    }

    interface TopicPresenter extends OnActionListener {

        void onRefresh();

        /**
         * Loads by a String value. onRefresh takes none.
         */
        void loadTopic(String value);

    }
}

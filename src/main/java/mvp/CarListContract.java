package mvp;

import com.ralvadex.libinteraction_community.model.TopicCarModel;

import java.util.List;

/**
 * The forum's car picker (CommunityCarListActivity): the cars whose communities a post can go to.
 */
public interface CarListContract {

    interface IView {
        /** False once the screen is closing; results are dropped then. */
        boolean isActive();

        void initPresenter();

        void showLoading();

        void showSuccess();

        void showError();

        void showEmpty();

        void showCarList(List<TopicCarModel> topicCarModels);
    }
}

package presenter;

import com.ralvadex.interaction.forum.model.multi.ForumRidersBean;

import java.util.List;

/**
 * Contract for the riders list.
 */
public interface RidersContract {
    interface RidersModel extends BaseContract.BasePresenter {
        void requestRiders(String id, String type, int page);
    }

    interface RidersView extends BaseContract.BaseView<RidersModel> {

        void showRiders(List<ForumRidersBean> ridersList);

        /**
         * First-load and load-more outcomes have separate callbacks, so a later-page failure can
         * be shown apart from a first-load failure.
         */
        void showError(Throwable throwable);

        void showMoreRiders(List<ForumRidersBean> ridersList);

        void showLoadMoreError(Throwable throwable);

        void showEmpty();
    }
}

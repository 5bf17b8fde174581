/*
 * Contract for collected cars: the presenter loads the collected cars for a serial id and page,
 * and adds or removes a car through an action code. The view gets the list, errors tagged with
 * sourceType and status, and status or notice updates keyed by serial id.
 */
package presenter;

import com.ralvadex.interaction.forum.model.ForumCollectCarBean;

import java.util.List;

public interface ForumCollectCarContract {
    interface CollectCarPresenter extends BaseContract.BasePresenter {
        void loadCollectCars(String serialId, String fromPage);

        /**
         * The action argument picks the operation for the given serial id; the result reaches the
         * view through showCollectCarStatus or showCollectCarNotice.
         */
        void collectCar(int action, String serialId);
    }

    interface CollectCarView extends BaseContract.BaseView<CollectCarPresenter> {
        void showCollectCars(List<ForumCollectCarBean> data, int sourceType, String serialId);

        void showCollectCarError(int sourceType, String status, Throwable e);

        void showCollectCarStatus(String serialId);

        void showCollectCarNotice(String serialId);
    }

}

/*
 * Pairs a presenter with no methods of its own with a view for collected cars, which separates a
 * first load (showCollectCars) from appended pages (showMoreCollectCars) and also receives
 * polymerization details. Load failures and collect failures arrive through two separate error
 * methods, each with an int code or type.
 */
package presenter;

import com.ralvadex.interaction.forum.model.ForumCollectCarBean;
import com.ralvadex.interaction.forum.model.PolymerizationDetailBean;

import java.util.List;

public interface CollectCarsContract {
    interface CollectCarsModel extends BaseContract.BasePresenter {
    }

    interface CollectCarsView extends BaseContract.BaseView<CollectCarsModel> {
        void showCollectCars(List<ForumCollectCarBean> carInfos);

        void showError(Throwable throwable, int errorCode);

        void showMoreCollectCars(List<ForumCollectCarBean> carInfos);

        void showPolymerizationDetails(List<PolymerizationDetailBean> polymerizations);

        void showCollectError(Throwable error, int type);
    }
}

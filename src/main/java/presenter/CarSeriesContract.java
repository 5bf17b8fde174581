/*
 * Pairs a car-series view, which gets a page of series with its page number, an error code or an
 * empty state, with a presenter that declares no extra methods.
 */
package presenter;

import com.ralvadex.interaction.forum.model.ForumCarSeriesBean;

import java.util.List;

public interface CarSeriesContract {
    interface CarSeriesModel extends BaseContract.BasePresenter {
    }

    interface CarSeriesView extends BaseContract.BaseView<CarSeriesModel> {
        void showCarSeries(List<ForumCarSeriesBean> carSeries, int pageNo);

        void showErrorCode(int errorCode);

        void showEmpty();
    }
}

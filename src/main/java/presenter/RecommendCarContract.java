/*
 * Declares the recommended-car view's display states (loading, error, empty, a full list or an
 * appended list) and refresh, plus a scroll listener that reports a range through five int
 * arguments.
 */
package presenter;

import com.ralvadex.personalcenter.base.BaseView;
import com.ralvadex.personalcenter.collection.model.RecommendCar;

import java.util.List;

public interface RecommendCarContract {
    interface RecommendCarView extends BaseView {
        void showLoading();

        void hideLoading();

        void showError();

        void showEmpty();

        void showCars(List<RecommendCar> carsList);

        void appendCars(List<RecommendCar> carsList);

        void refresh();
    }

    interface RecommendCarScrollListener {
        void onRangeChanged(int i, int mostLessen, int small, int greater, int large);
    }
}

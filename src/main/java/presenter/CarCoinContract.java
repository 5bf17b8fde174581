/*
 * Pairs a car-coin presenter with the view it drives. loadCarCoin takes request parameters and a
 * loadMore flag, and the view either shows fresh results or appends them, depending on
 * showCarCoinInfo's append flag. The view also covers empty, error, retry, no-more and
 * refresh-done states.
 */
package presenter;

import com.ralvadex.personalcenter.base.BaseView;
import com.ralvadex.personalcenter.model.CarCoinInfo;

import java.util.Map;

public interface CarCoinContract {
    interface CarCoinPresenter {

        void loadCarCoin(Map<String, Object> params, boolean loadMore);
    }

    interface CarCoinView extends BaseView {
        void showEmpty();

        void showCarCoinInfo(CarCoinInfo info, boolean append);

        void showCoinError(String errorMsg);

        void showLoading();

        void hideLoading();

        void showRetry();

        void hideRetry();

        void showNoMore();

        void onRefreshDone();
    }
}

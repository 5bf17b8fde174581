/*
 * Loads pages of coin records and drives the view's loading, retry and end states around each
 * request. loadCarCoin sets a start state, runs the request, and then sets an end state on success
 * or failure, with isRefresh choosing which pair of states is used. Both helpers and both
 * callbacks return early when the view is detached.
 */
package presenter;

import android.accounts.NetworkErrorException;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.personalcenter.model.CarCoinInfo;

import java.util.Map;

public class CarCoinPresenter extends DisposableManager implements CarCoinContract.CarCoinPresenter {

    private CarCoinContract.CarCoinView view;
    private AddressApi model;

    public CarCoinPresenter(CarCoinContract.CarCoinView view) {
        this.view = view;
        model = new AddressApi();
    }

    @Override
    public void loadCarCoin(Map<String, Object> queryParams, boolean isRefresh) {
        // isRefresh becomes the helpers' isLoadMore flag. True calls showEmpty before the request
        // and onRefreshDone after it; false calls showLoading before and hideLoading after.
        updateLoadingState(view, isRefresh);
        HttpClient.request(model.getCoinInfo(queryParams))
                .callback(new HttpCallback<HttpResult<CarCoinInfo>>() {
                    @Override
                    public void onSuccess(String url, HttpResult<CarCoinInfo> result) {
                        handleCarCoin(url, result);
                    }

                    public void handleCarCoin(String url, HttpResult<CarCoinInfo> result) {
                        if (!view.isViewAttached()) {
                            return;
                        }
                        if (result.isSuccess() && result.data != null) {
                            // An empty record list calls hideRetry, but showCarCoinInfo still runs
                            // with that data.
                            if (CollectionUtils.isEmpty(result.data.getRecords())) {
                                view.hideRetry();
                            }
                            view.showCarCoinInfo(result.data, isRefresh);
                        } else {
                            view.showRetry();
                        }
                        updateEndState(view, isRefresh);
                    }

                    @Override
                    public void onFail(String url, Throwable throwable) {
                        if (!view.isViewAttached()) {
                            return;
                        }
                        // No network or a NetworkErrorException calls showNoMore. Any other error
                        // calls showRetry.
                        if (!NetworkUtils.isNetworkAvailable() || throwable instanceof NetworkErrorException) {
                            view.showNoMore();
                        } else {
                            view.showRetry();
                        }
                        throwable.printStackTrace();
                        // The end state is set on failure as well as success, so the start state
                        // is closed whenever the view is still attached.
                        updateEndState(view, isRefresh);
                    }
                }).execute();
    }

    private void updateLoadingState(CarCoinContract.CarCoinView carCoinView, boolean isLoadMore) {
        // Checks the view field rather than the parameter. Every call in this class passes that
        // same field, so the two agree.
        if (!view.isViewAttached()) {
            return;
        }
        if (isLoadMore) {
            carCoinView.showEmpty();
        } else {
            carCoinView.showLoading();
        }
    }

    private void updateEndState(CarCoinContract.CarCoinView carCoinView, boolean isLoadMore) {
        if (!view.isViewAttached()) {
            return;
        }
        if (!isLoadMore) {
            carCoinView.hideLoading();
        } else {
            carCoinView.onRefreshDone();
        }
    }
}

package presenter;

import android.text.TextUtils;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.bean.RefueListResponseBean;
import com.ralvadex.carservice.model.FullServiceModel;
import com.ralvadex.carservice.view.RefuelPackageView;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.ToastUtils;

/**
 * Presenter of the refuel coupon package page: the package of an activity, the stations near the
 * user (page by page; none without a position) and buying the package through WeChat.
 */
public class BuyPackagePresenter extends BasePresenter4<RefuelPackageView> {

    private static final int PAGE_SIZE = 20;

    private final FullServiceModel model = FullServiceModel.getInstance();

    public BuyPackagePresenter(RefuelPackageView view) {
        super(view);
    }

    public void requestPackageInfo(String activityNo, String bannerCode) {
        addDisposable(model.getRefuelingPkgInfo(activityNo, bannerCode)
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(result -> {
                    if (view == null) {
                        return;
                    }
                    if (result != null && result.isSuccess() && result.data != null) {
                        view.showPackageInfo(result.data);
                    } else {
                        view.showError(result == null ? "" : result.message);
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showError(throwable.getMessage());
                    }
                }));
    }

    /**
     * The next page of stations (view.getPageIndex()); without a position the view is told the
     * list cannot load. showLoading shows the loading state while an empty list is fetched.
     */
    public void requestStationList(boolean isLoadMore, boolean showLoading) {
        String latitude = CityHelper.getLatitudeCity();
        String longitude = CityHelper.getLongitudeCity();
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            view.onLoadEnd();
            return;
        }
        view.onLoadEnabled();
        if (showLoading && !isLoadMore) {
            view.showLoading("S_TAG_REQUEST_LIST");
        }
        ParamsBuilder params = new ParamsBuilder();
        params.putString("longitude", longitude);
        params.putString("latitude", latitude);
        params.putInt("page", view.getPageIndex());
        params.putInt("pageSize", PAGE_SIZE);
        params.putString("scene", "1");
        params.putString("city", CityHelper.getLocationCityName() + "市");
        addDisposable(model.getRefuelList("S_TAG_REQUEST_LIST", params, new ResultCallback<HttpResult<RefueListResponseBean>>() {
            @Override
            public boolean isAvailable() {
                return view != null && view.canReceive();
            }

            @Override
            public void onSuccess(String tag, HttpResult<RefueListResponseBean> result) {
                if (result != null && result.isSuccess() && result.data != null) {
                    view.onRefueListLoaded(tag, result.data);
                } else if (view.getPageIndex() == 0) {
                    view.showEmptyList("", result == null ? "" : result.message);
                } else {
                    view.showNoMoreData();
                }
            }

            @Override
            public void onFail(String tag, Throwable throwable) {
                if (view.getPageIndex() == 0) {
                    view.showError(throwable.getMessage());
                } else {
                    view.showNoMoreData();
                }
            }
        }, params, false));
    }

    /**
     * activityNo and productId are the numbers of the activity and its product.
     */
    public void createOrder(String activityNo, String productId) {
        long activity;
        long product;
        try {
            activity = Long.parseLong(activityNo);
            product = Long.parseLong(productId);
        } catch (NumberFormatException e) {
            ToastUtils.show(R.string.carservice_error_net);
            return;
        }
        addDisposable(model.getWepayParams(activity, product)
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(result -> {
                    if (view == null) {
                        return;
                    }
                    if (result != null && result.isSuccess() && result.data != null) {
                        view.startWxPay(result.data);
                    } else if (result != null) {
                        ToastUtils.show(result.message);
                    }
                }, throwable -> ToastUtils.show(R.string.carservice_error_net)));
    }
}

package presenter;

import com.ralvadex.carservice.bean.CouponInfo;
import com.ralvadex.carservice.bean.RefuelCouponBean;
import com.ralvadex.carservice.view.CouponView;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;

import java.util.HashMap;

/**
 * Presenter of the coupon lists: pages of the user's coupons of one status, and exchanging a
 * coupon code (answer "exchangeRefuelCode" to the view's RequestCallback).
 */
public class CouponManagePresenter extends BasePresenter4<CouponView> {

    private final CarServiceApi api = ApiClient.create(CarServiceApi.class);

    public CouponManagePresenter(CouponView view) {
        super(view);
    }

    /**
     * One page of coupons; lastCouponId (the last coupon shown, "" on the first page) is sent
     * with it.
     */
    public void loadOverdueCoupons(int pageIndex, int pageSize, int status, final boolean refresh, String lastCouponId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", pageIndex);
        params.put("size", pageSize);
        params.put("status", status);
        params.put("lastId", lastCouponId);
        addDisposable(api.submitCouponInfo(ApiUrls3.COUPON_HISTORY_URL, params)
                .compose(SchedulerUtils.<HttpResult<CouponInfo>>applySchedulers())
                .subscribe(result -> {
                    if (view == null) {
                        return;
                    }
                    if (refresh) {
                        view.finishRefreshing();
                    } else {
                        view.finishLoadMore();
                    }
                    if (result == null || !result.isSuccess() || result.data == null) {
                        view.showLoadError();
                        return;
                    }
                    view.enableRefresh();
                    view.enableLoadMore();
                    view.onCouponsLoaded(result.data, refresh);
                    if (result.data.getList() == null || result.data.getList().size() < pageSize) {
                        view.showNoMoreData();
                    }
                }, throwable -> {
                    if (view != null) {
                        view.finishRefreshing();
                        view.finishLoadMore();
                        view.showLoadError();
                    }
                }));
    }

    public void changeRefuelCode(String code) {
        ParamsBuilder params = new ParamsBuilder();
        params.putString("code", code);
        addDisposable(HttpClient.request(api.getRefuelCoupon(ApiUrls3.COUPON_CDK_EXCHANGE_URL, params.getParams()))
                .tag("exchangeRefuelCode")
                .callback(new HttpResultCallback<RefuelCouponBean>(view))
                .execute());
    }
}

package presenter;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.view.CouponObtainView;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.ToastUtils;

import java.util.HashMap;

/**
 * Presenter of the coupon claim page: claims the coupon of a car (the activity ticket) and shows
 * the answer in a dialog.
 */
public class CouponObtainPresenter extends BasePresenter4<CouponObtainView> {

    public CouponObtainPresenter(CouponObtainView view) {
        super(view);
    }

    /**
     * The tree holds no endpoint for the page's picture, so the placeholder stays.
     */
    public void loadYchCoupon() {
        if (view != null) {
            view.hideLoading();
        }
    }

    public void obtainCoupon(int grant, String cityId, int carId, String mobile, String name) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("grant", grant);
        params.put("cityId", cityId);
        params.put("carId", carId);
        params.put("mobile", mobile);
        params.put("name", name);
        addDisposable(ApiClient.create(CarServiceApi.class)
                .obtainCoupon(ApiUrls3.ACTIVITY_TICKET_URL, params)
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(result -> {
                    if (view == null) {
                        return;
                    }
                    if (result != null && result.isSuccess() && result.data != null) {
                        view.showResultDialog(result.data.getTitle(), result.data.getContent());
                    } else if (result != null) {
                        view.showResultDialog("", result.message);
                    }
                }, throwable -> ToastUtils.show(R.string.carservice_error_net)));
    }
}

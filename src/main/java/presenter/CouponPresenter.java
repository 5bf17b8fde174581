/*
 * Loads a coupon activity from app config when started and shows either its description or a plain
 * success state, then sends coupon claims and reports their outcome to the view. The view is kept
 * from construction and checked for attachment before most updates. start() must run to show the
 * activity text, while submitExchange can be called on its own.
 */
package presenter;

import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.finals.ResConfig;
import com.ralvadex.personalcenter.model.CouponActivity;
import com.ralvadex.personalcenter.model.CouponObtainResult;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.tools.EventPoster;

/**
 * @Description: 优惠券
 */
public class CouponPresenter implements ExchangeContract.ExchangePresenter {

    private ExchangeContract.ExchangeView view;
    private ActivityApi api;

    public CouponPresenter(ExchangeContract.ExchangeView view) {
        this.view = view;
        this.api = new ActivityApi();
    }

    @Override
    public void start() {
        fetchActivity();
    }

    private void fetchActivity() {
        // The config value is read asynchronously and parsed as CouponActivity. Without a coupon
        // entry, or when loading fails, the view falls back to showSuccess instead of a message.
        AppConfigManager.getAppConfigAsync(ResConfig.COUPON_ACTIVITY.getValue(), CouponActivity.class).subscribe(new PresenterObserver<CouponActivity>() {

            @Override
            public void handleSuccess(CouponActivity actExch) {
                if (view.isViewAttached()) {
                    String message;
                    if (actExch != null && actExch.getYchCoupon() != null) {
                        message = actExch.getYchCoupon().getImageUrlDesc();
                        view.showMessage(message);
                    } else {
                        view.showSuccess();
                    }
                }
            }

            @Override
            public void handleError(Throwable throwable) {
                view.showSuccess();
            }
        });
    }

    @Override
    public void submitExchange(int activityId, String mobileNum, int couponId, String url, String param) {
        // The request carries the current city id from CityLocator and the mobile number from
        // AppRouter.getMobileNum(), alongside activityId, couponId and param.
        HttpClient.request(api.obtainCoupon(activityId, CityLocator.getCityId(), couponId, AppRouter.getMobileNum(), param)).
                callback(new ResultCallback<HttpResult<CouponObtainResult>>() {
                    @Override
                    public void onSuccess(String key, HttpResult<CouponObtainResult> result) {
                        // The result is shown and the user event posted only when the view is
                        // attached and the response carries data. The event uses type 3 with the
                        // tag getCoupon.
                        if (view.isViewAttached() && result != null && result.data != null) {
                            view.showResult(result.data.getTitle(), result.data.getContent());
                            EventPoster.postUserEvent(3, "getCoupon");
                        }
                    }

                    @Override
                    public void onFail(String key, Throwable error) {
                        error.printStackTrace();
                        ToastUtils.show(R.string.personcenter_obtain_error);
                    }

                    @Override
                    public boolean isAvailable() {
                        // Reports the callback as usable only while a view exists and is attached.
                        return view != null && view.isViewAttached();
                    }
                }).execute();
    }
}

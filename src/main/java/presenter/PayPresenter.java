/*
 * Starts a payment for an order and polls its result. pay asks the repository for channel data and
 * gives it to the view to launch the payment. queryPayResult navigates to the result screen only
 * when the server reports the order paid. Both requests run through HttpClient, whose callbacks
 * take the view's active state as their availability.
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.model.PayResult;
import com.ralvadex.carservice.bean.WxpayInfo;

public class PayPresenter implements PayContract.PayPresenter {
    /**
     * Log tag used by queryPayResult.
     */
    private static final String TAG = "PayPresenterImpl";

    private final PayContract.PayView view;
    private final PayRepository payRepo;

    /**
     * Private, so create is the only way to get an instance; the repository is built per
     * presenter.
     */
    private PayPresenter(PayContract.PayView view) {
        this.view = view;
        this.payRepo = new PayRepository();
    }

    public static PayPresenter create(PayContract.PayView view) {
        return new PayPresenter(view);
    }

    @Override
    public void pay(long orderId) {
        HttpClient.request(payRepo.createPayChannel(orderId)).
                callback(new ResultCallback<HttpResult<WxpayInfo>>() {
                    @Override
                    public void onSuccess(String url, HttpResult<WxpayInfo> result) {
                        // A success flag with null data still falls through to the server-message
                        // toast, so the payment is launched only when there is data.
                        if (null != result && result.isSuccess() && result.data != null) {
                            view.launchWxpay(result.data);
                        } else if (null != result) {
                            view.showToast(result.message);
                        } else {
                            // A null result shows a local fallback string instead of a server
                            // message.
                            view.showToast(DensityUtils2.getString(R.string.welfare_pay_error));
                        }
                    }

                    @Override
                    public void onFail(String url, Throwable e) {
                        view.showToast(e.getMessage());
                    }

                    @Override
                    public boolean isAvailable() {
                        return view.isActive();
                    }
                }).execute();
    }

    /**
     * This is a single check, not a loop; any repeated polling is up to the caller.
     */
    public void queryPayResult(final long orderId) {
        HttpClient.request(payRepo.getPayStatus(orderId)).
                callback(new ResultCallback<HttpResult<PayResult>>() {
                    @Override
                    public void onSuccess(String url, HttpResult<PayResult> result) {
                        Logger.log(TAG, "onSuccess: ");
                        // All four checks must pass to navigate. An unpaid, rejected or empty
                        // response does nothing visible.
                        if (result != null && result.isSuccess() && result.data != null
                                && result.data.isPaySuccess()) {
                            view.navigateToResult();
                        }
                    }

                    @Override
                    public void onFail(String url, Throwable e) {
                        // A failed status query is only logged, and the view is not told.
                        Logger.log(TAG, "onSuccess: ");
                    }

                    @Override
                    public boolean isAvailable() {
                        return view.isActive();
                    }
                }).execute();
    }
}

/*
 * Loads the user's money balance and runs purchases that are paid with it, reporting to a
 * MoneyView. Purchase outcomes go through forwardingCallback, which hides the view's loading state
 * and then forwards to whatever PayCallback startWeixinPay or setPayCallback stored. onDestroy
 * recycles the shared model and drops that callback.
 */
package presenter;

import android.accounts.NetworkErrorException;

import com.ralvadex.carservice.bean.CarServiceMoneyBean;
import com.ralvadex.carservice.bean.WeiXinPayUsecase;
import com.ralvadex.carservice.contract.view.CarServiceBaseActivity;
import com.ralvadex.carservice.model.CarServiceBuyUserModel;
import com.ralvadex.carservice.view.MoneyView;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.NetworkUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MoneyPresent extends BasePresenter4<MoneyView> {
    private CarServiceBuyUserModel buyUserModel;
    private PayCallback payCallback;
    /**
     * Every outcome hides loading before forwarding, and forwarding is skipped when no pay
     * callback is set.
     */
    private final PayCallback forwardingCallback = new PayCallback() {
        @Override
        public void onResult(int status) {
            view.hideLoading();
            if (payCallback != null) {
                payCallback.onResult(status);
            }
        }

        @Override
        public void onSuccess() {
            view.hideLoading();
            if (payCallback != null) {
                payCallback.onSuccess();
            }
        }

        @Override
        public void onFailure(Throwable throwable) {
            view.hideLoading();
            if (payCallback != null){
                payCallback.onFailure(throwable);
            }
        }
    };

    public MoneyPresent(MoneyView view) {
        super(view);
        buyUserModel = CarServiceBuyUserModel.getsInstance();
    }

    public void loadDraronoMoney() {
        buyUserModel.getDraronoMoney(new Observer<CarServiceMoneyBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(CarServiceMoneyBean carServiceMoneyBean) {
                onMoneyLoaded(carServiceMoneyBean);
            }

            public void onMoneyLoaded(CarServiceMoneyBean carServiceMoneyBean){
                view.onMoneyLoaded(carServiceMoneyBean);
            }

            // Being offline, or getting a NetworkErrorException, gives a network error on the
            // view; any other failure passes its message on.
            @Override
            public void onError(Throwable e) {
                if (!NetworkUtils.isNetworkAvailable() || e instanceof NetworkErrorException) {
                    view.onNetError();
                } else {
                    view.onMoneyLoadFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                // Loading is hidden only on completion, not in onError.
                view.hideLoading();
            }
        });
    }

    /**
     * Creates a new WeChat pay use case and gives it to the model with the activity, then stores
     * the caller's callback for later outcomes.
     */
    public void startWeixinPay(CarServiceBaseActivity activity, PayCallback callback){
        WeiXinPayUsecase useCase = new WeiXinPayUsecase();
        buyUserModel.setData(useCase, activity);
        setPayCallback(callback);
    }

    public void buyWithDraronoMoney(boolean buyType, final int payType){
        buyUserModel.buyDraronoMoney(buyType, new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(HttpResult<String> httpResult) {
                handleBuyResult(httpResult);
            }

            // Any response, whatever its status, reports the caller's payType through onResult
            // rather than anything read from the server result.
            public void handleBuyResult(HttpResult<String> result) {
                forwardingCallback.onResult(payType);
            }

            @Override
            public void onError(Throwable e) {
                forwardingCallback.onFailure(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void onDestroy() {
        // The model is recycled and the callback dropped before the base teardown, so no pay
        // result reaches a destroyed caller.
        if (buyUserModel != null) {
            buyUserModel.recycle();
        }
        payCallback = null;
        super.onDestroy();
    }

    public interface PayCallback{
        void onResult(int result);
        void onSuccess();
        void onFailure(Throwable throwable);
    }
}

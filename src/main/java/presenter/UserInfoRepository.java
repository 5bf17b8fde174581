/*
 * Supplies the order form with its network calls: SMS code, identity check, order creation, tax
 * lookup, cash payment completion and coin balance, all through one WelfareApi client.
 */
package presenter;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.personalcenter.model.CarCoinInfo;
import com.ralvadex.welfare.model.CreateOrderResultModel;
import com.ralvadex.welfare.model.IdentityCheckModel;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * Each method calls one endpoint with a full URL and applies SchedulerUtils.applySchedulers() before
 * returning.
 */
public class UserInfoRepository {

    private WelfareApi api;

    public UserInfoRepository() {

        api = ApiClient.create(WelfareApi.class);
    }

    public Observable<HttpResult<Object>> sendSmsCode(String mobile) {
        return api.sendVerifyCode("https://mapi.mall.example/app_mall/api/v1/order/sms/send", mobile)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<IdentityCheckModel>> checkIdentity(String name, String mobileCode) {
        return api.checkIdentity("https://mapi.mall.example/app_mall/api/v1/order/identity/check", name, mobileCode)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * The caller builds the RequestBody, and this method only forwards it.
     */
    public Observable<HttpResult<CreateOrderResultModel>> createOrder(RequestBody body) {
        return api.createOrder("https://mallapi.mall.example/api/v2/order/v2/create", body)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * The arguments come as certificateType then certificateNo, the reverse of
     * OrderSubmitPresenter.getTaxInfo, so a caller must swap them when forwarding.
     */
    public Observable<HttpResult<String>> getTaxInfo(String certificateType, String certificateNo) {
        return api.transferCoins("https://mapi.mall.example/app_mall/api/v1/order/identity/taxes", certificateType, certificateNo)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Its three strings line up with OrderSubmitPresenter.requestCashPay, which also returns
     * Observable<HttpResult<String>>.
     */
    public Observable<HttpResult<String>> completeCashPay(String orderId, String taxes, String fdhLinkId) {
        return api.redeemCoins("https://mallapi.mall.example/api/product/v2/complate/cash", orderId, taxes, fdhLinkId)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Sends a parameter map built by the caller to a gateway host separate from the other
     * endpoints here.
     */
    public Observable<HttpResult<CarCoinInfo>> getCoinInfo(Map<String, Object> params) {
        return api.getCarCoinInfo("https://appapi-gw.mall.example/app-biz-svc/coin/countandlist", params)
                .compose(SchedulerUtils.applySchedulers());
    }
}

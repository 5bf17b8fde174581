/*
 * Serves the after-sale screens through one AfterSaleApi client by submitting express details,
 * uploading an image and fetching a detail record by id. Every method passes a fixed endpoint plus
 * the caller's input to the api and composes SchedulerUtils.applySchedulers() before it returns
 * the Observable.
 */
package presenter;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.welfare.model.AfterSaleOrderDetailModel;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public class AfterSaleRepository {
    private AfterSaleApi api;

    public AfterSaleRepository() {

        api = ApiClient.create(AfterSaleApi.class);
    }

    public Observable<HttpResult<Object>> submitExpress(RequestBody body) {

        return api.submitAfterSale("https://mapi.mall.example/app_mall/api/v1/order/aftersale/express", body)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<String>> uploadImage(RequestBody body) {

        return api.submitAfterSaleForResult("https://mapi.mall.example/app_mall/api/v1/order/upload/", body)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * The long id goes to the api as its own argument beside the endpoint string.
     */
    public Observable<HttpResult<AfterSaleOrderDetailModel>> getAfterSaleDetail(long saleOrderId) {

        return api.getAfterSaleDetail("https://mapi.mall.example/app_mall/api/v1/order/aftersale_v2", saleOrderId)
                .compose(SchedulerUtils.applySchedulers());
    }
}

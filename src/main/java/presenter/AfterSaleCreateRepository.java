/*
 * Wraps two after-sale endpoints, creating a request and uploading an image. Each one passes a
 * RequestBody built by the caller through WelfareOrderApi and returns the stream after
 * SchedulerUtils.applySchedulers().
 */
package presenter;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public class AfterSaleCreateRepository {

    private WelfareOrderApi api;

    public AfterSaleCreateRepository() {

        api = ApiClient.create(WelfareOrderApi.class);
    }

    public Observable<HttpResult<Object>> createAfterSale(RequestBody body) {

        return api.submitOrder("https://mapi.mall.example/app_mall/api/v1/order/aftersale/create", body)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Posts to the same upload endpoint as AfterSaleRepository.uploadImage, and the result payload
     * is typed as a String.
     */
    public Observable<HttpResult<String>> uploadAfterSaleImage(RequestBody body) {

        return api.submitOrderForResult("https://mapi.mall.example/app_mall/api/v1/order/upload/", body)
                .compose(SchedulerUtils.applySchedulers());
    }
}

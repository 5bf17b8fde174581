/*
 * Backs the order list with paging, completing or cancelling an order, and an after-sale check,
 * all through one ProductApi client. The paging method chooses between two api calls based on its
 * argument, and each other method calls one endpoint.
 */
package presenter;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.welfare.model.ProductInfoItemModel;

import java.util.List;

import io.reactivex.Observable;

public class OrderListRepository {

    private ProductApi api;

    public OrderListRepository() {

        api = ApiClient.create(ProductApi.class);
    }

    public Observable<HttpResult<List<ProductInfoItemModel>>> getOrderList(long type) {

        // A type of 0 calls getProductList with only the endpoint. Any other value, for example
        // 5123, goes to getProductListFrom with the same endpoint.
        if (type == 0) {
            return api.getProductList("https://mapi.mall.example/app_mall/api/v1/order/list")
                    .compose(SchedulerUtils.applySchedulers());
        } else {
            return api.getProductListFrom("https://mapi.mall.example/app_mall/api/v1/order/list", type)
                    .compose(SchedulerUtils.applySchedulers());
        }

    }

    public Observable<HttpResult<ProductInfoItemModel>> completeOrder(long posId) {

        return api.collectProduct("https://mapi.mall.example/app_mall/api/v1/order/complete", posId)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Mirrors completeOrder, but uses the cancel endpoint.
     */
    public Observable<HttpResult<ProductInfoItemModel>> cancelOrder(long posId) {

        return api.uncollectProduct("https://mapi.mall.example/app_mall/api/v1/order/cancel", posId)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Unlike the other methods, no SchedulerUtils.applySchedulers() is applied; the stream is returned as
     * the api gives it.
     */
    public Observable<HttpResult<Object>> checkAfterSale(long orderId) {
        return api.getProductStatus("https://mallapi.mall.example/api/order/aftersale/check",orderId);
    }
}

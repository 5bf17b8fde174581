/*
 * Loads a product's detail and registers an arrival notice for a SKU. Each method sends the
 * caller's id with a fixed endpoint through ProductDetailService and composes
 * SchedulerUtils.applySchedulers().
 */
package presenter;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.welfare.model.ProductDetailModel;

import io.reactivex.Observable;

public class ProductDetailRepository {

    private ProductDetailService api;

    public ProductDetailRepository() {
        api = ApiClient.create(ProductDetailService.class);
    }

    //商品详情
    public Observable<HttpResult<ProductDetailModel>> getProductDetail(String skuId) {

        // The skuId argument goes out as the id query parameter of ProductDetailService.getDetail.
        return api.getDetail("https://mallapi.mall.example/api/product/v2/detail", skuId)
                .compose(SchedulerUtils.applySchedulers());
    }

    //到货通知
    public Observable<HttpResult<Object>> noticeArrival(String skuId) {

        return api.noticeArrival("https://mapi.mall.example/app_mall/api/v1/order/arrival/notice", skuId)
                .compose(SchedulerUtils.applySchedulers());
    }
}

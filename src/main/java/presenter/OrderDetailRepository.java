/*
 * Fetches one order's detail, creating its OrderApi2 client once in the constructor and returning
 * the Observable to the caller unsubscribed.
 */
package presenter;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.welfare.model.OrderDetailModel;

import io.reactivex.Observable;

public class OrderDetailRepository {

    /**
     * Assigned only in the constructor, so each repository instance holds its own client.
     */
    private OrderApi2 api;

    public OrderDetailRepository() {

        api = ApiClient.create(OrderApi2.class);
    }

    /**
     * Takes a long id and returns the v2 detail endpoint's stream after SchedulerUtils.applySchedulers().
     */
    public Observable<HttpResult<OrderDetailModel>> getOrderDetail(long id) {

        return api.getOrderDetail("https://mapi.mall.example/app_mall/api/v1/order/detail_v2", id)
                .compose(SchedulerUtils.applySchedulers());
    }
}

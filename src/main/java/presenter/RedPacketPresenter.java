/*
 * Loads pushed activity info for the current city and creates payment orders for a
 * StoreRedPacketActivity view. Both methods fill a RequestParams2, send it through the CluesModel
 * instance with the callback argument they receive, and register the call with addRequest.
 */
package presenter;

import com.ralvadex.clues.api.RequestParams2;
import com.ralvadex.clues.common.CluesPresenter;
import com.ralvadex.clues.model.CluesModel;
import com.ralvadex.clues.utils.CityIdProvider;
import com.ralvadex.clues.view.activity.StoreRedPacketActivity;

public class RedPacketPresenter extends CluesPresenter<StoreRedPacketActivity> {

    private CluesModel cluesModel;

    public RedPacketPresenter(StoreRedPacketActivity context) {
        super(context);
        cluesModel = CluesModel.getsInstance();
    }

    /**
     * 获取推送的活动信息
     */
    public void loadPushActiveInfo(String token, RequestCallback callback) {
        RequestParams2 params2 = new RequestParams2();
        // The city is read from CityIdProvider.getCityIdOrBlank at call time.
        params2.put("cityId", CityIdProvider.getCityIdOrBlank());
        addRequest(cluesModel.getPushActiveInfo(token, params2.build(), callback));
    }

    /**
     * 创建支付订单
     */
    public void createOrder(String token, String activeId, String activeType, String carId, String dealerId, String userName, String mobile, String amount, RequestCallback callback) {
        RequestParams2 params2 = new RequestParams2();
        // carId is sent under the serialId key, and amount goes under PAY_AMOUNT as a string.
        params2.put("serialId", carId)
                .put("dealerId", dealerId)
                .put("activeId", activeId)
                .put("activeType", activeType)
                .put("userName", userName)
                .put("mobile", mobile)
                .put(ClueRequestParams.PAY_AMOUNT, amount)
                .put("cityId", CityIdProvider.getCityId());
        // cityId was taken from CityIdProvider.getCityId(), not the blank variant used for push
        // info.
        addRequest(cluesModel.createOrder(token, params2.build(), callback));
    }

}

/*
 * Drives a promotional purchase flow: loading an activity and its gift dealers, creating an order,
 * reading its details, paying it and loading the activity coupon. Each request method builds a
 * RequestParams2 map from its arguments, adds the current city id where the request needs it, and
 * passes the map with the caller-supplied callback to a CluesModel call whose result goes to
 * notifyCallback. Name, mobile and code are held as form state through setters and getters, and
 * the request methods do not read them.
 */
package presenter;

import com.ralvadex.clues.api.RequestParams2;
import com.ralvadex.clues.common.CluesPresenter;
import com.ralvadex.clues.model.CluesModel;
import com.ralvadex.clues.utils.CityIdProvider;
import com.ralvadex.clues.utils.ClueParams;

public class PromotionPresenter extends CluesPresenter<RequestCallback> {
    /**
     * Form values stored by the setters; each may stay null until set, and the getters pass them
     * through ClueParams.valueOrBlank.
     */
    private String name;
    private String mobile;

    private String code;

    public PromotionPresenter(RequestCallback callback) {
        super(callback);
    }

    /**
     * Assigned during construction even though it is declared after the constructor, because
     * instance initializers run right after the super call completes.
     */
    CluesModel cluesModel = CluesModel.getsInstance();

    public void loadActiveInfo(String tag, String serialId, String activeId, String activeType,RequestCallback callback) {
        RequestParams2 params = new RequestParams2();
        params.put("serialId", serialId)
                .put("cityId", CityIdProvider.getCityId())
                .put("activeId", activeId)
                .put("activeType", activeType);
        notifyCallback(cluesModel.getActiveInfo(tag, params.build(), callback));
    }

    /**
     * Same keys as loadActiveInfo plus the device's current coordinates, read at call time from
     * CityHelper.
     */
    public void loadGiftDealers(String tag, String serialId, String activeId, String activeType,RequestCallback callback) {
        RequestParams2 params = new RequestParams2();
        params.put("serialId", serialId)
                .put("cityId", CityIdProvider.getCityId())
                .put("activeId", activeId)
                .put("activeType", activeType)
                .put("longitude", CityHelper.getLongitudeCity())
                .put("latitude", CityHelper.getLatitudeCity());
        notifyCallback(cluesModel.getGiftDealersList(tag, params.build(), callback));
    }

    /**
     * userName and mobile come from the arguments, not from the stored form fields, and are not
     * encrypted here. The city id comes from CityIdProvider, while cityName is sent separately as
     * given.
     */
    public void createOrder(final String tag, final String tracker, String activeId, String activeType,
                            String serialId, String dealerId, String userName, String mobile, String payAmount,
                            String dealerName, String proId, String proName, String cityName,
                            String activePId, String dealerCode, RequestCallback callback) {
        RequestParams2 params = new RequestParams2();
        params.put("serialId", serialId)
                .put("dealerId", dealerId)
                .put("activeId", activeId)
                .put("activeType", activeType)
                .put("userName", userName)
                .put("mobile", mobile)
                .put(ClueRequestParams.PAY_AMOUNT, payAmount)
                .put(ClueRequestParams.DEALER_NAME, dealerName)
                .put("cityId", CityIdProvider.getCityId())
                .put(ClueRequestParams.PRO_ID, proId)
                .put(ClueRequestParams.PRO_NAME, proName)
                .put(ClueRequestParams.CITY_NAME, cityName)
                .put(ClueRequestParams.DEALER_CODE, dealerCode)
                .put(ClueRequestParams.ACTIVE_P_ID, activePId)
                .put(ClueRequestParams.TRACKER, tracker);
        notifyCallback(cluesModel.createOrder(tag, params.build(), callback));
    }

    /**
     * Looks an order up by orderId and orderNum together, along with its activity type.
     */
    public void loadOrderDetail(String tag, String orderNum, String orderId, String activeType,RequestCallback callback) {
        RequestParams2 params = new RequestParams2();
        params.put("orderId", orderId)
                .put("orderNum", orderNum)
                .put("activeType", activeType);
        notifyCallback(cluesModel.getOrderDetail(tag, params.build(), callback));
    }

    /**
     * payType is forwarded as the int given, alongside the order and activity ids.
     */
    public void payOrder(String tag, String activeId, String activeType, String orderId, String orderNum, int payType,RequestCallback callback) {
        RequestParams2 params = new RequestParams2();
        params.put("orderId", orderId)
                .put("orderNum", orderNum)
                .put("activeId", activeId)
                .put("activeType", activeType)
                .put("payType", payType);
        notifyCallback(cluesModel.orderPay(tag, params.build(), callback));
    }

    /**
     * Coupon info is keyed by dealer and activity only; no city or location is added.
     */
    public void loadActiveCoupon(String tag, String dealerId, String activeId, String activeType,RequestCallback callback) {
        RequestParams2 params = new RequestParams2();
        params.put("dealerId", dealerId)
                .put("activeId", activeId)
                .put("activeType", activeType);
        notifyCallback(cluesModel.getActiveCouponInfo(tag, params.build(), callback));
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return ClueParams.valueOrBlank(code);
    }

    public String getName() {
        return ClueParams.valueOrBlank(name);
    }

    public String getMobile() {
        return ClueParams.valueOrBlank(mobile);
    }
}

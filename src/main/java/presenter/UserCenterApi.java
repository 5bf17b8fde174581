/*
 * Gathers the personal-center requests: header card, mall feed, tagged use-car data, used-car
 * recommendations and favorites, sign-in status, order stats, coupon count and banner, plus
 * deleting a plate and setting the default car. Each method pairs a fixed URL with its arguments
 * on the inherited mRetrofit. City and user ids are read from CityHelper and AppRouter at call
 * time, so each request reflects whichever city and user are current then. Nothing is cached here.
 */
package presenter;

import android.annotation.SuppressLint;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.personalcenter.database.model.UsedCarRecommendInfo;
import com.ralvadex.personalcenter.database.model.UserInfoCard;
import com.ralvadex.personalcenter.model.MallResult;
import com.ralvadex.personalcenter.model.MoCarInfo;
import com.ralvadex.personalcenter.model.MyCouponNum;
import com.ralvadex.personalcenter.model.MyOrder;
import com.ralvadex.personalcenter.model.SignStatus;
import com.ralvadex.personalcenter.model.SuggerBean;
import com.ralvadex.personalcenter.tools.AppRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * @description: 个人中心接口管理
 */

public class UserCenterApi extends ApiHolder<OrderApi> {

    public final String moduleName = "NewUseCarModule";
    public final String userModuleName = "Usermodule1";
    /**
     * The fixed last argument of the tag-based use-car lookup.
     */
    private static final int DEFAULT_TYPE = 1;

    public UserCenterApi() {
        super(OrderApi.class);
    }


    /**
     *  获取个人中心头部数据
     * @return 个人中心头部数据
     */
    public Observable<HttpResult<UserInfoCard>> getUserCenterData() {
        String cityIdStr = CityHelper.getCityId();
        // The city id is passed as the raw string, not parsed to an int as getReduceInfo does.
        return mRetrofit.getUserInfoCard("https://mapi.carapp.example/app_user/api/v1/user/index_view_data", cityIdStr);
    }


    /**
     * 商城数据列表
     *
     * @param page   页码
     * @param cardId 分组ID
     * @return 商城数据列表
     */
    public Observable<HttpResult<MallResult>> getProductFlowList(int page, String cardId) {
        return mRetrofit.getMallList("https://mapi.carapp.example/app_mall/api/v1/product/get_product_flow_list", page, cardId);
    }


    /**
     * 按标签类型获取用车信息
     * @param number 标签
     * @return 用车信息
     */
    public Observable<HttpResult<List<SuggerBean>>> getMyOrder(String number) {
        // The tag number, the query parameters from AppInfo2's shared instance and DEFAULT_TYPE
        // are passed positionally in that order.
        return mRetrofit.getSuggestions("https://api.mobile.carapp.example/usecar/GetUseCarByTagsType", number, com.ralvadex.libcommon.tools.AppInfo2.getInstance().getQueryParam(), DEFAULT_TYPE);
    }

    /**
     * 删除车牌
     * @param carId 用车ID
     * @return 删除车牌
     */
    public Observable<HttpResult<Object>> deleteUseCarCard(int carId) {
        // Deleting sends only the car id, through the service's bindOwner call.
        return mRetrofit.bindOwner("https://appapi-gw.carapp.example/usercar-svc/usecar/deletecarownercard", carId);
    }

    /**
     * 获取签到状态
     *
     * @return 签到状态
     */
    public Observable<HttpResult<SignStatus>> getSignStatus() {
        return mRetrofit.getSignStatus("https://mapi.carapp.example/app_user/api/v1/sign_in/get_sign_status");
    }


    /**
     * 获取推荐二手车信息
     *
     * @param page 页码
     * @return 推荐二手车信息
     */
    @SuppressLint("CheckResult")
    public Observable<HttpResult<UsedCarRecommendInfo>> getUseCarRecommend(int page) {
        Map<String, Object> map = new HashMap<>();
        // Recommendations come twenty per page; the city id goes in as a string, while page and
        // size are boxed Integers.
        map.put("cityId", CityHelper.getCityId());
        map.put("page", page);
        map.put("size", 20);
        return mRetrofit.getRecommendUsedCars("https://mapi.carapp.example/app_usedcar/api/v1/ucar/vip/get_ucar_list", map);
    }

    /**
     * 获取收藏二手车数量
     *
     * @return 收藏二手车数量
     */
    public Observable<HttpResult<Integer>> getFavoriteCount() {
        // The count is scoped to the signed-in user from AppRouter and comes back as a single
        // Integer.
        return mRetrofit.getFavoriteCount("https://newsapi.carapp.example//uzan/used-car/favorite/count", AppRouter.getUserId());
    }

    /**
     * 设置默认用车
     * @param ownerId 用车ID
     * @return 设置默认用车 HttpResult
     */
    public Observable<HttpResult<Object>> setDefaultUseCar(int ownerId) {
        Map<String, Object> map = new HashMap<>();
        map.put("ownerId", ownerId);
        // The owner id is the only entry, sent as an Integer through submitForm.
        return mRetrofit.submitForm("https://appapi-gw.carapp.example//usercar-svc/usecar/setisdefault", map);
    }


    /**
     * 获取订单信息
     * @return 订单信息
     */
    public Observable<HttpResult<MyOrder>> getOrderStats() {
        return mRetrofit.getMyOrder("https://mapi.carapp.example/app_user/api/v1/order/get_order_stat");
    }

    /**
     * 获取优惠劵数量
     * @return 优惠劵数量
     */
    public Observable<HttpResult<MyCouponNum>> getCouponCount() {
        // The current time in milliseconds is sent as a string, so each call carries a different
        // value.
        return mRetrofit.getMyCouponNum("https://mgateway.carapp.example/member-coupon/app/v1/coupon-history/new/count", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 获取用户BANNER
     * @return 用户BANNER
     */
    public Observable<HttpResult<MoCarInfo>> getUserBanner() {
        // Passes a constant string argument with the URL; the banner returned depends only on that
        // and the server.
        return mRetrofit.getCarInfoByConfig("https://mgateway.carapp.example/user-center/user/banner", "100010");
    }
}

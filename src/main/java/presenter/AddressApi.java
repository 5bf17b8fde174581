/*
 * Wraps the shipping-address requests (add, edit, remove, full list and default address) plus a
 * car-coin query. Each method is a one-line call that pairs a fixed gateway URL with the caller's
 * arguments on the inherited mRetrofit. Callers build every parameter map themselves, so key names
 * and required fields are theirs to get right; nothing is checked here.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.personalcenter.model.CarCoinInfo;
import com.ralvadex.personalcenter.model.ReceiveAddressListInfo;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * @description: 收货地址API
 */

public class AddressApi extends ApiHolder<AddressApi2> {
    public AddressApi() {
        super(AddressApi2.class);
    }

    /**
     * 新增收货地址
     * @param map 参数
     * @return 新增收货地址
     */
    public Observable<HttpResult<Object>> addAddress(Map<String, Object> map) {
       // The map is passed on unchanged; the body comes back untyped as Object, so callers read
       // only the HttpResult envelope.
       return mRetrofit.addReceiveAddress("https://appapi-gw.carapp.example/app-biz-svc/shippingaddress/v10_1/add", map);
    }

    /**
     * 编辑收货地址
     * @param map  参数
     * @return 编辑收货地址
     */
    public Observable<HttpResult<Object>> modifyAddress(Map<String, Object> map) {
        return mRetrofit.editAddress("https://appapi-gw.carapp.example/app-biz-svc/shippingaddress//v10_1/modify", map);
    }

    /**
     * 删除收货地址
     * @param map 参数
     * @return 删除收货地址
     */
    public Observable<HttpResult<Object>> removeAddress(Map<String, Object> map) {
        // Removal is sent through exchangeCarCoin, which takes the same URL-plus-map shape as add
        // and modify, so the caller's map reaches the remove endpoint unchanged.
        return mRetrofit.exchangeCarCoin("https://appapi-gw.carapp.example/app-biz-svc/shippingaddress/remove", map);
    }

    /**
     * 收货地址列表
     * @return 收货地址列表
     */
    public Observable<HttpResult<List<ReceiveAddressListInfo>>> getAddressList() {
        return mRetrofit.listReceiveAddresses("https://appapi-gw.carapp.example/app-biz-svc/shippingaddress/get");
    }

    /**
     * 默认收货地址
     * @return 默认收货地址
     */
    public Observable<HttpResult<List<ReceiveAddressListInfo>>> getDefaultAddress() {
        // The default-address call is typed as a list, like the full list, so callers read the
        // default entry out of a list rather than a single object.
        return  mRetrofit.getAddressList("https://appapi-gw.carapp.example/app-biz-svc/shippingaddress/getdefault");
    }


    /**
     * 获取车币信息
     * @param map 参数
     * @return 车币信息
     */
    public Observable<HttpResult<CarCoinInfo>> getCoinInfo(Map<String, Object> map) {
        // The coin query likewise takes the caller's map as is; no paging or user keys are added
        // here.
        return mRetrofit.getCarCoinInfo("https://appapi-gw.carapp.example/app-biz-svc/coin/countandlist", map);
    }
}

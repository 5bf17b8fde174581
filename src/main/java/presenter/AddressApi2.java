/*
 * Declares Retrofit endpoints for delivery addresses and car coins: listing, adding and editing
 * addresses, reading coin info and exchanging coins. The address comes from @Url on every call.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.personalcenter.model.CarCoinInfo;
import com.ralvadex.personalcenter.model.ReceiveAddressListInfo;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface AddressApi2 {
    /**
     * This has the same response type as listReceiveAddresses. Which list comes back depends only
     * on the url the caller passes.
     */
    @GET
    io.reactivex.Observable<HttpResult<List<ReceiveAddressListInfo>>> getAddressList(@Url String url);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<Object>> addReceiveAddress(@Url String url, @FieldMap Map<String, Object> map);

    @GET
    io.reactivex.Observable<HttpResult<List<ReceiveAddressListInfo>>> listReceiveAddresses(@Url String url);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<Object>> editAddress(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * The query map holds the filters. Each value is sent through its toString() text.
     */
    @GET
    io.reactivex.Observable<HttpResult<CarCoinInfo>> getCarCoinInfo(@Url String url, @QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<Object>> exchangeCarCoin(@Url String url, @FieldMap Map<String, Object> map);
}

/*
 * Declares the Retrofit endpoints for the signed-in user's account: profile and settings updates,
 * avatar upload, SMS flows for the mobile number, account cancellation, third-party binding, and
 * lookups such as version, tags, invite info and location. No method has a fixed path, so every
 * call takes its full or base-relative address through @Url. Each call returns an RxJava
 * Observable of HttpResult, and the request goes out when that Observable is subscribed.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.personalcenter.model.AllowCancel;
import com.ralvadex.personalcenter.model.AppUpgradeInfo;
import com.ralvadex.personalcenter.model.BindThirdModel;
import com.ralvadex.personalcenter.model.InviteFriendInfo;
import com.ralvadex.personalcenter.model.LocationAreaBean;
import com.ralvadex.personalcenter.model.UserAvatarModel;
import com.ralvadex.personalcenter.model.DraroNoHaoBean;
import com.drarono.viewmodel.user.model.User;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface AccountApi {
    @GET
    io.reactivex.Observable<HttpResult<User>> getUserInfo(@Url String url);

    /**
     * The int source is written as decimal text; for example, 3 is sent as source=3.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<Object>> reportSource(@Url String url, @Field("source") int source);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<AppUpgradeInfo>> getLastVersion(@Url String url, @Field("time") String time);

    /**
     * A null realName is left out of the form, but gender is a primitive and is always sent.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<Object>> updateProfile(@Url String url, @Field("realName") String realName, @Field("gender") int gender);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<Object>> updateCity(@Url String url, @Field("cityId") String cityId, @Field("cityName") String cityName);

    /**
     * These form keys start with capitals (CityId, ContactAddress, Postcode), unlike updateCity's
     * cityId, and the server receives them exactly as written.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<Object>> updateContactAddress(@Url String url, @Field("CityId") String cityId, @Field("ContactAddress") String address, @Field("Postcode") String postcode);

    /**
     * Each map entry becomes one form field. A null key or value makes Retrofit throw before
     * anything is sent.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<Object>> updateSettings(@Url String url, @FieldMap Map<String, String> map);

    /**
     * The map entries become named parts. The MultipartBody.Part is added exactly as the caller
     * built it, so it must carry its own form-data name and file name.
     */
    @Multipart
    @POST
    io.reactivex.Observable<HttpResult<UserAvatarModel>> uploadAvatar(@Url String url, @PartMap Map<String, Object> map, @Part MultipartBody.Part part);

    @GET
    io.reactivex.Observable<HttpResult<List<String>>> getTagList(@Url String url);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<Object>> setFlag(@Url String url, @Field("flag") int flag);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<Object>> updateShowName(@Url String url, @Field("showName") String showName);

    /**
     * The values are typed Object, so by default each one is sent as its toString() text.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<Object>> updateOptions(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * No fields are declared, so this POST is sent with an empty body.
     */
    @POST
    io.reactivex.Observable<HttpResult<AllowCancel>> checkCancelAllowed(@Url String url);

    /**
     * Returns AllowCancel like checkCancelAllowed and verifyChangeMobileSms. A null changeCode is left out of
     * the form.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<AllowCancel>> cancelAccount(@Url String url, @Field("changeCode") String changeCode);

    /**
     * Like checkCancelAllowed, this posts an empty body. Unlike sendBindMobileSms, no mobile is
     * passed.
     */
    @POST
    io.reactivex.Observable<HttpResult<Object>> sendChangeMobileSms(@Url String url);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<Object>> updateName(@Url String url, @Field("name") String name);

    /**
     * The map entries are added to url as query parameters.
     */
    @GET
    io.reactivex.Observable<HttpResult<List<DraroNoHaoBean>>> searchMediaUsers(@Url String url, @QueryMap Map<String, Object> map);

    @GET
    io.reactivex.Observable<HttpResult<InviteFriendInfo>> getInviteInfo(@Url String url);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<Object>> sendBindMobileSms(@Url String url, @Field("mobile") String mobile);

    @GET
    io.reactivex.Observable<HttpResult<LocationAreaBean>> getLocationArea(@Url String url);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<Object>> sendCancelMsg(@Url String url, @Field("mobile") String mobile);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<AllowCancel>> verifyChangeMobileSms(@Url String url, @Field("code") String code);

    /**
     * The response is the nested BindThirdModel.BindBackModel type, not BindThirdModel itself.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<BindThirdModel.BindBackModel>> bindThirdAccount(@Url String url, @Field("token") String token);
}

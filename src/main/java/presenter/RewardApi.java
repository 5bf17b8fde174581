/*
 * Declares Retrofit endpoints for sign-in rewards and prizes: the sign view and sign data, prize
 * details and claiming, package opening, the welfare center, mobile binding, vehicle info, coin
 * rewards and the sign draw activity. The address comes from @Url on every call.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.personalcenter.model.CoinReward;
import com.ralvadex.personalcenter.model.OpenPkgStatus;
import com.ralvadex.personalcenter.model.PrizeData;
import com.ralvadex.personalcenter.model.SignData;
import com.ralvadex.personalcenter.model.SignDrawActiveBean;
import com.ralvadex.personalcenter.model.SignViewData;
import com.ralvadex.personalcenter.model.TakePrizeData;
import com.ralvadex.personalcenter.model.Vehicle;
import com.ralvadex.personalcenter.model.WelfareCenter;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RewardApi {

    //获取补签弹窗数据
    @GET
    io.reactivex.Observable<HttpResult<SignViewData>> getSignView(@Url String url);

    /**
     * rid and source are both appended as query parameters; for example, rid 12 and source 1 give
     * rid=12&source=1.
     */
    @GET
    io.reactivex.Observable<HttpResult<PrizeData>> getPrizeDetail(@Url String url, @Query("rid") int rid, @Query("source") int source);

    //打开礼包
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<OpenPkgStatus>> openPackage(@Url String url, @Field("packageId") int packageId, @Field("token") String token);

    /**
     * The long time is sent as plain decimal text, so a value of 1000 becomes time=1000.
     */
    @GET
    io.reactivex.Observable<HttpResult<List<WelfareCenter>>> getWelfareCenter(@Url String url, @Query("time") long time);

    //绑定手机号
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<Object>> bindMobile(@Url String url, @Field("mobile") String mobile);

    //领奖
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<TakePrizeData>> takePrize(@Url String url, @FieldMap Map<String, Object> map);

    //领取绑车信息
    @GET
    io.reactivex.Observable<HttpResult<Vehicle>> getVehicle(@Url String url);

    //领取金币
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<CoinReward>> claimCoinReward(@Url String url, @Field("taskId") int taskId, @Field("token") String token);

    //获取签到信息
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<SignData>> getSignData(@Url String url, @Field("time") long time);

    //签到抽奖活动
    @GET
    io.reactivex.Observable<HttpResult<SignDrawActiveBean>> getSignDrawActive(@Url String url);
}

/*
 * Declares Retrofit endpoints for the review feature. Each method takes the full request URL as
 * its first argument through @Url, so the address comes from the caller, for example a field of
 * ApiUrls6, and no path is fixed here. Each method returns an RxJava Observable of HttpResult
 * wrapping a typed bean, so the Retrofit instance needs an RxJava 2 call adapter. The request is
 * sent when the Observable is subscribed.
 */
package presenter;

import com.ralvadex.carmodel.model.AddKobeiBeen;
import com.ralvadex.carmodel.model.AppraiseModelSortBean;
import com.ralvadex.interaction_evaluation.bean.CarMinPrice;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.CarScoreBean;
import com.ralvadex.carmodel.bean.CarSdConcernBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ConditionBeen;
import com.ralvadex.interaction_evaluation.bean.DealerPriceBean;
import com.ralvadex.interaction_evaluation.bean.KobeiForumBaseBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.KobeiListBean;
import com.ralvadex.carmodel.bean.KobeiText;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.MyKobeiListBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.PictureUrlBeen;
import com.ralvadex.carmodel.bean.kobei.PubCheckBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.RatingResultBeen;
import com.ralvadex.carmodel.bean.SerialPriceInfoBean;
import com.ralvadex.carmodel.bean.TagListBean;
import com.ralvadex.interaction_evaluation.bean.UserBlackBean;
import com.ralvadex.interaction_evaluation.bean.VideoData;
import com.ralvadex.libcommon.net.model.HttpResult;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ReviewApi {
    @GET
    Observable<HttpResult<KobeiListBean>> getKobeiList(@Url String url, @QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<KobeiListBean>> getKobeiListPage(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<MyKobeiListBean>> getMyKobeiList(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    Observable<HttpResult<ConditionBeen>> getConditionList(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<ConditionBeen>> getConditions(@Url String url, @QueryMap HashMap<String, Object> params);

    /**
     * The RequestBody goes out as the caller built it, so its media type and content, for example
     * JSON, are set there and not here.
     */
    @POST
    Observable<HttpResult<AddKobeiBeen>> addKobei(@Url String url, @Body RequestBody body);

    @POST
    Observable<HttpResult<String>> postKobeiText(@Url String url, @Body RequestBody body);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<String>> submitFormString(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    Observable<HttpResult<VideoData>> getVideoData(@Url String url, @QueryMap HashMap<String, Object> params);

    /**
     * There is no parameter besides the URL, so anything the server needs must already be in the
     * url string.
     */
    @GET
    Observable<HttpResult<UserBlackBean>> getUserBlackStatus(@Url String url);

    @GET
    Observable<HttpResult<KobeiText>> getKobeiText(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<TagListBean>> getTagList(@Url String url, @QueryMap HashMap<String, Object> params);

    //上传图片
    @Multipart
    @POST
    Observable<HttpResult<PictureUrlBeen>> uploadPictures(@Url String url, @PartMap Map<String, RequestBody> params);

    //获取经销商价格
    @GET
    Observable<HttpResult<DealerPriceBean>> getDealerPrice(@Url String url, @QueryMap HashMap<String, Object> params);

    @GET
    Observable<HttpResult<KobeiForumBaseBean>> getKobeiForumBase(@Url String url, @QueryMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<PubCheckBean>> getPubCheck(@Url String url, @FieldMap HashMap<String, Object> params);

    /**
     * addKobei, addKobeiReview and addKobeiDraft share the same parameters and result type. They
     * differ only in name, so the url argument decides which endpoint is called.
     */
    @POST
    Observable<HttpResult<AddKobeiBeen>> addKobeiReview(@Url String url, @Body RequestBody body);

    @POST
    Observable<HttpResult<AddKobeiBeen>> addKobeiDraft(@Url String url, @Body RequestBody body);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<CarSdConcernBean>> getCarSdConcern(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    Observable<HttpResult<CarScoreBean>> getCarScore(@Url String url, @Query("serialId") String serialId);

    @GET
    Observable<HttpResult<KobeiListBean>> getKobeiListRefresh(@Url String url, @QueryMap Map<String, Object> params);

    //提交表单
    @FormUrlEncoded
    @POST
    Observable<HttpResult<String>> submitForm(@Url String url, @FieldMap HashMap<String, Object> params);

    @GET
    Observable<HttpResult<AppraiseModelSortBean>> getAppraiseModelSort(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<SerialPriceInfoBean>> getSerialPriceInfo(@Url String url, @QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<RatingResultBeen>> getRatingResult(@Url String url, @Field("serialId") String serialId);

    @GET
    Observable<HttpResult<CarMinPrice>> getCarMinPrice(@Url String url, @QueryMap Map<String, Object> params);
}

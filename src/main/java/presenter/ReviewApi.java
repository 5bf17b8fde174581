package presenter;

import com.ralvadex.interaction_evaluation.bean.AddKobeiBeen;
import com.ralvadex.interaction_evaluation.bean.AppraiseModelSortBean;
import com.ralvadex.interaction_evaluation.bean.CarMinPrice;
import com.ralvadex.interaction_evaluation.bean.CarScoreBean;
import com.ralvadex.interaction_evaluation.bean.CarSdConcernBean;
import com.ralvadex.interaction_evaluation.bean.ConditionBeen;
import com.ralvadex.interaction_evaluation.bean.DealerPriceBean;
import com.ralvadex.interaction_evaluation.bean.KobeiForumBaseBean;
import com.ralvadex.interaction_evaluation.bean.KobeiListBean;
import com.ralvadex.interaction_evaluation.bean.KobeiText;
import com.ralvadex.interaction_evaluation.bean.MyKobeiListBean;
import com.ralvadex.interaction_evaluation.bean.PictureUrlBeen;
import com.ralvadex.interaction_evaluation.bean.PubCheckBean;
import com.ralvadex.interaction_evaluation.bean.RatingResultBeen;
import com.ralvadex.interaction_evaluation.bean.SerialPriceInfoBean;
import com.ralvadex.interaction_evaluation.bean.TagListBean;
import com.ralvadex.interaction_evaluation.bean.UserBlackBean;
import com.ralvadex.interaction_evaluation.bean.VideoData;
import com.ralvadex.libcommon.net.model.HttpResult;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.O000Oo0;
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
    O000Oo0<HttpResult<KobeiListBean>> getKobeiList(@Url String url, @QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    O000Oo0<HttpResult<KobeiListBean>> getKobeiListPage(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    O000Oo0<HttpResult<MyKobeiListBean>> getMyKobeiList(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    O000Oo0<HttpResult<ConditionBeen>> getConditionList(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * Declared as HashMap, so a caller holding a plain Map must copy it into a HashMap first.
     */
    @GET
    O000Oo0<HttpResult<ConditionBeen>> getConditions(@Url String url, @QueryMap HashMap<String, Object> params);

    @POST
    O000Oo0<HttpResult<String>> addKobei(@Url String url, @Body RequestBody body);

    @POST
    O000Oo0<HttpResult<AddKobeiBeen>> postKobeiText(@Url String url, @Body RequestBody body);

    @FormUrlEncoded
    @POST
    O000Oo0<HttpResult<String>> submitFormString(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    O000Oo0<HttpResult<VideoData>> getVideoData(@Url String url, @QueryMap HashMap<String, Object> params);

    /**
     * No parameter besides the URL, so any query string must already be part of url.
     */
    @GET
    O000Oo0<HttpResult<UserBlackBean>> getUserBlackStatus(@Url String url);

    @GET
    O000Oo0<HttpResult<KobeiText>> getKobeiText(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    O000Oo0<HttpResult<TagListBean>> getTagList(@Url String url, @QueryMap HashMap<String, Object> params);

    //上传图片
    @Multipart
    @POST
    O000Oo0<HttpResult<PictureUrlBeen>> uploadPictures(@Url String url, @PartMap Map<String, RequestBody> params);

    //获取经销商价格
    @GET
    O000Oo0<HttpResult<DealerPriceBean>> getDealerPrice(@Url String url, @QueryMap HashMap<String, Object> params);

    @GET
    O000Oo0<HttpResult<KobeiForumBaseBean>> getKobeiForumBase(@Url String url, @QueryMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST
    O000Oo0<HttpResult<PubCheckBean>> getPubCheck(@Url String url, @FieldMap HashMap<String, Object> params);

    @POST
    O000Oo0<HttpResult<AddKobeiBeen>> addKobeiReview(@Url String url, @Body RequestBody body);

    @POST
    O000Oo0<HttpResult<AddKobeiBeen>> addKobeiDraft(@Url String url, @Body RequestBody body);

    @FormUrlEncoded
    @POST
    O000Oo0<HttpResult<CarSdConcernBean>> getCarSdConcern(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * serialId goes out as the query parameter "serialId", and Retrofit leaves it out when it is
     * null.
     */
    @GET
    O000Oo0<HttpResult<CarScoreBean>> getCarScore(@Url String url, @Query("serialId") String serialId);

    @GET
    O000Oo0<HttpResult<KobeiListBean>> getKobeiListRefresh(@Url String url, @QueryMap Map<String, Object> params);

    //提交表单
    @FormUrlEncoded
    @POST
    O000Oo0<HttpResult<String>> submitForm(@Url String url, @FieldMap HashMap<String, Object> params);

    @GET
    O000Oo0<HttpResult<AppraiseModelSortBean>> getAppraiseModelSort(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    O000Oo0<HttpResult<SerialPriceInfoBean>> getSerialPriceInfo(@Url String url, @QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    O000Oo0<HttpResult<RatingResultBeen>> getRatingResult(@Url String url, @Field("serialId") String serialId);

    @GET
    O000Oo0<HttpResult<CarMinPrice>> getCarMinPrice(@Url String url, @QueryMap Map<String, Object> params);
}

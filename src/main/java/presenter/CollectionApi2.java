/*
 * Declares Retrofit endpoints for collections and tasks: fetching collect and task info,
 * submitting collections with or without a reward header, verifying a car, and listing, adding and
 * recommending followed cars. The address comes from @Url on every call.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.drarono.ycbaselib.model.network.NRI;
import com.ralvadex.personalcenter.collection.model.CollectInfo;
import com.ralvadex.personalcenter.collection.model.CollectionResult;
import com.ralvadex.personalcenter.collection.model.FocusCar;
import com.ralvadex.personalcenter.collection.model.RecommendCar;
import com.ralvadex.personalcenter.collection.model.TaskInfo;
import com.drarono.autoeasy.module.user.model.MyCarsVerifyModel;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface CollectionApi2 {

    @GET
    io.reactivex.Observable<HttpResult<CollectInfo>> getCollectInfo(@Url String url);

    /**
     * taskId is appended as a query parameter; for example, 7 gives taskId=7.
     */
    @GET
    io.reactivex.Observable<HttpResult<TaskInfo>> getTaskInfo(@Url String url, @Query("taskId") int taskId);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<NRI>> submitCollect(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * The boolean is sent as the ycapireward header with the text true or false, alongside the
     * form fields from the map.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<CollectionResult>> submitCollectionWithReward(@Header("ycapireward") boolean header, @Url String url, @FieldMap Map<String, Object> map);

    /**
     * The form key is lowercase carid, and the int is sent as decimal text.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<MyCarsVerifyModel>> verifyCar(@Url String url, @Field("carid") int carId);

    /**
     * Elements come back as untyped Object, so callers must convert each one themselves.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<List<Object>>> getCollectionList(@Url String url, @FieldMap Map<String, Object> map);

    @GET
    io.reactivex.Observable<HttpResult<FocusCar>> getFocusCars(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * This returns the same FocusCar type as getFocusCars, so one model class handles both the
     * read and the add response.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<FocusCar>> addFocusCar(@Url String url, @FieldMap Map<String, Object> map);

    @GET
    io.reactivex.Observable<HttpResult<List<RecommendCar>>> getRecommendCars(@Url String url, @QueryMap Map<String, Object> map);
}

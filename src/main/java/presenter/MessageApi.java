/*
 * Declares the Retrofit endpoints of the message service. Every method takes its full URL through
 * @Url and returns an RxJava Observable of HttpResult. The GET calls put their parameters in the
 * query string, while the two POST calls send form-encoded fields.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.msgcenter.model.CarModelGroupModel;
import com.ralvadex.msgcenter.model.UserMessagesModel;
import com.ralvadex.msgcenter.model.UserUnreadMsg;
import com.ralvadex.msgcenter.model.XiaoAiStatusModel;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MessageApi {
    @GET
    io.reactivex.Observable<HttpResult<List<UserUnreadMsg>>> getUnreadMessages(@Url() String url);

    /**
     * Paged fetch: msgGroup, maxMsgId and pageSize become query parameters on the given URL.
     */
    @GET
    io.reactivex.Observable<HttpResult<List<UserMessagesModel>>> getMessagesPage(@Url() String url, @Query(value = "msgGroup") int msgGroup, @Query(value = "maxMsgId") int maxMsgId, @Query(value = "pageSize") int pageSize);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<Object>> postPlatformVersion(@Url() String url, @Field(value = "platform") int platform, @Field(value = "version") String version);

    /**
     * Each map entry becomes one form field.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<Object>> postFields(@Url() String url, @FieldMap() HashMap<String,Object> fields);

    @GET
    io.reactivex.Observable<HttpResult<List<UserMessagesModel>>> getMessages(@Url() String url);

    @GET
    io.reactivex.Observable<HttpResult<XiaoAiStatusModel>> getXiaoAiStatus(@Url() String url);

    /**
     * CarModelGroupRepository uses this for both its plain and its cached model group loads.
     */
    @GET
    io.reactivex.Observable<HttpResult<List<CarModelGroupModel>>> getModelGroups(@Url() String url);

    @GET
    io.reactivex.Observable<HttpResult<Object>> getStatus(@Url() String url);
}

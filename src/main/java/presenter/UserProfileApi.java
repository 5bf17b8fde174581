/*
 * Declares Retrofit endpoints for user profiles: personal info, photo upload, chat info, follow
 * state, profile extras, recommended users and the content list. Parameters pass as String maps
 * through the query or the form, and the address comes from @Url on every call.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.personalcenter.model.ChatInfo;
import com.ralvadex.news.model.FollowState;
import com.ralvadex.personalcenter.model.PersonalInfo;
import com.ralvadex.personalcenter.model.ProgramBean;
import com.ralvadex.news.model.RecommendUser;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface UserProfileApi {

    @GET
    io.reactivex.Observable<HttpResult<PersonalInfo>> getPersonalInfo(@Url String url, @QueryMap Map<String, String> map);

    /**
     * The map entries become named parts, and the caller-built part carries the file. The payload
     * is a plain String.
     */
    @Multipart
    @POST
    io.reactivex.Observable<HttpResult<String>> uploadPhoto(@Url String url, @PartMap Map<String, Object> map, @Part MultipartBody.Part part);

    @GET
    io.reactivex.Observable<HttpResult<ChatInfo>> getChatInfo(@Url String url, @QueryMap Map<String, String> map);

    /**
     * Posting these fields returns the new FollowState.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<FollowState>> updateFollowState(@Url String url, @FieldMap Map<String, String> params);

    /**
     * The payload is decoded into a String-to-String map rather than a model class.
     */
    @GET
    io.reactivex.Observable<HttpResult<Map<String, String>>> getProfileExtras(@Url String url, @QueryMap Map<String, String> params);

    @GET
    io.reactivex.Observable<HttpResult<List<RecommendUser>>> getRecommendUsers(@Url String url, @QueryMap Map<String, String> params);

    //获取个人中心内容生成列表
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<List<ProgramBean>>> getProgramList(@Url String url, @FieldMap Map<String, String> map);
}

/*
 * Declares Retrofit endpoints for IM login, rongId lookup, salesperson info and group intro. The
 * first two return Observables. The other two return Call objects, which run only when the caller
 * executes or enqueues them. imLogin is a POST whose params travel in the query string through
 * @QueryMap, not in a body.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.drarono.ycbaselib.datebase.model.GroupChatIntroModel;
import com.drarono.autoeasy.model.GroupChatGetUserIdModel;
import com.ralvadex.rongyun.model.ImLoginModel;
import com.ralvadex.rongyun.model.SalerInfo;

import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ImService {

    /**
     * 根据rongId获取用户ID
     */
    @GET
    Observable<HttpResult<GroupChatGetUserIdModel>> getUserIdByRongId(@Url String url, @Query("rongId") String rongId);

    /**
     * IM登录接口
     */
    @POST
    Observable<HttpResult<ImLoginModel>> imLogin(@Url String url, @QueryMap HashMap<String, String> params);

    /**
     * 获取销售信息
     */
    @GET
    Call<HttpResult<SalerInfo>> getSalerInfo(@Url String url, @Query("iMUserID") String userId);

    /**
     * 获取群信息
     */
    @GET
    Call<HttpResult<GroupChatIntroModel>> getGroupIntro(@Url String url, @Query("groupId") String groupId);
}

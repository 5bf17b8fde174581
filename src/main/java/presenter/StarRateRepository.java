/*
 * Posts a star rating form built by the caller and returns a scheduled Observable, which sends
 * nothing until subscribed.
 */
package presenter;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 评价的repository
 *
 */

public class StarRateRepository {

    /**
     * queries is sent unchanged as form fields; this method adds no parameters of its own.
     */
    public Observable<HttpResult<Object>> rateStar(Map<String, String> queries) {
        return ApiClient.create(StarRateApi.class).postStarRate("https://mapi.autonews.example/app_news/api/v1/star/rate", queries)
                .compose(SchedulerUtils.<HttpResult<Object>>applySchedulers());
    }


    /**
     * Form-encoded POST whose URL is given on each call.
     */
    public interface StarRateApi {

        @FormUrlEncoded
        @POST
        Observable<HttpResult<Object>> postStarRate(@Url String url, @FieldMap Map<String, String> queries);

    }
}

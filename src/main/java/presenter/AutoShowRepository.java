/*
 * Builds the query for one page of the auto show feed and returns a Retrofit GET call whose
 * threading is set by SchedulerUtils.applySchedulers. The request is not sent until the returned
 * Observable is subscribed.
 */
package presenter;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.news.model.AutoShowModel;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 车展的 repository
 *
 */
public class AutoShowRepository {

    /**
     * 获取自动展一页的数据
     * */
    public Observable<HttpResult<AutoShowModel>> getAutoShowPage(int currentPage) {

        // Page size is fixed at 20; currentPage is sent as its decimal string, so page 3 becomes
        // "3".
        Map<String, String> queries = new HashMap<>();
        queries.put("page", "" + currentPage);
        queries.put("size", "20");
        queries.put("platform", "1");

        return ApiClient.create(AutoShowApi.class)
                .fetchAutoShow("https://extapi.autonews.example/appnews/chezhan", queries)
                .compose(SchedulerUtils.<HttpResult<AutoShowModel>>applySchedulers());
    }

    /**
     * Retrofit interface; the full URL and the query map are passed on each call.
     */
    public interface AutoShowApi {

        @GET
        Observable<HttpResult<AutoShowModel>> fetchAutoShow(@Url String url, @QueryMap Map<String, String> queries);

    }
}

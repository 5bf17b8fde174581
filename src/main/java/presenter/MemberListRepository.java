/*
 * Fetches one page of a media account's member list with a GET request and returns the scheduled
 * Observable, which sends nothing until subscribed.
 */
package presenter;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.news.model.MemberModel;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 会员列表的 repository
 *
 */
public class MemberListRepository{

    public Observable<HttpResult<MemberModel>> getMemberList(String mediaUid, int pageIndex) {

        // mediaUid is passed as is; pageIndex and the fixed page size of 20 are sent as decimal
        // strings.
        Map<String, String> queries = new HashMap<>();
        queries.put("mediaUid", mediaUid);
        queries.put("pageIndex", "" + pageIndex);
        queries.put("pageSize", "" + 20);

        return ApiClient.create(MemberListApi.class)
                .fetchMembers("https://appapi-gw.autonews.example/app-biz-svc/hao/getMemberList", queries)
                .compose(SchedulerUtils.<HttpResult<MemberModel>>applySchedulers());
    }

    /**
     * Retrofit GET with the full URL and the query map given on each call.
     */
    public interface MemberListApi {

        @GET
        Observable<HttpResult<MemberModel>> fetchMembers(@Url String url, @QueryMap Map<String, String> queries);

    }
}

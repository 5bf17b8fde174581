/*
 * Fetches paged follow, fan and member lists with GET requests whose query strings come from
 * string maps. Unlike the ApiHolder-based classes, each call creates its own service through
 * HttpClient.create from the nested Retrofit interfaces. The follow and fan lists send both the
 * viewed user's id and the signed-in user's id from AppRouter, and every list asks for twenty
 * entries per page.
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.personalcenter.model.FansAndFollow;
import com.ralvadex.personalcenter.model.FansLDataBean;
import com.ralvadex.personalcenter.model.MemberModel;
import com.ralvadex.personalcenter.tools.AppRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * @dec 关注列表 接口
 */
public class FriendApi {

    /**
     * @param page    当前页面
     * @param uid    用户id
     */
    public Observable<HttpResult<List<FansAndFollow>>> getFollowList(String uid, int page) {
        Map<String, String> map = new HashMap<>();

        map.put("userId", uid);
        // Numbers become strings by concatenation, so page 3 is sent as "3"; the page size is
        // fixed at "20", and the signed-in id goes under otherUserId.
        map.put("pageIndex", "" + page);
        map.put("pageSize", "20");
        map.put("otherUserId", "" + AppRouter.getUserId());
        return HttpClient.create(FansFollowApi.class).getFollowList("https://appapi-gw.carapp.example/app-biz-svc/friend/getattentionlist", map);
    }

    /**
     * @param page    当前页面
     * @param uid    获取粉丝的 查询用
     */
    public Observable<HttpResult<FansLDataBean>> getFansList(String uid, int page, String time) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", uid);
        map.put("pageIndex", "" + page);
        map.put("pageSize", "20");
        map.put("otherUserId", "" + AppRouter.getUserId());
        // The fan list also sends searchTime, taken from the caller unchanged.
        map.put("searchTime", time);
        return HttpClient.create(FansFollowApi.class).getFansList("https://appapi-gw.carapp.example/app-biz-svc/friend/getfanslistV2", map);
    }

    /**
     * @param mediaUid 粉作圈 主页
     * @param page     页码
     */
    public Observable<HttpResult<MemberModel>> getMemberList(String mediaUid, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("mediaUid", mediaUid);
        map.put("pageIndex", "" + page);
        map.put("pageSize", "20");
        // Member lists are keyed by mediaUid only; no signed-in user id is sent.
        return HttpClient.create(MemberListApi.class).getMemberList("https://appapi-gw.carapp.example/app-biz-svc/hao/getMemberList", map);
    }

    public interface FansFollowApi {
        @GET
        Observable<HttpResult<List<FansAndFollow>>> getFollowList(@Url String url, @QueryMap Map<String, String> map);

        @GET
        Observable<HttpResult<FansLDataBean>> getFansList(@Url String url, @QueryMap Map<String, String> map);
    }

    public interface MemberListApi {
        @GET
        Observable<HttpResult<MemberModel>> getMemberList(@Url String url, @QueryMap Map<String, String> map);
    }
}

package com.ralvadex.emoji.data;

import com.ralvadex.emoji.model.FansAndFollow;
import com.ralvadex.emoji.model.SearchResultBean;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.UserUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Loads the users the signed-in user follows, and searches users by name, for the mention list.
 */
public class MyFansAndFollowRepository {
    private static final String FOLLOW_LIST_URL = "https://appapi-gw.carapp.example/app-biz-svc/friend/getattentionlist";
    private static final String USER_SEARCH_URL = "https://searchapi.app.example/search/usersearch";

    public int getUserId() {
        return UserUtils.getUserId();
    }

    public Observable<HttpResult<List<FansAndFollow>>> getFollowList(String uid, int pageIndex, int pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", uid);
        map.put("pageIndex", "" + pageIndex);
        map.put("pageSize", "" + pageSize);
        map.put("otherUserId", uid);
        return HttpClient.create(Api.class).getFollowList(FOLLOW_LIST_URL, map);
    }

    public Observable<HttpResult<SearchResultBean>> searchUser(String keyword, int pageIndex, int pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("pageindex", "" + pageIndex);
        map.put("pagesize", "" + pageSize);
        return HttpClient.create(Api.class).searchUser(USER_SEARCH_URL, map);
    }

    public interface Api {
        @GET
        Observable<HttpResult<List<FansAndFollow>>> getFollowList(@Url String url, @QueryMap Map<String, String> map);

        @GET
        Observable<HttpResult<SearchResultBean>> searchUser(@Url String url, @QueryMap Map<String, String> map);
    }
}

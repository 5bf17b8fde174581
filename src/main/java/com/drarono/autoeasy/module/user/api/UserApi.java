package com.drarono.autoeasy.module.user.api;

import com.drarono.autoeasy.model.UserSupplyInfo;
import com.drarono.autoeasy.module.shortvideo.model.VideoList;
import com.drarono.ycbaselib.model.network.HttpResult;

import org.json.JSONObject;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Requests of the user centre (addresses in ApiUrls.UserUrls).
 */
public interface UserApi {

    /** 用户发布的小视频, page from 1. */
    @GET
    Observable<HttpResult<VideoList>> getUserLittleVideos(@Url String url, @Query("userid") int userId, @Query("page") int page);

    /** The user's score for the member page. */
    @GET
    Observable<HttpResult<UserSupplyInfo.UserScore>> getPersonalHomeTitleInfo(@Url String url);

    /** Whether the user's coupons changed ("update"). */
    @GET
    Observable<HttpResult<JSONObject>> getCouponState(@Url String url);
}

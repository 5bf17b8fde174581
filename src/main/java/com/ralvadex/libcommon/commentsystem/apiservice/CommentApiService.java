package com.ralvadex.libcommon.commentsystem.apiservice;

import com.ralvadex.libcommon.commentsystem.been.CarSdConcernBean;
import com.ralvadex.libcommon.commentsystem.been.CommentDataResponseBean;
import com.ralvadex.libcommon.commentsystem.been.CommentDelBean;
import com.ralvadex.libcommon.commentsystem.been.CommentDetailDataResponseBean;
import com.ralvadex.libcommon.commentsystem.been.CommentSubmitResponseBean;
import com.ralvadex.libcommon.commentsystem.been.ExtendActivityBean;
import com.ralvadex.libcommon.net.model.HttpResult;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The comment API (addresses in CommentUrl): lists are read with GET, what changes data is posted.
 */
public interface CommentApiService {

    @GET
    Observable<HttpResult<CommentDataResponseBean>> getCommentData(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<CommentDetailDataResponseBean>> getCommentDetailData(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<ExtendActivityBean>> getActivities(@Url String url, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<CommentSubmitResponseBean>> submitCommentData(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<String>> praiseCommentData(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<String>> reportCommentData(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<CarSdConcernBean>> concernUser(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<CommentDelBean>> delMyComment(@Url String url, @FieldMap Map<String, String> params);
}

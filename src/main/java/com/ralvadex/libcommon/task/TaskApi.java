/*
 * Declares the Retrofit endpoints for task scoring: a form-encoded POST of arbitrary fields to a
 * caller-given URL, and a form-encoded POST that sends one task id.
 */
package com.ralvadex.libcommon.task;

import com.ralvadex.libcommon.net.model.HttpResult;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface TaskApi {
    @FormUrlEncoded
    @POST
    Observable<HttpResult<Task>> postTask(@Url String url, @FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<Task>> claimTask(@Url String url, @Field("taskId") int taskId);
}

/*
 * Declares Retrofit GET endpoints for a car series' chat entries and group chat info, each
 * returning an RxJava Observable of the HttpResult wrapper.
 */
package com.drarono.autoeasy.module.cartype.data;

import com.drarono.autoeasy.module.cartype.model.GroupChatInfo;
import com.drarono.ycbaselib.model.network.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface SerialSummaryService {

    @GET
    Observable<HttpResult<SerialChatEntriesModel>> getSerialChatEntries(
            @Url String url);

    /**
     * The serialId argument is sent as the groupId query parameter and index as userCount.
     */
    @GET
    Observable<HttpResult<GroupChatInfo>> getGroupChatInfo(
            @Url String requestUrl,
            @Query("groupId") String serialId,
            @Query("userCount") int index);
}

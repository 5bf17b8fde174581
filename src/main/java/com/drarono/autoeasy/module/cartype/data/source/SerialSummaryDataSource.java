/*
 * Serves chat data for the series summary: it fetches the group-chat entry resource, can store
 * that reply as JSON, and reads the stored copy back. It also fetches one series' group chat info.
 * The cache key is always the URL from getSerialChatEntriesUrl, which contains the app version, so
 * a stored copy is found again only under the same version.
 */
package com.drarono.autoeasy.module.cartype.data.source;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.base.repository.BaseRepository;
import com.drarono.autoeasy.base.callback.BaseResponseCallback;
import com.drarono.autoeasy.constants.ApiUrls;
import com.drarono.autoeasy.module.cartype.data.SerialChatEntriesModel;
import com.drarono.autoeasy.module.cartype.data.SerialSummaryService;
import com.drarono.autoeasy.module.cartype.model.GroupChatInfo;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.tool.RxSchedulers;
import com.drarono.ycbaselib.model.network.HttpResult;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;

import io.reactivex.Observable;

/**
 * 车型简介数据源
 */
public class SerialSummaryDataSource extends BaseRepository<SerialSummaryService> {

    public SerialSummaryDataSource() {
        super(SerialSummaryService.class);
    }

    /**
     * 获取网络入口
     */
    public Observable<HttpResult<SerialChatEntriesModel>> getSerialChatEntries() {
        return mRetrofit.getSerialChatEntries(getSerialChatEntriesUrl()).compose(RxSchedulers.<HttpResult<SerialChatEntriesModel>>applySchedulers());
    }

    /**
     * Appends the current app version from DeviceInfo; the resulting string is both the request
     * URL and the cache key for saving and reading.
     */
    public String getSerialChatEntriesUrl() {
        return "http://api-app.example/app/getresourcebygroup?groupname=groupChat&appver=" + DeviceInfo.getInstance().getAppVer();
    }

    /**
     * 缓存网络入口
     */
    public void cacheSerialChatEntries() {
        // The subscription is not returned and handleError is empty, so a failed fetch writes
        // nothing and leaves any earlier cached copy in place.
        getSerialChatEntries().subscribe(new BaseResponseCallback<HttpResult<SerialChatEntriesModel>>() {

            @Override
            public void handleSuccess(HttpResult<SerialChatEntriesModel> result) {
                // Only a result with non-null data is serialized and stored. The whole HttpResult
                // is turned into JSON, not just its data, and is saved under the entries URL.
                if (result != null && result.data != null) {
                    Gson gson = new Gson();
                    String json;
                    if (gson instanceof Gson) {
                        json = NBSGsonInstrumentation.toJson((Gson) gson, result);
                    } else {
                        json = gson.toJson(result);
                    }
                    HttpRequester.saveCache(AutoEasyApplication.getInstance(), getSerialChatEntriesUrl(), json);
                }
            }

            @Override
            public void handleError(Throwable e) {
            }
        });
    }

    /**
     * 获取缓存的入口
     */
    public String getSerialChatEntriesCache() {
        // Reads back the JSON that cacheSerialChatEntries stored under the same URL key.
        return HttpRequester.getCache(AutoEasyApplication.getInstance(), getSerialChatEntriesUrl());
    }

    /**
     * 获取群聊信息
     *
     * @param serialId  车系Id
     */
    public Observable<HttpResult<GroupChatInfo>> getGroupChatInfo(String serialId, int switchNum) {
        // Passes SERIAL_GROUP_CHAT_URL, the serial id and switchNum straight to the service, and
        // returns the HttpResult without unwrapping it, unlike
        // SelectCarListRepository.getQunliaoInfo.
        return mRetrofit.getGroupChatInfo(ApiUrls.chat.SERIAL_GROUP_CHAT_URL, serialId, switchNum).compose(RxSchedulers.<HttpResult<GroupChatInfo>>applySchedulers());
    }
}

/*
 * Fetches hot-topic tags from the same usecar endpoint as the banner source, but with type 19. It
 * passes the body to HttpRequester.save under a URL string with a hot-topic suffix and delivers
 * only the first element's tagslist to HotHuatiCallback.
 */
package com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.remote;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.model.BannerShequModle;
import com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.HotHuatiDataSource;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.ycbaselib.model.network.NetworkResponse;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.List;

public class HotHuatiRemoteDataSource implements HotHuatiDataSource {
    @Override
    public void getHotHuati(HotHuatiCallback callback) {
        // The no-argument form delegates to the two-argument form with a fixed 8.
        getHotHuati(8, callback);
    }

    @Deprecated
    @Override
    public void getHotHuati(int year, final HotHuatiCallback back) {
                // The request sends type 19, plat 1 and the version name from DeviceInfo. The
                // value of year does not appear in the request.
                RequestBuilder requestBuilder = RequestBuilder.get()
                .url("http://api.app.example/usecar/GetUseCarByTagsType")
                .param("type", 19)
                .param("plat", 1)
                .param("appver", DeviceInfo.getInstance().getVersionName());
        HttpClient.execute(requestBuilder,
                new NetCallback<List<BannerShequModle>>() {
                    @Override
                    public NetResponse<List<BannerShequModle>> parseNetworkResponse(NetworkResponse response) {
                        NetResponse<List<BannerShequModle>> temp = super.parseNetworkResponse(response);

                        // The body is passed to save only when it is non-empty. Any exception from
                        // saving propagates out of this parse step, because there is no try/catch
                        // here.
                        if (!StringUtils.isEmpty(temp.body)) {
                            HttpRequester.save("http://api.app.example/usecar/GetUseCarByTagsTypetype=cheyou_hot_location", temp.body);
                        }

                        return temp;
                    }

                    @Override
                    public void onSuccess(List<BannerShequModle> result) {
                        // An empty result (a null or empty list, or an empty tagslist in element
                        // 0) goes to onDataEmpty. Errors go to onDataNotAvailable. Elements after
                        // index 0 are never read.
                        if (CollectionUtils.isEmpty(result) || CollectionUtils.isEmpty(result.get(0).tagslist)) {
                            back.onDataEmpty();
                        } else {
                            back.onDataGet(result.get(0).tagslist);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        back.onDataNotAvailable(e.getMessage(), e);
                    }
                }.setType(new TypeReference<List<BannerShequModle>>() {
                })
        );
    }
}

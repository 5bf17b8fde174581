/*
 * Fetches banner tags from the usecar endpoint with type 18, plat 1 and the app version. It passes
 * the raw body to HttpRequester.save and delivers only the tagslist of the first BannerShequModle
 * in the reply. Later elements of the reply are ignored.
 */
package com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.remote;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.model.BannerShequModle;
import com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.CheyouBannerDataSource;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.model.network.NetworkResponse;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.List;

public class CheyouBannerRemoteDataSource implements CheyouBannerDataSource {
    @Override
    public void getBannerData(final BannerCallback back) {
        // appver is read from the application instance through ResourceUtils. The application
        // therefore has to exist before this method is called.
        NetParams params = new NetParams();
        params.put("type", 18);
        params.put("plat", 1);
        params.put("appver", ResourceUtils.getAppVersion(AutoEasyApplication.getInstance()));

        RequestBuilder requestBuilder = RequestBuilder.get()
                .url("http://api.app.example/usecar/GetUseCarByTagsType")
                .params(params);
        HttpClient.execute(requestBuilder, new NetCallback<List<BannerShequModle>>() {
            @Override
            public NetResponse<List<BannerShequModle>> parseNetworkResponse(NetworkResponse response) {
                NetResponse<List<BannerShequModle>> temp = super.parseNetworkResponse(response);
                try {
                    String result = temp.body;
                    if (!StringUtils.isEmpty(result)) {
                        // The first argument is the request URL with "type=cheyou_banner" appended
                        // directly, with no separator. It is a different string from the one
                        // HotHuatiRemoteDataSource passes for the same endpoint.
                        HttpRequester.save("http://api.app.example/usecar/GetUseCarByTagsTypetype=cheyou_banner", result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return temp;
            }

            @Override
            public void onSuccess(List<BannerShequModle> result) {
                // Three cases count as empty: a null list, an empty list, or a first element whose
                // tagslist is empty. For example, a reply of [{tagslist: []}, {tagslist: [x]}] is
                // reported as not available, because only index 0 is checked.
                if (result == null || result.isEmpty() || CollectionUtils.isEmpty(result.get(0).tagslist)) {
                    back.onDataNotAvailable("result is empty", null);
                } else {
                    back.onDataGet(result.get(0).tagslist);
                }
            }

            @Override
            public void onError(Throwable e) {
                back.onDataNotAvailable(e.getMessage(), e);
            }
        }.setType(new TypeReference<List<BannerShequModle>>() {
        }));
    }
}

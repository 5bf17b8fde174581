/*
 * Sends no request of its own. It delegates to
 * CheyouFollowRepository.getInstance().requestRecommendForums, with a TypeReference so the reply
 * parses as a List<AllForumItem>, then maps the outcome to BigDataReconmondCallback: a non-empty
 * list goes to onDataGet, and null, empty or an error goes to onDataNotAvailable.
 */
package com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.remote;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.BigDataReconmondDataSource;
import com.drarono.autoeasy.module.cheyou.source.CheyouFollowRepository;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.datebase.model.AllForumItem;
import com.drarono.ycbaselib.net.callback.NetCallback;

import java.util.List;

public class CheyouFeaturedBigDataReconmondRemoteDataSource implements BigDataReconmondDataSource {
    @Override
    public void getBigDataReconmond(final BigDataReconmondCallback callback) {
        CheyouFollowRepository.getInstance().requestRecommendForums(new NetCallback<List<AllForumItem>>() {
            @Override
            public void onSuccess(List<AllForumItem> extra) {
                // A null or empty list is reported as not available with no throwable, which
                // separates it from a network error.
                if (CollectionUtils.isEmpty(extra)) {
                    callback.onDataNotAvailable("succ but result is null", null);
                } else {
                    callback.onDataGet(extra);
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onDataNotAvailable(e.getMessage(), e);
            }
        }.setType(new TypeReference<List<AllForumItem>>() {
        }));
    }
}

/*
 * Loads the recommended topic through CheyouForumhomeController.getRecommendTopic and passes the
 * raw response to HttpRequester.save after parsing. A topic is forwarded, with dataType set to 1,
 * unless it is null or its topicMode is -2.
 */
package com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.remote;

import com.drarono.autoeasy.asyncontroller.CheyouForumhomeController;
import com.drarono.autoeasy.model.RecommendTopic;
import com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.CheyouReconmondTopicsDataSource;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;

public class CheyouFeaturedReconmondTopicsRemoteDataSource implements CheyouReconmondTopicsDataSource {
    @Override
    public void getReconmondTopics(final ReconmondTopicsCallback callback) {
        CheyouForumhomeController.getRecommendTopic(new NetCallback<RecommendTopic>() {
            @Override
            public void onAfterParseResponse(NetResponse<RecommendTopic> temp) {
                // The superclass hook runs first, and only then is the rawResponse (not a parsed
                // body) saved under the endpoint URL string.
                super.onAfterParseResponse(temp);
                HttpRequester.save("http://api.app.example/autoapp/getrecommendtopic", temp.rawResponse);
            }

            @Override
            public void onSuccess(RecommendTopic topic) {
                // topicMode -2 is treated like a missing topic, as the failure message says. For
                // example, topicMode 0 is delivered, while -2 goes to onDataNotAvailable.
                if (topic != null && topic.topicMode != -2) {
                    // dataType is set on the topic before it is handed out, so the receiver always
                    // sees 1 here.
                    topic.dataType = 1;
                    callback.onDataGet(topic);
                } else {
                    callback.onDataNotAvailable("onsucc but result is null or result.topicMode =-2(not show) ", null);
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onDataNotAvailable(e.getMessage(), e);
            }
        });
    }
}

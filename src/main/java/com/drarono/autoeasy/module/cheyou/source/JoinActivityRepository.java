/*
 * Sends join and cancel requests for an activity topic as GET requests, each reply parsed into
 * ActModel through the caller's callback; one shared instance is created lazily.
 */
package com.drarono.autoeasy.module.cheyou.source;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.NetParams;

public class JoinActivityRepository {
    private static JoinActivityRepository instance = null;

    public static JoinActivityRepository getInstance() {
        if (instance == null) {
            instance = new JoinActivityRepository();
        }
        return instance;
    }

    public void cancelJoin(int topicId, NetCallback<ActModel> controlBack) {
        // A null callback fails fast with a RuntimeException before any request is built.
        if (null == controlBack) {
            throw new RuntimeException("ControlBack is null!!");
        }
        NetParams params = new NetParams();
        params.put("topicid", topicId);
        RequestBuilder requestBuilder = RequestBuilder.get()
                .params(params)
                .url("http://forum-api.example/playtopic/CancelJoin");
        // The type must be set before executing so the reply parses into ActModel.
        controlBack.setType(new TypeReference<ActModel>() {
        });
        HttpClient.execute(requestBuilder, controlBack);
    }

    public void joinActivity(boolean isOnlineAct, int topicId, String name, String mobile, String participantPeopleCount,
                             String sliverId, String address, String description, NetCallback<ActModel> controlBack) {
        NetParams parama = new NetParams();
        parama.put("topicid", topicId);
        parama.put("realname", name);
        parama.put("tel", mobile);
        // Online activities send onlineinfo and mailaddress, taken from sliverId and address;
        // offline ones send personCount instead.
        if (isOnlineAct) {
            parama.put("onlineinfo", sliverId);
            parama.put("mailaddress", address);
        } else {
            parama.put("personCount", participantPeopleCount);
        }
        // message is added only when description is neither null nor empty.
        if (!TextUtils.isEmpty(description)) {
            parama.put("message", description);
        }
        RequestBuilder requestBuilder = RequestBuilder.get()
                .params(parama)
                .url("http://forum-api.example/playtopic/joinplay");
        controlBack.setType(new TypeReference<ActModel>() {
        });
        HttpClient.execute(requestBuilder, controlBack);
    }

    @Keep
    public static class ActModel {
        /**
         * Only the id is read from the reply.
         */
        public int id;
    }
}

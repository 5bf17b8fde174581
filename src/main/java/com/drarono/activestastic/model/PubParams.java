/*
 * Builds a JSON string of shared request parameters: format wraps its four arguments in a
 * PubParams object, whose cid defaults to "100", and serializes it through an instrumented Gson
 * call.
 */
package com.drarono.activestastic.model;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;

@NBSInstrumented
public class PubParams implements Serializable {
    public String cid = "100";
    public String channelid;
    public String devid;
    public String appver;
    public String uid;


    public PubParams(String channelid, String devid, String appver, String uid) {
        this.channelid = channelid;
        this.devid = devid;
        this.appver = appver;
        this.uid = uid;
    }


    /**
     * A new Gson is created on each call, and its default settings leave any null argument out of
     * the JSON instead of writing it as null.
     */
    public static String format(String channelid, String devid, String appver, String uid) {
        Gson gson = new Gson();
        PubParams pubParamsOb = new PubParams(channelid, devid, appver, uid);
        String pubParams = NBSGsonInstrumentation.toJson(gson, pubParamsOb);
        return pubParams;
    }
}

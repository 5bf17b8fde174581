/*
 * Carries an article share as a counted, persisted chat message tagged YC:IMShareMessage_Article.
 * obtain stores the caller's parameter map under KEY_Share_ShareModelDict inside a new outer map.
 * encode serializes that outer map to UTF-8 JSON through Gson, and the byte[] constructor rebuilds
 * it. writeToParcel and the Parcel constructor transfer the same map. getContent returns the raw
 * contentTitle with no prefix.
 */
package com.ralvadex.rongyun.custom_message;

import android.os.Parcel;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 分享新闻
 */
@MessageTag(value = "YC:IMShareMessage_Article", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
@NBSInstrumented
public class ShareNewsMessageContent extends MessageContent {

    /**
     * Expected to hold KEY_Share_ShareModelDict, mapping to the share parameters.
     */
    private Map<String, Map<String, Object>> mShareModelDict;    //分享参数


    private ShareNewsMessageContent(Map<String, Object> shareModelDict) {
        mShareModelDict = new HashMap<>();
        mShareModelDict.put("KEY_Share_ShareModelDict", shareModelDict);
    }

    public static ShareNewsMessageContent obtain(Map<String, Object> shareModelDict) {
        return new ShareNewsMessageContent(shareModelDict);
    }

    public ShareNewsMessageContent(byte[] data) {
        String jsonString = null;
        try {
            jsonString = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            Gson gson = new Gson();
            // Gson gives back untyped nested maps here, with numbers as Double. On failure the
            // field stays null.
            mShareModelDict = (Map) NBSGsonInstrumentation.fromJson(gson, jsonString, Map.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        try {
            Gson gson = new Gson();
            return NBSGsonInstrumentation.toJson(gson, mShareModelDict).getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null goes back to the caller when serialization throws.
        return null;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeToParcel(parcel, mShareModelDict);
    }

    public static final Creator<ShareNewsMessageContent> CREATOR = new Creator<ShareNewsMessageContent>() {
        @Override
        public ShareNewsMessageContent createFromParcel(Parcel parcel) {
            return new ShareNewsMessageContent(parcel);
        }

        @Override
        public ShareNewsMessageContent[] newArray(int size) {
            return new ShareNewsMessageContent[size];
        }
    };

    public ShareNewsMessageContent(Parcel parcel) {
        // Reads the single map that writeToParcel wrote, in the same form.
        mShareModelDict = ParcelUtils.readMapFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        Map<String, Object> shareModelDict = mShareModelDict.get("KEY_Share_ShareModelDict");
        // The cast yields null when contentTitle is absent and throws ClassCastException for a
        // non-String value.
        return (String) shareModelDict.get("contentTitle");
    }

    public Map<String, Map<String, Object>> getMap() {
        // Returns the live wrapper map rather than a copy.
        return mShareModelDict;
    }

}

/*
 * Sends a live-stream share as a counted, persisted chat message tagged YC:IMShareMessage, the
 * same tag as ShareActiveMessageContent. The caller's parameter map is nested under
 * KEY_Share_ShareModelDict by obtain. Gson converts that outer map to and from UTF-8 JSON in
 * encode and the byte[] constructor, and the Parcel methods carry the same map. getContent
 * prefixes the contentTitle entry with a live-stream label.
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
 * 分享直播
 */
@MessageTag(value = "YC:IMShareMessage", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
@NBSInstrumented
public class ShareLiveMessageContent extends MessageContent {

    /**
     * Single-entry wrapper keyed KEY_Share_ShareModelDict. getContent depends on that key.
     */
    private Map<String, Map<String, Object>> mShareModelDict;    //分享参数


    private ShareLiveMessageContent(Map<String, Object> shareModelDict) {
        mShareModelDict = new HashMap<>();
        mShareModelDict.put("KEY_Share_ShareModelDict", shareModelDict);
    }

    public static ShareLiveMessageContent obtain(Map<String, Object> shareModelDict) {
        return new ShareLiveMessageContent(shareModelDict);
    }

    public ShareLiveMessageContent(byte[] data) {
        String jsonString = null;
        try {
            jsonString = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            Gson gson = new Gson();
            // Decoded numbers arrive as Double because Gson fills an untyped Map. If parsing
            // fails, the field remains null.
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
        // Only reached when Gson or getBytes throws.
        return null;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeToParcel(parcel, mShareModelDict);
    }

    public static final Creator<ShareLiveMessageContent> CREATOR = new Creator<ShareLiveMessageContent>() {
        @Override
        public ShareLiveMessageContent createFromParcel(Parcel parcel) {
            return new ShareLiveMessageContent(parcel);
        }

        @Override
        public ShareLiveMessageContent[] newArray(int size) {
            return new ShareLiveMessageContent[size];
        }
    };

    public ShareLiveMessageContent(Parcel parcel) {
        // Symmetric with writeToParcel, which writes nothing but this map.
        mShareModelDict = ParcelUtils.readMapFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        Map<String, Object> shareModelDict = mShareModelDict.get("KEY_Share_ShareModelDict");
        // Concatenation renders an absent contentTitle as null after the label. An absent outer
        // key throws NullPointerException.
        return "[直播]" + shareModelDict.get("contentTitle");
    }

    public Map<String, Map<String, Object>> getMap() {
        // Exposes the field directly, without copying it.
        return mShareModelDict;
    }

}

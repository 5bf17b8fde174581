/*
 * Turns a car-model share, given as a parameter map, into a counted, persisted chat message tagged
 * YC:IMShareMessage_Car. The map is kept one level down under KEY_Share_ShareModelDict. The outer
 * map is what encode serializes to UTF-8 JSON with Gson, what the byte[] constructor restores, and
 * what the Parcel methods write and read. getContent labels the share's contentTitle with a
 * car-model prefix.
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
 * 分享车型
 */
@MessageTag(value = "YC:IMShareMessage_Car", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
@NBSInstrumented
public class ShareCarModelMessageContent extends MessageContent {

    /**
     * Wrapper map whose only expected key is KEY_Share_ShareModelDict. Everything else reads
     * through that key.
     */
    private Map<String, Map<String, Object>> mShareModelDict;    //分享参数


    private ShareCarModelMessageContent(Map<String, Object> shareModelDict) {
        mShareModelDict = new HashMap<>();
        mShareModelDict.put("KEY_Share_ShareModelDict", shareModelDict);
    }

    public static ShareCarModelMessageContent obtain(Map<String, Object> shareModelDict) {
        return new ShareCarModelMessageContent(shareModelDict);
    }

    public ShareCarModelMessageContent(byte[] data) {
        String jsonString = null;
        try {
            jsonString = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            Gson gson = new Gson();
            // The untyped Map target makes Gson return nested maps with Double for every number. A
            // parse error is printed and leaves the field null.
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
        // Null signals that serialization or the UTF-8 conversion threw.
        return null;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeToParcel(parcel, mShareModelDict);
    }

    public static final Creator<ShareCarModelMessageContent> CREATOR = new Creator<ShareCarModelMessageContent>() {
        @Override
        public ShareCarModelMessageContent createFromParcel(Parcel parcel) {
            return new ShareCarModelMessageContent(parcel);
        }

        @Override
        public ShareCarModelMessageContent[] newArray(int size) {
            return new ShareCarModelMessageContent[size];
        }
    };

    public ShareCarModelMessageContent(Parcel parcel) {
        // Restores the one map written by writeToParcel, so both sides must change together.
        mShareModelDict = ParcelUtils.readMapFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        Map<String, Object> shareModelDict = mShareModelDict.get("KEY_Share_ShareModelDict");
        // A missing contentTitle shows up as the text null after the prefix. A missing outer key
        // throws NullPointerException on shareModelDict.
        return "[车型]" + shareModelDict.get("contentTitle");
    }

    public Map<String, Map<String, Object>> getMap() {
        // Returns the live wrapper map, and any edit to it changes later encoding.
        return mShareModelDict;
    }

}

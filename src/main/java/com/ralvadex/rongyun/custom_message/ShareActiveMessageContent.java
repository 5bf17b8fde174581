/*
 * Wraps a caller-supplied map of share parameters as a counted, persisted chat message tagged
 * YC:IMShareMessage, the same tag that ShareLiveMessageContent declares. obtain nests the map
 * under the single key KEY_Share_ShareModelDict. encode writes the whole nested map as UTF-8 JSON
 * through Gson, and the byte[] constructor parses it back. Parcel transfer writes and reads that
 * same outer map, and getContent builds a label from its contentTitle entry.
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
 * 分享活动
 */
@MessageTag(value = "YC:IMShareMessage", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
@NBSInstrumented
public class ShareActiveMessageContent extends MessageContent {

    /**
     * Outer map with one entry, KEY_Share_ShareModelDict, whose value is the share parameter map.
     * getContent relies on that key being present.
     */
    private Map<String, Map<String, Object>> mShareModelDict;    //分享参数


    private ShareActiveMessageContent(Map<String, Object> shareModelDict) {
        mShareModelDict = new HashMap<>();
        mShareModelDict.put("KEY_Share_ShareModelDict", shareModelDict);
    }

    public static ShareActiveMessageContent obtain(Map<String, Object> shareModelDict) {
        return new ShareActiveMessageContent(shareModelDict);
    }

    public ShareActiveMessageContent(byte[] data) {
        String jsonString = null;
        try {
            jsonString = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            Gson gson = new Gson();
            // Parsing into Map.class gives nested maps built by Gson, so numeric values come back
            // as Double rather than their original integer types. If parsing fails, the field
            // stays null.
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
        // Returned when serialization throws, and the exception is only printed.
        return null;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeToParcel(parcel, mShareModelDict);
    }

    public static final Creator<ShareActiveMessageContent> CREATOR = new Creator<ShareActiveMessageContent>() {
        @Override
        public ShareActiveMessageContent createFromParcel(Parcel parcel) {
            return new ShareActiveMessageContent(parcel);
        }

        @Override
        public ShareActiveMessageContent[] newArray(int size) {
            return new ShareActiveMessageContent[size];
        }
    };

    public ShareActiveMessageContent(Parcel parcel) {
        // Reads the single map that writeToParcel wrote, so the two methods must stay symmetric.
        mShareModelDict = ParcelUtils.readMapFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        Map<String, Object> shareModelDict = mShareModelDict.get("KEY_Share_ShareModelDict");
        // String concatenation turns a missing contentTitle into the text null after the prefix.
        // If the outer key is missing, shareModelDict is null and the get throws
        // NullPointerException.
        return "[活动]" + shareModelDict.get("contentTitle");
    }

    public Map<String, Map<String, Object>> getMap() {
        // Returns the live field, so any change the caller makes alters what encode and
        // writeToParcel send later.
        return mShareModelDict;
    }

}

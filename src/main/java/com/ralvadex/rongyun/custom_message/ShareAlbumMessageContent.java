/*
 * Packages a map of share parameters as a counted, persisted chat message tagged
 * YC:IMShareMessage_Album. obtain is the only way to build one from a map, and it nests that map
 * under KEY_Share_ShareModelDict. encode and the byte[] constructor round-trip the nested map as
 * UTF-8 JSON with Gson, while writeToParcel and the Parcel constructor move it through a Parcel.
 * getContent returns the bare contentTitle with no label prefix.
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

@MessageTag(value = "YC:IMShareMessage_Album", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
@NBSInstrumented
public class ShareAlbumMessageContent extends MessageContent {

    /**
     * Holds exactly one key, KEY_Share_ShareModelDict, after obtain. After decoding, it holds
     * whatever top-level keys the JSON had.
     */
    private Map<String, Map<String, Object>> mShareModelDict;    //分享参数


    private ShareAlbumMessageContent(Map<String, Object> shareModelDict) {
        mShareModelDict = new HashMap<>();
        mShareModelDict.put("KEY_Share_ShareModelDict", shareModelDict);
    }

    public static ShareAlbumMessageContent obtain(Map<String, Object> shareModelDict) {
        return new ShareAlbumMessageContent(shareModelDict);
    }

    public ShareAlbumMessageContent(byte[] data) {
        String jsonString = null;
        try {
            jsonString = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            Gson gson = new Gson();
            // Gson builds untyped nested maps here, so numbers become Double. A malformed payload
            // leaves the field null, and a later getContent would then fail.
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
        // Callers get null whenever Gson or the UTF-8 conversion throws.
        return null;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeToParcel(parcel, mShareModelDict);
    }

    public static final Creator<ShareAlbumMessageContent> CREATOR = new Creator<ShareAlbumMessageContent>() {
        @Override
        public ShareAlbumMessageContent createFromParcel(Parcel parcel) {
            return new ShareAlbumMessageContent(parcel);
        }

        @Override
        public ShareAlbumMessageContent[] newArray(int size) {
            return new ShareAlbumMessageContent[size];
        }
    };

    public ShareAlbumMessageContent(Parcel parcel) {
        // Must mirror writeToParcel, which writes only this one map.
        mShareModelDict = ParcelUtils.readMapFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        Map<String, Object> shareModelDict = mShareModelDict.get("KEY_Share_ShareModelDict");
        // Unlike the prefixed variants, this returns null when contentTitle is absent and throws
        // ClassCastException if the value is not a String.
        return (String) shareModelDict.get("contentTitle");
    }

    public Map<String, Map<String, Object>> getMap() {
        // Hands out the field itself rather than a copy.
        return mShareModelDict;
    }

}

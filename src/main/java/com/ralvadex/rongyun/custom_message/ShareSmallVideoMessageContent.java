/*
 * Wraps a shared small-video description for a RongCloud message. The caller's map is stored under
 * the single key KEY_Share_ShareModelDict, encoded as JSON with Gson, decoded back into a map, and
 * passed through a Parcel as a whole map. getContent builds a preview text from the stored
 * contentTitle.
 */
package com.ralvadex.rongyun.custom_message;

import android.os.Parcel;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 小视频转发
 *
 */
@NBSInstrumented
@MessageTag(value = "", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ShareSmallVideoMessageContent extends MessageContent {

    /**
     * The outer map has one entry, KEY_Share_ShareModelDict, whose value is the share description.
     * For example, obtain({contentTitle: "A"}) encodes as
     * {"KEY_Share_ShareModelDict":{"contentTitle":"A"}}.
     */
    private Map<String, Map<String, Object>> mShareModelDict;

    /**
     * Private, so instances come only from obtain, the byte-array constructor or the Parcel
     * constructor.
     */
    private ShareSmallVideoMessageContent(Map<String, Object> shareModelDict) {
        mShareModelDict = new HashMap<String, Map<String, Object>>();
        mShareModelDict.put("KEY_Share_ShareModelDict", shareModelDict);
    }

    public static ShareSmallVideoMessageContent obtain(Map<String, Object> shareModelDict) {
        ShareSmallVideoMessageContent content = new ShareSmallVideoMessageContent(shareModelDict);
        return content;
    }

    /**
     * Gson parses into untyped maps, so numbers in the description come back as Double. A parse
     * failure is printed and leaves the map null.
     */
    public ShareSmallVideoMessageContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            Gson gson = new Gson();
            mShareModelDict = gson.fromJson(jsonStr, Map.class);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        try {
            Gson gson = new Gson();
            byte[] buff = gson.toJson(mShareModelDict).getBytes("UTF-8");
            return buff;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, mShareModelDict);
    }

    public static final Creator<ShareSmallVideoMessageContent> CREATOR = new Creator<ShareSmallVideoMessageContent>() {

        @Override
        public ShareSmallVideoMessageContent createFromParcel(Parcel source) {
            return new ShareSmallVideoMessageContent(source);
        }

        @Override
        public ShareSmallVideoMessageContent[] newArray(int size) {
            return new ShareSmallVideoMessageContent[size];
        }
    };

    public ShareSmallVideoMessageContent(Parcel in) {
        mShareModelDict= ParcelUtils.readMapFromParcel(in);
    }

    /**
     * String.valueOf turns a missing contentTitle into "null", giving "[小视频]null". A map without
     * the outer key throws a NullPointerException.
     */
    public String getContent(){
        String content = String.valueOf(mShareModelDict.get("KEY_Share_ShareModelDict").get("contentTitle"));
        return "[小视频]" + content;
    }

    public Map<String, Map<String, Object>> getMap(){
        return mShareModelDict;
    }
}

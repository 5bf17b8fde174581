/*
 * Carries a shared video description in a RongCloud message by storing the caller's map under the
 * single key KEY_Share_ShareModelDict. Gson turns that nested map into UTF-8 JSON in encode and
 * back into a map in the byte-array constructor. writeToParcel and the Parcel constructor move it
 * as one map.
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
 * 视频转发
 *
 */
@NBSInstrumented
@MessageTag(value = "YC:IMShareMessage_Video", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ShareVideoMessageContent extends MessageContent {

    /**
     * Holds one entry, for example {"KEY_Share_ShareModelDict": {"contentTitle": "Clip"}}, whose
     * inner map comes straight from obtain.
     */
    private Map<String, Map<String, Object>> mShareModelDict;

    private ShareVideoMessageContent(Map<String, Object> shareModelDict) {
        mShareModelDict = new HashMap<String, Map<String, Object>>();
        mShareModelDict.put("KEY_Share_ShareModelDict", shareModelDict);
    }

    public static ShareVideoMessageContent obtain(Map<String, Object> shareModelDict) {
        ShareVideoMessageContent content = new ShareVideoMessageContent(shareModelDict);
        return content;
    }

    /**
     * Decoded maps are Gson's untyped form, with numbers as Double. If parsing fails, the
     * exception is printed and the map stays null.
     */
    public ShareVideoMessageContent(byte[] data) {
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

    /**
     * Returns null if serialization throws, after printing the stack trace.
     */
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

    public static final Creator<ShareVideoMessageContent> CREATOR = new Creator<ShareVideoMessageContent>() {

        @Override
        public ShareVideoMessageContent createFromParcel(Parcel source) {
            return new ShareVideoMessageContent(source);
        }

        @Override
        public ShareVideoMessageContent[] newArray(int size) {
            return new ShareVideoMessageContent[size];
        }
    };

    public ShareVideoMessageContent(Parcel in) {
        mShareModelDict= ParcelUtils.readMapFromParcel(in);
    }

    /**
     * Returns null when contentTitle is missing. Throws ClassCastException if the value is not a
     * string, for instance a number decoded as Double. Unlike the small-video variant, it adds no
     * prefix.
     */
    public String getContent(){
        return (String) mShareModelDict.get("KEY_Share_ShareModelDict").get("contentTitle");
    }

    public Map<String, Map<String, Object>> getMap(){
        return mShareModelDict;
    }
}

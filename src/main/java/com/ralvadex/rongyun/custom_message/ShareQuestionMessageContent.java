/*
 * Holds a question share as a counted, persisted chat message tagged YC:IMShareMessage_Question.
 * Unlike its sibling share types, the map constructor here is public, so instances can be made
 * with or without obtain. Either way the caller's map ends up under KEY_Share_ShareModelDict.
 * encode and the byte[] constructor round-trip the outer map as UTF-8 JSON through Gson, and the
 * Parcel methods move that same map. getContent reads contentTitle straight through the wrapper
 * key.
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

@MessageTag(value = "YC:IMShareMessage_Question", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
@NBSInstrumented
public class ShareQuestionMessageContent extends MessageContent {

    /**
     * Outer map keyed KEY_Share_ShareModelDict. getContent chains straight through that key.
     */
    private Map<String, Map<String, Object>> mShareModelDict;    //分享参数


    public  ShareQuestionMessageContent(Map<String, Object> shareModelDict) {
        mShareModelDict = new HashMap<>();
        mShareModelDict.put("KEY_Share_ShareModelDict", shareModelDict);
    }

    public ShareQuestionMessageContent(byte[] data) {
        String jsonString = null;
        try {
            jsonString = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            Gson gson = new Gson();
            // Because the target is an untyped Map, Gson yields nested maps with every number as
            // Double. A failed parse leaves the field null.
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
        // Null means Gson or the UTF-8 conversion threw.
        return null;
    }

    /**
    * 获得消息
    */
    public static ShareQuestionMessageContent obtain(Map<String, Object> shareModelDict) {
        return new ShareQuestionMessageContent(shareModelDict);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, mShareModelDict);
    }

    protected ShareQuestionMessageContent(Parcel in) {
        // Mirrors writeToParcel, reading back its single map.
        mShareModelDict = ParcelUtils.readMapFromParcel(in);
    }

    public static final Creator<ShareQuestionMessageContent> CREATOR = new Creator<ShareQuestionMessageContent>() {
        @Override
        public ShareQuestionMessageContent createFromParcel(Parcel source) {
            return new ShareQuestionMessageContent(source);
        }

        @Override
        public ShareQuestionMessageContent[] newArray(int size) {
            return new ShareQuestionMessageContent[size];
        }
    };

    public String getContent() {
        // Throws NullPointerException if the wrapper key is missing. Returns null if contentTitle
        // is missing, and throws ClassCastException if contentTitle is not a String.
        return  (String) mShareModelDict.get("KEY_Share_ShareModelDict").get("contentTitle");
    }

    public Map<String, Map<String, Object>> getMap(){
        // Returns the field itself, so caller edits reach encode and writeToParcel.
        return mShareModelDict;
    }
}

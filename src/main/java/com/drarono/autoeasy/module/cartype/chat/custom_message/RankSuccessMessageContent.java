/*
 * Defines a custom io.rong IM message, tagged "EP:CommentSuccess", that carries a content text, an
 * extra string, a rating string and optional sender user info. encode and the byte-array
 * constructor convert it to and from a UTF-8 JSON object with the keys content, extra, rating and
 * user. writeToParcel and the Parcel constructor carry the same values, with the user info last.
 * getEmotion turns "[/uHEX]" tokens into the matching Unicode characters.
 */
package com.drarono.autoeasy.module.cartype.chat.custom_message;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.drarono.autoeasy.tool.LogUtil;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功  能:  融云自定义聊天窗口 评分卡片
 */
@MessageTag(value = "EP:CommentSuccess",flag = 3)
@NBSInstrumented
public class RankSuccessMessageContent extends MessageContent {

    private static final String TAG = "RankSuccessMessageContent";
    public String extra;
    public String content;

    /**
     * Stored under the JSON key "rating", not "ratingCount".
     */
    public String ratingCount;

    public RankSuccessMessageContent() {

    }

    public RankSuccessMessageContent(String content, String extra, String ratingCount) {
        this.content = content;
        this.extra = extra;
        this.ratingCount = ratingCount;
    }

    public static RankSuccessMessageContent obtain(String content, String extra, String ratingCount) {
        return new RankSuccessMessageContent(content, extra,ratingCount);
    }


    /**
     * Builds the JSON by hand, so the key names are fixed here and must match the ones the
     * byte-array constructor reads. Errors while putting values are only logged, and the partly
     * filled object is still encoded.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("content", content);
            
            jsonObj.put("extra", extra);
            jsonObj.put("rating", ratingCount);
            // The "user" key is added only when the inherited user info yields a non-null JSON
            // object.
            if (this.getJSONUserInfo() != null)
                jsonObj.putOpt("user", this.getJSONUserInfo());
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
        // The new JSONObject is never null, so the instrumented toString wrapper is always the
        // branch used.
        String jsonStr = !(jsonObj instanceof JSONObject) ? jsonObj.toString() : NBSJSONObjectInstrumentation.toString((JSONObject)jsonObj);
        try {
            return jsonStr.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        return null;
    }

    /**
     * Reads each key only if it is present, so missing keys leave the fields null. A JSONException
     * is logged, and any fields set before it stay set.
     */
    public RankSuccessMessageContent(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            
            if (jsonObj.has("content")) {
                this.content = jsonObj.optString("content");
            }
            if (jsonObj.has("extra")) {
                this.extra = jsonObj.optString("extra");
            }
            if (jsonObj.has("rating")){
                this.ratingCount = jsonObj.optString("rating");
            }

            if (jsonObj.has("user")) {
                this.setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * User info goes last; the Parcel constructor reads in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(extra);
        dest.writeString(ratingCount);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
    }

    /**
     * The reads mirror writeToParcel: content, extra, ratingCount, then UserInfo through
     * ParcelUtils.
     */
    public RankSuccessMessageContent(Parcel in) {
        content = in.readString();
        extra = in.readString();
        ratingCount = in.readString();
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));//获取用户信息
        
    }

    public static final Creator<RankSuccessMessageContent> CREATOR = new Creator<RankSuccessMessageContent>() {
        @Override
        public RankSuccessMessageContent createFromParcel(Parcel source) {
            return new RankSuccessMessageContent(source);
        }

        @Override
        public RankSuccessMessageContent[] newArray(int size) {
            return new RankSuccessMessageContent[size];
        }
    };

    /**
     * Replaces each "[/uHEX]" token with the character for that hexadecimal code point. For
     * example, "[/u1F600]" parses to 128512, and Character.toChars turns that into a two-char
     * surrogate pair. Text outside the tokens is copied unchanged by appendTail.
     */
    private String getEmotion(String oldText){
        Pattern pattern = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");
        Matcher matcher = pattern.matcher(oldText);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            int unicode = Integer.parseInt(matcher.group(1), 16);
            char[] chars = Character.toChars(unicode);
            matcher.appendReplacement(sb, String.valueOf(chars));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * Returns the raw content field without the emotion conversion.
     */
    public String getContent() {
        return content;
    }
}

/*
 * Models a plain notification message with a content string and an extra string. encode writes
 * them as UTF-8 JSON, adding the sender under user when it is set, and the byte[] constructor
 * reads the same keys back. writeToParcel and the Parcel constructor move the same data through a
 * Parcel in a fixed order, and CREATOR rebuilds instances from it. getContent returns the raw
 * content unchanged.
 */
package com.ralvadex.rongyun.custom_message;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvadex.libcommon.tools.Logger;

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
 * des：通知消息，自定义消息类型需要继承MessageContent，该类为自定义消息模板
 */

@MessageTag(value = "RC:InfoNtf", flag = 0)
public class NtfMessageContent extends MessageContent {

    private static final String TAG = "NtfMessageContent";

    /**
     * Either field may be null. A null field is left out of the JSON, so after decoding it is null
     * again.
     */
    public String content;
    public String extra;

    public NtfMessageContent() {
    }

    /**
     * 构造方法
     *
     * @param content 消息内容
     * @param extra   自定义属性
     */
    public NtfMessageContent(String content, String extra) {
        this.content = content;
        this.extra = extra;
    }


    /**
     * 初始化带参数
     *
     * @param content 消息内
     * @param extra   扩展字段
     */
    public static NtfMessageContent obtain(String content, String extra) {
        return new NtfMessageContent(content, extra);
    }

    /**
     * 将对象转换成byte数组
     */
    @Override
    public byte[] encode() {
        // org.json removes a key put with a null value, so only non-null fields appear in the
        // output. With both fields null and no user, the output is {}.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("content", content);
            jsonObj.put("extra", extra);
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }
        } catch (Exception e) {
            // Only logged; the JSON built so far is still encoded.
            Logger.error("NtfMessageContent", e.getMessage());
        }
        try {
            // UTF-8 support is required on every Java platform, so the null return below is not
            // reached in practice.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    public NtfMessageContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            // Every key is optional. A JSONException, for example when user is a string, ends
            // parsing but keeps the fields already read.
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("content")) {
                content = jsonObject.optString("content");
            }
            if (jsonObject.has("extra")) {
                extra = jsonObject.optString("extra");
            }
            if (jsonObject.has("user")) {
                setUserInfo(this.parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }


    /**
     * 读取实例
     */
    public NtfMessageContent(Parcel in) {
        // The order of content, extra and then UserInfo must match writeToParcel; reordering would
        // swap the values without any error.
        content = in.readString();
        extra = in.readString();
        //这里可继续增加你消息的属性
        this.setUserInfo((UserInfo) ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     *
     * @return 一个标志位，表明Parcelable对象特殊对象类型集合的排列。
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 将类的数据写入外部提供的 Parcel 中。
     *
     * @param dest  对象被写入的 Parcel。
     * @param flags 对象如何被写入的附加标志。
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        //这里可继续增加你消息的属性
        dest.writeString(content);
        dest.writeString(extra);
        // Written last, so the Parcel constructor reads it after both strings.
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
    }

    public static final Parcelable.Creator<NtfMessageContent> CREATOR = new Parcelable.Creator<NtfMessageContent>() {

        @Override
        public NtfMessageContent createFromParcel(Parcel source) {
            // Android uses this to rebuild a parcelled instance through the Parcel constructor.
            return new NtfMessageContent(source);
        }

        @Override
        public NtfMessageContent[] newArray(int size) {
            return new NtfMessageContent[size];
        }
    };


    /**
     * 将字符串中 Unicode 形式的表情转成 Emoji
     */
    private String getEmotion(String content) {
        // Each [/uHEX] token is parsed as a hexadecimal code point and replaced by that character;
        // text outside the tokens is copied as it is. For example, [/u41] becomes A.
        Pattern pattern = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");
        Matcher matcher = pattern.matcher(content);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            int icon = Integer.parseInt(matcher.group(1), 16);
            matcher.appendReplacement(sb, String.valueOf(Character.toChars(icon)));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    public String getContent() {
        // Returns the field exactly as stored, possibly null, with no emoji conversion.
        return content;
    }
}

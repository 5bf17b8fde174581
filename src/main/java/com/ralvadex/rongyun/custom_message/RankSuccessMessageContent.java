/*
 * Carries a counted, persisted chat message tagged EP:CommentSuccess that holds three text fields
 * plus the sender's user info. encode turns the fields into a UTF-8 JSON object, and the byte[]
 * constructor reads that JSON back. writeToParcel and the Parcel constructor, reached through
 * CREATOR, do the same job for Parcel transfer. Each writer and its reader must keep the same keys
 * and the same field order, because the reader relies on the writer's layout.
 */
package com.ralvadex.rongyun.custom_message;

import android.os.Parcel;

import com.ralvadex.libcommon.tools.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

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

@MessageTag(value = "EP:CommentSuccess", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
@NBSInstrumented
public class RankSuccessMessageContent extends MessageContent {
    private static final String TAG = "RankSuccessMessageContent";
    public String content;
    public String extra;
    /**
     * Stored under the JSON key "rating" rather than its field name, so encode and the byte[]
     * constructor must both keep using that key.
     */
    public String ratingCount;

    public static final Creator<RankSuccessMessageContent> CREATOR = new Creator<RankSuccessMessageContent>() {
        @Override
        public RankSuccessMessageContent createFromParcel(Parcel parcel) {
            return new RankSuccessMessageContent(parcel);
        }

        @Override
        public RankSuccessMessageContent[] newArray(int size) {
            return new RankSuccessMessageContent[size];
        }
    };

    public RankSuccessMessageContent() {
    }

    public RankSuccessMessageContent(String content, String extra, String ratingCount) {
        this.content = content;
        this.extra = extra;
        this.ratingCount = ratingCount;
    }

    public static RankSuccessMessageContent obtain(String content, String extra, String ratingCount) {
        return new RankSuccessMessageContent(content, extra, ratingCount);
    }

    @Override
    public byte[] encode() {

        JSONObject jsons = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key instead of storing null, so an
            // unset field is left out of the JSON and stays null after decoding.
            jsons.put("content", content);
            jsons.put("extra", extra);
            jsons.put("rating", ratingCount);
            if (getJSONUserInfo() != null) {
                jsons.putOpt("user", getJSONUserInfo());
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }

        try {
            return NBSJSONObjectInstrumentation.toString(jsons).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when UTF-8 encoding throws, in which case the caller gets null instead of
        // bytes.
        return null;

    }

    public RankSuccessMessageContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonStr);
            // Each has check leaves the field null when its key is absent, which matches encode
            // leaving out null fields.
            if (jsonObject.has("content")) {
                content = jsonObject.optString("content");
            }

            if (jsonObject.has("extra")) {
                extra = jsonObject.optString("extra");
            }

            if (jsonObject.has("rating")) {
                ratingCount = jsonObject.optString("rating");
            }

            if (jsonObject.has("user")){
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }

        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes: content, extra, ratingCount, then user
     * info. Reordering either side shifts every value into the wrong field.
     */
    public RankSuccessMessageContent(Parcel in) {
        content = in.readString();
        extra = in.readString();
        ratingCount = in.readString();

        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(extra);
        dest.writeString(ratingCount);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Replaces each [/u<hex>] token with the character for that code point. For example,
     * "a[/u41]b" parses 41 as 65 and yields "aAb". Text with no tokens passes through unchanged
     * because appendTail copies the remainder.
     */
    private String getEmotion(String content) {
        Pattern pattern = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");

        Matcher matcher = pattern.matcher(content);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(sb, String.valueOf(Character.toChars(Integer.parseInt(matcher.group(1), 16))));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    public String getContent() {
        return this.content;
    }
}

/*
 * Defines a RongCloud custom message with a title, an extra string, an integer sendState, an
 * optional robot, and the sender and mention info. encode writes hand-built UTF-8 JSON, and the
 * byte-array constructor reads it back key by key. writeToParcel and the Parcel constructor carry
 * the same six values in a fixed order. The JSON keys and the Parcel order must stay in step
 * between writer and reader.
 */
package com.ralvadex.rongyun.custom_message;

import android.os.Parcel;
import android.text.TextUtils;

import com.ralvadex.libcommon.tools.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 融云自定义消息
 *
 */

@NBSInstrumented
@MessageTag(value = "EP:AskPhone", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class DraronoAskPhoneMessageContent extends MessageContent {

    private static final String TAG = "DraronoAskPhoneMessageContent";
    private String title;
    private String extra;
    /**
     * A plain int, so it defaults to 0 when it is not given or when the decoded JSON lacks the
     * key.
     */
    private int sendState;
    private Robot robot;

    public Robot getRobot() {
        return robot;
    }

    public void setRobot(Robot robot) {
        this.robot = robot;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public DraronoAskPhoneMessageContent() {

    }

    /**
     * Only the three given values are set; robot, user and mention info stay null.
     */
    public static DraronoAskPhoneMessageContent obtain(String title, String extra, int sendState) {
        DraronoAskPhoneMessageContent requestAppInstallTel = new DraronoAskPhoneMessageContent();
        requestAppInstallTel.setTitle(title);
        requestAppInstallTel.setExtra(extra);
        requestAppInstallTel.setSendState(sendState);
        return requestAppInstallTel;
    }

    /**
     * An empty or null title or extra is left out, while sendState is always written, so encoding
     * a fresh instance gives {"sendState":0}. User and mention objects are added only when the
     * base class produces them. Exceptions are logged, and whatever was already put is still
     * encoded.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getTitle())) {
                jsonObj.put("title", getTitle());
            }

            if (!TextUtils.isEmpty(getExtra())) {
                jsonObj.put("extra", getExtra());
            }

            jsonObj.put("sendState", getSendState());
            if (getRobot() != null) {
                JSONObject jsonRobot = getRobotInfo();
                jsonObj.putOpt("robot", jsonRobot);
            }
            if(getJSONUserInfo() != null) {
                JSONObject jsonUser = getJSONUserInfo();
                jsonObj.putOpt("user", jsonUser);
            }
            if(getJsonMentionInfo() != null){
                JSONObject mentionUser = getJsonMentionInfo();
                jsonObj.putOpt("mentionedInfo",mentionUser);
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Puts only a non-empty name and portrait. A robot lacking a name round-trips as null, because
     * parseJsonToRobot rejects it.
     */
    private JSONObject getRobotInfo() {
        JSONObject obj = new JSONObject();
        try {

            if (!TextUtils.isEmpty(getRobot().getName())) {
                obj.put("name", getRobot().getName());
            }

            if (!TextUtils.isEmpty(getRobot().getPortrait())) {
                obj.put("portrait", getRobot().getPortrait());
            }

        } catch (JSONException e) {
            RLog.e("MessageContent", "JSONException " + e.getMessage());
        }

        return obj;
    }

    /**
     * An absent key leaves its field at the default: null for the strings and 0 for sendState. A
     * JSONException, such as robot being a string rather than an object, ends parsing silently,
     * and the later fields stay unset.
     */
    public DraronoAskPhoneMessageContent(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("title")) {
                setTitle(jsonObj.optString("title"));
            }
            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
            }
            if (jsonObj.has("sendState")) {
                setSendState(jsonObj.optInt("sendState"));
            }
            if (jsonObj.has("robot")) {
                setRobot(parseJsonToRobot(jsonObj.getJSONObject("robot")));
            }
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
            if (jsonObj.has("mentionedInfo")) {
                setMentionedInfo(parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Returns null for a missing or empty name. The portrait falls back to an empty string through
     * optString.
     */
    private Robot parseJsonToRobot(JSONObject jsonObj) {
        String name = jsonObj.optString("name");
        String portrait = jsonObj.optString("portrait");
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        return new Robot(name, portrait);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes title, extra, sendState, robot, user and mention. The protected Parcel constructor
     * must read them in this same order, since each read consumes the next written value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getTitle());
        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, getSendState());
        ParcelUtils.writeToParcel(dest, getRobot());
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }

    public static final Creator<DraronoAskPhoneMessageContent> CREATOR = new Creator<DraronoAskPhoneMessageContent>() {

        @Override
        public DraronoAskPhoneMessageContent createFromParcel(Parcel source) {
            return new DraronoAskPhoneMessageContent(source);
        }

        @Override
        public DraronoAskPhoneMessageContent[] newArray(int size) {
            return new DraronoAskPhoneMessageContent[size];
        }
    };

    /**
     * Sets only the title; every other field keeps its default.
     */
    public DraronoAskPhoneMessageContent(String msg){
        setTitle(msg);
    }

    protected DraronoAskPhoneMessageContent(Parcel in) {
        setTitle(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
        // Read with readIntFromParcel to match the int overload used when writing.
        setSendState(ParcelUtils.readIntFromParcel(in));
        setRobot(ParcelUtils.readFromParcel(in, Robot.class));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }
}

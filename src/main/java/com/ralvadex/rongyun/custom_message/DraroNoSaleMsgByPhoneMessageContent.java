/*
 * Defines a RongCloud custom message that carries a content string, an extra string, an optional
 * robot (name and portrait) and the sender user info. A message is built with obtain, turned into
 * UTF-8 JSON by encode for sending, and rebuilt from those bytes by the byte-array constructor.
 * The Parcel constructor and writeToParcel move the same fields between processes. The JSON keys
 * and the Parcel field order are the contract between each writer and its reader, so a change on
 * one side must be mirrored on the other.
 */
package com.ralvadex.rongyun.custom_message;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.text.TextUtils;

import com.ralvadex.libcommon.tools.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 融云自定义消息
 *
 */

@SuppressLint("ParcelCreator")
@MessageTag(value = "EP:SaleMsgByPhone", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
@NBSInstrumented
public class DraroNoSaleMsgByPhoneMessageContent extends MessageContent {

    private static final String TAG = "DraronoAskPhoneMessageContent";
    private String content;
    private String extra;
    /**
     * Optional. encode adds a robot object only when this is set, and decoding leaves it null when
     * the received robot has no name.
     */
    private Robot robot;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Robot getRobot() {
        return robot;
    }

    public void setRobot(Robot robot) {
        this.robot = robot;
    }

    public DraroNoSaleMsgByPhoneMessageContent() {

    }

    /**
     * The tag argument becomes the content field; robot and user info stay unset.
     */
    public static DraroNoSaleMsgByPhoneMessageContent obtain(String tag, String extra) {
        DraroNoSaleMsgByPhoneMessageContent requestAppInstallTel = new DraroNoSaleMsgByPhoneMessageContent();
        requestAppInstallTel.setContent(tag);
        requestAppInstallTel.setExtra(extra);
        return requestAppInstallTel;
    }

    /**
     * Org.json drops a key whose value is null, so a null content or extra is simply absent from
     * the output, and the decoder then leaves that field null. Any failure while building is
     * logged, and the object built so far is still encoded.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("content", getContent());
            jsonObj.put("extra", getExtra());
            if (getRobot() != null) {
                JSONObject jsonRobot = getRobotInfo();
                jsonObj.putOpt("robot", jsonRobot);
            }
            if(getJSONUserInfo() != null) {
                JSONObject jsonUser = getJSONUserInfo();
                jsonObj.putOpt("user", jsonUser);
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
     * Writes only a non-empty name and portrait. A robot with both empty encodes as {} and comes
     * back as no robot, because parseJsonToRobot needs a name.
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
     * Each key is applied only if it is present. A JSONException, for instance when robot or user
     * is not an object, stops parsing there: fields already set are kept and the rest are skipped.
     */
    public DraroNoSaleMsgByPhoneMessageContent(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }

            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
            }

            if (jsonObj.has("robot")) {
                setRobot(parseJsonToRobot(jsonObj.getJSONObject("robot")));
            }

            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
            RLog.e("DraronoAskPhoneMessageContent", "JSONException " + e.getMessage());
        }
    }

    /**
     * Returns null when the name is missing or empty. {"portrait":"p"} yields no robot, while
     * {"name":"n"} yields a robot with an empty portrait, because optString returns an empty
     * string for a missing key.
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
     * The order is content, extra, robot, user. The Parcel constructor reads in exactly this
     * order, and a mismatch would shift every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getContent());
        dest.writeString(getExtra());
        ParcelUtils.writeToParcel(dest, getRobot());
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    /**
     * Required by Parcelable so the platform can rebuild this message from a Parcel.
     */
    public static final Creator<DraroNoSaleMsgByPhoneMessageContent> CREATOR = new Creator<DraroNoSaleMsgByPhoneMessageContent>() {

        @Override
        public DraroNoSaleMsgByPhoneMessageContent createFromParcel(Parcel source) {
            return new DraroNoSaleMsgByPhoneMessageContent(source);
        }

        @Override
        public DraroNoSaleMsgByPhoneMessageContent[] newArray(int size) {
            return new DraroNoSaleMsgByPhoneMessageContent[size];
        }
    };

    public DraroNoSaleMsgByPhoneMessageContent(Parcel in) {
        content = in.readString();
        extra = in.readString();
        setRobot(ParcelUtils.readFromParcel(in, Robot.class));
        setUserInfo(ParcelUtils.readFromParcel(in,UserInfo.class));
    }

}

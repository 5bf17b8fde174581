/*
 * Defines a RongCloud custom message holding a title, an extra string, a list of AskDemandItem
 * entries and an optional robot. Unlike the hand-built JSON of the other Draro messages, encode
 * and the byte-array constructor rely on Gson reflection. writeToParcel and the Parcel constructor
 * carry these fields plus user and mention info in a fixed order.
 */
package com.ralvadex.rongyun.custom_message;

import android.os.Parcel;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * 融云自定义消息
 *
 */

@NBSInstrumented
@MessageTag(value = "EP:AskDemand", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class DraronoAskDemandMessageContent extends MessageContent {
    private static final String TAG = "AskDemandMessageContent";
    private String title;
    private String extra;
    /**
     * Starts empty, but setDemanditem and decoding can replace it with null. writeTypedList then
     * writes a null marker, and createTypedArrayList reads it back as null.
     */
    private ArrayList<AskDemandItem> demanditem = new ArrayList<>();
    private Robot robot;

    public DraronoAskDemandMessageContent() {

    }

    /**
     * Reads title, extra, robot, items, user info and mention info in the same order writeToParcel
     * writes them.
     */
    protected DraronoAskDemandMessageContent(Parcel in) {
        setTitle(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
        setRobot(ParcelUtils.readFromParcel(in, Robot.class));
        setDemanditem(in.createTypedArrayList(AskDemandItem.CREATOR));
        setUserInfo(ParcelUtils.readFromParcel(in,UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in,MentionedInfo.class));
    }

    /**
     * Gson builds a temporary instance from the JSON, and only title, extra and demanditem are
     * copied from it. An empty body makes fromJson return null, so the getter call that follows
     * throws a NullPointerException.
     */
    public DraronoAskDemandMessageContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        Gson gson = new Gson();
        DraronoAskDemandMessageContent model = gson.fromJson(jsonStr, DraronoAskDemandMessageContent.class);
        setTitle(model.getTitle());
        setExtra(model.getExtra());
        setDemanditem(model.getDemanditem());
    }

    public Robot getRobot() {
        return robot;
    }

    public void setRobot(Robot robot) {
        this.robot = robot;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDemanditem(ArrayList<AskDemandItem> demanditem) {
        this.demanditem = demanditem;
    }

    public ArrayList<AskDemandItem> getDemanditem() {
        return demanditem;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Gson serializes the instance fields by reflection and by default skips static ones such as
     * TAG. Renaming a field therefore changes the JSON key that the receiver expects.
     */
    @Override
    public byte[] encode() {
        try {
            Gson gson = new Gson();
            byte[] buff = gson.toJson(this).getBytes("UTF-8");
            return buff;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getTitle());
        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, getRobot());
        dest.writeTypedList(getDemanditem());
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }

    public static final Creator<DraronoAskDemandMessageContent> CREATOR = new Creator<DraronoAskDemandMessageContent>() {

        @Override
        public DraronoAskDemandMessageContent createFromParcel(Parcel source) {
            return new DraronoAskDemandMessageContent(source);
        }

        @Override
        public DraronoAskDemandMessageContent[] newArray(int size) {
            return new DraronoAskDemandMessageContent[size];
        }
    };

    /**
     * Robot, user and mention info are left unset.
     */
    public static DraronoAskDemandMessageContent obtain(String title, String extra,
                                                      ArrayList<AskDemandItem> demanditem) {
        DraronoAskDemandMessageContent requestAppInstallTel = new DraronoAskDemandMessageContent();
        requestAppInstallTel.setTitle(title);
        requestAppInstallTel.setExtra(extra);
        requestAppInstallTel.setDemanditem(demanditem);
        return requestAppInstallTel;
    }
}

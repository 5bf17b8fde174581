/*
 * Carries a customer-arrival notice as an IM message. Six public string fields and the inherited
 * sender info travel two ways: as a UTF-8 JSON object through encode and the byte[] constructor,
 * and through an Android Parcel via writeToParcel and the Parcel constructor. The MessageTag value
 * marks the type so that incoming bytes are handed to this class for decoding. getContent turns
 * the fields into the sentence that ArriveShopMessageProvider displays and truncates for
 * summaries. JSON keys match the field names, and the read and write sides of the Parcel must use
 * the same order.
 */
package com.ralvadex.rongyun.custom_message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.rongyun.util.DateFormatter;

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
 * 客户到店消息
 */
@MessageTag(value = "EP:ArriveMsg", flag = 3)
public class ArriveShopMessageContent extends MessageContent {

    private static final String TAG = "ArriveShopMessageContent";

    /**
     * Any of these fields may be null. Only cartypename, customername and time reach the displayed
     * text, and cartypename also decides whether that text starts with the test-drive label.
     */
    public String customername;
    public String cartype;
    public String cartypename;
    public String time;
    public String drive;
    public String extra;

    /**
     * Leaves every field null; the decoding constructors below set them.
     */
    public ArriveShopMessageContent() {
    }

    /**
     * 构造方法
     *
     * @param customername 客户姓名
     * @param cartype      车型id
     * @param cartypename  车型名称
     * @param extra        扩展字段
     */
    public ArriveShopMessageContent(String customername, String cartype, String cartypename, String time, String drive, String extra) {
        this.customername = customername;
        this.cartype = cartype;
        this.cartypename = cartypename;
        this.time = time;
        this.drive = drive;
        this.extra = extra;
    }

    /**
     * 初始化带参数
     */
    public static ArriveShopMessageContent obtain(String customername, String cartype, String cartypename, String time, String drive, String extra) {
        // Static factory equivalent to the six-argument constructor, with arguments in the order
        // customername, cartype, cartypename, time, drive, extra.
        return new ArriveShopMessageContent(customername, cartype, cartypename, time, drive, extra);
    }


    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            // org.json removes a key when it is put with a null value, so a null field is absent
            // from the output and the byte[] constructor leaves it null.
            jsonObj.put("customername", customername);
            jsonObj.put("cartype", cartype);
            jsonObj.put("cartypename", cartypename);
            jsonObj.put("time", time);
            jsonObj.put("drive", drive);
            jsonObj.put("extra", extra);
            // Sender info is added only when it is set, under the key user, which the byte[]
            // constructor reads back with parseJsonToUserInfo.
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }


        } catch (Exception e) {
            // A failure here is only logged, and the keys already added are still encoded below.
            Logger.error("ArriveShopMessageContent", e.getMessage());
        }

        try {
            // Every Java platform must support UTF-8, so the null return below is not reached in
            // practice.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    public ArriveShopMessageContent(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Each key is read only when present, so absent keys keep their null default. A
        // JSONException, for example when user is not an object, stops parsing at that key, and
        // fields set earlier keep their values.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("customername")) {
                customername = jsonObject.optString("customername");
            }
            if (jsonObject.has("cartype")) {
                cartype = jsonObject.optString("cartype");
            }
            if (jsonObject.has("cartypename")) {
                cartypename = jsonObject.optString("cartypename");
            }
            if (jsonObject.has("time")) {
                time = jsonObject.optString("time");
            }
            if (jsonObject.has("drive")) {
                drive = jsonObject.optString("drive");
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
    public ArriveShopMessageContent(Parcel in) {
        customername = in.readString();
        cartype = in.readString();
        cartypename = in.readString();
        time = in.readString();
        drive = in.readString();
        extra = in.readString();

        // Reads must follow the order of writeToParcel exactly, six strings and then the UserInfo.
        // Shifting one read would put every later value into the wrong field.
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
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
        dest.writeString(customername);
        dest.writeString(cartype);
        dest.writeString(cartypename);
        dest.writeString(time);
        dest.writeString(drive);
        dest.writeString(extra);
        // Written last so that the Parcel constructor reads it after the six strings.
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
    }

    /**
     * Android uses this to rebuild instances from a Parcel; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ArriveShopMessageContent> CREATOR = new Parcelable.Creator<ArriveShopMessageContent>() {

        @Override
        public ArriveShopMessageContent createFromParcel(Parcel source) {
            return new ArriveShopMessageContent(source);
        }

        @Override
        public ArriveShopMessageContent[] newArray(int size) {
            return new ArriveShopMessageContent[size];
        }
    };


    /**
     * 将字符串中 Unicode 形式的表情转成 Emoji
     */
    private String getEmotion(String content) {
        // Replaces each [/uHEX] token with the character at that hexadecimal code point and copies
        // the text between tokens unchanged. For example, ab[/u41] becomes abA.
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


    /**
     * Example: cartypename X5 and customername 张三 give 试驾 - X5，预约客户：张三，到店时间：, then the formatted
     * time, then 。. With an empty cartypename the sentence starts at 预约客户. The provider depends on
     * the two-character 试驾 prefix when it highlights the text.
     */
    public String getContent() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(cartypename)) {
            sb.append("试驾").append(" - ").append(cartypename).append("，");
        }

        sb.append("预约客户：").append(customername).append("，")
                .append("到店时间：").append(DateFormatter.formatTimestamp(time)).append("。");
        return sb.toString();
    }


}

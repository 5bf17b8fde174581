/*
 * Defines a coupon message that holds a title and a discount URL. encode writes it as UTF-8 JSON
 * and the byte[] constructor reads it back; writeToParcel, the private Parcel constructor and
 * CREATOR carry it across Parcels. Sender info rides along under the key user in the JSON and as
 * the last Parcel item. getCouponTitle and getCouponUrl return the fields through
 * StringUtils.nullToEmpty, while getLastMsg returns one fixed string resource whatever the fields
 * hold.
 */
package com.ralvadex.rongyun.custom_message;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.rongyun.R;
import com.ralvadex.rongyun.util.StringUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "EP:SendDiscount", flag = 3)
@SuppressLint("ParcelCreator")
public class CouponMessageContent extends MessageContent {
    private static final String TAG = "CouponMessageContent";
    public String title;
    public String discounturl;


    public CouponMessageContent() {

    }

    /**
     * Private, so it is reached only through CREATOR. The read order of title, discounturl and
     * then UserInfo mirrors writeToParcel and must stay in step with it.
     */
    private CouponMessageContent(Parcel in) {
        title = ParcelUtils.readFromParcel(in);//该类为工具类，对消息中属性进行序列化
        discounturl = ParcelUtils.readFromParcel(in);
        this.setUserInfo((UserInfo) ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    /**
     * Fills the fields on a no-argument instance. User info stays unset until setUserInfo is
     * called.
     */
    public static CouponMessageContent obtain(String title, String discounturl) {
        CouponMessageContent content = new CouponMessageContent();
        content.title = title;
        content.discounturl = discounturl;
        return content;
    }

    /**
     * Returns the same text for every coupon, so it does not include the title or URL.
     */
    public String getLastMsg() {
        return DensityUtils2.getString(R.string.rong_message_content_coupon);
    }

    public String getCouponTitle() {
        return StringUtils.nullToEmpty(title);
    }

    public String getCouponUrl() {
        return StringUtils.nullToEmpty(discounturl);
    }


    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            // A null title or URL is left out of the JSON because org.json removes a key put with
            // null; the decoder then leaves that field null.
            jsonObj.put("title", title);
            jsonObj.put("discounturl", discounturl);
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }

        } catch (Exception e) {
            // Only logged; the keys already added are still encoded.
            Logger.error(TAG, e.getMessage());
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

    public CouponMessageContent(byte[] data) {
        // Null input, a failed decode or a null string all return early and leave every field
        // null.
        if (data == null) {
            RLog.e(TAG, "data is null ");
            return;
        }
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e(TAG, "UnsupportedEncodingException ", e);
        }
        if (jsonStr == null) {
            RLog.e(TAG, "jsonStr is null ");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // getString is called only after has(), so a missing key never throws. A
            // JSONException, such as user not being an object, ends parsing, and the fields read
            // earlier keep their values.
            if (jsonObject.has("title")) {
                title = jsonObject.getString("title");
            }
            if (jsonObject.has("discounturl")) {
                discounturl = jsonObject.getString("discounturl");
            }
            if (jsonObject.has("user")) {
                setUserInfo(this.parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }
            // Reads an optional mentionedInfo object; encode writes no such key.
            if (jsonObject.has("mentionedInfo")) {
                setMentionedInfo(this.parseJsonToMentionInfo(jsonObject.getJSONObject("mentionedInfo")));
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
     * @param dest  写入的 Parcel
     * @param flags 写入的标识
     *              {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //这里可继续增加你消息的属性
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, discounturl);
        // UserInfo goes last, matching the read order of the Parcel constructor.
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
    }

    /**
     * Android calls this to rebuild a parcelled coupon through the private Parcel constructor.
     */
    public static final Creator<CouponMessageContent> CREATOR = new Creator<CouponMessageContent>() {
        @Override
        public CouponMessageContent createFromParcel(Parcel source) {
            return new CouponMessageContent(source);
        }

        @Override
        public CouponMessageContent[] newArray(int size) {
            return new CouponMessageContent[size];
        }
    };


}

/*
 * A price quote chat message for the io.rong library. It carries car type and model ids and names,
 * a quoted price, the official price, a dealer price and an extra string. encode and the byte[]
 * constructor convert these to and from UTF-8 JSON. The Parcel constructor and writeToParcel move
 * them in one fixed order. getContent builds the quote sentence, and getPriceStartIndex gives the
 * offset where the price begins in that sentence.
 */
package com.drarono.autoeasy.module.cartype.chat.custom_message;

import android.os.Parcel;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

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
 * The tag value names this type on the wire, and the flag combines ISPERSISTED and ISCOUNTED.
 */
@MessageTag(value = "EP:PriceMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
@NBSInstrumented
public class PriceMessageContent extends MessageContent {
	private static final String TAG = "PriceMessageContent";
	/**
	 * cartype travels with the message, but getContent shows cartypename instead.
	 */
	public String cartype;

	/**
	 * 车型名称
	 */
	public String cartypename;

    /**
	 * 车型
	 */
	public String carmodel;

	/**
	 * 车型名称
	 */
	public String carmodelname;
	/**
	 * 价格
	 */
	public String price;

	/**
	 * 官方指导价
	 */
	public String officialprice;

	/**
	 * 经销商报价
	 */
	public String dealerprice;

	/**
	 * Extra
	 */
	public String extra;

	/**
	 * 序列化实现
	 */
	public static final Creator<PriceMessageContent> CREATOR = new Creator<PriceMessageContent>() {

		@Override
		public PriceMessageContent createFromParcel(Parcel source) {
			return new PriceMessageContent(source);
		}

		@Override
		public PriceMessageContent[] newArray(int size) {
			return new PriceMessageContent[size];
		}
	};

	public PriceMessageContent() {
	}

	/**
	 * The argument order is cartype, cartypename, carmodel, carmodelname, price, officialprice,
	 * dealerprice, extra. obtain takes the same order.
	 */
	public PriceMessageContent(String cartype, String cartypename, String carmodel, String carmodelname, String price, String officialprice, String dealerprice, String extra) {
		this.cartype = cartype;
		this.cartypename = cartypename;
		this.carmodel = carmodel;
        this.carmodelname = carmodelname;
        this.price = price;
		this.officialprice = officialprice;
		this.dealerprice = dealerprice;
		this.extra = extra;
	}

	/**
	 * 获得自定义消息.
	 */
	public static PriceMessageContent obtain(String cartype, String cartypename, String carmodel, String carmodelname, String price, String officialprice, String dealerprice, String extra) {
		return new PriceMessageContent(cartype, cartypename, carmodel, carmodelname, price, officialprice, dealerprice, extra);
	}

    @Override
    public byte[] encode() {
        // Each null field is left out because JSONObject.put drops keys with null values.
        // dealerprice is encoded here although getContent does not show it.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("cartype", this.cartype);
            jsonObj.put("cartypename", this.cartypename);
            jsonObj.put("carmodel", this.carmodel);
            jsonObj.put("carmodelname", this.carmodelname);
			jsonObj.put("price", this.price);
            jsonObj.put("officialprice", this.officialprice);
			jsonObj.put("dealerprice", this.dealerprice);
			jsonObj.put("extra", this.extra);


			// User info is added only when one was set, under the "user" key the decoder reads.
			if (getJSONUserInfo() != null)
				jsonObj.putOpt("user", getJSONUserInfo());

		}
		catch (Exception e) {
			// A failure while building is only logged, and the partly built object is still
			// encoded.
			Log.e(TAG, e.getMessage());
		}

		try {
			return jsonObj.toString().getBytes("UTF-8");
		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Each field is set only if its key is present, so missing keys leave fields null. A
	 * JSONException stops decoding at that key and keeps earlier fields.
	 */
	public PriceMessageContent(byte[] data) {
		String jsonStr = null;

		try {
			jsonStr = new String(data, "UTF-8");
		}
		catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		try {
			JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("cartype"))
				this.cartype = jsonObj.optString("cartype");

            if (jsonObj.has("cartypename"))
				this.cartypename = jsonObj.optString("cartypename");

            if (jsonObj.has("carmodel"))
				this.carmodel = jsonObj.optString("carmodel");

            if (jsonObj.has("carmodelname"))
                this.carmodelname = jsonObj.optString("carmodelname");

            if (jsonObj.has("price"))
				this.price = jsonObj.optString("price");

			if (jsonObj.has("officialprice"))
				this.officialprice = jsonObj.optString("officialprice");

			if (jsonObj.has("dealerprice"))
				this.dealerprice = jsonObj.optString("dealerprice");

			if (jsonObj.has("extra"))
				this.extra = jsonObj.optString("extra");

			if (jsonObj.has("user"))
				setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));

		}
		catch (JSONException e) {
			RLog.e(TAG, "JSONException " + e.getMessage());
		}
	}


	/**
	 * 从 Parcel 中读取数据.
	 *
	 * @param in
	 */
	public PriceMessageContent(Parcel in) {
        // Reads the eight strings and then user info in exactly writeToParcel's order. Reordering
        // one side moves values into the wrong fields.
        cartype = in.readString();
        cartypename = in.readString();
        carmodel = in.readString();
        carmodelname = in.readString();
		price = in.readString();
        officialprice = in.readString();
		dealerprice = in.readString();
		extra = in.readString();

		setUserInfo(ParcelUtils.<UserInfo>readFromParcel(in, UserInfo.class));
	}

	/**
	 * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型
	 *
	 * @return 一个标志位，表明Parcelable对象 特殊对象类型集合的排列
	 */
	@Override
    public int describeContents() {
        return 0;
    }

	/**
	 * 将类的数据写入外部提供的 Parcel 中
	 *
	 * @param dest  对象被写入的 Parcel
	 * @param flags 对象如何被写入的附加标志
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(cartype);
		dest.writeString(cartypename);
        dest.writeString(carmodel);
        dest.writeString(carmodelname);
		dest.writeString(price);
        dest.writeString(officialprice);
		dest.writeString(dealerprice);
		dest.writeString(extra);
		// User info is written last, matching the Parcel constructor.
		ParcelUtils.writeToParcel(dest, getUserInfo());
	}

	private String getEmotion(String content) {
		Pattern pattern = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");
		Matcher matcher = pattern.matcher(content);
		StringBuffer sb = new StringBuffer();

		while (matcher.find()) {
			int codePoint = Integer.parseInt(matcher.group(1), 16);
			matcher.appendReplacement(sb, String.valueOf(Character.toChars(codePoint)));
		}
		matcher.appendTail(sb);
		return sb.toString();
	}

	/**
	 * Builds the fixed text before the price. Null names are written as the text "null".
	 */
	private String getPriceStartString(){
		return "报价" + " - " + cartypename + " " + carmodelname + "，" + "我的报价";
	}

	/**
	 * With cartypename "A" and carmodelname "B", the prefix "报价 - A B，我的报价" has 2+3+1+1+1+1+4 = 13
	 * characters. The price in getContent therefore starts at index 13.
	 */
	public int getPriceStartIndex(){
		return getPriceStartString().length();
	}

	/**
	 * The sentence is the prefix, then price, then "；厂商指导价", then officialprice, then "。". Keeping
	 * the prefix in one method keeps getPriceStartIndex in line with this string.
	 */
	public String getContent(){
		return  getPriceStartString() + price + "；" + "厂商指导价" + officialprice + "。";
	}
}

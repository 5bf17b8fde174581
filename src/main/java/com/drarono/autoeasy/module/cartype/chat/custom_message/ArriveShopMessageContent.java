/*
 * A chat message type for the io.rong library that reports a customer's test-drive appointment and
 * store arrival time. encode turns the fields and any user info into UTF-8 JSON, and the byte[]
 * constructor reads them back. CREATOR, the Parcel constructor and writeToParcel move the same
 * fields through a Parcel, and reads must follow the write order. getContent builds the one-line
 * Chinese summary shown for the message.
 */
package com.drarono.autoeasy.module.cartype.chat.custom_message;

import android.os.Parcel;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.ycbaselib.tools.StringUtils;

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
 * The tag value is the type name sent with each message, and the flag combines ISPERSISTED and
 * ISCOUNTED.
 */
@MessageTag(value = "EP:ArriveMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
@NBSInstrumented
public class ArriveShopMessageContent extends MessageContent {
	private static final String TAG = "ArriveShopMessageContent";
	/**
	 * 客户姓名
	 */
	public String customername;

	/**
	 * 车型
	 */
	public String cartype;

	/**
	 * 车型名称
	 */
	public String cartypename;

	/**
	 * 时间
	 */
	public String time;

	/**
	 * drive is encoded, decoded and parcelled like the other fields, but getContent does not use
	 * it.
	 */
	public String drive;

	/**
	 * Extra
	 */
	public String extra;

	/**
	 * 序列化实现
	 */
	public static final Creator<ArriveShopMessageContent> CREATOR = new Creator<ArriveShopMessageContent>() {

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
	 * Leaves every field null, as the library expects when it creates an empty instance.
	 */
	public ArriveShopMessageContent() {
	}

	public ArriveShopMessageContent(String customername, String cartype, String cartypename, String time, String drive, String extra) {
		this.customername = customername;
		this.cartype = cartype;
		this.cartypename = cartypename;
		this.time = time;
		this.drive = drive;
		this.extra = extra;
	}

	/**
	 * 获得自定义消息.
	 */
	public static ArriveShopMessageContent obtain(String customername, String cartype, String cartypename, String time, String drive, String extra) {
		// This is the same as the six-argument constructor, with arguments in the same order.
		return new ArriveShopMessageContent(customername, cartype, cartypename, time, drive, extra);
	}

    @Override
    public byte[] encode() {
        // JSONObject.put with a null value removes the key, so null fields are left out of the
        // JSON. The byte[] constructor's has checks then leave them null on the other side.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("customername", this.customername);
            jsonObj.put("cartype", this.cartype);
            jsonObj.put("cartypename", this.cartypename);
			jsonObj.put("time", this.time);
			jsonObj.put("drive", this.drive);
			jsonObj.put("extra", this.extra);

			// User info is sent only when one was set, under the "user" key that the byte[]
			// constructor reads.
			if (getJSONUserInfo() != null)
				jsonObj.putOpt("user", getJSONUserInfo());

		}
		catch (Exception e) {
			// A failure while building is only logged, and the partly built object is still
			// encoded below.
			LogUtil.e(TAG, e.getMessage());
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
	 * Each field is set only when its key exists, so keys missing from the message keep their
	 * fields null.
	 */
	public ArriveShopMessageContent(byte[] data) {
		String jsonStr = null;

		try {
			jsonStr = new String(data, "UTF-8");
		}
		catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		try {
			JSONObject jsonObj = new JSONObject(jsonStr);

			if (jsonObj.has("customername"))
				this.customername = jsonObj.optString("customername");

			if (jsonObj.has("cartype"))
				this.cartype = jsonObj.optString("cartype");

			if (jsonObj.has("cartypename"))
				this.cartypename = jsonObj.optString("cartypename");

			if (jsonObj.has("time"))
				this.time = jsonObj.optString("time");

			if (jsonObj.has("drive"))
				this.drive = jsonObj.optString("drive");

			if (jsonObj.has("extra"))
				this.extra = jsonObj.optString("extra");

			// If "user" is not a JSON object, this throws and is caught below. All fields read
			// before it are kept.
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
	public ArriveShopMessageContent(Parcel in) {
		// Reads the six strings and then the user info in exactly the order writeToParcel writes
		// them. Changing the order on either side shifts every value into the wrong field.
		customername = in.readString();
		cartype = in.readString();
		cartypename = in.readString();
		time = in.readString();
		drive = in.readString();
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
		dest.writeString(customername);
		dest.writeString(cartype);
		dest.writeString(cartypename);
		dest.writeString(time);
		dest.writeString(drive);
		dest.writeString(extra);
		// User info is written last, to match the read at the end of the Parcel constructor.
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
	 * With cartypename "X5", customername "A" and formatted time T, the result is "试驾 -
	 * X5，预约客户：A，到店时间：T。". An empty or null cartypename drops the leading "试驾 - X5，" part, and a
	 * null customername is written as the text "null".
	 */
	public String getContent(){
		StringBuilder sb = new StringBuilder();
		if (!StringUtils.isEmpty(cartypename)){
			sb.append("试驾");
			sb.append(" - ");
			sb.append(cartypename);
			sb.append("，");
		}
		sb.append("预约客户：");
		sb.append(customername);
		sb.append("，");
		sb.append("到店时间：");
		sb.append(TimeFormatter.formatTime(time));
		sb.append("。");
		return sb.toString();
	}
}

/*
 * A plain notification chat message for the io.rong library that carries a text and an extra
 * string. encode writes content, extra and optional user info as UTF-8 JSON, and the byte[]
 * constructor reads them back. The Parcel constructor and writeToParcel move the same fields in
 * one fixed order. getContent returns the text unchanged.
 */
package com.drarono.autoeasy.module.cartype.chat.custom_message;

import android.os.Parcel;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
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
 * Flag 0 sets neither ISPERSISTED nor ISCOUNTED.
 */
@MessageTag(value = "RC:InfoNtf", flag = 0)
@NBSInstrumented
public class NtfMessageContent extends MessageContent {
	private static final String TAG = "NtfMessageContent";
	/**
	 * 消息内容
	 */
	public String content;


	/**
	 * Extra
	 */
	public String extra;

	/**
	 * 序列化实现
	 */
	public static final Creator<NtfMessageContent> CREATOR = new Creator<NtfMessageContent>() {

		@Override
		public NtfMessageContent createFromParcel(Parcel source) {
			return new NtfMessageContent(source);
		}

		@Override
		public NtfMessageContent[] newArray(int size) {
			return new NtfMessageContent[size];
		}
	};

	/**
	 * Leaves content and extra null until they are set or decoded.
	 */
	public NtfMessageContent() {
	}

	public NtfMessageContent(String content, String extra) {
		this.content = content;
		this.extra = extra;
	}

	/**
	 * 获得自定义消息.
	 */
	public static NtfMessageContent obtain(String content, String extra) {
		return new NtfMessageContent(content, extra);
	}

    @Override
    public byte[] encode() {
        // A null content or extra is left out, because JSONObject.put with null removes the key.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("content", this.content);
            jsonObj.put("extra", this.extra);

			// User info is added only when present, under the "user" key the decoder reads.
			if (getJSONUserInfo() != null)
				jsonObj.putOpt("user", getJSONUserInfo());

		}
		catch (Exception e) {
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
	 * Fields whose keys are missing stay null. A JSONException stops decoding but keeps fields
	 * already read.
	 */
	public NtfMessageContent(byte[] data) {
		String jsonStr = null;

		try {
			jsonStr = new String(data, "UTF-8");
		}
		catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		try {
			JSONObject jsonObj = new JSONObject(jsonStr);

			if (jsonObj.has("content"))
				this.content = jsonObj.optString("content");

			if (jsonObj.has("extra"))
				this.extra = jsonObj.optString("extra");

			// This is read last, so a malformed "user" value cannot block content or extra.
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
	public NtfMessageContent(Parcel in) {
		// Reads content, extra and then user info, in writeToParcel's order.
		content = in.readString();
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
		dest.writeString(content);
		dest.writeString(extra);
		// User info goes last, matching the Parcel constructor.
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
	 * Returns the raw text, which is null if it was never set or decoded.
	 */
	public String getContent(){
		return content;
	}
}

/*
 * A rating or comment chat message for the io.rong library that carries a text, an extra string
 * and a rating string. encode writes these fields and optional user info as UTF-8 JSON, and the
 * byte[] constructor reads them back. The Parcel constructor and writeToParcel move the same
 * fields in one fixed order. getContent returns the text as it is.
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
 * The tag value names this type on the wire, and the flag combines ISPERSISTED and ISCOUNTED.
 */
@MessageTag(value = "EP:Comment", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
@NBSInstrumented
public class RankMessageContent extends MessageContent {
	private static final String TAG = "RankMessageContent";
	/**
	 * 消息内容
	 */
	public String content;


	/**
	 * Extra
	 */
	public String extra;

	/**
	 * rating
	 */
	public String rating;

	/**
	 * 序列化实现
	 */
	public static final Creator<RankMessageContent> CREATOR = new Creator<RankMessageContent>() {

		@Override
		public RankMessageContent createFromParcel(Parcel source) {
			return new RankMessageContent(source);
		}

		@Override
		public RankMessageContent[] newArray(int size) {
			return new RankMessageContent[size];
		}
	};

	public RankMessageContent() {
	}

	/**
	 * The argument order is content, extra, rating, and obtain takes the same order.
	 */
	public RankMessageContent(String content, String extra, String rating) {
		this.content = content;
		this.extra = extra;
		this.rating = rating;
	}

	/**
	 * 获得自定义消息.
	 */
	public static RankMessageContent obtain(String content, String extra, String rating) {
		return new RankMessageContent(content, extra, rating);
	}

    @Override
    public byte[] encode() {
        // Each null field is left out of the JSON because put with a null value removes the key.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("content", this.content);
            jsonObj.put("extra", this.extra);
            jsonObj.put("rating", this.rating);

			// User info is sent only when it has been set.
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
	 * Fields whose keys are missing stay null.
	 */
	public RankMessageContent(byte[] data) {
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

			// "user" is read before "rating". If "user" is not a JSON object, the exception skips
			// the rating, and the rating stays null.
			if (jsonObj.has("user"))
				setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));

			if (jsonObj.has("rating"))
				this.rating = jsonObj.optString("rating");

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
	public RankMessageContent(Parcel in) {
		// Reads content, extra, rating and then user info, the same order writeToParcel writes
		// them.
		content = in.readString();
		extra = in.readString();
		rating = in.readString();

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
		dest.writeString(rating);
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
	 * Returns only the text. The rating is not part of it.
	 */
	public String getContent(){
		return content;
	}
}

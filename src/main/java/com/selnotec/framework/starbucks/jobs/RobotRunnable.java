/*
 * Posts a text message to a fixed webhook URL when run, sending the JSON body
 * {"msgtype":"text","text":{"content":...}}. Every instance shares one lazily built OkHttpClient
 * with 10-second connect and read timeouts.
 */
package com.selnotec.framework.starbucks.jobs;

import android.text.TextUtils;

import com.selnotec.framework.starbucks.utils.NetTools;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

@NBSInstrumented
public class RobotRunnable implements Runnable {
	private static final String ROBOT_URL = "https://qyapi.weixin.qq.com/cgi-bin/webhook/send?key=YOUR_WEBHOOK_KEY";
	private static volatile OkHttpClient sClent;
	private static final MediaType mediaType = MediaType.parse("application/json");

	private final String content;

	public RobotRunnable(String content) {
		this.content = content;
	}

	@Override
	public void run() {
		// Null or empty content sends nothing.
		if (TextUtils.isEmpty(content)) return;
		try {
			JSONObject JSON = new JSONObject();
			JSON.put("msgtype", "text");
			JSONObject text = new JSONObject();
			text.put("content", content);
			JSON.put("text",text);
			RequestBody body = RequestBody.create(mediaType, NBSJSONObjectInstrumentation.toString(JSON));
			Request request = new Request.Builder()
					.url(ROBOT_URL)
					.post(body)
					.build();
			// execute is synchronous, so run blocks its thread until the response arrives; the
			// response is closed at once, and neither its status nor its body is read.
			getClient().newCall(request).execute().close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Double-checked creation: the volatile field plus the lock on NetTools.class make every
	 * caller share one client.
	 */
	static OkHttpClient getClient() {
		if (sClent == null) {
			synchronized (NetTools.class) {
				if (sClent == null) {
					sClent = NBSOkHttp3Instrumentation.builderInit((new OkHttpClient.Builder())
							.connectTimeout(10, TimeUnit.SECONDS)
							.readTimeout(10, TimeUnit.SECONDS)
					);
				}
			}
		}
		return sClent;
	}
}

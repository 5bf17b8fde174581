/*
 * Builds CoffeeBean records for network calls, crashes and free-form log lines. Each path takes a
 * bean from CoffeeBean.obtain, fills device and app fields through collectionPubParams, and lets
 * the Engine.sStick hooks add custom map entries. Request paths also fill method, headers, URI and
 * parameters, while response paths add status and error fields. Timing comes from an
 * OkEventListenerWrap reached through a ListenerChain. The string-returning paths recycle their
 * bean, but both netCollection variants hand the live bean to the caller.
 */
package com.selnotec.framework.starbucks.utils;

import interceptor.ListenerChain;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.selnotec.framework.starbucks.Engine;
import com.selnotec.framework.starbucks.SLog;
import com.selnotec.framework.starbucks.collection.CoffeeBean;
import com.selnotec.framework.starbucks.collection.ConnectInfo;
import com.selnotec.framework.starbucks.collection.OkEventListenerWrap;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class CollectUtil {
	/**
	 * Tabs, carriage returns and line feeds each become a comma, so "a\tb\nc" becomes "a,b,c" and
	 * a value stays on one line.
	 */
	static Pattern controlCharPattern = Pattern.compile("[\t\r\n]");
	private static final Charset UTF8 = Charset.forName("UTF-8");

	public static String getIpAddressString() {
		try {
			for (Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces(); enNetI
					.hasMoreElements(); ) {
				NetworkInterface netI = enNetI.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = netI
						.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (inetAddress instanceof Inet4Address && !inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return "0.0.0.0";
	}

	public static String getOsVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	public static String getSystemModel() {
		return android.os.Build.MODEL;
	}

	/**
	 * Reads the host app's versionName through Engine's context; any lookup failure leaves "n/a".
	 */
	public static String getAppVersionName() {
		String versionName = "n/a";
		Context context = Engine.getContext();
		PackageManager manager = context.getPackageManager();
		try {
			versionName = manager.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
		}
		return versionName;
	}

	public static String replace(String value) {
		if (value == null) {
			return null;
		}
		return controlCharPattern.matcher(value).replaceAll(",");
	}

	/**
	 * Records a request that failed with an exception. The dur set here is replaced by the
	 * wrapper's total cost when the chain carries one, and msg is null when the exception has no
	 * message.
	 */
	public static CoffeeBean netCollection(final Request request, final Exception e, final long dur, Interceptor.Chain chain) {
		final CoffeeBean cb = CoffeeBean.obtain();
		commonRequestCollection(cb, request);

		cb.dur = String.valueOf(dur);

		collectCostDetails(cb, chain, "IO异常的情况，连不上服务器");
		cb.msg = e.getMessage();

		cb.ltype = "3";
		cb.lgtp = "2";
		cb.setLgout(cb.msg, cb.msg);
		return cb;
	}

	/**
	 * Returns {bean, flag}. The flag is true only when the response was successful and the sStick
	 * hook also returned true; the hook runs even after a failure and receives that result.
	 */
	public static Object[] netCollection(Request req, final Response response, final long dur, Interceptor.Chain chain) {
		final CoffeeBean cb = CoffeeBean.obtain();
		commonRequestCollection(cb, req);
		cb.ltype = "3";

		cb.dur = String.valueOf(dur);

		final boolean b1 = collectionResponse(cb, response);
		final boolean b2 = Engine.sStick.responseCustom(cb.map, response, b1);

		collectCostDetails(cb, chain, null);
		return new Object[]{cb, b1 && b2};
	}

	public static CoffeeBean commonCollection(CoffeeBean cb) {
		Engine.sStick.custom(cb.map);
		collectionPubParams(cb);
		return cb;
	}

	/**
	 * Public params are set before the custom hooks here, whereas commonCollection runs the custom
	 * hook first.
	 */
	public static CoffeeBean commonRequestCollection(CoffeeBean cb, Request req) {
		collectionPubParams(cb);

		Engine.sStick.custom(cb.map);
		collectionRequest(cb, req);
		Engine.sStick.requestCustom(cb.map, req);
		return cb;
	}

	/**
	 * Only the JSON string outlives this call, because the bean is recycled right after toString.
	 */
	public static String crashMsg2Json(String msg) {
		final CoffeeBean cb = CoffeeBean.obtain();
		cb.msg = replace(msg);
		cb.lgtp = "4";
		cb.ltype = "3";
		collectionPubParams(cb);
		final String string = cb.toString();
		cb.recycle();
		return string;
	}

	/**
	 * A dur of 0 or less leaves dur unset, and a level of 0 or less falls back to ltype "3".
	 * Caller entries are added last, so they overwrite entries the sStick hook put under the same
	 * keys.
	 */
	public static String getLogJsonString(String lgtp, String uri, long dur, String message, int level, Map<String, String>
			custom) {
		String result = null;
		final CoffeeBean cb = CoffeeBean.obtain();
		try {
			cb.uri = uri;
			if (dur > 0) {
				cb.dur = String.valueOf(dur);
			}
			cb.msg = replace(message);
			cb.lgtp = lgtp;
			if (level > 0) {
				cb.ltype = String.valueOf(level);
			} else {
				cb.ltype = "3";
			}

			Engine.sStick.custom(cb.map);

			collectionPubParams(cb);

			if (custom != null && !custom.isEmpty()) {
				cb.map.putAll(custom);
			}
			result = cb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			// If any step throws, a fixed JSON string is returned instead, and the bean is still
			// recycled below.
			result = "{\"desc\": \"starbucks process failed\"}";
		}
		cb.recycle();
		return result;
	}

	/**
	 * isSuccessful covers codes 200 to 299. A 404, for example, yields ercd "404" and lgout
	 * "http_err_status_code_404"; a null response only sets msg and lgtp.
	 */
	private static boolean collectionResponse(CoffeeBean cb, Response response) {
		if (response == null) {
			cb.msg = "响应为空";
			cb.lgtp = "2";
			return false;
		}
		if (response.headers() != null) {
			cb.rpshdr = CollectUtil.replace(response.headers().toString());
		}
		cb.ercd = String.valueOf(response.code());
		if (!response.isSuccessful()) {
			cb.msg = "服务异常非200";
			cb.lgtp = "2";

			final String s = "http_err_status_code_" + response.code();
			cb.setLgout(s, s);
			return false;
		}
		return true;
	}

	/**
	 * Reads the timing costs of a wrapped call into the bean and then releases the wrapper's
	 * record. A second read through the same chain therefore sees ConnectInfo.EMPTY.
	 */
	private static void collectCostDetails(CoffeeBean cb, Interceptor.Chain chain, Object nothing) {
		// only chains that expose their event listener carry the timing details
		if (!(chain instanceof ListenerChain)) return;

		final ListenerChain listenerChain = (ListenerChain) chain;
		if (!(listenerChain.eventListener() instanceof OkEventListenerWrap)) return;
		OkEventListenerWrap wrap = (OkEventListenerWrap) listenerChain.eventListener();
		final ConnectInfo connectInfo = wrap.getConnectInfo();
		cb.dns_dur = connectInfo.getDnsCost();
		cb.conn_dur = connectInfo.getConnectCost();
		cb.hand_dur = connectInfo.getHandCost();
		cb.req_dur = connectInfo.getRequestCost();
		cb.rep_dur = connectInfo.getResponseCost();
		// Overwrites any dur the caller set with the listener's total cost.
		cb.dur = connectInfo.getAllCost();
		cb.outbyte = connectInfo.getResponseByteCount();
		if (cb.inbyte == 0L) cb.inbyte = connectInfo.getRequestByteCount(); // keeps an inbyte that was already set
		wrap.releaseConnectInfo();
	}

	private static void collectionRequest(CoffeeBean cb, Request req) {
		cb.method = req.method();
		if (req.headers() != null) {
			cb.reqhdr = CollectUtil.replace(req.headers().toString());
		} else {
			SLog.w("Collector  : collectionRequest: head为空啊老铁: url:" + req.url());
		}

		final HttpUrl url = req.url();
		// For GET the URL is split at "?": "h/p?a=1&b=2" gives uri "h/p", reqpara "a=1&b=2" and
		// inbyte 7. Text after a second "?" is dropped, and reqpara here is not passed through
		// replace.
		if (req.method().equals("GET")) {
			//get
			String[] reqs = url.toString().split("\\?");
			switch (reqs.length) {
				case 0:
					//skip
					return;
				case 1:
					cb.uri = reqs[0];
					return;
				default:
					cb.uri = reqs[0];
					cb.reqpara = reqs[1];
					// getBytes uses the platform default charset, so the count is in those bytes.
					cb.inbyte = (cb.reqpara == null ? 0 : cb.reqpara.getBytes().length);
					return;
			}
		}
		//post
		cb.uri = url.toString();
		if (req.body() != null) {
			cb.reqpara = CollectUtil.replace(copyRequestBodyToString(req));
		}
	}

	private static void collectionPubParams(CoffeeBean cb) {
		cb.hst = CollectUtil.getIpAddressString();
		cb.appver = CollectUtil.getAppVersionName();
		// Each state is read once into nt; state 0 gives ntst "-1", state 4 reads the Wi-Fi
		// signal, and any other state reads the SIM signal.
		int nt = NetTools.getNetworkState();
		cb.nt = String.valueOf(nt);
		cb.mdl = CollectUtil.getSystemModel();
		cb.osl = "1";
		cb.osvl = CollectUtil.getOsVersion();


		cb.nt = "" + NetTools.getNetworkState();
		// Needs LocationUtils.init to have run first; without a fix both parts are empty, giving
		// ",".
		cb.ltilng = LocationUtils.getLatitude() + "," + LocationUtils.getLongitude();

		cb.itime = cb.formatTime(System.currentTimeMillis());
		if (nt == 0) {
			cb.ntst = "-1";
		} else if (nt == 4) {
			cb.ntst = NetTools.getWifiDbm();
		} else {
			cb.ntst = NetTools.getSimDbm();//Sim卡的dbm
		}
	}

	/**
	 * Reads only FormBody bodies or bodies with a json subtype. The charset comes from the content
	 * type and defaults to UTF-8. Returns null for other bodies, a null request or body, or a
	 * failed read.
	 */
	private static String copyRequestBodyToString(final Request request) {
		if (request != null) {
			final RequestBody requestBody = request.body();
			if (requestBody != null) {
				if (requestBody instanceof FormBody || (requestBody.contentType() != null && "json".equals
						(requestBody.contentType().subtype()))) {
					try {
						final Buffer buffer = new Buffer();
						requestBody.writeTo(buffer);
						final Charset charset = (requestBody.contentType() != null ? requestBody.contentType()
								.charset(UTF8) : UTF8);
						return buffer.readString(charset);
					} catch (final Throwable throwable) {
						SLog.w("Collector  : copyRequestBodyToString: RequestBody转String异常:" + throwable.getMessage());
						throwable.printStackTrace();
					}
				} else {
					SLog.w("Collector  : copyRequestBodyToString: contentType为空或者未知的请求体，contentType： " + requestBody
							.contentType()
							+ "  " +
							"method:" + request.method() + "  url:" + request.url());
				}
			}
		}
		return null;
	}
}

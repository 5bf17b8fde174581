/*
 * Sends one GET or POST to a URL rewritten by ApiHost and reports the outcome to an HttpCallback.
 * The constructor resolves the URL; run opens the connection, sets TLS for https, writes the body
 * for POST, then maps the status: 200 delivers the body, a 302 on a GET whose body is "sendUrl"
 * delivers the redirect target, and any other status or exception goes to onError. An unbuildable
 * URL or a POST with a null body ends with no callback.
 */
package presenter;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralvadex.libcommon.net.ApiHost;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

/**
 * 
 * <p>功能：发送网络请求Task </p>  
 *
 */
@NBSInstrumented
public class HttpRequestTask implements Runnable {

	private static Logger log = Logger.getLogger(HttpRequestTask.class
			.getName());
	private String requestBody;
	private URL url;
	String urlString;
	private HttpCallback callback;
	
	private int requestMethod;

	public HttpRequestTask(int requestMethod, String target ,String requestBody,HttpCallback callback) {
	
		// A rewrite or URL failure leaves url null, which run treats as nothing to do.
		try {
			target = ApiHost.rewrite(target);
			url = new URL(target);
			urlString = target;
		} catch (Exception e) {
			log.log("URL can not be construct.");
		}
		this.callback = callback;
		this.requestBody = requestBody;
		this.requestMethod = requestMethod;
	}

	private static final HostnameVerifier ALLOW_ALL_HOSTNAMES = new HostnameVerifier() {
		@Override
		public boolean verify(final String hostname, final SSLSession session) {
			return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
		}
	};
	SSLSocketFactory sslSocketFactory = null;
	HostnameVerifier hostnameVerifier = null;
	// 设置新的SSL上下文，返回连接原有的SocketFactory
	private static SSLSocketFactory applySslContext(
			final HttpsURLConnection httpsConnection) {
		// Puts a fresh TLS context with default key and trust managers onto the connection and
		// returns the factory it had before; if the context cannot be created the connection keeps
		// its factory.
		final SSLSocketFactory originalFactory = httpsConnection
				.getSSLSocketFactory();
		try {
			final SSLContext sslContext = SSLContext.getInstance("TLS");
			// 使用系统默认的证书校验
			sslContext.init(null, null,
					new SecureRandom());
			httpsConnection.setSSLSocketFactory(sslContext.getSocketFactory());
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return originalFactory;
	}

	/**
	 * Copies the stream into a byte array in 8 KB chunks and closes it; a read error is logged and
	 * yields null, which run reports as error -6.
	 */
	private byte[] readStream(InputStream is) {
		BufferedInputStream input = new BufferedInputStream(is);
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		BufferedOutputStream bufOutStream = new BufferedOutputStream(output);
		byte[] buffer = new byte[8192];
		try {
			int len = 0;
			while ((len = input.read(buffer)) > 0) {
				bufOutStream.write(buffer, 0, len);
			}
			bufOutStream.flush();
			return output.toByteArray();
		} catch (Exception e) {
			log.log("io exception setp1 ",e);
		} finally {
			try {
				bufOutStream.close();
			} catch (Exception e) {
				log.log("io exception setp2",e);
			}
			try {
				input.close();
			} catch (Exception e) {
				log.log("io exception setp3",e);
			}
		}
		return null;
	}

	@Override
	public void run() {
		if (url == null)
			return;
		if (TextUtils.isEmpty(urlString))
			return;
		HttpURLConnection conn = null;
		try {
			// When HttpConfig.PROXY_MODE is 2 the connection is opened with Proxy.NO_PROXY,
			// bypassing any system proxy.
			conn = (HttpURLConnection) (HttpConfig.PROXY_MODE == 2
					? NBSInstrumentation.openConnectionWithProxy(url.openConnection(Proxy.NO_PROXY))
					: NBSInstrumentation.openConnection(url.openConnection()));

			if (urlString.startsWith("https")) {
				final HttpsURLConnection https = (HttpsURLConnection)conn;
				this.sslSocketFactory = HttpRequestTask.applySslContext(https);
				this.hostnameVerifier = https.getHostnameVerifier();
				https.setHostnameVerifier(HttpRequestTask.ALLOW_ALL_HOSTNAMES);
			}

			conn.setRequestProperty("Accept-Charset", "UTF-8");
			conn.setRequestProperty("contentType", "UTF-8");
			conn.setRequestProperty("Content-type", "application/x-www-form-urlencoded;charset=UTF-8");
			conn.setConnectTimeout(HttpConfig.CONNECT_TIMEOUT);
			// Redirects are not followed, so a 302 reaches the status check below, where the
			// sendUrl GET reads its Location header.
			conn.setInstanceFollowRedirects(false);
			// Set after applySslContext on the same connection, so this factory replaces the one
			// installed there.
			if(conn instanceof HttpsURLConnection){
				SSLSocketFactory f = SslSocketFactoryProvider.getSocketFactory();
				((HttpsURLConnection)conn).setSSLSocketFactory(f);
			}
			
			if(requestMethod == HttpConfig.METHOD_POST){
				conn.setDoOutput(true);
				conn.setDoInput(true);
				conn.setUseCaches(false);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type","application/json");
				OutputStream out = conn.getOutputStream();
				log.log("post request body length is " + (requestBody == null ? 0 : requestBody.length()));
				// With a null body the method returns here, after opening the output stream,
				// without calling the callback.
				if(null != requestBody){
					out.write(requestBody.toString().getBytes("UTF-8"));
					out.flush();
					out.close();
				}else{
					log.log("blank request body for http post request.");
					return;
				}
			}else if(requestMethod == HttpConfig.METHOD_GET){
				conn.setRequestMethod("GET");
			}else{
				log.log("error http request type.");
			}
			
			
			int code = conn.getResponseCode();
			if (code == 200) {
				InputStream inStream = conn.getInputStream();
				byte[] data = readStream(inStream);
				try {
					inStream.close();
				} catch (Exception e) {
					log.log("is close exception",e);
				}
				if (data == null) {
					callback.onError("read response body failed", -6);
					return;
				}
				String valueString = null;
				// An empty body reaches onResponse as null, not as an empty string.
				if (data != null && data.length > 0) {
					valueString = new String(data).toString();
				}
				callback.onResponse(code, valueString);
			}else if(requestMethod == HttpConfig.METHOD_GET 
					&& "sendUrl".equals(requestBody) && code == 302){
				// 以"sendUrl"标记的GET请求，回调重定向地址
				String url = conn.getHeaderField("location");
				// The header's chars are turned back into their ISO-8859-1 bytes and decoded as
				// UTF-8, so a UTF-8 Location comes out as intended; a missing header throws and
				// ends in onError with -6.
				url = new String(url.getBytes("ISO-8859-1"), "UTF-8"); 
				callback.onResponse(code, url);
			}else{
				log.log("net response http error code = " + code);
				// Here url is the task's URL field, so the callback gets the request address as
				// text and the HTTP status as code.
				callback.onError(url.toString(), code);
			}
		} catch (Exception e) {
			log.log("net exception ", e);
			// Every exception maps to code -6, the same code used for an unreadable body.
			callback.onError(e.getMessage(), -6);
		}finally{
			if(conn != null){
				try {
					conn.disconnect();
				} catch (Exception e) {
					log.log("net exception for close conn ", e);
				}
			}
		}
	}
}

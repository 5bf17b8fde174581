/*
 * Rewrites OkHttp requests bound for hosts accepted by SignUrlFilter.isTargetHost and records
 * cookies from every response. POST form fields are repacked into a JSON body {"param":{...}}, and
 * a JSON POST body is wrapped as {"param":<body>}. GET query parameters are collapsed into a
 * single "param" JSON parameter, with c_ver and ver added. When SignUrlFilter.needsSign accepts
 * the URL, a "sign" header is added from computeSign over the parameter JSON and the request's "t"
 * header. Requests to other hosts, and target requests with other methods, go out unchanged.
 */
package presenter;

import android.text.TextUtils;

import com.ralvadex.libcommon.net.NetManager;
import com.ralvadex.libcommon.tools.AppContext;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class SignInterceptor implements Interceptor {
    private static final String signKey = "sign";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        // For other hosts the request goes out untouched, but cookies are still captured from the
        // response.
        if (!SignUrlFilter.isTargetHost(url.host())) {
            if (request == null) {
                request = chain.request();
            }
            Response response = chain.proceed(request);
            saveCookies(request.url(), response.headers());
            return response;
        }
        Request.Builder builder = request.newBuilder();
        String method = request.method();

        if (method.equalsIgnoreCase("post")) {
            RequestBody requestBody = request.body();
            if (requestBody == null) {
                if (request == null) {
                    request = chain.request();
                }
                Response response = chain.proceed(request);
                saveCookies(request.url(), response.headers());
                return response;
            }
            MediaType mediaType = requestBody.contentType();
            // Form fields are copied into a map, so if a name repeats, its last value wins.
            if (requestBody instanceof FormBody) {
                FormBody fromBuilder = (FormBody) request.body();
                int count = 0;
                if (fromBuilder != null) {
                    count = fromBuilder.size();
                }
                // The size is chosen so the map will not resize at the default 0.75 load factor;
                // for example, 3 fields give 3 / 0.75 + 1 = 5.
                int capacity = (int) (count / 0.75 + 1);
                Map<String, String> params = new HashMap<>(capacity);
                for (int i = 0; i < count; i++) {
                    params.put(fromBuilder.name(i), fromBuilder.value(i));
                }
                Map<String, Object> newParam = new HashMap<>(2);
                newParam.put("param", params);
                // The body uses default Gson, which HTML-escapes characters such as '<' and '='.
                // The signed string is built from params alone with escaping disabled and without
                // the "param" wrapper.
                Gson gson = new Gson();
                MediaType mediaType1 = MediaType.parse("application/json");
                RequestBody requestBody2 = RequestBody.create(mediaType1, gson.toJson(newParam));
                if (SignUrlFilter.needsSign(url.toString())) {
                    Gson gson1 = new GsonBuilder().disableHtmlEscaping().create();
                    // If the request has no "t" header, computeSign leaves out the t part.
                    builder.header(signKey,
                            computeSign(gson1.toJson(params), request.header("t")));
                }
                request = builder.post(requestBody2).build();
            } else if (mediaType != null && TextUtils.equals(mediaType.subtype(), "json") && TextUtils.equals(mediaType.type(), "application")) {
                String bodyString = bodyToString(requestBody);//这里接口中参数是json字符串
                // For example, {"a":1} becomes {"param":{"a":1}}. Unlike the form branch, the sign
                // covers the whole wrapped string.
                bodyString = "{\"param\":" + bodyString + "}";
                if (SignUrlFilter.needsSign(url.toString())) {
                    builder.header(signKey,
                            computeSign(bodyString, request.header("t")));
                }
                request = builder.post(RequestBody.create(MediaType.parse("application/json"),
                        bodyString)).build();
            }
        } else if (method.equalsIgnoreCase("get")) {
            Set<String> param = url.queryParameterNames();
            int count = 0;
            if (param != null) {
                count = param.size();
            }
            int capacity = (int) (count / 0.75 + 1);
            Map<String, String> params = new HashMap<>(capacity);
            HttpUrl.Builder newBuilder = url.newBuilder();
            if (param != null) {
                for (String name : param) {
                    // queryParameter returns only the first value, so a repeated name keeps a
                    // single value in params.
                    params.put(name, url.queryParameter(name));
                    // Removing the originals leaves only the packed parameter. For example,
                    // ?a=1&b=2 becomes ?param={"a":"1","b":"2"} (URL-encoded) followed by c_ver
                    // and ver.
                    newBuilder.removeAllQueryParameters(name);
                }
            }
            Gson gson = new Gson();
            newBuilder.addQueryParameter("param", gson.toJson(params));
            String cid = request.header("cid");
            String version = AppContext.getPackageInfo().getVersionName();
            // If the request has no "cid" header, string concatenation turns it into "null" before
            // hashing.
            String key = Md5Util.md5(cid + version);
            newBuilder.addQueryParameter("c_ver", key);
            newBuilder.addQueryParameter("ver", version);

            if (SignUrlFilter.needsSign(url.toString())) {
                Gson gson1 = new GsonBuilder().disableHtmlEscaping().create();
                builder.header(signKey,
                        computeSign(gson1.toJson(params), request.header("t")));
            }
            // The sign header and the rewritten URL go into the same builder, so both reach the
            // forwarded request.
            request = builder.url(newBuilder.build()).build();
        }
        if (request == null) {
            request = chain.request();
        }
        Response response = chain.proceed(request);
        saveCookies(request.url(), response.headers());
        return response;
    }

    /**
     * Cookies are parsed from the response headers and passed to the store only when the list is
     * non-empty.
     */
    private void saveCookies(HttpUrl url, Headers headers) {
        List<Cookie> cookie = CookieParser.parse(url, headers);
        if (!CollectionUtils.isEmpty(cookie)) {
            NetManager.getInstance().getCookieStore().saveCookies(url, cookie);
        }
    }

    private static String bodyToString(final RequestBody request) {
        try {
            final RequestBody copy = request;
            final Buffer buffer = new Buffer();
            if (copy != null) {
                // Writing into an okio Buffer reads the body's bytes. A null body yields "", and
                // an IOException yields the fixed text "did not work", which then becomes the
                // wrapped body.
                copy.writeTo(buffer);
            } else {
                return "";
            }
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Builds "cid=<id>;param=<p>;uid=<u>;ver=<v>;t=<t>;" followed by a fixed trailing literal,
     * omitting any empty part, and returns its MD5. For example, param {"a":"1"}, no stored
     * userid, version V and t 123 give "cid=<id>;param={"a":"1"};ver=V;t=123;" plus the literal.
     */
    public static String computeSign(String param, String time) {
        String userid = PreferenceUtil.getString("userid", "");
        StringBuilder sb = new StringBuilder();
        String version = AppContext.getPackageInfo().getVersionName();
        sb.append("cid=").append(AppConstants.CLIENT_ID);
        if (!TextUtils.isEmpty(param)) {
            sb.append(";param=").append(param);
        }
        if (!TextUtils.isEmpty(userid)) {
            sb.append(";uid=").append(userid);
        }
        if (!TextUtils.isEmpty(version)) {
            sb.append(";ver=").append(version);
        }
        if (!TextUtils.isEmpty(time)) {
            sb.append(";t=").append(time);
        }
        sb.append(";YOUR_SIGN_SALT");
        return Md5Util.md5(sb.toString());
    }
}

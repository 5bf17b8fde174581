package com.drarono.ycbaselib.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.drarono.ycbaselib.component.YcBaseApplication;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.model.network.NetworkResponse;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URI;
import java.util.Map;

/**
 * Turns answers into text and the api envelope ({"status","message","data"}) into NetResult.
 */
public class ResponseParser {

    private ResponseParser() {
    }

    /** The body as text, in the charset the Content-Type names (UTF-8 otherwise). */
    public static String parse(NetworkResponse response) {
        if (response == null || response.data == null) {
            return null;
        }
        String charset = "UTF-8";
        String type = null;
        for (Map.Entry<String, String> header : response.headers.entrySet()) {
            if ("Content-Type".equalsIgnoreCase(header.getKey())) {
                type = header.getValue();
                break;
            }
        }
        if (type != null) {
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    charset = part.substring(8);
                }
            }
        }
        try {
            return new String(response.data, charset);
        } catch (UnsupportedEncodingException e) {
            return new String(response.data);
        }
    }

    /** The envelope with data of the given type; null for empty text. Throws on bad JSON. */
    public static <T> NetResult<T> parse(String json, TypeReference<T> type) {
        return parse(json, type.getType());
    }

    public static <T> NetResult<T> parse(String json, Type dataType) {
        if (json == null || json.length() == 0) {
            return null;
        }
        return JSON.parseObject(json, new ParameterizedTypeImpl(new Type[]{dataType}, null, NetResult.class));
    }

    /** The envelope stored for this url, null when nothing (readable) is stored. */
    public static <T> NetResult<T> parseCache(String url, TypeReference<T> type) {
        try {
            return parse(HttpRequester.getCache(YcBaseApplication.getInstance(), url), type);
        } catch (Exception e) {
            return null;
        }
    }

    /** The last two labels of the url's host: "m.news.example.com" gives "example.com". */
    public static String getTopDomain(String url) {
        try {
            String host = URI.create(url).getHost();
            if (host == null) {
                return null;
            }
            String[] labels = host.split("\\.");
            return labels.length <= 2 ? host : labels[labels.length - 2] + "." + labels[labels.length - 1];
        } catch (Exception e) {
            return null;
        }
    }
}

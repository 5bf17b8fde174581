package com.drarono.ycbaselib.net.netwrok;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.drarono.ycbaselib.component.YcBaseApplication;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.net.ResponseParser;

/**
 * An answer text parsed into the api envelope. result, response and netResult are the same
 * envelope; ok, success and valid all say whether the text parsed.
 */
public class ParsedResult<T> {

    public NetResult<T> result;
    public NetResult<T> response;
    public NetResult<T> netResult;

    public boolean ok;
    public boolean success;
    public boolean valid;

    /** The answer's top-level "syncFlag" and "notifyFlag". */
    public boolean syncFlag;
    public boolean notifyFlag;

    public String body;

    /** Parsed, and the envelope's status is success. */
    public boolean isSuccess() {
        return valid && netResult != null && netResult.isSuccess();
    }

    /** Never null; for text that does not parse, valid is false and the envelope null. */
    public static <T> ParsedResult<T> parse(String json, TypeReference<T> type) {
        ParsedResult<T> parsed = new ParsedResult<>();
        parsed.body = json;
        try {
            NetResult<T> envelope = ResponseParser.parse(json, type);
            parsed.result = parsed.response = parsed.netResult = envelope;
            parsed.ok = parsed.success = parsed.valid = envelope != null;
            if (envelope != null) {
                JSONObject root = JSON.parseObject(json);
                parsed.syncFlag = root.getBooleanValue("syncFlag");
                parsed.notifyFlag = root.getBooleanValue("notifyFlag");
            }
        } catch (Exception e) {
            parsed.ok = parsed.success = parsed.valid = false;
        }
        return parsed;
    }

    /** The text stored for this url, parsed; null when nothing is stored. */
    public static <T> ParsedResult<T> fromCache(String url, TypeReference<T> type) {
        String json = HttpRequester.getCache(YcBaseApplication.getInstance(), url);
        return json == null ? null : parse(json, type);
    }
}

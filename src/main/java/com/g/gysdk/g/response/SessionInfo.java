/*
 * Parses a session reply whose sid, expire, etype and key sit at the top level of the JSON, not
 * inside a data field. The fields start at "" and -1, so empty or malformed input returns an
 * object with an empty sid and expire -1.
 */
package com.g.gysdk.g.response;

import android.text.TextUtils;

import com.g.gysdk.util.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

@NBSInstrumented
public class SessionInfo {

    /**
     * These initial values match the optString and optInt defaults used in parse. A missing key
     * and an unparsable body therefore give the same values.
     */
    private String sid = "";
    private int expire = -1;
    private String etype = "";
    private String key = "";

    public static SessionInfo parse(String response) {
        SessionInfo info = new SessionInfo();
        if (TextUtils.isEmpty(response)) {
            return info;
        }
        try {

            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(response);
            String sid = jsonObject.optString("sid", "");
            String etype = jsonObject.optString("etype", "");
            String key = jsonObject.optString("key", "");
            int expire = jsonObject.optInt("expire", -1);

            // The setters run only after all reads succeed, so a parse failure never leaves a
            // partly filled session.
            info.setKey(key);
            info.setSid(sid);
            info.setEtype(etype);
            info.setExpire(expire);

        } catch (Exception e) {
            // Only the message is logged, and the returned info still holds its initial values.
            Logger.error(e.getMessage());
        }

        return info;
    }

    public String getSid() {
        return sid;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public int getExpire() {
        return expire;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getEtype() {
        return etype;
    }

    public void setEtype(String etype) {
        this.etype = etype;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}

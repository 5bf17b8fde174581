/*
 * Parses the common envelope of server replies, a JSON object with result, msg and data.
 * Subclasses parse the data string further.
 */
package com.g.gysdk.g.response;

import android.text.TextUtils;

import com.g.gysdk.util.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

@NBSInstrumented
public class BaseResponse {

    private int result;
    private String msg;
    private String data;

    protected BaseResponse(String response) {
        // Empty or null input leaves result 0 and msg and data null. A parsed reply without
        // "result" gives -1 instead.
        if (TextUtils.isEmpty(response)) {
            return;
        }
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(response);
            String msg = jsonObject.optString("msg", "");
            // optString returns a nested object as its JSON text, which lets subclasses parse data
            // again.
            String authData = jsonObject.optString("data", "");
            int result = jsonObject.optInt("result", -1);

            // The fields are assigned only after all three reads, so a parse failure leaves all
            // three at their defaults.
            this.data = authData;
            this.result = result;
            this.msg = msg;
        } catch (Exception e) {
            Logger.error((Object) e);
        }
    }

    public static BaseResponse parse(String response) {
        return new BaseResponse(response);
    }

    public String getData() {
        return data;
    }

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}

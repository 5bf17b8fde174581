/*
 * Parses a reply envelope with errno, errmsg and data, a separate shape from BaseResponse. Its
 * static factory returns an instance on every path.
 */
package com.g.gysdk.g.response;

import android.text.TextUtils;

import com.g.gysdk.util.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

@NBSInstrumented
public class ResultInfo {

    private String data;
    private int errno;
    private String errmsg;

    public static ResultInfo parse(String response) {
        ResultInfo info = new ResultInfo();
        // Empty input returns errno 0 and null data. A JSON object without "errno" gives -1 and an
        // empty data string.
        if (TextUtils.isEmpty(response)) {
            return info;
        }
        try {

            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(response);
            String msg = jsonObject.optString("errmsg", "");
            String data = jsonObject.optString("data", "");
            int result = jsonObject.optInt("errno", -1);

            info.setData(data);
            info.setErrno(result);
            info.setErrmsg(msg);

        } catch (Exception e) {
            // Only the exception message is logged, and the returned instance keeps errno 0 and
            // null fields.
            Logger.error(e.getMessage());
        }

        return info;
    }

    public String getData() {
        return data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public int getErrno() {
        return errno;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}

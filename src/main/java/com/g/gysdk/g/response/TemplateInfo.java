/*
 * Adds a request id and a template string, read from the data object of a reply; the SMS
 * verification callback uses it.
 */
package com.g.gysdk.g.response;

import android.text.TextUtils;

import com.g.gysdk.util.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

@NBSInstrumented
public class TemplateInfo extends BaseResponse {

    private String reqId;
    private String template;

    private TemplateInfo(String response) {
        super(response);
        // When data is empty or not a JSON object, reqId and template stay null. When a key is
        // missing, it becomes "".
        if (!TextUtils.isEmpty(getData())) {
            try {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(getData());
                reqId = jsonObject.optString("reqId", "");
                template = jsonObject.optString("template", "");
            } catch (Exception e) {
                Logger.error((Object) e);
            }
        }

    }

    public static TemplateInfo from(String response) {
        return new TemplateInfo(response);
    }


    public String getReqId() {
        return reqId;
    }

    public String getTemplate() {
        return template;
    }
}

/*
 * Extends BaseResponse with fields read from its data string: a JSON object holding gyuid, cid, a
 * flag and two app values. gyuid and cid are exposed through getters.
 */
package com.g.gysdk.g.response;

import android.text.TextUtils;

import com.g.gysdk.util.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

@NBSInstrumented
public class AuthInfo extends BaseResponse {

    private String gyuid;
    private String cid;
    private boolean isUseUMC;
    private String uAppId;
    private String uAppKey;

    protected AuthInfo(String response) {
        super(response);
        // When data is empty, including for an empty or unparsable body, every field keeps its
        // Java default of null or false, not the "" defaults below.
        if (!TextUtils.isEmpty(getData())) {
            try {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(getData());
                gyuid = jsonObject.optString("gyuid", "");
                cid = jsonObject.optString("cid", "");
                isUseUMC = jsonObject.optBoolean("isUseUMC", false);
                uAppId = jsonObject.optString("uAppId", "");
                uAppKey = jsonObject.optString("uAppKey", "");

            } catch (Exception e) {
                Logger.info(e);
            }
        }

    }

    /**
     * Parsing errors are caught in the constructors, so this returns an object even for malformed
     * input.
     */
    public static AuthInfo from(String response) {
        return new AuthInfo(response);
    }

    public String getGyuid() {
        return gyuid;
    }


    public String getCid() {
        return cid;
    }

}

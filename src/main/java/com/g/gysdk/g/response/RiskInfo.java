/*
 * Adds level and riskType, both read from the data object of a risk-check reply. Neither has a
 * getter, so only the envelope fields reach callers.
 */
package com.g.gysdk.g.response;

import android.text.TextUtils;

import com.g.gysdk.util.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class RiskInfo extends BaseResponse {


    private String level;
    private String riskType;

    private RiskInfo(String response) {
        super(response);

        if (!TextUtils.isEmpty(getData())) {
            try {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(getData());
                level = jsonObject.optString("level", "");
                // getJSONArray throws when "riskType" is missing or not an array. level is already
                // set by then, so only riskType stays null. Otherwise riskType holds the array's
                // JSON text, such as ["a","b"].
                Object obj = jsonObject.getJSONArray("riskType");
                riskType = obj instanceof JSONArray ? NBSJSONArrayInstrumentation.toString((JSONArray) obj) : obj.toString();
            } catch (Exception e) {
                Logger.error((Object) e);
            }
        }
    }

    public static RiskInfo from(String response) {
        return new RiskInfo(response);
    }
}

/*
 * Parses the reply that holds carrier ids and keys, but only when the envelope result is 20000.
 * The data object must then hold "ct", "cu" and "cm" objects with id and key, and a "jy" object
 * with four named strings. Parsing stops at the first missing object or key and logs it; that
 * field and all later ones stay null while the result stays 20000. For any other result parsing is
 * skipped, so every field is null.
 */
package com.g.gysdk.g.response;

import com.g.gysdk.util.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

@NBSInstrumented
public class OperatorInfo extends BaseResponse {

    private String ctId;
    private String ctKey;
    private String cuId;
    private String cuKey;
    private String cmId;
    private String cmKey;
    private String oneLoginId;
    private String oneLoginKey;
    private String onePassId;
    private String onePassKey;

    /**
     * Strict getters are used here, so a missing key throws instead of defaulting to an empty
     * string.
     */
    private OperatorInfo(String data) {
        super(data);
        try {
            if (getResult() == 20000) {
                JSONObject dataJson = NBSJSONObjectInstrumentation.init(getData());
                JSONObject ctJSONObject = dataJson.getJSONObject("ct");
                ctId = ctJSONObject.getString("id");
                ctKey = ctJSONObject.getString("key");
                JSONObject cuJSONObject = dataJson.getJSONObject("cu");
                cuId = cuJSONObject.getString("id");
                cuKey = cuJSONObject.getString("key");
                // If "cm" is absent, ctId, ctKey, cuId and cuKey are already set, while cmId
                // through onePassKey stay null.
                JSONObject cmJSONObject = dataJson.getJSONObject("cm");
                cmId = cmJSONObject.getString("id");
                cmKey = cmJSONObject.getString("key");
                JSONObject jyJSONObject = dataJson.getJSONObject("jy");
                oneLoginId = jyJSONObject.getString("oneLoginId");
                oneLoginKey = jyJSONObject.getString("oneLoginKey");
                onePassId = jyJSONObject.getString("onePassId");
                onePassKey = jyJSONObject.getString("onePassKey");
            }
        } catch (Throwable throwable) {
            Logger.error(throwable);
        }
    }

    public static OperatorInfo from(String data) {
        return new OperatorInfo(data);
    }

    public String getCtId() {
        return ctId;
    }

    public String getCtKey() {
        return ctKey;
    }

    public String getCuId() {
        return cuId;
    }

    public String getCuKey() {
        return cuKey;
    }

    public String getCmId() {
        return cmId;
    }

    public String getCmKey() {
        return cmKey;
    }

    public String getOneLoginId() {
        return oneLoginId;
    }

    public String getOneLoginKey() {
        return oneLoginKey;
    }

    public String getOnePassId() {
        return onePassId;
    }

    public String getOnePassKey() {
        return onePassKey;
    }
}

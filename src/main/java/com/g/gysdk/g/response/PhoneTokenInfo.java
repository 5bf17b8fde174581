/*
 * Reads a phone number under "pn", a token and an expiry time from the data object of a reply, in
 * addition to the envelope fields.
 */
package com.g.gysdk.g.response;

import com.g.gysdk.util.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

@NBSInstrumented
public class PhoneTokenInfo extends BaseResponse {
    private String phoneNumber;
    private String token;
    private long expiredTime;

    private PhoneTokenInfo(String data) {
        super(data);
        try {
            // Parsing runs whatever the result, so a failure reply without these keys logs an
            // error here. phoneNumber and token then stay null and expiredTime stays 0.
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(getData());
            phoneNumber = jsonObject.getString("pn");
            token = jsonObject.getString("token");
            // The keys are read in order, so a missing "pn" leaves all three unset, and a missing
            // expiredTime leaves it at 0.
            expiredTime = jsonObject.getLong("expiredTime");
        } catch (Throwable throwable) {
            Logger.error(throwable);
        }
    }

    public static PhoneTokenInfo from(String data) {
        return new PhoneTokenInfo(data);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getToken() {
        return token;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

}

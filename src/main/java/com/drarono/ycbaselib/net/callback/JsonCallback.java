package com.drarono.ycbaselib.net.callback;

import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.exception.CParseException;

import org.json.JSONObject;

/**
 * With a type (setType or a type argument) it works as NetCallback. Without one the whole
 * answer goes to onSuccess(JSONObject) as an org.json object.
 */
public class JsonCallback<T> extends NetCallback<T> {

    private JSONObject json;

    private boolean untyped() {
        return getType() == Object.class;
    }

    @Override
    public void parse(NetResponse<T> response) {
        if (!untyped()) {
            super.parse(response);
            return;
        }
        try {
            json = new JSONObject(response.body);
        } catch (Exception e) {
            response.error = new CParseException("bad answer", e).setJsonString(response.body);
        }
    }

    @Override
    public void onAfterParseResponseInUIThread(NetResponse<T> response) {
        if (untyped() && response.error == null) {
            if (isHostAvailable()) {
                onSuccess(json);
            }
            return;
        }
        super.onAfterParseResponseInUIThread(response);
    }

    public void onSuccess(JSONObject object) {
    }
}

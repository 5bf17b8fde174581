package com.drarono.ycbaselib.net.callback;

import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.exception.CParseException;

import org.json.JSONObject;

/**
 * With a type (setType or a type argument) it works as NetCallback. Without one the whole
 * answer goes to onSuccess(JSONObject) as an org.json object.
 */
public class JsonCallback<T> extends BaseCallback<T> {

    private JSONObject json;

    public JsonCallback() {
    }

    public JsonCallback(Object host) {
        super(host);
    }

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
    public int onAfterParseResponseInUIThread(NetResponse<T> response) {
        if (untyped() && response.error == null) {
            if (!isHostAvailable()) {
                return -1;
            }
            onResponse(response, 0);
            onSuccess(json);
            return 1;
        }
        return super.onAfterParseResponseInUIThread(response);
    }

    public void onSuccess(JSONObject object) {
    }
}

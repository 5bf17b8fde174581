package com.drarono.ycbaselib.net.callback;

import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;

/**
 * Gets the answer text as it came (onSuccess(String)); with a key (e.g. the request's url) it is
 * also kept in the response store under it.
 */
public class NetCallbackAdapter extends StringCallback {

    private final String cacheKey;

    public NetCallbackAdapter() {
        this(null);
    }

    public NetCallbackAdapter(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    @Override
    public void parse(NetResponse<String> response) {
        super.parse(response);
        if (cacheKey != null && response.body != null) {
            HttpRequester.save(cacheKey, response.body);
        }
    }
}

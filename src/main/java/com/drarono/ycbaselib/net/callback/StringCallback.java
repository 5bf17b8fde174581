package com.drarono.ycbaselib.net.callback;

import com.drarono.ycbaselib.net.NetResponse;

/**
 * Gets the answer text as it came, without parsing.
 */
public class StringCallback extends NetCallback<String> {

    @Override
    public void parse(NetResponse<String> response) {
        response.setData(response.body);
    }
}

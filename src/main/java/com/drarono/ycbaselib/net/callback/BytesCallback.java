package com.drarono.ycbaselib.net.callback;

import com.drarono.ycbaselib.net.NetResponse;

/**
 * Gets the answer's bytes, e.g. a downloaded file.
 */
public class BytesCallback extends NetCallback<byte[]> {

    @Override
    public void parse(NetResponse<byte[]> response) {
        response.setData(response.bytes);
    }
}

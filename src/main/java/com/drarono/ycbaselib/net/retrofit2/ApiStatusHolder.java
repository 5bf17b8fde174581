package com.drarono.ycbaselib.net.retrofit2;

/**
 * An api error with the answer's status and text.
 */
public interface ApiStatusHolder {

    int getStatus();

    String getOriginJsonString();
}

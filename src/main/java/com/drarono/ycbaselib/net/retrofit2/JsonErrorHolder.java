package com.drarono.ycbaselib.net.retrofit2;

/**
 * An error that keeps the answer text it came from.
 */
public interface JsonErrorHolder {

    String getJsonString();
}

package com.ralvadex.libcommon.tools;

/**
 * Progress of a sign-out (or sign-in) started from a web page.
 */
public interface LoginCallback {

    void onStart();

    void onSuccess();

    void onFailure();
}

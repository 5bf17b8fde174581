package com.ralvadex.libcommon.tools;

/**
 * Told how a service operation (such as signing out) goes: started, then succeeded or failed.
 * Each step does nothing unless overridden.
 */
public abstract class ServiceOpListener {

    public void onStart() {
    }

    public void onSuccess() {
    }

    public void onFail() {
    }
}

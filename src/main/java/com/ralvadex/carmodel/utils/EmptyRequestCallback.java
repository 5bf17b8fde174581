/*
 * RequestCallback whose canReceive() returns false and whose start, success and failure handlers
 * have empty bodies.
 */
package com.ralvadex.carmodel.utils;

import presenter.RequestCallback;

public class EmptyRequestCallback implements RequestCallback {

    @Override
    public boolean canReceive() {
        return false;
    }

    @Override
    public void onRequestStart(String path) {

    }

    @Override
    public void onRequestSuccess(String path, Object rawData) {

    }

    @Override
    public void onRequestFail(String path, Throwable error) {

    }
}

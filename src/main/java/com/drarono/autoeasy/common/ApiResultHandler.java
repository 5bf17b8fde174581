package com.drarono.autoeasy.common;

import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.inteface.EventNotifier;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.ycbaselib.model.network.HttpResult;
import com.drarono.ycbaselib.model.network.NRI;
import com.drarono.ycbaselib.net.exception.CApiException;
import com.drarono.ycbaselib.net.retrofit2.ResultReporter;

import retrofit2.Call;

/**
 * The app's reaction to retrofit call outcomes: task rewards in an answer are shown, an answer
 * saying the session is gone (401) signs the user out, and failures are logged.
 */
public class ApiResultHandler implements ResultReporter.Handler {

    private static final String TAG = "ApiResultHandler";

    @Override
    public void onSuccess(Call<?> call, HttpResult<?> result) {
        if (result != null && result.data instanceof NRI) {
            EventNotifier.onRequest((NRI) result.data, url(call), false, false);
        }
    }

    @Override
    public void onApiError(Call<?> call, HttpResult<?> result) {
        if (result == null) {
            return;
        }
        if (result.status == CApiException.COOLIE_LOST) {
            LoginUtils.handleLogin(AutoEasyApplication.getInstance());
        } else {
            LogUtil.w(TAG, url(call) + ": " + result.status + " " + result.message);
        }
    }

    @Override
    public void onError(Call<?> call, Throwable error) {
        EventNotifier.onError(error, url(call));
    }

    private static String url(Call<?> call) {
        return call == null ? "" : call.request().url().toString();
    }
}

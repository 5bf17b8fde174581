/*
 * Turns the outcome of a verify request into calls on VerifyListener. A status-code callback or an
 * exception becomes error 10006 and a parse failure becomes 10008. A parsed reply is mapped by its
 * result code to the send-code, success, fetch-code or failure callback. After the dispatch,
 * handleResponse resets auth state on 90006, saves the reply's template and clears the gyuid on
 * 40009. The listener may be null, and each call to it is guarded.
 */
package com.g.gysdk.g.callback;

import android.util.Log;

import com.g.gysdk.GYResponse;
import com.g.gysdk.VerifyListener;
import com.g.gysdk.auth.AuthState;
import com.g.gysdk.core.Config;
import com.g.gysdk.core.FeedbackReporter;
import com.g.gysdk.net.ResponseCallback;
import com.g.gysdk.g.response.TemplateInfo;
import com.g.gysdk.util.Logger;

public class VerifyCallback extends ResponseCallback {
    /**
     * May be null; every callback checks it before use.
     */
    private VerifyListener listener;

    public VerifyCallback(VerifyListener listener) {
        this.listener = listener;
    }

    /**
     * Any status code reaching this callback is reported as a network error, 10006. If the
     * superclass call throws, the listener gets 10008 instead.
     */
    @Override
    public void onResponseCode(int responseCode) {
        try {
            super.onResponseCode(responseCode);
            Logger.debug((Object) "verify failure, please check network");
            if (null != listener) {
                listener.onError(10006, "网络请求异常");
            }
        } catch (Exception e) {
            Logger.error((Object) e);
            if (null != listener) {
                listener.onError(10008, "未知错误");
            }
        }
    }

    @Override
    public void onSuccess(String data) {
        try {
            // A reply that TemplateInfo cannot parse lands in the catch and is reported as 10008.
            TemplateInfo verifyResp = TemplateInfo.parse(data);
            Logger.debug((Object) ("verify success ,rsp result = " + verifyResp.getResult()));
            handleResponse(verifyResp);
        } catch (Exception e) {
            Logger.error((Object) e);
            if (null != listener) {
                listener.onError(10008, "未知错误");
            }
        }
    }

    @Override
    public void onException(Exception exception) {
        Logger.error("exception:" + Log.getStackTraceString(exception));
        if (null != listener) {
            listener.onError(10006, "网络请求异常");
        }
    }

    private void handleResponse(TemplateInfo verifyResp) {
        // The feedback event is reported for every parsed reply, before the result code is
        // examined.
        FeedbackReporter.report("10210");
        int resultCode = verifyResp.getResult();
        String msg = verifyResp.getMsg();
        String reqId = verifyResp.getReqId();
        // The response starts as a failure that carries the server's code and message; the cases
        // below set success where it applies.
        final GYResponse response = GYResponse.obtain(false, resultCode, msg);
        if (Config.isGyuidEnabled()) {
            response.setGyuid(Config.getGyuid());
        }
        switch (resultCode) {
            // 20002 and 22001 mean a code was sent, and they go to onSendVerifyCode marked as
            // successful.
            case 20002:
            case 22001:
                response.setSuccess(true);
                if (null != listener) {
                    listener.onSendVerifyCode(response);
                }
                break;
            // These four codes are full successes and carry the request id for the caller.
            case 20001:
            case 20003:
            case 21001:
            case 22002:
                response.setSuccess(true);
                if (Config.isGyuidEnabled()) {
                    response.setGyuid(Config.getGyuid());
                }
                response.setReqId(reqId);
                if (null != listener) {
                    listener.onSuccess(response);
                }
                break;
            // 11000 is passed on with success still false, as obtained above.
            case 11000:
                if (null != listener) {
                    listener.onFetchVerifyCodeSuccess(response);
                }
                break;
            // All three codes collapse into 90001 with one fixed message, so the listener cannot
            // tell them apart.
            case 90001:
            case 90004:
            case 90005:
                response.setSuccess(false);
                response.setCode(90001);
                response.setMsg("云验证失败");
                if (null != listener) {
                    listener.onFailed(response);
                }
                break;

            // These codes keep the server's own code and message.
            case 90002:
            case 90003:
            case 90006:
                response.setSuccess(false);
                if (null != listener) {
                    listener.onFailed(response);
                }
                break;
            // Any other code, 40009 included, goes to onFailed unchanged.
            default:
                if (null != listener) {
                    listener.onFailed(response);
                }
                break;
        }
        // These follow-up steps run after the listener call, whatever the result code.
        int result = verifyResp.getResult();
        if (result == 90006) {
            AuthState.reset();
        }
        // The template is saved for every result code, not only for successes.
        Config.saveTemplate(verifyResp.getTemplate());
        if (result == 40009) {
            Config.clearGyuid();
        }
    }
}

package com.drarono.ycbaselib.net.callback;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.TypeReference;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.model.network.NetworkResponse;
import com.drarono.ycbaselib.net.reward.RewardMsgFactory;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.ResponseParser;
import com.drarono.ycbaselib.net.exception.ApiException;
import com.drarono.ycbaselib.net.exception.CApiException;
import com.drarono.ycbaselib.net.exception.CException;
import com.drarono.ycbaselib.net.exception.CParseException;
import com.drarono.ycbaselib.net.params.HttpParamsBuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Receives the answer of a request that HttpClient runs. The answer text is parsed as the api
 * envelope with data of the type given by setType (or by the subclass's type argument); T is
 * that data, or the whole envelope when T is a NetResult. onAfterParseResponse runs on the
 * worker thread, onSuccess and onError on the main thread after it, and only while the host given to
 * the constructor is available.
 */
public class NetCallback<T> {

    private static final String TAG = "NetCallback";
    private static Handler sMain;

    private Type type;
    private Object host;
    private HttpParamsBuilder em;
    private RewardMsgFactory.RewardMsg rewardMsg;

    public NetCallback() {
    }

    /**
     * host: the screen the answer is for (a CallBacackAvailableListener, fragment, activity or
     * view); nothing is delivered once it is gone.
     */
    public NetCallback(Object host) {
        this.host = host;
    }

    // ------------------------------------------------------------------ set up

    /** The message of the action this request reports, for the task reward it may earn. */
    public NetCallback<T> setRewardMsg(RewardMsgFactory.RewardMsg rewardMsg) {
        this.rewardMsg = rewardMsg;
        return this;
    }

    public NetCallback<T> setType(TypeReference<?> typeReference) {
        this.type = typeReference.getType();
        return this;
    }

    public NetCallback<T> setType(Class<?> clazz) {
        this.type = clazz;
        return this;
    }

    public NetCallback<T> setClass(Class<?> clazz) {
        return setType(clazz);
    }

    public NetCallback<T> setResultClass(Class<?> clazz) {
        return setType(clazz);
    }

    /** The messages this request shows (see HttpParamsBuilder). */
    public NetCallback<T> setEm(HttpParamsBuilder em) {
        this.em = em;
        return this;
    }

    public HttpParamsBuilder getEm() {
        return em;
    }

    /** The type of the envelope's data. */
    public Type getType() {
        if (type != null) {
            return type;
        }
        Type arg = typeArgument();
        if (arg instanceof ParameterizedType && ((ParameterizedType) arg).getRawType() == NetResult.class) {
            return ((ParameterizedType) arg).getActualTypeArguments()[0];
        }
        return arg != null ? arg : Object.class;
    }

    /** True when T is the whole envelope (NetResult) rather than its data. */
    public boolean wantsEnvelope() {
        Type arg = typeArgument();
        Class<?> raw = arg instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) arg).getRawType()
                : arg instanceof Class ? (Class<?>) arg : null;
        return raw == NetResult.class;
    }

    /** The argument the subclass chain gives to the library callback it extends, null when not concrete. */
    protected Type typeArgument() {
        for (Class<?> c = getClass(); c != null && c != NetCallback.class; c = c.getSuperclass()) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType && isLibraryCallback((Class<?>) ((ParameterizedType) sup).getRawType())) {
                Type arg = ((ParameterizedType) sup).getActualTypeArguments()[0];
                return arg instanceof Class || arg instanceof ParameterizedType ? arg : null;
            }
        }
        return null;
    }

    private static boolean isLibraryCallback(Class<?> c) {
        return NetCallback.class.isAssignableFrom(c) && c.getName().startsWith("com.drarono.ycbaselib.net.");
    }

    // ------------------------------------------------------------------ parsing (worker thread)

    /** The answer of the server made into this callback's NetResponse (text, data or error). */
    public NetResponse<T> parseNetworkResponse(NetworkResponse raw) {
        NetResponse<T> response = new NetResponse<>();
        response.bytes = raw.data;
        response.setBody(ResponseParser.parse(raw));
        parse(response);
        return response;
    }

    /** Fills response.data from response.body; sets response.error when that fails. */
    @SuppressWarnings("unchecked")
    public void parse(NetResponse<T> response) {
        try {
            NetResult<Object> envelope = ResponseParser.parse(response.body, getType());
            if (envelope != null) {
                response.message = envelope.message;
            }
            if (envelope == null) {
                response.error = new CParseException("empty answer").setJsonString(response.body);
            } else if (!envelope.isSuccess()) {
                response.error = ApiException.fromResult(envelope).setJsonString(response.body);
            } else {
                response.setData((T) (wantsEnvelope() ? envelope : envelope.data));
            }
        } catch (Exception e) {
            response.error = new CParseException("bad answer", e).setJsonString(response.body);
        }
    }

    // ------------------------------------------------------------------ delivery

    private static synchronized Handler main() {
        if (sMain == null) {
            sMain = new Handler(Looper.getMainLooper());
        }
        return sMain;
    }

    /** Worker thread, after parsing; a subclass finishes the model here before it is delivered. */
    public void onAfterParseResponse(final NetResponse<T> response) {
    }

    /** Passes the answer on to the main thread; HttpClient calls it once onAfterParseResponse has returned. */
    public void postToMainThread(final NetResponse<T> response) {
        main().post(new Runnable() {
            @Override
            public void run() {
                onAfterParseResponseInUIThread(response);
            }
        });
    }

    /**
     * Main thread: onResponse, then onSuccess with the data (returns 1) or onError (0); nothing
     * when the host is gone (-1).
     */
    public int onAfterParseResponseInUIThread(NetResponse<T> response) {
        if (!isHostAvailable()) {
            return -1;
        }
        onResponse(response, response.error == null ? 0
                : response.error instanceof CApiException ? ((CApiException) response.error).code : -1);
        if (response.error == null) {
            onSuccess(response.data);
            return 1;
        }
        onError(response.error);
        return 0;
    }

    public boolean isHostAvailable() {
        if (host instanceof CallBacackAvailableListener) {
            return ((CallBacackAvailableListener) host).isAvailable();
        } else if (host instanceof android.support.v4.app.Fragment) {
            android.support.v4.app.Fragment f = (android.support.v4.app.Fragment) host;
            return f.isAdded() && f.getActivity() != null;
        } else if (host instanceof android.app.Fragment) {
            android.app.Fragment f = (android.app.Fragment) host;
            return f.isAdded() && f.getActivity() != null;
        } else if (host instanceof android.app.Activity) {
            return !((android.app.Activity) host).isFinishing();
        }
        return true;
    }

    /** Every answer, before onSuccess or onError; errorCode is 0 for success, else the api status (-1 for no answer). */
    public void onResponse(NetResponse<T> response, int errorCode) {
    }

    public void onSuccess(T data) {
    }

    /** A failed request; by default handed to onFailed. */
    public void onError(Throwable e) {
        onFailed(e);
    }

    public void onFailed(Throwable e) {
        Log.w(TAG, "request failed: " + e);
    }

    public void onFailure() {
        onError(new CException("request failed"));
    }

    /** Called by the data layers after a local sync finished. */
    public void onAfterSync() {
    }
}

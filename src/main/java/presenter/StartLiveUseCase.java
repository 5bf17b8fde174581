/*
 * Requests the billboard notice that starts a live session, and retries on failure. start records
 * the live id and type and sends the first request. The shared startCallback forwards success to
 * the caller's listener; on failure, it posts another request one second later on the main thread.
 * Only live types 0, 1 and 2 send a request.
 */
package presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.live.model.LiveBillboardNotice;
import com.google.gson.Gson;

public class StartLiveUseCase {
    private LiveRepository requestFactory;
    /**
     * Set on the first start call and never reset, so any later start call on the same instance is
     * ignored.
     */
    private boolean started=false;
    private long liveId;
    private int liveType;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private int failCount = 0;
    private static final int MAX_ATTEMPTS = 3;
    /**
     * Its inherited listener field is filled in by start and receives onSuccess2.
     */
    private StartCallback startCallback = new StartCallback() {
        @Override
        public void onSuccess2(LiveBillboardNotice data) {
            ToastUtils.show("调用开始成功");
            if (listener != null) listener.onSuccess2(data);
        }

        @Override
        public void onFailure() {
            failCount++;
            ToastUtils.show("调用开始失败：" + failCount);
            // Stops at the third failure: the first request plus two retries makes three requests
            // in all.
            if (failCount == MAX_ATTEMPTS) return;
            mainHandler.postDelayed(new java.lang.Runnable() {
                @Override
                public void run() {
                    requestStart(startCallback);
                }
            }, 1000);
        }
    };

    public abstract static class StartCallback{
        /**
         * Package-private; start sets it on the internal callback.
         */
        StartCallback listener;
        public abstract void onSuccess2(LiveBillboardNotice data);
        public abstract void onFailure();
    }

    public void start(long liveId, int liveType,StartCallback listener){
        if (started) return;
        this.liveId = liveId;
        this.liveType = liveType;
        started = true;
        requestFactory = new LiveRepository();
        startCallback.listener = listener;
        requestStart(startCallback);
    }
    Gson gson = new Gson();
    private void requestStart(final StartCallback callback) {
        // For any other live type, nothing is sent and no callback runs.
        if (liveType == 0 || liveType == 1 || liveType == 2) {

            HttpClient.request(requestFactory.getBillboardNotice(liveId)).callback(new NetCallback() {
                @Override
                public void onSuccess(String key, Object data) {
                    handleSuccess(key, (HttpResult<LiveBillboardNotice>) data);

                }

                @Override
                public void onFail(String key, Throwable throwable) {
                    throwable.printStackTrace();
                    Log.i("hhh","SendStartLiveUseCase  : onFail: 开始直播返回数据异常");
                    callback.onFailure();
                }

                public void handleSuccess(String key, HttpResult<LiveBillboardNotice> result) {
                    if (result.data != null) {
                        Log.i("hhh", "SendStartLiveUseCase  : 开始直播返回数据: " +gson.toJson(result.data));
                    }
                    // Called even when result.data is null; a null value only skips the log line.
                    callback.onSuccess2(result.data);
                }

                @Override
                public boolean isAvailable() {
                    return CallbackHelper.accepts(this);
                }

            }).execute();
        }
    }
}

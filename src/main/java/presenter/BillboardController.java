/*
 * Loads one video's billboard list in the constructor and passes it to the view once, after both
 * start() has run and the load has finished, in whichever order they happen. publishNotice and
 * cancelNotice post a notice through MessageCache.sendNotice with type "8" or "9". publishNotice
 * and showNotice schedule refreshTask on a main-looper Handler, and refreshTask calls
 * view.onShown() only when billboards exist. stop() removes the pending task and drops the
 * handler, so the notice methods must not run after it.
 */
package presenter;

import io.reactivex.functions.Consumer;

import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;

import com.ralvadex.libcommon.AppInitializer;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.live.model.LiveBillBoard;

import java.util.List;
import java.util.Map;

/**
 * 控制公告板的显示与更新
 */
public class BillboardController {
    protected LiveRepository repository;
    protected long videoId;
    protected MessageCache apiService;

    /**
     * Starts as the no-op BillboardView.EMPTY; the constructor then replaces it with the view it
     * is given.
     */
    protected BillboardView view = BillboardView.EMPTY;
    protected List<LiveBillBoard> billboards;
    /**
     * Turned on by start(); tryDisplay needs both this and hasBillboards() before it calls the
     * view.
     */
    protected boolean autoShow = false;
    /**
     * True once the load has ended, on success or failure, so a failed load leaves billboards null
     * and hasBillboards() false.
     */
    protected boolean dataLoaded = false;

    /**
     * Main-thread handler that runs refreshTask; stop() sets it to null.
     */
    private Handler handler;

    public BillboardController(LiveRepository repository, long videoId, MessageCache apiService, BillboardView view) {
        this.view = view;
        this.repository = repository;
        this.videoId = videoId;
        this.apiService = apiService;
        this.handler = new Handler(Looper.getMainLooper());

        // Runs in the constructor after the fields are set, so an overriding loadBillboards runs
        // before a subclass constructor body and still sees autoShow false.
        loadBillboards(videoId);
    }

    /**
     * Posted by publishNotice and showNotice and removed by cancelNotice, publishNotice and stop;
     * when it fires it calls notifyShown.
     */
    private java.lang.Runnable refreshTask = new java.lang.Runnable() {
        @Override
        public void run() {
            notifyShown();
        }
    };

    /**
     * Callbacks the controller drives; EMPTY ignores every call, so the controller works with no
     * screen attached.
     */
    public interface BillboardView {
        BillboardView EMPTY = new BillboardView() {
            @Override
            public void onShown() {

            }

            @Override
            public void onNoticeSent(String text) {

            }

            @Override
            public void onBillboardsLoaded(List<LiveBillBoard> billboards) {

            }
        };

        void onShown();

        void onNoticeSent(String text);

        void onBillboardsLoaded(List<LiveBillBoard> billboards);
    }


    /**
     * If the load is still running, display happens later from the load callback; if it already
     * ended with no billboards, nothing is shown.
     */
    public void start() {
        autoShow = true;
        tryDisplay();
    }

    public void stop() {
        handler.removeCallbacks(refreshTask);
        handler = null;
    }

    /**
     * Cancels any pending refresh and calls notifyShown at once, then sends a type "9" notice with
     * the video id, the text and the current nickname; the outcome is only reported by a toast.
     */
    public void cancelNotice(String text) {
        handler.removeCallbacks(refreshTask);
        notifyShown();
        Map<String, String> params = new ArrayMap<>(6);
        params.put("type", "9");
        params.put("videoId", videoId + "");
        params.put("noticeContent", text);
        params.put("userName", LoginAccountHelper.getInstance().getNickname() + "");
        apiService.sendNotice(params).compose(SchedulerUtils.<HttpResult>applySchedulers())
                .subscribe(new Consumer<HttpResult>() {
                    @Override
                    public void accept(HttpResult result) {
                        ToastUtils.show("公告取消成功");
                    }


                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable result) {
                        ToastUtils.show("公告取消失败");
                    }
                });
    }

    /**
     * 公告的推送逻辑
     *
     * @param text 公告内容
     */
    public void publishNotice(String text) {
        // Without loaded, non-empty billboards the notice is dropped: no request is sent and no
        // refresh is scheduled.
        if (!hasBillboards()) {
            return;
        }
        // Removing first keeps a single pending refresh; it fires 120 * 1000 = 120000 ms (two
        // minutes) later and calls notifyShown.
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, 120 * 1000);

        Map<String, String> params = new ArrayMap<>(6);
        params.put("type", "8");
        params.put("videoId", videoId + "");
        params.put("noticeContent", text);
        params.put("userName", LoginAccountHelper.getInstance().getNickname() + "");
        apiService.sendNotice(params).compose(SchedulerUtils.<HttpResult>applySchedulers())
                .subscribe(new Consumer<HttpResult>() {
                    @Override
                    public void accept(HttpResult result) {
                        EventParamsBuilder.create().setCtitle("gonggaoshezhi").setRefId(videoId).setRefType("live").sendClick();
                        ToastUtils.show("公告设置成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable result) {
                        ToastUtils.show("公告设置失败");
                    }
                });
    }

    /**
     * 公告发送成功，显示到公告栏
     *
     * @param text    公告内容
     * @param timeout 显示时长（秒）
     */
    public void showNotice(String text, int timeout) {
        // The timeout is in seconds, so 30 posts refreshTask 30000 ms later; an earlier pending
        // refresh is not removed first.
        view.onNoticeSent(text);

        handler.postDelayed(refreshTask, timeout * 1000);
    }

    void loadBillboards(long videoId) {
        HttpClient.request(repository.getBillboards(videoId))
                .callback(new NetCallback<HttpResult<List<LiveBillBoard>>>() {
                    @Override
                    public void onSuccess(String url, HttpResult<List<LiveBillBoard>> result) {
                        // An empty or null list leaves hasBillboards() false, so tryDisplay shows
                        // nothing.
                        billboards = result.data;

                        dataLoaded = true;
                        tryDisplay();
                    }

                    @Override
                    public void onFail(String url, Throwable throwable) {
                        // The load counts as finished even on failure, and the error is reported
                        // to AppInitializer.statsListener with a zero timing.
                        dataLoaded = true;
                        throwable.printStackTrace();
                        AppInitializer.statsListener.recordTiming("live_billboards_data", 0L, "获取公告榜数据异常" + throwable.toString());
                    }

                    @Override
                    public boolean isAvailable() {
                        return CallbackHelper.accepts(this);
                    }
                }).execute();
    }

    /**
     * Called when refreshTask fires or a notice is cancelled; it calls onShown only when
     * billboards exist.
     */
    void notifyShown() {
        if (hasBillboards()) {
            view.onShown();
        }
    }

    boolean hasBillboards() {
        return dataLoaded && !CollectionUtils.isEmpty(billboards);
    }

    /**
     * Once set, tryDisplay returns at once, so onBillboardsLoaded is called at most once per
     * controller.
     */
    private boolean shown = false;

    void tryDisplay() {
        if (shown) {
            return;
        }
        if (autoShow) {
            if (hasBillboards()) {
                view.onBillboardsLoaded(billboards);
                shown = true;
            }
        }
    }

    public void onResume() {
    }
}

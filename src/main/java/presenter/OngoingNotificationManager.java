/*
 * Singleton that runs two ongoing notifications, one for hot topics and one for car price
 * information. Both start paths first pass canShowNotify, which needs three things: the stored
 * personal switch, the PermanentWindow A/B switch, and a user-close pause that has passed. Each of
 * these is kept in preferences under separate keys for the topic (news) and car notifications. The
 * topic path fetches hot topics once and shows two random ones. The car path polls reduce info
 * every 300 seconds and stores the last shown data as JSON, so restoreNotification can rebuild it
 * later for a foreground Service. Show methods re-check canShowNotify, because the switches can
 * change after a request is sent.
 */
package presenter;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.text.TextUtils;

import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.config.finals.AbTestConfig;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.personalcenter.model.CarReduceInfo;
import com.ralvadex.search.bean.TopicTopBean;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.tools.MeizuUtils;
import com.ralvadex.personalcenter.tools.PreferenceHelper;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.viewmodel.push.notification.BaseNotification;
import com.drarono.viewmodel.push.notification.OnGoingCarNotification;
import com.drarono.viewmodel.push.notification.OnGoingTopicNotification;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 常驻通知管理，包括主题
 */
@NBSInstrumented
public class OngoingNotificationManager {

    private static final String TAG = "YCBaseNotification";
    /**
     * The holder class delays creating the instance until getInstance first runs, and the JVM's
     * class initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final OngoingNotificationManager INSTANCE = new OngoingNotificationManager();
    }
    private OngoingNotificationManager() {}
    public static OngoingNotificationManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private final ActivityApi api = new ActivityApi();
    /**
     * Seconds between car info polls, that is, every five minutes.
     */
    private static final int INTERVAL_SECONDS = 300;
    /**
     * Number of recorded closes that starts the three-day pause.
     */
    private static final int CLOSE_LIMIT = 2;
    private static final int RETRY_COUNT = 3;

    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;


    /**
     * 记录用户关闭常驻通知
     *
     * @param newsOngoingNotification true:新闻通知
     */
    public void recordUserClose(boolean newsOngoingNotification) {
        String keyCloseTime = newsOngoingNotification ? "KEY_PERSONAL_ONGOING_USER_CLOSE_TIME_NEWS"
                : "KEY_PERSONAL_ONGOING_USER_CLOSE_TIME_2";
        String keyCloseCount = newsOngoingNotification ? "KEY_PERSONAL_ONGOING_USER_CLOSE_COUNT_NEWS"
                : "KEY_PERSONAL_ONGOING_USER_CLOSE_COUNT_2";
        // Example: a second close makes count 2, which reaches CLOSE_LIMIT and stores now plus
        // 259,200,000 ms; a first close only stores count 1 and sets no time.
        int count = PreferenceHelper.getInt(keyCloseCount, 0) + 1;
        PreferenceHelper.putInt(keyCloseCount, count);
        if(count >= CLOSE_LIMIT){
            // 3 day
            long timeFirstClose = System.currentTimeMillis() + 3 * ONE_DAY_MILLIS;
            PreferenceHelper.putLong(keyCloseTime, timeFirstClose);
        }
    }

    /**
     * 是否可显示常驻通知
     *
     * @param newsOngoingNotification true:新闻通知
     */
    private boolean canShowNotify(boolean newsOngoingNotification) {
        // All three must be true; the call to isClosedByUser can also reset the stored close data
        // as a side effect.
        boolean personalSettingSwitch = isSwitchOn();
        boolean apiSwitch = AbTestConfig.getInstance().isSwitchOn("PermanentWindow");
        boolean closeByUserAutoOpen = isClosedByUser(newsOngoingNotification);
        boolean shouldNotify = personalSettingSwitch && closeByUserAutoOpen && apiSwitch;
        Logger.log(TAG, shouldNotify ? "notify switch is open" : "please check switch personalSettingSwitch: "+personalSettingSwitch+" apiSwitch: "+apiSwitch+" closeByUserAutoOpen: "+closeByUserAutoOpen);
        return shouldNotify;
    }

    /**
     * 用户关闭常驻通知是否超过3天
     * @param newsOngoingNotification true:新闻通知
     * @return  true 可显示常驻通知栏
     */
    private boolean isClosedByUser(boolean newsOngoingNotification) {
        String keyCloseTime = newsOngoingNotification ? "KEY_PERSONAL_ONGOING_USER_CLOSE_TIME_NEWS"
                : "KEY_PERSONAL_ONGOING_USER_CLOSE_TIME_2";
        String keyCloseCount = newsOngoingNotification ? "KEY_PERSONAL_ONGOING_USER_CLOSE_COUNT_NEWS"
                : "KEY_PERSONAL_ONGOING_USER_CLOSE_COUNT_2";
        // Returns true once the current time has reached the stored resume time, so after the time
        // is reset to 0 it stays true.
        long timeClosedFirst = PreferenceHelper.getLong(keyCloseTime);
        boolean isClosedByUser = System.currentTimeMillis() >= timeClosedFirst;
        // Once a pause has ended, count and time both go back to 0, so the user must close twice
        // again before another pause; a stored time of 0 skips this rewrite.
        if(isClosedByUser && timeClosedFirst!= 0L){
            PreferenceHelper.putInt(keyCloseCount, 0);
            PreferenceHelper.putLong(keyCloseTime, 0L);
        }
        return isClosedByUser;
    }

    /**
     * 获取常驻通知开关总状态
     * @return true:打开 false:关闭
     */
    public boolean isSwitchOn() {
        // Defaults to on when nothing has been stored.
        return PreferenceHelper.getBoolean("KEY_PERSONAL_ONGOING_SWITCH", true);
    }

    /**
     * 设置常驻通知总开关
     * @param switchOn true:设置打开
     */
    public void setSwitchOn(boolean switchOn) {
        PreferenceHelper.putBoolean("KEY_PERSONAL_ONGOING_SWITCH", switchOn);
    }


    /**
     * 初始化常驻通知
     */
    @SuppressLint("CheckResult")
    public void startTopicNotification() {
        if (!canShowNotify(true)) {
            return;
        }
        // Topics are fetched once per call; this path does not poll.
        fetchTopicList();
    }

    /**
     * 初始化常驻通知
     */
    @SuppressLint("CheckResult")
    public void startCarNotification() {
        if (!canShowNotify(false)) {
            return;
        }
        // Each call that passes canShowNotify subscribes a separate interval, and its Disposable
        // is not stored.
        scheduleCarInfoUpdate();
    }

    @SuppressLint("CheckResult")
    private void scheduleCarInfoUpdate() {
        // The first tick fires at once and then every 300 seconds; each tick reads the history
        // serial ids text and sends a new reduce info request.
        Observable.interval(0L, INTERVAL_SECONDS, TimeUnit.SECONDS)
                .map(aLong -> AppRouter.getHistorySerialIdsText())
                .subscribe(serialId -> {
                    Logger.log(TAG, "getCarInfo serialId : " + serialId);
                    fetchCarInfo(serialId);
                }, throwable -> {
                    Logger.log(TAG, throwable.getMessage());
                    throwable.printStackTrace();
                });
    }

    private Disposable fetchCarInfo(String serialId) {
        return HttpClient.request(api.getReduceInfo(serialId))
                .callback(new HttpCallback<HttpResult<CarReduceInfo>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<CarReduceInfo> carReduceInfoHttpResult) {
                        // A null result or null data is only logged, and the notification is left
                        // as it is.
                        if (carReduceInfoHttpResult == null || carReduceInfoHttpResult.data == null) {
                            Logger.log(TAG, "getCarInfo response is null");
                        } else {
                            OngoingNotificationManager.this.showCarNotification(carReduceInfoHttpResult.data);
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable throwable) {
                        Logger.log(TAG, throwable.getMessage());
                    }
                }).execute();
    }

    private Disposable fetchTopicList() {
        return HttpClient.request(api.getHotTopics())
                .callback(new ResultCallback<HttpResult<List<TopicTopBean>>>() {

                    @Override
                    public void onSuccess(String tag, HttpResult<List<TopicTopBean>> shareHttpResult) {
                        if (shareHttpResult != null && shareHttpResult.data != null) {
                            Logger.log(TAG, "load remote topic success");
                            OngoingNotificationManager.this.showTopicNotification(shareHttpResult.data);
                        } else {
                            Logger.log(TAG, "load remote topic error: " + (shareHttpResult == null ? "" : shareHttpResult.originJsonString));
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable throwable) {
                        String erroMsg = "load remote topic error: " + throwable.getMessage();
                        Logger.log(TAG, erroMsg);
                    }

                    @Override
                    public boolean isAvailable() {
                        return true;
                    }
                }).execute();
    }


    /**
     * 构造常驻通知栏
     *
     * @param list
     */
    public void showTopicNotification(List<TopicTopBean> list) {
        Logger.log(TAG, "showOnGoingNotification data : " + NBSGsonInstrumentation.toJson(new Gson(), list));
        // At least two topics are needed because two entries are picked; with fewer, nothing is
        // shown.
        if(!CollectionUtils.isEmpty(list) && list.size()>=2){
            if (!canShowNotify(true)) {
                return;
            }
            // On devices where isMeizuFlyme7() is true, no topic notification is built.
            if(!MeizuUtils.isMeizuFlyme7()) {
                List<TopicTopBean> randomTwoData = pickTwoRandom(list);
                OnGoingTopicNotification.create(AppGlobals.getAppContext())
                        .setFirstTopic(randomTwoData.get(0).getName(), randomTwoData.get(0).getScheme())
                        .setSecondTopic(randomTwoData.get(1).getName(), randomTwoData.get(1).getScheme())
                        .show();
            }
        }
    }

    /**
     * Picks an index in 0..size-1, removes that entry (by equals) from the caller's list, then
     * picks again from the shorter list. Example: with 5 topics the first index is in 0..4 and the
     * second in 0..3, and the passed list is left with 4 entries; the log shows those remaining
     * entries.
     */
    private List<TopicTopBean> pickTwoRandom(List<TopicTopBean> list) {
        List<TopicTopBean> randomList = new ArrayList<>();
        TopicTopBean bean1 = list.get((int) (Math.random() * (list.size())));
        randomList.add(bean1);
        list.remove(bean1);
        TopicTopBean bean2 = list.get((int) (Math.random() * (list.size())));
        randomList.add(bean2);
        Logger.log(TAG, "randomTwoData data : " + NBSGsonInstrumentation.toJson(new Gson(), list));
        return randomList;
    }


    /**
     * 构造常驻通知栏
     *
     * @param carReduceInfo
     */
    public void showCarNotification(CarReduceInfo carReduceInfo) {
        Logger.log(TAG, "showOnGoingNotification data : " + NBSGsonInstrumentation.toJson(new Gson(), carReduceInfo));
        if (carReduceInfo == null) {
            return;
        }
        if (!canShowNotify(false)) {
            return;
        }
        if(!MeizuUtils.isMeizuFlyme7()) {
            OnGoingCarNotification.create(AppGlobals.getAppContext(), carReduceInfo.getWhiteImg(), carReduceInfo.getSerialName())
                    .setReduction(carReduceInfo.getDealerCount())
                    .setRedPacket(carReduceInfo.hasRedPacket())
                    .setContent(carReduceInfo.getPriceText())
                    .setPrice(carReduceInfo.getPrice())
                    .setDetail(carReduceInfo.getScheme())
                    .showDefault();
            // Saved only when a notification was built, and read back by restoreNotification; each
            // show overwrites the previous JSON.
            PreferenceHelper.putString("ON_GOING_NOTIFY", NBSGsonInstrumentation.toJson(new Gson(), carReduceInfo));
        }
    }


    /**
     * Rebuilds the last saved car notification for a Service. The return value says whether it
     * could be shown: saved data exists, canShowNotify(false) passes, and both the white image and
     * the serial name are non-empty. With show false or a null service it only reports that flag;
     * otherwise it builds the notification and returns the same flag.
     */
    public boolean restoreNotification(final Service service, final boolean show) {
        CarReduceInfo carReduceInfo = (CarReduceInfo) NBSGsonInstrumentation.fromJson(new Gson(), PreferenceHelper.getString("ON_GOING_NOTIFY"), CarReduceInfo.class);
        if(carReduceInfo == null){
            return false;
        }
        final boolean notifyDataShow;
        notifyDataShow = !TextUtils.isEmpty(carReduceInfo.getWhiteImg()) && !TextUtils.isEmpty(carReduceInfo.getSerialName());
        boolean canShowNotify = canShowNotify(false) && notifyDataShow;

        if (!show || !canShowNotify || service == null) {
            return canShowNotify;
        }
        OnGoingCarNotification.create(AppGlobals.getAppContext(), carReduceInfo.getWhiteImg(), carReduceInfo.getSerialName())
            .setReduction(carReduceInfo.getDealerCount())
            .setRedPacket(carReduceInfo.hasRedPacket())
            .setContent(carReduceInfo.getPriceText())
            .setPrice(carReduceInfo.getPrice())
            .setDetail(carReduceInfo.getScheme())
            .showWithCallback(new OnGoingCarNotification.NotifyCallback() {
                @Override
                public void onNotificationReady(Notification notification) {
                    // Any car notification with tag yc_on_going_tag_car and id 10001 is cancelled
                    // first, then the service moves to the foreground with the same id.
                    BaseNotification.cancel(service, "yc_on_going_tag_car", 10001);
                    service.startForeground(10001, notification);
                    Logger.log(TAG, "notifyDataShow : " + notifyDataShow);
                }

                @Override
                public void onNotificationFailed(Notification failedNotification) {
                    // The failed notification is still passed to startForeground, so the service
                    // is promoted on both callback paths.
                    BaseNotification.cancel(service, "yc_on_going_tag_car", 10001);
                    service.startForeground(10001, failedNotification);
                    Logger.log(TAG, "notifyDataShow : " + notifyDataShow);
                }
            });
        return canShowNotify;
    }

}

package com.drarono.autoeasy.inteface;

import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.event.MissionRewardEvent;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.ycbaselib.model.network.MissionReward;
import com.drarono.ycbaselib.model.network.NRI;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.net.exception.CApiException;

import java.util.List;

/**
 * Hands the task rewards that server answers carry (the tasks of their NRI data) to the screens,
 * as MissionRewardEvents on the application's event bus, and logs the network layer's errors.
 */
public class EventNotifier {

    private static final String TAG = "EventNotifier";

    private EventNotifier() {
    }

    /** Posts one MissionRewardEvent per reward of the answer's data. */
    public static void post(NetResult<?> result) {
        notifyResult(result, null, false, false);
    }

    public static void notifyResult(NetResult<?> result) {
        notifyResult(result, null, false, false);
    }

    public static void notifyPublished(NetResult<?> result) {
        notifyResult(result, null, false, false);
    }

    /**
     * Posts the rewards of an answer with a text for the reward dialog; the flags tell the
     * dialog to leave out the task progress or the reward amount.
     */
    public static void notifyResult(NetResult<?> result, String desc, boolean ignoreProgress, boolean ignoreReward) {
        if (result == null || !(result.data instanceof NRI)) {
            return;
        }
        postRewards((NRI) result.data, desc, ignoreProgress, ignoreReward);
    }

    /** Rewards found by the network layer in any answer. */
    public static void onRequest(NRI nri, String url, boolean switchSecure, boolean switchOpen) {
        postRewards(nri, null, false, false);
    }

    public static void onApiException(CApiException exception, int[] statistics) {
        LogUtil.w(TAG, "api error " + exception.code + ": " + exception.msg);
    }

    public static void onError(Throwable exception, String baseUrl) {
        LogUtil.w(TAG, baseUrl + ": " + exception);
    }

    public static void postRewards(NRI nri, String desc, boolean ignoreProgress, boolean ignoreReward) {
        AutoEasyApplication app = AutoEasyApplication.getInstance();
        if (nri == null || app == null || app.getEventBus() == null) {
            return;
        }
        List<MissionReward> rewards = nri.getTasks();
        if (rewards == null) {
            return;
        }
        for (MissionReward reward : rewards) {
            MissionRewardEvent event = new MissionRewardEvent(reward, desc);
            event.ignoreProgress = ignoreProgress;
            event.ignoreReward = ignoreReward;
            app.getEventBus().post(event);
        }
    }
}

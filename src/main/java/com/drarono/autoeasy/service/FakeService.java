/*
 * Keeps one EventBus subscriber in a static field between start and stop. onEventAsync then runs
 * each community stats event's runBack on an EventBus background thread. Calling start again does
 * nothing while an instance exists. stop unregisters the instance and clears the field.
 */
package com.drarono.autoeasy.service;

import com.drarono.autoeasy.event.FakeEvent;

import de.greenrobot.event.EventBus;

public class FakeService {
    public static FakeService instance;

    public static void start() {
        if (instance == null) {
            instance = new FakeService();
        }
    }

    public static void stop() {
        if (instance != null && EventBus.getDefault().isRegistered(instance)) {
            EventBus.getDefault().unregister(instance);
            instance = null;
        }
    }

    private FakeService() {
        EventBus.getDefault().register(this);
    }

    /**
     * 异步执行社区统计的事件
     */
    public void onEventAsync(FakeEvent.SheQuTongJiEvent event) {
        event.runBack();
    }


}

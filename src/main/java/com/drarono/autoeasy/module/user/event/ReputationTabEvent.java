package com.drarono.autoeasy.module.user.event;

/**
 * Posted on EventBus when a reputation is opened from a list, naming the tab it belongs to
 * (e.g. "口碑").
 */
public class ReputationTabEvent {

    public final String tabName;

    public ReputationTabEvent(String tabName) {
        this.tabName = tabName;
    }
}

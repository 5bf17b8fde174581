package com.selnotec.framework.starbucks.services;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Wraps the call events of a client for the collector. While the collector is closed (see
 * Starbucks) nothing is recorded, so the calls get the wrapped factory's listener (or none).
 */
public class OkEventListenerWrap {

    public static class OkEventFactoy implements EventListener.Factory {

        private final EventListener.Factory wrapped;

        public OkEventFactoy(EventListener.Factory wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public EventListener create(Call call) {
            return wrapped != null ? wrapped.create(call) : EventListener.NONE;
        }
    }
}

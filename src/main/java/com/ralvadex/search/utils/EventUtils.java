package com.ralvadex.search.utils;

import android.support.annotation.IntDef;
import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The values that search events carry between screens.
 */
public final class EventUtils {

    private EventUtils() {
    }

    public static final class EventBean {

        private EventBean() {
        }

        /**
         * The result tab an event selects.
         */
        @StringDef({SearchEventBus.EventInfo.USED_CAR_TAB})
        @Retention(RetentionPolicy.SOURCE)
        public @interface TabCode {
        }

        /**
         * 1: select the tab named by the tab code.
         */
        @IntDef({SearchEventBus.EventInfo.CODE_DEFAULT})
        @Retention(RetentionPolicy.SOURCE)
        public @interface EventCode {
        }
    }
}

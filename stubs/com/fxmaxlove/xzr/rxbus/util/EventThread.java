/* Stand-in for the xzr RxBus library (not served): the thread a subscriber method runs on. */
package com.fxmaxlove.xzr.rxbus.util;

public enum EventThread {
    /** The scheduler given to BaseBus.config, else Android's main thread. */
    MAIN
}

/* Stand-in for the Baidu speech recognition SDK (not served; recognition is native and server-side): no events are sent. */
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}

/* Stand-in for the Baidu DuMix AR SDK (not served; its engine is native): the engine never starts. */
package com.baidu.ar;

import com.baidu.ar.bean.ARResource;

import java.util.HashMap;

public interface DuMixCallback {
    void onStateChange(int state, Object msg);

    void onStateError(int state, String msg);

    void onCaseCreated(ARResource resource);

    void onCaseChange(boolean result);

    void onSetup(boolean result);

    void onResume(boolean isPageStack);

    void onReset(boolean result);

    void onPause(boolean result);

    void onRelease(boolean result);

    void onLuaMessage(HashMap<String, Object> message);
}

/*
 * Callback that receives an integer event code together with a Bundle of extras.
 */
package presenter;

import android.os.Bundle;

/**
 * 播放器播放状态监听类
 */
public interface BundleEventListener {
    void onEvent(int eventCode, Bundle bundle);

}

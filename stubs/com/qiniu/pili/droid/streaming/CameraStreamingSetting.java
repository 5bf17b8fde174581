/* Stand-in for the Qiniu PLDroid streaming SDK (not served; native): nothing is streamed. */
package com.qiniu.pili.droid.streaming;

public class CameraStreamingSetting {
    public enum CAMERA_FACING_ID {
        CAMERA_FACING_BACK, CAMERA_FACING_FRONT
    }
}

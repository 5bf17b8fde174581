/* Stand-in for the Baidu DuMix AR SDK (not served; its engine is native): the engine never starts. */
package com.baidu.ar;

public interface TakePictureCallback {
    void onPictureTake(boolean isSuccess, String path);
}

/* Stand-in for the com.san.os ijkplayer wrapper library (not served; native ijkplayer): views keep their URI and play state and decode nothing. */
package com.san.os.ijklibrary;

public interface IJKInfoListener {
    void mediaIinfobufferingStart();

    void mediaIinfobufferingEnd();
}

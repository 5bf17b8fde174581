/* Stand-in for the com.san.os ijkplayer wrapper library (not served; native ijkplayer): views keep their URI and play state and decode nothing. */
package com.san.os.ijklibrary;

/** The list player's events: the same calls as VideoEventListener, which it can be used as. */
public interface IJKEventListener extends VideoEventListener {
}

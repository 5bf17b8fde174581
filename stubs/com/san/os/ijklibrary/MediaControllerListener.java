/* Stand-in for the com.san.os ijkplayer wrapper library (not served; native ijkplayer): views keep their URI and play state and decode nothing. */
package com.san.os.ijklibrary;

/** The live player's controls' host: the same calls as IijkOutInterface. */
public interface MediaControllerListener extends IijkOutInterface {
}

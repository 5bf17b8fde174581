/* Stand-in for the com.san.os ijkplayer wrapper library (not served; native ijkplayer): views keep their URI and play state and decode nothing. */
package com.san.os.ijklibrary;

/** A controller that IjkVideoView.setMediaController accepts (the library's CustomMediaContoller, or the app's own). */
public interface IMediaController {
}

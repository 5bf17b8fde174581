/* Stand-in for the com.san.os ijkplayer wrapper library (not served; native ijkplayer): views keep their URI and play state and decode nothing. */
package com.san.os.ijklibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The library's control bar: an empty view that keeps what is set on it. */
public class CustomMediaContoller extends FrameLayout implements IMediaController {
    private IijkOutInterface clickListener;
    private String title;
    private int style;
    private boolean headerInfoVisible = true;
    private boolean barrageVisible;
    private boolean playing;
    private boolean buffering;
    private boolean commentEditShown;

    public CustomMediaContoller(Context context) {
        super(context);
    }

    public CustomMediaContoller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIKJContronleronClickListener(IijkOutInterface listener) {
        clickListener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setHeaderInfoVisible(boolean visible) {
        headerInfoVisible = visible;
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean getBarrageVisible() {
        return barrageVisible;
    }

    public void onStartPlay() {
        playing = true;
        buffering = false;
    }

    public void startVideo(boolean byUser) {
        playing = true;
    }

    public void pauseVideo(boolean byUser) {
        playing = false;
    }

    public void resumeVideo(boolean byUser) {
        playing = true;
    }

    public void pause(boolean byUser) {
        playing = false;
    }

    public void resume(boolean byUser) {
        playing = true;
    }

    public void showBuffering() {
        buffering = true;
    }

    public void onBufferingStart() {
        buffering = true;
    }

    public void showCommentEdit() {
        commentEditShown = true;
    }

    public void clearCommentEdit() {
        commentEditShown = false;
    }
}

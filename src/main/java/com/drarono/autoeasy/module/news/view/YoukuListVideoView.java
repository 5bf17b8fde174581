/*
 * Adapts the Youku player view to the IListVideo interface used for inline list playback. Each
 * constructor binds it to its Activity with standard definition, no back button and locked
 * orientation. The interface calls map onto the player's own play, listener, release, system-UI
 * and position methods.
 */
package com.drarono.autoeasy.module.news.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drarono.ycbaselib.tools.ResourceUtils;
import com.youku.cloud.player.VideoDefinition;
import com.youku.cloud.player.YoukuPlayerView;

/**
 * @desc  Youku
 */
public class YoukuListVideoView extends YoukuPlayerView implements IListVideo {

    public YoukuListVideoView(Context context) {
        super(context);
        init(context);
    }

    public YoukuListVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YoukuListVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The context must be an Activity or this cast throws in every constructor.
        attachActivity((Activity)context);
        setPreferVideoDefinition(VideoDefinition.VIDEO_STANDARD);
        setShowBackBtn(false);
        lockOrientation(true);
    }

    @Override
    public View getVideoView() {
        return this;
    }

    @Override
    public void start(String url) {
        playYoukuVideo(url);
    }

    @Override
    public void setVideoPlayListener(final ListVideoPlayListener videoPlayListener) {
        // The same listener object is registered for both player events and UI events.
        setPlayerListener(videoPlayListener);
        setUIListener(videoPlayListener);

    }

    @Override
    public void cleanVideoView() {
        release();
    }

    @Override
    public void goLandscapeScreenUIDeal() {
        // Hides the system bars, then forces landscape only when the context is an Activity;
        // goVerticalScreenUIDeal reverses both steps.
        hideSystemUI();
        if (getContext() instanceof Activity){
            ResourceUtils.setLandscape((Activity)getContext());
        }

    }

    @Override
    public void goVerticalScreenUIDeal() {
        showSystemUI();
        if (getContext() instanceof Activity) {
            ResourceUtils.setPortrait((Activity)getContext());
        }
    }

    @Override
    public int getPlayPosition() {
        return getCurrentPosition();
    }

}

/*
 * Contract for a list video player: start from a URL, pause, stop, report state and position, take
 * a listener and switch portrait or landscape UI.
 */
package com.drarono.autoeasy.module.news.view;

import android.view.View;

public interface IListVideo {
    View getVideoView();

    void start(String videoUrl);

    void stop();

    void cleanVideoView();

    void pause();

    boolean isPlaying();

    void setVideoPlayListener(ListVideoPlayListener listVideoPlayListener);

    int getPlayPosition();

    void goVerticalScreenUIDeal();

    void goLandscapeScreenUIDeal();

}

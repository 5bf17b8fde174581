/* Stand-in for DKVideoPlayer (com.dueeeke.videoplayer, not served): the controller framework works; the player decodes nothing and only keeps its URL and state. */
package com.dueeeke.videoplayer.controller;

/** A control component that also hears the gesture controller's slides. */
public interface IGestureComponent extends IControlComponent {
    void onStartSlide();

    void onStopSlide();

    void onPositionChange(int slidePosition, int currentPosition, int duration);

    void onBrightnessChange(int percent);

    void onVolumeChange(int percent);
}

package com.ralvadex.shortvideo.editor.common.timeline;

import android.view.ViewGroup;

/**
 * Maps the video's time onto the thumbnail strip of a VideoProgressView: the strip's width is the
 * whole video, so a time is a distance from the strip's left edge.
 */
public class TimelineController {
    private final long durationMs;
    private VideoProgressView progressView;
    private int timelineWidth;
    private CutContainer cutContainer;

    public TimelineController(long durationMs) {
        this.durationMs = durationMs;
    }

    public void setProgressView(VideoProgressView progressView) {
        this.progressView = progressView;
    }

    public void setTimelineWidth(int timelineWidth) {
        this.timelineWidth = timelineWidth;
    }

    public void setCutContainer(CutContainer cutContainer) {
        this.cutContainer = cutContainer;
    }

    public long getDuration() {
        return durationMs;
    }

    /** Width of the strip in pixels: the progress view's width, else the timeline width. */
    public int getStripWidth() {
        int width = progressView != null ? progressView.getViewWidth() : 0;
        return width > 0 ? width : timelineWidth;
    }

    public float timeToPx(long timeMs) {
        return durationMs <= 0 ? 0 : (float) timeMs * getStripWidth() / durationMs;
    }

    public long pxToTime(float px) {
        int width = getStripWidth();
        if (width <= 0) {
            return 0;
        }
        long time = (long) (px * durationMs / width);
        return Math.max(0, Math.min(durationMs, time));
    }

    /** Lays the cut frame over the strip. */
    public void attachCutContainer(CutContainer container) {
        this.cutContainer = container;
        if (progressView == null || container.getParent() != null) {
            return;
        }
        progressView.getParentView().addView(container,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}

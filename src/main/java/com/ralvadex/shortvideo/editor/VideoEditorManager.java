/*
 * Lazily created singleton that holds one shared TXVideoEditer together with its video info, trim
 * range, playback rate, thumbnail frames and previewing flag. setVideoEditer attaches an internal
 * preview listener that forwards progress, converted to whole seconds, and finish events to every
 * registered PreviewListener. reset detaches that listener and clears the editer, trim values,
 * frames, listeners and flag. getFrameTimes and getThumbnails range over 0 to videoInfo.duration,
 * so setVideoInfo must be called first.
 */
package com.ralvadex.shortvideo.editor;

import android.graphics.Bitmap;

import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于管理Activity之间共享的 TXVideoEditer 实例及其相关数据
 */
public class VideoEditorManager
{
    /**
     * Used only by the log call in onPreviewFinished.
     */
    private static final String              TAG               = "TCVideoEditerWrapper";
    private static       VideoEditorManager instance;
    private              TXVideoEditer       videoEditer;
    private              TXVideoEditConstants.TXVideoInfo videoInfo;
    private              long                trimStartTime;
    private              long                trimDuration;
    private              long                trimEndTime;

    /**
     * Only stored and returned; no method here passes it to the editer.
     */
    private float playbackRate;

    public float getPlaybackRate()
    {
        return playbackRate;
    }

    public void setPlaybackRate(float playbackRate)
    {
        this.playbackRate = playbackRate;
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from creating two instances.
     */
    public static VideoEditorManager getInstance()
    {
        if (instance == null)
        {
            synchronized (VideoEditorManager.class)
            {
                if (instance == null)
                {
                    instance = new VideoEditorManager();
                }
            }
        }
        return instance;
    }

    private VideoEditorManager()
    {
    }

    public void setVideoInfo(TXVideoEditConstants.TXVideoInfo videoInfo)
    {
        this.videoInfo = videoInfo;
    }

    public TXVideoEditConstants.TXVideoInfo getVideoInfo()
    {
        return this.videoInfo;
    }

    /**
     * Registers the internal previewListener, so preview events start reaching the
     * PreviewListeners once an editer is set.
     */
    public void setVideoEditer(TXVideoEditer videoEditer)
    {
        this.videoEditer = videoEditer;
        if (this.videoEditer != null)
        {
            this.videoEditer.setTXVideoPreviewListener(this.previewListener);
        }
    }

    public TXVideoEditer getVideoEditer()
    {
        return videoEditer;
    }

    /**
     * Clears the listener on the editer before dropping the reference, so the editer no longer
     * calls back into this manager. videoInfo and playbackRate are kept.
     */
    public void reset()
    {
        if (videoEditer != null)
        {
            videoEditer.setTXVideoPreviewListener(null);
            videoEditer = null;
        }
        trimStartTime = 0;
        trimDuration = 0;
        trimEndTime = 0;
        frames.clear();
        synchronized (previewListeners)
        {
            previewListeners.clear();
        }
        previewing = false;
    }


    /**
     * Both callbacks iterate previewListeners while holding its lock, so add and remove from other
     * threads wait until dispatch ends. A listener must not add or remove listeners from inside a
     * callback while the list is being iterated.
     */
    private TXVideoEditer.TXVideoPreviewListener previewListener = new TXVideoEditer.TXVideoPreviewListener()
    {
        @Override
        public void onPreviewProgress(int time)
        {
            // Integer division truncates; e.g. 2999 becomes 2.
            int timeSecs = time / 1000;
            synchronized (previewListeners)
            {
                for (PreviewListener previewListener : previewListeners)
                {
                    previewListener.onPreviewProgress2(timeSecs);
                }
            }
        }

        @Override
        public void onPreviewFinished()
        {
            TXCLog.i(TAG, "mPreviewListener, onPreviewFinished");
            synchronized (previewListeners)
            {
                for (PreviewListener previewListener : previewListeners)
                {
                    previewListener.onPreviewFinished2();
                }
            }
        }
    };

    /**
     * Kept in the order addFrame was called, with no sorting.
     */
    private List<ThumbnailFrame> frames = new ArrayList<>();
    /**
     * Changes only the duration; the start and end times stay as they were.
     */
    public void setTrimDuration(long trimDuration)
    {
        this.trimDuration = trimDuration;
    }

    public long getTrimDuration()
    {
        return trimDuration;
    }

    /**
     * The duration is derived from the range; e.g. start 1000 and end 6000 give 5000.
     */
    public void setTrimRange(long start, long end)
    {
        this.trimStartTime = start;
        this.trimEndTime = end;
        trimDuration=end-start;
    }

    public long getTrimStartTime()
    {
        return trimStartTime;
    }

    public long getTrimEndTime()
    {
        return trimEndTime;
    }

    /**
     * Only stored and read back; reset sets it to false.
     */
    private boolean previewing = false;

    /**
     * 设置当前是否在视频预览界面
     */
    public void setPreviewing(boolean previewing)
    {
        this.previewing = previewing;
    }

    public boolean isPreviewing()
    {
        return previewing;
    }

    private List<PreviewListener> previewListeners = new ArrayList<>();

    public void addPreviewListener(PreviewListener previewListener)
    {
        synchronized (previewListeners)
        {
            previewListeners.add(previewListener);
        }
    }

    public void removePreviewListener(PreviewListener previewListener)
    {
        synchronized (previewListeners)
        {
            previewListeners.remove(previewListener);
        }
    }

    /**
     * Both bounds are inclusive and are compared directly with each frame's timeMs. For example,
     * frames at 0, 1000 and 2000 with a range of 0 to 1000 return the first two bitmaps, in
     * insertion order.
     */
    public List<Bitmap> getThumbnailsInRange(long startSecs, long endSecs)
    {
        List<Bitmap> bitmapList = new ArrayList<>();
        for (ThumbnailFrame frame : frames)
        {
            if (frame.timeMs >= startSecs && frame.timeMs <= endSecs)
            {
                bitmapList.add(frame.bitmap);
            }
        }
        return bitmapList;
    }

    public List<Long> getFrameTimes()
    {
        return getFrameTimesInRange(0, videoInfo.duration);
    }

    /**
     * Applies the same inclusive filter but collects the frame times instead of the bitmaps.
     */
    public List<Long> getFrameTimesInRange(long startSecs, long endSecs)
    {
        List<Long> bitmapList = new ArrayList<>();
        for (ThumbnailFrame frame : frames)
        {
            if (frame.timeMs >= startSecs && frame.timeMs <= endSecs)
            {
                bitmapList.add(frame.timeMs);
            }
        }
        return bitmapList;
    }

    /**
     * Returns null rather than an empty list when no video info is set.
     */
    public List<Bitmap> getThumbnails()
    {
        if (videoInfo == null)
        {
            return null;
        }
        return getThumbnailsInRange(0, videoInfo.duration);
    }

    /**
     * There is no duplicate check, so adding the same time twice yields two entries.
     */
    public void addFrame(long timeMs, Bitmap bitmap)
    {
        if (frames == null)
        {
            frames = new ArrayList<>();
        }
        frames.add(new ThumbnailFrame(timeMs, bitmap));
    }

    public void clearFrames()
    {
        frames.clear();
    }

    /**
     * Receives progress in whole seconds from the internal previewListener.
     */
    public interface PreviewListener
    {
        void onPreviewProgress2(int timeSecs);

        void onPreviewFinished2();
    }

    private class ThumbnailFrame
    {
        public long   timeMs;
        public Bitmap bitmap;

        public ThumbnailFrame(long timeMs, Bitmap bitmap)
        {
            this.timeMs = timeMs;
            this.bitmap = bitmap;
        }
    }
}

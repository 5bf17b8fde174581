/*
 * Result of a video publish attempt: a status code from SUCCESS or ERROR, the video data, an
 * optional throwable and a source value. No setters exist, so nothing changes after construction.
 */
package com.drarono.autoeasy.module.shortvideo.model;

import com.drarono.autoeasy.module.shortvideo.RecordActivity;

public class PublishVideoState {

    public static final int SUCCESS = 0;//成功
    public static final int ERROR = 1;//失败

    private VideoData mData;
    private int mStatus;
    private Throwable mThrowable;
    /**
     * Read from RecordActivity.sFrom once while the object is built, so later changes to that
     * static do not affect this instance.
     */
    private int mFrom = RecordActivity.sFrom;

    public PublishVideoState(int status, VideoData data, Throwable throwable) {
        this.mData = data;
        this.mStatus = status;
        this.mThrowable = throwable;
    }

    /**
     * Leaves the throwable null; the status is stored without checking it against the two
     * constants.
     */
    public PublishVideoState(int status, VideoData data) {
        this(status, data, null);
    }

    public VideoData getData() {
        return mData;
    }

    public int getmStatus() {
        return mStatus;
    }

    public Throwable getmThrowable() {
        return mThrowable;
    }

    public int getFrom() {
        return mFrom;
    }

}

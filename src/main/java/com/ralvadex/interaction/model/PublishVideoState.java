/*
 * Outcome of a video publish: a status of SUCCESS or ERROR, the VideoData and an optional
 * Throwable. mFrom copies the int RecordActivity.extraFrom when the object is built. Later changes
 * to that static therefore leave an existing state unchanged.
 */
package com.ralvadex.interaction.model;

import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.shortvideo.record.RecordActivity;

public class PublishVideoState {
    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    private int mStatus;
    private VideoData mData;
    private int mFrom = RecordActivity.extraFrom;
    private Throwable mThrowable;

    /**
     * Passes null for the Throwable, so getmThrowable returns null.
     */
    public PublishVideoState(int action, VideoData data) {
        this(action, data, null);
    }

    public PublishVideoState(int action, VideoData data, Throwable t) {
        mData = data;
        mStatus = action;
        mThrowable = t;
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

    /**
     * No setter exists, so this value is fixed from construction onward.
     */
    public int getFrom() {
        return mFrom;
    }
}

/*
 * Snapshot of upload progress: bytes sent, total bytes, cover image, and the recorder entry point.
 * mFrom copies RecordActivity.extraFrom at construction and has no setter. isFrist starts true for
 * every new instance. The no-arg constructor leaves both byte counts at 0 and the cover null.
 */
package com.ralvadex.interaction.model;

import com.ralvadex.shortvideo.record.RecordActivity;

public class UploadProgress {
    public boolean isFrist = true;
    /**
     * Stored as long, so sizes past 2147483647 bytes, about 2 GB, still fit.
     */
    private long uploadBytes;
    private long totalBytes;
    private String coverImage;
    private int mFrom = RecordActivity.extraFrom;

    public UploadProgress() {
    }

    public UploadProgress(long mUploadBytes, long mTotalBytes, String coverImage) {
        this.uploadBytes = mUploadBytes;
        this.totalBytes = mTotalBytes;
        this.coverImage = coverImage;
    }

    public long getUploadBytes() {
        return uploadBytes;
    }

    public void setUploadBytes(long mUploadBytes) {
        this.uploadBytes = mUploadBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long mTotalBytes) {
        this.totalBytes = mTotalBytes;
    }

    public int getFrom() {
        return mFrom;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String mCoverImage) {
        this.coverImage = mCoverImage;
    }
}

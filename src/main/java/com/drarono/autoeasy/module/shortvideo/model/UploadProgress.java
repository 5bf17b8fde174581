/*
 * Carries an upload's transferred and total byte counts together with a source value captured at
 * creation. The counts are longs, so sizes beyond the int range fit.
 */
package com.drarono.autoeasy.module.shortvideo.model;

import com.drarono.autoeasy.module.shortvideo.RecordActivity;

public class UploadProgress {
    private long uploadBytes;
    private long totalBytes;
    /**
     * This initializer reads RecordActivity.sFrom during construction; the setters change only the
     * byte counts, so the source stays fixed afterwards.
     */
    private int mFrom = RecordActivity.sFrom;

    public UploadProgress(long uploadBytes, long totalBytes) {
        this.uploadBytes = uploadBytes;
        this.totalBytes = totalBytes;
    }

    public long getUploadBytes() {
        return uploadBytes;
    }

    public void setUploadBytes(long uploadBytes) {
        this.uploadBytes = uploadBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public int getFrom() {
        return mFrom;
    }
}

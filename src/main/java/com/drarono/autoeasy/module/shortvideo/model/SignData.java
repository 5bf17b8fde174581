/*
 * Holds a single upload signature string, set and read through plain accessors.
 */
package com.drarono.autoeasy.module.shortvideo.model;

public class SignData {
    private String uploadSignature;

    public String getUploadSignature() {
        return uploadSignature;
    }

    public void setUploadSignature(String uploadSignature) {
        this.uploadSignature = uploadSignature;
    }
}

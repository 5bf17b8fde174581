/*
 * Keeps an upload signature string behind a getter and setter; it is null until setUploadSignature
 * is called.
 */
package com.ralvadex.interaction.model;

public class SignData {
    private String uploadSignature;

    public String getUploadSignature() {
        return uploadSignature;
    }

    public void setUploadSignature(String uploadSignature) {
        this.uploadSignature = uploadSignature;
    }
}

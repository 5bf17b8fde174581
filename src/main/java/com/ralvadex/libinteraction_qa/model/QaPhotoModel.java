package com.ralvadex.libinteraction_qa.model;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * A photo row of the ask/answer page: an uploaded photo or a picked local one.
 */
public class QaPhotoModel {
    public boolean isFromNet;
    public QaPhoto qaPhoto;
    public LocalMedia localMedia;

    public QaPhotoModel() {
    }

    public QaPhotoModel(boolean isFromNet, QaPhoto qaPhoto) {
        this.isFromNet = isFromNet;
        this.qaPhoto = qaPhoto;
    }

    public QaPhotoModel(boolean isFromNet, LocalMedia localMedia) {
        this.isFromNet = isFromNet;
        this.localMedia = localMedia;
    }
}
